/*
 * Node built by TreeBuilder from one annotated entity. It holds the read values, a parent link, a
 * child list, an expansion flag and an icon resource id. Depth, leaf and root are worked out from
 * the links rather than stored.
 */
package com.example.ZhongxingLib.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode{
	private int type;

	private String id;
	/**
	 * "0" applies only with the no-argument constructor; the other constructor always overwrites
	 * it, even with null.
	 */
	private String parentId = "0";
	private String name;
	private int kind;
	private String extra;

	private boolean expanded = false;
	private TreeNode parent;
	private List<TreeNode> children = new ArrayList<TreeNode>();

	public TreeNode() {
	}
	public TreeNode(String id, String parentId, String name, int kind, String extra) {
		this.id = id;
		this.parentId = parentId;
		this.name = name;
		this.kind = kind;
		this.extra = extra;
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public void setType(int type) {
		this.type = type;
	}
	public void setParent(TreeNode parent) {
		this.parent = parent;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		// Collapsing cascades to all descendants, but expanding affects only this node, so its
		// children reopen collapsed.
		if(!expanded){
			// 当父节点收缩时，子节点也同时被收缩
			for(TreeNode child : children)
				child.setExpanded(expanded);
		}
	}

	public int getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public int getKind() {
		return kind;
	}

	public int getDepth() {
		// Example: a root gives 0, its child 1 and a grandchild 2; TreeAdapter indents each row by
		// this depth.
		return parent == null ? 0 : parent.getDepth() + 1;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isLeaf() {
		return children.size() == 0;
	}

	public boolean isParentExpanded() {
		if(parent == null)
			return false;
		return parent.isExpanded();
	}

	public boolean isRoot() {
		return parent == null;
	}
}
