package me.dalmero.ydmx.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An {@link ImageWorker} that decodes pictures down to a target size. A size of 0 means no
 * downsampling.
 */
public abstract class ImageResizer extends ImageWorker {

	protected int mImageWidth;
	protected int mImageHeight;

	public ImageResizer(Context context, int imageWidth, int imageHeight) {
		super(context);
		mImageWidth = imageWidth;
		mImageHeight = imageHeight;
	}

	public ImageResizer(Context context, int imageSize) {
		this(context, imageSize, imageSize);
	}

	/**
	 * Decodes the file, sampled down by a power of two while it stays at least reqWidth x
	 * reqHeight; with either at 0 or less the file is decoded at full size.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, options);
		int inSampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			while (options.outWidth / (inSampleSize * 2) >= reqWidth
					&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
				inSampleSize *= 2;
			}
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filename, options);
	}
}
