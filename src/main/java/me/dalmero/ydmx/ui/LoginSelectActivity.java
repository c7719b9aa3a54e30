/*
 * Shows the login choices and runs the QQ login path. Tapping the QQ row starts the Tencent SDK
 * login. The openid it returns is sent by MyThread (flag 1) to ask whether an account exists. The
 * outcome reaches myHandler as a message code: 0 opens RegistActivity, and 1 starts a second
 * MyThread (flag 2) that performs the third-party login, whose success (2) stores the session and
 * opens the screen chosen by loginFlag. Both threads share the sock and mSocketTools fields. The
 * other two views open LoginRegisterActivity with "login" true or false.
 */
package me.dalmero.ydmx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqIsExistUser;
import me.dalmero.ydmx.network.protocol.easechat.ReqThirdPartyLogin;
import me.dalmero.ydmx.network.protocol.easechat.RspIsExistUser;
import me.dalmero.ydmx.network.protocol.easechat.RspThirdPartyLogin;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSelectActivity extends WhisperPasswordActivity {
    private TextView tv_siyu;
    private RelativeLayout rl_qq;
    private RelativeLayout rl_sina;
    private RelativeLayout rl_siyu;
    private ProgressBar pbLoading;
    private ISiyuHttpSocket mSocketTools;
    /**
     * Read from the "loginflag" extra in onCreate (0 if absent) and forwarded to every next
     * screen; after message 2, the value 1 opens MyBalloonListActivity, 2 opens
     * MyChatListActivity, and any other value opens nothing.
     */
    private int loginFlag;
    private Tencent mTencent;
    /**
     * Connection shared by every MyThread run: each run hands the current value to
     * getConnectedSock and keeps what it returns, and it is reset to null only after a response
     * cannot be parsed.
     */
    private Socket sock;

    /**
     * Comma-separated permission scope passed to the Tencent login call in doLogin.
     */
    private final static String SCOPE = "get_user_info,get_simple_userinfo";

    public LoginSelectActivity() {
        loginFlag = 0;
    }

    /**
     * Receives MyThread results as message codes: 0 means the existence check asks for
     * registration, 1 means the account exists, 2 means the third-party login succeeded, and 5
     * means any failure. Every message first restores the top-right button that doComplete
     * disabled.
     */
    private WhisperHandler myHandler = new WhisperHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            btn_right.setEnabled(true);
            btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
            btn_right.setTextColor(getResources().getColor(R.color.white));
            switch (msg.what) {
                case 0: {
                    // Message 0 carries the openid String; RegistActivity receives it under the
                    // "email" extra, together with type 2 and register true.
                    String id = (String) msg.obj;
                    Intent i = new Intent(LoginSelectActivity.this, RegistActivity.class);
                    i.putExtra("email", id);
                    i.putExtra("type", 2);
                    i.putExtra("register", true);
                    i.putExtra("loginflag", loginFlag);
                    startActivity(i);
                    LoginSelectActivity.this.finish();
                    overridePendingTransition(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
                }
                break;
                case 5:
                    pbLoading.setVisibility(View.GONE);
                    Toast.makeText(LoginSelectActivity.this, R.string.operation_error, Toast.LENGTH_LONG).show();
                    break;
                case 1: {
                    RspIsExistUser r = (RspIsExistUser) msg.obj;
                    // The response's byte fields become Strings with the platform default charset;
                    // its username is passed as the openid of the flag 2 request, which then runs
                    // on its own while this activity finishes.
                    new MyThread(2, new String(r.username), new String(r.nick), r.sex).start();
                    LoginSelectActivity.this.finish();
                }

                break;
                case 2: {
                    RspThirdPartyLogin r = (RspThirdPartyLogin) msg.obj;
                    SiyuTools.login(r.uid.intValue(), new String(r.auth), new String(r.nick), r.sex, new String(r.username), "", 2,
                            LoginSelectActivity.this);
                    // Routing by loginFlag: 1 opens MyBalloonListActivity, 2 opens
                    // MyChatListActivity, and for any other value i stays null, so the activity
                    // just finishes.
                    Intent i = null;
                    if (loginFlag == 1) {
                        i = new Intent(LoginSelectActivity.this, MyBalloonListActivity.class);
                    } else if (loginFlag == 2) {
                        i = new Intent(LoginSelectActivity.this, MyChatListActivity.class);
                    }
                    if (i != null) {
                        startActivity(i);
                        overridePendingTransition(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
                    }
                    LoginSelectActivity.this.finish();
                    pbLoading.setVisibility(View.GONE);
                }

                break;
                default:
                    break;
            }

        }
    };


    /**
     * Sends one request off the UI thread and reports only through myHandler, never touching
     * views. Flag 1 checks whether the openid has an account; flag 2 performs the third-party
     * login.
     */
    class MyThread extends Thread {
        private int flag;
        private String openid;

        String nick;
        BigInteger sex;

        /**
         * Used for flag 1 only: nick and sex stay null, and a flag 2 run needs nick, because
         * nick.getBytes() would throw on null.
         */
        public MyThread(int flag, String openid) {
            this.flag = flag;
            this.openid = openid;
        }

        public MyThread(int flag, String openid, String nick, BigInteger betye) {
            this.flag = flag;
            this.openid = openid;
            this.nick = nick;
            this.sex = betye;
        }

        @Override
        public void run() {
            byte[] msg = null;
            if (flag == 1) {
                // Both requests set type 2 and are encoded by AsnProtocolTools with a request-type
                // constant that differs between flag 1 and flag 2.
                ReqIsExistUser m = new ReqIsExistUser();
                m.username = openid.getBytes();
                m.type = BigInteger.valueOf(2);
                msg = AsnProtocolTools.getEasechatMsgByType(-2147465485, m, LoginSelectActivity.this);
            } else if (flag == 2) {
                ReqThirdPartyLogin m = new ReqThirdPartyLogin();
                m.username = openid.getBytes();
                m.type = BigInteger.valueOf(2);
                m.nick = nick.getBytes();
                m.sex = sex;
                msg = AsnProtocolTools.getEasechatMsgByType(-2147465479, m, LoginSelectActivity.this);
            }
            // The socket helper is fetched lazily from its singleton on the first run and kept in
            // the activity field for later runs.
            if (mSocketTools == null) {
                mSocketTools = SiyuHttpSocketImpl.getInstance();
            }
            sock = mSocketTools.getConnectedSock(sock);
            ResultPacket result = mSocketTools.sent(sock, msg, true);
            // A null result or a nonzero result status both end in message 5, so the button is
            // restored and an error toast is shown.
            if (result != null) {
                if (result.getResult_status() == 0) {
                    Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
                    // When the content cannot be parsed, the connection is closed and sock is
                    // cleared, so the next run hands null to getConnectedSock.
                    if (obj == null) {
                        myHandler.sendEmptyMessage(5);
                        if (mSocketTools != null) {
                            mSocketTools.colseConn(sock);
                        }
                        sock = null;
                    } else if (flag == 1) {
                        RspIsExistUser r = (RspIsExistUser) obj;
                        // A retcode other than 0 or -18014 is reported as a failure (message 5).
                        int code = r.retcode.intValue();
                        // -18014: no account is bound to this openid yet
                        if (-18014 == code) {
                            Message m = Message.obtain();
                            m.what = 0;
                            m.obj = openid;
                            myHandler.sendMessage(m);

                        } else if (code == 0) {
                            Message m = Message.obtain();
                            m.obj = r;
                            m.what = 1;
                            myHandler.sendMessage(m);
                        } else {
                            myHandler.sendEmptyMessage(5);
                        }
                    } else if (flag == 2) {
                        RspThirdPartyLogin r = (RspThirdPartyLogin) obj;
                        int code = r.retcode.intValue();
                        // Only retcode 0 counts as success here; every other code becomes message
                        // 5.
                        if (code == 0) {
                            Message m = Message.obtain();
                            m.what = 2;
                            m.obj = r;
                            myHandler.sendMessage(m);
                        } else {
                            myHandler.sendEmptyMessage(5);
                        }
                    }
                } else {
                    myHandler.sendEmptyMessage(5);
                }
            } else {
                myHandler.sendEmptyMessage(5);
            }
        }

    }

    /**
     * mTencent must exist and the view must be inflated before any click can reach doLogin, and
     * loginFlag is read here so it is set before the first message or click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_login_select, null);
        addView(view);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        loginFlag = getIntent().getIntExtra("loginflag", 0);
        initUi(view);
        setTitle("选择登录方式", "Choose To Login");
    }

    /**
     * All four views use this activity as their click listener; onClick has no case for rl_sina,
     * so that row only reaches super.onClick.
     */
    private void initUi(View view) {
        tv_siyu=(TextView) view.findViewById(R.id.tv_siyu);
        tv_siyu.setOnClickListener(this);
        rl_sina=(RelativeLayout) view.findViewById(R.id.rl_login_sina);
        rl_qq=(RelativeLayout) view.findViewById(R.id.rl_login_qq);
        rl_siyu=(RelativeLayout) view.findViewById(R.id.rl_login_siyu);

        rl_sina.setOnClickListener(this);
        rl_qq.setOnClickListener(this);
        rl_siyu.setOnClickListener(this);
        pbLoading = (ProgressBar) view.findViewById(R.id.login_loading_pb);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent i=null;
        switch (v.getId()) {
            case R.id.rl_login_qq:
                doLogin();
                break;

            case R.id.rl_login_siyu:
                i=new Intent(this,LoginRegisterActivity.class);
                i.putExtra("login",true);
                i.putExtra("loginflag", loginFlag);
                break;

            case R.id.tv_siyu:
                i=new Intent(this,LoginRegisterActivity.class);
                i.putExtra("login", false);
                i.putExtra("loginflag", loginFlag);
                break;

            default:
                break;
        }
        // Only the two Siyu cases set i, so only they start a new screen and finish this one.
        if(i!=null){
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
        }
    }

    private void doLogin() {
        // On success the listener reads "openid", disables the top-right button until myHandler
        // answers, and starts the flag 1 thread; if "openid" is missing, the JSONException path
        // restores the button right away.
        IUiListener listener = new BaseUiListener() {
            @Override
            protected void doComplete(JSONObject values) {
                try {
                    String id = values.getString("openid");
                    btn_right.setEnabled(false);
                    btn_right.setTextColor(getResources().getColor(R.color.title_gray));
                    btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
                    MyThread myThread = new MyThread(1, id);
                    myThread.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    btn_right.setEnabled(true);
                    btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
                    btn_right.setTextColor(getResources().getColor(R.color.white));
                }
            }
        };
        // The progress bar is shown here. onError and onCancel hide it again.
        mTencent.login(this, SCOPE, listener);
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result of the SDK's login screen to the Tencent instance, which is how the
        // listener given to mTencent.login gets its callback.
        mTencent.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared callbacks for the Tencent login: onComplete forwards to doComplete, which does
     * nothing unless overridden, while error and cancel only log and hide the progress bar.
     */
    private class BaseUiListener implements
            IUiListener {

        @Override
        public void onComplete(JSONObject response) {
            doComplete(response);
        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
            WhisperLog.w("Tencent", "error");
            pbLoading.setVisibility(View.GONE);
        }

        @Override
        public void onCancel() {
            WhisperLog.w("Tencent", "cancel");
            pbLoading.setVisibility(View.GONE);
        }
    }
}
