/*
 * Cleans up stored media on a background thread: files in the Audio and Picture storage
 * directories are deleted, then the disk cache used for network images is opened and cleared.
 * Nothing happens when the context is null, and the first exception ends the whole sweep and is
 * only printed.
 */
package me.dalmero.ydmx.service;

import android.content.Context;

import java.io.File;
import java.lang.ref.WeakReference;

import me.dalmero.ydmx.imagecache.DiskLruCache;
import me.dalmero.ydmx.imagecache.ImageCache;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.TimesTools;

//检查服务器相关图片和语音音频时间（图片或语音音频一个月删除）
public class CheckPictureAndAudioTimeThread extends Thread{
	
	private Context mContext = null ;
	
	public CheckPictureAndAudioTimeThread(Context context){
		WeakReference<Context> weakReference = new WeakReference<Context>(context);
		this.mContext = weakReference.get() ;
	}

	@Override
	public void run() {
		try{
			if(mContext!=null){
				deleteFiles("Audio");
				deleteFiles("Picture");
				//清除网络图片缓存
				ImageCache.ImageCacheParams ImageCacheParams = new ImageCache.ImageCacheParams("http");
				File diskCacheDir = DiskLruCache.getDiskCacheDir(mContext, ImageCacheParams.uniqueName);
				DiskLruCache mDiskCache = DiskLruCache.openCache(mContext, diskCacheDir, ImageCacheParams.diskCacheSize);
				mDiskCache.clearCache();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void deleteFiles(String filePath){
		File file = FileTools.getStoregeDirectory(filePath, mContext)  ;
		File[] files = file.listFiles() ;
		for(int i=0;i<files.length;i++){
			// A name containing "temp" is deleted regardless of age; any other file is deleted
			// only when the month-distance check returns 1 for its last-modified time.
			if(files[i].getName().contains("temp")){
				files[i].delete();
			}else{
				if(TimesTools.isTimeDistanceOneMouthNow(Long.valueOf(files[i].lastModified()).longValue())==1){
					files[i].delete();
				}
			}
		}
	}

}
