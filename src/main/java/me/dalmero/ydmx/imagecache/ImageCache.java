package me.dalmero.ydmx.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Memory (LRU) and disk cache of pictures, one per cache folder, shared by every screen that
 * asks for it (so it also survives configuration changes).
 */
public class ImageCache {

	/**
	 * Settings of a cache: folder name and sizes in bytes.
	 */
	public static class ImageCacheParams {
		public String uniqueName;
		public int memCacheSize = 5 * 1024 * 1024;
		public long diskCacheSize = 10 * 1024 * 1024;

		public ImageCacheParams(String uniqueName) {
			this.uniqueName = uniqueName;
		}
	}

	private static final HashMap<String, ImageCache> sCaches = new HashMap<String, ImageCache>();

	private final LruCache<String, Bitmap> mMemoryCache;
	private final DiskLruCache mDiskCache;

	private ImageCache(Context context, File dir, ImageCacheParams params) {
		mMemoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
		mDiskCache = DiskLruCache.openCache(context, dir, params.diskCacheSize);
	}

	/**
	 * The cache of the folder params.uniqueName, created with params on first use.
	 */
	public static synchronized ImageCache findOrCreateCache(Context context, ImageCacheParams params) {
		File dir = DiskLruCache.getDiskCacheDir(context, params.uniqueName);
		ImageCache cache = sCaches.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new ImageCache(context, dir, params);
			sCaches.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	public void addBitmapToCache(String key, WeakReference<Bitmap> bitmapRef) {
		Bitmap bitmap = bitmapRef.get();
		if (key == null || bitmap == null) {
			return;
		}
		if (mMemoryCache.get(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
		if (mDiskCache != null && !mDiskCache.containsKey(key)) {
			mDiskCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/** Looks on disk; called off the UI thread. */
	public Bitmap getBitmapFromDiskCache(String key) {
		return mDiskCache == null ? null : mDiskCache.get(key);
	}
}
