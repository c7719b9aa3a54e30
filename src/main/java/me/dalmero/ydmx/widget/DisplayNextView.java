/*
 * Listens for the end of an animation and then posts a SwapViews runnable to a view's queue.
 * SwapViews switches screens: order 1 goes through MainActivity.mContainer to jumpToSecond, and
 * order 4 goes through the fragment's fl_look to jumpToFirst. The constructor used decides which
 * reference is set, so order 1 needs the Activity constructor with a MainActivity, and order 4
 * needs the fragment constructor.
 */
package me.dalmero.ydmx.widget;

import android.app.Activity;
import android.view.animation.Animation;

import me.dalmero.ydmx.fragment.LookPicturesFragment;
import me.dalmero.ydmx.ui.MainActivity;

public class DisplayNextView implements Animation.AnimationListener {
	
	/**
	 * 当前视图索引
	 */
	int order;
	
	/**
	 * activity上下文
	 */
	Activity ac;
	
	/**
	 * 查看图片的Fragment
	 */
	LookPicturesFragment fc;
	
	Object obj;
	
	public DisplayNextView(Activity ac, int order) {
		this.ac = ac;
		this.order = order;
	}
	
	public DisplayNextView(LookPicturesFragment ac, int order) {
		this.fc = ac;
		this.order = order;
	}
	
	public void onAnimationStart(Animation animation) {
		
	}

	public void onAnimationEnd(Animation animation) {
		doSomethingOnEnd(order);
	}

	public void onAnimationRepeat(Animation animation) {
		
	}
	
	/**
	 * Posting defers the swap until after the animation callback has returned; any order other
	 * than 1 or 4 does nothing.
	 */
	public void doSomethingOnEnd(int _order) {
		switch (_order) {
		case 1:
			((MainActivity)ac).mContainer.post(new SwapViews());
			break;
		case 4:
			fc.fl_look.post(new SwapViews());
			break;
		default:
			break;
		}
	}

	private final class SwapViews implements Runnable {

		public void run() {
			switch (order) {
			case 1:
				((MainActivity)ac).jumpToSecond();
				break;
			case 4:
				fc.jumpToFirst();
			}
		}
	}
}
