/*
 * ListView that, on each touch-down it intercepts, swaps the row selector drawable to match where
 * the touched row sits, so the pressed highlight follows the rounded corners of the list.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import me.dalmero.ydmx.R;

/**
 * 圆角列表：按下的行按位置（首行、末行、中间、唯一一行）换用不同圆角的选择背景
 */
public class CornerListView extends ListView {

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && getAdapter() != null) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION) {
				// last counts every adapter row; in a one-row list, position 0 equals last and
				// takes the fully rounded shape.
				int last = getAdapter().getCount() - 1;
				if (position == 0 && position == last) {
					setSelector(R.drawable.corner_round);
				} else if (position == 0) {
					setSelector(R.drawable.corner_round_top);
				} else if (position == last) {
					setSelector(R.drawable.corner_round_bottom);
				} else {
					setSelector(R.drawable.corner_shape);
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
