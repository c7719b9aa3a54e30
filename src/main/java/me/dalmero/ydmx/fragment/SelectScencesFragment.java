/*
 * Shows a coverflow gallery of scenes loaded from a server and reports the user's pick through a
 * handler. initUi starts GetScencesDataTask, which asks for up to 20 scenes over a shared socket,
 * turns each into a string map in scencesList, builds one indicator dot per scene and refreshes
 * the adapter. The adapter decodes each scene's cached JPEG and, when none decodes or the
 * last-load time fails the one-week check, starts GetScencesBgBitmapTask to download, save and
 * show the picture at the size chosen in onCreate. Both tasks share mSocket and mWhisperSocket,
 * which onDestroy closes. Exiting sends handler message 1, plays scencesExitAnim if set, and pops
 * the back stack 200 ms later.
 */
package me.dalmero.ydmx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSceneListV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetScenePic;
import me.dalmero.ydmx.network.protocol.easechat.RspGetSceneListV3;
import me.dalmero.ydmx.network.protocol.easechat.RspGetScenePic;
import me.dalmero.ydmx.network.protocol.easechat.SceneInfo;
import me.dalmero.ydmx.network.protocol.easechat.SceneInfoList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.GalleryCoverflow;

/**
 * Implements OnTouchListener only to swallow touches on its root view, and OnClickListener for the
 * back button.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class SelectScencesFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

	private ImageButton iBtnback;
	private TextView tvTitle;
	private GetScencesDataTask task = null;
	private GalleryCoverflowAdapter mScencesAdapter;
	private GalleryCoverflow gcfScences;
	private ProgressBar pbLoading;
	private RelativeLayout rlScencesPress;
	private LinearLayout llScences;
	// One dot per scene, built by setScencesNumUi; the gallery's selection listener indexes it by
	// position.
	private ImageView[] scencesIvs;
	private MainActivity mContext;
	private FragmentManager mFragmentManager;
	private Socket mSocket = null;
	private ISiyuHttpSocket mWhisperSocket = null;
	// The adapter holds this same list instance, so the load task refreshes it in place with clear
	// and add. Each map has the keys scences_type, scences_desc, scences_path, scences_conf and
	// scences_tips.
	private List<HashMap<String, String>> scencesList = null;
	private String scences_path;
    private final static String SCENCES_PATH = "Scences";
    // Config key holding the time in milliseconds of the last successful scene-list load; getView
    // passes it to the one-week check before trusting cached pictures.
    private final String W_UPDATE_SCENCES_TIME = "w_update_scences_time";
    private ConfigOperate mConfigOperate = null;
    private String update_time;
	// Picture size asked of the server, chosen in onCreate from the activity's width-to-height
	// ratio.
	private int s_w,s_h;
	
	private WhisperHandler mHandler;
	// Played on llScences by exitScencesSelect; null unless setScencesAnim or the back button set
	// it.
	private Animation scencesExitAnim;
	
	// The handler constructor is private, so instances come from newInstance; the public one is for
	// re-creation and leaves mHandler null. The handler receives message 1 on exit and message 99
	// when a scene is picked.
	public SelectScencesFragment(){
	}

	private SelectScencesFragment(WhisperHandler handler){
		this.mHandler = handler;
	}
	
	public static SelectScencesFragment newInstance(WhisperHandler handler) {
		SelectScencesFragment fragment = new SelectScencesFragment(handler);
		return fragment;
	}

	// Builds an 800 ms shrink from full size to nothing, pivoting at pointX and pointY taken as
	// fractions of the parent's size; for example 0.5 and 0.5 shrink toward the parent's centre.
	public void setScencesAnim(float pointX,float pointY){
		scencesExitAnim = new ScaleAnimation(
		1.0f,0f,1.0f,0f,
		Animation.RELATIVE_TO_PARENT,pointX,
		Animation.RELATIVE_TO_PARENT,pointY);
		scencesExitAnim.setDuration(800);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = (MainActivity) getActivity();
		mFragmentManager = getFragmentManager();
		
		// Created here, before onCreateView, because initUi hands this list to the adapter.
		this.scencesList = new ArrayList<HashMap<String, String>>();
		this.scencesList.clear();
		
		mConfigOperate = ConfigOperate.getInstance(mContext, "whisper_db");
		// Null or empty until the first successful load inserts it; onPostExecute uses that to
		// choose between insert and update.
		update_time = mConfigOperate.getValueByKey(W_UPDATE_SCENCES_TIME);
		
		float PROPORTION_VALUE = (mContext.getWidth()/mContext.getHeight());
        // A ratio below 0.6 asks for 540x960, from 0.6 up to 0.65 asks for 400x640, and 0.65 or
        // more asks for 320x480.
        if(PROPORTION_VALUE < 0.6f){
      	  s_w = 540;
       	  s_h = 960;
        }else if(0.6f<=PROPORTION_VALUE && PROPORTION_VALUE<0.65f){
       	  s_w = 400;
       	  s_h = 640;
        }else if(0.65f<=PROPORTION_VALUE){
       	  s_w = 320;
       	  s_h = 480;
        }
        // Scene pictures are cached here as <type>.jpg; the directory is created if absent, so the
        // paths built in onPostExecute and written by the picture task point inside it.
        File file = FileTools.getStoregeDirectory(SCENCES_PATH,mContext);
		if(!file.exists()){
			file.mkdirs();
		}
		this.scences_path = file.getAbsolutePath();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_select_scences, container,
				false);
		initUi(v);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	// consume all touches so they don't reach the views underneath
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	private void initUi(View v) {
		
		gcfScences = (GalleryCoverflow) v.findViewById(R.id.scences_select_gcf);
		gcfScences.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks the dot at position as pressed and every other dot as unpressed, then
				// shows that scene's description as the title.
				for (int i = 0; i < scencesIvs.length; i++) {
					scencesIvs[position]
							.setBackgroundResource(R.drawable.img_sences_dot_pressed);
					if (position != i) {
						scencesIvs[i]
								.setBackgroundResource(R.drawable.img_sences_dot_un);
					}
				}
				HashMap<String, String> map = scencesList.get(position);
				if(map!=null){
					tvTitle.setText(map.get("scences_desc"));
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		gcfScences.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);
				
				if(map!=null){
					exitScencesSelect();
			    	// Exit runs first, sending message 1 and scheduling the back-stack pop. The
			    	// pick then goes out as message 99 with the scene type in arg1, its rwconf
			    	// value in arg2 and the whole map in obj; both ints are parsed back from the
			    	// strings stored in onPostExecute.
			    	Message msg = Message.obtain();
			    	msg.what = 99;
			    	msg.arg1 = Integer.valueOf(map.get("scences_type"));
			    	msg.arg2 = Integer.valueOf(map.get("scences_conf"));
			    	msg.obj = map;
			    	mHandler.sendMessage(msg);
				}
			}
		});
		
		// The adapter starts empty and shows scenes once the load task fills the shared list and
		// calls notifyDataSetChanged.
		this.mScencesAdapter = new GalleryCoverflowAdapter( 
				mContext,this.scencesList);
		gcfScences.setAdapter(mScencesAdapter);
		llScences = (LinearLayout) v.findViewById(R.id.scences_select_ll);
		rlScencesPress = (RelativeLayout) v.findViewById(R.id.scences_press_rl);
		iBtnback = (ImageButton) v.findViewById(R.id.scences_select_back_ibtn);
		iBtnback.setOnClickListener(this);
		tvTitle = (TextView) v.findViewById(R.id.scences_title_tv);
		pbLoading = (ProgressBar) v.findViewById(R.id.scences_loading_pb);
		
		// The task's constructor shows pbLoading, so it has to be created after pbLoading is found
		// above.
		task = new GetScencesDataTask();
		task.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the shared connection and cancels the list task, so its onPostExecute does not
		// run on a destroyed view.
		if (mWhisperSocket != null) {
			mWhisperSocket.colseConn(mSocket);
		}
		mWhisperSocket = null;
		if (task != null) {
			task.cancel(true);
			task = null;
		}
		if(mConfigOperate!=null){
			mConfigOperate = null;
		}
		mContext = null;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scences_select_back_ibtn:
			// The back button swaps in a slide-right exit animation, replacing any scale animation
			// set by setScencesAnim.
			this.scencesExitAnim = AnimationUtils.loadAnimation(getActivity(),
            R.anim.fragment_slide_right_exit);
			exitScencesSelect();
			break;
		default:
			break;
		}
	}
	
	private void exitScencesSelect(){
		mHandler.sendEmptyMessage(1);
		if(this.scencesExitAnim!=null){
			llScences.startAnimation(this.scencesExitAnim);
		}
		
		if(mHandler!=null){
			// The pop waits 200 ms after the animation starts, so the fragment's view is still
			// attached when it begins.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mFragmentManager.popBackStack();
				}
			}, 200);
		}
		
		if(mContext!=null && this.scencesExitAnim!=null){
			this.scencesExitAnim.setInterpolator(mContext.getInterpolator());
		}
	}
	
	private class GetScencesDataTask extends
			AsyncTask<String, Integer, ResultPacket> {

		public GetScencesDataTask() {
			pbLoading.setVisibility(View.VISIBLE);
		}

		@Override
		protected ResultPacket doInBackground(String... arg0) {
			// Asks for the first 20 scenes, from start 0, for the current city and province,
			// converted to bytes with the platform's default charset.
			ReqGetSceneListV3 req = new ReqGetSceneListV3();
			req.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
			req.start = BigInteger.ZERO;
			req.num = BigInteger.valueOf(20);
			req.city = SiyuConstants.CURR_CITY.getBytes();
			req.province = SiyuConstants.CURR_PRO.getBytes();
			
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(
					-2147465443, req, mContext);
			if (mWhisperSocket == null) {
				mWhisperSocket = SiyuHttpSocketImpl.getInstance();
			}
			// Passes the current mSocket and keeps whatever connection comes back, so the picture
			// tasks and onDestroy use the same one.
			mSocket = mWhisperSocket.getConnectedSock(mSocket); // 获取一个连接
			ResultPacket result = mWhisperSocket.sent(mSocket, msg, true);

			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(ResultPacket result) {
			pbLoading.setVisibility(View.GONE);

			// Status 0 means the exchange completed. Any other status only closes the connection,
			// and the list stays as it was.
			if (result.getResult_status() == 0) {
				Object obj = AsnProtocolTools.analysisEasechatMsg(result
						.getResult_content());
				if (obj == null) {
					Toast.makeText(mContext, R.string.operation_error,
							Toast.LENGTH_LONG).show();
					if (mWhisperSocket != null) {
						mWhisperSocket.colseConn(mSocket);
					}
					mSocket = null;
				} else {
					RspGetSceneListV3 rsp = (RspGetSceneListV3) obj;
					int retCode = rsp.retcode.intValue();
					// Emptied once a response decodes, even when retcode reports an error.
					scencesList.clear();
					if (retCode == 0) {
						SceneInfoList sl = rsp.scenelist;
						if (sl != null && sl.size() > 0) {
							String scencesText = "";
							for (int i=0; i < sl.size(); i++) {
								SceneInfo info = (SceneInfo) sl.get(i);
								HashMap<String, String> map = new HashMap<String, String>();
								// Builds the cache path from the type; for example type 3 gives
								// <scences_path>/3.jpg, the file GetScencesBgBitmapTask later
								// writes.
								map.put("scences_type", info.type.toString());
								map.put("scences_desc", new String(info.desc));
								String path = new StringBuilder(scences_path)
								.append(File.separator).append(info.type.toString())
								.append(".jpg").toString();
								map.put("scences_path", path);
								map.put("scences_conf", info.rwconf.intValue()+"");
								map.put("scences_tips", new String(info.tips));
								// The first scene's description becomes the initial title,
								// matching the first dot that setScencesNumUi marks as pressed.
								if(i==0){
									scencesText = new String(info.desc);
								}
								scencesList.add(map);
							}
							if(scencesList.size()>0){
								setScencesNumUi(scencesList.size(),scencesText);
								mScencesAdapter.notifyDataSetChanged();
								// Records the load time, inserting the key on the first load and
								// updating it afterwards. Only the insert branch also sets
								// update_time in memory, so later getView calls compare with the
								// value read in onCreate.
								if(TextUtils.isEmpty(update_time)){
									update_time = String.valueOf(System.currentTimeMillis());
									mConfigOperate.insert(W_UPDATE_SCENCES_TIME,update_time);
								}else{
									mConfigOperate.updateValueByKey(W_UPDATE_SCENCES_TIME,
											String.valueOf(System.currentTimeMillis()));
								}
							}
						}
					} else {
						String retmsg = new String(rsp.retmsg);
						if (!TextUtils.isEmpty(retmsg)) {
							WhisperLog.e(retmsg);
						}
					}
				}
			} else {
				if (mWhisperSocket != null) {
					mWhisperSocket.colseConn(mSocket);
				}
			}
		}

		/**
		 * Adds one 11x11 dot per scene to rlScencesPress at left margins i*20+10, so three scenes
		 * give 10, 30 and 50. The first dot starts pressed.
		 */
		private void setScencesNumUi(int size,String str){
			tvTitle.setText(str);
			scencesIvs = new ImageView[size];
			for (int i = 0; i < size; i++) {
				ImageView adPressIv = new ImageView(mContext);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(11, 11);
				params.leftMargin = i * 20 + 10;
				adPressIv.setLayoutParams(params);
				scencesIvs[i] = adPressIv;
				if (i == 0) {// 默认选中第一张图片
					scencesIvs[i]
							.setBackgroundResource(R.drawable.img_sences_dot_pressed);
				} else {
					scencesIvs[i]
							.setBackgroundResource(R.drawable.img_sences_dot_un);
				}
				rlScencesPress.addView(scencesIvs[i]);
			}
		
		}
	}

	// Reads the fragment's own list instance, so new entries show after notifyDataSetChanged.
	private class GalleryCoverflowAdapter extends BaseAdapter {
		private Context mContext;
		private List<HashMap<String, String>> cList;

		public GalleryCoverflowAdapter(Context context,List<HashMap<String, String>> cList) {
			mContext = context;
			this.cList = cList;
		}

		@Override
		public int getCount() {
			return cList.size();
		}

		@Override
		public Object getItem(int position) {
			return cList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView mImageView;
			if (convertView == null) {// if it's not recycled, create a new view
				mImageView = new ImageView(mContext);
			} else {
				mImageView = (ImageView) convertView;
			}
			
			HashMap<String, String> map = cList.get(position);
			if(map!=null){
				int scencesType = Integer.valueOf(map.get("scences_type"));
				String path = map.get("scences_path");

				Bitmap bmp = null;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at half width and half height, a quarter of the pixels. decodeFile
				// returns null for a missing or undecodable file, and an OutOfMemoryError is
				// caught; both lead to a download below.
				options.inSampleSize = 2;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				try {
					bmp = BitmapFactory.decodeFile(path,options);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				
				long updateTime = Long.valueOf(update_time);
				// The cached picture is shown only when it decoded and the one-week helper returns
				// less than 1 for the last-load time. Otherwise a download task is started for
				// this view.
				if(bmp!=null && TimesTools.isTimeDistanceOneWeekNow(updateTime)<1){
					mImageView.setImageBitmap(bmp);
				}else{
					GetScencesBgBitmapTask mTask = new GetScencesBgBitmapTask(path,scencesType,mImageView);
					mTask.execute();
				}
			}
			// Each item fills its gallery cell.
			mImageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return mImageView;
		}
	}

	private class GetScencesBgBitmapTask extends AsyncTask<Integer, String, ResultPacket> {

		private String path;
		private int type;
		private ImageView iv;
		
		public GetScencesBgBitmapTask(String path,int type,ImageView iv){
			this.path = path;
			this.type = type;
			this.iv = iv;
		}
		
		@Override
		protected ResultPacket doInBackground(Integer... arg0) {
			ResultPacket resultPacket = null;
			try {
				if (mWhisperSocket == null) {
					mWhisperSocket = SiyuHttpSocketImpl.getInstance();
				}
				// Shares mSocket with the list task and any other picture tasks; the connection
				// returned here replaces the field.
				mSocket = mWhisperSocket.getConnectedSock(mSocket);
				//先请求获取数据
				ReqGetScenePic req = new ReqGetScenePic();
				// Width and height come from the ratio check in onCreate, and sincemodtime is
				// zero.
				req.revint = BigInteger.ZERO;
				req.screenwidth = BigInteger.valueOf(s_w);
				req.screenheight = BigInteger.valueOf(s_h);
				req.type = BigInteger.valueOf(type);
				req.sincemodtime = BigInteger.ZERO;
				
				byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465509, req, mContext);
				resultPacket = mWhisperSocket.sent(mSocket,msg,true);
			} catch (Exception e) {
				e.printStackTrace();
				WhisperLog.e(String.valueOf(e));
				if (mWhisperSocket != null) {
					mWhisperSocket.colseConn(mSocket);
				}
				// Dropping the connection here means the next request passes null to
				// getConnectedSock.
				mSocket = null;
			}
			return resultPacket;
		}
		
		@Override
		protected void onPostExecute(ResultPacket result) {
			// the request failed with an exception
			if(result==null){
				return;
			}
			if(result.getResult_status()==0){
				RspGetScenePic rsp = (RspGetScenePic) AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
				if(rsp==null){
					if (mWhisperSocket != null) {
						mWhisperSocket.colseConn(mSocket);
					}
					mSocket = null;
					return;
				}
				int retCode = rsp.retcode.intValue();
				if(retCode==0){
					// Saves the bytes to the cache path so later getView calls can decode them,
					// then shows them on the view this task was created for.
					FileTools.saveByteToFile(rsp.pic, path);
					iv.setImageBitmap(BitmapTools.bytes2Bimap(rsp.pic));
				}
			}else{
				// On a nonzero status the response content is logged as text before the connection
				// is closed.
				WhisperLog.e(new String(result.getResult_content()));
				if (mWhisperSocket != null) {
					mWhisperSocket.colseConn(mSocket);
				}
			}
		}
	}
}
