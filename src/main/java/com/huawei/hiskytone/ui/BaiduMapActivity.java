/*
 * Shows a map screen with nearby cloud Wi-Fi hotspots and the user's own position. Creation checks
 * the intent action and two permissions, builds the views and the map, registers for location
 * fixes, and starts a hotspot request on GlobalExecutor; that request waits up to 15 seconds on
 * the move condition until the first fix opens it. Results and location updates come back as
 * messages to a main-looper handler, which either clears and redraws the hotspot markers or moves
 * the camera and the location marker. The shared GPS point is read and written through
 * synchronized accessors from both threads, and the title menu re-requests hotspots around the map
 * centre.
 */
package com.huawei.hiskytone.ui;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.base.service.util.gps.GPS;
import com.huawei.hiskytone.base.service.util.gps.LocationNotify;
import com.huawei.hiskytone.base.service.util.gps.MyLocationUtils;
import com.huawei.hiskytone.cloudwifi.servicelogic.mapwlanpot.GetWlanResult;
import com.huawei.hiskytone.logic.MapWlanReq;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * 地图搜索
 */
public class BaiduMapActivity extends UiBaseActivity implements LocationNotify, View.OnClickListener {
    private static final String TAG = "BaiduMapActivity";

    /**
     * Message code sent by onLocationChanged so that camera and location-marker updates run on the
     * main thread.
     */
    private static final int CHANGE_BAIDU_COLLECT_TO_HUAWEI = 200003;

    private static final int TIME_INIT_END = 200004;

    private MapView mapView;

    /**
     * 地图
     */
    // 底图
    private BaiduMap baiduMap;
    /**
     * showProgress disables clicks on it and hideProgress re-enables them, each only when it is
     * non-null.
     */
    private ImageView mapImageView;

    private ImageView locationButton;
    private TextView hotNameText;
    private TextView hotAddressText;
    private TextView localInfoText;
    private LinearLayout hotInfoLayout;


    /**
     * Latest hotspot list taken from a success message; populateWlanData reads it on the main
     * thread.
     */
    private GetWlanResult wlanResult;

    // 标记点
    private double[] longitudes;
    /**
     * Parallel with longitudes, names and addresses: index i in each array describes the same
     * hotspot. All four are recreated at the list size on every redraw.
     */
    private double[] latitudes;
    private String[] names;
    private String[] addresses;

    // 当前定位
    private String longitude;
    /**
     * Last fix as strings, set in onLocationChanged and parsed when the location marker is drawn
     * or moved.
     */
    private String latitude;
    // 地图初始状态
    private boolean firstLoc = true;
    // 初始化地图
    private boolean initFlag = true;

    /**
     * Point used for hotspot requests: either the last fix or the map centre after a title-menu
     * refresh. It is accessed through getGps/setGps because the executor thread reads it.
     */
    private GPS gps = null;

    // 进度条
    private EmuiProgressBar progressBar;

    // 当前定位标签
    private Marker currentLocationMarker;

    // 本地定位是否完成标签
    private ConditionVariable move = new ConditionVariable();

    /**
     * Hidden in initViews and shown on the first marker click.
     */
    private View bottomView;

    private LinearLayout localInfoLayout;

    private BitmapDescriptor myLocationIcon = null;
    private BitmapDescriptor normalIcon = null;
    private BitmapDescriptor selectedIcon = null;

    /**
     * Hotspot marker currently drawn with selectedIcon; it gets normalIcon back when another
     * marker is clicked.
     */
    private Marker selectedMarker = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without building any view unless started with this action. The same happens
        // below if the PHONE or BAIDU permission is missing.
        if (getIntent() == null || !"intent.baidu.action".equals(getIntent().getAction())) {
            Logger.w(TAG, (Object) "donot init param, enter baidu map activity...");
            finish();
            return;
        }

        // 校验PHONE权限
        if (!PermissionCheckUtils.hasPermission(com.huawei.hiskytone.base.service.permission.Module.PHONE)) {
            Logger.w(TAG, (Object) "donot have phone status permission...");
            finish();
            return;
        }
        // 校验权限
        if (!PermissionCheckUtils.hasPermission(com.huawei.hiskytone.base.service.permission.Module.BAIDU)) {
            Logger.i(TAG, "do not agree to get location");
            finish();
            return;
        }

        initNfc(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.location_layout);

        initViews();
        // initMap uses the mapView and baiduMap found by initViews, so this order matters.
        initMap();
        MyLocationUtils.getInstance().addLocationNotify(this); // 添加定位监听，定位后回返给BaiduMap
        // The listener is registered before the fix is requested, so the first result reaches
        // onLocationChanged.
        MyLocationUtils.getInstance().requestLocation();
        // Started before any fix exists; the background task waits on move until onLocationChanged
        // opens it.
        requestWlanData();
    }

    @Override
    public void onResume() {

        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // In multi-window mode (API 24 and later) a paused activity can stay visible, so the map
        // view keeps running. Otherwise it is paused along with the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            Logger.d(TAG, "onPause, into multi window mode, not invoke map view onPause");
        } else {
            if (mapView != null) {
                mapView.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no further fix arrives while the map and icons are being released.
        MyLocationUtils.getInstance().removeLocationNotify(this);
        if (myLocationIcon != null) {
            myLocationIcon.recycle();
        }
        if (normalIcon != null) {
            normalIcon.recycle();
        }
        if (selectedIcon != null) {
            selectedIcon.recycle();
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        firstLoc = true;
        initFlag = true;
        if (move != null) {
            move.close();
        }
        // Drops pending handler messages so that none of them runs against the destroyed map view.
        handler.removeCallbacksAndMessages(null);
        setGps(null);
        super.onDestroy();
    }

    /**
     * 添加当前定位图标
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void addLocationMarker(final Double lat, final Double lng) {
        // Unboxes both Doubles, so callers must pass non-null values. zIndex 0 keeps this marker
        // below the hotspot markers, which use i + 1.
        LatLng point = new LatLng(lat, lng);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point).icon(myLocationIcon).zIndex(0).draggable(false)
                .perspective(true);
        // 在地图上添加Marker，并显示
        if (baiduMap != null) {
            // The marker is kept so click handling can tell it apart from hotspots and so later
            // fixes can move it.
            currentLocationMarker = (Marker) baiduMap.addOverlay(option);
        }
    }

    @Override
    public void onLocationChanged(final GPS gps) {
        Logger.d(TAG, "onReceiveLocation baidu Activity!");
        if (gps == null) {
            Logger.w(TAG, (Object) "baidumap gpsinfo is null!");
            return;
        }
        // The fix replaces whatever point a map-centre refresh stored.
        setGps(gps);
        latitude = gps.getLatitude(); // 当前城市的纬度
        longitude = gps.getLongitude(); // 当前城市的经度
        // Marker and camera work is posted to the main-looper handler instead of being done here.
        Message message = new Message();
        message.what = CHANGE_BAIDU_COLLECT_TO_HUAWEI;
        if (handler != null) {
            handler.sendMessage(message);
        }

        // 如果是定位点第一次出现
        if (firstLoc) {
            firstLoc = false;
            move.open();
            Logger.d(TAG, "conditionVariable open");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.buttonlocation:
            Logger.d(TAG, "onclick R.id.buttonlocation");
            // 网络不可用提示直接显示
            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                ToastUtils.show(getResources().getString(R.string.net_work_not_connected));
                return;
            }
            // The new fix arrives through onLocationChanged, which recentres the map.
            MyLocationUtils.getInstance().requestLocation();
            break;
        default:
            break;
        }
    }

    /**
     * 获取定位信息
     *
     * @return GPS
     */
    public synchronized GPS getGps() {
        return gps;
    }

    /**
     * 设置定位信息
     *
     * @param gps
     *            GPS
     */
    public synchronized void setGps(final GPS gps) {
        this.gps = gps;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Any finger lift anywhere hides an open info window before the event reaches the views.
        if (baiduMap != null && ev.getAction() == MotionEvent.ACTION_UP) {
            baiduMap.hideInfoWindow();
        }
        return super.dispatchTouchEvent(ev);
    }

    // 透明信息窗确认按钮
    private InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick() {
            if (baiduMap != null) {
                baiduMap.hideInfoWindow();
            }
        }
    };

    /**
     * 初始化各种控件
     */
    private void initViews() {
        myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_wlan_me);
        normalIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_wlan_n);
        selectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_wlan_selected);

        setActionBarTitle(getResources().getString(R.string.wlan_title));
        // Title-menu refresh: without a network it only shows a toast. Otherwise the progress bar
        // appears at 10, and refreshWlanAtCenter raises it to 80 when it finds a centre.
        setTitleMenu(true, 10002, new Action0() {
            @Override
            public void call() {
                if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    ToastUtils.show(getResources().getString(R.string.net_work_not_connected));
                    return;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(10);
                }
                refreshWlanAtCenter();
            }
        });
        progressBar = findView(R.id.title_bar, EmuiProgressBar.class);
        progressBar.setVisibility(View.GONE);

        // 地图相关
        mapView = findView(R.id.bmapView, MapView.class);
        // baiduMap comes from mapView, so it can only be assigned after mapView is found.
        baiduMap = mapView.getMap();
        // 设置当前位置
        locationButton = findView(R.id.buttonlocation, ImageView.class);
        locationButton.setOnClickListener(this);

        hotInfoLayout = findView(R.id.hotinfo_llt, LinearLayout.class);
        hotNameText = findView(R.id.hotname_txtview, TextView.class);
        hotAddressText = findView(R.id.hotaddress_txtview, TextView.class);
        localInfoText = findView(R.id.localinfo_txtview, TextView.class);
        localInfoLayout = findView(R.id.localinfo_llt, LinearLayout.class);
        bottomView = findView(R.id.bottom_view, View.class);
        bottomView.setVisibility(View.GONE);
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        // Shows 80 while a request is pending. hideProgress runs for every handler message, sets
        // 100 and hides the bar.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(80);
        }
        if (mapImageView != null) {
            mapImageView.setClickable(false);
        }
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
        }
        if (mapImageView != null) {
            mapImageView.setClickable(true);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if (mapView != null) {
            // 隐藏缩放按钮
            mapView.showZoomControls(false);
            mapView.showScaleControl(false);
        }
        // 设置地图级别
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(14);
        if (baiduMap != null) {
            baiduMap.setMapStatus(status);
        }
    }

    /**
     * 热点标签
     */
    private void populateWlanData() {
        // Posted to the main-looper handler so markers are built on the UI thread. The null checks
        // cover a result that was never set and a map view already destroyed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "start initViewMap...");

                if (wlanResult == null) {
                    return;
                }
                if (mapView == null) {
                    return;
                }
                int size = wlanResult.getWlanList().size();
                longitudes = new double[size];
                latitudes = new double[size];
                names = new String[size];
                addresses = new String[size];

                for (int i = 0; i < size; i++) {
                    // Each position string is converted with StringUtils.parseDouble; names hold
                    // the SSID and addresses hold the hotspot name.
                    longitudes[i] = StringUtils.parseDouble(wlanResult.getWlanList().get(i).getPosition().getLongitude(), 116.23292);
                    latitudes[i] = StringUtils.parseDouble(wlanResult.getWlanList().get(i).getPosition().getLatitude(), 39.54264);
                    names[i] = wlanResult.getWlanList().get(i).getSsid();
                    addresses[i] = wlanResult.getWlanList().get(i).getName();
                }
                // 添加热点标签
                addHotspotMarkers(size);
                // 添加当前定位标签
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    // handleMessage cleared the map before this ran, so the location marker is
                    // added again and currentLocationMarker is replaced with the new one.
                    addLocationMarker(StringUtils.parseDouble(latitude, 39.54264), StringUtils.parseDouble(longitude, 116.23292));
                }
                // 标签点击监听
                setMarkerClickListener();
                Logger.d(TAG, "end initViewMap...");
            }
        });

    }

    /**
     * 添加热点标签
     */
    private void addHotspotMarkers(final int size) {
        for (int i = 0; i < size; i++) {
            // Fixed offsets are added to the parsed values before the marker is placed, e.g.
            // latitude 39.9 becomes 39.90734 and longitude 116.4 becomes 116.402021.
            LatLng hotLatLng = new LatLng(latitudes[i] + 0.00734, longitudes[i] + 0.002021);
            Bundle bundle = new Bundle();
            // The formatted address goes in the marker's extra bundle and the formatted SSID in
            // its title; showMarkerInfo reads both back from the clicked marker.
            bundle.putString("address", ResUtils.getString(R.string.wlan_hottitle_new, addresses[i]));
            MarkerOptions option = new MarkerOptions().position(hotLatLng).icon(normalIcon).zIndex(i + 1)
                    .draggable(false).perspective(true).extraInfo(bundle)
                    .title(ResUtils.getString(R.string.wlan_hotname_new, names[i]));
            if (baiduMap != null) {
                baiduMap.addOverlay(option);
            }
        }
    }

    /**
     * 标签监听
     */
    private void setMarkerClickListener() {

        // Also called after each redraw and on the first fix; every call replaces the previously
        // set listener.
        if (null == baiduMap) {
            Logger.d(TAG, "setMarkMap mBaiduMap is null.");
            return;
        }
        // 定位点击事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            // marker单击
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // 展示icon底部view
                bottomView.setVisibility(View.VISIBLE);
                Display display = getWindowManager().getDefaultDisplay();
                boolean select = false;
                // 获取infowindow布局控件
                final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popinfo_layout, null);
                if (view == null) {
                    Logger.w(TAG, (Object) "onMarker view is null...");
                    return false;
                }
                // A click counts as the own-location marker only when it is the same object as
                // currentLocationMarker. With no such marker, every click is treated as a hotspot.
                if (currentLocationMarker != null) {
                    select = (marker == currentLocationMarker);
                }
                if (select) {
                    localInfoLayout.setVisibility(View.VISIBLE);
                    hotInfoLayout.setVisibility(View.GONE);

                } else {
                    localInfoLayout.setVisibility(View.GONE);
                    hotInfoLayout.setVisibility(View.VISIBLE);
                }
                // showMarkerInfo picks its branch from hotInfoLayout visibility, which the lines
                // above have just set.
                showMarkerInfo(marker, display, view);

                return true;
            }

        });
    }

    private void showMarkerInfo(final Marker marker, final Display display, final View view) {
        // 获取到点击的覆盖物的地理坐标
        LatLng ll = marker.getPosition();

        // Hotspot branch: the previous selection gets normalIcon back and this marker gets
        // selectedIcon, so only one hotspot looks selected at a time.
        if (hotInfoLayout.getVisibility() == View.VISIBLE) {

            if (selectedMarker != null) {
                selectedMarker.setIcon(normalIcon);
            }

            selectedMarker = marker;
            marker.setIcon(selectedIcon);
            hotNameText.setText(marker.getTitle());
            hotAddressText.setText(marker.getExtraInfo().getString("address"));

        } else {
            // Clicking the own-location marker restores the hotspot icon but leaves selectedMarker
            // set.
            if (selectedMarker != null) {
                selectedMarker.setIcon(normalIcon);
            }
            localInfoText.setText(getResources().getString(R.string.wlan_current_local));
        }

        // Both branches then animate the camera to the clicked marker.
        MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(ll);

        if (baiduMap != null) {
            baiduMap.animateMapStatus(mapUpdate);
        }
    }

    /**
     *
     * 刷新地图网点
     */
    private void refreshWlanAtCenter() {
        if (baiduMap == null ||  baiduMap.getProjection() == null) {
            Logger.w(TAG, (Object) "mkSearch or lastMovePoint is null");
            return;
        }
        Logger.d(TAG, "refresh map with centerPoint");

        GPS p = null;
        // 首先以mapView中心点
        MapStatus mapStatus = baiduMap.getMapStatus();
        if (mapStatus != null && mapStatus.target != null) {
            Logger.d(TAG, "get center location from baidu map");
            // The map's target point becomes the new search centre.
            p = new GPS(String.valueOf(mapStatus.target.longitude), String.valueOf(mapStatus.target.latitude));
        } else {
            // 取不到时，以屏幕像素点换算
            Logger.d(TAG, "get center location from screen");
            // Fallback: a point at half the screen width and 10/16 of the screen height is
            // converted to a map coordinate; for a 1080x1920 display that is (540, 1200).
            Point centerPoint = new Point();
            getWindowManager().getDefaultDisplay().getSize(centerPoint);
            centerPoint.x /= 2;
            centerPoint.y *= 10;
            centerPoint.y /= 16;
            Projection projection = baiduMap.getProjection();
            if (projection != null) {
                LatLng centerLatLng = projection.fromScreenLocation(centerPoint);
                if (centerLatLng != null) {
                    p = new GPS(String.valueOf(centerLatLng.longitude), String.valueOf(centerLatLng.latitude));
                }
            }
        }
        // The centre replaces the stored fix, so requestWlanData runs at once without waiting on
        // move.
        if (p != null) {
            setGps(p);
            requestWlanData();
            showProgress();
        } else {
            Logger.e(TAG, "not get location in the center of map");
        }

    }

    /**
     * 热点请求
     */
    private void requestWlanData() {
        Logger.d(TAG, "wlanRequest");
        // Runs off the main thread because move.block can wait up to 15000 ms.
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Message message;
                // With no point yet, this waits until onLocationChanged opens move or 15000 ms
                // pass.
                if (getGps() == null) {
                    Logger.d(TAG, "conditionVariable block");
                    move.block(15000);
                }
                if (getGps() != null) {
                    // MapWlanReq receives the handler, which gets the result message.
                    MapWlanReq.getInstance().request(getGps(), BaiduMapActivity.this, handler);
                    return;
                }
                // If there is still no point after the wait, message 200002 makes the handler show
                // the map-info failure toast.
                message = new Message();
                message.what = 200002;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 移动到当前点
     */
    private void moveToCurrentLocation() {
        Logger.d(TAG, "moveToCurLocal");
        try {
            MapStatusUpdate status = null;
            GPS gps = getGps();
            // A fix whose coordinates are not numbers raises NumberFormatException, which is
            // caught and logged, and the camera stays put.
            Double latitue = Double.valueOf(gps.getLatitude());
            Double longitude = Double.valueOf(gps.getLongitude());
            status = MapStatusUpdateFactory.newLatLng(new LatLng(latitue, longitude));
            if (baiduMap != null) {
                baiduMap.animateMapStatus(status);
            }
        } catch (NumberFormatException err) {
            Logger.d(TAG, "moveToCurLocal err.");
        }
    }

    /**
     * Bound to the main looper, so every branch touches views on the UI thread; each message first
     * ends the progress display.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            hideProgress();
            switch (msg.what) {
            // Codes 0 and 6 carry a GetWlanResult in obj. All overlays, including the location
            // marker, are cleared before the redraw.
            case 0:
            case 6:
                Logger.d(TAG, "wlanlist success");

                // 清空原标签
                if (baiduMap != null) {
                    baiduMap.clear();
                }
                wlanResult = (GetWlanResult) msg.obj;
                // 重置
                populateWlanData();
                break;
            // 获取热点列表失败
            case 100001:
            // These codes show the map-info failure toast; any unlisted code falls to default and
            // shows the hotspot-info failure toast.
            case 100002:
            case 100003:
            case 200002:
                ToastUtils.show(getResources().getString(R.string.wlan_getmapinfo_fail));
                break;

            case CHANGE_BAIDU_COLLECT_TO_HUAWEI:
                moveToCurrentLocation();

                // The location marker and click listener are set up only on the first fix after
                // creation; later fixes move the camera and the existing location marker.
                if (initFlag) {
                    addLocationMarker(StringUtils.parseDouble(latitude, 39.54264), StringUtils.parseDouble(longitude, 116.23292));
                    setMarkerClickListener();
                    initFlag = false;
                } else if (currentLocationMarker != null) {
                    currentLocationMarker.setPosition(new LatLng(StringUtils.parseDouble(latitude, 39.54264),
                            StringUtils.parseDouble(longitude, 116.23292)));
                }
                break;

            case TIME_INIT_END:
                Logger.d(TAG, "time end INIT_MAPVIEW");
                break;

            default:
                ToastUtils.show(getResources().getString(R.string.wlan_gethotinfo_fail));
                break;
            }
        }
    };

}
