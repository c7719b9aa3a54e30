/*
 * Saves a located address on its own thread, which saveAddr starts through the
 * SaveAddrInfoInterface callback. run first copies the address, city, province and coordinates
 * into SiyuConstants, shows a network-problem dialog on the main thread when city and province are
 * both empty, and then persists the location in the config database. Persisting is skipped when
 * the context is null. Once a location is stored, later runs always refresh the save time but may
 * leave the stored location unchanged.
 */
package me.dalmero.ydmx.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.lang.ref.WeakReference;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuGpsTools;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;

public class SaveAddressThread extends Thread implements SiyuGpsTools.SaveAddrInfoInterface{

	private Context mContext = null;
	private String addr,city,pro;
	/**
	 * mDialog is assigned on the main thread by the posted runnable, and either button listener
	 * clears it after dismissing.
	 */
	private Dialog mDialog ;
	private double mLatitude ,mLongitude;

	@Override
	public void run() {
		/** 此处保存用户地址信息到内存*/
		SiyuConstants.CURR_ADDRESS = addr ;
		SiyuConstants.CURR_PRO = pro ;
		SiyuConstants.CURR_CITY = city ;
		SiyuConstants.CURR_LATITUDE = mLatitude ;
		SiyuConstants.CURR_LONGITUDE = mLongitude ;
		
		WhisperLog.d("city:"+city+" pro:"+pro) ;
		// Empty city and province together are treated as a network problem, and the dialog offers
		// the wireless settings; the checkbox listener ignores changes.
		// the dialog is built on the main thread: this thread has no Looper for it
		if(TextUtils.isEmpty(city)&&TextUtils.isEmpty(pro)){
			new Handler(Looper.getMainLooper()).post(new Runnable() { public void run() {
			mDialog = CreateDialog.crateDialogHasCheckBox(mContext, null, 0, new SureLintener(), new CancelLintener(), new CBListener(), R.string.alert_dialog_network_problem, R.string.alert_dialog_nomore,R.string.confirm, R.string.cancel) ;
	 		mDialog.show() ;
			}});
		}
		if(mContext!=null){
			ConfigOperate mConfigOperate = ConfigOperate.getInstance(mContext.getApplicationContext(),"whisper_db") ;
			ConfigTable mConfigTable = new ConfigTable() ;
			String s_la = mConfigOperate.getValueByKey(mConfigTable.getW_LATITUDE()) ;
			String s_lo = mConfigOperate.getValueByKey(mConfigTable.getW_LONGITUDE()) ;
			// Either coordinate missing counts as a first save, and all six keys are inserted
			// rather than updated.
			if(TextUtils.isEmpty(s_la)||TextUtils.isEmpty(s_lo)){//首次插入
				mConfigOperate.insert(mConfigTable.getW_SAVE_GPS_TIME(), String.valueOf(System.currentTimeMillis())) ;
				mConfigOperate.insert(mConfigTable.getW_LATITUDE(), String.valueOf(mLatitude)) ;
				mConfigOperate.insert(mConfigTable.getW_LONGITUDE(), String.valueOf(mLongitude)) ;
				mConfigOperate.insert(mConfigTable.getW_CITY(), city) ;
				mConfigOperate.insert(mConfigTable.getW_PRO(), pro) ;
				mConfigOperate.insert(mConfigTable.getW_ADDR(), addr) ;
			}else{
				// Double.valueOf throws NumberFormatException when the stored text is not a
				// number, and nothing in run catches it.
				double m_la = Double.valueOf(s_la);
				double m_lo = Double.valueOf(s_lo);
				// GeoPoint takes microdegrees, so a latitude of 30.5 becomes 30500000, with any
				// smaller fraction cut off by the int cast; getDistance returns metres, which are
				// compared with 20000.0 below.
				GeoPoint g1 = new GeoPoint((int)(m_la * 1E6), (int)(m_lo * 1E6));
				GeoPoint g2 = new GeoPoint((int)(mLatitude * 1E6), (int)(mLongitude * 1E6));
				// The save time is updated even when the location is kept, so it records the last
				// fix rather than the last stored move.
				mConfigOperate.updateValueByKey(mConfigTable.getW_SAVE_GPS_TIME(), String.valueOf(System.currentTimeMillis())) ;
				//此处业务:如果当前经纬度与上次保存位置在20km以内我们不保存地址信息
				if(DistanceUtil.getDistance(g1,g2)>20000.0){
					mConfigOperate.updateValueByKey(mConfigTable.getW_LATITUDE(), String.valueOf(mLatitude)) ;
					mConfigOperate.updateValueByKey(mConfigTable.getW_LONGITUDE(), String.valueOf(mLongitude)) ;
					mConfigOperate.updateValueByKey(mConfigTable.getW_CITY(), city) ;
					mConfigOperate.updateValueByKey(mConfigTable.getW_PRO(), pro) ;
					mConfigOperate.updateValueByKey(mConfigTable.getW_ADDR(), addr) ;
				}
			}
		}
	}
	
	/**
	 * Call this at most once per instance: it calls start(), and a Thread cannot be started twice,
	 * so each located address needs a new SaveAddressThread.
	 */
	@Override
	public void saveAddr(Context mContext, double mLatitude, double mLongitude,
			String addr, String city, String pro) {
		WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
		this.mContext = weakReference.get() ;
		this.mLatitude = mLatitude;
		this.mLongitude = mLongitude;
		this.addr = addr;
		this.city = city;
		this.pro = pro;
		this.start() ;
	}
	
	private class CBListener implements android.widget.CompoundButton.OnCheckedChangeListener {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		}
	} 
	
	/**
	 * Dismissing sets mDialog to null, so a second click on cancel finds it null and does nothing.
	 */
	private class CancelLintener implements android.view.View.OnClickListener{
		public void onClick(View v) {
			try {          
			 	if(mDialog!=null){
			 		mDialog.dismiss() ;
			 		mDialog = null ;
			 	}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private class SureLintener implements android.view.View.OnClickListener{
		public void onClick(View v) {
			try {          
				mContext.startActivity(new Intent("android.settings.WIRELESS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); // mContext is the application
			 	if(mDialog!=null){
			 		mDialog.dismiss() ;
			 		mDialog = null ;
			 	}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
