/*
 * Base screen shared by the app's activities. It installs a common title layout, and subclasses
 * fill its content area through addView. It also offers helpers for the titles, the right button,
 * the background and a reused toast. The back title button and a first back key press both finish
 * the screen with a slide-right transition, returning RESULT_OK for the chat, friend list and
 * notice screens. A receiver registered in onCreate and unregistered in onDestroy watches for the
 * home key; when a password is stored it sets SiyuConstants.isNeedPWD, which
 * WhisperPasswordActivity checks on resume. Analytics sessions follow onResume and onPause.
 */
package me.dalmero.ydmx;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.ui.MyChatActivity;
import me.dalmero.ydmx.ui.MyFriendListActivity;
import me.dalmero.ydmx.ui.MyNoticeActivity;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.WhisperLog;

public class WhisperActivity extends FragmentActivity implements View.OnClickListener {
	protected ImageButton btn_back;
	protected Button btn_right;
	private Toast toast;
	protected LinearLayout ll_title, ll_content, ll_main;
	private TextView tv_big_title, tv_small_title;
	private HomeKeyEventBroadCastReceiver homePressReceiver;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// The thread policy only logs disk and network access, while the VM policy kills the
			// process when an SQLite object is leaked. Both apply only on API levels above 9.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog()
						.build());
				StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
			}
			super.onCreate(savedInstanceState);

			// Must come before setContentView, because requesting a window feature after content
			// is set throws.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.title);

			// Needs the title layout already set, since every view lookup in initUi searches it.
			initUi();

			// 注册home键的
			homePressReceiver = new HomeKeyEventBroadCastReceiver();
			// The system sends this broadcast when system dialogs close, including on the home
			// key, and the receiver tells the cases apart by its reason extra.
			IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			registerReceiver(homePressReceiver, homeFilter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUi() {
		btn_back = (ImageButton) findViewById(R.id.title_back);
		btn_back.setOnClickListener(this);
		tv_big_title = (TextView) findViewById(R.id.title_big);
		tv_small_title = (TextView) findViewById(R.id.title_small);
		btn_right = (Button) findViewById(R.id.title_send);
		ll_content = (LinearLayout) findViewById(R.id.title_add_ll);
		ll_title = (LinearLayout) findViewById(R.id.title_ll);
		ll_main = (LinearLayout) findViewById(R.id.main_ll_list);
		
	}

	/**
	 * Subclasses place their screen body into the title layout's content container, stretched to
	 * fill it.
	 */
	public void addView(View v) {
		if (ll_content != null) {
			ll_content.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * -1 is a sentinel meaning a transparent color; any other value is taken as a drawable
	 * resource id.
	 */
	public void setBackground(int i) {
		if (i == -1) {
			ll_content.setBackgroundColor(getResources().getColor(R.color.transparent));
		} else {
			ll_content.setBackgroundResource(i);
		}
	}

	public void setTitleLlInVisible() {
		if (ll_title != null) {
			ll_title.setVisibility(View.GONE);
		}
	}

	/**
	 * Each argument is either a String used as is or an Integer string resource id; any other type
	 * fails the cast.
	 */
	public void setTitle(Object big_title_id, Object small_title_id) {
		if (tv_big_title != null) {
			String title_str;
			if (big_title_id instanceof String) {
				title_str = big_title_id.toString();
			} else {
				Integer id = (Integer) big_title_id;
				title_str = getResources().getString(id.intValue());
			}
			tv_big_title.setText(title_str);
		}
		if (tv_small_title != null) {
			String title_str;
			if (small_title_id instanceof String) {
				title_str = small_title_id.toString();
			} else {
				Integer id = (Integer) small_title_id;
				title_str = getResources().getString(id.intValue());
			}
			tv_small_title.setText(title_str);
		}
	}

	/**
	 * Makes the right title button visible; -1 keeps its current text, and the given listener
	 * replaces any earlier one.
	 */
	public void setRightBtnShow(int btn_txt_id, View.OnClickListener listener) {
		if (btn_right != null) {
			btn_right.setVisibility(View.VISIBLE);
			if (btn_txt_id != -1) {
				btn_right.setText(btn_txt_id);
			}
			btn_right.setOnClickListener(listener);
		}
	}

	@Override
	protected void onPause() {
		try {
			super.onPause();
			// Analytics session tracking is paired, pausing here and resuming in onResume, for
			// every activity that extends this base.
			MobclickAgent.onPause(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			MobclickAgent.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 当按下title
	@Override
	public void onClick(View v) {
		// Only the back title button is handled. The three listed screens report RESULT_OK to
		// their caller, while all others finish with no result set. The slide-right transition is
		// requested right after finish so it applies to this exit.
		if (v.getId() == R.id.title_back) {
			// 启动不同的回退方式
			if (this instanceof MyChatActivity || this instanceof MyFriendListActivity || this instanceof MyNoticeActivity) {
				setResult(RESULT_OK);
			}
			finish();
			overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press goes through the title back handler, so a held
		// key does not repeat it; MainActivity keeps default handling. The event is still passed
		// on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !(this instanceof MainActivity)) {
			onClick(btn_back);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reuses one Toast so quick calls replace the shown text instead of queueing several toasts;
	 * the application context keeps it from holding this activity.
	 */
	public void showTost(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * Turns a home key press into a request for the password screen.
	 */
	class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
		static final String SYSTEM_RECENT_APPS = "recentapps";
		static final String SYSTEM_REASON = "reason";
		static final String SYSTEM_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				if (reason != null) {
					// Only the home key reason counts; recent apps and other reasons leave the
					// flag alone. The flag is set only when a stored password is non-empty, and
					// nothing here clears it.
					if (reason.equals(SYSTEM_HOME_KEY)) {
						// 表示按了home键,程序到了后台
						ConfigOperate mConfigOperate = ConfigOperate.getInstance(WhisperActivity.this, "whisper_db");
						ConfigTable mTable = new ConfigTable();
						String pwd = mConfigOperate.getValueByKey(mTable.getSIYU_PASSWORD());
						if (!TextUtils.isEmpty(pwd)) {
							SiyuConstants.isNeedPWD = true;
						}
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering throws if registration never completed, for example when onCreate failed
		// before it; the error is only logged.
		super.onDestroy();
		if (homePressReceiver != null) {
			try {
				unregisterReceiver(homePressReceiver);
			} catch (Exception e) {
				WhisperLog.e(WhisperActivity.class.getSimpleName(), "unregisterReceiver homePressReceiver failure :" + e.getCause());
			}
		}
	}
}
