/*
 * Shows the fixed service agreement. It inflates the protocol layout, hands it to the base
 * activity through addView, sets a two-language title and fills the text field from a string
 * resource.
 */
package me.dalmero.ydmx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;

/**
 * 服务协议（从关于页打开，只读）
 */
public class ServiceAgreementActivity extends WhisperPasswordActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_protocol, null);
		addView(view);
		setTitle(R.string.protocol, R.string.protocol_en);
		((TextView) view.findViewById(R.id.protocol_et)).setText(R.string.protocol_content);
	}
}
