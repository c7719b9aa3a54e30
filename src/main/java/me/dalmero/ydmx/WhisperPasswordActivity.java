/*
 * Activities extending this base reopen the password screen on every resume while the shared
 * isNeedPWD flag is set, passing home=true and a slide-from-top transition.
 */
package me.dalmero.ydmx;

import android.content.Intent;

import me.dalmero.ydmx.ui.PasswordIntoActivity;
import me.dalmero.ydmx.utils.SiyuConstants;

public class WhisperPasswordActivity extends WhisperActivity {
	@Override
	protected void onResume() {
		super.onResume();
		if (SiyuConstants.isNeedPWD) {
			Intent intent = new Intent(this, PasswordIntoActivity.class);
			intent.putExtra("home", true);
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_top_enter, R.anim.fragment_slide_top_exit);
		}
	}
}
