package me.dalmero.ydmx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.WhisperHandler;

/**
 * 4位数字密码锁输入。
 * 
 * Modes: 1 sets the password (entered twice), 2 changes it (old one first, then the new one
 * twice), 0 and 3 check it. On success it sends 0 (modes 1, 2), 97 (mode 0, MainActivity opens
 * the personal centre) or 96 (mode 3, PasswordIntoActivity closes). The password is kept in
 * whisper_db under ConfigTable.getSIYU_PASSWORD(). Digits go into the focused box et1..et4 (soft
 * keyboard or key events); MainActivity forwards no key events, so the boxes take them
 * themselves. The forwarded key events only serve DEL on an empty box.
 */
@SuppressLint("ValidFragment")
public class PasswordFrgment extends Fragment implements TextWatcher {
	private WhisperHandler mHandler;
	private int mode;
	protected Context mContext;
	private TextView tv_tips;
	private EditText[] ets;
	// 设置/修改时第一次输入的新密码
	private String firstPwd;
	// 修改密码时旧密码已验证
	private boolean oldChecked;
	// 连续输错的次数
	private int errorCount;

	public PasswordFrgment() {
	}

	public PasswordFrgment(WhisperHandler mHandler, int mode) {
		this.mHandler = mHandler;
		this.mode = mode;
	}

	public static PasswordFrgment newInstance(WhisperHandler handler, int mode) {
		return new PasswordFrgment(handler, mode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_password, null);
		tv_tips = (TextView) view.findViewById(R.id.password_tv);
		ets = new EditText[] { (EditText) view.findViewById(R.id.et1), (EditText) view.findViewById(R.id.et2),
				(EditText) view.findViewById(R.id.et3), (EditText) view.findViewById(R.id.et4) };
		for (EditText et : ets) {
			et.addTextChangedListener(this);
		}
		if (mode == 1) {
			tv_tips.setText(R.string.password_content);
		} else if (mode == 2) {
			tv_tips.setText(R.string.password_change);
		} else {
			tv_tips.setText(R.string.password_into);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		ets[0].requestFocus();
		// 延迟弹出软键盘，等窗口获得焦点
		ets[0].postDelayed(new Runnable() {
			@Override
			public void run() {
				if (ets != null) {
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(ets[0], 0);
				}
			}
		}, 200);
	}

	@Override
	public void onPause() {
		super.onPause();
		hideSoftInput();
	}

	@Override
	public void onDestroyView() {
		ets = null;
		super.onDestroyView();
	}

	/**
	 * DEL in an empty box clears the box before it and moves there. Other keys are left to the
	 * focused box.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (ets == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
			return false;
		}
		for (int i = 1; i < ets.length; i++) {
			if (ets[i].isFocused() && ets[i].length() == 0) {
				ets[i - 1].setText("");
				ets[i - 1].requestFocus();
				return true;
			}
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * A filled box moves the focus to the first empty one. When all four are filled the entry is
	 * checked and the boxes are cleared.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0 || ets == null) {
			return;
		}
		StringBuilder pwd = new StringBuilder();
		for (EditText et : ets) {
			if (et.length() == 0) {
				et.requestFocus();
				return;
			}
			pwd.append(et.getText());
		}
		for (EditText et : ets) {
			et.setText("");
		}
		ets[0].requestFocus();
		checkInput(pwd.toString());
	}

	private void checkInput(String pwd) {
		if (mode == 1 || (mode == 2 && oldChecked)) {
			setNewPassword(pwd);
		} else if (pwd.equals(getPassword())) {
			errorCount = 0;
			if (mode == 2) {
				oldChecked = true;
				tv_tips.setText(R.string.password_content1);
			} else {
				SiyuConstants.isNeedPWD = false;
				hideSoftInput();
				mHandler.sendEmptyMessage(mode == 0 ? 97 : 96);
			}
		} else {
			errorCount++;
			tv_tips.setText(errorCount >= 5 ? R.string.password_into_error5 : R.string.password_into_error);
		}
	}

	/**
	 * 新密码输两次，一致才保存
	 */
	private void setNewPassword(String pwd) {
		if (firstPwd == null) {
			firstPwd = pwd;
			tv_tips.setText(R.string.password_content2);
		} else if (firstPwd.equals(pwd)) {
			ConfigOperate mConfigOperate = ConfigOperate.getInstance(mContext, "whisper_db");
			String key = new ConfigTable().getSIYU_PASSWORD();
			if (TextUtils.isEmpty(mConfigOperate.getValueByKey(key))) {
				mConfigOperate.insert(key, pwd);
			} else {
				mConfigOperate.updateValueByKey(key, pwd);
			}
			hideSoftInput();
			mHandler.sendEmptyMessage(0);
		} else {
			firstPwd = null;
			tv_tips.setText(R.string.password_content_error);
		}
	}

	private String getPassword() {
		return ConfigOperate.getInstance(mContext, "whisper_db").getValueByKey(new ConfigTable().getSIYU_PASSWORD());
	}

	private void hideSoftInput() {
		View view = getView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
