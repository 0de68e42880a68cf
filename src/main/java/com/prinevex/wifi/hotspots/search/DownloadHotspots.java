/*
 * Asks the hotspot service on a background thread for the latest data package, parses its JSON
 * reply, and reports either the package URL and server data version or a numeric failure code
 * through GetDownloadUrlCallBack. The worker thread stores its results in fields, then posts a
 * message code to a Handler that handleMessage serves on the constructing thread, where codes 0, 4
 * and 5 become callback calls. Build the object on a thread that has a Looper before calling
 * getHotspotDownloadUrl.
 */
package com.prinevex.wifi.hotspots.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prinevex.wifi.hotspots.util.HttpRequestUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadHotspots  implements Handler.Callback {
	private Context mContext;
	private GetDownloadUrlCallBack dCallback;
	protected String param;
	/**
	 * Written by the worker thread before it sends message 0, and read in handleMessage for
	 * onSuccess.
	 */
	protected int dataVersionOfServer;
	protected String dataDownloadUrl;
	private Handler handler;
	private final static String HOTSPOT_CHECK_BASE_URL = "http://service.example:8080/HotspSvc";
	private final static String HOTSPOT_CHECK_URL = HOTSPOT_CHECK_BASE_URL+"/client/clientApp_findVersion.action?domain=";
	public DownloadHotspots(Context context,GetDownloadUrlCallBack dCallback){
		this.mContext=context;
		this.dCallback=dCallback;
 	    // new Handler(this) binds to the calling thread's Looper, so callbacks sent through it run
 	    // on that thread, and construction throws on a thread that has no Looper.
 	    handler=new Handler(this);
	}
	 public void getHotspotDownloadUrl(){
		 // Always passes false, so the request is sent with domain=2.
		 getDownLoadInfo(false);
	 }
	 /**
	  * 获取打包地址
	  */
	 private void getDownLoadInfo(final boolean isChinese)
	 {
		 new Thread(new Runnable()
		 {
			 public void run()
			 {
				 if(isChinese)
				 {
					 param="zh-CN";
					 param ="1";
				 }
				 else
				 {
					 param="2";
				 }
				 try
				 {
					 String httpResult=HttpRequestUtil.sendGetRequest(HOTSPOT_CHECK_URL+param);
					 // sendGetRequest returns null for any non-200 status, so a non-OK or empty
					 // reply becomes code 5.
					 if (httpResult!=null&&!httpResult.equals("")){
					    JSONObject hotspotsJo=new JSONObject(httpResult);
					    String msgCode=hotspotsJo.getString("msgCode");
					    // Only "000000" counts as success, and any other code is reported as 4; a
					    // missing key makes getString throw JSONException, which is also reported
					    // as 4.
					    if(msgCode!=null&&msgCode.equals("000000")) {
		                  String hotspotsDataJo=hotspotsJo.getString("data");
					      if(hotspotsDataJo!=null&&!hotspotsDataJo.equals("")){
		                    JSONArray ja=new JSONArray(hotspotsDataJo);
		                    // Only the first array entry is read; an empty array throws
		                    // JSONException and ends up as code 4.
		                    JSONObject jo=ja.getJSONObject(0);
		                    int domain=jo.getInt("domain");
		                    dataVersionOfServer=jo.getInt("id");
		                    dataDownloadUrl=HOTSPOT_CHECK_BASE_URL+jo.getString("url");
					        handler.sendEmptyMessage(0);
					      }else{
					    	 dCallback.onFail(1); 
					      }
					    }else {
						 handler.sendEmptyMessage(4);
					   }
				}else{
					handler.sendEmptyMessage(5);
				}
			 } catch (HttpHostConnectException e) {
				e.printStackTrace();
				 handler.sendEmptyMessage(4);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				 handler.sendEmptyMessage(4);
			} catch (IOException e) {
				e.printStackTrace();
				 handler.sendEmptyMessage(4);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(4);
			}
		}
	 }).start();   
	 }
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dCallback.onSuccess(dataDownloadUrl, dataVersionOfServer);
			break;
		case 1:
			dCallback.onFail(1);
			break;
		case 4:
			dCallback.onFail(4);
			break;
		case 5:
			dCallback.onFail(5);
			 
			break;
			
		default:
			break;
		}
		// Returning true marks every message as handled.
		return true;
	}
}
