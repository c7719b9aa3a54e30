package me.dalmero.ydmx.imagecache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;

/**
 * This class wraps up completing some arbitrary long running work when loading
 * a bitmap to an ImageView. It handles things like using a memory and disk
 * cache, running the work in a background thread and setting a placeholder
 * image.
 */
public abstract class ImageWorker {
	private static final String TAG = "ImageWorker";
	private Bitmap mLoadingBitmap;
	private boolean mFadeInBitmap = true;
	private boolean mExitTasksEarly = false;
	protected Context mContext;

	private ImageCache mImageCache;

	protected ImageWorkerAdapter mImageWorkerAdapter;
	protected BackgroudSetListener mBackgroudSetListener;

	protected ImageWorker(Context context) {
		mContext = context;
	}

	/**
	 * Load an image specified by the data parameter into an ImageView (override
	 * {@link ImageWorker#processBitmap(Object)} to define the processing
	 * logic). A memory and disk cache will be used if an {@link ImageCache} has
	 * been set using {@link ImageWorker#setImageCache(ImageCache)}. If the
	 * image is found in the memory cache, it is set immediately, otherwise an
	 * {@link AsyncTask} will be created to asynchronously load the bitmap.
	 * 
	 * @param data
	 *            The URL of the image to download.
	 * @param imageView
	 *            The ImageView to bind the downloaded image to.
	 * @param h
	 *            Handler notified with message 1 when loading fails.
	 */
	public void loadImage(Object data, ImageView imageView, WhisperHandler h,
			int fullWidth, int maxHeight, FrameLayout fl) {
		Bitmap bitmap = null;

		// Memory and disk caches are both keyed by String.valueOf(data). A key carrying "@w@h" is
		// therefore a separate entry for each size.
		if (mImageCache != null) {
			bitmap = mImageCache.getBitmapFromMemCache(String.valueOf(data));
		}

		if (bitmap != null) {
			// Bitmap found in memory cache
			WhisperLog.d(TAG, "w:" + bitmap.getWidth() + " h:"
					+ bitmap.getHeight());
			// A maxHeight of 0, as passed by the shorter overloads, leaves the view's size
			// untouched. Otherwise 120 is passed for portrait bitmaps and 90 for the rest.
			if (maxHeight != 0) {
				BitmapTools
						.setBitmapSize(imageView, fl, fullWidth,
								(bitmap.getHeight() > bitmap.getWidth()) ? 120
										: 90, bitmap);
			}

			imageView.setImageBitmap(bitmap);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (mBackgroudSetListener != null) {
				mBackgroudSetListener.changeBackground();
			}
		} else if (cancelPotentialWork(data, imageView)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(imageView, h,
					fullWidth, maxHeight, fl);
			// The drawable must be attached before execute. getAttachedImageView only accepts the
			// task that the view's current drawable points to.
			final AsyncDrawable asyncDrawable = new AsyncDrawable(
					mContext.getResources(), mLoadingBitmap, task);
			imageView.setImageDrawable(asyncDrawable);
			task.execute(data);
		}
	}

	public void loadImage(Object data, ImageView imageView, WhisperHandler h) {
		loadImage(data, imageView, h, 0, 0, null);
	}

	public void loadImage(Object data, ImageView imageView, int w, int h,
			WhisperHandler handler) {
		// Builds keys such as "abc@200@150", which ImageFetcher splits back into key, width and
		// height.
		String keyStr = String.valueOf(data) + "@" + w + "@" + h;
		loadImage(keyStr, imageView, handler, 0, 0, null);
	}

	/**
	 * Load an image specified from the adapter into an ImageView (override
	 * {@link ImageWorker#processBitmap(Object)} to define the processing
	 * logic). A memory and disk cache will be used if an {@link ImageCache} has
	 * been set using {@link ImageWorker#setImageCache(ImageCache)}. If the
	 * image is found in the memory cache, it is set immediately, otherwise an
	 * {@link AsyncTask} will be created to asynchronously load the bitmap.
	 * Requires that {@link ImageWorker#setAdapter(ImageWorkerAdapter)} is
	 * called.
	 * 
	 * @param num
	 *            The index of the item in the adapter to use as the data source
	 *            for this image.
	 * @param imageView
	 *            The ImageView to bind the downloaded image to.
	 * @param h
	 *            Handler notified with message 1 when loading fails.
	 */
	public void loadImage(int num, ImageView imageView, WhisperHandler h,
			int fullWidth, int maxHeight, FrameLayout fl) {
		if (mImageWorkerAdapter == null) {
			throw new NullPointerException(
					"Data not set, must call setAdapter() first.");
		}
		final Object data = mImageWorkerAdapter.getItem(num);
		loadImage(data, imageView, h, fullWidth, maxHeight, fl);
	}

	public void loadImage(int num, ImageView imageView, int w, int h,
			WhisperHandler handler, int fullWidth, int maxHeight, FrameLayout fl) {
		if (mImageWorkerAdapter == null) {
			throw new NullPointerException(
					"Data not set, must call setAdapter() first.");
		}
		final Object data = mImageWorkerAdapter.getItem(num);
		WhisperLog.d(TAG, String.valueOf(data));
		String keyStr = String.valueOf(data) + "@" + w + "@" + h;
		loadImage(keyStr, imageView, handler, fullWidth, maxHeight, fl);
	}

	/**
	 * Set placeholder bitmap that shows when the the background thread is
	 * running.
	 * 
	 * @param bitmap
	 */
	public void setLoadingImage(Bitmap bitmap) {
		mLoadingBitmap = bitmap;
	}

	/**
	 * Set placeholder bitmap that shows when the the background thread is
	 * running.
	 * 
	 * @param resId
	 */
	public void setLoadingImage(int resId) {
		InputStream is = mContext.getResources().openRawResource(resId);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		try {
			mLoadingBitmap = BitmapFactory.decodeStream(is, null, options);
		} finally {
			FileTools.closeQuietly(is);
		}
		WhisperLog.d(TAG, "w:" + mLoadingBitmap.getWidth() + " h:"
				+ mLoadingBitmap.getHeight());
	}

	/**
	 * Adds an {@link ImageCache} to this {@link ImageWorker} to handle disk and
	 * memory bitmap caching.
	 * 
	 * @param cacheCallback
	 */
	public void setImageCache(ImageCache cacheCallback) {
		mImageCache = cacheCallback;
	}

	public ImageCache getImageCache() {
		return mImageCache;
	}

	/**
	 * Stores the fade-in flag; it is currently not used when setting the
	 * bitmap.
	 */
	public void setImageFadeIn(boolean fadeIn) {
		mFadeInBitmap = fadeIn;
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		mExitTasksEarly = exitTasksEarly;
	}

	/**
	 * Subclasses should override this to define any processing work that must
	 * happen to produce the final bitmap. This will be executed in a background
	 * thread and be long running. For example, you could resize a large bitmap
	 * here, or pull down an image from the network.
	 * 
	 * @param data
	 *            The data to identify which image to process, as provided by
	 *            {@link ImageWorker#loadImage(Object, ImageView, WhisperHandler)}
	 * @return The processed bitmap
	 */
	protected abstract Bitmap processBitmap(Object data);

	/**
	 * Cancels any pending work attached to the provided ImageView.
	 * 
	 * @param imageView
	 */
	public static void cancelWork(ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			// cancel(true) may interrupt the background thread. A cancelled AsyncTask does not
			// call onPostExecute, so the handler is not notified.
			bitmapWorkerTask.cancel(true);
			final Object bitmapData = bitmapWorkerTask.data;
			WhisperLog.d(TAG, "cancelWork - cancelled work for " + bitmapData);
		}
	}

	/**
	 * Returns true if the current download has been canceled or if there was no
	 * download in progress on this image view. Returns false if the download in
	 * progress deals with the same url. The download is not stopped in that
	 * case.
	 */
	public static boolean cancelPotentialWork(Object data, ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		if (bitmapWorkerTask != null) {
			final Object bitmapData = bitmapWorkerTask.data;
			// data is only assigned once doInBackground starts. A task that has not started yet
			// has null data and is always cancelled here.
			if (bitmapData == null || !bitmapData.equals(data)) {
				bitmapWorkerTask.cancel(true);
				WhisperLog.d(TAG, "cancelPotentialWork - cancelled work for "
						+ data);
			} else {
				// The same work is already in progress.
				return false;
			}
		}
		// No task associated with the ImageView, or an existing task was
		// cancelled
		return true;
	}

	/**
	 * @param imageView
	 *            Any imageView
	 * @return Retrieve the currently active work task (if any) associated with
	 *         this imageView. null if there is no such task.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			// Any other drawable, including a finished image, means no task is pending.
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	private void setImageBitmap(ImageView imageView, Bitmap bitmap,
			int fullWidth, int maxHeight, FrameLayout fl) {
		if (bitmap != null) {
			if (maxHeight != 0) {
				BitmapTools
						.setBitmapSize(imageView, fl, fullWidth,
								(bitmap.getHeight() > bitmap.getWidth()) ? 120
										: 90, bitmap);
			}
			// Replaces the background before the image is set, so the view does not keep its
			// previous background.
			imageView.setBackgroundDrawable(new BitmapDrawable());
			imageView.setImageBitmap(bitmap);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	/**
	 * The actual AsyncTask that will asynchronously process the image.
	 */
	private class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap> {
		private volatile Object data;
		private final WeakReference<ImageView> imageViewReference;
		private WhisperHandler handler;
		private int fullWidth;
		private int maxHeight;
		private FrameLayout fl;

		public BitmapWorkerTask(ImageView imageView, WhisperHandler h,
				int fullWidth, int maxHeight, FrameLayout fl) {
			// Held weakly so a pending task does not keep the view, and what it belongs to, from
			// being collected.
			imageViewReference = new WeakReference<ImageView>(imageView);
			handler = h;
			this.fullWidth = fullWidth;
			this.maxHeight = maxHeight;
			this.fl = fl;
		}

		/**
		 * Background processing.
		 */
		@Override
		protected Bitmap doInBackground(Object... params) {
			// Assigned on the background thread but read on the UI thread by cancelPotentialWork
			// and cancelWork.
			data = params[0];
			final String dataString = String.valueOf(data);
			Bitmap bitmap = null;

			// If the image cache is available and this task has not been
			// cancelled by another
			// thread and the ImageView that was originally bound to this task
			// is still bound back
			// to this task and our "exit early" flag is not set then try and
			// fetch the bitmap from
			// the cache
			if (mImageCache != null && !isCancelled()
					&& getAttachedImageView() != null && !mExitTasksEarly) {
				bitmap = mImageCache.getBitmapFromDiskCache(dataString);
			}

			// If the bitmap was not found in the cache and this task has not
			// been cancelled by
			// another thread and the ImageView that was originally bound to
			// this task is still
			// bound back to this task and our "exit early" flag is not set,
			// then call the main
			// process method (as implemented by a subclass)
			if (bitmap == null && !isCancelled()
					&& getAttachedImageView() != null && !mExitTasksEarly) {
				// The same checks run again before this step, so a task cancelled or unbound
				// during the disk lookup skips the download.
				bitmap = processBitmap(params[0]);
			}

			// If the bitmap was processed and the image cache is available,
			// then add the processed
			// bitmap to the cache for future use. Note we don't check if the
			// task was cancelled
			// here, if it was, and the thread is still running, we may as well
			// add the processed
			// bitmap to our cache as it might be used again in the future
			if (bitmap != null && mImageCache != null) {
				mImageCache.addBitmapToCache(dataString,
						new WeakReference<Bitmap>(bitmap));
			}

			return bitmap;
		}

		/**
		 * Once the image is processed, associates it to the imageView
		 */
		@Override
		protected void onPostExecute(Bitmap value) {
			// if cancel was called on this task or the "exit early" flag is set
			// then we're done
			if (isCancelled() || mExitTasksEarly) {
				// With exit-early set, the result is dropped and the handler, if any, receives
				// message 1.
				value = null;
			}

			final ImageView imageView = getAttachedImageView();
			if (value != null && imageView != null) {
				int w = value.getWidth();
				int h = value.getHeight();
				// Keeps the original bitmap if scaling runs out of memory
				Bitmap tempBitmap = value;
				// Widths over 1200 are scaled to 480 wide, keeping the aspect ratio. For example,
				// 1600x1200 uses scale 0.3 and gives 480x360. On OutOfMemoryError the handler gets
				// message 1, but the unscaled bitmap is still shown.
				if (w > 1200) {
					Matrix matrix = new Matrix();
					float scare = (float) 480 / w;
					matrix.postScale(scare, scare); // 长和宽放大缩小的比例
					try {
						tempBitmap = Bitmap.createBitmap(value, 0, 0, w, h,
								matrix, true);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						if (handler != null)
							handler.sendEmptyMessage(1);
					}
				}

				// This returns tempBitmap itself, since tempBitmap is still strongly referenced
				// here.
				value = new WeakReference<Bitmap>(tempBitmap).get();
				setImageBitmap(imageView, value, fullWidth, maxHeight, fl);
				if (mBackgroudSetListener != null) {
					mBackgroudSetListener.changeBackground();
				}
			} else if (handler != null) {
				// Message 1 is sent when there is no bitmap, or when the view was collected or
				// rebound to another task.
				handler.sendEmptyMessage(1);
			}
		}

		/**
		 * Returns the ImageView associated with this task as long as the
		 * ImageView's task still points to this task as well. Returns null
		 * otherwise.
		 */
		private ImageView getAttachedImageView() {
			final ImageView imageView = imageViewReference.get();
			final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

			// The identity check lets only the latest task started for a view write into it. A
			// view that was reused for other data has a newer task and returns null here.
			if (this == bitmapWorkerTask) {
				return imageView;
			}

			return null;
		}
	}

	/**
	 * A custom Drawable that will be attached to the imageView while the work
	 * is in progress. Contains a reference to the actual worker task, so that
	 * it can be stopped if a new binding is required, and makes sure that only
	 * the last started worker task can bind its result.
	 */
	private static class AsyncDrawable extends BitmapDrawable {
		/**
		 * Held weakly so the placeholder does not keep the task alive. get() may return null after
		 * collection, which callers treat as no pending task.
		 */
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Resources res, Bitmap bitmap,
				BitmapWorkerTask bitmapWorkerTask) {
			super(res, bitmap);
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(
					bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}

	public static abstract class ImageWorkerAdapter {
		public abstract Object getItem(int num);

		public abstract int getSize();
	}

	public void setAdapter(ImageWorkerAdapter adapter) {
		mImageWorkerAdapter = adapter;
	}

	public ImageWorkerAdapter getAdapter() {
		return mImageWorkerAdapter;
	}

	public void setBackGroundListener(BackgroudSetListener backListener) {
		mBackgroudSetListener = backListener;
	}

	public static interface BackgroudSetListener {
		public void changeBackground();
	}

}
