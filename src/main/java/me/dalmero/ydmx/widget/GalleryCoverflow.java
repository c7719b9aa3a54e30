/*
 * Gallery that tilts each child around its vertical axis by its distance from the gallery's center
 * and shifts it along Z, producing a cover-flow effect through static child transformations.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 封面流画廊：两侧的子项绕Y轴转开并缩远，中间的正对
 */
@SuppressWarnings("deprecation")
public class GalleryCoverflow extends Gallery {
	private final Camera mCamera = new Camera();
	// 最大转角
	private final int mMaxRotationAngle = 60;
	// 最大缩远距离（Z方向）
	private final int mMaxZoom = -120;
	private int mCoveflowCenter;

	public GalleryCoverflow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this flag the framework never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Center of the content area between the paddings; each child's center is compared against
		// it.
		mCoveflowCenter = (w - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int childWidth = child.getWidth();
		int rotationAngle = 0;
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		if (childWidth > 0 && childCenter != mCoveflowCenter) {
			// Example: center 500, child center 300, width 200 gives (200/200)*60 = 60 degrees; a
			// child more than one width away is clamped to plus or minus 60.
			rotationAngle = (int) (((float) (mCoveflowCenter - childCenter) / childWidth) * mMaxRotationAngle);
			if (Math.abs(rotationAngle) > mMaxRotationAngle) {
				rotationAngle = rotationAngle < 0 ? -mMaxRotationAngle : mMaxRotationAngle;
			}
		}
		transformImageBitmap(child, t, rotationAngle);
		return true;
	}

	private void transformImageBitmap(View child, Transformation t, int rotationAngle) {
		Matrix matrix = t.getMatrix();
		int width = child.getWidth();
		int height = child.getHeight();
		int rotation = Math.abs(rotationAngle);
		mCamera.save();
		// Net Z is 100 + (-120 + rotation*1.5): -20 for the centered child and 40 at 40 degrees;
		// at the full 60 degrees the second shift is skipped, leaving 100.
		mCamera.translate(0.0f, 0.0f, 100.0f);
		// 越偏离中间越远
		if (rotation < mMaxRotationAngle) {
			mCamera.translate(0.0f, 0.0f, mMaxZoom + rotation * 1.5f);
		}
		mCamera.rotateY(rotationAngle);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// Moves the rotation pivot from the child's top-left corner to its center.
		matrix.preTranslate(-width / 2.0f, -height / 2.0f);
		matrix.postTranslate(width / 2.0f, height / 2.0f);
	}
}
