/*
 * Row-click listener that TreeAdapter's constructor installs on the ListView; it highlights the
 * row, toggles the node, and then notifies any OnNodeClickListener.
 */
package com.example.ZhongxingLib.tree;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final TreeAdapter adapter;

    ItemClickHandler(TreeAdapter treeadapter) {
        adapter = treeadapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        adapter.setSelectedPosition(pos);
        adapter.notifyDataSetInvalidated();//刷新视图
        adapter.toggleNode(pos);//处理点击
        // visibleNodes was rebuilt by toggleNode, but expanding or collapsing only adds or removes
        // rows after pos, so the same node is passed.
        if (adapter.onNodeClickListener != null)
            adapter.onNodeClickListener.onNodeClick((TreeNode) adapter.visibleNodes.get(pos), pos);
    }
}
