package me.dalmero.ydmx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

public class BitmapTools {

	/** Longest side of a posted picture, in pixels. */
	private static final int MAX_SIDE = 800;
	/** Size a posted picture is compressed towards, in bytes. */
	private static final int MAX_BYTES = 100 * 1024;

	/**
	 * JPEG bytes of the bitmap at full quality.
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	public static Bitmap bytes2Bimap(byte[] b) {
		if (b == null || b.length == 0) {
			return null;
		}
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	/**
	 * The photo shrunk and compressed for posting (see comp4), decoded again; null for no photo.
	 */
	public static Bitmap comp3(Bitmap image) {
		return bytes2Bimap(comp4(image));
	}

	/**
	 * The photo scaled to at most 800 pixels on its longer side and JPEG-compressed, lowering
	 * the quality until it is at most 100 KB (or the quality is 10); null for no photo.
	 */
	public static byte[] comp4(Bitmap image) {
		if (image == null || image.getWidth() <= 0 || image.getHeight() <= 0) {
			return null;
		}
		int side = Math.max(image.getWidth(), image.getHeight());
		if (side > MAX_SIDE) {
			image = Bitmap.createScaledBitmap(image, image.getWidth() * MAX_SIDE / side,
					image.getHeight() * MAX_SIDE / side, true);
		}
		int quality = 90;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() > MAX_BYTES && quality > 10) {
			quality -= 10;
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		return baos.toByteArray();
	}

	/**
	 * A copy with corners rounded by radius pixels; half the width gives a round picture.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Sizes the view to the bitmap's aspect ratio at the given height, no wider than fullWidth
	 * (when above 0), and its frame, if any, 10 pixels larger each way.
	 */
	public static void setBitmapSize(ImageView iv, FrameLayout fl, int fullWidth, int height,
			Bitmap bitmap) {
		int width = bitmap.getWidth() * height / bitmap.getHeight();
		if (fullWidth > 0 && width > fullWidth) {
			width = fullWidth;
		}
		setSize(iv.getLayoutParams(), width, height);
		iv.requestLayout();
		if (fl != null) {
			setSize(fl.getLayoutParams(), width + 10, height + 10);
			fl.requestLayout();
		}
	}

	private static void setSize(ViewGroup.LayoutParams params, int width, int height) {
		if (params != null) {
			params.width = width;
			params.height = height;
		}
	}
}
