/*
 * Stand-in for MapView of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.map;

public class MapView extends android.widget.FrameLayout {
    public MapView(android.content.Context a0) {
        super(a0);
    }
    public MapView(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public MapView(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    /**
     * Gives null, where Baidu's MapView gives the BaiduMap it shows.
     */
    public com.baidu.mapapi.map.BaiduMap getMap() {
        return null;
    }
    public void onDestroy() {
    }
    public void onPause() {
    }
    public void onResume() {
    }
    public void showScaleControl(boolean a0) {
    }
    public void showZoomControls(boolean a0) {
    }
}
