/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.example.BaiduMap.callback;

public interface NaviMarker {
}
