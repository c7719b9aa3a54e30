/*
 * Lets the user switch push notifications for chat messages and for comment replies on or off,
 * using two toggles. Each toggle's state is saved in the config table under its own key. On
 * leaving, either by the title back button or the Back key, two PushDerailTime threads start with
 * the chosen states and this activity's handler. The handler then finishes the screen on message 0
 * or shows an error toast on message 1. A missing stored value counts as enabled.
 */
package me.dalmero.ydmx.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.service.PushDerailTime;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

/**
 * 推送消息设置页面
 * 
 * @ClassName PushMessageActivity
 * 
 */
public class PushMessageActivity extends WhisperPasswordActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * tb_chat maps to the SIYU_MESSAGE key and tb_comment maps to SIYU_REPLY.
     */
    private ToggleButton tb_chat, tb_comment;
    /**
     * These cache the stored strings. Empty means no config row exists yet, so the first toggle
     * change must insert rather than update.
     */
    private String message,  reply;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载页面布局
        View view = (LayoutInflater.from(this)).inflate(R.layout.activity_setting_pushmessage, null);
        addView(view);
        setTitle(R.string.pushmessage, R.string.pushmessage_en);
        btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onback();
			}
		});
        
        tb_chat = (ToggleButton) view.findViewById(R.id.userinfo_selectchat);
        tb_comment = (ToggleButton) view.findViewById(R.id.userinfo_selectcomment);
        
        // The listeners are attached before the setChecked calls below. If those calls change a
        // toggle's state, onCheckedChanged runs and writes that value back to config.
        tb_chat.setOnCheckedChangeListener(this);
        tb_comment.setOnCheckedChangeListener(this);
        
        ConfigOperate mConfigOperate=ConfigOperate.getInstance(this,SiyuTools.getDB(this));
        message=mConfigOperate.getValueByKey(new ConfigTable().getSIYU_MESSAGE());
		reply=mConfigOperate.getValueByKey(new ConfigTable().getSIYU_REPLY());

		// An empty value defaults to on, "true" means on, and any other text means off.
		if (TextUtils.isEmpty(message)) {
			tb_chat.setChecked(true);
		} else if(message.equals("true")){
			tb_chat.setChecked(true);
		}else{
			tb_chat.setChecked(false);
		}
		// The reply toggle follows the same three-way rule as the chat toggle.
		if (TextUtils.isEmpty(reply)) {
			tb_comment.setChecked(true);
		} else if(reply.equals("true")){
			tb_comment.setChecked(true);
		}else{
			tb_comment.setChecked(false);
		}

        
        
    }
    
    /**
     * 消息处理Handler
     */
    private WhisperHandler mHandler = new WhisperHandler(this) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 finishes the screen with a slide-right animation. Message 1 only shows
                // an error toast, and the screen stays open.
                case 0:
                    finish();
                    overridePendingTransition(
                            R.anim.fragment_slide_right_enter,
                            R.anim.fragment_slide_right_exit);
                    break;
                case 1:
                    Toast.makeText(PushMessageActivity.this,R.string.operation_error, Toast.LENGTH_LONG).show();
                	break;
            }
        }
    };
    
    /**
     * Starts both threads without waiting, so the handler may receive a message from each. If both
     * send 0, finish is called twice.
     */
    private void onback() {
    	// act is 1 when a toggle is on and 0 when it is off. It is used first with type 0 for
    	// comments and then with type 1 for chat.
    	int act=0;
        if (tb_comment.isChecked()) {
        	act=1;
        } 
        PushDerailTime pdt2 = new PushDerailTime(0, act, mHandler, this);
		pdt2.start();
		// act is reassigned in both branches, so the comment value cannot carry over into the chat
		// thread.
		if (tb_chat.isChecked()) {
        	act=1;
        } else {
        	act=0;
        }
        PushDerailTime pdt1 = new PushDerailTime(1, act, mHandler, this);
		pdt1.start();
    }
    	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ConfigOperate mConfigOperate=ConfigOperate.getInstance(this,SiyuTools.getDB(this));
		switch (buttonView.getId()) {
		case R.id.userinfo_selectchat:
			if (TextUtils.isEmpty(message)) {
				// The value is stored as the text "true" or "false", which matches the check made
				// in onCreate.
				mConfigOperate.insert(new ConfigTable().getSIYU_MESSAGE(), ""+isChecked);
				message = "" + isChecked; // stored now: the next change updates the row (key is UNIQUE)
			} else {
				mConfigOperate.updateValueByKey(new ConfigTable().getSIYU_MESSAGE(), ""+isChecked);
			}
			break;
		case R.id.userinfo_selectcomment:
			if (TextUtils.isEmpty(reply)) {
				mConfigOperate.insert(new ConfigTable().getSIYU_REPLY(), ""+isChecked);
				// This mirrors the message handling above, so later changes to the reply toggle
				// update the existing row.
				reply = "" + isChecked;
			} else {
				mConfigOperate.updateValueByKey(new ConfigTable().getSIYU_REPLY(), ""+isChecked);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back starts the save threads and is then still passed to the superclass handler.
			onback();
		} 
		return super.onKeyDown(keyCode, event);

	}

}
