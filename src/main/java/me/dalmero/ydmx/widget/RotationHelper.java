/*
 * Starts a half-second, accelerating 3D rotation of a FrameLayout about its centre and keeps the
 * end angle once it finishes. A DisplayNextView listener, built from whichever constructor was
 * used, receives the animation's end.
 */
package me.dalmero.ydmx.widget;

import android.app.Activity;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import me.dalmero.ydmx.fragment.LookPicturesFragment;

/**
 * 开始3D翻转，结束时由DisplayNextView切换视图（order 1 = MainActivity，4 = LookPicturesFragment）
 */
public class RotationHelper {
	private Activity ac;
	private LookPicturesFragment fc;
	private int order;

	public RotationHelper(Activity ac, int order) {
		this.ac = ac;
		this.order = order;
	}

	public RotationHelper(LookPicturesFragment fc, int order) {
		this.fc = fc;
		this.order = order;
	}

	/**
	 * 以布局中心为轴从start转到end度
	 */
	public void applyFirstRotation(FrameLayout layout, float start, float end) {
		final float centerX = layout.getWidth() / 2.0f;
		final float centerY = layout.getHeight() / 2.0f;
		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, centerX, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// Each constructor sets only one of fc and ac. Checking fc first means a helper made with
		// an activity, whose fc stays null, passes ac with the same order.
		if (fc != null) {
			rotation.setAnimationListener(new DisplayNextView(fc, order));
		} else {
			rotation.setAnimationListener(new DisplayNextView(ac, order));
		}
		layout.startAnimation(rotation);
	}
}
