package me.dalmero.ydmx.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatDownloadPic;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatDownloadPic;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperLog;

/**
 * A simple subclass of {@link ImageResizer} that fetches images from the
 * server over the app's socket protocol and resizes them.
 */
public class ImageFetcher extends ImageResizer {
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes; this is the size limit passed to the http disk cache
	 * when it is opened.
	 */
	private static final int HTTP_CACHE_SIZE = 10 * 1024 * 1024 * 1;// 10MB
	public static final String HTTP_CACHE_DIR = "http";
	private static final String TAG = "ImageFetcher";
	/**
	 * Used only for keys without "@". The single-size constructor leaves both at 0 until
	 * setWidthHeight is called.
	 */
	private int w, h;

	/**
	 * Initialize providing the target image width and height.
	 * 
	 * @param context
	 * @param imageWidth
	 * @param imageHeight
	 */
	public ImageFetcher(Context context, int imageWidth, int imageHeight) {
		super(context, imageWidth, imageHeight);
		init(context);
		w = imageWidth;
		h = imageHeight;

	}

	/**
	 * Initialize providing a single target image size (used for both width and
	 * height);
	 * 
	 * @param context
	 * @param imageSize
	 */
	public ImageFetcher(Context context, int imageSize) {
		super(context, imageSize);
		init(context);
	}

	private void init(Context context) {
		// A missing connection only shows a toast and a log line; construction still completes and
		// later downloads are still attempted.
		checkConnection(context);
	}

	public void setWidthHeight(int w, int h) {
		this.w = w;
		this.h = h;
	}

	/**
	 * Simple network connection check.
	 * 
	 * @param context
	 */
	private void checkConnection(Context context) {
		final ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
			Toast.makeText(context, "No network connection found.",
					Toast.LENGTH_LONG).show();
			WhisperLog.e(TAG, "checkConnection - no connection found");
		}
	}

	/**
	 * The main process method, which will be called by the ImageWorker in the
	 * AsyncTask background thread.
	 * 
	 * @param data
	 *            The key of the image to load, optionally followed by
	 *            "@width@height"
	 * @return The downloaded and resized bitmap
	 */
	private Bitmap processBitmap(String data) {
		WhisperLog.d(TAG, "processBitmap - " + data);
		File file = downloadBitmap(mContext, data);
		if (file != null) {
			try {
				// Decodes to the resizer's mImageWidth/mImageHeight, not to any "@width@height"
				// size in the key.
				return decodeSampledBitmapFromFile(file.toString(),
						mImageWidth, mImageHeight);
			} catch (Exception e) {
				e.printStackTrace();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(mContext, "load image error.", Toast.LENGTH_LONG)
								.show();
					}
				});
			}
		}
		return null;
	}

	@Override
	protected Bitmap processBitmap(Object data) {
		// String.valueOf turns a null key into the string "null".
		return processBitmap(String.valueOf(data));
	}

	/**
	 * Downloads the image for the given key into the http disk cache, unless
	 * it is already cached.
	 * 
	 * @param context
	 * @param urlString
	 *            The image key, optionally followed by "@width@height"
	 * @return The cache file, or null if the disk cache could not be opened
	 */
	public File downloadBitmap(Context context, String urlString) {
		final File cacheDir = DiskLruCache.getDiskCacheDir(context,
				HTTP_CACHE_DIR);
		DiskLruCache cache = DiskLruCache.openCache(context, cacheDir,
				HTTP_CACHE_SIZE);
		File cacheFile = null;
		if (cache == null) {
			return null;
		} else {
			// The path is worked out before the cache check, so a cache hit and a fresh download
			// return the same file.
			cacheFile = new File(cache.createFilePath(urlString));
			if (cache.containsKey(urlString)) {
				WhisperLog.d(TAG,
						"downloadBitmap - found in http cache - " + urlString);
				return cacheFile;
			}
		}
		BufferedOutputStream out = null;
		WhisperLog.d(TAG, "downloadBitmap - downloading - " + urlString);
		SiyuTools.disableConnectionReuseIfNecessary();
		Socket sock = null;
		SiyuHttpSocketImpl mSocketTools = SiyuHttpSocketImpl.getInstance();
		sock = mSocketTools.getConnectedSock(sock);
		ReqEaseChatDownloadPic req = new ReqEaseChatDownloadPic();
		// For example, "abc@200@150" gives key "abc", width 200, height 150. A key that does not
		// split into exactly three parts leaves the request fields unset. A non-numeric size makes
		// Integer.valueOf throw NumberFormatException.
		if (urlString.contains("@")) {
			String[] strs = urlString.split("@");
			if (strs.length == 3) {
				req.key = strs[0].getBytes();
				req.width = BigInteger.valueOf(Integer.valueOf(strs[1]));
				req.height = BigInteger.valueOf(Integer.valueOf(strs[2]));
			}
		} else {
			req.width = BigInteger.valueOf(w);
			req.height = BigInteger.valueOf(h);
			req.key = urlString.getBytes();
		}
		// 最后更新时间从0开始传，所以写死即可 sinceModTime = 0
		req.sincemodtime = BigInteger.ZERO;

		byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465583, req,
				context);
		ResultPacket resultPackt = mSocketTools.sent(sock, msg, true);
		// The path is returned whatever the status. The file holds new data only when retcode is 0
		// and the write succeeds.
		if (resultPackt.getResult_status() == 0) {
			RspEaseChatDownloadPic rsp = (RspEaseChatDownloadPic) AsnProtocolTools
					.analysisEasechatMsg(resultPackt.getResult_content());
			final int retCode = rsp == null ? -1 : rsp.retcode.intValue();
			if (retCode == 0) {
				try {
					out = new BufferedOutputStream(new FileOutputStream(
							cacheFile), 8 * 1024);
					out.write(rsp.picdata);
				} catch (final IOException e) {
					e.printStackTrace();
					cacheFile.delete();
				} finally {
					if (out != null) {
						try {
							out.flush();
							out.close();
						} catch (final IOException e) {
							WhisperLog.e(TAG,
									"Error in downloadBitmap - " + e);
							cacheFile.delete();
						}
					}
				}
			} else {
				WhisperLog.e(TAG, "retcode:" + retCode);
			}
		} else {
			WhisperLog.e(
					TAG,
					"status code:" + resultPackt.getResult_status() + " cause:"
							+ new String(resultPackt.getResult_content()));
		}
		// Reached after every request that was sent; a cache hit returns before any socket is
		// taken.
		mSocketTools.colseConn(sock);
		return cacheFile;
	}
}
