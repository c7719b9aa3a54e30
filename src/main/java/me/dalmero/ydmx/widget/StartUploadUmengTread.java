/*
 * Runs one MobclickAgent.onEvent call off the calling thread: start() reports eventId with
 * eventStr, and any exception is printed instead of propagated.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StartUploadUmengTread extends Thread {
	private Context mContext;
	private String eventId;
	private String eventStr;

	public StartUploadUmengTread(Context context, String eventId, String eventStr) {
	      super();
	      this.mContext = context;
	      this.eventId = eventId;
	      this.eventStr = eventStr;
	}

	@Override
	public void run() {
		try
		{
            MobclickAgent.onEvent(mContext, eventId, eventStr);
		} catch (Exception e)
		{
		    e.printStackTrace();
		}
		
	}
}
