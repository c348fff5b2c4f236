/*
 * Turns a list of annotated entities into TreeNodes and decides which of them are shown. buildTree
 * reads each object's annotated fields by reflection, links parents and children through pairwise
 * id comparison, then walks each root depth-first. The result lists every node just before its
 * descendants, and nodes within expandLevel are expanded. getVisibleNodes filters this ordered
 * list and refreshes each shown node's icon.
 */
package com.example.ZhongxingLib.tree;

import com.example.ZhongxingLib.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TreeBuilder {
	/**
	 * 过滤出所有可见的节点（返回当前可见节点）
	 */
	public static List<TreeNode> getVisibleNodes(List<TreeNode> nodes) {
		List<TreeNode> visibleNodes = new ArrayList<TreeNode>();
		for (TreeNode node : nodes) {
			// Only the direct parent is checked; because setExpanded(false) also collapses
			// descendants, rows under a collapsed ancestor stay hidden.
			if (node.isRoot() || node.isParentExpanded()){
				updateIcon(node);
				visibleNodes.add(node);
			}
		}
		return visibleNodes;
	}

	/**
	 * 生成树形结构，并按初始展开层数展开节点
	 * @throws IllegalAccessException
	 */
	public static <T> List<TreeNode> buildTree(List<T> nodes, int expandLevel) throws IllegalAccessException {
		//依据注解构造TreeNode，并建立父子关系
		List<TreeNode> copyNodes = parseNodes(nodes);
		//取出所有根节点
		List<TreeNode> rootNodes = getRootNodes(copyNodes);
		//对所有查找到的根节点
		List<TreeNode> resultNodes = new ArrayList<TreeNode>();
		for (TreeNode node : rootNodes) {
			// Example: with expandLevel 1, roots (depth 1) are expanded and their children (depth
			// 2) are not, so roots and their children show; with 0, only roots show.
			addExpanded(resultNodes, node, expandLevel,1);
		}
		return resultNodes;
	}

	//设置图标
	private static void updateIcon(TreeNode node) {
		// -1 leaves a childless node of any kind other than 1 without an icon.
		int type = -1;
		if (node.getChildren().size() > 0 && node.isExpanded()) {
			type = R.drawable.tree_ex;
		} else if (node.getChildren().size() > 0 && !node.isExpanded()) {
			type = R.drawable.tree_ec;
		} else if (node.getKind() == 1) {
			type = R.drawable.tree_ec;
		}
		node.setType(type);
	}

	/**
	 * 依depth递归加入节点及其子节点，深度不超过expandLevel的节点展开
	 */
	private static void addExpanded(List<TreeNode> snodes, TreeNode node, int expandLevel, int depth) {
		//全部添加到snodes，因而只需判断当前层次
		snodes.add(node);
		// depth counts from 1 at the roots, unlike TreeNode.getDepth, which gives 0 for a root.
		if (expandLevel >= depth)
			node.setExpanded(true);
		if (node.isLeaf())
			return;
		for (int i = 0; i < node.getChildren().size(); i++) {
			addExpanded(snodes, node.getChildren().get(i), expandLevel, depth + 1);
		}
	}

	/** 扫描一遍生成初始的节点
	 * 依据注解，获得当前entity中的nodeID,nodeParentId,nodeName，构造树中的节点
	 * @return 已建立父子关系的全部节点
	 * @throws IllegalAccessException
	 */
	private static <T> List<TreeNode> parseNodes(List<T> nodes) throws IllegalAccessException {
		List<TreeNode> newNodes=new ArrayList<>();

		//遍历数据列表
		for (T t : nodes) {
			String id = null;
			String parentId = null;
			String name = null;
			int kind = -1;
			String extra = null;

			//遍历中每个对象实例的所定义变量的全部定义字段的数组
			Field[] declaredFields = t.getClass().getDeclaredFields();
			// getDeclaredFields returns only the class's own fields, so annotated fields inherited
			// from a superclass are not read; the kind field must be an int for getInt.
			for (Field field : declaredFields) {
				//注解中在定义字段上使用TreeNodeId
				if(field.getAnnotation(TreeNodeIdAnnotation.class)!=null){
					//设为可访问，以便读取私有字段
					field.setAccessible(true);
					//调用get() 为一个字段属性取值
					id = (String) field.get(t);
				}
				if(field.getAnnotation(TreeParentIdAnnotation.class)!=null){
					field.setAccessible(true);
					parentId = (String) field.get(t);
				}
				if(field.getAnnotation(TreeNameAnnotation.class)!=null){
					field.setAccessible(true);
					name = (String) field.get(t);
				}
				if(field.getAnnotation(TreeKindAnnotation.class)!=null){
					field.setAccessible(true);
					kind = field.getInt(t);
				}
				if(field.getAnnotation(TreeIdAnnotation.class)!=null){
					field.setAccessible(true);
					extra = (String) field.get(t);
				}

				if(id!=null && parentId!=null && name != null && kind != -1 && extra != null )
					break;
			}
			TreeNode node = new TreeNode(id, parentId, name, kind, extra);
			newNodes.add(node);
		}
		//二重遍历
		for(int i=0;i<newNodes.size();i++){
			//第一轮是外循环，第二轮是里循环
			TreeNode n=newNodes.get(i);
			for(int j=(i+1);j<newNodes.size();j++){
				TreeNode m=newNodes.get(j);
				//j子元素的parentID是i
				if(m.getParentId().equals(n.getId())){
					n.getChildren().add(m);
					m.setParent(n);
					//j元素的id是i的parentID
				}else if(m.getId().equals(n.getParentId())){
					m.getChildren().add(n);
					n.setParent(m);
				}
			}
		}
		//更新每个节点的图标
		for (TreeNode t:newNodes) {
			updateIcon(t);
		}
		return newNodes;
	}

	/**
	 * 取出所有根节点
	 * @return 没有父节点的元素
	 */
	private static List<TreeNode> getRootNodes(List<TreeNode> nodes)
	{
		List<TreeNode> result=new ArrayList<>();
		for (TreeNode n:nodes) {
			// A node is a root when no parent was linked, which includes nodes whose parentId
			// matches no id in the list.
			if(n.isRoot())
				result.add(n);
		}
		return result;
	}
}
