/*
 * Runs the home screen: a cocos2d layer draws a sky background, a recurring meteor and rising
 * balloons, one balloon per topic summary fetched from the server, and Android fragments slide
 * over it for posting, topic content, the personal area, scene choice, the city list and picture
 * viewing. A GetTopicIdTask thread fetches batches of summaries, turns each into a balloon sprite
 * and pushes it into SpriceShareStack, a bounded buffer that the MainSceneLayer thread drains to
 * launch balloons. The int field flag records which overlay is open, and the shared isAlive,
 * isWait and isPop booleans pause or stop both threads. Fragments report back through mHandler
 * message codes, which pause or resume the animation, switch scenes and release fragments.
 */
package me.dalmero.ydmx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import me.dalmero.ydmx.IDao.ISentBallon;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperActivity;
import me.dalmero.ydmx.fragment.CityListFragment;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.fragment.LookPicturesFragment;
import me.dalmero.ydmx.fragment.MyFragment;
import me.dalmero.ydmx.fragment.PasswordFrgment;
import me.dalmero.ydmx.fragment.SelectScencesFragment;
import me.dalmero.ydmx.fragment.SentFragment;
import me.dalmero.ydmx.fragment.SentFragmentByAudio;
import me.dalmero.ydmx.fragment.SentFragmentByTextAndImage;
import me.dalmero.ydmx.fragment.SentFragmentTextInImage;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetScenePic;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicIdxWithType;
import me.dalmero.ydmx.network.protocol.easechat.RspGetScenePic;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicIdxWithType;
import me.dalmero.ydmx.network.protocol.easechat.TopicAbstInfo;
import me.dalmero.ydmx.network.protocol.easechat.TopicAbstInfoList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.o.ChatListOperate;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;
import me.dalmero.ydmx.widget.Rotate3dAnimation;
import me.dalmero.ydmx.widget.RotationHelper;

import org.cocos2d.actions.ActionManager;
import org.cocos2d.actions.base.Action;
import org.cocos2d.actions.interval.FadeIn;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

public class MainActivity extends WhisperActivity implements View.OnClickListener,CityListFragment.SelectListener,ISentBallon,View.OnTouchListener{
	
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy.
	 */
	public static MainActivity mainActivity;
	/**
	 * Which overlay is showing: 0 none, 1 posting, 2 personal area, 3 topic content, 4 scene
	 * selection, 5 picture viewer, 6 city list; onClick acts only at 0 and fragmentBack dispatches
	 * on it.
	 */
	private int flag = 0;
	/**
	 * Connection shared by the topic thread and the background-image task; either one replaces it
	 * with a fresh connection after a failure.
	 */
	private Socket mSocket = null; 
	private ISiyuHttpSocket mWhisperSocket = null;
	/**
	 * Cleared only in onDestroy; it ends the loops of both worker threads and the waits inside
	 * SpriceShareStack.
	 */
	private boolean isAlive = true;
	/**
	 * While true, both worker loops sleep in 7-second steps instead of fetching or launching
	 * balloons; set by onPause and setLayerPause.
	 */
	private boolean isWait = false;
	/**
	 * True while an overlay has paused the layer, so onResume leaves the director paused.
	 */
	private boolean isPop = false;
	private boolean isLookPic = false;
	private float width = 0;
	private float height = 0;
	/**
	 * Back-key double-press state: true for two seconds after the first press at the root screen;
	 * a second press inside that window closes the activity.
	 */
	private boolean isExit = false;
	/**
	 * Set once the shared task below has run; a java.util.Timer refuses to schedule the same
	 * TimerTask twice, so later presses schedule a fresh task instead.
	 */
	private boolean hasTask = false;
	
	/**
	 * Bit flags tested against TopicAbstInfo.type; one value can combine several, e.g. 5 is text
	 * plus voice.
	 */
	private final int TOPIC_ABST_TYPE_TXT    =1;    
	private final int TOPIC_ABST_TYPE_PIC    =2;	
	private final int TOPIC_ABST_TYPE_VOICE  =4;	
	private final int TOPIC_ABST_TYPE_SCENE  =8;	
	
	/**
	 * City last chosen in the city list, handed back to it when it reopens; emptied when the user
	 * returns to the default scene.
	 */
	private String curCityTemp = SiyuConstants.CURR_CITY;
	
	private Timer tExit = new Timer();
	private TimerTask task = new TimerTask(){
		@Override
		public void run() {
			isExit = false;
            hasTask = true;
			
		}}; 
	/**
	 * -99 means the default sky; 1000 to 1100 are city scenes, and 200, 300, 301 and 2000 get
	 * their own handling in the handler and onClick.
	 */
	public int scencesType = -99;//主界面背景类型
	/**
	 * Packed value: the upper 16 bits choose what the select button does and which icons show, the
	 * lower 16 bits choose the posting screen; 0 means fall back to scencesType.
	 */
	public int scencesConf = 0;//主界面背景配置
	/**
	 * Scene type received with a city in getCity; message 95 sends it as the topic request type.
	 */
	public int type = -1;//空城时的乱入类型
	//各个组件
	private GetTopicIdTask getTopicTask;//获取LBS内容并加入栈
	private ContentFragment contentFragment;
	private SpriceShareStack stack;
	private Director mDirector;
	private FragmentManager mFragmentManager;
	private LinearLayout llFragment;
	private LinearLayout llGo;
	private RelativeLayout menuRl;
	private ImageButton menuSent;
	private ImageButton menuList;
	private ImageView mImgBack,mImgSelect;
	private Scene scene;
	private MainSceneLayer mainLayer;
	private CCGLSurfaceView mGLSurfaceView;
	private SentFragment sentFragment;
	private SentFragmentTextInImage sentFragment301;//带文字图的背景
	private SentFragmentByAudio sentFragment300;//带语音背景
	private SentFragmentByTextAndImage sentFragment2000;//带文字和图的时间背景
	private MyFragment myFragment;
	private SelectScencesFragment selectScencesFragment;
	private Interpolator mInterpolator;
	private CityListFragment cityListFragment;
	public ViewGroup mContainer; 
	private LookPicturesFragment lookPicturesFragment; 
	private TextView mCity_tv;
	private TextView mImgBackWord;
	public ImageView menuNewImage;
	private ImageView mImgIntoSend;
	private Animation intoSendAnim;
	private Animation sentEnterAnim;
	private Animation favorEnterAnim;
	private Animation menuShowAnim;
	private Animation menuHideAnim;
	private TelephonyManager mTelephonyMgr;
	private PhoneStateListener mPhoneStateListener;
	private Dialog mDialog,mNetDialog;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private PasswordFrgment mPasswordFrgment;
	private int cancelCount = 0;
	private ProgressBar pbLoading;
	/**
	 * Scale factors from the chosen background asset to the screen; the background request divides
	 * by them to get back to the asset size.
	 */
	private float fw = 1,fh = 1;
	public String bmpPath;
	public String scenceContext;
	public String scenStr;
	RotationHelper rotateHelper;
	/**
	 * Unread chat count, set by message 110 and recomputed from the database in onResume.
	 */
	private int msg_no_read_num=0;
	
	/**
	 * Every fragment receives this handler; an exception in any case is printed and dropped, so
	 * one bad message does not end the UI thread.
	 */
	private WhisperHandler mHandler = new WhisperHandler(this){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try{
				switch (msg.what) {
				case -1://暂停动画
					setLayerPause();
					break;
				// onCreate and onResume post this only right after creating getTopicTask; both
				// runnables then loop until isAlive is cleared.
				case 0://开始获取内容
					new Thread(mainLayer).start();
					new Thread(getTopicTask).start();
					break;
				// Drops the content and posting fragments so the next opening builds fresh ones,
				// and returns flag to 0 so main-screen clicks work again.
				case 1://恢复动画并释放发贴界面
					menuShow();
					setLayerResume();
					if(contentFragment != null){
						contentFragment = null;
					}
					if(sentFragment != null){
						sentFragment = null;
					}
					if(sentFragment300 != null){
						sentFragment300 = null;
					}
					if(sentFragment301 != null){
						sentFragment301 = null;
					}
					if(sentFragment2000 != null){
						sentFragment2000 = null;
					}
					flag = 0;
					break;
				case 2://隐藏进度条
					pbLoading.setVisibility(View.GONE);
					break;
				case 95:
				// obj carries the image path, description and tips, arg1 the new scene type and
				// arg2 the config; 95 also carries a city and uses the stored type field as
				// request type, while 99 uses the scene type itself.
				case 99:{//切换场景
					WhisperLog.i("vactor_log", scencesType + "");
					HashMap<String, String> map = (HashMap<String, String>) msg.obj;
					bmpPath = map.get("scences_path");
					scenceContext = map.get("scences_desc");
					scencesType = msg.arg1;
					scenStr = map.get("scences_tips");
					// Type 200 leaves the sky unchanged: it opens BoardListActivity and resets the
					// main screen to the default-scene icons.
					if(scencesType != 200){
						scencesConf = msg.arg2;
						Bitmap spriteBg = FileTools.getImageFromFile(bmpPath);
						if(spriteBg != null){
							mainLayer.setSpriteBg(spriteBg);
						}else{
							//本地没有背景图时先用默认图，再从服务器下载
							spriteBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_sences);
							mainLayer.setSpriteBg(spriteBg);
							// The task saves the downloaded picture to bmpPath, so a later switch
							// to the same scene finds it locally.
							GetScencesBgBitmapTask mTask = new GetScencesBgBitmapTask(bmpPath, scencesType);
							mTask.execute();
						}
						if(msg.what == 95){
							String city = map.get("city");
							mCity_tv.setText(city);
							getTopicTask.setReqType(type);
						}else{
							mCity_tv.setText(SiyuConstants.CURR_CITY);
							getTopicTask.setReqType(scencesType);
						}
						// Balloons queued for the old scene are dropped, and setReqType above
						// makes the topic thread fetch for the new one.
						stack.clearSprite();
						menuShow();
						// The bitmap is recycled once setSpriteBg has built its texture from it.
						if(!spriteBg.isRecycled()){
							spriteBg.recycle();
						}
						break;
					}
					Intent intent = new Intent(MainActivity.this, BoardListActivity.class);
					intent.putExtra("scencesType", scencesType);
					startActivity(intent);
					scencesType = -99;
					mImgSelect.setVisibility(View.VISIBLE);
					mImgBack.setVisibility(View.GONE);
					mImgBackWord.setVisibility(View.GONE);
					mImgSelect.setBackgroundResource(R.drawable.icon_main_enter_selector);
					break;
				}
				// Pops the top back-stack entry, such as the password overlay, then opens the
				// personal area.
				case 97:
					mFragmentManager.popBackStack();
					getFavorFragment();
					break;
				case 98:
					// flag is reset first because onClick ignores clicks unless it is 0; the
					// replayed click then returns to the default scene.
					flag = 0;
					onClick(mImgBack);
					break;
				case 110://未读消息数
					// The dot is only turned on here; onResume decides when to hide it.
					msg_no_read_num = msg.arg1;
					if(msg_no_read_num > 0){
						menuNewImage.setVisibility(View.VISIBLE);
					}
					break;
				// 201 always shows the new-message dot; 202 shows it only for a logged-in user.
				case 201:
					menuNewImage.setVisibility(View.VISIBLE);
					break;
				case 202:
					if(SiyuTools.IsLogin(MainActivity.this)){
						menuNewImage.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};
	
	public void setFlag(int flag){
		this.flag=flag;
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	try{
			super.onCreate(savedInstanceState);
			setTitleLlInVisible();
			// The static handle is set before any fragment exists, so fragments created below can
			// reach the activity through it.
			MainActivity tmpActivity = new WeakReference<MainActivity>(this).get();
			MainActivity.mainActivity = tmpActivity;
			//设置主界面布局
			setContentView(R.layout.activity_main);
			//获取各种组件
			initUi();
			contentFragment = ContentFragment.newInstance(mHandler);
			//初始化Fragment管理器
			mFragmentManager = getSupportFragmentManager();
			mInterpolator = getInterpolator();
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			sharedPreferences = getSharedPreferences("shared",2);
			editor = sharedPreferences.edit();
			float den = metric.density;  //密度值
			width = metric.widthPixels;
			height = metric.heightPixels;
			Log.d("vactor_log","w:"+width+" h:"+height+" den"+den);
			//初始化各组件
			stack = new SpriceShareStack();
			mainLayer = new MainSceneLayer(stack);
			mainLayer.init();
			scene = Scene.node_2();
			scene.addChild(mainLayer);
			
			// An offline start shows a dialog offering network settings; the topic task is then
			// created by onResume, which finds it null.
			if(!SiyuTools.getCurrNetWorkIsActive(this)){
				mNetDialog = CreateDialog.crateDialogByDelTopic(this,null, 0, new SureLintener(),new CancelLintener(), R.string.alert_dialog_network_problem);
				mNetDialog.show();
			}else{
				getTopicTask = new GetTopicIdTask(stack);
				mHandler.sendEmptyMessageDelayed(0, 1000);//延迟1秒加载开始获取内容
			}
			// Registers the handler under three keys with the socket singleton; onDestroy removes
			// the same three keys.
			SiyuSocketImpl.getInstance(getApplicationContext()).addUpdateFlag("main_key", mHandler);
			SiyuSocketImpl.getInstance(getApplicationContext()).addUpdateFlag("main_fav", mHandler);
			SiyuSocketImpl.getInstance(getApplicationContext()).addUpdateFlag("main_coll", mHandler);
			
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	mTelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
    	// Restarts the long connection whenever mobile data reconnects; onDestroy unregisters this
    	// listener.
    	mTelephonyMgr.listen(mPhoneStateListener = new PhoneStateListener(){

			@Override
			public void onDataConnectionStateChanged(int state) {
				switch (state) {
				case TelephonyManager.DATA_DISCONNECTED:
					WhisperLog.i("vactor_log", "disconnected....");
					break;
				case TelephonyManager.DATA_CONNECTED:
					WhisperLog.i("vactor_log", "connected....");
					//重启长连接
					SiyuTools.startLongConnection(MainActivity.this);
					break;
				}

			}
    	}, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on views using this listener, so it does not reach the views
		// beneath.
		return true;
	}
	
	/**
	 * 初始化各个ui组件
	 */
	private void initUi(){
		mGLSurfaceView = (CCGLSurfaceView)findViewById(R.id.main_ccglsurfaceview);
		mDirector = Director.sharedDirector();
		llFragment = (LinearLayout)findViewById(R.id.activity_main_ll);
		llGo = (LinearLayout)findViewById(R.id.main_go_ll);
		llGo.setOnClickListener(this);
		mContainer = (ViewGroup)findViewById(R.id.container);
		menuRl = (RelativeLayout)findViewById(R.id.menu_rl);
		menuSent = (ImageButton)findViewById(R.id.menu_sent_ibtn);
		menuSent.setOnClickListener(this);
		menuList = (ImageButton)findViewById(R.id.menu_list_ibtn);
		menuList.setOnClickListener(this);
		mImgSelect = (ImageView)findViewById(R.id.main_image_select);
		mImgBack = (ImageView)findViewById(R.id.main_image_back);
		mImgBack.setOnClickListener(this);
		mImgBackWord = (TextView)findViewById(R.id.main_image_back_word);
		mCity_tv = (TextView)findViewById(R.id.main_city);
		mCity_tv.setOnClickListener(this);
		mCity_tv.setText(SiyuConstants.CURR_CITY);
		mImgIntoSend = (ImageView)findViewById(R.id.image_intosend_anim);
		pbLoading = (ProgressBar)findViewById(R.id.main_loading_pb);
		menuNewImage=(ImageView) findViewById(R.id.menu_new_btn);
		mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	@Override
	public void onStart() {
		try{
			super.onStart();
			WhisperLog.i("vactor_log", "onstart");
			// Attaches cocos2d to the GL view in portrait at 60 frames per second; runWithScene
			// enters the layer, whose onEnter starts the meteor timer.
			mDirector.attachInView(mGLSurfaceView);
			//设置显示方向
			mDirector.setLandscape(false);
			mDirector.setDisplayFPS(true);
			mDirector.setAnimationInterval(1.0f / 60);
			mDirector.runWithScene(scene);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public View onCreateView(View parent, String name, Context context,
			AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try{
			// Drawing resumes only when no overlay paused it and the picture viewer is not open.
			if(!isPop){
				isWait=false;
				if(!isLookPic){
					mDirector.resume();
				}
			}
			 InputMethodManager imm = (InputMethodManager)getSystemService(
					 Context.INPUT_METHOD_SERVICE);
				 // Back at the main screen with the keyboard active: hide it and, if a password
				 // overlay is still on top, pop it and restore the menu through message 1.
				 if(flag==0 && imm.isActive()){
					 imm.hideSoftInputFromWindow(menuList.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					 if(mPasswordFrgment!=null){
						 mFragmentManager.popBackStack();
						 mHandler.sendEmptyMessage(1);
						 mPasswordFrgment = null;
					 }
				 }
			// Covers the offline start and any resume without a topic task: create one and start
			// both threads a second later.
			if(getTopicTask==null){
				getTopicTask = new GetTopicIdTask(stack);
				mHandler.sendEmptyMessageDelayed(0, 1000);//延迟1秒加载开始获取内容
			}
			// Returning to the personal area while a password is required opens the password
			// activity over it.
			if(flag==2){//个人中心操作进入密码验证界面
				if(SiyuConstants.isNeedPWD){
					Intent intent = new Intent(MainActivity.this,PasswordIntoActivity.class);
					intent.putExtra("home", true);
					startActivity(intent);
					overridePendingTransition(R.anim.fragment_slide_top_enter,R.anim.fragment_slide_top_exit);
				}
			}
			if(flag==0){
				if(myFragment != null){
					mFragmentManager.popBackStack();
					mHandler.sendEmptyMessage(1);
				}
				menuShow();
			}
			// temp records whether any of the three sources below wants the new-message dot; if
			// none does, the dot is hidden.
			boolean temp = false;
			ConfigOperate mConfigOperate=ConfigOperate.getInstance(this,SiyuTools.getDB(this));
			String topicuid=mConfigOperate.getValueByKey(new ConfigTable().getSIYU_PUSH_REPLY());
			String str=mConfigOperate.getValueByKey(new ConfigTable().getSIYU_DYNAMIC());
			// A pending push reply counts only on the default scene and only when the stored value
			// contains an underscore.
			if(!TextUtils.isEmpty(topicuid)&&topicuid.contains("_")&&scencesType==-99){
				menuNewImage.setVisibility(View.VISIBLE);
				temp = true;
			}
			if(!TextUtils.isEmpty(str)&&SiyuTools.IsLogin(this)){
				menuNewImage.setVisibility(View.VISIBLE);
				temp = true;
			}
			if(SiyuTools.IsLogin(this)){
				ChatListOperate mChatListOperate=ChatListOperate.getInstance(this,SiyuTools.getDB(this));
				msg_no_read_num=mChatListOperate.getMsgNoReadNum();
				if(msg_no_read_num>0){
					menuNewImage.setVisibility(View.VISIBLE);
					temp = true;
				}
			}
			if(!temp){
				menuNewImage.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public int getMsg_no_read_num(){
		return msg_no_read_num;
	}
	@Override
	public void onPause(){
		super.onPause();
		// Both worker loops now sleep, and the director stops drawing until onResume.
		isWait=true;
		mDirector.pause();
	}
	
	@Override
	public void onDestroy(){
		try{
			// Order matters in this teardown: isAlive is cleared before notifyAll on the stack, so
			// threads blocked in addSprite or removeSprite wake, see the flag and leave their
			// loops.
			SiyuSocketImpl.getInstance(getApplicationContext()).deleteUpdateFlag("main_key");
			SiyuSocketImpl.getInstance(getApplicationContext()).deleteUpdateFlag("main_fav");
			SiyuSocketImpl.getInstance(getApplicationContext()).deleteUpdateFlag("main_coll");
			if(mTelephonyMgr != null && mPhoneStateListener != null){
				mTelephonyMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
				mPhoneStateListener = null;
			}
			isAlive = false;
			isExit = false;
			hasTask = false;
			// Cancels any pending exit-reset task; the timer cannot be reused after cancel.
			tExit.cancel();
			tExit = null;
			task.cancel();
			task = null;
			if(mainLayer!=null)
				mainLayer.cleanup();
			mainLayer = null;
			if(scene!=null)
				scene.cleanup();
			scene = null;
			getTopicTask = null;
			if(stack != null){
				synchronized(stack){
					stack.notifyAll();
				}
			}
			stack = null;
			if(mWhisperSocket!=null)
				mWhisperSocket.colseConn(mSocket);
			mWhisperSocket = null;
			if(mGLSurfaceView!=null)
				mGLSurfaceView.destroyDrawingCache();
			mGLSurfaceView = null;
			mDirector = null;
			// Drops queued messages such as the delayed start of the worker threads.
			mHandler.removeCallbacksAndMessages(null);
			if(mNetDialog!=null){
				mNetDialog.dismiss();
				mNetDialog = null;
			}
			MainActivity.mainActivity = null;
			// cocos2d's action and texture managers are process-wide singletons, so they are
			// emptied here explicitly.
			ActionManager.sharedManager().removeAllActions();
			TextureManager.sharedTextureManager().removeAllTextures();
			super.onDestroy();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean is = false;
		try{
			// Only the first event of a held Back key is handled.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0) {  
                int count = mFragmentManager.getBackStackEntryCount();  
                // One entry means a top-level overlay is open and it gets a synthetic back click
                // through fragmentBack; with more entries the picture viewer is showing a nested
                // screen and handles back itself.
                if (count > 0) {
                	if(count == 1){
                		fragmentBack();
                		is = super.onKeyDown(keyCode, event);
                	}else{
                		fragmentBack2();
                	}
                } else {
                	 // Root screen: the first press shows a toast and arms a 2-second window; a
                	 // second press inside it closes the socket and finishes.
                	 if (!isExit) { 
                         isExit = true; 
                         Toast.makeText(this, R.string.toast_exit_txt, Toast.LENGTH_SHORT).show(); 
                         if(hasTask)
                         tExit.schedule(new TimerTask(){
                         	@Override
                         	public void run() {
                         		isExit = false;
                         	}}, 2000);
                         else
                         tExit.schedule(task, 2000); 
                     } else { 
                     	SiyuSocketImpl.getInstance(this).colseSocket();
                     	finish();  
                     }
                	// Resumes the animation and shows the menu again after a root-level back
                	// press.
                	mHandler.sendEmptyMessage(1);
                } 
            } 
		}catch(Exception e){
			e.printStackTrace();
		}
		return is;
	}
	
	/**
	 * 图片浏览界面返回
	 */
	private void fragmentBack2(){
		if(lookPicturesFragment != null){
			lookPicturesFragment.setOnBack();
		}
	}
	/**
	 * Fragment逐个返回
	 */
	private void fragmentBack(){
		// A throwaway view carries the id each fragment's onClick treats as its back button:
		// title_back by default, right_btn for content, the select-back id for scene choice.
		View v = new View(this);
		v.setId(R.id.title_back);
		switch (flag) {
		// Every posting fragment that still exists receives the click.
		case 1://发贴界面
			if(sentFragment != null){
				sentFragment.onClick(v);
			}
			if(sentFragment300 != null){
				sentFragment300.onClick(v);
			}
			if(sentFragment301 != null){
				sentFragment301.onClick(v);
			}
			if(sentFragment2000!=null){
				sentFragment2000.onClick(v);
			}
			break;
		case 2://个人中心
			if(myFragment != null){
				myFragment.onClick(v);
			}
			break;
		case 3://内容界面
			if(contentFragment != null){
				v.setId(R.id.right_btn);
				contentFragment.onClick(v);
			}
			break;
		case 4://换场景界面
			if(selectScencesFragment != null){
				v.setId(R.id.scences_select_back_ibtn);
				selectScencesFragment.onClick(v);
			}
			break;
		case 5://原画返回
			if(lookPicturesFragment != null){
				lookPicturesFragment.onClick(v);
			}
			break;
		case 6://空城界面返回
			if(cityListFragment != null){
				cityListFragment.onClick(v);
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 暂停动画
	 */
	private void setLayerPause(){
		// Also blocks balloon touches and hides the menu; setLayerResume undoes each step.
		isWait = true;
		isPop = true;
		mDirector.pause();
		mainLayer.setOnClickable(false);
		menuRl.setVisibility(View.GONE);
	}
	
	/**
	 * 恢复动画
	 */
	private void setLayerResume(){
		isWait = false;
		isPop = false;
		mDirector.resume();
		
		mainLayer.setOnClickable(true);
		// The menu comes back 390 ms after the animation resumes rather than at once.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				menuRl.setVisibility(View.VISIBLE);
			}
		}, 390);
	}
	
	/**
	 * 获取发贴Fragment
	 */
	private void getSentFragment(int index,String scenContent,String scenStr){
		// The fragment is reused between openings until message 1 clears it; the scene data is
		// refreshed on every call.
		if(sentFragment == null){
			sentFragment = SentFragment.newInstance(mHandler);
		}
		if(sentEnterAnim==null){
			sentEnterAnim = AnimationUtils.loadAnimation(this, R.anim.fragment_sent_enter);
		}
		flag = 1;
		llFragment.startAnimation(sentEnterAnim);
		sentFragment.setIndex(index);
		sentFragment.setScencesSrc(scencesType);
		sentFragment.setScenStr(scenStr);
		sentFragment.setScenContent(scenContent);
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.activity_main_ll, sentFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		
		//暂停动画
		mHandler.sendEmptyMessage(-1);
	}
	
	/**
	 * 带底图时发贴
	 */
	private void getSentFragment301(String sceneContext,String scenStr){
		// Same flow as getSentFragment, for the text-in-image posting screen.
		if(sentFragment301 == null){
			sentFragment301 = SentFragmentTextInImage.newInstance(mHandler);
		}
		if(sentEnterAnim==null){
			sentEnterAnim = AnimationUtils.loadAnimation(this, R.anim.fragment_sent_enter);
		}
		flag = 1;
		sentFragment301.setSceneContext(sceneContext);
		sentFragment301.setScenceSrc(scencesType);
		sentFragment301.setScenStr(scenStr);
		llFragment.startAnimation(sentEnterAnim);
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.activity_main_ll, sentFragment301);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		
		//暂停动画
		mHandler.sendEmptyMessage(-1);
	}
	
	/**
	 * 获取个人中心Fragment
	 */
	private void getFavorFragment(){
		// Reuses the personal-area fragment until message 1 or a resume at flag 0 releases it.
		if(myFragment == null){
			myFragment = MyFragment.newInstance(mHandler);
		}
		if(favorEnterAnim==null){
			favorEnterAnim = AnimationUtils.loadAnimation(this, R.anim.fragment_favor_enter);
		}
		flag = 2;
		llFragment.startAnimation(favorEnterAnim);
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.activity_main_ll, myFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		//暂停动画
		mHandler.sendEmptyMessage(-1);
	}
	
	/**
	 * 获取内容Fragment
	 * @param x,y at where the fragment comes out 
	 * @param info which show infos
	 */
	private void getContentFragment(float x,float y,TopicAbstInfo info){
		if(contentFragment==null){
			contentFragment = ContentFragment.newInstance(mHandler);
		}
		flag = 3;
		contentFragment.setContentAnim(x, y);
		contentFragment.setFragmentData(info);
		contentFragment.setSceneSrc(scencesType);
		// Grows from zero to full size around the tapped balloon; x and y are fractions of the
		// parent, e.g. cocos point (360, 960) on a 720x1280 screen arrives as 0.5 and 0.25.
		ScaleAnimation contentEnterAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT,
				x,Animation.RELATIVE_TO_PARENT,y);
		contentEnterAnim.setInterpolator(mInterpolator);
		contentEnterAnim.setDuration(700);
		menuHide();
		llFragment.startAnimation(contentEnterAnim);
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.activity_main_ll, contentFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		//暂停动画
		mHandler.sendEmptyMessage(-1);
	}
	
	/**
	 * 获取动画插值器
	 */
	public Interpolator getInterpolator(){
		// Loaded once and cached; onCreate calls this to fill mInterpolator.
		if(mInterpolator==null){
			mInterpolator = AnimationUtils.loadInterpolator(this, R.anim.decelerate_quint);
		}
		return mInterpolator;
	}

	@Override
	public void onClick(View v) {
		// Main-screen buttons respond only while no overlay is open.
		if(flag==0){
			int id = v.getId();
			if(id==R.id.menu_sent_ibtn){//发送帖子
				menuHide();
				llFragment.setBackgroundColor(getResources().getColor(R.color.transparent_half_background));
				//主界面小球点击后，播放倾斜动画
				mImgIntoSend.setVisibility(View.VISIBLE);
				// The listener is attached once, when the animation is first loaded; the posting
				// screen opens only after the tilt animation ends.
				if(intoSendAnim==null){
					intoSendAnim = AnimationUtils.loadAnimation(this,R.anim.create_ball_send_anim);
					intoSendAnim.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							WhisperLog.w("allen_log", "conf2=" + scencesConf);
							// Without a config the scene type picks the posting screen: 300 index
							// 1, 301 the text-in-image screen, 2000 index 2, city scenes 1000 to
							// 1100 index 0 with the scene's description, anything else index 0
							// with empty text.
							if(scencesConf == 0){
								if(scencesType==300){
									getSentFragment(1,"","");
								}else if (scencesType==301) {
									getSentFragment301("",scenStr);
								}else if(scencesType==2000){
									getSentFragment(2,"","");
								} else if(scencesType>=1000&&scencesType<=1100){
									getSentFragment(0,scenceContext,scenStr);
								}else {
									getSentFragment(0,"","");									
								}
							}else {
								// Otherwise the lower 16 bits decide: 4 gives index 1, 2 the
								// text-in-image screen, 3 index 2, anything else index 0; e.g.
								// conf 0x00050002 has low part 2.
								int tmpConf = scencesConf & 0xFFFF;
								WhisperLog.w("allen_log", "tconf2=" + tmpConf);
								if(tmpConf == 4){
									getSentFragment(1,scenceContext,scenStr);
								}else if (tmpConf ==2) {
									getSentFragment301(scenceContext,scenStr);
								}else if(tmpConf ==3){
									getSentFragment(2,scenceContext,scenStr);
								}else {
									getSentFragment(0,scenceContext,scenStr);
								}
							}
							mImgIntoSend.setVisibility(View.GONE);
							llFragment.setBackgroundColor(getResources().getColor(R.color.transparent));		
						}
					});
				}
				mImgIntoSend.startAnimation(intoSendAnim);
			}else if (id==R.id.menu_list_ibtn) {//我的愿望
				menuHide();
				ConfigOperate mConfigOperate=ConfigOperate.getInstance(this,"whisper_db");
				ConfigTable mTable=new ConfigTable();
				// A stored password plus the global requirement puts a password overlay into its
				// own container first; otherwise the personal area opens at once.
				if(!TextUtils.isEmpty(mConfigOperate.getValueByKey(mTable.getSIYU_PASSWORD()))&&SiyuConstants.isNeedPWD){
					mPasswordFrgment = PasswordFrgment.newInstance(mHandler,0);
					addPWDFragment(mPasswordFrgment);
					
					mHandler.sendEmptyMessage(-1);
				}else{
					getFavorFragment();
				}
			}else if(id==R.id.main_go_ll || id==R.id.main_city){//选择场景
				// City scenes open the city list; other scenes use the upper 16 bits of the
				// config: 1 and 4 do nothing, 5 opens the picture viewer with a rotation, any
				// other value, including 0, opens the scene list. E.g. conf 0x00050002 shifts to
				// 5.
				if(scencesType>= 1000 && scencesType <= 1100){
					intoCityListFragment();
				}else {
					int tmpConf = scencesConf >> 16;
					WhisperLog.w("allen_log", "tconf2=" + tmpConf);
					if(tmpConf == 1 || tmpConf == 4){
						
					}else if(tmpConf == 5){
						applyRotation();//旋转效果
					}else {
						intoScencesSelectFragment(0,0);
					}
				}
			}else if(id == R.id.main_image_back){
				// Returns to the default sky: resets the scene fields, restores the asset
				// background, switches the topic request to the default type and drops queued
				// balloons.
				scencesType = -99;
				scencesConf = 0;
				curCityTemp = "";
				scenceContext = "";
				mainLayer.setSpriteBgBack();
				getTopicTask.setReqType(scencesType);//随机位置
				stack.clearSprite();//清除天空中的气球
				menuShow();
			}
		}
	}

	/**
	 * 跳转到场景选择界面
	 */
	private void intoScencesSelectFragment(float pointX,float pointY){
		if(selectScencesFragment == null){
			selectScencesFragment = SelectScencesFragment.newInstance(mHandler);
		}
		
		// Slides the scene list in from the left and pauses the layer underneath.
		flag = 4;
		menuHide();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter , 
                R.anim.fragment_slide_left_exit);
		ft.replace(R.id.activity_main_ll, selectScencesFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		//暂停动画
		mHandler.sendEmptyMessage(-1);
	}
	
	/**
	 * 跳转到城市界面
	 */
	private void intoCityListFragment(){
		if(cityListFragment == null){
			cityListFragment = CityListFragment.newInstance(mHandler);
		}
		flag = 6;
		menuHide();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		// Falls back to the current city when none has been chosen or after a return to the
		// default scene.
		if(curCityTemp == null || "".equals(curCityTemp)){
			curCityTemp = SiyuConstants.CURR_CITY;
		}
		bundle.putString("city", curCityTemp);
		bundle.putInt("scencesConf", scencesConf);
		bundle.putInt("scencesType", scencesType);
		bundle.putString("scences_path", bmpPath);
		cityListFragment.setArguments(bundle);
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter , 
                R.anim.fragment_slide_left_exit);
		ft.replace(R.id.activity_main_ll,cityListFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		//暂停动画
		mHandler.sendEmptyMessage(-1);
	}
	
	/**
	 * 显示下方菜单
	 */
	private void menuShow(){
		if(menuShowAnim==null){
			menuShowAnim = AnimationUtils.loadAnimation(this, R.anim.popup_menu_in);
		}
		if(menuRl!=null&&menuShowAnim!=null){
			menuList.setClickable(true);
			menuSent.setClickable(true);
			menuRl.clearAnimation();
			menuRl.startAnimation(menuShowAnim);
			menuRl.setVisibility(View.VISIBLE);
		}
		WhisperLog.w("allen_log", "conf=" + scencesConf);
		// Icons follow the config when one is set, otherwise the scene type; the city label shows
		// only for city scenes.
		if(scencesConf != 0){//通过conf设置主界面图片
			setMainScencesByConf();
		}else {//通过type设置主界面图片
			setMainScencesByType();
		}
		if(scencesType >= 1000 && scencesType <= 1100){
			mCity_tv.setVisibility(View.VISIBLE);
		}else {
			mCity_tv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * scencesConf信息设置主界面图标
	 */
	private void setMainScencesByConf() {
		// Upper 16 bits: 1 hides the select button and keeps back; 4 and 5 show both with the
		// switch icon; any other value falls back to the type rules.
		int tmpConf = scencesConf >> 16;
		WhisperLog.w("allen_log", "tConf =" + tmpConf);
		if(tmpConf == 1){//不能切换，去请求版列表
			mImgSelect.setVisibility(View.GONE);
			mImgBack.setVisibility(View.VISIBLE);
			mImgBackWord.setVisibility(View.VISIBLE);
		} else if(tmpConf == 5){//可以切换，跳转到详情页面
			mImgBack.setVisibility(View.VISIBLE);
			mImgBackWord.setVisibility(View.VISIBLE);
			mImgSelect.setVisibility(View.VISIBLE);
			mImgSelect.setBackgroundResource(R.drawable.icon_main_cutover_selector);
		} else if(tmpConf == 4){//可以切换，不可以创建气球
			mImgBack.setVisibility(View.VISIBLE);
			mImgBackWord.setVisibility(View.VISIBLE);
			mImgSelect.setVisibility(View.VISIBLE);
			mImgSelect.setBackgroundResource(R.drawable.icon_main_cutover_selector);
		} else {
			setMainScencesByType();
		}
	}

	/**
	 * scencesType设置主界面图标
	 */
	private void setMainScencesByType() {
		// The default sky shows only the enter button; city scenes add back with the location
		// icon, 2000 uses the switch icon, and any other type shows back alone.
		if(scencesType == -99){//是主界面背景
			mImgSelect.setVisibility(View.VISIBLE);
			mImgBack.setVisibility(View.GONE);
			mImgBackWord.setVisibility(View.GONE);
			mImgSelect.setBackgroundResource(R.drawable.icon_main_enter_selector);
		}else if(scencesType >= 1000 && scencesType <= 1100){//城市背景图片
			mImgBack.setVisibility(View.VISIBLE);
			mImgBackWord.setVisibility(View.VISIBLE);
			mImgSelect.setVisibility(View.VISIBLE);
			mImgSelect.setBackgroundResource(R.drawable.icon_main_location_selector);
		}else if(scencesType == 2000){//带文字和图的时间背景
			mImgBack.setVisibility(View.VISIBLE);
			mImgBackWord.setVisibility(View.VISIBLE);
			mImgSelect.setVisibility(View.VISIBLE);
			mImgSelect.setBackgroundResource(R.drawable.icon_main_cutover_selector);
		}else {
			mImgBack.setVisibility(View.VISIBLE);
			mImgBackWord.setVisibility(View.VISIBLE);
			mImgSelect.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 隐藏菜单
	 */
	private void menuHide(){
		if(menuHideAnim==null){
			menuHideAnim = AnimationUtils.loadAnimation(this, R.anim.popup_menu_out);
		}
		if(menuRl!=null&&menuHideAnim!=null){
			// Buttons become unclickable as the menu hides, so taps during the slide-out do
			// nothing.
			menuList.setClickable(false);
			menuSent.setClickable(false);
			menuRl.clearAnimation();
			menuRl.startAnimation(menuHideAnim);
			menuRl.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 添加密码UI
	 */
	private void addPWDFragment(PasswordFrgment fragment) {
		// Uses its own container, not the one the other overlays replace, so the current screen
		// stays underneath; enter, exit and pop animations are given separately.
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_top_enter , 
                R.anim.fragment_slide_top_exit, R.anim.fragment_slide_bottom_enter,
                R.anim.fragment_slide_bottom_exit);
		ft.replace(R.id.main_ll_password, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}
	/**
	 * 主界面旋转90度动画
	 */
	private void applyRotation(){
		// Opens the picture viewer by turning the overlay in from -90 to 0 degrees around the
		// screen centre over 500 ms, with a depth of half the width; isLookPic keeps onResume from
		// restarting the director.
		if(lookPicturesFragment==null){
			lookPicturesFragment  = LookPicturesFragment.newInstance(mHandler,scencesType);
		}
		flag = 5;
		final float centerX = width / 2.0f;
		final float centerY = height / 2.0f;
		Rotate3dAnimation rotation =
				new Rotate3dAnimation(-90, 0, centerX, centerY,
						centerX, false);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new LinearInterpolator());
		menuHide();
		setLayerPause();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.replace(R.id.activity_main_ll,lookPicturesFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		llFragment.startAnimation(rotation);
		isLookPic = true;
	}
	/**
	 * 点击图片列表跳转到第二界面
	 */
	public void jumpToSecond(){
		// Same as applyRotation without the rotation, and passes "First" to the viewer before
		// showing it.
		if(lookPicturesFragment==null){
			lookPicturesFragment  = LookPicturesFragment.newInstance(mHandler,scencesType);
		}
		flag = 5;
		menuHide();
		setLayerPause();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		lookPicturesFragment.setBundleData("First");
		ft.replace(R.id.activity_main_ll,lookPicturesFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		isLookPic = true;
	}
	@Override
	public void getCity(String city,int sceneType) {
		// Called back by the city list; the stored type and city are used when message 95 switches
		// scenes and when the list reopens.
		type = sceneType;
		curCityTemp = city;
		showTost( "已切换到"+city);
	}
	@Override
	public void sendSuccess() {
		Toast.makeText(getApplicationContext(), R.string.ballhasup, Toast.LENGTH_SHORT).show();
		// A logged-out user is prompted to log in until they have dismissed the prompt twice;
		// dialogCancelLintener keeps that count in preferences.
		if(!SiyuTools.IsLogin(this)&&sharedPreferences.getInt("cancelCount", 0)<2){//提示用户登陆
			mDialog = CreateDialog.crateDialogByDelTopic(this,null, 0, new dialogCancelLintener(),new dialogSureLintener(), R.string.send_success_go_login,R.string.cancel,R.string.go_login);
			mDialog.show();
		}
	}
	
	/**
	 * 场景背景Layer
	 */
	private class MainSceneLayer extends Layer implements Runnable{
		/**
		 * Balloons currently on the layer, guarded by the layer's own monitor in run and
		 * removeSprite.
		 */
		private Vector<Sprite> sprites;//气球精灵
		private Sprite meteorSprite;//流星精灵
		private Sprite bgSprite;//背景
		private SpriceShareStack cStack;
		private Random random ;
		private Timer timer ;
		private Texture2D wordTex,pictureTex,voiceTex;
		private float sx = 1;
		private String bgSpriceStr = "";
		
		/**
		 * Z-order doubles as click state: 0 for background and meteor, 1 for fresh balloons, 2
		 * once a balloon has been tapped.
		 */
		final int SPRITE_FLAG_NO_CLICK = 0;
		final int SPRITE_FLAG_CLICK = 1;
		final int SPRITE_FLAG_ALREADY_CLICK = 2;
		
		public MainSceneLayer(SpriceShareStack cStack){
			this.cStack = cStack;
			sprites = new Vector<Sprite>();
			// isTouchEnabled_ is the cocos2d flag ccTouchesBegan checks; setOnClickable toggles
			// it.
			this.isTouchEnabled_ = true;
		}
		
		public void init(){
			// sx scales sprites to a 640-pixel-wide design, e.g. 1.125 at 720 wide. The background
			// asset follows the aspect ratio: 720x1280 gives 0.5625, so the 540x960 image with fw
			// and fh both 720/540, about 1.333; 480x800 gives 0.6 and the 400x640 image with fw
			// 1.2 and fh 1.25.
			sx = width / 640f;
			float PROPORTION_VALUE = width/height;
			StringBuffer sb = new StringBuffer("bg_");
			// Day or night variant chosen from a global setting.
			if(SiyuConstants.MAIN_BG_VALUE==1){
				sb.append("day_");
			}else{
				sb.append("night_");
			}
			if(PROPORTION_VALUE < 0.6f){
				sb.append("540_960.jpg");
				fw = width / 540f;
				fh = height / 960f;
			}else if(PROPORTION_VALUE >= 0.6f && PROPORTION_VALUE < 0.65f){
				sb.append("400_640.jpg");
				fw = width / 400f;
				fh = height / 640f;
			}else if(PROPORTION_VALUE >= 0.65f){
				sb.append("320_480.jpg");
				fw = width / 320f;
				fh = height / 480f;
			}
			
			bgSpriceStr = sb.toString();
			bgSprite = Sprite.sprite(FileTools.getImageFromAssetsFile(MainActivity.this, bgSpriceStr));
			bgSprite.setPosition(width/2,height/2);
			bgSprite.setScaleX(fw);
			bgSprite.setScaleY(fh);
			addChild(bgSprite,0);
			
			meteorSprite = Sprite.sprite("img_main_meteor.png");
			meteorSprite.setScaleX(sx);
			meteorSprite.setScaleY(sx);
			addChild(meteorSprite,0);
		}
		
		@Override
		public void onEnter() {
			super.onEnter();
			// A daemon timer, so it never keeps the process alive; first meteor after 1 s, then
			// every 15 s until onExit cancels it.
			timer = new Timer("repeat_time", true);
			random = new Random();
			TimerTask taskMeteor = new TimerTask() {
				
				@Override
				public void run() {
					meteorRepeat();					
				}
			};
			timer.schedule(taskMeteor, 1000, 15000);//15秒执行一次，延迟1秒开始执行
		}
		
		@Override
		public void onExit() {
			super.onExit();
			if(timer != null)
			timer.cancel();
			timer = null;
			random = null;
			wordTex = null;
			pictureTex = null;
			voiceTex = null;
		}
		
		public float getSx() {
			return sx;
		}
		/**
		 * 流星运动
		 */
		private void meteorRepeat(){
			// Starts just off the right edge near the top and glides in 2 s to just past the left
			// edge at a third of the height plus 200 scaled pixels; runs on the timer thread.
			meteorSprite.setPosition(width + 152*sx, height - 110*sx);
			Action a  = MoveTo.action(2, -152*sx, height/3 + 200*sx);
			meteorSprite.runAction(a);
		}
		/**
		 * 是否可以点击
		 * @param isClick
		 */
		public void setOnClickable(boolean isClick){
			this.isTouchEnabled_ = isClick;
		}
		/**
		 * 点击气球打开内容界面
		 * @param x
		 * @param y
		 * @param info
		 */
		public void clickBalloon(float x,float y,TopicAbstInfo info){
			getContentFragment(x, y, info);
		}
		
		@Override
		public boolean ccTouchesBegan(MotionEvent event) {
			if(isTouchEnabled_){//气球点击事件
				// Converts Android touch coordinates to cocos2d ones, whose origin is the
				// bottom-left corner.
				CCPoint convertedLocation = Director.sharedDirector().convertCoordinate(event.getX(),event.getY());
				List<CocosNode> cocosNodes= this.getChildren();
				int size = cocosNodes.size();
				CocosNode c = null;
				int z = 0;
				CCRect rect;
				CocosNode ac = null;
				// An untapped balloon under the finger wins at once and is marked tapped; if only
				// tapped balloons are hit, the last one in child order opens again.
				for(int i=0;i<size;i++){
					c= cocosNodes.get(i);
					z = c.getZOrder();
					if(z==SPRITE_FLAG_NO_CLICK){	
						continue;
					}
					rect = c.getBoundingBox();
					if (rect.contains(convertedLocation.x, convertedLocation.y)){
						if(z==SPRITE_FLAG_ALREADY_CLICK){
							ac = c;
						}else{
							clickSprite(c, convertedLocation);
							c.setZOrder(SPRITE_FLAG_ALREADY_CLICK);
							return true;
						}
					}
				}
				if(ac!=null){
					clickSprite(ac, convertedLocation);
				}
			}
			// Always reports the touch as handled.
			return true;
		}
		
		/**
		 * 点击气球的方法
		 * @param cc
		 * @param cp
		 */
		private void clickSprite(CocosNode cc,CCPoint cp){
			// Only sprites carrying a TopicAbstInfo respond; the tap becomes screen fractions,
			// with y flipped back to top-down, for the content zoom origin.
			Sprite sprite = (Sprite)cc;
			Object obj = sprite.getUserData();
			if(obj instanceof TopicAbstInfo){
				TopicAbstInfo info = (TopicAbstInfo)obj;
				float pointX = cp.x/width;
				float pointY = 1 - cp.y/height;
				// Swaps in the pressed icon, voice before picture before text; scene-flagged items
				// without voice or picture bits keep their icon. E.g. type 6 gets the voice icon.
				if((info.type.intValue() & TOPIC_ABST_TYPE_VOICE) > 0){
					if(voiceTex == null){
						voiceTex = TextureManager.sharedTextureManager().addImage("icon_main_voice_pressed.png");
					}
					sprite.setTexture(voiceTex);
				}else if((info.type.intValue() & TOPIC_ABST_TYPE_PIC) > 0){
					if(pictureTex == null){
						pictureTex = TextureManager.sharedTextureManager().addImage("icon_main_pic_pressed.png");
					}
					sprite.setTexture(pictureTex);
				}else if((info.type.intValue() & TOPIC_ABST_TYPE_SCENE)<=0){
					if(wordTex == null){
						wordTex = TextureManager.sharedTextureManager().addImage("icon_main_text_pressed.png");
					}
					sprite.setTexture(wordTex);
				}
				clickBalloon(pointX, pointY, info);
			}
		}
		
		@Override
		public void run() {
			MoveTo  a ;
			// For a 720-wide screen sx is 1.125, so sxs is 438.75, rs is 1158, and the target x
			// lies between -438.75 and 719.25.
			float sxs = 390*sx;
			int rs = (int)(width + sxs);
			float hy = height + 270*sx;
			float hyx = -135*sx;
			while (isAlive) {
				try {
					if(isWait){
						Thread.sleep(7000);
					}else{
						// Blocks while the stack is empty and returns null once shutdown wakes it.
						Sprite s = cStack.removeSprite();
						if(s != null){
							if(random == null){
								// onExit nulls random, so it is rebuilt here if the layer was
								// re-entered.
								random = new Random();
							}
							a = MoveTo.action(random.nextInt(7)+24, random.nextInt(rs) - sxs, hy);
							// Locked so that removeSprite, which setSpriteBg calls from the UI
							// thread, cannot clear the list in the middle of an add.
							synchronized(this){
							addChild(s,1);
							s.setPosition(width / 2, hyx);
							s.runAction(a);
							sprites.add(s);
							}
							// At most one balloon is launched every 2 s.
							Thread.sleep(2000);
						}
						//删除无用的Sprite
						if(sprites.size() >= 30){
							synchronized(this){
							for(int i = 0;i<sprites.size(); i ++){
								s =  sprites.get(i);
								float py = s.getPositionY();
								if(py > height + 135){
									sprites.remove(s);
									removeChild(s, true);
								}
							}
							}
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		 /**
		  * Removes every balloon from the layer and empties the list; both background setters call
		  * it.
		  */
		 private synchronized void removeSprite(){
			if(sprites != null && sprites.size() > 0){
				Sprite s;
				for(int i = 0; i < sprites.size(); i++){
					s = sprites.get(i);
					removeChild(s,true);
				}
				sprites.clear();
			}
		}
		
		 /**
		  * Fades the new background in over 1 s from transparent and clears every balloon on
		  * screen.
		  */
		 public void setSpriteBg(Bitmap bmp){
			 if(bgSprite != null){
				 Texture2D bast = new Texture2D(bmp);
				 bgSprite.setTexture(bast);
				 bgSprite.setOpacity(0);
				 IntervalAction fadein = FadeIn.action_2(1);
				 fadein.setDuration(1);
				 bgSprite.runAction(fadein);
				 removeSprite();
			 }
		 }
		 
		 /**
		  * Restores the asset background chosen in init, with the same fade and clearing.
		  */
		 public void setSpriteBgBack(){
			 if(bgSprite != null){
				 Texture2D bast = TextureManager.sharedTextureManager().addImage(bgSpriceStr);
				 bgSprite.setTexture(bast);
				 bgSprite.setOpacity(0);
				 IntervalAction fadein = FadeIn.action_2(1);
				 fadein.setDuration(1);
				 bgSprite.runAction(fadein);
				 removeSprite();
			 }
		 }
		
		
	}
	
	/**
	 * Downloads the background picture for a scene type when the handler found no local copy, then
	 * saves and shows it.
	 */
	private class GetScencesBgBitmapTask extends AsyncTask<Integer, String, ResultPacket>{
		private String path;
		private int scenceType;
		
		public GetScencesBgBitmapTask(String filePath,int scenceType){
			this.path = filePath;
			this.scenceType = scenceType;
		}
		
		@Override
		protected ResultPacket doInBackground(Integer... params) {
			ResultPacket resultPacket = null;
			try {
				// Reuses the activity's shared connection, creating the socket helper and
				// connecting on demand.
				if(mWhisperSocket == null){
					mWhisperSocket = SiyuHttpSocketImpl.getInstance();
				}
				mSocket = mWhisperSocket.getConnectedSock(mSocket);
				ReqGetScenePic req = new ReqGetScenePic();
				req.revint  = BigInteger.ZERO;
				// Dividing by fw and fh gives the size of the asset the background was scaled
				// from, e.g. 720 / 1.333 gives 540.
				req.screenwidth = BigInteger.valueOf(Math.round(width / fw));
				req.screenheight = BigInteger.valueOf(Math.round(height / fh));
				req.type = BigInteger.valueOf(scenceType);
				req.sincemodtime = BigInteger.ZERO;
				
				byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465509, req, MainActivity.this);
				resultPacket = mWhisperSocket.sent(mSocket, msg, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultPacket;
		}
		
		@Override
		protected void onPostExecute(ResultPacket result) {
			// Runs on the UI thread; a null result means the request threw, and nothing changes.
			if(result == null){
				return;
			}
			if(result.getResult_status()==0){//成功
				RspGetScenePic rsp = (RspGetScenePic)AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
				if(rsp == null){
					return;
				}
				int retCode = rsp.retcode.intValue();
				if(retCode == 0){
					// Saved to the path the handler looked in, then shown at once.
					FileTools.saveByteToFile(rsp.pic, path);
					mainLayer.setSpriteBg(BitmapTools.bytes2Bimap(rsp.pic));
				}
			}else{
				// On failure the error body is logged and the connection closed, so the next user
				// of it reconnects.
				WhisperLog.e(new String(result.getResult_content()));
				if(mWhisperSocket != null){
					mWhisperSocket.colseConn(mSocket);
				}
			}
		}
		
	}
	
	
	
	/**
	 * 获取内容id放到天空，此处需要进行同步
	 */
	private class GetTopicIdTask implements Runnable{
		private ReqGetTopicIdxWithType req = null;
		private int reqType = -99;
		private TopicAbstInfoList tList = null;
		private SpriceShareStack pStack;
		/**
		 * Position to resume from when a paused pass is continued; 0 means start at the beginning.
		 */
		private int tt = 0;
		
		public GetTopicIdTask(SpriceShareStack pStack){
			this.pStack = pStack;
			// Shows the progress bar until a batch arrives; message 2 hides it.
			pbLoading.setVisibility(View.VISIBLE);
			initReq();
			tList = new TopicAbstInfoList();
		}
		
		public void setReqType(int reqType){
			// Called from the UI thread; run sees that req.type differs, re-encodes the request
			// and empties the list, so its next pass fetches for the new type.
			this.reqType = reqType;
			pbLoading.setVisibility(View.VISIBLE);
			if(tList != null && tList.size() > 0){
				synchronized(tList){
					tList.clear();
					tt = 0;
				}
			}
		}
		
		private void initReq(){
			// Fills the request from the current reqType and user id, asking for 20 items.
			if(req == null){
				req = new ReqGetTopicIdxWithType();
			}
			req.type = BigInteger.valueOf(reqType);
			req.num = BigInteger.valueOf(20);
			req.uid = BigInteger.valueOf(SiyuTools.getUID(MainActivity.this));
		}
		
		@Override
		public void run() {
			if(mWhisperSocket==null){
				mWhisperSocket = SiyuHttpSocketImpl.getInstance();
			}
			// Connects up front; the encoded request is reused until the type changes or the
			// server rejects it.
			mSocket = mWhisperSocket.getConnectedSock(mSocket);
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465507, req ,MainActivity.this);
			while(isAlive){
				try {
					if(isWait){
						Thread.sleep(7000);
					}else{
						//不相等时需要重新请求
						if(req.type.intValue() != reqType){
							req.type = BigInteger.valueOf(reqType);
							msg = AsnProtocolTools.getEasechatMsgByType(-2147465507, req,MainActivity.this);
							tList.clear();
						}
						
						// Only an empty list triggers a request, so each batch is fully turned
						// into balloons before the next fetch.
						if(tList.size() == 0){
							if(mWhisperSocket == null){
								mWhisperSocket = SiyuHttpSocketImpl.getInstance();
							}
							if(mSocket == null){
								mSocket = mWhisperSocket.getConnectedSock(mSocket);
							}
							// A closed socket is dropped after 5 s and the loop retries with a new
							// one.
							if(mSocket !=null && mSocket.isClosed()){
								Thread.sleep(5000);
								mWhisperSocket.colseConn(mSocket);
								mSocket = null;
								continue;
							}
							ResultPacket resultPackt = mWhisperSocket.sent(mSocket, msg, true);
							if(resultPackt.getResult_status() == 0){
								Object obj = AsnProtocolTools.analysisEasechatMsg(resultPackt.getResult_content());
								if(obj == null){
									mWhisperSocket.colseConn(mSocket);
									mSocket = null;
									continue;
								}
								RspGetTopicIdxWithType rsp = (RspGetTopicIdxWithType)obj;
								int retCode = rsp.retcode.intValue();
								// On success the batch is appended; a nonzero code rebuilds the
								// request with the current type and user id and the loop asks
								// again.
								if(retCode==0){
									/*
									 *  隐藏进度条
									 */
									mHandler.sendEmptyMessage(2);
									tList.addAll(rsp.topicabstlist);
								}else{
									initReq();
									msg = AsnProtocolTools.getEasechatMsgByType(-2147465507, req,MainActivity.this);
								}
							}else{
								// Transport failure: drop the connection, wait 5 s, retry.
								mWhisperSocket.colseConn(mSocket);
								mSocket = null;
								Thread.sleep(5000);
								continue;
							}
						}
						int s = tList.size();
						if(s > 0){
							mHandler.sendEmptyMessage(2);
							alayleTopicInfos(tList, s);
						}else{
							// Nothing to show: wait 5 s before asking again.
							Thread.sleep(5000);
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			
		}
		
		/**
		 * Turns entries into sprites and pushes them into the stack, which blocks while 10 wait. A
		 * pause mid-list stores the index in tt so the next call skips earlier entries; e.g.
		 * pausing at i=7 sets tt=7 and the next pass resumes at 7.
		 */
		private void alayleTopicInfos(TopicAbstInfoList list,int s) throws InterruptedException{
			TopicAbstInfo info;
			Sprite sprite = null;
			for(int i=0;i<s;i++){
				if(isWait){
					tt = i;
					break;
				}else if(i >= tt || tt == 0){
					// Locked because setReqType may clear the list from the UI thread; an index
					// past the end resets tt and ends the pass.
					synchronized(list){
						if(i >= list.size()){
							tt = 0;
							break;
						}
						info = (TopicAbstInfo)list.get(i);
					}
					type = info.type.intValue();
					// Icon choice follows the same voice, picture, text order as the pressed icons
					// in clickSprite.
					if((info.type.intValue() & TOPIC_ABST_TYPE_VOICE) > 0){
						sprite = Sprite.sprite("icon_main_voice_un.png");
					}else if((info.type.intValue() & TOPIC_ABST_TYPE_PIC) > 0){
						sprite = Sprite.sprite("icon_main_pic_un.png");
					}else if((info.type.intValue() & TOPIC_ABST_TYPE_SCENE)<=0){
						sprite = Sprite.sprite("icon_main_text_un.png");
					}
					if(sprite!=null){
						if(mainLayer != null){
							sprite.setScaleX(mainLayer.getSx());
							sprite.setScaleY(mainLayer.getSx());
						}
						sprite.setUserData(info);
						this.pStack.addSprite(sprite);
					}
					// The first three balloons are queued without delay, then one every 4 s.
					if(i >= 2){
						Thread.sleep(4000);
					}
					// After the last entry the list is emptied and tt reset, so run fetches a new
					// batch.
					if(i == s - 1){
						tt = 0;
						list.clear();
					}
				}
			}
		}
		
	}
	
	/**
	 * 气球Sprite的共享栈
	 */
	private class SpriceShareStack{
		/**
		 * Count of sprites waiting; addSprite blocks at 10 and removeSprite at 0.
		 */
		private int index;
		private Vector<Sprite> v = new Vector<Sprite>();
		
		/**
		 * Blocks while 10 sprites wait and isAlive holds; notify wakes the layer thread. After
		 * shutdown it adds without waiting.
		 */
		public synchronized void addSprite(Sprite sprite){
			try {
				while(index >= 10 && isAlive){
					wait();
				}
				notify();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}catch (IllegalMonitorStateException e) {
				e.printStackTrace();
			}
			index ++;
			v.add(sprite);
		}
		
		/**
		 * Returns the most recently added sprite, last in first out. Returns null when shutdown
		 * wakes it with nothing waiting; clearSprite empties the vector but leaves index as it is,
		 * so the size check at the end can also yield null.
		 */
		public synchronized Sprite removeSprite(){
			try {
				while(index <= 0 && isAlive){
					wait();
				}
				if(index <= 0){
					return null;
				}
				notify();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}catch (IllegalMonitorStateException e) {
				e.printStackTrace();
			}
			index --;
			Sprite sprite = null;
			if(index < v.size()){
				sprite = v.remove(index);
			}
			return sprite;
		}
		
		public synchronized void clearSprite(){
			// Drops queued sprites when the scene changes.
			if(v != null && v.size() > 0){
				v.clear();
			}
		}
	}
	
	/**
	 * 跳转到网络设置
	 */
	private class SureLintener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			try {
				// Opens the system wireless settings and closes the offline dialog.
				startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
				if(mNetDialog != null){
					mNetDialog.dismiss();
					mNetDialog = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Closes the offline dialog and does nothing else.
	 */
	private class CancelLintener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			try {
				if(mNetDialog != null){
					mNetDialog.dismiss();
					mNetDialog = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * 是否跳转到登录
	 */
	private class dialogCancelLintener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			try {
				if(mDialog != null){
					mDialog.dismiss();
					// Counts dismissals across launches; sendSuccess stops prompting once the
					// count reaches 2.
					cancelCount = sharedPreferences.getInt("cancelCount", 0) + 1;
					editor.putInt("cancelCount", cancelCount);
					editor.commit();
					mDialog = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * 是否确认从主页跳转到登录界面
	 */
	private class dialogSureLintener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Opens login with the new-task flag and a slide-left transition, then closes the
			// prompt.
			Intent intent = new Intent(MainActivity.this,LoginSelectActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			try {
				overridePendingTransition(R.anim.fragment_slide_left_enter,R.anim.fragment_slide_left_exit);
				if(mDialog != null){
					mDialog.dismiss();
					mDialog = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
