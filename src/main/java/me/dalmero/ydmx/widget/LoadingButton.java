/*
 * Shows a text label beside a progress bar, inflated into this LinearLayout. The attribute
 * constructor sets the first label from the LoadingBtnStyle attributes. setStatusLoading shows the
 * bar and setStatusWait hides it; both also update the label.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.dalmero.ydmx.R;

public class LoadingButton extends LinearLayout {
	private TextView tv;
	private ProgressBar pb;

	/**
	 * Inflates no layout, so tv and pb stay null and every setter does nothing.
	 */
	public LoadingButton(Context context) {
		super(context);
	}

	public LoadingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 加载视图布局文件
		View view = LayoutInflater.from(context).inflate(R.layout.widget_loading_btn_view, null);
		tv = (TextView) view.findViewById(R.id.loading_btn_tv);
		pb = (ProgressBar) view.findViewById(R.id.loading_btn_pb);
		// 把自定义组合控件的布局文件加入该类
		this.addView(view);

		// TypedArray主要用于存放一些列的值
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingBtnStyle);
		int indexCount = a.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			// getIndex returns the styleable index, so 0 is the first attribute declared in
			// LoadingBtnStyle.
			case 0:
				String myText = a.getString(attr);
				setTvText(myText);
				break;
			}
		}
		// 最后记得将TypedArray对象进行资源回收
		a.recycle();
	}

	public void setStatusLoading(Object status) {
		if (pb != null) {
			pb.setVisibility(View.VISIBLE);
		}
		setTvText(status);
	}

	public void setStatusWait(Object status) {
		if (pb != null) {
			pb.setVisibility(View.GONE);
		}
		setTvText(status);
	}

	private void setTvText(Object c) {
		if (tv != null) {
			String titleStr = "";
			// A String is used as given; any other non-null value is cast to Integer as a string
			// resource id, and null clears the label.
			if (c instanceof String) {
				titleStr = c.toString();
			} else if (c != null) {
				Integer integer = (Integer) c;
				titleStr = getResources().getString(integer);
			}
			tv.setText(titleStr);
		}
	}

}
