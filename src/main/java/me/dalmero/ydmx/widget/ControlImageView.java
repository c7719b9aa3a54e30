/*
 * Adds pinch-zoom, drag and tap handling to an existing ImageView by switching it to matrix
 * scaling and taking over its touch and layout callbacks. The image is drawn with mBaseMatrix (fit
 * and center, rebuilt by setStart) followed by mSuppMatrix (user zoom and pan). Gestures only edit
 * mSuppMatrix and then call applyMatrix, which corrects the pan and pushes the combined matrix to
 * the view. setStart must run once the drawable is set, and each size change reruns it and drops
 * any user zoom; after cleanup the matrix methods do nothing.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 挂在ImageView上的缩放控制：双指缩放、放大后拖动，单击回调OnPhotoTapListener。
 * 不是View，用cleanup()解除。
 */
public class ControlImageView implements View.OnTouchListener, View.OnLayoutChangeListener {

	/**
	 * 单击图片回调，x、y为点击处在图片中的相对位置（0~1）
	 */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	// 相对于适屏大小的最大放大倍数
	private static final float MAX_SCALE = 3.0f;

	private ImageView mImageView;
	private OnPhotoTapListener mPhotoTapListener;
	private GestureDetector mGestureDetector;
	private ScaleGestureDetector mScaleDetector;
	// 适屏居中的矩阵
	private final Matrix mBaseMatrix = new Matrix();
	// 用户缩放拖动的矩阵
	private final Matrix mSuppMatrix = new Matrix();
	/**
	 * Scratch matrix shared by getDisplayRect and applyMatrix; its contents only hold right after
	 * one of them runs.
	 */
	private final Matrix mDrawMatrix = new Matrix();
	/**
	 * Result object of getDisplayRect, overwritten by each call, so callers must not keep it.
	 */
	private final RectF mDisplayRect = new RectF();

	public ControlImageView(ImageView imageView, Context context) {
		mImageView = imageView;
		mImageView.setScaleType(ImageView.ScaleType.MATRIX);
		mImageView.setOnTouchListener(this);
		mImageView.addOnLayoutChangeListener(this);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mPhotoTapListener != null && mImageView != null) {
					RectF rect = getDisplayRect();
					float x = e.getX();
					float y = e.getY();
					// If the image has no visible size, raw pixel coordinates are passed instead
					// of 0~1 values. Example: rect left 100, width 400, tap at x 300 gives
					// (300-100)/400 = 0.5.
					if (rect != null && rect.width() > 0 && rect.height() > 0) {
						x = (x - rect.left) / rect.width();
						y = (y - rect.top) / rect.height();
					}
					mPhotoTapListener.onPhotoTap(mImageView, x, y);
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Dragging is ignored during a pinch so that the two gestures do not both move the
				// matrix.
				if (!mScaleDetector.isInProgress()) {
					mSuppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}
		});
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				// 缩放限制在适屏大小与MAX_SCALE之间
				if (scale * factor > MAX_SCALE) {
					factor = MAX_SCALE / scale;
				} else if (scale * factor < 1.0f) {
					factor = 1.0f / scale;
				}
				mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	/**
	 * 设置图片后调用：图片适屏居中，清除缩放。视图还没有尺寸时，等布局后再做。
	 */
	public void setStart() {
		if (mImageView == null) {
			return;
		}
		Drawable d = mImageView.getDrawable();
		int viewWidth = mImageView.getWidth();
		int viewHeight = mImageView.getHeight();
		if (d == null || viewWidth == 0 || viewHeight == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, viewWidth, viewHeight);
		mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		mSuppMatrix.reset();
		applyMatrix();
	}

	/**
	 * 解除监听并释放引用
	 */
	public void cleanup() {
		if (mImageView != null) {
			mImageView.setOnTouchListener(null);
			mImageView.removeOnLayoutChangeListener(this);
		}
		mImageView = null;
		mPhotoTapListener = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The scale detector runs first so that isInProgress is current when onScroll checks it;
		// returning true claims every touch.
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Only a size change refits, so moving the view without resizing keeps the user's zoom.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			setStart();
		}
	}

	private float getScale() {
		float[] values = new float[9];
		mSuppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private RectF getDisplayRect() {
		Drawable d = mImageView.getDrawable();
		if (d == null) {
			return null;
		}
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mDrawMatrix.mapRect(mDisplayRect);
		return mDisplayRect;
	}

	/**
	 * 图片比视图小时居中，比视图大时不留空边，然后显示
	 */
	private void applyMatrix() {
		if (mImageView == null) {
			return;
		}
		RectF rect = getDisplayRect();
		if (rect != null) {
			int viewWidth = mImageView.getWidth();
			int viewHeight = mImageView.getHeight();
			float dx = 0;
			float dy = 0;
			// Example: view width 1000, image width 600 at left 50 gives dx = 200 - 50 = 150,
			// which moves the image to left 200.
			if (rect.width() <= viewWidth) {
				dx = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < viewWidth) {
				dx = viewWidth - rect.right;
			}
			if (rect.height() <= viewHeight) {
				dy = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < viewHeight) {
				dy = viewHeight - rect.bottom;
			}
			mSuppMatrix.postTranslate(dx, dy);
		}
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		mImageView.setImageMatrix(mDrawMatrix);
	}
}
