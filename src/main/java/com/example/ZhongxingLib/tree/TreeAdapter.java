/*
 * Base ListView adapter for a collapsible tree. It builds TreeNodes from annotated entities
 * through TreeBuilder, keeps every node in nodes and the rows shown in visibleNodes, and leaves
 * row layout to subclasses through getNodeView. Clicks arrive through ItemClickHandler; every
 * change to expansion or data recomputes visibleNodes before notifying the list, because getCount,
 * getItem and getView all index into it.
 */
package com.example.ZhongxingLib.tree;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public abstract class TreeAdapter<T> extends BaseAdapter {
    /**
     * -1 means no row is highlighted; the value is a row index rather than a node, so it is not
     * reset when the rows change.
     */
    private int selectedPosition = -1;

    protected List<TreeNode> nodes;
    protected List<TreeNode> visibleNodes;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Package-private so that ItemClickHandler can call it; it may be null.
     */
    OnNodeClickListener onNodeClickListener;

    public TreeAdapter(ListView treeView, Context context, List<T> nodes, int defaultExpandLevel) throws IllegalAccessException {
        //依据注解构造树形节点，并按默认层数展开
        this.nodes = TreeBuilder.buildTree(nodes, defaultExpandLevel);
        //过滤出所有可见的节点（返回当前可见节点）
        visibleNodes = TreeBuilder.getVisibleNodes(this.nodes);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        treeView.setOnItemClickListener(new ItemClickHandler(this));
    }
    //返回布局
    public abstract View getNodeView(TreeNode treenode, int position, View view, ViewGroup viewgroup);
    //点击事件的处理
    public void toggleNode(int position) {
        //依据索引得到可见节点
        TreeNode node = visibleNodes.get(position);
        // Example: collapsing an expanded node with two shown children removes both rows, because
        // setExpanded(false) also collapses its descendants and getVisibleNodes keeps only roots
        // and children of expanded nodes.
        if (node != null){
            if (!node.isLeaf()){
                //若点击的节点不是叶子节点，若是展开则收缩，反之亦然
                node.setExpanded(!node.isExpanded());
            }else if (node.getKind() == 1){
                //若点击的是kind为1的叶子节点，则展开
                node.setExpanded(true);
            }else{
                // Any other leaf changes nothing, so the rows and the view are left as they are.
                return;
            }
            //过滤出所有可见的节点（返回当前可见节点）
            visibleNodes = TreeBuilder.getVisibleNodes(nodes);
            //展开收缩后，view内容有改化，所以需更新
            notifyDataSetChanged();
        }
    }

    //点击监听器的赋属性
    public void setOnNodeClickListener(TreeAdapter.OnNodeClickListener ll) {
        onNodeClickListener = ll;
    }

    //int defaultExpandLevel,表示默认展开层次，0 代表折叠所有树，1代表展开一层树
    public void setData(List<T> nodes, int defaultExpandLevel) {
        // If reflection fails, nodes keeps the previous tree, and that old tree is shown again.
        try {
            this.nodes = TreeBuilder.buildTree(nodes, defaultExpandLevel);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        visibleNodes = TreeBuilder.getVisibleNodes(this.nodes);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }
    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift whenever nodes expand or collapse.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        TreeNode treenode = visibleNodes.get(position);
        //由子类生成节点视图
        View view = getNodeView(treenode, position, convertView, viewgroup);
        // Non-selected rows are reset to transparent because convertView may be a recycled row
        // that was highlighted.
        if (position == selectedPosition)
            view.setBackgroundColor(Color.GRAY);
        else
            view.setBackgroundColor(Color.TRANSPARENT);
        //按节点深度缩进，每层35
        view.setPadding(treenode.getDepth() * 35, 5, 5, 5);
        return view;
    }

    public interface OnNodeClickListener {
        void onNodeClick(TreeNode treenode, int position);
    }
}
