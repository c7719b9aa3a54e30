/*
 * ScrollView that, after each scroll change, tells a listener whether it has reached the bottom,
 * the top or somewhere between; getView must be called once the child exists, because no callback
 * fires while the stored content view is null.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 瀑布流滚动视图：滚动到底部、顶部或中间时通知监听者
 */
public class LazyScrollView extends ScrollView {

	/**
	 * 滚动位置回调
	 */
	public interface OnScrollListener {
		void onBottom();

		void onTop();

		void onScroll();
	}

	// 滚动的内容视图
	private View view;
	private OnScrollListener onScrollListener;

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 取得内容视图，之后才会回调
	 */
	public void getView() {
		view = getChildAt(0);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (view == null || onScrollListener == null) {
			return;
		}
		// Bottom is tested first, so content no taller than the viewport reports onBottom even at
		// t 0. Example: content 2000, height 800, t 1200 counts as bottom.
		if (view.getMeasuredHeight() <= t + getHeight()) {
			onScrollListener.onBottom();
		} else if (t == 0) {
			onScrollListener.onTop();
		} else {
			onScrollListener.onScroll();
		}
	}
}
