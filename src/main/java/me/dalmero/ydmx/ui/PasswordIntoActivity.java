/*
 * Shows a password-entry screen with no title bar that hosts a single password fragment in the
 * main_ll_password container. The fragment is given this activity's handler, and the activity
 * closes with a slide-down animation when that handler receives message 96. Every key event is
 * passed to the fragment first. Pressing Back instead returns to MainActivity, after resetting its
 * flag to 0 when that instance exists.
 */
package me.dalmero.ydmx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.fragment.PasswordFrgment;
import me.dalmero.ydmx.utils.WhisperHandler;

/**
 * 密码输入页面
 * 
 * @ClassName PasswordIntoActivity
 * 
 */
public class PasswordIntoActivity extends FragmentActivity {

	private FragmentManager mFragmentManager;
	/**
	 * 密码输入Fragment类
	 */
	private PasswordFrgment mPasswordFrgment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fun_password);
		mFragmentManager = getSupportFragmentManager();
		// The handler lets the fragment report back, and only message 96 closes this screen.
		mPasswordFrgment = PasswordFrgment.newInstance(mHandler, 3);
		addPWDFragment(mPasswordFrgment);
	}

	/**
	 * 加载密码输入fragment
	 * 
	 * @param passwordFrgment 密码输入Fragment
	 */
	private void addPWDFragment(PasswordFrgment passwordFrgment) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// The four animations are, in order: enter, exit, and the enter and exit used when the
		// back stack pops.
		ft.setCustomAnimations(R.anim.fragment_slide_top_enter, R.anim.fragment_slide_top_exit, R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit);
		ft.replace(R.id.main_ll_password, passwordFrgment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// The transaction goes on the back stack, so popping it slides the fragment out with the
		// bottom animations.
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * 消息处理Handler
	 */
	private WhisperHandler mHandler = new WhisperHandler(this) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 96:
				PasswordIntoActivity.this.finish();
				PasswordIntoActivity.this.overridePendingTransition(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit);
				break;
			}
		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The fragment sees the event before normal dispatch, and its return value is ignored.
		mPasswordFrgment.dispatchKeyEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (MainActivity.mainActivity != null)
				MainActivity.mainActivity.setFlag(0);
			Intent intent = new Intent(PasswordIntoActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		// False is returned for every key, including Back after it has been handled above.
		return false;
	}
}
