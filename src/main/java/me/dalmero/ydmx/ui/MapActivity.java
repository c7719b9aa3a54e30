/*
 * Shows a topic's scattered sites on a Baidu map as a line with start, middle and end markers that
 * drop in one after another. onCreate reads the topic from the intent and builds the map, and
 * initUi starts GetTopicScatterTask, which fetches the site list over a socket off the UI thread.
 * onPostExecute passes a good reply to analysisGeoList, which builds one overlay item per site,
 * draws the polyline and schedules a -77 handler message per item. Each such message makes
 * startAmin animate a falling ImageView, then post a second message that swaps the image for the
 * real overlay item. mGeoList, totalItem, sock and mHandler are shared by these steps.
 */
package me.dalmero.ydmx.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetScatterInfo;
import me.dalmero.ydmx.network.protocol.easechat.RspGetScatterInfo;
import me.dalmero.ydmx.network.protocol.easechat.SiteInfo;
import me.dalmero.ydmx.network.protocol.easechat.SiteInfoList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.WhisperHandler;

@SuppressLint("HandlerLeak")
public class MapActivity extends WhisperActivity implements MKGeneralListener {
	
	/**
	 * Static, so the manager and map view outlive one instance; onCreate builds a manager only
	 * while it is null, and onDestroy nulls both so the next launch builds it again.
	 */
	private static BMapManager mBMapMan = null;
	private static MapView mMapView = null;
	private MapController mController = null;
	private LocationOverlay locationOverlay = null;
	private GraphicsOverlay graphicsOverlay = null;
	/**
	 * Current zoom, starting at 5; the zoom buttons keep it between minLevel and maxLevel.
	 */
	private int mapLevel = 5;
	private int maxLevel = 10;
	private int minLevel = 3;
	private ProgressBar pbLoading;
	private Drawable mDrawable,startDrawable,endDrawable; 
	/**
	 * Items are kept in response order: index 0 is the start, index size-1 is the end, and both
	 * the handler and onTap look items up by index.
	 */
	private List<OverlayItem> mGeoList;
	private List<ImageView> mIvList;
	private Projection projection;
	/**
	 * Number of sites in the last list; the handler compares against totalItem-1 to know the final
	 * marker has landed.
	 */
	private int totalItem;
	private GetTopicScatterTask task;
	private int topicId;
	private int topicUid;
	private String topicForm;
	private ISiyuHttpSocket mSocketTools;
	private Socket sock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
		// The manager is set up before super.onCreate and before the layout holding the MapView is
		// inflated.
		if (mBMapMan == null) {
			mBMapMan = new BMapManager(getApplicationContext());
			mBMapMan.init("YOUR_BAIDU_MAP_KEY", this);
		}
		Intent i = getIntent();
		// A missing extra gives -1, which is sent to the server unchanged.
		topicId = i.getIntExtra("t_id", -1);
		topicUid = i.getIntExtra("t_uid", -1);
		topicForm = i.getStringExtra("t_form");
		if (TextUtils.isEmpty(topicForm)) {
			topicForm = getResources().getString(R.string.unknow_area);
		}
		// Prefixes the area with "from" in Chinese, e.g. an empty extra becomes the prefix plus
		// the unknown_area string.
		topicForm = "来自"+topicForm;
		super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_map, null);
        addView(view);
        setTitle(topicForm,R.string.come_from_en);
        initUi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initUi() {
		mMapView = (MapView) findViewById(R.id.b_map_view);
		mMapView.setDoubleClickZooming(false);
		mController = mMapView.getController();
		//设置地图 Zoom 级别
		mController.setZoom(mapLevel);
		mController.enableClick(true);
		// Gesture and double-tap zoom are off so the map only zooms through the buttons, keeping
		// mapLevel in step with the map.
		mController.setZoomGesturesEnabled(false);
		ZoomControls zoomControls = (ZoomControls) findViewById(R.id.zoomControls);
		zoomControls.hide();
		zoomControls.show();
		zoomControls.setIsZoomInEnabled(true);
		zoomControls.setIsZoomOutEnabled(true);
		zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At level 10, a zoom-in click gives 11, which is clamped back to 10; at 3,
				// zoom-out stays at 3.
				mapLevel ++;
				if (mapLevel > maxLevel)
					mapLevel = maxLevel;
				mController.setZoom(mapLevel);
			}
		});
		zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapLevel --;
				if (mapLevel < minLevel)
					mapLevel = minLevel;
				mController.setZoom(mapLevel);
			}
		});
		
		Resources res = getResources();
		mDrawable = res.getDrawable(R.drawable.img_look_map_2);
		startDrawable = res.getDrawable(R.drawable.img_look_map_1);
		endDrawable = res.getDrawable(R.drawable.img_look_map_3);
		pbLoading = (ProgressBar) findViewById(R.id.mapview_loading_pb);
		locationOverlay = new LocationOverlay(mDrawable, mMapView);
		graphicsOverlay = new GraphicsOverlay(mMapView);
		projection = mMapView.getProjection();
		mGeoList = new ArrayList<OverlayItem>();
		mIvList = new ArrayList<ImageView>();
		// Must follow the pbLoading lookup, because the task's constructor makes the progress bar
		// visible.
		task = new GetTopicScatterTask(topicId, topicUid);
		task.execute(1);
	}

	@Override
	public void onGetNetworkState(int arg0) {}

	@Override
	public void onGetPermissionState(int arg0) {}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			if (mSocketTools != null) {
				// Closes the connection the task opened, if the task ever created the socket
				// tools.
				mSocketTools.colseConn(sock);
			}
			if (mMapView != null)
				mMapView.destroy();
			if (mBMapMan != null)
				mBMapMan.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// These run even when a destroy call throws, so the static fields never keep a
			// destroyed map.
			projection = null;
			mMapView = null;
			mBMapMan = null;
		}
	}
	
	private class LocationOverlay extends ItemizedOverlay<OverlayItem> {
		
		public LocationOverlay(Drawable drawable, MapView mapView) {
			super(drawable, mapView);
		}
		
		@Override
		protected boolean onTap(int index) {
			// The toast depends only on position: first is start, last is stop, any other is
			// pause.
			String s;
			if (index == 0)
				s = getString(R.string.pic_start);
			else if (index == mGeoList.size()-1)
				s = getString(R.string.pic_stop);
			else 
				s = getString(R.string.pic_pause);
			Toast.makeText(MapActivity.this, s, Toast.LENGTH_SHORT).show();
			return true;
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}
	}
	
	private void analysisGeoList(SiteInfoList sList) {
		btn_back.setClickable(false);
		try {
			totalItem = sList.size();
			if (totalItem > 0) {
				GeoPoint[] gPoints = new GeoPoint[totalItem];
				for (int i=0;i<totalItem;i++) {
					SiteInfo info = (SiteInfo) sList.get(i);
					// Coordinates are multiplied by 10 before building the GeoPoint, e.g. la
					// 3990000 becomes 39900000.
					GeoPoint gPoint = new GeoPoint(info.la.intValue()*10, info.lo.intValue()*10);
					gPoints[i] = gPoint;
					OverlayItem oItem = new OverlayItem(gPoint, info.id.toString(), "");
					if (i == 0)
						oItem.setMarker(startDrawable);
					else if (i == totalItem-1)
						oItem.setMarker(endDrawable);
					else
						oItem.setMarker(mDrawable);
					mGeoList.add(oItem);
					Message msg = Message.obtain();
					msg.what = -77;
					msg.arg1 = i;
					msg.obj = oItem;
					// Drops are staggered by 10 ms per item: with 5 sites the -77 messages fire at
					// 0, 10, 20, 30 and 40 ms.
					mHandler.sendMessageDelayed(msg, i*10);
				}
				// The polyline joins every site in response order and is drawn at once, while the
				// markers are still dropping.
				Geometry lineGeometry = new Geometry();   
	            lineGeometry.setPolyLine(gPoints);
	            Symbol lineSymbol = new Symbol();
	            Symbol.Color lineColor = lineSymbol.new Color();
	            lineColor.red = 243; lineColor.green = 173; lineColor.blue=63;lineColor.alpha = 255;
	            lineSymbol.setLineSymbol(lineColor, 4);
	            Graphic lineGraphic = new Graphic(lineGeometry, lineSymbol);
	            graphicsOverlay.setData(lineGraphic);
	            mMapView.getOverlays().add(graphicsOverlay);
	            mMapView.refresh();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void startAmin(OverlayItem item, int index) {
		if (mMapView != null && projection!=null) {
			// Converts the item's map point to screen pixels under the current zoom and position.
			Point point = projection.toPixels(item.getPoint(), null);
			// X stays fixed and Y runs from 0 to the point, so the image falls straight down from
			// the top edge onto the site.
			Animation mAnim = new TranslateAnimation(point.x-30, point.x-30, 0, point.y-72);
			mAnim.setDuration(390);
			ImageView iv = new ImageView(this);
			if (index == 0)
				iv.setBackgroundDrawable(startDrawable);
			else if (index == totalItem-1)
				iv.setBackgroundDrawable(endDrawable);
			else
				iv.setBackgroundDrawable(mDrawable);
			mMapView.addView(iv);
			mIvList.add(iv);
			iv.startAnimation(mAnim);
			Message msg = Message.obtain();
			msg.what = index;
			msg.obj = iv;
			// Fires when the 390 ms animation ends. what holds the index, which is never negative,
			// so the handler can tell it apart from -77.
			mHandler.sendMessageDelayed(msg, 390);
		}
	}
	
	private WhisperHandler mHandler = new WhisperHandler(this) {
		@Override
		public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index = msg.what;
            // -77 starts an item's animation; any other value is the index of an item whose
            // animation has finished.
            if (index == -77) {
            	index = msg.arg1;
				OverlayItem intem = (OverlayItem) msg.obj;
            	startAmin(intem, index);
            } else {
            	ImageView iv = (ImageView) msg.obj;
    			if (mMapView != null)
    				mMapView.removeView(iv);
    			// Items join the overlay only after their drop ends. The overlay is attached and
    			// the back button re-enabled once the last index arrives.
    			locationOverlay.addItem(mGeoList.get(index));
    			if (index == totalItem-1 && mMapView != null) {
	    			btn_back.setClickable(true);
	    			mMapView.getOverlays().add(locationOverlay);
	    			mMapView.refresh();
    			}
            }
        }
	};
	
	private class GetTopicScatterTask extends AsyncTask<Integer, Integer, ResultPacket> {
		
		private int tid;
		private int tuid;
		
		public GetTopicScatterTask(int tid,int tuid){  
            this.tid = tid;
            this.tuid = tuid;
            pbLoading.setVisibility(View.VISIBLE);
		}
		@Override
		protected ResultPacket doInBackground(Integer... pages) {
			ReqGetScatterInfo req = new ReqGetScatterInfo();
			// One request asks for up to 10000 sites from the start, so no paging is done.
			req.start = BigInteger.valueOf(0);
			req.num = BigInteger.valueOf(10000);
			req.topicid = BigInteger.valueOf(tid);
			req.topicuid = BigInteger.valueOf(tuid);
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465579, req,MapActivity.this);
			if (mSocketTools == null)
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			// The previous socket is passed in, so a live connection can be reused across
			// requests.
			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket res = mSocketTools.sent(sock,msg, true);
			return res;
		}
		@Override
		protected void onPostExecute(ResultPacket result) {
			pbLoading.setVisibility(View.GONE);
			if (result != null) {
				if (result.getResult_status() == 0) {
					Object packetObj = AsnProtocolTools.analysisEasechatMsg(result
								.getResult_content());
					// An unparseable reply or a bad status closes the connection and clears sock,
					// so the next request asks for a fresh socket.
					if (packetObj == null) {
						if (mSocketTools != null)
							mSocketTools.colseConn(sock);
						sock = null;
					} else {
						RspGetScatterInfo rsp = (RspGetScatterInfo) packetObj;
						int retCode = rsp.retcode.intValue();
						if(retCode==0){
							SiteInfoList sList = rsp.sitelist;
							// Only a zero retcode with a non-empty list draws anything; otherwise
							// the map stays empty.
							if (sList!=null && sList.size()>0) {
								try {
									analysisGeoList(sList);
		    					} catch (Exception e) {
		    						e.printStackTrace();
		    					}
							}
						}else{
	                        String retmsg =new String(rsp.retmsg);
	                        TextUtils.isEmpty(retmsg);
	                    }
					}

				} else {
					if (mSocketTools != null)
						mSocketTools.colseConn(sock);
					sock = null;
				}
			}
		}
		
	}

}
