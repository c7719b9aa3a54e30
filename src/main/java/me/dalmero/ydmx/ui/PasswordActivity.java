/*
 * Hosts a PasswordFrgment that either turns on the password lock or changes the password, chosen
 * by the intent extra "password". The extra is 1 by default and 2 for a change. The fragment gets
 * this activity's handler. A message with what 0 shows the matching success toast and closes the
 * activity. Every key event is also handed to the fragment.
 */
package me.dalmero.ydmx.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperActivity;
import me.dalmero.ydmx.fragment.PasswordFrgment;
import me.dalmero.ydmx.utils.WhisperHandler;

/**
 * 
 *密码锁开启，修改密码
 * 
 */
public class PasswordActivity extends WhisperActivity {

	// FragmentManager管理类
	protected FragmentManager mFragmentManager;

	private PasswordFrgment mPasswordFrgment;
	private int index;
	private WhisperHandler mHandler = new WhisperHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Index 2 is the change flow. Any other value uses the password-set message.
				if (index == 2) {
					Toast.makeText(PasswordActivity.this, R.string.password_change_success, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(PasswordActivity.this, R.string.password_content_success, Toast.LENGTH_SHORT).show();
				}
				finish();
				break;
			default:
				break;
			}
		}

	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(PasswordActivity.this).inflate(R.layout.activity_password, null);
		addView(view);
		// A missing extra falls back to 1. Values other than 1 and 2 set no title.
		index = getIntent().getIntExtra("password", 1);
		if (index == 1) {
			setTitle(R.string.password_lock, R.string.password_lock_en);
		} else if (index == 2) {
			setTitle(R.string.modify_password, R.string.modify_password_en);
			TextView tv = (TextView) view.findViewById(R.id.password_content);
			tv.setText(R.string.password_content_tv);
		}
		mFragmentManager = getSupportFragmentManager();
		mPasswordFrgment = PasswordFrgment.newInstance(mHandler, index);
		addFragment(mPasswordFrgment);

	}

	// 分发按键事件
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The fragment sees every key event first. Its result is ignored and normal dispatch
		// always runs.
		mPasswordFrgment.dispatchKeyEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Replaces the container's content with the fragment, using slide animations, and adds it to
	 * the back stack.
	 */
	private void addFragment(PasswordFrgment fragment) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_top_enter, R.anim.fragment_slide_top_exit, R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_bottom_exit);
		ft.replace(R.id.main_ll_password, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}
}
