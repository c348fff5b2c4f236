// Stand-in for the Baidu panorama SDK's OnTabMarkListener: told when a mark on a panorama is
// tapped.
package com.baidu.lbsapi.panoramaview;

public interface OnTabMarkListener {
    void onTab();
}
