/*
 * Shows a four-page guide in a ViewPager. onCreate inflates every page once into pages and looks
 * up each page's dot into cursors at the same index. The adapter hands those same views to the
 * pager, and each page change repaints the dots. A guide_btn click saves a preference flag, opens
 * MainActivity and finishes.
 */
package me.dalmero.ydmx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperActivity;
import me.dalmero.ydmx.utils.SharedPreferencesTools;

/**
 * 首次启动的引导页：四页，翻到的页点亮对应的圆点，点guide_btn记下已看过并进入主界面
 */
public class GuideActivity extends WhisperActivity implements ViewPager.OnPageChangeListener {
	private View[] pages;
	private ImageView[] cursors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleLlInVisible();
		setContentView(R.layout.activity_guide);
		// Both arrays must keep the same length. The loop indexes cursorIds by page index, and
		// onPageSelected lights the dots by page position.
		int[] pageIds = { R.layout.guide_view1, R.layout.guide_view2, R.layout.guide_view3, R.layout.guide_view4 };
		int[] cursorIds = { R.id.guide_cursor0, R.id.guide_cursor1, R.id.guide_cursor2, R.id.guide_cursor3 };
		pages = new View[pageIds.length];
		cursors = new ImageView[cursorIds.length];
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < pageIds.length; i++) {
			pages[i] = inflater.inflate(pageIds[i], null);
			View btn = pages[i].findViewById(R.id.guide_btn);
			// Pages whose layout has no guide_btn get no listener.
			if (btn != null) {
				btn.setOnClickListener(this);
			}
			cursors[i] = (ImageView) findViewById(cursorIds[i]);
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(this);
		// The listener fires only on a page change, so the first dot is lit by hand here. This
		// needs cursors filled by the loop above.
		onPageSelected(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.guide_btn) {
			SharedPreferencesTools.getInstance(this).saveBooleanKeyValue(true, "siyu_guide14");
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
			// Finishing takes the guide off the back stack, so Back from the main screen does not
			// return to it.
			finish();
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < cursors.length; i++) {
			cursors[i].setImageResource(i == position ? R.drawable.img_sences_dot_pressed : R.drawable.img_sences_dot_un);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private class GuidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The pre-inflated view is reused every time. It serves as both the page and its key,
			// which isViewFromObject compares by identity.
			container.addView(pages[position]);
			return pages[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
