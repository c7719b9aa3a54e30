/*
 * ListView measured against a practically unlimited height, so it takes the full height of all its
 * rows inside the parent row.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在回复列表行内的子回复列表：按全部内容的高度测量，所有子回复都显示在父行里
 */
public class ReplyChildListView extends ListView {

	public ReplyChildListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits and exceeds any real layout, so
		// with AT_MOST the list measures to its whole content.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
