/*
 * Calls the analytics SDK's error reporting with the given context on a separate thread, printing
 * any exception it throws.
 */
package me.dalmero.ydmx.service;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StartUploadErrorThread extends Thread{
	
	private Context mContext = null ;
	
	public StartUploadErrorThread(Context mContext){
		this.mContext = mContext ;
	}

	@Override
	public void run() {
		try{
			MobclickAgent.onError(mContext);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
