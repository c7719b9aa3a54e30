package me.dalmero.ydmx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers. The app's files live under &lt;external storage&gt;/Siyu/ (head pictures in
 * Siyu/HEAD); LookPictureActivity tells a local picture from a server key by "Siyu" in its path.
 */
public class FileTools {

	/**
	 * The folder &lt;external storage&gt;/Siyu/&lt;subPath&gt;, created if missing.
	 */
	public static File getStoregeDirectory(String subPath, Context context) {
		File dir = new File(Environment.getExternalStorageDirectory(), "Siyu" + File.separator + subPath);
		dir.mkdirs();
		return dir;
	}

	/**
	 * Writes data to path, creating its folder; returns path, or null if writing failed.
	 */
	public static String saveByteToFile(byte[] data, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(data);
			return path;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static byte[] getBytesByFilePath(String path) {
		return getBytesByFilePath(new File(path));
	}

	/**
	 * The whole file, or null if it is missing or unreadable.
	 */
	public static byte[] getBytesByFilePath(File file) {
		if (!file.isFile()) {
			return null;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			while (off < data.length) {
				int n = fis.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			return data;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The decoded picture, or null if the file is missing or no picture.
	 */
	public static Bitmap getImageFromFile(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Decodes assets/&lt;name&gt;; null if it cannot be read.
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String name) {
		InputStream is = null;
		try {
			is = context.getAssets().open(name);
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Closes c if it is not null; a failure to close is only logged.
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
