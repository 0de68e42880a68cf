/*
 * Shows a map screen that requests the device location and plots markers taken from parallel name,
 * address and coordinate arrays, each of which opens a tappable info window. onCreate first checks
 * the intent action and a phone-state permission. It then builds the views, sets zoom 14,
 * registers with GpsManager, requests a location and starts a WlanRequestThread. Each non-null
 * location is stored under the object lock and copied into the string fields, message 200003 is
 * sent to the main-looper handler, and the condition variable is opened once. The refresh button
 * swaps the stored GPS for the map point under a fixed screen spot and starts another request,
 * showing title-bar progress until isNoVsimInitError restores the title.
 */
package com.huawei.skytone.map;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.huawei.cloudwifi.ui.more.wlan.WlanHelper;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.NetworkUtil;
import com.huawei.cloudwifi.util.ToastUtil;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.cloudwifi.util.gps.GPS;
import com.huawei.cloudwifi.util.gps.GpsListener;
import com.huawei.cloudwifi.util.gps.GpsManager;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

public class BaiduMapActivity extends UiBaseActivity implements
        View.OnClickListener, GpsListener {
    /**
     *  show message need the handler
     */
    Handler handler = new MapHandler(this, Looper.getMainLooper());
    /**
     *  title text view
     */
    private TextView titleText;
    /**
     * title progress bar
     */
    private ProgressBar progressBar;
    /**
     * title content
     */
    private TextView titleBarContent;
    /**
     * my position marker
     */
    Marker locationMarker;
    /**
     * WlanHelper
     */
    WlanHelper wlanHelper;
    /**
     * mapView
     */
    MapView mapView;
    /**
     * BaiduMap
     */
    BaiduMap baiduMap;
    /**
     * refresh button
     */
    private ImageView renovateButton;
    /**
     * locate button
     */
    private ImageView locationButton;
    /**
     * current location
     */
    private GPS gps = null;
    /**
     * latitude of the last received location
     */
    String latitude;
    /**
     * longitude of the last received location
     */
    String longitude;
    /**
     * hotNames
     */
    String[] hotNames;
    /**
     * hotAddress
     */
    String[] hotAddresses;
    /**
     * hot latitudes
     */
    double[] latitudes;
    /**
     * hot longitudes
     */
    double[] longitudes;
    /**
     * whether the first location is still pending
     */
    private boolean firstLocation = true;

    boolean active = true;
    /**
     * opened once the first location arrives
     */
    ConditionVariable con = new ConditionVariable();
    /**
     *  icon
     */
    private BitmapDescriptor meIcon = null;
    /**
     *  icon
     */
    private BitmapDescriptor hotspotIcon = null;
    
    /**
     * One listener instance is shared by every info window that showInfoWindow builds.
     */
    private InfoWindow.OnInfoWindowClickListener infoWindowClickListener =
            new HotspotInfoWindowListener(this);
    
    private void showVSimInitExceptionDialog(int notReadSimCode) {
        // Adds one overlay per index from 0 to notReadSimCode - 1, so the count must not exceed
        // the length of any of the four arrays; zero or a negative count adds nothing.
        for (int i = 0; i < notReadSimCode; i++) {
            LatLng latLngTmp = new LatLng(
                    latitudes[i] + 0.00734, longitudes[i] + 0.002021);
            Bundle extraInfo = new Bundle();
            // The address label travels in the marker's extra bundle under "address", while the
            // name goes into the title.
            extraInfo.putString("address", getResources().getString(
                    R.string.wlan_hottitle) + hotAddresses[i]);
            MarkerOptions markerTmpOptions = new MarkerOptions()
                    .position(latLngTmp).icon(hotspotIcon) 
                    .zIndex(i + 1).draggable(false) 
                    .perspective(true).extraInfo(extraInfo)        
                    .title(getResources().getString(
                    R.string.wlan_hotname) + hotNames[i]);
            if (baiduMap != null) {
                baiduMap.addOverlay(markerTmpOptions);
            }
        }
    }

    final void showInfoWindow(Marker marker, Display localDisplay,
                                     View inforWindows) {
        // Renders the given view to a bitmap and anchors it at the marker; if the bitmap cannot be
        // built, it logs and returns without showing or moving anything.
        LatLng latLng = marker.getPosition();
        BitmapDescriptor bdTmp = BitmapDescriptorFactory.fromView(inforWindows);
        if (null == bdTmp) {
            HwLogger.error("MapActivity", "showInfoWindow bitmap is null...");
            return;
        }
        InfoWindow tmpInfo = null;
        // && binds tighter than ||, so this reads as (1080x1830) or (1200x1830). Traced: 720x1280
        // gives -80, 1440 wide and taller than 2400 gives -160, and any other size, e.g.
        // 1080x1920, falls to -116.
        if (1080 == localDisplay.getWidth()
                && 1830 == localDisplay.getHeight()
                || 1200 == localDisplay.getWidth()
                && 1830 == localDisplay.getHeight()) {
            // The negative y offset lifts the window above the marker point by that many pixels.
            tmpInfo = new InfoWindow(bdTmp, latLng, -96,
                    infoWindowClickListener);
        } else if (720 == localDisplay.getWidth()
                && 1280 == localDisplay.getHeight()) {
            tmpInfo = new InfoWindow(bdTmp, latLng, -80,
                    infoWindowClickListener);
        } else if (1440 == localDisplay.getWidth()
                && 2400 < localDisplay.getHeight()) {
            tmpInfo = new InfoWindow(bdTmp, latLng, -160,
                    infoWindowClickListener);
        } else {
            tmpInfo = new InfoWindow(bdTmp, latLng, -116,
                    infoWindowClickListener);
        }
        if (baiduMap != null) {
            baiduMap.showInfoWindow(tmpInfo);
        }
        // After the window is shown, the map animates so the marker becomes the center.
        MapStatusUpdate mapstUp = MapStatusUpdateFactory.newLatLng(latLng);
        if (baiduMap != null) {
            baiduMap.animateMapStatus(mapstUp);
        }
    }

    /**
     *  initView
     */
    private void disposeLoggingOut() {
        // Must run after setContentView because it looks up views, and before getVsimInitCode,
        // which needs mapView and baiduMap. Icons are loaded first because every marker built
        // later uses them.
        meIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_me);
        hotspotIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map_llb); 
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(getResources().getString(R.string.wlan_title));
        titleText.setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.title_bar);
        progressBar.setVisibility(View.GONE);
        titleBarContent = (TextView) findViewById(R.id.title_bar_content);
        titleBarContent.setText(
                getResources().getString(R.string.wlan_titlecon_nearby));
        titleBarContent.setVisibility(View.GONE);
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        renovateButton = (ImageView) findViewById(R.id.renovate);
        renovateButton.setOnClickListener(this);
        locationButton = (ImageView) findViewById(R.id.buttonlocation);
        locationButton.setOnClickListener(this);
        // The screen ends in the loading state, with the title hidden, the progress bar visible
        // and the "local" text shown, until isNoVsimInitError switches it back.
        progressBar.setVisibility(View.VISIBLE); 
        titleBarContent.setText(
                getResources().getString(R.string.wlan_titlecon_local)); 
        titleBarContent.setVisibility(View.VISIBLE);
    }

    /**
     *  show loading state in the title bar
     */
    private void showLoggingOutDialog() {
        // Null checks let this run safely before the views exist.
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (titleBarContent != null) {
            titleBarContent.setText(getResources().
                    getString(R.string.wlan_titlecon_nearby));
            titleBarContent.setVisibility(View.VISIBLE);
        }
        if (renovateButton != null) {
            // Refresh is disabled until isNoVsimInitError re-enables it, so a second refresh
            // cannot start while one is pending.
            renovateButton.setClickable(false);
        }
    }

    /**
     *  load success
     */
    final void isNoVsimInitError() {
        // Exact reverse of showLoggingOutDialog: title shown, progress and status text hidden,
        // refresh clickable again.
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (titleBarContent != null) {
            titleBarContent.setVisibility(View.GONE);
        }
        if (renovateButton != null) {
            renovateButton.setClickable(true);
        }
    }

    /**
     * hide map controls and set the initial zoom
     */
    private void getVsimInitCode() {
        // Does nothing to the map if called before disposeLoggingOut has set mapView and baiduMap.
        if (mapView != null) {
            mapView.showZoomControls(false);
            mapView.showScaleControl(false);
        }
        // set zoom levels
        MapStatusUpdate mapstusUp = MapStatusUpdateFactory.zoomTo(14.0f);
        if (baiduMap != null) {
            baiduMap.setMapStatus(mapstusUp);
        }
    }

    /**
     * post the map update task to the main thread
     */
    final void createLoggingOutKeyListener() {
        // The task receives this activity, and posting it through the handler makes it run on the
        // main thread.
        handler.post(new MapUpdateTask(this));
    }

    /**
     *  register the marker click listener
     */
    final void hideLoggingOutDialog() {
        if (baiduMap == null) {
            HwLogger.debug("MapActivity", "setMarkMap mBaiduMap is null.");
            return;
        }
        // 地图Marker覆盖物点击事件监听
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
    }

    private void showExceptionDialog() {
        // Without a projection, no screen point can be turned into coordinates, so the refresh is
        // abandoned before any state changes.
        if (baiduMap == null
                || baiduMap.getProjection() == null) {
            HwLogger.error("MapActivity",
                    "mkSearch or lastMovePoint is null");
            return;
        }
        HwLogger.debug("MapActivity", "refresh map with centerPoint");
        Point cntPonit = new Point();
        getWindowManager().getDefaultDisplay().getSize(cntPonit);
        // Integer math multiplies before dividing, so 10/16 is not truncated to zero. On a
        // 1080x1920 screen, the point becomes (540, 1200): horizontal center, five eighths down.
        cntPonit.x = cntPonit.x / 2;
        cntPonit.y = cntPonit.y * 10 / 16;
        LatLng tCenterPoint = baiduMap.getProjection()
                .fromScreenLocation(cntPonit);
        GPS gps = new GPS();
        // If the projection returns no point, the stored GPS is still replaced, but with neither
        // coordinate set.
        if (tCenterPoint != null) {
            gps.setLatitude(String.valueOf(tCenterPoint.latitude));
            gps.setLongitude(String.valueOf(tCenterPoint.longitude));
        }
        // The new GPS is stored before the request thread starts, and the title bar then switches
        // to the "nearby" loading state.
        setGps(gps); 
        showExceptionProgressDialog();
        showLoggingOutDialog(); 
    }

    private void showExceptionProgressDialog() {
        HwLogger.debug("MapActivity", "wlanRequest");
        new WlanRequestThread(this).start();
    }

    final void dismissVSimInitExceptionDialog() {
        HwLogger.debug("MapActivity", "moveToCurLocal");
        try {
            // Only NumberFormatException is caught: coordinate strings that do not parse are
            // logged and the map is left where it is.
            GPS gps = showVersionTip();
            Double lat = Double.valueOf(gps.getLatitude());
            Double lon = Double.valueOf(gps.getLongitude());
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.
                    newLatLng(new LatLng(lat, lon));
            if (baiduMap != null) {
                baiduMap.animateMapStatus(msUpdate);
            }
        } catch (NumberFormatException e) {
            HwLogger.debug("MapActivity", "moveToCurLocal err: " + e.getMessage());
        }
    }

    /**
     * get GPS
     * @return GPS
     */
    public synchronized GPS showVersionTip() {
        return gps;
    }

    @Override
    public void onLocationReceived(GPS gps) {
        HwLogger.debug("MapActivity", "onReceiveLocation baidu Activity!");
        // A null location changes nothing: the stored GPS, fields, handler and condition variable
        // are left as they were.
        if (gps == null) {
            HwLogger.error("MapActivity", "baidumap gpsinfo is null!");
            return;
        }
        
        setGps(gps);
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
        // The message carries only its what code; the coordinates stay in the fields and the
        // stored GPS.
        Message msg = new Message();
        msg.what = 200003;
        if (handler != null) {
            handler.sendMessage(msg);
        }
        // Only the first non-null location opens the condition variable, which releases every
        // thread blocked on it. onDestroy resets the flag and closes it again.
        if (firstLocation) {
            firstLocation = false;
            con.open();
            HwLogger.debug("MapActivity", "conditionVariable open");
        }
    }
 
    /**
     *  add MyLocationMapping
     * @param latitude1 double
     * @param longitude1 double
     */
    public void addLocationMarker(Double latitude1, Double longitude1) {
        // Always adds a new overlay at zIndex 0 and keeps only the latest in locationMarker;
        // earlier markers added here are not removed.
        LatLng latLng = new LatLng(latitude1, longitude1);
        MarkerOptions markerOptions = new MarkerOptions()
        .position(latLng).icon(meIcon)  
        .zIndex(0)  // 设置marker所在层级  
        .draggable(false)
        .perspective(true);
        if (baiduMap != null) {
            locationMarker = (Marker) baiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * gps setter
     * @param tmpGps GPS
     */
    public synchronized void setGps(GPS tmpGps) {
        // Called with null in onDestroy, after which showVersionTip returns null.
        gps = tmpGps;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        // 覆盖物与InfoWindow都存在,点击InfoWindow以外区域隐藏InfoWindow
        if (baiduMap == null) {
            return super.dispatchTouchEvent(paramMotionEvent);
        }
        
        // Each finger lift anywhere in the window hides the info window, and the event is still
        // dispatched normally afterward.
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
            baiduMap.hideInfoWindow();
        }
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    @Override
    public void onClick(View view) {
        // Both buttons need a network connection. Refresh re-queries around the map center, while
        // the location button only asks GpsManager for a new fix, which comes back through
        // onLocationReceived.
        switch (view.getId()) {
        case R.id.renovate:         
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToast(
                        getResources().
                        getString(R.string.net_work_not_connected));
                return;
            }
            showExceptionDialog();
            break;
        case R.id.buttonlocation:     
             HwLogger.debug("MapActivity", "onclick R.id.buttonlocation");
             if (!NetworkUtil.isNetworkConnected()) {
                 ToastUtil.showToast(getResources().getString(
                         R.string.net_work_not_connected));
                 return;
             }  
             GpsManager.getInstance().requestLocation();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity only opens for the action string exactly "intent.baidu.action"; a null
        // intent or any other action finishes it before any view is built.
        Intent intent = getIntent();
        String strintent = "intent.baidu.action";
        if (intent == null || !strintent.
                equals(getIntent().getAction())) {
            HwLogger.error("MapActivity", 
                    "<an> donot init param, enter baidu map activity...");
            finish();
            return;
        }
        if (!CommonUtils.hasPhoneStatePermission()) {
            HwLogger.error("MapActivity", 
                    "<an> donot have phone status permission...");
            finish();
            return;
        }
        // Order matters: views and the map must exist before the zoom is set and before location
        // callbacks can arrive.
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.location_layout); 
        disposeLoggingOut();
        getVsimInitCode();
        GpsManager.getInstance().registerListener(this);
        GpsManager.getInstance().requestLocation();
        showExceptionProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs when onCreate finished early, so every release below is guarded
        // against null.
        GpsManager.getInstance().unregisterListener(this);
        if (null != meIcon) {
            meIcon.recycle();
        }
        
        if (null != hotspotIcon) {
            hotspotIcon.recycle();
        }
        if (mapView != null) {  
            mapView.onDestroy();
            mapView = null;
        }
        // The flag is reset and the condition variable closed, so state matches a fresh start.
        firstLocation = true;
        active = true;
        if (con != null) {
            con.close();
        }
        setGps(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // MapView must receive the activity's pause and resume to stop and restart its own
        // drawing.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }
}
