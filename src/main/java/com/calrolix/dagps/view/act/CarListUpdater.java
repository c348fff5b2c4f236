/*
 * Runnable that appends a batch of loaded cars to the activity's shared static tree list and hands
 * the whole list to the tree adapter. It returns at once on a null or empty batch, and otherwise
 * first records in the static cache map which node the batch belongs to.
 */
package com.calrolix.dagps.view.act;

import java.util.List;

// 将加载到的车辆加入树形控件列表
class CarListUpdater implements Runnable {

    final CarTreeListAct activity;
    final List cars;

    CarListUpdater(CarTreeListAct activity, List cars) {
        this.activity = activity;
        this.cars = cars;
    }

    @Override
    public void run() {
        if (cars == null || cars.size() == 0) {
            return;
        }
        // 记录已加载的节点
        if (CarTreeListAct.userBean == null && activity.currentUser != null) {
            CarTreeListAct.cacheMap.put(activity.currentUser.getUserId(), "0");
        } else {
            CarTreeListAct.cacheMap.put(CarTreeListAct.userBean.getId(), CarTreeListAct.userBean.getParentId());
        }

        CarTreeListAct.treeItems.addAll(cars);

        activity.treeAdapter.setData(CarTreeListAct.treeItems, 10);
    }
}
