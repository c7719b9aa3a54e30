package me.dalmero.ydmx.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A folder of cached files, one per key, named from the encoded key. Files may also be written
 * directly to {@link #createFilePath(String)}; lookups go to the disk. When the folder grows
 * beyond its size limit, the least recently used files are deleted (on open and on put).
 */
public class DiskLruCache {

	private static final String CACHE_FILENAME_PREFIX = "cache_";

	private final File mCacheDir;
	private final long mMaxCacheByteSize;

	private DiskLruCache(File cacheDir, long maxByteSize) {
		mCacheDir = cacheDir;
		mMaxCacheByteSize = maxByteSize;
	}

	/**
	 * The cache in cacheDir (created if missing), or null if that folder cannot be written.
	 */
	public static DiskLruCache openCache(Context context, File cacheDir, long maxByteSize) {
		cacheDir.mkdirs();
		if (!cacheDir.isDirectory() || !cacheDir.canWrite()) {
			return null;
		}
		DiskLruCache cache = new DiskLruCache(cacheDir, maxByteSize);
		cache.trim();
		return cache;
	}

	/** The folder &lt;app cache&gt;/&lt;uniqueName&gt;. */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		return new File(context.getCacheDir(), uniqueName);
	}

	public String createFilePath(String key) {
		return new File(mCacheDir, CACHE_FILENAME_PREFIX + Uri.encode(key)).getAbsolutePath();
	}

	public boolean containsKey(String key) {
		return new File(createFilePath(key)).exists();
	}

	/** The cached picture, or null. */
	public Bitmap get(String key) {
		File file = new File(createFilePath(key));
		if (!file.exists()) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public void put(String key, Bitmap bitmap) {
		OutputStream out = null;
		boolean written = false;
		try {
			out = new BufferedOutputStream(new FileOutputStream(createFilePath(key)), 8 * 1024);
			written = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					written = false;
					e.printStackTrace();
				}
			}
		}
		if (!written) {
			new File(createFilePath(key)).delete();
		}
		trim();
	}

	/** Deletes every cached file. */
	public void clearCache() {
		for (File file : cacheFiles()) {
			file.delete();
		}
	}

	private File[] cacheFiles() {
		File[] files = mCacheDir.listFiles();
		return files == null ? new File[0] : files;
	}

	private void trim() {
		File[] files = cacheFiles();
		long size = 0;
		for (File file : files) {
			size += file.length();
		}
		if (size <= mMaxCacheByteSize) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (int i = 0; i < files.length && size > mMaxCacheByteSize; i++) {
			size -= files[i].length();
			files[i].delete();
		}
	}
}
