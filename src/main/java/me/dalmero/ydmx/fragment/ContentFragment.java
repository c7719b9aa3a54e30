/*
 * Shows one topic (text, picture or AMR voice) with its counters and a paged comment list, and
 * lets the user like, follow, comment, reply to comments and delete them. Topic data comes either
 * as Bundle arguments from newInstance or as a TopicAbstInfo from setFragmentData. onCreate reads
 * the arguments, and initUi builds the views and then either fetches the whole topic or calls
 * setData, which renders the local data and picks follow-up requests from isHot. Every network
 * call goes through GetTopicContentTask: doInBackground encodes one request and sends it on the
 * shared sock, and onPostExecute dispatches the decoded reply to the analysis and UI helpers.
 * Counters and the liked state are cached in s_appreciate_fav_file under keys ending in t_u_str,
 * and followed topics are kept in FavorMyOperate. mpostHandler brings messages from the adapter,
 * helper threads and the playback timer back to the UI thread, while mHandler reports counters and
 * closing to the host.
 */
package me.dalmero.ydmx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.imagecache.ImageWorker;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfo;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfoList;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddCommentV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddReply;
import me.dalmero.ydmx.network.protocol.easechat.ReqAppreciateTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqCatchTopicV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelComment;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelReply;
import me.dalmero.ydmx.network.protocol.easechat.ReqForbitCommentInTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSingleComment;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetailV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqModTopicCounter;
import me.dalmero.ydmx.network.protocol.easechat.ReqUpDownComment;
import me.dalmero.ydmx.network.protocol.easechat.RspAddCommentV3;
import me.dalmero.ydmx.network.protocol.easechat.RspAddReply;
import me.dalmero.ydmx.network.protocol.easechat.RspAppreciateTopic;
import me.dalmero.ydmx.network.protocol.easechat.RspCatchTopicV3;
import me.dalmero.ydmx.network.protocol.easechat.RspDelComment;
import me.dalmero.ydmx.network.protocol.easechat.RspDelReply;
import me.dalmero.ydmx.network.protocol.easechat.RspForbitCommentInTopic;
import me.dalmero.ydmx.network.protocol.easechat.RspGetSingleComment;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounterV2;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicDetailV3;
import me.dalmero.ydmx.network.protocol.easechat.RspModTopicCounter;
import me.dalmero.ydmx.network.protocol.easechat.TopicAbstInfo;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfo;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.service.ReplyChatThread;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.o.SpaceOperate;
import me.dalmero.ydmx.ui.LoginSelectActivity;
import me.dalmero.ydmx.ui.LookPictureActivity;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.ui.MapActivity;
import me.dalmero.ydmx.ui.SayHelloActivity;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperImageWorker;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;
import me.dalmero.ydmx.widget.GetAudioThread;
import me.dalmero.ydmx.widget.ReplyAdapter;

/**
 * Acts as its own listener for clicks, adapter callbacks, text edits, root touches and list
 * scrolling. onClick therefore dispatches on the view id, and one callback instance is shared by
 * all registered views.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class ContentFragment extends Fragment implements View.OnClickListener,
                                         ReplyAdapter.AdapterListener,TextWatcher, View.OnTouchListener,AbsListView.OnScrollListener {
	static final int FLAG = 2;
	static final int FLAG_1 = 3;
	protected Context mContext;
	/**Dialog*/
	private Dialog mDialog;
	/**  获取文章的类型 */
	private final int GET_TOPIC_TYPE = 1;
	/**  获取文章的详细内容的类型 */
	private final int GET_TOPIC_DETAIL_TYPE = 2;
	/**  点赞的类型 */
	private final int ADD_APPRECIATE_TYPE = 3;
	/**  关注文章的类型 */
	private final int ADD_DEL_FAV_TYPE = 4;
	/**  评论文章的类型 */
	private final int ADD_REPLY_TYPE = 5;
	/**  获取评论的类型 */
	private final int GET_COMMENT_TYPE = 6;
	/**  删除评论的类型 */
	private final int DEL_MY_SELF = 7;
	// Handled exactly like ADD_DEL_FAV_TYPE, both in doInBackground and in onPostExecute.
	private final int ADD_DEL_FAV_TYPE_1 = 8;
	/**  评论的上下操作 */
	private final int OPERATION_TOPIC_UP_DOWN = 9;
	/**  添加文章的二级回复 */
	private final int ADD_CHILD_REPLY_TYPE = 10;
	/**  删除文章的二级回复:11**/
	private final int DEL_CHILD_REPLY_TYPE = 11;
	/**  获取热门文章详情:12**/
	private final int GET_HOT_TOPIC_DETAIL = 12;
	/**禁言用户*/
	private final int FOR_BIT_COMMENT = 13;
	/**获取单一的评论*/
	private final int GET_SINGLE_COMMENT = 14;
	// Packs the topic fields into the argument Bundle that onCreate reads back, while the handler
	// and isMain=false go through the constructor. secondowner must be null, empty or a decimal
	// integer: null or empty becomes 0, and any other text makes Integer.parseInt throw
	// NumberFormatException. sex is stored as given, and onCreate later maps 0 to 女 and every
	// other value to 男.
	public static ContentFragment newInstance(int t,int tid,int tuid,String tContent,String tPathPicData,String tCity,String tPro,String tNike,
            long tTime,int picver,String secondowner,WhisperHandler mHandler,String tPathAudio,int sex){
	    ContentFragment f=new ContentFragment(mHandler,false);
	    Bundle b = new Bundle();
	    b.putInt("t_type", t);
	    b.putInt("t_id", tid);
	    b.putInt("t_uid", tuid);
	    b.putInt("t_picver", picver);
	    if(!TextUtils.isEmpty(secondowner)){
	        b.putInt("t_second", Integer.parseInt(secondowner));
	    }else{
	        b.putInt("t_second", 0);
	    }
	    b.putString("t_content", tContent);
	    b.putString("t_pic_key", tPathPicData);
	    b.putString("t_audio_path", tPathAudio);
	    b.putString("t_city", tCity);
	    b.putString("t_pro", tPro);
	    b.putString("t_nike", tNike);
	    b.putLong("t_time",tTime);
	    b.putInt("t_gender", sex);
	    f.setArguments(b);
	    return f;
	}
	
	// Creates a fragment with no arguments and isMain=true. topicType then stays -1, so initUi
	// loads content only if setFragmentData has supplied a TopicAbstInfo before the view is
	// created.
	public static ContentFragment newInstance(WhisperHandler mHandler){
        ContentFragment f=new ContentFragment(mHandler,true);
        return f;
    }
	
	// Leaves mHandler null and isMain false; any arguments still arrive through the Bundle read in
	// onCreate.
	public ContentFragment(){
	}
	
	// b becomes isMain. mHandler receives message 66 with counters and message 1 on closing, and
	// also runs the delayed pops; the other delayed posts go to mpostHandler.
	public ContentFragment(WhisperHandler mHandler,boolean b){
	    isMain=b;
	    this.mHandler=mHandler;
	}
	
	private RelativeLayout contentll;
	private Button btnRight;
	private LinearLayout llInput;
	private EditText etInput;
	private Button btnSent;
	
	private TextView tvEmptyView;
	private LinearLayout llContentTopic;
	private TextView tvTopicContent;
	private TextView tvTopicDetail;
	
	private ImageView ivMap;
	private ImageButton llAudio;
	private LinearLayout llContentAudio;
	private ImageView ivAudio;
	private ImageView ivAudioBg;
	private TextView tvAudio;
	private ImageView ivHead;
	private TextView tvMap;
	private RelativeLayout rlBtnTopic;	
	private LinearLayout btnTopicLike;
	private LinearLayout btnTopicFavor;
	private LinearLayout btnTopicReply;	
	private TextView tv_pumpup;
	private TextView tv_pumpup_has;
	private TextView tv_follow;
	private TextView tv_follow_has;
	private TextView tv_reply;	
	private ListView lvReply;	
	private RelativeLayout ll_recording_change;
	private RelativeLayout title_rl;
	private ProgressBar pbLoading;
	private LinearLayout llpage;
	private Button btn_up;
	private Button btn_next;
	private TextView tv_num;
	// Confirm action of the login prompts: starts LoginSelectActivity in a new task, then applies
	// the slide transition and dismisses the dialog. The cast of mContext to Activity sits inside
	// the try, so a failure there is only logged after the activity has already been started.
	private final class SureListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent=new Intent(mContext, LoginSelectActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			try{
			    ((Activity)mContext).overridePendingTransition(R.anim.fragment_slide_left_enter,
                        R.anim.fragment_slide_left_exit);
			    if(mDialog!=null){
                    mDialog.dismiss();
                    mDialog=null;
                }
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
	}
	
	// Cancel action shared by the login prompts and the forced-upgrade dialog. It dismisses the
	// dialog and clears mDialog so the next dialog starts from null.
	private final class CancelListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(mDialog!=null){
				mDialog.dismiss();
				mDialog=null;	
			}
			
		}
		
	}

	/** 文章ID */
	private int topicId = -1;
	/** 文章作者Uid */
	private int topicUid = -1;
	/** 评论的ID */
	private String commentId = "-1";
	/** 处理过的时间 */
	private String t_n_str = "";
	/** topicId_topicUid 形式的key值 */
	private String t_u_str = "";
	/** 二级用户 */
	private int secondowner = -1;
	/** 是否点过赞 */
	private int requestAppricate = -1;
	/** 是否被关注 */
	private int favId = -1;
	/** 界面点赞的数量 */
	private int aNum = 0;
	/** 界面打开次数 */
	private int oNum = 0;
	/** 界面评论的次数 */
	private int rNum = 0;
	/** 界面关注的数量 */
	private int fNum = 0;
	/** 请求完成 */
	private boolean is_request_over = true;
	/** 音频时间 */
	private int mCurrentAmrDuration = 0;
	/** 传过来的文章摘要 */
	private TopicAbstInfo info;
	/** 类型 */
	private int topicType = -1;
	/** 数据LIST */
	private List<TopicItemContent> list = null;
	/** Socket工具 */
	private ISiyuHttpSocket mSocketTools;
	/** 内容界面的动画 */
	private Animation contentExitAnim;
	/** Map mDelChildMap */
	private HashMap<String, String> mDelChildMap;
	/** 回复的类型 0 回复文章|1 回复评论 */
	private int mReplyTopciType = 0;
	/** ListView位置 */
	private int mCurrentPopPostion = -1;
	// Only stored and returned through setMapFrom and getMapFrom; nothing else in this class reads
	// it.
	private HashMap<String, String> mapFrom;
	
	/**位置--城市*/
	private String topicCity="";
	/**位置--省份*/
	private String topicPro="";
	/**文章内容*/
	private String topicContent="";
	/**文章内容的路径*/
	private String topicPathOrKey="";
	
	/**文章音频内容的路径*/
	private String topicAudioPath="";
	
	/**用户名称*/
	private String topicNike="";
	
	/**用户性别*/
	private String topicGender="女";
	
	
	/**发布时间*/
	private long topicTime=0;
	
	/********popItem********/
	/** POP窗口 */
	private PopupWindow popMenu;
	/** 设定POP窗口内容 */
	private HashMap<String, String> mCurentPopData;
	/** Pop操作是否完成 */
	private boolean isPopWindowOver = true;
	// Created in onCreate and released in onDestroy. playAmr loads one file into it, the audio
	// button toggles start and pause, and the timer feeds message 1 with the remaining time.
	private MediaPlayer mMediaPlayer;
	/** isMySelf */
	private boolean isMySelf = false;
	/** 图片版本 */
	private int pic_ver = 0;
	
	/** 语音播放动画 */
	private AnimationDrawable mAnimDrawable;
	
	/** 文章的打开方式 **/
	private byte isHot = -1;
	
	private int isTalk = -1;
	
	/** 回复输入框是否弹出 **/
	private boolean isReplyPop = false;
	
	/** 是不是主页打开 **/
	private boolean isMain = false;
	// Set on the first back tap so that repeated taps during the exit animation queue no further
	// pops. Nothing here clears it again, so this guarded back path runs once per instance.
	private boolean isBack = false;
	
	/**每页评论数*/
	private final int COMMENT_NUM = 20;
	/**当前页数*/
	private int currPage=0;
	
	// Obtained in onCreate. It shows the keyboard for the reply box and hides it on close, on back
	// and on fling.
	protected InputMethodManager imm = null;
	
	private WhisperHandler mHandler=null;
	
	// Lets playAmr's refetch of the topic after a playback failure happen only once per instance.
	private boolean isReplay=true;
	
	/** SOCK */
	private Socket sock;
	
	// The activity's support fragment manager; fragmentBackStack pops from it once the exit
	// animation delay has passed.
	protected FragmentManager mFragmentManager;

    /**图片imageWork的mHandler*/
	private WhisperHandler mPicHandler;
	
	// Built in initPopItemWindow as c_uid_topicId_c_id. With _1 or _-1 appended it names the up or
	// down record looked up in s_reply_topic_file. Example: uid 7, topic 12 and comment 90 give
	// 7_12_90_1.
	private String mdata_key;
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	// Confirm button of the dialog shown for a commenter who is not in the friend list. It starts
	// ReplyChatThread in mode 1 with the selected comment map, so mCurrentPopPostion must still
	// index list as set by message 54.
	private final class SureListener1 implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			if(mDialog!=null){
				mDialog.dismiss();
				mDialog=null;	
			}
			
			WhisperLog.d("2-topicId:"+topicId);
			new ReplyChatThread(mpostHandler,mContext,list.get(mCurrentPopPostion).content
					,1,SiyuTools.getUID(mContext),topicNike,topicUid,topicId,secondowner).start();
		}
		
	}
	
	// Confirm button for the friend-list case; it does the same as SureListener1 but passes mode
	// 2.
	private final class SureListener2 implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			if(mDialog!=null){
				mDialog.dismiss();
				mDialog=null;	
			}
			WhisperLog.d("2-topicId:"+topicId);
			new ReplyChatThread(mpostHandler,mContext,list.get(mCurrentPopPostion).content
					,2,SiyuTools.getUID(mContext),topicNike,topicUid,topicId,secondowner).start();
		}
		
	}
	
	// Cancel button of both chat dialogs. Unlike CancelListener, it still starts ReplyChatThread,
	// in mode 0, after dismissing the dialog.
	private final class CancelListener1 implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			if(mDialog!=null){
				mDialog.dismiss();
				mDialog=null;	
			}
			new ReplyChatThread(mpostHandler,mContext,list.get(mCurrentPopPostion).content
					,0,SiyuTools.getUID(mContext),topicNike,topicUid,topicId,secondowner).start();
		}
		
	}
	/*************PopMenuItem*******************/
	
	private GetTopicContentTask task;
	
	// Runs before onCreateView. The handlers, list, media player and topic fields from the
	// arguments are therefore ready when initUi builds the views.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=getActivity();
		mFragmentManager=getActivity().getSupportFragmentManager();
		// Passed to every WhisperImageWorker.loadImage call. what==1 reports a failed image with a
		// toast; other codes are ignored.
		mPicHandler=new WhisperHandler(getActivity()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                case 1:
                    Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
                }
            }
        };
		// Handed to the adapter, GetAudioThread, ReplyChatThread and the playback timer, and runs
		// their messages on the UI thread. 54 opens the chat dialog for a tapped comment, 55 a
		// login prompt, 70 and 71 finish or fail an audio download, 111 shows obj as text, 18030
		// shows the upgrade dialog, and 1 updates the playback time.
		mpostHandler=new WhisperHandler(getActivity()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 54:
					// arg1 is the list index of the tapped comment. It is also kept in the field
					// because the dialog listeners read list.get(mCurrentPopPostion) again when
					// pressed.
					mCurrentPopPostion = msg.arg1;
					mCurentPopData = list.get(mCurrentPopPostion).content;
					if (mCurentPopData != null) {
					    FriendListOperate mFriendListOperate=FriendListOperate.getInstance(mContext, SiyuTools.getDB(mContext));
					    // c_uid must be a decimal string. The friend check uses it together with
					    // c_name to choose between the two dialog texts and confirm listeners.
					    int to_uid=Integer.valueOf(mCurentPopData.get("c_uid"));
					    String to_nike=mCurentPopData.get("c_name");
					    if(mFriendListOperate.isFriendExist(to_uid, to_nike)){
					        mDialog = CreateDialog.crateDialogByDelBalloon(mContext,
                                    null, 0, new SureListener2(),
                                    new CancelListener1(), R.string.talkmessage_friend);
                            mDialog.show();
					    }else{
					        mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null,
                                    0, new SureListener1(), new CancelListener1(),
                                    R.string.talkmessageapplication);
                            mDialog.show();
					    }
					}
					break;
				case 55:
					mDialog = CreateDialog.crateDialogByDelBalloon(mContext,null,0,new SureListener(),new CancelListener(),R.string.needlogin1);
					mDialog.show();
					break;
				case 70:
					// obj holds AMR bytes. playAmr writes them to audio_<topicId>_<topicUid>.amr
					// if that file is absent and loads the player, and the returned path replaces
					// topicAudioPath.
					byte[] data=(byte[])msg.obj;
					topicAudioPath = playAmr(data, topicId, topicUid);
					break;
				case 71:
					Toast.makeText(mContext, R.string.audio_failed, Toast.LENGTH_SHORT).show();
					break;
				case 111:
					// msg.obj must not be null here; an empty string shows nothing.
					if(!TextUtils.isEmpty(msg.obj.toString())){
						Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					}
					break;
				case 18030:
					mDialog = CreateDialog.crateDialogByForceUpgrade(mContext,null,0,new CancelListener(),(String)msg.obj);
					mDialog.show();
					break;
				case 1://时间
					// arg1 is the milliseconds left, computed as duration minus position. Below
					// one second playback counts as finished: the timer stops, the player rewinds
					// and the full length is shown again. Example: an 8200 ms clip at position
					// 3000 gives 5200, shown as 5“.
					if(msg.arg1<1000){
						if(timer!=null){
							timer.cancel();
							timer=null;
						}
						tvAudio.setText(mMediaPlayer.getDuration()/1000+"“");
						mMediaPlayer.pause();
						mMediaPlayer.seekTo(0);
						ivAudio.setImageResource(R.drawable.img_write_voice_3);
						mAnimDrawable.stop();
						llAudio.setBackgroundResource(R.drawable.img_write_play);
						return;
					}
					int s=msg.arg1/1000;
					tvAudio.setText(s+"“");
					break;
				default:
					break;
				}
			}
		};

		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This same list object is handed to the ReplyAdapter in initUi. It is therefore cleared
		// and refilled in place rather than replaced.
		list = new ArrayList<TopicItemContent>();
		mMediaPlayer = new MediaPlayer();
		
		// Present only when the fragment was built by the long newInstance; otherwise the topic
		// fields keep their defaults until a response fills them.
		Bundle bundle=getArguments();
		if(bundle!=null){
		    topicType=bundle.getInt("t_type",-1);
		    topicId=bundle.getInt("t_id",-1);
		    topicUid=bundle.getInt("t_uid",-1);
		    secondowner=bundle.getInt("t_second",-1);
		    pic_ver=bundle.getInt("t_picver",0);
		    topicCity=bundle.getString("t_city");  
		    topicPro=bundle.getString("t_pro");
		    topicPathOrKey=bundle.getString("t_pic_key");
		    topicAudioPath=bundle.getString("t_audio_path");
		    topicContent=bundle.getString("t_content");
		    topicNike=bundle.getString("t_nike")==null?"":bundle.getString("t_nike");
		    // Gender is kept as display text: 0 gives 女 and any other value 男. analysisCatchTopic
		    // later sets it from string resources instead.
		    topicGender=bundle.getInt("t_gender",0)==0?"女":"男";
		    WhisperLog.i("======================>1:"+topicNike);
		    topicTime=bundle.getLong("t_time");
		    // t_u_str is the suffix of every per-topic preference key. Topic 12 by user 34 gives
		    // 12_34, and so the keys a_12_34, reply_n_12_34 and so on.
		    t_u_str=topicId+"_"+topicUid;
		}
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated without a parent, so the root's XML layout parameters are not resolved against
		// container.
		View view = inflater.inflate(R.layout.fragment_content, null);
		initUi(view);
		return view;
	}
	
	// Resets the topic state and counters, releases the player, and cancels the exit animation,
	// the latest task and the timer. It also drops the list and adapter and closes the shared
	// socket.
	@Override
	public void onDestroy() {
		super.onDestroy();
		topicType = -1;
		topicId = -1;
		topicUid = -1;
		secondowner=-1;
		topicCity="";
		topicPro="";
		topicContent="";
		topicPathOrKey="";
		topicNike="";
		topicTime=0;
		t_n_str="";
		t_u_str="";
		requestAppricate=1;
		favId=-1;
		oNum = 0;
		fNum = 0;
		rNum = 0;
		aNum = 0;
		if(mMediaPlayer!=null){
			mMediaPlayer.release();
			mMediaPlayer=null;
		}
	
		if (contentExitAnim != null) {
			contentExitAnim.cancel();
			contentExitAnim = null;
		}
		// Only the request held in task is cancelled. is_request_over is reset so that a later
		// like or follow is not blocked.
		if (task != null) {
			is_request_over = true;
			task.cancel(true);
			task = null;
		}
		if(timer!=null){
		    timer.cancel();
		    timer=null;
		}

		WhisperImageWorker.getImageWorker(mContext);
		ImageWorker.cancelWork(ivAudioBg);
		// list is set to null only when it held items; an empty list stays allocated.
		if (list != null && list.size() > 0) {
			list.clear();
			list = null;
		}
		replyAdapter = null;
		if (mSocketTools != null) {
			mSocketTools.colseConn(sock);
		}
		mSocketTools = null;
		// Recycling is delayed by 200 ms on mpostHandler rather than done while the image view may
		// still be drawn.
		if (bmp != null && !bmp.isRecycled()) {
			mpostHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					bmp.recycle();
					bmp = null;

				}
			}, 200);
		}
		// Closes the comment menu if it is still showing.
		dismissPopItem();
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		  // The root view's touches go to onTouch, which returns true for every event.
		  view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	
    @SuppressLint("NewApi")
	private void initUi(View v){
		btnRight = (Button) v.findViewById(R.id.right_btn);
		btnRight.setOnClickListener(this);
		
		contentll=(RelativeLayout)v.findViewById(R.id.content_all_ll);
		pbLoading = (ProgressBar) v.findViewById(R.id.content_loading_pb);
		llInput = (LinearLayout) v.findViewById(R.id.reply_input_ll);
		etInput = (EditText) v.findViewById(R.id.reply_input_et);
		etInput.addTextChangedListener(this);
		btnSent = (Button) v.findViewById(R.id.reply_input_btn);
		btnSent.setOnClickListener(this);		
		
		tvMap=(TextView)v.findViewById(R.id.topic_detail_tv0); 
		ivMap=(ImageView) v.findViewById(R.id.content_addr);	
		 ivMap.setOnClickListener(this);
		title_rl=(RelativeLayout)v.findViewById(R.id.content_title_rl);
		
		ivHead=(ImageView)v.findViewById(R.id.topic_detail_head);	
		ivHead.setOnClickListener(this);
		
		// The topic content and action buttons live in a list header, so they scroll together with
		// the comments.
		View headerView=LayoutInflater.from(mContext).inflate(R.layout.content_lv_header_view, null);
		llContentTopic = (LinearLayout) headerView.findViewById(R.id.topic_content_ll);
		llContentTopic.setOnClickListener(this);
		rlBtnTopic = (RelativeLayout) headerView.findViewById(R.id.topic_btn_rl);
		tvTopicContent = (TextView) headerView.findViewById(R.id.content_topic_tv);		
		tvTopicDetail = (TextView) v.findViewById(R.id.topic_detail_tv);
		ll_recording_change=(RelativeLayout)headerView.findViewById(R.id.ll_recording_change);
		ivAudioBg=(ImageView)headerView.findViewById(R.id.content_audio_bg);
		ivAudioBg.setOnClickListener(this);
		tvAudio=(TextView) headerView.findViewById(R.id.content_audio_time);
		llContentAudio = (LinearLayout) headerView.findViewById(R.id.content_audio_ll);
		llAudio=(ImageButton)headerView.findViewById(R.id.content_audio_btn);
		llAudio.setOnClickListener(this);
		ivAudio = (ImageView) headerView.findViewById(R.id.content_audio_voice);
		ivAudio.setImageResource(R.drawable.audio_voice_broadcast);
		// The voice icon's frame animation is started and stopped during playback. It is read
		// again after each setImageResource, because that call replaces the drawable.
		mAnimDrawable = (AnimationDrawable) ivAudio.getDrawable();
		
		btnTopicFavor = (LinearLayout) headerView.findViewById(R.id.favor_topic_btn);
		btnTopicFavor.setOnClickListener(this);
		btnTopicLike = (LinearLayout) headerView.findViewById(R.id.like_topic_btn);
		btnTopicLike.setOnClickListener(this);
		btnTopicReply = (LinearLayout) headerView.findViewById(R.id.reply_topic_btn);
		btnTopicReply.setOnClickListener(this);		
		tv_pumpup = (TextView) headerView.findViewById(R.id.content_like_num);
		tv_pumpup_has=(TextView)headerView.findViewById(R.id.content_like_text);
		tv_follow =(TextView) headerView.findViewById(R.id.content_favor_num);
		tv_follow_has =(TextView) headerView.findViewById(R.id.content_favor_text);
		tv_reply =(TextView) headerView.findViewById(R.id.content_topic_num);
		
        View footerView=LayoutInflater.from(mContext).inflate(R.layout.content_lv_footer_view, null);			
		llpage=(LinearLayout) footerView.findViewById(R.id.page_ll);
		btn_up = (Button) footerView.findViewById(R.id.page_up);
		btn_next= (Button) footerView.findViewById(R.id.page_next);
		RelativeLayout page_text=(RelativeLayout)footerView.findViewById(R.id.page_num);
		tv_num =(TextView) footerView.findViewById(R.id.page_num_tv);
		page_text.setOnClickListener(this);
		btn_up.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		
		tvEmptyView = (TextView) v.findViewById(R.id.content_empty_tv);
		lvReply = (ListView) v.findViewById(R.id.reply_topic_lv);
		// Header and footer are added before setAdapter, which older ListView versions require.
		lvReply.addHeaderView(headerView);
		lvReply.addFooterView(footerView);
		lvReply.setOnScrollListener(this);
		// The owner is either the topic author or the secondowner. Owners cannot follow their own
		// topic, so the follow button is disabled for them.
		if(SiyuTools.isMySelfContent(topicUid, mContext)||SiyuTools.isMySelfContent(secondowner, mContext)){
            isMySelf=true;
            btnTopicFavor.setEnabled(false);
            btnTopicFavor.setClickable(false);
        }else{
        	isMySelf=false;
        }
		replyAdapter = new ReplyAdapter(list, mContext, topicUid, topicId, isMySelf,secondowner,mpostHandler);
		replyAdapter.setAdapterListener(this);
		lvReply.setAdapter(replyAdapter);
		
		// topicType -1 means no arguments were given; the fragment then relies on info from
		// setFragmentData and fetches the whole topic. With a type from the arguments, setData
		// renders what was passed and requests the rest.
		if(topicType==-1){
			if (info != null) {
				Log.w("aaaaaa", "id="+info.id+":"+info.uid);
				topicType=info.type.intValue();
				task =  new GetTopicContentTask(info, GET_TOPIC_TYPE);
				task.execute(GET_TOPIC_TYPE);
			}
		}else{
		   setData(topicType);
		   // isHot still -1 means setIsHot was never called; in that case every notification this
		   // app has posted is cancelled.
		   if(isHot==-1){
            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
           }
		}
		
	}
	
	private Bitmap bmp=null;
	// Decodes raw image bytes into bmp and shows them center-cropped. Null bytes do nothing, and
	// an OutOfMemoryError is only logged. bmp is kept in a field so that onDestroy can recycle it.
	private void setPicData(byte[] b,ImageView iv){
		if(b!=null){
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// On older releases these flags let the platform drop the pixels under memory
				// pressure and decode them again from the byte array; newer releases ignore them.
				options.inPurgeable = true;
				options.inInputShareable = true;
				bmp = BitmapFactory.decodeByteArray(b, 0, b.length,options);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();	
			}
				if (bmp != null) {
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					iv.setImageBitmap(bmp);
					// An empty BitmapDrawable replaces whatever background the view had behind the
					// bitmap.
					iv.setBackgroundDrawable(new BitmapDrawable());
				}
		}
	}
	
	private WhisperHandler mpostHandler;


	// Renders the topic from the argument fields: address, like and follow state from local
	// storage, the body chosen by t, the cached counters, and finally the network requests chosen
	// by isHot. t follows the argument scheme: 1 is text, 2 or 3 text plus picture, 4 voice plus
	// picture, and 6 a voice key still to download. Other values render no body.
	private void setData(int t){
		
		setAddr(topicPro,topicCity);
		rlBtnTopic.setVisibility(View.VISIBLE);
		// The like flag is stored under a_<t_u_str>. Value 1 means this user already liked the
		// topic, and the like button is then disabled.
		requestAppricate=SharedPreferencesTools.getInstance(mContext, "s_appreciate_fav_file")
				.getIntValueByKey("a_"+t_u_str);
		
		if(requestAppricate==1){
			 tv_pumpup_has.setText(R.string.pumpup_has);
			 btnTopicLike.setEnabled(false);
		 }else{
			  btnTopicLike.setEnabled(true);
		}
		// Opens the followed-topics store in the fixed database named whisper_db.
		FavorMyOperate mFavorMyOperate=FavorMyOperate.getInstance(mContext, "whisper_db");
		
		btnTopicLike.setClickable(true);
		btnTopicFavor.setClickable(true);
		btnTopicReply.setClickable(true);
		// getFavorIdByTid returns -1 when the topic is not followed; in that case favId stays
		// -1.
		favId=mFavorMyOperate.getFavorIdByTid(topicId, topicUid);
		 
		if(favId!=-1){
			 tv_follow_has.setText(R.string.follow_has);
			 btnTopicFavor.setEnabled(false);	
		}else{
		  if(!isMySelf){
	          btnTopicFavor.setEnabled(true);
	      }
		  favId=-1;
		}
		
		switch(t){
		case 1://文字
			tvTopicContent.setVisibility(View.VISIBLE);
			tvTopicContent.setText(topicContent);
			break;
		case 2:
		case 3://文字+图片
			if(!TextUtils.isEmpty(topicContent)){
				tvTopicContent.setVisibility(View.VISIBLE);
				tvTopicContent.setText(topicContent);
				tvTopicContent.setMinLines(1);
			}
			llContentAudio.setVisibility(View.VISIBLE);
			// A topicPathOrKey containing that substring is taken as a local file and decoded
			// directly; anything else is passed as a key to the image worker.
			if(topicPathOrKey.contains("Siyu")){
			    byte[] bb=FileTools.getBytesByFilePath(topicPathOrKey);
			    setPicData(bb,ivAudioBg);
		    }else{
		        try {
		            // pic_ver picks the requested size: 2 or more asks for 540 by 375, 1 for 360
		            // by 360, and 0 or less for the worker's default size.
		            if(pic_ver>=2){
	                    ivAudioBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
	                    WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 540, 375,mPicHandler);
	                }else if(pic_ver>=1){
	                    WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 360, 360,mPicHandler);
	                }else{
	                    WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg,mPicHandler);
	                }
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		    }
			break;
		case 4://语音+图片
			llContentAudio.setVisibility(View.VISIBLE);
			llAudio.setVisibility(View.VISIBLE);
			ll_recording_change.setVisibility(View.VISIBLE);
			// Here topicAudioPath is a file name or full path already on disk. playAmr resolves it
			// against the Audio directory unless the string already contains that directory.
			topicAudioPath = playAmr(topicAudioPath, topicId, topicUid);
			if(!TextUtils.isEmpty(topicPathOrKey)){
			    if(topicPathOrKey.contains("Siyu")){
			        byte[] bb=FileTools.getBytesByFilePath(topicPathOrKey);
	                setPicData(bb,ivAudioBg);
			    }else{
			        try {
        			    if(pic_ver>=2){
        			        WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 540, 375,mPicHandler);
        			    }else if(pic_ver>=1){
        			        WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 360, 360,mPicHandler);
        			    }else{
        			        WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg,mPicHandler);
        			    }
			        } catch (Exception e) {
			            e.printStackTrace();
			        }
			    }
			}
			break;
		case 6: {//语音文件未下载时先下载
			llContentAudio.setVisibility(View.VISIBLE);
			llAudio.setVisibility(View.VISIBLE);
			ll_recording_change.setVisibility(View.VISIBLE);
			// The cached file name depends only on the topic id and author. A file downloaded
			// earlier is played straight from disk, and only a missing one is fetched;
			// GetAudioThread reports back through message 70 or 71.
			File directory = FileTools.getStoregeDirectory("Audio", mContext);
        	if (!directory.exists()) {
				directory.mkdirs();
			}
        	String file_name = "audio_" + topicId + "_" + topicUid + ".amr";
			File fileAmr = new File(directory, file_name);
			if (!fileAmr.exists()) {
				// In this case topicAudioPath holds the audio key, and its bytes are what the
				// thread receives.
				new GetAudioThread(mContext, topicAudioPath.getBytes(), mpostHandler).start();	
			} else {
				playAmr(fileAmr.getAbsolutePath(),topicId,topicUid);
			}
			if(!TextUtils.isEmpty(topicPathOrKey)){
			    if(topicPathOrKey.contains("Siyu")){
			        byte[] bb=FileTools.getBytesByFilePath(topicPathOrKey);
                    setPicData(bb,ivAudioBg);
                }else{
                    try {
                        if(pic_ver>=2){
                            WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 540, 375,mPicHandler);
                        }else if(pic_ver>=1){
                            WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 360, 360,mPicHandler);
                        }else{
                            WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg,mPicHandler);
                        }  
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
		    }
			
			break;
		}
		default:break;
		}
		
		// t_n_str is the relative time followed by the flying string. getTopicDetailText uses it
		// as the start of the detail line.
		t_n_str=TimesTools.getDiffTime(topicTime)+getResources().getString(R.string.flying);
		// The counters start from the last values stored for this topic, or 0 when absent, so the
		// header shows numbers before the counter request answers.
		rNum= SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file").getIntValueByKeyToZero("reply_n_"+t_u_str);
        fNum=SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file").getIntValueByKeyToZero("favor_n_"+t_u_str);
        oNum=SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file").getIntValueByKeyToZero("open_n_"+t_u_str);
        aNum=SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file").getIntValueByKeyToZero("appreciate_n_"+t_u_str);
        getTopicDetailText(t_n_str);
       // isHot: 3 重新获取文章, 2 获取单一评论, 1 获取热门文章详情
       if(isHot==3){
           // The summary for the refetch is built from the known ids and type, with every other
           // field set to zero or an empty byte array.
           info = new TopicAbstInfo();
           info.uid= BigInteger.valueOf(topicUid);
           info.topicid=BigInteger.valueOf(topicId);
           info.type= BigInteger.valueOf(topicType);
           info.level=BigInteger.ZERO;
           info.id=BigInteger.ZERO;
           info.globalid=BigInteger.ZERO;
           info.approvetime=BigInteger.ZERO;
           info.revstr0="".getBytes();
           info.revstr1="".getBytes();
           info.revstr2="".getBytes();
           info.revstr3="".getBytes();
           info.revstr4="".getBytes();
           if(info!=null){
               task =  new GetTopicContentTask(info, GET_TOPIC_TYPE);
               task.execute(GET_TOPIC_TYPE);
           }
         
       }
       // Value 3 is neither 2 nor 1, so after the fetch above it also reaches the comment and
       // counter requests below, and task ends up holding the last of them.
       if(isHot==2){
    	   task = new GetTopicContentTask(topicId, topicUid,  GET_SINGLE_COMMENT,"",commentId);
    	   task.execute(GET_SINGLE_COMMENT);
       }else{
	       if(isHot==1){
	           info = new TopicAbstInfo();
	           info.uid= BigInteger.valueOf(topicUid);
	           info.topicid=BigInteger.valueOf(topicId);
	           info.type= BigInteger.valueOf(topicType);
	           info.level=BigInteger.ZERO;
	           info.id=BigInteger.ZERO;
	           info.globalid=BigInteger.ZERO;
	           info.approvetime=BigInteger.ZERO;
	           info.revstr0="".getBytes();
	           info.revstr1="".getBytes();
	           info.revstr2="".getBytes();
	           info.revstr3="".getBytes();
	           info.revstr4="".getBytes();
	           if(info!=null){
	               task =  new GetTopicContentTask(info, GET_HOT_TOPIC_DETAIL);
	               task.execute(GET_HOT_TOPIC_DETAIL);
	           }

	       }else{
	    	   // When the fragment was opened from the main page (isMain), comments are not
	    	   // requested here; only the counters are.
	    	   if (!isMain) {
				    task = new GetTopicContentTask(topicId, topicUid, GET_COMMENT_TYPE,0);
					task.execute(GET_COMMENT_TYPE);
				}
				task = new GetTopicContentTask(topicId, topicUid, GET_TOPIC_DETAIL_TYPE,t_n_str);
				task.execute(GET_TOPIC_DETAIL_TYPE);
			}
        // Resetting to 0 lets the counter response store its numbers in the cache. Value 2 takes
        // the other branch and stays set.
        isHot=0;
       }
    
	}


	private Timer timer=new Timer();
	// Loads one AMR file into mMediaPlayer and shows its length in whole seconds. obj is either
	// raw bytes, written to audio_<id>_<uid>.amr under the Audio directory when that file does not
	// exist yet, or the name or path of an existing file. Returns the absolute path used, or an
	// empty string for a null obj. Example: ids 12 and 34 with bytes give Audio/audio_12_34.amr.
	private String playAmr(Object obj,int id,int uid){
		String f="";
		if(obj!=null){
			llAudio.setClickable(true);
			try {
				File fileAmr=null;
				File directory = FileTools.getStoregeDirectory("Audio", mContext);
				if (!directory.exists()) {
					directory.mkdirs();
				}
				if(obj instanceof byte[]){
					String file_name = "audio_" + id + "_" + uid + ".amr";
					fileAmr = new File(directory, file_name);
					// An existing file is not overwritten, so new bytes for the same ids are not
					// written.
					if (!fileAmr.exists()) {
						FileOutputStream fos = new FileOutputStream(fileAmr);
						fos.write((byte[])obj);
						fos.flush();
						fos.close();
					}	
				}else{
					// A string that already contains the Audio directory path is used as it is; a
					// bare name such as audio_12_34.amr is resolved inside that directory.
					if(((String)obj).contains(directory.getAbsolutePath())){
					    fileAmr=new File((String)obj);
					}else{
					    fileAmr=new File(directory,(String)obj);
					}
				}
				f=fileAmr.getAbsolutePath();
				FileInputStream fis = new FileInputStream(fileAmr);
				try {
					// setDataSource with a FileDescriptor lets the caller close the stream once
					// the call returns, which the finally does before prepare.
					mMediaPlayer.setDataSource(fis.getFD());
				} finally {
					fis.close();
				}
				mMediaPlayer.prepare();
				
				// The duration is truncated to whole seconds, so 4700 ms shows as 4“.
				mCurrentAmrDuration = mMediaPlayer.getDuration() / 1000;
				tvAudio.setText(mCurrentAmrDuration+ "“");
				
				
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while writing, opening or preparing the file triggers one full
				// refetch of the topic, guarded by isReplay; later failures are only logged. f may
				// already hold the path when the failure happens after it was set.
				if(isReplay){
					isReplay=false;
					info = new TopicAbstInfo();
		            info.uid= BigInteger.valueOf(topicUid);
		            info.topicid=BigInteger.valueOf(topicId);
		            info.type= BigInteger.valueOf(topicType);
		            info.level=BigInteger.ZERO;
		            info.id=BigInteger.ZERO;
		            info.globalid=BigInteger.ZERO;
		            info.approvetime=BigInteger.ZERO;
		            info.revstr0="".getBytes();
		            info.revstr1="".getBytes();
		            info.revstr2="".getBytes();
		            info.revstr3="".getBytes();
		            info.revstr4="".getBytes();
					task = new GetTopicContentTask(info,GET_TOPIC_TYPE);
					task.execute(GET_TOPIC_TYPE);
				}
			}
		}
		return f;
	}

	// Applies a full topic response for a viewer who is not the logged-in owner. It sets ids,
	// picture version, like and follow state, address, gender, nick and time, and handles each
	// content item. It then takes the comment total, starts a counter request and parses the
	// comment lists. The comment part runs even when topicinfo is missing or its id is negative.
	private void analysisCatchTopic(RspCatchTopicV3 cInfo){
    	TopicInfo topicInfo = cInfo.topicinfo;
    	FavorMyOperate mFavorMyOperate=FavorMyOperate.getInstance(mContext, "whisper_db");
    	if (topicInfo != null && topicInfo.id.intValue()>=0) {
    		rlBtnTopic.setVisibility(View.VISIBLE);
    		// picver arrives as text. A non-numeric value throws NumberFormatException, which ends
    		// this handling inside the onPostExecute try.
    		if(!TextUtils.isEmpty(new String(topicInfo.picver))){
                pic_ver = Integer.valueOf(new String(topicInfo.picver));
            }    		
    		topicId=topicInfo.topicid.intValue();
    		topicUid=topicInfo.uid.intValue();
    		secondowner=topicInfo.secondowner.intValue();
            // The adapter keeps its own copy of the author uid and must be told when the response
            // changes it.
            if(replyAdapter!=null){
                replyAdapter.setTopicUid(topicUid);
            }
    		t_u_str=topicId+"_"+topicUid;
    		// Stores 0 under new_<t_u_str> each time the topic is loaded through this path.
    		SharedPreferencesTools.getInstance(mContext, "s_appreciate_fav_file").
     		saveIntKeyValue(0, "new_"+t_u_str);
    		requestAppricate=SharedPreferencesTools.getInstance(mContext, "s_appreciate_fav_file")
    				.getIntValueByKey("a_"+t_u_str);
    		// Unlike setData, this path leaves the like button enabled and ends with
    		// setClickable(true). A second like is therefore stopped by the requestAppricate check
    		// in onClick.
    		if(requestAppricate==1){
    			 tv_pumpup_has.setText(R.string.pumpup_has);
    			 btnTopicLike.setClickable(false);
    		 }else{
    			 tv_pumpup_has.setText(R.string.pumpup);
    		  }
    		btnTopicLike.setClickable(true);
    		btnTopicFavor.setClickable(true);
    		btnTopicReply.setClickable(true);
    		favId=mFavorMyOperate.getFavorIdByTid(topicId, topicUid);
    		if(favId!=-1){
   			 tv_follow_has.setText(R.string.follow_has);
   			 btnTopicFavor.setEnabled(false);	
   			}else{
   			 tv_follow_has.setText(R.string.follow);
   			}
    		if(isMySelf){
    			btnTopicFavor.setClickable(false);
    		}    		
    		if(!TextUtils.isEmpty(new String(topicInfo.province))){
                topicPro=new String(topicInfo.province);
            }
            if(!TextUtils.isEmpty(new String(topicInfo.city))){
                topicCity=new String(topicInfo.city);
            } 
    		
    		 if(!TextUtils.isEmpty(new String(topicInfo.nick))){
                 topicNike=new String(topicInfo.nick);
             }
    		 setAddr(topicPro,topicCity);//设置地址
    		 
    		 // A sex text of 1 gives the male string; any other number, or an empty value, gives
    		 // the female string.
    		 if(!TextUtils.isEmpty(new String(topicInfo.sex))){
    		 if(Integer.parseInt(new String(topicInfo.sex))==1){
    			 topicGender=getString(R.string.male);
    		 }else{
    			 topicGender=getString(R.string.female);
    		 }
    		 }else{
    			 topicGender=getString(R.string.female);
    		 }
    		 
    		 // An empty nick is replaced by the no_name string, and the avatar is hidden.
    		 if(TextUtils.isEmpty(topicNike)){
    			 topicNike=getString(R.string.no_name);
    			 ivHead.setVisibility(View.GONE);
    		 }
    		 // createtime is in seconds and is converted to milliseconds, so 60 becomes 60000. A
    		 // value of 0 or less keeps the earlier topicTime.
    		 if(topicInfo.createtime.longValue()>0){
              topicTime = (topicInfo.createtime.longValue())*1000;
             }
            t_n_str=TimesTools.getDiffTime(topicTime)+getResources().getString(R.string.flying);
            EaseChatDataInfoList eList=topicInfo.topiccontentlist;
    		// The type numbers in this list differ from the topicType values that setData switches
    		// on.
    		for(int i=0;i<eList.size();i++){
    			EaseChatDataInfo info=(EaseChatDataInfo)eList.get(i);
    			int t=info.type.intValue();
    			switch(t){
    			case 0://文字
    				topicContent = new String(info.data);
    				if(!TextUtils.isEmpty(topicContent)){
    					tvTopicContent.setVisibility(View.VISIBLE);
    					tvTopicContent.setText(topicContent);
    				}
    				break;
    			case 1://图片
    			    llContentAudio.setVisibility(View.VISIBLE);
    			    setPicData(info.data, ivAudioBg);
    				break;
    			case 2://语音
    			    llContentAudio.setVisibility(View.VISIBLE);
    				llAudio.setVisibility(View.VISIBLE);
    				ll_recording_change.setVisibility(View.VISIBLE);
    				topicAudioPath=playAmr(info.data,topicId,topicUid);
    				break;
    			case 3://图片key
    			    llContentAudio.setVisibility(View.VISIBLE);
    				topicPathOrKey=new String(info.data);
    				if(!TextUtils.isEmpty(topicPathOrKey)){
                        try {
                            if(pic_ver>=2){
                                WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 540, 375,mPicHandler);
                            }else if(pic_ver>=1){
                                WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 360, 360,mPicHandler);
                            }else{
                                WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg,mPicHandler);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
    				break;
    			case 6: {//语音key
    			    llContentAudio.setVisibility(View.VISIBLE);
                    llAudio.setVisibility(View.VISIBLE);
                    ll_recording_change.setVisibility(View.VISIBLE);
                    topicAudioPath = new String(info.data);
                    // revint carries the voice length in seconds. Single digits get a leading
                    // zero, so 7 shows as 07“.
                    mCurrentAmrDuration = info.revint.intValue();
                    if(mCurrentAmrDuration<10){
                        tvAudio.setText("0" + mCurrentAmrDuration + "“");
                    }else{
                        tvAudio.setText(mCurrentAmrDuration+ "“");
                    }
                    File directory = FileTools.getStoregeDirectory("Audio", mContext);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    String file_name = "audio_" + topicId + "_" + topicUid + ".amr";
                    File fileAmr = new File(directory, file_name);
                    if (!fileAmr.exists()) {
                        // The key bytes are passed on, and the result comes back as message 70 or
                        // 71.
                        new GetAudioThread(mContext, info.data, mpostHandler).start();
                    } else {
                        // Passing the bare file name lets playAmr resolve it under the Audio
                        // directory.
                        playAmr(file_name,topicId,topicUid);
                    }
                    break;
    			}
    			default:
    				break;
    			}
    		}	
    	}
            // rNum is taken from the response before the comment lists are parsed, so the page
            // label built in analysisTopicComment uses the server total.
            rNum=cInfo.commenttotal.intValue();    		
    		CommentInfoList cc=cInfo.commentlist;
    		CommentInfoList ccHost=cInfo.hotcommentlist;
    		
    		// This path always follows a full topic load with a counter request;
    		// analysisCatchTopic1 does not.
    		task = new GetTopicContentTask(topicId, topicUid,GET_TOPIC_DETAIL_TYPE, t_n_str);
    		task.execute(GET_TOPIC_DETAIL_TYPE);
    		
    		// Each analysisTopicComment call clears list, so when both lists are non-empty the
    		// normal page is what remains.
    		if(ccHost!=null&&ccHost.size()!=0){
    			analysisTopicComment(ccHost, 1);
    		}
    		if(cc!=null&&cc.size()!=0){
    			analysisTopicComment(cc, 0);
    		}
	    
    }
    
    // Variant used for the logged-in owner. It applies the same fields with fewer checks:
    // province, city and nick are taken even when empty, and picver only decides between the 360
    // by 360 and the default load. It leaves the like and follow labels untouched. Instead of
    // starting a counter request, it writes a non-zero comment total into the owner's space table.
    private void analysisCatchTopic1(RspCatchTopicV3 cInfo){
        TopicInfo topicInfo = cInfo.topicinfo;
        SpaceOperate mSpaceOperate=SpaceOperate.getInstance(mContext, SiyuTools.getDB(mContext));
        if (topicInfo != null) {
            rlBtnTopic.setVisibility(View.VISIBLE);
            topicId=topicInfo.topicid.intValue();
            topicUid=topicInfo.uid.intValue();
            if(replyAdapter!=null){
                replyAdapter.setTopicUid(topicUid);
            }
            topicPro=new String(topicInfo.province);
            topicCity=new String(topicInfo.city);
   		    setAddr(topicPro,topicCity);
   		    topicNike=new String(topicInfo.nick);
   		    // createtime is multiplied by 1000 without a check here, so 0 gives a topicTime of 0.
   		    topicTime= topicInfo.createtime.longValue()*1000;
            secondowner=topicInfo.secondowner.intValue();
   		    t_n_str=TimesTools.getDiffTime(topicTime)+getResources().getString(R.string.flying);
   		    btnTopicLike.setClickable(true);
            btnTopicReply.setClickable(true);
            if(isMySelf){
                btnTopicFavor.setClickable(false);
            }else{
                btnTopicFavor.setClickable(true);
            }
            EaseChatDataInfoList eList=topicInfo.topiccontentlist;
            for(int i=0;i<eList.size();i++){
                EaseChatDataInfo info=(EaseChatDataInfo)eList.get(i);
                int t=info.type.intValue();
                switch(t){
                case 0://文字
                    topicContent = new String(info.data);
                    if(!TextUtils.isEmpty(topicContent)){
                        tvTopicContent.setVisibility(View.VISIBLE);
                        tvTopicContent.setText(topicContent);
                    }
                    break;
                case 1://图片
                    llContentAudio.setVisibility(View.VISIBLE);
                    setPicData(info.data, ivAudioBg);
                    break;
                case 2://语音
                    llContentAudio.setVisibility(View.VISIBLE);
                    llAudio.setVisibility(View.VISIBLE);
                    ll_recording_change.setVisibility(View.VISIBLE);
                    topicAudioPath=playAmr(info.data,topicId,topicUid);
                    break;
                case 3://图片key
                    llContentAudio.setVisibility(View.VISIBLE);
                    topicPathOrKey=new String(info.data);
                    if(!TextUtils.isEmpty(topicPathOrKey)){
                        String s=new String(topicInfo.picver);
                        try {
                            if(!TextUtils.isEmpty(s)){
                                WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg, 360, 360,mPicHandler);
                            }else{
                                WhisperImageWorker.getImageWorker(mContext).loadImage(topicPathOrKey, ivAudioBg,mPicHandler);
                            }  
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 6: {//语音key
                    llContentAudio.setVisibility(View.VISIBLE);
                    llAudio.setVisibility(View.VISIBLE);
                    ll_recording_change.setVisibility(View.VISIBLE);
                    topicAudioPath = new String(info.data);
                    File directory = FileTools.getStoregeDirectory("Audio", mContext);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    mCurrentAmrDuration = info.revint.intValue();
                    if(mCurrentAmrDuration<10){
                        tvAudio.setText("0" + mCurrentAmrDuration + "“");
                    }else{
                        tvAudio.setText(mCurrentAmrDuration+ "“");
                    }
                    String file_name = "audio_" + topicId + "_" + topicUid + ".amr";
                    File fileAmr = new File(directory, file_name);
                    if (!fileAmr.exists()) {
                        new GetAudioThread(mContext, info.data, mpostHandler).start();
                    } else {
                        playAmr(file_name,topicId,topicUid);
                    }
                    break;
                }
                default:
                    break;
                }
            }
        }
        rNum=cInfo.commenttotal.intValue();
        // A total of 0 is not written, so a stored count is not reset to zero from here.
        if(rNum!=0){
            mSpaceOperate.updateSpaceReplyNumByTid(topicId, rNum);
        }
        CommentInfoList cc=cInfo.commentlist;
        CommentInfoList ccHost=cInfo.hotcommentlist;

        if(ccHost!=null&&ccHost.size()!=0){
            analysisTopicComment(ccHost, 1);
        }
        if(cc!=null&&cc.size()!=0){
            analysisTopicComment(cc, 0);
        }
    }
    
	// Rebuilds list from one page of comments. Each comment becomes a map of display strings (id,
	// uid, nick, sex, merged address, up/down, hot flag, child count, relative time, status and
	// the trimmed first content item), plus its parsed child replies. hotType marks the source: 1
	// for hot, 0 for normal.
	private void analysisTopicComment(CommentInfoList cList,int hotType){
		    // list is the adapter's backing list, so it is cleared in place.
		    list.clear();   
		    // Builds the "current/total" label from the 0-based currPage. The page count is
		    // (rNum-1)/COMMENT_NUM+1, so 45 comments give 44/20=2, which is three pages, and page 0
		    // shows "1/3". The label is skipped when currPage lies past that count.
		    if(currPage<=(rNum-1)/COMMENT_NUM){
			 tv_num.setText((currPage+1)+"/"+((rNum-1)/COMMENT_NUM+1));
		    }
    		for(int i=0;i<cList.size();i++){
    			CommentInfo cInfo=(CommentInfo)cList.get(i);
    			HashMap<String, String> map=new HashMap<String, String>();
    			map.put("c_id", cInfo.id.toString());
    			map.put("c_uid", cInfo.uid.toString());
    			map.put("c_name", new String(cInfo.nick));
    			map.put("c_sex", cInfo.sex.toString());
    			String city=new String(cInfo.city);
    			String provice=new String(cInfo.province);
    			// Province and city are joined unless both are equal and non-empty. Hubei and
    			// Wuhan give HubeiWuhan, while Beijing and Beijing give Beijing.
    			String addr=provice+city;
    			if(!TextUtils.isEmpty(city)&&!TextUtils.isEmpty(provice)&&city.equals(provice)){
    				addr=city;
    			}
    			map.put("c_addr", addr);
    			map.put("updown", cInfo.updown.toString());
    			map.put("hottype", String.valueOf(hotType));
    			// The child count starts at 0; setTimesByPosition overwrites it later.
    			map.put("c_child_times", String.valueOf("0"));
    			map.put("c_time", TimesTools.getDiffTime(cInfo.createtime.longValue()*1000));     			
    			map.put("c_commentstatus", ""+cInfo.commentstatus);

    			EaseChatDataInfoList eList=cInfo.commentcontentlist;
    			// Only the first content item of a comment is shown; a missing or empty content
    			// list gives an empty string.
    			if (eList != null && eList.size() > 0) {
					EaseChatDataInfo eInfo = (EaseChatDataInfo)eList.get(0);
					map.put("c_content", new String(eInfo.data).trim());
				} else {
					map.put("c_content", "");
				}
    			
    			TopicItemContent contentItem=new TopicItemContent();
    			contentItem.content=map;
    			byte[] replyBuffer = cInfo.replylist;
    			// replylist is an encoded CommentInfoList. It is decoded only when non-empty, and
    			// its entries are appended to contentItem.replyList.
    			if(replyBuffer.length>0){
    				CommentInfoList replyList=(CommentInfoList)AsnProtocolTools.analysisCommentInfoList(replyBuffer);
    				SiyuTools.analysisReplylist(replyList, contentItem.replyList);
    			}
    			
				list.add(contentItem);
			}
    		int listSize=list.size();
    		// After a non-empty rebuild the list scrolls back to the top; otherwise the empty text
    		// view is shown.
    		if(listSize>0&&replyAdapter!=null){
    			replyAdapter.notifyDataSetChanged();
    			lvReply.setSelection(0);
    		}else{	
    			tvEmptyView.setVisibility(View.VISIBLE);
    			lvReply.setEmptyView(tvEmptyView);
    		}
    }
    
	
	// Each instance carries one request. The constructor records the type, plus the ids or text
	// that type needs, and shows the progress bar. doInBackground encodes and sends the request on
	// the shared sock, and onPostExecute decodes the reply and updates the fragment.
	// GET_COMMENT_TYPE is the only type that runs without the progress bar.
	private class GetTopicContentTask extends AsyncTask<Integer, Integer, ResultPacket> {
		/**
		 * type selects the request. otype carries an extra number: the like state, the comment
		 * offset or the up/down act. ss carries text: reply text, the id of a comment to delete,
		 * or the detail prefix. commentId, replyChildId and rebitId name the comment, child reply
		 * and user for child and forbid operations.
		 */
		private int type;
		private int otype;
		private int tid;
		private int tuid;
		private String ss;
		private String commentId;
		private String replyChildId;
		private String rebitId;
		private TopicAbstInfo tInfo;

		/**
		 * Constructors run on the UI thread, so they may touch views. Every type but
		 * GET_COMMENT_TYPE shows the progress bar, and ADD_REPLY_TYPE also disables the send
		 * button until onPostExecute restores it.
		 */
		public GetTopicContentTask(int tid, int tuid, int t) {
			this.tid = tid;
			this.tuid = tuid;
			this.type = t;
			if (type != GET_COMMENT_TYPE) {
				pbLoading.setVisibility(View.VISIBLE);
				if (type == ADD_REPLY_TYPE) {
					btnSent.setClickable(false);
					btnSent.setEnabled(false);
				}
			}
		}

		public GetTopicContentTask(int tid, int tuid, int t, int o) {
			this(tid, tuid, t);
			this.otype = o;
		}

		public GetTopicContentTask(int tid, int tuid, int t, String ss) {
			this(tid, tuid, t);
			this.ss = ss;
		}

		/**
		 * Content lands in ss through the String constructor. For GET_SINGLE_COMMENT it is empty;
		 * for ADD_CHILD_REPLY_TYPE it is the reply text.
		 */
		public GetTopicContentTask(int tid, int tuid, int t, String content,
				String commId) {
			this(tid, tuid, t, content);
			this.commentId = commId;
		}
		
		/**
		 * 操作文章的二级评论
		 * @param tid
		 * @param tuid
		 * @param replycommId
		 * @param contentComId
		 * @param rebid
		 * @param t
		 */
		public GetTopicContentTask(int tid, int tuid,String replycommId,
				String contentComId, String rebid, int t) {
			// The argument order differs from the other constructors. The child reply id comes
			// first, then the parent comment id, then the user id used by forbid, with the type
			// last.
			this(tid, tuid, t);
			this.commentId = contentComId;
			this.replyChildId = replycommId;
			this.rebitId = rebid;
		}

		/**
		 * Used for full topic loads; tInfo becomes the topicabst of the request.
		 */
		public GetTopicContentTask(TopicAbstInfo tInfo, int t) {
			this.tInfo = tInfo;
			this.type = t;
			pbLoading.setVisibility(View.VISIBLE);
		}

		/**
		 * params is ignored, and the request is chosen by type. Each branch fills one request
		 * object and encodes it with AsnProtocolTools under a fixed message code. Any exception,
		 * including a NumberFormatException from the id strings, is logged and yields null, which
		 * onPostExecute reports as an operation error.
		 */
		@Override
		protected ResultPacket doInBackground(Integer... params) {
			try {
				byte[] reqMsg = null;
				switch (type) {
				case GET_TOPIC_TYPE:
				case GET_HOT_TOPIC_DETAIL:
					ReqCatchTopicV3 reqv1 = new ReqCatchTopicV3();
					reqv1.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					// Coordinates are sent as integers scaled by 100000, so a latitude of 31.23456
					// becomes 3123456. The cast truncates any further digits.
					reqv1.la=BigInteger.valueOf((long)(SiyuConstants.CURR_LATITUDE * 100000));
                    reqv1.lo=BigInteger.valueOf((long)(SiyuConstants.CURR_LONGITUDE * 100000));
					reqv1.topicabst = tInfo;
					// GET_HOT_TOPIC_DETAIL sends gettopic 0, while the normal fetch sends 1. Both
					// ask for the first COMMENT_NUM comments from offset 0.
					if (type == GET_HOT_TOPIC_DETAIL) {
						reqv1.gettopic = BigInteger.valueOf(0);
						reqv1.start = BigInteger.valueOf(0);
						reqv1.num = BigInteger.valueOf(COMMENT_NUM);
					} else {
						reqv1.gettopic = BigInteger.valueOf(1);
						reqv1.start = BigInteger.valueOf(0);
						reqv1.num = BigInteger.valueOf(COMMENT_NUM);
					}					
					// The only request here encoded with an explicit source value, taken from
					// EC_REQ_SRC_SWITCH.
					int src=SiyuConstants.ReqConstants.EC_REQ_SRC_SWITCH.getValue();
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465493,BigInteger.valueOf(Long.valueOf(src)), reqv1,mContext);
					break;
				case GET_TOPIC_DETAIL_TYPE:
					ReqGetTopicCounterV2 reqv2 = new ReqGetTopicCounterV2();
					reqv2.getcommentnum = BigInteger.valueOf(1);
					reqv2.topicid = BigInteger.valueOf(this.tid);
					reqv2.topicuid = BigInteger.valueOf(this.tuid);
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465559, reqv2,mContext);
					break;
				case ADD_APPRECIATE_TYPE:
					ReqAppreciateTopic reqv3 = new ReqAppreciateTopic();
					reqv3.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					reqv3.topicid = BigInteger.valueOf(this.tid);
					reqv3.topicuid = BigInteger.valueOf(this.tuid);
					// act is 1 unless otype is 1, in which case it is -1. onClick starts this
					// request only while requestAppricate is -1, so it sends 1.
					int aType=1;
					if(otype==1){
						aType=-1;
					}
					reqv3.act = BigInteger.valueOf(aType);
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465563, reqv3,mContext);
					break;
				case ADD_DEL_FAV_TYPE:
				case ADD_DEL_FAV_TYPE_1:
					// Follow requests send type 0 and num 1 whichever of the two follow types
					// started them.
					ReqModTopicCounter req = new ReqModTopicCounter();
					req.type = BigInteger.ZERO;
					req.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					req.topicid = BigInteger.valueOf(this.tid);
					req.topicuid = BigInteger.valueOf(this.tuid);
					req.num = BigInteger.valueOf(1);
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465469, req,mContext);
					break;
				case ADD_REPLY_TYPE:
					ReqAddCommentV3 reqv5 = new ReqAddCommentV3();
					reqv5.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					reqv5.topicid =BigInteger.valueOf(this.tid);
					reqv5.topicuid =BigInteger.valueOf(this.tuid);
					// The reply location comes from the device's current position in
					// SiyuConstants, not from the topic.
					reqv5.detailaddr=SiyuConstants.CURR_ADDRESS.getBytes();
					reqv5.province=SiyuConstants.CURR_PRO.getBytes();
					reqv5.city=SiyuConstants.CURR_CITY.getBytes();
					reqv5.commentcontentlist = new EaseChatDataInfoList();
					EaseChatDataInfo info = new EaseChatDataInfo();
					// ss holds the trimmed comment text from sentTopicComment.
					info.data = ss.getBytes();
					info.type = BigInteger.ZERO;
					info.revint=BigInteger.ZERO;
					info.revstr="".getBytes();
					reqv5.commentcontentlist.add(info);
					reqv5.applychat=BigInteger.ZERO;
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465501, reqv5,mContext);
					break;
				case GET_COMMENT_TYPE:
					ReqGetTopicDetailV3 reqv6 = new ReqGetTopicDetailV3();
					reqv6.gettopic = BigInteger.valueOf(0);
					// otype is the comment offset, currPage times COMMENT_NUM, so page 2 starts at
					// 40.
					reqv6.start = BigInteger.valueOf(otype);
					reqv6.num =BigInteger.valueOf(COMMENT_NUM);
					reqv6.topicuid =BigInteger.valueOf( this.tuid);
					reqv6.topicid = BigInteger.valueOf(this.tid);
					reqv6.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465491, reqv6,mContext);
					break;
				case DEL_MY_SELF:
					ReqDelComment del_my_self = new ReqDelComment();
					del_my_self.topicid = BigInteger.valueOf(this.tid);
					// For a deletion, ss holds the comment id as a decimal string. Integer.valueOf
					// limits it to the int range before it is widened to long.
					long commentId = Integer.valueOf(ss);
					del_my_self.commentid = BigInteger.valueOf(commentId);
					del_my_self.topicuid =BigInteger.valueOf(this.tuid);
					del_my_self.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465557, del_my_self,mContext);
					break;
				case OPERATION_TOPIC_UP_DOWN:
					// isPopWindowOver is cleared from the background thread, so onItemClick opens
					// no new menu while this comment operation is pending.
					isPopWindowOver = false;
					ReqUpDownComment up_down_comment = new ReqUpDownComment();
					up_down_comment.act = BigInteger.valueOf(otype);
					up_down_comment.commentid =BigInteger.valueOf(Integer.parseInt(this.commentId));
					up_down_comment.topicid = BigInteger.valueOf(this.tid);
					up_down_comment.topicuid = BigInteger.valueOf(this.tuid);
					up_down_comment.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465531, up_down_comment,mContext);
					break;
				case ADD_CHILD_REPLY_TYPE:
					isPopWindowOver = false;
					ReqAddReply add_child_reply = new ReqAddReply();
					add_child_reply.city = SiyuConstants.CURR_CITY.getBytes();
					add_child_reply.detailaddr = SiyuConstants.CURR_ADDRESS.getBytes();
					add_child_reply.province = SiyuConstants.CURR_PRO.getBytes();
					add_child_reply.topicid =BigInteger.valueOf(this.tid);
					add_child_reply.topicuid = BigInteger.valueOf(this.tuid);
					add_child_reply.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					add_child_reply.commentid =BigInteger.valueOf( Integer.parseInt(this.commentId));
					EaseChatDataInfo replyInfo = new EaseChatDataInfo();
					replyInfo.data = ss.getBytes();
					replyInfo.type =BigInteger.ZERO;
					replyInfo.revint =BigInteger.ZERO;
					replyInfo.revstr ="".getBytes();
					add_child_reply.replycontentlist.add(replyInfo);
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465537, add_child_reply,mContext);
					break;
				case DEL_CHILD_REPLY_TYPE:
					isPopWindowOver = false;			
					ReqDelReply del_child_reply=new ReqDelReply();
					del_child_reply.commentid = BigInteger.valueOf(Integer.parseInt(this.commentId));
					del_child_reply.replyid = BigInteger.valueOf(Integer.parseInt(replyChildId));
					del_child_reply.topicid = BigInteger.valueOf(this.tid);
					del_child_reply.topicuid = BigInteger.valueOf(this.tuid);
					del_child_reply.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					reqMsg=AsnProtocolTools.getEasechatMsgByType(
							-2147465535,del_child_reply,mContext);
					break;
				case FOR_BIT_COMMENT:
					ReqForbitCommentInTopic reqforbitcomment = new ReqForbitCommentInTopic();
					reqforbitcomment.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					reqforbitcomment.topicuid =BigInteger.valueOf(this.tuid);
					reqforbitcomment.topicid =BigInteger.valueOf(this.tid);
					reqforbitcomment.forbituid = BigInteger.valueOf(Integer.parseInt(rebitId));
					reqforbitcomment.commentid =BigInteger.valueOf(Integer.parseInt(this.commentId));
					reqforbitcomment.replyid =BigInteger.valueOf(Integer.parseInt(replyChildId));
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465499,
							reqforbitcomment,mContext);
					break;
				case GET_SINGLE_COMMENT:
					ReqGetSingleComment reqGetSingle = new ReqGetSingleComment();
					reqGetSingle.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
					reqGetSingle.topicuid = BigInteger.valueOf(this.tuid);
					reqGetSingle.topicid = BigInteger.valueOf(this.tid);
					reqGetSingle.commentid = BigInteger.valueOf(Integer.parseInt(this.commentId));
					reqMsg = AsnProtocolTools.getEasechatMsgByType(
							-2147465447, reqGetSingle,mContext);
					break;
				default:
					reqMsg = (byte[]) null;
					break;
				}
				// The socket tools are fetched on first use and kept. getConnectedSock receives
				// the current sock, which is null after a failure, and its result is kept for the
				// next request.
				if (mSocketTools == null) {
					mSocketTools = SiyuHttpSocketImpl.getInstance();
				}
				sock = mSocketTools.getConnectedSock(sock);
				ResultPacket packet = null;
				// A type without a branch leaves reqMsg null and returns a null packet without
				// sending anything.
				if (reqMsg != null) {
					packet = mSocketTools.sent(sock, reqMsg, true);
				}
				return packet;

			} catch (Exception e) {
				e.printStackTrace();
				try{
				return null;
				}catch (Exception e1) {
					e1.printStackTrace();
				    return null;
				}
			}

		}

		/**
		 * Runs on the UI thread. It restores the progress bar and send button, allows new like and
		 * follow taps, and then handles the reply. A non-zero status or an undecodable body closes
		 * the connection and clears sock; otherwise the decoded object is cast to the response
		 * class of this type. Server error messages go only to the log.
		 */
		@Override
		protected void onPostExecute(ResultPacket result) {
			if (type != GET_COMMENT_TYPE) {
				pbLoading.setVisibility(View.GONE);
				if (type == ADD_REPLY_TYPE) {
					btnSent.setClickable(true);
					btnSent.setEnabled(true);
				}
			}
			is_request_over = true;
			try {
				if (result != null && result.getResult_status() == 0) {
					Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
					if (obj == null) {
						Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_LONG).show();
						if(mSocketTools!=null)
						mSocketTools.colseConn(sock);
						sock = null;
						// For a failed full topic load, the empty view becomes the list's empty
						// view.
						if (type == GET_TOPIC_TYPE) {
	                        lvReply.setEmptyView(tvEmptyView);
	                    }
					} else {
						String retmsg=null;
						switch (type) {
						case GET_TOPIC_TYPE:
						case GET_HOT_TOPIC_DETAIL:
							int retCode = 0;
							RspCatchTopicV3 rspv1=(RspCatchTopicV3)obj;
							retCode=rspv1.retcode.intValue();
							if (retCode == 0) {
							    tvEmptyView.setVisibility(View.GONE);
								// The owner, when logged in, goes through analysisCatchTopic1,
								// which also updates the space table; every other viewer goes
								// through analysisCatchTopic.
								if(isMySelf&&SiyuTools.IsLogin(mContext)){
		                               analysisCatchTopic1(rspv1);
		                           }else{
		                               analysisCatchTopic(rspv1);
		                           }
		                    }else{
		                       // A failed hot-topic load leaves the empty view hidden.
		                       if(type!=GET_HOT_TOPIC_DETAIL){
		                           lvReply.setEmptyView(tvEmptyView);
	                               tvEmptyView.setVisibility(View.VISIBLE);
		                       }
		                       retmsg=new String(rspv1.retmsg);
		                      
		                    }
							break;
						case GET_TOPIC_DETAIL_TYPE:
							RspGetTopicCounterV2 rspv2=(RspGetTopicCounterV2)obj;
							retCode = rspv2.retcode.intValue();
							if (retCode == 0) {
							    oNum =rspv2.catchcounter.intValue();
								aNum = rspv2.appreciatecounter.intValue();
								fNum = rspv2.favcounter.intValue();
								rNum = rspv2.commentcounter.intValue();
								// For the owner, the follow count is also copied into the space
								// table.
								if(isMySelf&&SiyuTools.IsLogin(mContext)){
	                                SpaceOperate mSpaceOperate=SpaceOperate.getInstance(mContext, SiyuTools.getDB(mContext));
	                                mSpaceOperate.updateSpaceCollonNumByTid(tid, fNum);
	                            }
								// Paging appears once there are more than COMMENT_NUM comments; 45
								// comments show "1/3".
								if ((rNum - 1) / COMMENT_NUM > 0) {
									llpage.setVisibility(View.VISIBLE);
									tv_num.setText("1/"+ (((rNum - 1) / COMMENT_NUM) + 1));
								}
								getTopicDetailText(ss);
								// The counters are cached only for a followed topic, or once
								// setData has reset isHot to 0.
								if (favId != -1 || isHot == 0) {
									SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file")
									       .saveIntKeyValue(rNum, "reply_n_"+ t_u_str);
									SharedPreferencesTools.getInstance(mContext, "s_appreciate_fav_file")
									       .saveIntKeyValue(fNum,"favor_n_" + t_u_str);
									SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file")
									       .saveIntKeyValue(oNum,"open_n_" + t_u_str);
									SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file")
												   .saveIntKeyValue(aNum,"appreciate_n_" + t_u_str);
								}
							} else {
								retmsg=new String(rspv2.retmsg);
							}
							break;
						case ADD_APPRECIATE_TYPE:
							RspAppreciateTopic rspv3=(RspAppreciateTopic)obj;
							retCode = rspv3.retcode.intValue();
							if (retCode == 0) {
								// otype was -1 when the like started, so this branch sets the
								// liked flag, raises aNum and disables the button. The cached
								// count is written only for a followed topic. The unlike branch
								// below runs for any other otype.
								if (otype == -1) {
									requestAppricate = 1;
									SharedPreferencesTools.getInstance(
											mContext,"s_appreciate_fav_file")
											.saveIntKeyValue(
													requestAppricate,
													"a_"+ t_u_str);
									btnTopicLike.setEnabled(false);
									Toast.makeText(mContext, R.string.great_ok, Toast.LENGTH_SHORT).show();
									aNum = aNum + 1;
									tv_pumpup_has.setText(R.string.pumpup_has);
									if (favId != -1) {
										SharedPreferencesTools
												.getInstance(mContext,"s_appreciate_fav_file")
												.saveIntKeyValue(aNum,"appreciate_n_"+ t_u_str);
									}
								} else {
									requestAppricate=-1;
									SharedPreferencesTools.getInstance(
											mContext,"s_appreciate_fav_file")
											.remove("a_"+ t_u_str);
									btnTopicLike.setEnabled(true);
									if (aNum > 0) {
										aNum = aNum - 1;
									}
									if (favId != -1) {
										SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file")
												.saveIntKeyValue(aNum,"appreciate_n_"+t_u_str);
									}
									tv_pumpup_has.setText(R.string.pumpup);
								}
								getTopicDetailText(t_n_str);
							} else {
								retmsg=new String(rspv3.retmsg);
								// -18028 is treated as already liked: the flag is stored and the
								// button disabled as on success, but aNum is not raised.
								if(retCode==-18028){
								 btnTopicLike.setEnabled(false);
								 requestAppricate=1;
								 tv_pumpup_has.setText(R.string.pumpup_has);
								 SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file")
						         .saveIntKeyValue(requestAppricate,"a_"+ t_u_str);
								 Toast.makeText(mContext, R.string.appricate_has_exsits, Toast.LENGTH_SHORT).show();
								}else{
								Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_SHORT).show();
								}
							}
							tv_pumpup.setText("" + aNum);
							break;
						case ADD_DEL_FAV_TYPE:
						case ADD_DEL_FAV_TYPE_1:
							RspModTopicCounter rsp = (RspModTopicCounter) obj;
							if (rsp.retcode.intValue() == 0) {
								// The current time fills two columns of the favorite row. index is
								// 1 for a male author and 0 otherwise.
								long t = System.currentTimeMillis();
								FavorMyOperate mFavorMyOperate = FavorMyOperate
										.getInstance(mContext,"whisper_db");
								int index=0;
								if(topicGender.equals(getString(R.string.male))){
									index=1;
								}
								// The Object array is positional, so its order must match what
								// insertFavor expects.
								mFavorMyOperate.insertFavor(new Object[] {
										topicId,
										topicUid,
										topicType,
								        topicContent,
								        "",
										1,
										topicTime,
										"",
										topicPro,
										topicCity,
										pic_ver,
										t,
										t,
										secondowner+"",
										topicPathOrKey,
										topicAudioPath,
										mCurrentAmrDuration,
										topicNike,
										index+""
										});
								// favId becomes 1 rather than a real row id; the code here only
								// compares it with -1.
								favId = 1;
								btnTopicFavor.setEnabled(false);
								tv_follow_has.setText(R.string.follow_has);
								Toast.makeText(mContext, R.string.fav_ok, Toast.LENGTH_SHORT).show();
								fNum = fNum + 1;
								SharedPreferencesTools.getInstance(
										mContext,"s_appreciate_fav_file")
										.saveIntKeyValue(rNum,"reply_n_"
														+ t_u_str);
								SharedPreferencesTools.getInstance(
										mContext,"s_appreciate_fav_file")
										.saveIntKeyValue(fNum,"favor_n_"
														+ t_u_str);
								SharedPreferencesTools.getInstance(
										mContext,"s_appreciate_fav_file")
										.saveIntKeyValue(oNum,"open_n_"
														+ t_u_str);
								 SharedPreferencesTools.getInstance(
										    mContext,"s_appreciate_fav_file")
										 .saveIntKeyValue(aNum,"appreciate_n_"
											         + t_u_str);
							} else {
								// -18022 only switches the button to the followed state; no row is
								// inserted and fNum stays the same.
								if (-18022 == rsp.retcode.intValue()) {
									 btnTopicFavor.setEnabled(false);
									 tv_follow_has.setText(R.string.follow_has);
								} else {
									Toast.makeText(mContext,R.string.operation_error,Toast.LENGTH_SHORT).show();
								}
							}
							tv_follow.setText(""+fNum);
							getTopicDetailText(t_n_str);
							break;
						case ADD_REPLY_TYPE:
							RspAddCommentV3 rspv5 = (RspAddCommentV3) obj;
							retCode = rspv5.retcode.intValue();
							if (retCode == 0) {
								// The new comment is added locally with the current user's name,
								// location and just-now time instead of reloading the page.
								TopicItemContent topicItem = new TopicItemContent();
								topicItem.content.put("c_id", rspv5.commentid + "");
								topicItem.content.put("c_uid", SiyuTools.getUID(mContext)+ "");
								topicItem.content.put("c_name", SiyuConstants.CURR_NIKE_NAME);
								topicItem.content.put("c_addr",SiyuConstants.CURR_PRO + SiyuConstants.CURR_CITY);
								topicItem.content.put("c_time", getResources().getString(R.string.justnow));
								topicItem.content.put("c_content", ss);
								topicItem.content.put("c_child_times",String.valueOf("0"));
								topicItem.content.put("updown", "0");
								topicItem.content.put("hottype", "0");
								list.add(topicItem);
								freshReplyTopicItem();
								lvReply.getChildAt(replyAdapter.getCount());
								// rNum is raised after the list update and stored under reply_n_
								// whether or not the topic is followed.
								rNum = rNum + 1;
								SharedPreferencesTools.getInstance(mContext,
										                           "s_appreciate_fav_file")
										.saveIntKeyValue(rNum,   "reply_n_" + t_u_str);
								getTopicDetailText(t_n_str);
								if(!isMySelf&&favId==-1){
				                	Toast.makeText(mContext, R.string.discuss_ok1, Toast.LENGTH_LONG).show();
				                }else{
				                	Toast.makeText(mContext, R.string.discuss_ok, Toast.LENGTH_LONG).show();
				                }
								hideInputText();
							} else {
								if(-18032==retCode){
			                         Toast.makeText(mContext, R.string.reply_forbit, Toast.LENGTH_SHORT).show();
			                         retmsg=new String(rspv5.retmsg);
			                    }else if(retCode==-18030 ){
			                    	Message msg=Message.obtain();
			                    	msg.what=18030;
			                    	msg.obj=new String(rspv5.retmsg);
			                    	mpostHandler.sendMessage(msg);
			                    }else{
								 Toast.makeText(mContext, R.string.operation_error,Toast.LENGTH_SHORT).show();
								 retmsg=new String(rspv5.retmsg);
			                    }
							}
							break;
						case GET_COMMENT_TYPE:
							RspGetTopicDetailV3 rspv6 = (RspGetTopicDetailV3) obj;
							retCode = rspv6.retcode.intValue();
							if (retCode == 0) {
							    // Hot comments are applied first and replaced by the normal page
							    // when that is non-empty. If both are empty, list keeps its
							    // earlier items.
							    tvEmptyView.setVisibility(View.GONE);
								CommentInfoList cc_hot = rspv6.hotcommentlist;
								if (cc_hot != null&& cc_hot.size() != 0) {
									analysisTopicComment(cc_hot, 1);
								}
								CommentInfoList cc = rspv6.commentlist;
								if (cc != null && cc.size() != 0) {
									analysisTopicComment(cc, 0);
								}
								if(isMySelf&&SiyuTools.IsLogin(mContext)){
	                                SpaceOperate mSpaceOperate=SpaceOperate.getInstance(mContext, SiyuTools.getDB(mContext));
	                                mSpaceOperate.updateSpaceReplyNumByTid(tid, rspv6.commenttotal.intValue());
	                            }
							}else{
								retmsg=new String(rspv6.retmsg);
							}
							break;
						case DEL_MY_SELF:
						    RspDelComment res_del_mySelf = (RspDelComment) obj;
							retCode = res_del_mySelf.retcode.intValue();
							if (retCode == 0) {
							    // The adapter refreshes its rows through dealDelItemFresh. The
							    // comment total drops by one but never below 0.
							    replyAdapter.dealDelItemFresh();
							    if (rNum > 0) {
									rNum = rNum - 1;
								}
								SharedPreferencesTools.getInstance(mContext,"s_appreciate_fav_file")
										.saveIntKeyValue(rNum,"reply_n_"+ t_u_str);
								getTopicDetailText(t_n_str);
							}else{
								retmsg=new String(res_del_mySelf.retmsg);
							}
							break;
						case ADD_CHILD_REPLY_TYPE:
							RspAddReply rsp_addReply = (RspAddReply) obj;
							retCode = rsp_addReply.retcode.intValue();
							if (retCode == 0) {
								HashMap<String, String> addReplyMap = new HashMap<String, String>();
								addReplyMap.put("c_id", rsp_addReply.replyid+ "");
								addReplyMap.put("c_uid",SiyuTools.getUID(mContext) + "");
								addReplyMap.put("c_name",SiyuConstants.CURR_NIKE_NAME);
								addReplyMap.put("c_addr",SiyuConstants.CURR_PRO+ SiyuConstants.CURR_CITY);
								addReplyMap.put("c_time",getResources().getString(R.string.justnow));
								addReplyMap.put("c_content", ss);
								// mCurentPopData is the comment being replied to; its uid and
								// commentId locate the parent entry in list.
								int addTopicUid = Integer.parseInt(mCurentPopData.get("c_uid"));
								SiyuTools.addChildReply(list, addReplyMap, addTopicUid,Integer.parseInt(commentId));
								replyAdapter.setOperationPostion(mCurrentPopPostion);
								replyAdapter.notifyDataSetChanged();
								if(isMySelf){
									Toast.makeText(mContext, R.string.discuss_ok, Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(mContext, R.string.discuss_ok1, Toast.LENGTH_SHORT).show();
								}
								hideInputText();
							} else {
								if(retCode==-18030){
				                   	Message msg=Message.obtain();
			                    	msg.what=18030;
			                    	msg.obj=new String(rsp_addReply.retmsg);
			                    	mpostHandler.sendMessage(msg);
			                    }else{
			                      retmsg=new String(rsp_addReply.retmsg);
			                    }
							}
							// Allows the menu to open again on the next tap, whatever the outcome.
							isPopWindowOver = true;
							break;
						case DEL_CHILD_REPLY_TYPE:
							RspDelReply rsp_del_reply = (RspDelReply) obj;
							retCode = rsp_del_reply.retcode.intValue();
							if (retCode == 0) {
								// mDelChildMap, set in delChildReply, is the child reply removed
								// under commentId.
								replyAdapter.dealDelChildItemFresh(mDelChildMap,commentId);
							}else{
								retmsg=new String(rsp_del_reply.retmsg);
							}
							isPopWindowOver = true;
							break;
						case FOR_BIT_COMMENT:
							RspForbitCommentInTopic rspForbitCommentInTopic = (RspForbitCommentInTopic) obj;
							retCode = rspForbitCommentInTopic.retcode.intValue();
							if (retCode == 0) {
								// A successful forbid refreshes the list the same way as a comment
								// deletion.
								replyAdapter.dealDelItemFresh();
							}else{
								retmsg=new String(rspForbitCommentInTopic.retmsg);
							}
							break;
						case GET_SINGLE_COMMENT:
							RspGetSingleComment rspGetSingle = (RspGetSingleComment)obj;
							retCode = rspGetSingle.retcode.intValue();
							if (retCode == 0) {
								// The single comment is wrapped in a one-element list so that
								// analysisTopicComment can rebuild list around it.
								CommentInfoList cList = new CommentInfoList();
								cList.add(rspGetSingle.comment);
								analysisTopicComment(cList, 0);
							}else{
								retmsg=new String(rspGetSingle.retmsg);
							}
							break;
						default:
							break;
						}
						if(!TextUtils.isEmpty(retmsg)){
							WhisperLog.e(retmsg);
						}
					}
				} else {
					// Only a null packet, from a network failure or an exception, shows a toast. A
					// non-zero status fails silently apart from closing the connection.
					if (result == null) {
						Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_SHORT).show();
					}
					if (type == GET_TOPIC_TYPE) {
					    tvEmptyView.setVisibility(View.VISIBLE);
						lvReply.setEmptyView(tvEmptyView);
					}
					if(mSocketTools!=null)
					mSocketTools.colseConn(sock);
					sock = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	// Notifies the adapter and scrolls to the last comment after a new top-level comment is
	// appended. Nothing happens when list is empty or its size is not above the first visible
	// position.
	private void freshReplyTopicItem() {
		if (list != null) {
			int topicListSize = list.size();
			if (topicListSize > 0) {
				int visibleItem = lvReply.getFirstVisiblePosition();
				if (topicListSize > visibleItem) {
					replyAdapter.notifyDataSetChanged();
					lvReply.setSelection(topicListSize - 1);
				}
			}
		}
	}

	// One click handler serves every view registered in initUi and the menu's reply button. While
	// the reply box is open, any click other than send only closes the box. Until topicId and
	// topicUid are both known, only the back button is handled.
	@Override
	public void onClick(View v) {
		if (isReplyPop&&v.getId()!=R.id.reply_input_btn) {
			WhisperLog.w("allen_log", "isRepleyPop="+isReplyPop);
			llInput.setVisibility(View.GONE);
			etInput.clearFocus();
			imm.hideSoftInputFromWindow(etInput.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			isReplyPop = false;
		} else {
			if(topicId!=-1&&topicUid!=-1){
				 WhisperLog.w("allen_log", "two path");
				 try{
        			  switch (v.getId()) {
        			  /**页前*/
        			  case R.id.page_up:
        				  if(currPage!=0){
        					  currPage=currPage-1;
        					  // Page offsets count comments, so page 1 starts at comment 20.
        					  task =  new GetTopicContentTask(topicId, topicUid, GET_COMMENT_TYPE,currPage*COMMENT_NUM);
        					  task.execute(GET_COMMENT_TYPE);
        				   }
        				  break;
        			  /**页后*/
        			  case R.id.page_next:
        				 // Next is allowed only while currPage is below (rNum-1)/COMMENT_NUM. With 45
        				 // comments the last reachable page is 2, which is requested at offset
        				 // 2*20=40.
        				 if(currPage<(rNum-1)/COMMENT_NUM){
        					  currPage=currPage+1;
        					  task =  new GetTopicContentTask(topicId, topicUid, GET_COMMENT_TYPE,currPage*COMMENT_NUM);
        					  task.execute(GET_COMMENT_TYPE);
        				   }
        				  break;
        			case R.id.page_num:
        				// The dialog offers (rNum-1)/COMMENT_NUM+1 rows, the same page count the
        				// footer label shows.
        				mDialog = CreateDialog.crateDialogHasList(mContext, ((rNum-1)/COMMENT_NUM)+1, new listListener());
    					mDialog.show();
        				  break;
        			  /**内容点击**/
        			  case R.id.topic_content_ll:
        				  // Tapping the topic body closes the keyboard and the reply box.
        				  if(imm.isActive()) {
            			      imm.hideSoftInputFromWindow(etInput.getWindowToken(),
            			      InputMethodManager.HIDE_NOT_ALWAYS);
            			    }
        				  llInput.setVisibility(View.GONE);
        				  break;
        			  /**查看图片**/
        			  case R.id.content_audio_bg:
        				  if(!TextUtils.isEmpty(topicPathOrKey)){
        					  Intent intent=new Intent(mContext, LookPictureActivity.class);
        					  intent.putExtra("pic_key", topicPathOrKey);
        					  // The picture viewer receives favId and the author uid along with
        					  // the picture key.
        					  intent.putExtra("fav_id", favId);
        					  intent.putExtra("u_id", topicUid);
        					  mContext.startActivity(intent);
        					  ((Activity)mContext).overridePendingTransition(R.anim.look_picture_enter, R.anim.look_picture_exit);
        				  }
        				  break; 
        			  case R.id.content_audio_btn:
        				  // The button toggles. While playing, it pauses and rewinds, resets the
        				  // icon and stops the timer. Otherwise it starts playback, restarts the
        				  // icon animation and starts a timer that posts the remaining time as
        				  // message 1 every second.
        				  if(mMediaPlayer!=null){
        					   if(mMediaPlayer.isPlaying()){
        					     mMediaPlayer.pause();
        					     mMediaPlayer.seekTo(0);
        					     llAudio.setBackgroundResource(R.drawable.img_write_play);
        					     int index=mMediaPlayer.getDuration()/1000;
        					     String str=new StringBuilder().append(index).append("“").toString();
                                 tvAudio.setText(str);
                                 mAnimDrawable.stop();
                                 ivAudio.setImageResource(R.drawable.img_write_voice_3);
        					     if(timer!=null){
        					         timer.cancel();
        					         timer=null;
        					     }
        					   }else{
        					     mMediaPlayer.start();
        					     ivAudio.setImageResource(R.drawable.audio_voice_broadcast);
        					     mAnimDrawable = (AnimationDrawable) ivAudio.getDrawable();
        					     mAnimDrawable.start();
        					     llAudio.setBackgroundResource(R.drawable.img_write_stop);
        					     timer=new Timer();
        					     TimerTask taskMeteor =new TimerTask() {
        					         @Override
        		                     public void run() {
        		                         try {
        		                             // Runs on the timer thread and only reads the player;
        		                             // all view updates happen in mpostHandler.
        		                             int i= mMediaPlayer.getDuration()-mMediaPlayer.getCurrentPosition();
        		                             Message msg=Message.obtain();
        		                             msg.what=1;
        		                             msg.arg1=i;
        		                             mpostHandler.sendMessageDelayed(msg, 0);
        		                         } catch (Exception e) {
        		                             e.printStackTrace();
        		                         }
        		                     }
        		                 };
        		                 timer.schedule(taskMeteor, 0, 1000);
        					   }
        				  }
        				  break;
        			  /**赞**/
        			  case R.id.like_topic_btn:
        				  // is_request_over blocks a second like or follow while one is in flight,
        				  // and onPostExecute sets it back. requestAppricate -1 means not liked
        				  // yet; any other value only shows the already-liked toast.
        				  if (is_request_over) {
        					  is_request_over = false;
        					  if (requestAppricate == -1) {
        						task = new GetTopicContentTask(topicId,topicUid,ADD_APPRECIATE_TYPE,requestAppricate);
        						task.execute(ADD_APPRECIATE_TYPE);
        					  }else{
        						  is_request_over = true;
        						  Toast.makeText(mContext, R.string.appricate_has_exsits, Toast.LENGTH_SHORT).show();
        					  }
        					} else {
        						Toast.makeText(mContext, R.string.operation_wait,Toast.LENGTH_SHORT).show();
        					}
        				  break;
        			  /**关注**/
        			  case R.id.favor_topic_btn:
        				  if (is_request_over) {
        					  is_request_over = false;
        					  // The follow request passes -1 as otype, which the follow branches
        					  // do not read.
        					  task =  new GetTopicContentTask(topicId, topicUid, ADD_DEL_FAV_TYPE,-1);
        					  task.execute(ADD_DEL_FAV_TYPE);	
        					} else {
        						Toast.makeText(mContext, R.string.operation_wait,Toast.LENGTH_SHORT).show();
        					}
        				  break;
        			  /**评论**/
        			  case R.id.reply_topic_btn:
        				  mReplyTopciType = 0;
        				  showReplyTopic();
        				  break;
        			  /**返回**/
        			  case R.id.right_btn:
        				  // Back hides the keyboard, runs the exit animation, tells the host with
        				  // message 1, and pops after half the animation time. Example: 700 ms, or
        				  // 900 ms with the keyboard open, gives a pop after 350 or 450 ms.
        				  if(isBack==false){
        				     isBack = true;
        				     int backTime = 700;
        				     if(imm.isActive()) {
        					     imm.hideSoftInputFromWindow(btnRight.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        					     backTime += 200;
        				     }   
        				      // An exit animation preset by setContentAnim(x,y) gets the host
        				      // activity's interpolator; the cast to MainActivity is inside a try,
        				      // so another host keeps the animation's own. With no preset
        				      // animation, the slide-right one is loaded.
        				      if(mContext!=null&&contentExitAnim!=null){
        					    try{
                                    contentExitAnim.setInterpolator((((MainActivity)mContext)).getInterpolator());
        					    }catch(Exception e){
        						e.printStackTrace();
        					    }
        				      }else{
        					    setContentAnim();
        				      }
        				      contentll.startAnimation(contentExitAnim);
        					  // Without mHandler the animation runs, but the fragment is not
        					  // popped.
        					  if(mHandler!=null){
                                  mHandler.sendEmptyMessage(1);
                                  fragmentBackStack(backTime/2);
                              }
        				  }
        				  break;
        			  /**头像**/
        			  case R.id.topic_detail_head:
        				  // Opening SayHelloActivity requires a login; otherwise the login prompt
        				  // with the needlogin4 text appears.
        				  if(SiyuTools.IsLogin(mContext)){
                              Intent intent=new Intent(mContext, SayHelloActivity.class);
                              intent.putExtra("toUid", topicUid);
                              intent.putExtra("nick", topicNike);
                              intent.putExtra("gender",topicGender);
                              intent.putExtra("topUid", topicUid);
                              intent.putExtra("topicId", topicId);
                              intent.putExtra("addr", tvMap.getText().toString());
                              intent.putExtra("secondowner", secondowner);
                              mContext.startActivity(intent);
                          }else{
                              mDialog = CreateDialog.crateDialogByDelBalloon(mContext,null,0,new SureListener(),new CancelListener(),R.string.needlogin4);
                              mDialog.show();
                          }
        				  break;
        			  /**地图**/
        			  case R.id.content_addr:
        				  intoMapAct();
        				  break;
        			  /**发送评论**/
        			  case R.id.reply_input_btn:
        				  sentTopicComment();
        				  break;
        			  /***二级评论***/
        			  case R.id.reply_item_speak:
        				  // The menu's reply button switches the reply box to child-reply mode, so
        				  // sentTopicComment answers mCurentPopData.
        				  mReplyTopciType=1;
        				  showReplyTopic();
        				  dismissPopItem();
        				  break;
        			  }
				   }catch(Exception e){
					   e.printStackTrace();
					   WhisperLog.w("allen_log", "error2");
				   }
			} else {
				WhisperLog.w("allen_log", "topicId="+topicId+";topicUid="+topicUid);
				// Before the ids are known, this repeats the back sequence without the isBack
				// guard.
				if(v.getId()==R.id.right_btn){
					WhisperLog.w("allen_log", "back");
					int backTime = 700;
				    if(imm.isActive()) {
				      imm.hideSoftInputFromWindow(btnRight.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				      backTime += 200;
				    }   
				    if(mContext!=null&&contentExitAnim!=null){
				      try{
				        contentExitAnim.setInterpolator((((MainActivity)mContext)).getInterpolator());
				      }catch(Exception e){
					    e.printStackTrace();
					    WhisperLog.w("allen_log", "error1");
				      }
				    }else{
				         setContentAnim();
				    }
				    contentll.startAnimation(contentExitAnim);
					 if(mHandler!=null){
						 mHandler.sendEmptyMessage(1);
			             fragmentBackStack(backTime/2);
			             WhisperLog.w("allen_log", "success");
			           }
				}
				WhisperLog.w("ContentFragment", "topicId error");
			}
		}
	}

	// Shows the merged province and city, or unknow_area when both are empty, and makes the title
	// bar and the list visible. The avatar is shown only for another user's topic that has a real
	// nick.
	private void setAddr(String pro,String city){
		String addr=pro+city;
		if(!TextUtils.isEmpty(city)&&!TextUtils.isEmpty(pro)&&city.equals(pro)){
			addr=city;
		}
		if(TextUtils.isEmpty(addr)){
			addr=getString(R.string.unknow_area);
		}
	    tvMap.setText(addr);
		if(!isMySelf&&!TextUtils.isEmpty(topicNike)&&!topicNike.equals(getString(R.string.no_name))){
			 ivHead.setVisibility(View.VISIBLE);
		 }
		title_rl.setVisibility(View.VISIBLE);
		lvReply.setVisibility(View.VISIBLE);
		
	}
	
	
	// Pops the top of the back stack on mHandler after t ms, so the exit animation can play first;
	// mHandler must not be null here.
	private void fragmentBackStack(int t){
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFragmentManager.popBackStack();
			}
		}, t);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}	
	
	// Writes oStr, a comma and the topic_detail format filled with oNum into the detail line; with
	// oNum 15 the format receives the string 15. It then reports fNum and rNum to the host as
	// message 66 (arg1, arg2) and refreshes the three counter labels. All steps share one try, so
	// an exception partway leaves the later views unchanged.
	private void getTopicDetailText(String oStr){
		try {
			StringBuffer sb = new StringBuffer(oStr);
			sb.append(",");
			String resStr=getResources().getString(R.string.topic_detail);
			String s=String.format(resStr, oNum+"");
			sb.append(s);
			String detailText = sb.toString();
			tvTopicDetail.setText(detailText);
			Message msg=Message.obtain();
			msg.what=66;
			msg.arg1=fNum;
			msg.arg2=rNum;
			mHandler.sendMessage(msg);
			tv_pumpup.setText("" + aNum);
			tv_follow.setText("" + fNum);
			tv_reply.setText("" + rNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * 显示回复的内容的回复
	 */
	private void showReplyTopic() {
		// Toggles the reply box. Opening waits 200 ms before focusing the field and showing the
		// keyboard, after the box has been made visible.
		if (llInput.getVisibility() == View.VISIBLE) {
			llInput.setVisibility(View.GONE);
			etInput.clearFocus();
			imm.hideSoftInputFromWindow(etInput.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			isReplyPop = false;
		} else {
			llInput.setVisibility(View.VISIBLE);
			isReplyPop = true;
			mpostHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					etInput.requestFocus();
					imm.showSoftInput(etInput, 0);
				}
			},200);
		}
	}

	// Closes the reply box and discards the typed text; called after a sent reply and on a fling.
	private void hideInputText() {
		isReplyPop = false;
		llInput.setVisibility(View.GONE);
		etInput.setText("");
		if(imm.isActive()) {
		     imm.hideSoftInputFromWindow(etInput.getWindowToken(),
		     InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	private ReplyAdapter replyAdapter;
	
	
	// The adapter calls this for a tapped comment. The owner gets the comment menu unless a child
	// operation is pending; anyone else goes straight to replying to that comment.
	@Override
	public void onItemClick(HashMap<String, String> data, View v, int position) {
		mCurentPopData = data;
		mCurrentPopPostion = position;
		if(isMySelf){
			if (isPopWindowOver) {
				showPop(v,mCurentPopData);
			}
		}else{
			mReplyTopciType = 1;
			showReplyTopic();
			dismissPopItem();
		}
	}
	
	// Starts deletion of one child reply. The user id passed is the uid of mCurentPopData, which
	// doInBackground does not read for this type.
	@Override
	public void delChildReply(HashMap<String, String> delChildMap, String commentId) {
		mDelChildMap = delChildMap;
		task = new GetTopicContentTask(topicId, topicUid, delChildMap.get("c_id"), commentId,
				mCurentPopData.get("c_uid"), DEL_CHILD_REPLY_TYPE);
		task.execute(DEL_CHILD_REPLY_TYPE);
	}
	
	// Stores times as c_child_times in list entry position; positions out of range are ignored.
	@Override
	public void setTimesByPosition(int position, int times) {
		if (list != null && list.size() > position) {
			TopicItemContent topicItem = list.get(position);
			if (topicItem != null) {
				topicItem.content.put("c_child_times", String.valueOf(times));
			}
		}
	}
	
	/*************初始化Pup***********************/
	
	private void initPopItemWindow(View v,HashMap<String, String> showData) {
		// Builds the owner's menu for one comment, with forbid, delete and reply buttons, and
		// shows it above v.
		View popupWindow_view =((Activity)mContext).getLayoutInflater().inflate(R.layout.select_top_tread_reply_pop_view, null, false);
		Button imagePopGood = (Button) popupWindow_view.findViewById(R.id.reply_item_good);
		Button imagePopBad = (Button) popupWindow_view.findViewById(R.id.reply_item_bad);	
		Button imagePopSpeak=(Button) popupWindow_view.findViewById(R.id.reply_item_speak);
		imagePopSpeak.setText(R.string.reply);
		imagePopGood.setText(R.string.donttalk);
		imagePopBad.setText(R.string.delete);
		imagePopGood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Forbid sends -1 as the child reply id, together with the comment id and the
				 // commenter's uid.
				 task = new GetTopicContentTask(topicId, topicUid,"-1",  mCurentPopData.get("c_id") , mCurentPopData.get("c_uid"), FOR_BIT_COMMENT);
				 task.execute(FOR_BIT_COMMENT);	
				 dismissPopItem();
			}
		});
		imagePopBad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					delmySelfContent(mCurentPopData.get("c_id"));
					dismissPopItem();
			}
		});
	    // The reply button reuses the fragment's onClick, which handles R.id.reply_item_speak.
	    imagePopSpeak.setOnClickListener(this);
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissPopItem();
				return false;
			}
		});
		boolean hasDontTalk=true;
		// On the current user's own comment under a topic they do not own, delete and forbid are
		// both disabled. On an owned topic delete stays enabled and forbid is hidden.
		String u=showData.get("c_uid");
		if(!TextUtils.isEmpty(u)){
			if(SiyuTools.isMySelfContent(Integer.valueOf(u), mContext)){
				if(topicUid!=Integer.valueOf(u)&&secondowner!=Integer.valueOf(u)){
					imagePopBad.setEnabled(false);
					imagePopBad.setClickable(false);
					imagePopGood.setEnabled(false);
					imagePopGood.setClickable(false);
				}else{
					hasDontTalk=true;
					imagePopBad.setEnabled(true);
					imagePopBad.setClickable(true);
					imagePopGood.setEnabled(false);
					imagePopGood.setClickable(false);
					imagePopGood.setVisibility(View.GONE);
					imagePopGood.setText(R.string.donttalk);
					imagePopBad.setText(R.string.delete);
				}		
			}
		}
		// Forbid is hidden here after the checks above, so the menu shows delete and reply.
		// hasDontTalk is true at this point, which gives getPopWindowWH's narrower width.
		imagePopGood.setVisibility(View.GONE);
		imagePopBad.setBackgroundResource(R.drawable.btn_pop_item_up_xml);
		
		int[] t = getPopWindowWH(hasDontTalk);
		popMenu = new PopupWindow(popupWindow_view, t[0], t[1], true);
		popMenu.setAnimationStyle(R.style.more_pop_animation_style);
		int location[] = new int[2];
		v.getLocationOnScreen(location);
		// x puts the window's right edge half a height to the right of v's left edge, and y puts
		// it 5 px above v. Example: v at (900, 1200) with a 400 by 160 menu gives (580, 1035).
		popMenu.showAtLocation(v, Gravity.NO_GRAVITY, location[0]- popMenu.getWidth()+t[1]/2, location[1] - t[1] - 5);
		mdata_key = showData.get("c_uid") + "_" + topicId + "_"+ showData.get("c_id");
		String upDatakey = mdata_key + "_1";
		String downDatakey = mdata_key + "_-1";
		// A stored up or down record for this comment disables both buttons, but only for a viewer
		// who is not the owner.
		if (SharedPreferencesTools.getInstance(mContext,"s_reply_topic_file").getStringValueByKey(upDatakey).length() > 0 
				&& !isMySelf) {
			imagePopGood.setEnabled(false);
			imagePopGood.setClickable(false);
			imagePopBad.setEnabled(false);
			imagePopBad.setClickable(false);
		} else if (SharedPreferencesTools.getInstance(mContext,"s_reply_topic_file").getStringValueByKey(downDatakey).length() > 0 
				&& !isMySelf) {
			imagePopBad.setEnabled(false);
			imagePopBad.setClickable(false);
			imagePopGood.setEnabled(false);
			imagePopGood.setClickable(false);
		}
	}
	


	// Default exit animation, a slide out to the right, loaded when none was preset.
	public void setContentAnim(){
		contentExitAnim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fragment_slide_right_exit);
	}
	
	// Shrinks the content from full size to nothing in 700 ms about a point given as fractions of
	// the parent; x 0.5 and y 0.5 shrink it toward the centre.
	public void setContentAnim(float x,float y){
		contentExitAnim = new ScaleAnimation(1,0,1,0, Animation.RELATIVE_TO_PARENT, x, Animation.RELATIVE_TO_PARENT, y);
		contentExitAnim.setDuration(700);
	}

	// Picks a fixed menu size from the screen width in pixels. 1080 and up gives height 160 and
	// width 400 (600 without forbid); 720 gives 120 and 290 or 435; 540 gives 88 and 220 or 330;
	// 480 gives 72 and 180 or 270; anything smaller gives 52 and 120 or 180. The third entry, a
	// third of the height, is not read by the caller.
	private int[] getPopWindowWH(boolean hasDontTalk) {
		int[] tt = new int[3];
		int w;
		int h;
		int wss = getResources().getDisplayMetrics().widthPixels;
		if (wss >= 1080) {
			h = 160;
			if(hasDontTalk){
				w = 400;
			}else{
				w = 600;
			}	
		} else if (wss >= 720 && wss < 1080) {
			h = 120;
			if (hasDontTalk) {
				w = 290;
			} else {
				w = 435;
			}
		} else if (wss >= 540 && wss < 720) {
			h = 88;
			if (hasDontTalk) {
				w = 220;
			} else {
				w = 330;
			}
		} else if (wss >= 480 && wss < 540) {
			h = 72;
			if (hasDontTalk) {
				w = 180;
			} else {
				w = 270;
			}
		} else {
			h = 52;
			if (hasDontTalk) {
				w = 120;
			} else {
				w = 180;
			}

		}
		tt[0] = w;
		tt[1] = h;
		tt[2] = h / 3;
		return tt;
	}
	
	// popMenu is cleared only when it was showing, so showPop's else branch can still dismiss a
	// menu that remains in the field.
	private void dismissPopItem() {
		if (popMenu != null && popMenu.isShowing()) {
			popMenu.dismiss();
			popMenu = null;
		}
	}
	
	// A tap while the menu is showing closes it instead of opening another. The reply box is closed
	// first so the two are never shown together.
	private void showPop(View v,HashMap<String, String> showData) {
		if (popMenu == null || !popMenu.isShowing()) {
			try{
				if(llInput.getVisibility()==View.VISIBLE){
					llInput.setVisibility(View.GONE);
					etInput.clearFocus();
					imm.hideSoftInputFromWindow(etInput.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					isReplyPop = false;
				}
				initPopItemWindow(v,showData);
			}catch(Exception e){
				e.printStackTrace();
			}	
		} else {
			popMenu.dismiss();
		}
		
	}
	
	// Deletes a top-level comment by id; used by the menu and also part of the adapter callback
	// interface.
	@Override
	public void delmySelfContent(String cid){
		 task = new GetTopicContentTask(topicId, topicUid,DEL_MY_SELF, cid);
		 task.execute(DEL_MY_SELF);		
	}
	
	// Accepts the trimmed text only when it is non-empty and at most 300 characters long (301 is
	// rejected). Mode 0 sends it as a top-level comment, and mode 1 as a child reply to
	// mCurentPopData's comment.
	private void sentTopicComment() {
		String etStr = etInput.getText().toString().trim();
		if (TextUtils.isEmpty(etStr)) {
			Toast.makeText(mContext, R.string.please_input, Toast.LENGTH_SHORT).show();
		} else {
			if (etStr.length() > 300) {
				Toast.makeText(mContext, R.string.input_max_more, Toast.LENGTH_SHORT).show();
			} else {							
				if (mReplyTopciType == 0) {
							task = new GetTopicContentTask(topicId, topicUid, ADD_REPLY_TYPE, etStr);
							task.execute(ADD_REPLY_TYPE);
				} else if (mReplyTopciType == 1) {
							task = new GetTopicContentTask(topicId, topicUid,ADD_CHILD_REPLY_TYPE, etStr, mCurentPopData.get("c_id"));
							task.execute(ADD_CHILD_REPLY_TYPE);
				}
			}
		}
	}
	
	// Opens MapActivity with the topic ids and the same merged address text that setAddr shows,
	// without the unknown-area fallback.
	private void intoMapAct() {
		Intent mapIntent = new Intent(mContext, MapActivity.class);
		mapIntent.putExtra("t_id", topicId);
		mapIntent.putExtra("t_uid", topicUid);
		String addr=topicPro+topicCity;
		if(!TextUtils.isEmpty(topicCity)&&!TextUtils.isEmpty(topicPro)&&topicCity.equals(topicPro)){
			addr=topicCity;
		}
		mapIntent.putExtra("t_form", addr);
		mContext.startActivity(mapIntent);
		((Activity)mContext).overridePendingTransition(
				R.anim.fragment_slide_left_enter,R.anim.fragment_slide_left_exit);
	}

	// The comment id used to load a single comment when isHot is 2; it defaults to -1.
	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	
	// Consumes every touch that reaches the root view, so it is not handled by views behind the
	// fragment.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Send is enabled for any non-empty text, including spaces only; sentTopicComment rejects
		// such text after trimming.
		int length = s.length();
		if (length > 0) {
			btnSent.setEnabled(true);
		} else {
			btnSent.setEnabled(false);
		}	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling closes the reply box and the keyboard; the other scroll states do nothing.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			 hideInputText();
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		
	}
	
	// Only stored and returned; nothing else in this class reads isTalk.
	public void setIsTalk(int isTalk){
		this.isTalk=isTalk;
	}
	
	// Affects setData's choice of requests only if called before the view is created. setData
	// resets the value to 0 unless it is 2.
	public void setIsHot(byte isHot){
		this.isHot=isHot;
	}
	
	public int getSceneSrc() {
        return sceneSrc;
    }

    public void setSceneSrc(int sceneSrc) {
        this.sceneSrc = sceneSrc;
    }

    /** 标识来源 **/
    private int sceneSrc;

	public byte getIsHot() {
		return isHot;
	}
	
	
	public int getIsTalk() {
		return isTalk;
	}
	
	public HashMap<String, String> getMapFrom() {
		return mapFrom;
	}

	public void setMapFrom(HashMap<String, String> mapFrom) {
		this.mapFrom = mapFrom;
	}

	// One row of the comment list. content holds the comment's display strings under the c_ keys,
	// and replyList holds its child replies; both start empty.
	public final class TopicItemContent {

		public HashMap<String, String> content;
		public List<HashMap<String, String>> replyList;

		public TopicItemContent() {
			content = new HashMap<String, String>();
			replyList = new ArrayList<HashMap<String, String>>();
		}
	}
	
	// The row position in the page dialog is the zero-based page. It becomes currPage and sets the
	// offset, so row 2 loads comments from 40.
	class listListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			currPage = position;
			task =  new GetTopicContentTask(topicId, topicUid, GET_COMMENT_TYPE,currPage*COMMENT_NUM);
			task.execute(GET_COMMENT_TYPE);
			mDialog.dismiss();
			mDialog = null;

		}
	}

	// Supplies the summary that initUi fetches when no arguments were given; it must be set before
	// the view is created.
	public void setFragmentData(TopicAbstInfo info) {
		this.info = info;
	}
}
