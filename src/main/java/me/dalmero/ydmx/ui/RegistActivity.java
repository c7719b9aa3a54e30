/*
 * Collects a nickname and sex to finish creating an account, then sends the request from a
 * background thread. The "type" extra picks the request: 2 sends a third-party login request, and
 * anything else sends a registration request carrying the hashed and encrypted "passwd" extra. The
 * thread reports through mHandler: 2 means success and carries the response, 3 means a failure
 * code or exception, and 4 means a transport or parse problem. On 2 the handler logs in through
 * SiyuTools, optionally opens the list screen chosen by "loginflag", and finishes. The back button
 * asks for confirmation before returning to LoginSelectActivity.
 */
package me.dalmero.ydmx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tencent.tauth.Tencent;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatRegister;
import me.dalmero.ydmx.network.protocol.easechat.ReqThirdPartyLogin;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatRegister;
import me.dalmero.ydmx.network.protocol.easechat.RspThirdPartyLogin;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.DesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.widget.CreateDialog;

/**
 * 注册用户信息页面
 * 
 * @ClassName RegistActivity
 * 
 */
public class RegistActivity extends WhisperPasswordActivity implements CompoundButton.OnCheckedChangeListener, TextWatcher {

    private EditText ed_id;
    private ToggleButton tb_sex;
    private TextView tv_sex;
    private Dialog mDialog;
    private ProgressBar pb;
    private InputMethodManager imm;
	/**
	 * username is set by the worker thread and later read by the handler on success.
	 */
	private byte[] username;
	/**
	 * pwdByte is set only on the registration path, so it stays null for type 2 and the handler
	 * then passes an empty password.
	 */
	private byte[] pwdByte;
	private static String EASECHAT_USER_INFO_DES_KEY = "CHANGEME";
    private ISiyuHttpSocket mSocketTools;
    private Socket sock;
    /**
     * loginFlag selects the screen opened after success: 1 opens the balloon list, 2 opens the
     * chat list, and any other value opens nothing.
     */
    private int loginFlag = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载页面布局
        View view = (LayoutInflater.from(this)).inflate(R.layout.activity_regist, null);
        addView(view);
        setTitle(R.string.userinfo, R.string.userinfo_en);
        setRightBtnShow(-1, this);
        
        loginFlag = getIntent().getIntExtra("loginflag", 0);
        
        tb_sex = (ToggleButton) view.findViewById(R.id.regist_selectsex);
        tb_sex.setOnCheckedChangeListener(this);
        
        tv_sex = (TextView) view.findViewById(R.id.regist_mysex);
        
        ed_id = (EditText) view.findViewById(R.id.regist_ed_id);
        ed_id.addTextChangedListener(this);
        
        pb = (ProgressBar)view.findViewById(R.id.login_loading_pb);
        
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown after a 700 ms delay on a new Handler rather than right away.
        showSoftInput(ed_id);
    }
    
    
    private void showSoftInput(final EditText editText) {
		// 显示软键盘
		new Handler().postDelayed(new Runnable() {
			public void run() {
				editText.requestFocus();
				imm.showSoftInput(editText, 0);
			}
		}, 700);
	}
    
    /**
	 * 消息处理Handler
	 */
	WhisperHandler mHandler = new WhisperHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message, successful or not, first hides the progress bar and re-enables the
			// send button.
			pb.setVisibility(View.GONE);
			btn_right.setEnabled(true);
			btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
			btn_right.setTextColor(getResources().getColor(R.color.white));
			switch (msg.what) {
			case 2:
				Toast.makeText(RegistActivity.this, R.string.registersuccess, Toast.LENGTH_SHORT).show();
				String uid;
				String auth;
				String nick;
				// The cast must match the request the thread sent for the same "type" extra.
				if (getIntent().getIntExtra("type", 0) == 2) {
					RspThirdPartyLogin rsp = (RspThirdPartyLogin) msg.obj;
					uid = "" + rsp.uid;
					auth = new String(rsp.auth);
					nick = new String(rsp.nick);
				} else {
					RspEaseChatRegister rsp = (RspEaseChatRegister) msg.obj;
					uid = "" + rsp.uid;
					auth = new String(rsp.auth);
					nick = new String(rsp.nick);
				}
				String tmp = "";
				if (pwdByte != null) {
					// The encrypted bytes are turned into a string with
					// SiyuTools.VERIFIER_CHARSET.
					tmp = new String(pwdByte, SiyuTools.VERIFIER_CHARSET);
				}
				// Checked sex becomes ONE and unchecked becomes ZERO. The "type" extra falls back
				// to 1 here, while the other reads in this class fall back to 0.
				SiyuTools.login(Integer.parseInt(uid), auth, nick, tb_sex.isChecked() ? BigInteger.ONE : BigInteger.ZERO, new String(username), tmp, getIntent().getIntExtra("type", 1), RegistActivity.this);; // 2 for QQ
				 Intent intent1 = null;
			        if (loginFlag == 1) {
			        	intent1 = new Intent(RegistActivity.this,MyBalloonListActivity.class);
					} else if (loginFlag == 2) {
						intent1= new Intent(RegistActivity.this,MyChatListActivity.class);
					}
			        if (null!=intent1) {
			        	startActivity(intent1);
			        	overridePendingTransition(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
					}
			       
				finish();
				break;
			case 3:
				Toast.makeText(RegistActivity.this, R.string.registerfailed, Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(RegistActivity.this, R.string.operation_error, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	// A checked toggle means male.
    	if (isChecked) {
			tv_sex.setText(R.string.male);
		} else {
			tv_sex.setText(R.string.female);
		}
    }


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This only restyles the button. Sending is decided in onClick with trimmed text. For
		// example, "ab " has length 3 and looks enabled, but it trims to length 2, so tapping it
		// does nothing.
		if (s.length()>=3) {
			btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
			btn_right.setTextColor(getResources().getColor(R.color.white));
		} else {
			btn_right.setTextColor(getResources().getColor(R.color.title_gray));
			btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
		}
	}


	@Override
	public void afterTextChanged(Editable s) {
		
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// Back asks for confirmation: SureListener leaves the screen, and CancelListener only
			// dismisses the dialog.
			mDialog= CreateDialog.crateDialogByDelBalloon(RegistActivity.this, null,0, new SureListener(), new CancelListener(),R.string.noregister);
			mDialog.show();
			break;
		case R.id.title_send:
			// The trimmed nickname needs at least 3 characters.
			if (ed_id.getText().toString().trim().length()>2) {
				// The button is disabled until the handler receives a result, so it cannot start a
				// second thread meanwhile.
				btn_right.setEnabled(false);
				btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
				btn_right.setTextColor(getResources().getColor(R.color.title_gray));
				if(imm.isActive()){
					imm.hideSoftInputFromWindow(ed_id.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	            }
				pb.setVisibility(View.VISIBLE);
				new myThread().start();
			}
			break;

		default:
			break;
		}
	}
	
	
	 private final class CancelListener implements View.OnClickListener {
	        @Override
			public void onClick(View v) {
	            if (mDialog != null) {
	                mDialog.dismiss();
	                mDialog = null;
	            }
	        }
	    }
	 
	    private final class SureListener implements View.OnClickListener {
	        @Override
			public void onClick(View v) {
	        	// For type 2 the third-party session is logged out before returning to the login
	        	// selection screen.
	        	if (RegistActivity.this.getIntent().getIntExtra("type", 0) == 2) {
	        		Tencent mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", RegistActivity.this);
	        		mTencent.logout(RegistActivity.this);
				}
	        	Intent intent = new Intent(RegistActivity.this,LoginSelectActivity.class);
	        	 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	// loginFlag is passed on so the selection screen can continue toward the same
	        	// destination.
	        	intent.putExtra("loginflag", loginFlag);
        		startActivity(intent);
	        	overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
	            if (mDialog != null) {
	                mDialog.dismiss();
	                mDialog = null;
	            }
	            finish();
	        }
	    }
	 
	class myThread extends Thread{
		public void run() {
			try {
			byte[] msg;
			// Both request types use the "email" extra as the username. The registration request
			// also sends it as the email.
			if (getIntent().getIntExtra("type", 0) == 2) {
				ReqThirdPartyLogin req = new ReqThirdPartyLogin();
				username = getIntent().getStringExtra("email").getBytes();
				req.username = username;
				req.type = BigInteger.valueOf(2);
				req.nick = ed_id.getText().toString().trim().getBytes();
				if(tb_sex.isChecked()){
					req.sex = BigInteger.ONE;
				}else{
					req.sex = BigInteger.ZERO;
				}
				msg = AsnProtocolTools.getEasechatMsgByType(-2147465479, req, RegistActivity.this);
			} else {
				ReqEaseChatRegister req = new ReqEaseChatRegister();
				username = getIntent().getStringExtra("email").getBytes();
				req.username = username;
				req.email = username;
				req.nickname = ed_id.getText().toString().trim().getBytes();
				if(tb_sex.isChecked()){
					req.sex = BigInteger.ONE;
				}else{
					req.sex = BigInteger.ZERO;
				}
				// The password is the MD5 of the "passwd" extra with a fixed suffix appended, then
				// DES-encrypted with the class key. The checksum is the MD5 of the username
				// followed by the unencrypted merged bytes.
				byte[] pp = SiyuTools.getMD5Str(getIntent().getStringExtra("passwd").getBytes());
				pp = SiyuTools.getMergeArray(pp, "qazwsxed".getBytes());
				pwdByte = DesTools.encrypt(pp, EASECHAT_USER_INFO_DES_KEY.getBytes());
				byte[] checksumByte = SiyuTools.getMD5Str(SiyuTools.getMergeArray(username, pp));
				req.passwd = pwdByte;
				req.checksum = checksumByte;
				req.from = BigInteger.ONE;
				msg = AsnProtocolTools.getEasechatMsgByType(-2147465627, req, RegistActivity.this);
			}
			// The socket helper is obtained once, and then the same connection is reused on later
			// attempts through the sock field.
			if(mSocketTools==null){
           	 mSocketTools = SiyuHttpSocketImpl.getInstance();
            }
            sock = mSocketTools.getConnectedSock(sock);
            ResultPacket result = mSocketTools.sent(sock, msg, true);
            if(null!=result){
                int sta = result.getResult_status();
                // A status of 0 only means the response arrived. Success also requires a parsed
                // response whose retcode is 0.
                if (sta == 0) {
                	Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
                	if (null==obj) {
                		// A response that cannot be parsed reports message 4 and closes the
                		// connection, so the next attempt opens a new one.
                		mHandler.sendEmptyMessage(4);
                		 if(mSocketTools!=null){
                			 mSocketTools.colseConn(sock);
                          }
               		 	sock = null;
					} else if(getIntent().getIntExtra("type", 0) == 2) {
						RspThirdPartyLogin rsp = (RspThirdPartyLogin) obj;
						int retCode = rsp.retcode.intValue();
						if (retCode == 0) {//success
							Message msg1 = Message.obtain();
			        		msg1.what = 2;
			        		msg1.obj = rsp;
			        		mHandler.sendMessage(msg1);
						} else {
							mHandler.sendEmptyMessage(3);
						}
					} else {
						RspEaseChatRegister rsp = (RspEaseChatRegister) obj;
						int retCode = rsp.retcode.intValue();
						if (retCode == 0) {//success
							Message msg1 = Message.obtain();
			        		msg1.what = 2;
			        		msg1.obj = rsp;
			        		mHandler.sendMessage(msg1);
						} else {
							mHandler.sendEmptyMessage(3);
						}
					}
                } else {
                	// A nonzero status and a null result both report message 4, and the connection
                	// is kept.
                	mHandler.sendEmptyMessage(4);
                }
            } else {
            	mHandler.sendEmptyMessage(4);
            }
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception in building or sending the request is reported as a failed
			// registration with message 3.
			mHandler.sendEmptyMessage(3);
		}
		}
	}
}
