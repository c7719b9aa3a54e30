/*
 * Lazily creates one ImageWorker from SiyuTools on the first call and returns that same instance
 * afterwards, ignoring later contexts.
 */
package me.dalmero.ydmx.utils;

import android.content.Context;

import me.dalmero.ydmx.imagecache.ImageWorker;

public class WhisperImageWorker {
	
	private static ImageWorker mImageWorker = null;
	public static ImageWorker getImageWorker(Context mContext) {
		if (mImageWorker == null) {
			mImageWorker = SiyuTools.getImageWorker(mContext);
		}
		return mImageWorker;
	}
}
