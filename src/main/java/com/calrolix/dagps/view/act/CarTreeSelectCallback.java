/*
 * Reacts to a tap on a tree node. It stores the node and position in the activity's static state,
 * highlights that row, saves the node id and reloads the car list when a user is set. For a
 * non-leaf node, or a node of nonzero kind, that is expanded and not yet cached, it also queries
 * the node's devices.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.tree.TreeAdapter;
import com.example.ZhongxingLib.tree.TreeNode;

// 树形控件回调
class CarTreeSelectCallback implements TreeAdapter.OnNodeClickListener {

    final CarTreeListAct activity;

    CarTreeSelectCallback(CarTreeListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onNodeClick(TreeNode node, int position) {
        CarTreeListAct.userBean = node;
        CarTreeListAct.selectedIndex = position;
        activity.treeAdapter.setSelectedPosition(position);
        activity.treeAdapter.notifyDataSetInvalidated();

        AppPreferences.saveId(activity, node.getId());

        if (activity.currentUser != null) {
            activity.presenter.queryList(false);
        }

        boolean isContains = false;
        if (!node.isLeaf() || node.getKind() != 0) {
            boolean isExpanded = node.isExpanded();
            // Key and value are checked separately, so the matching parent id may belong to a
            // different entry than the node id.
            if (CarTreeListAct.cacheMap.containsKey(node.getId())
                    && CarTreeListAct.cacheMap.containsValue(node.getParentId())) {
                isContains = true;
            }
            if (!isExpanded) return;
            if (isContains) return;

            activity.presenter.queryDevice(node.getId());
        }
    }
}
