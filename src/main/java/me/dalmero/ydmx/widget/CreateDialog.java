/*
 * Builds ready-made Dialog objects that share one window setup: 5/6 of the screen width (4/6 for
 * the list dialog), wrap-content height, a 0.3 dim behind, centred, and resize for the soft
 * keyboard. Most methods inflate R.layout.dialog_view, fill its msg text and wire the ok_sure and
 * ok_cancel buttons; a null cancel listener is replaced by one that just dismisses. Some methods
 * also set the window type to TYPE_SYSTEM_ALERT. No method calls show(), so the caller must show
 * the returned dialog.
 */
package me.dalmero.ydmx.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import me.dalmero.ydmx.R;

public class CreateDialog {
	
	/**
	 * The width is computed in integer maths, multiplying before dividing. On a 1080px-wide screen
	 * that gives 1080*5/6 = 5400/6 = 900px. msgId is a string resource id. The sure listener is
	 * attached exactly as given.
	 */
	public static Dialog crateDialogByDelBalloon(Context context, View contentView, int theme, final android.view.View.OnClickListener sureClickListener, android.view.View.OnClickListener cancelClickListener, int msgId) {
		// A theme of 0 selects the translucent no-title system theme; any other value is used as a
		// style resource id.
		final Dialog d = new Dialog(context, theme == 0 ? android.R.style.Theme_Translucent_NoTitleBar : theme);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6; 
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		// ORing keeps any flags the window already had and adds dimming on top of them.
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		// Writing the edited params back through setAttributes is what makes the window apply the
		// new size, dim and gravity.
		w.setAttributes(wlps);
		// The content view must be set before the findViewById calls below, since they look up ids
		// inside this layout.
		d.setContentView(R.layout.dialog_view);
		TextView tvMsg = (TextView) d.findViewById(R.id.msg);
		tvMsg.setText(msgId);
		// With no cancel listener, the cancel button only dismisses. The anonymous listener can
		// reach d because d is final.
		OnClickListener listener = cancelClickListener == null ? new OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		} : cancelClickListener;
		d.findViewById(R.id.ok_sure).setOnClickListener(sureClickListener);
		d.findViewById(R.id.ok_cancel).setOnClickListener(listener);
		return d;
	}
	
	/**
	 * Builds exactly the same dialog as crateDialogByDelBalloon.
	 */
	public static Dialog crateDialogByDelTopic(Context context, View contentView, int theme, final android.view.View.OnClickListener sureClickListener, android.view.View.OnClickListener cancelClickListener, int msgId) {
		final Dialog d = new Dialog(context, theme == 0 ? android.R.style.Theme_Translucent_NoTitleBar : theme);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6; 
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		w.setAttributes(wlps);
		d.setContentView(R.layout.dialog_view);
		TextView tvMsg = (TextView) d.findViewById(R.id.msg);
		tvMsg.setText(msgId);
		OnClickListener listener = cancelClickListener == null ? new OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		} : cancelClickListener;
		d.findViewById(R.id.ok_sure).setOnClickListener(sureClickListener);
		d.findViewById(R.id.ok_cancel).setOnClickListener(listener);
		return d;
	}

	/**
	 * Same as the shorter overload, but both buttons are relabelled from the string resource ids
	 * sureInfo and cancelInfo before the listeners are wired.
	 */
	public static Dialog crateDialogByDelTopic(Context context, View contentView, int theme,
	                                           final android.view.View.OnClickListener sureClickListener,
	                                           android.view.View.OnClickListener cancelClickListener,
	                                           int msgId, int sureInfo, int cancelInfo) {
		final Dialog d = new Dialog(context, theme == 0 ? android.R.style.Theme_Translucent_NoTitleBar : theme);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6;
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		w.setAttributes(wlps);
		d.setContentView(R.layout.dialog_view);
		Button btnOk = (Button) d.findViewById(R.id.ok_sure);
		Button btnCan = (Button) d.findViewById(R.id.ok_cancel);
		btnOk.setText(sureInfo);
		btnCan.setText(cancelInfo);
		TextView tvMsg = (TextView) d.findViewById(R.id.msg);
		tvMsg.setText(msgId);
		OnClickListener listener = cancelClickListener == null ? new OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		} : cancelClickListener;
		d.findViewById(R.id.ok_sure).setOnClickListener(sureClickListener);
		d.findViewById(R.id.ok_cancel).setOnClickListener(listener);
		return d;
	}
	
	/**
	 * Here the message is an HTML string, rendered through Html.fromHtml, rather than a resource
	 * id.
	 */
	public static Dialog crateDialogBySystemDialog(Context context, View contentView, int theme, final android.view.View.OnClickListener sureClickListener, android.view.View.OnClickListener cancelClickListener, String msgId) {
		final Dialog d = new Dialog(context, theme == 0 ? android.R.style.Theme_Translucent_NoTitleBar : theme);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6; 
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		w.setAttributes(wlps);
		// TYPE_SYSTEM_ALERT makes this a system-level window rather than one tied to an activity;
		// on Android that window type requires the overlay permission.
		w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		d.setContentView(R.layout.dialog_view);
		TextView tvMsg = (TextView) d.findViewById(R.id.msg);
		tvMsg.setText(Html.fromHtml(msgId));
		OnClickListener listener = cancelClickListener == null ? new OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		} : cancelClickListener;
		d.findViewById(R.id.ok_sure).setOnClickListener(sureClickListener);
		d.findViewById(R.id.ok_cancel).setOnClickListener(listener);
		return d;
	}
	
	/**
	 * Only sizes and styles the window and inflates dialog_download_view, with no listeners; the
	 * caller finds and drives that layout's views. A theme of 0 here means R.style.dialogStyle.
	 */
	public static Dialog crateDialogByDownLoad(Context context, View contentView, int theme) {
		final Dialog d = new Dialog(context, theme == 0 ? R.style.dialogStyle : theme);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6; 
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		w.setAttributes(wlps);
		w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		d.setContentView(R.layout.dialog_download_view);
		return d;
	}
	
	/**
	 * A single-button dialog: only btn_grade_ok is wired, so closing it is left to
	 * sureClickListener.
	 */
	public static Dialog crateDialogByForceUpgrade(Context context, View contentView, int theme, final android.view.View.OnClickListener sureClickListener) {
		final Dialog d = new Dialog(context, theme == 0 ? R.style.dialogStyle : theme);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6; 
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		w.setAttributes(wlps);
		w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		d.setContentView(R.layout.dialog_force_upgrad_view);
		d.findViewById(R.id.btn_grade_ok).setOnClickListener(sureClickListener);
		return d;
	}
	
	/**
	 * Checkbox variant. It labels both buttons and the checkbox from resource ids, forces
	 * dialog_check visible and forwards check changes to cbListener. Other methods using
	 * dialog_view leave dialog_check as the layout defines it.
	 */
	public static Dialog crateDialogHasCheckBox(Context context, View contentView, int theme, final android.view.View.OnClickListener sureClickListener, android.view.View.OnClickListener cancelClickListener, CompoundButton.OnCheckedChangeListener cbListener, int msgId, int cbmsg, int sureInfo, int cancelInfo) {
		final Dialog d = new Dialog(context, theme == 0 ? android.R.style.Theme_Translucent_NoTitleBar : theme);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6; 
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		w.setAttributes(wlps);
		w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		d.setContentView(R.layout.dialog_view);
		CheckBox cb = (CheckBox) d.findViewById(R.id.dialog_check);
		Button btnOK = (Button) d.findViewById(R.id.ok_sure);
		Button btnCancel = (Button) d.findViewById(R.id.ok_cancel);
		btnOK.setText(sureInfo);
		btnCancel.setText(cancelInfo);
		cb.setText(cbmsg);
		cb.setVisibility(View.VISIBLE);
		TextView tvMsg = (TextView) d.findViewById(R.id.msg);
		tvMsg.setText(msgId);
		OnClickListener listener = cancelClickListener == null ? new OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		} : cancelClickListener;
		d.findViewById(R.id.ok_sure).setOnClickListener(sureClickListener);
		d.findViewById(R.id.ok_cancel).setOnClickListener(listener);
		cb.setOnCheckedChangeListener(cbListener);
		return d;
	}

	/**
	 * Offers a list of page labels numbered 1 to pageNum. A pageNum of 0 gives an empty list; a
	 * negative value makes the array allocation throw.
	 */
	public static Dialog crateDialogHasList(Context context, int pageNum, AdapterView.OnItemClickListener listener) {
		// 主题，无边框
		final Dialog d = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		// This dialog is narrower: for a 1080px screen, 1080*4/6 = 720px.
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 6; 
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		w.setAttributes(wlps);
		w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		d.setContentView(R.layout.dialog_list);
		// Tapping outside the dialog cancels it; this is the only method here that enables that.
		d.setCanceledOnTouchOutside(true);
		ListView lv = (ListView) d.findViewById(R.id.dialog_list);
		String[] tmpI = new String[pageNum];
		for(int i=0; i<pageNum; ++i) {
			String resStr = context.getResources().getString(R.string.page_num);
			// i+1 + "" evaluates as (i+1) + "", so page_num is formatted with a string; for i = 2
			// the label gets "3".
			tmpI[i] = String.format(resStr, i+1 + "");
		}
		// Each row is inflated from dialog_list_item, and its text goes into the dialog_tv view.
		lv.setAdapter(new ArrayAdapter<String>(context, R.layout.dialog_list_item, R.id.dialog_tv, tmpI));
		// The click position is zero-based, so position 0 is page 1.
		lv.setOnItemClickListener(listener);
		return d;
	}

	/**
	 * Same layout as the other crateDialogByForceUpgrade, but download_title is filled with the
	 * user_not_send format string applied to str.
	 */
	public static Dialog crateDialogByForceUpgrade(Context context, View contentView, int theme, final android.view.View.OnClickListener sureClickListener, String str) {
		final Dialog d = new Dialog(context, theme == 0 ? R.style.dialogStyle : theme);
		Window w = d.getWindow();
		WindowManager.LayoutParams wlps = w.getAttributes();
		wlps.width = context.getResources().getDisplayMetrics().widthPixels * 5 / 6; 
		wlps.height = LayoutParams.WRAP_CONTENT;
		wlps.dimAmount = 0.3f;
		wlps.flags = wlps.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wlps.softInputMode = wlps.softInputMode | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
		wlps.gravity = Gravity.CENTER;
		w.setAttributes(wlps);
		w.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		d.setContentView(R.layout.dialog_force_upgrad_view);
		TextView tvMsg = (TextView) d.findViewById(R.id.download_title);
		String resStr = context.getResources().getString(R.string.user_not_send);
		tvMsg.setText(String.format(resStr, str));
		d.findViewById(R.id.btn_grade_ok).setOnClickListener(sureClickListener);
		return d;
	}
}
