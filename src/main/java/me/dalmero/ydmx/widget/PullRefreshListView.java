/*
 * ListView with a hidden first header row that is revealed by dragging down from the top and
 * starts a refresh when released far enough. onTouchEvent runs a state machine over DONE,
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING and moves the header by changing its top
 * padding. changeHeaderViewByState redraws the arrow, spinner and text for the current state.
 * REFRESHING holds until the caller calls onRefreshComplete, which hides the header again.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.dalmero.ydmx.R;

/**
 * 下拉刷新列表
 * 
 * The refresh header is always the first header row (position 0), so callers read items through
 * parent.getAdapter(). Pulling does nothing until a refresh listener is set. Scrolling is tracked
 * with getFirstVisiblePosition(), so setOnScrollListener stays free for callers.
 */
public class PullRefreshListView extends ListView {

	/**
	 * 下拉刷新回调
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	// 手指移动距离与header位移的比例
	private static final int RATIO = 3;

	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	private View headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private int headContentHeight;

	private int state = DONE;
	/**
	 * True once a drag start Y has been recorded for the current gesture; cleared on up or cancel.
	 */
	private boolean isRecored;
	private int startY;
	private OnRefreshListener refreshListener;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.listview_refresh_header, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		// The header is measured by hand because it is not yet in a layout, and its height is
		// needed to hide it with negative padding.
		measureView(headView);
		headContentHeight = headView.getMeasuredHeight();
		// 负的上边距把header藏在列表顶部之上
		headView.setPadding(0, -headContentHeight, 0, 0);
		// Added as not selectable, so taps on the header produce no item click.
		addHeaderView(headView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 刷新完成，隐藏header
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeaderViewByState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshListener != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getFirstVisiblePosition() == 0 && !isRecored) {
					isRecored = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Releasing short of the threshold hides the header; releasing past it keeps the
				// header shown and fires onRefresh.
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeaderViewByState();
				} else if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					changeHeaderViewByState();
					refreshListener.onRefresh();
				}
				isRecored = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// A drag that began below the top starts counting from the point where the list
				// reaches position 0.
				if (!isRecored && getFirstVisiblePosition() == 0) {
					isRecored = true;
					startY = tempY;
				}
				if (state != REFRESHING && isRecored) {
					// Example: with an 80px header, a 300px drag gives offset 100, which is at
					// least 80, so the state becomes RELEASE_TO_REFRESH and the top padding is 100
					// - 80 = 20.
					int offset = (tempY - startY) / RATIO;
					if (state == RELEASE_TO_REFRESH) {
						// Keeps the list on its first row while the header is being pulled.
						setSelection(0);
						if (offset <= 0) {
							state = DONE;
							changeHeaderViewByState();
						} else if (offset < headContentHeight) {
							state = PULL_TO_REFRESH;
							changeHeaderViewByState();
						}
					} else if (state == PULL_TO_REFRESH) {
						setSelection(0);
						if (offset <= 0) {
							state = DONE;
							changeHeaderViewByState();
						} else if (offset >= headContentHeight) {
							state = RELEASE_TO_REFRESH;
							changeHeaderViewByState();
						}
					} else if (offset > 0) {
						state = PULL_TO_REFRESH;
						changeHeaderViewByState();
					}
					if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
						headView.setPadding(0, offset - headContentHeight, 0, 0);
					}
				}
				break;
			default:
				break;
			}
		}
		// The base class still receives every event, so normal scrolling keeps working alongside
		// the pull logic.
		return super.onTouchEvent(event);
	}

	private void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			arrowImageView.setRotation(180);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.release_refresh_txt);
			break;
		case PULL_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			arrowImageView.setRotation(0);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.pull_refresh_txt);
			break;
		case REFRESHING:
			// Zero padding shows the whole header while refreshing.
			headView.setPadding(0, 0, 0, 0);
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextView.setText(R.string.update_now_txt);
			break;
		default:
			headView.setPadding(0, -headContentHeight, 0, 0);
			arrowImageView.setVisibility(View.VISIBLE);
			arrowImageView.setRotation(0);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.pull_refresh_txt);
			break;
		}
	}

	/**
	 * 在header加入列表前测量它的高度
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width is measured with no parent limit; height is too, unless the layout params give a
		// fixed height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
