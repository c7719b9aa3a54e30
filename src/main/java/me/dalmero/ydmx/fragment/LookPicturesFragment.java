/*
 * Shows picture topics of one level as a multi-column "waterfall" grid, fetched page by page from
 * the server, and opens a detail page when an item is tapped. initUi builds one vertical column
 * per screen width and starts GetPictureTask. The task sends the request off the UI thread, then
 * decodes the reply and turns each topic into a string map appended to mList. addImage places only
 * the not-yet-shown maps into the currently shortest column. Reaching the scroll bottom loads the
 * next page. While a ContentFragment is open, ll_main is visible and blocks item and title clicks
 * until mPostHandler hides it again.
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
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.BatchTopicCounterInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSpecifyLevelTopicListV2;
import me.dalmero.ydmx.network.protocol.easechat.RspGetSpecifyLevelTopicListV2;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfo;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfoList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperImageWorker;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.LazyScrollView;
import me.dalmero.ydmx.widget.RotationHelper;

@SuppressLint("ValidFragment")
public class LookPicturesFragment extends Fragment implements
		LazyScrollView.OnScrollListener, View.OnClickListener, View.OnTouchListener {

	protected Context mContext;
	/**
	 * Page index used in the request's start value; onBottom increments it and onCreateView resets
	 * it to 0.
	 */
	private int current_page = 0;
	/**
	 * Page size, sent as req.num.
	 */
	private int count = 10;
	private static final int GET_FLAG = 1;
	protected FragmentManager mFragmentManager;
	private LinearLayout waterfall_container;
	private int column = 3;
	/**
	 * Every accepted topic received so far, in arrival order; addImage compares its size with the
	 * number of views already placed to find new entries.
	 */
	private List<HashMap<String, String>> mList = null;
	private LazyScrollView lazyScrollView;
	private ISiyuHttpSocket mSocketTools = null;
	/**
	 * Connection shared by all tasks; it is set to null after a failed reply so the next task
	 * passes null to getConnectedSock.
	 */
	private Socket sock = null;
	private GetPictureTask task = null;
	private ProgressBar pb;
	/**
	 * Total count reported by the server; onBottom keeps loading only while it exceeds
	 * mList.size().
	 */
	private int mTotal = 0;
	/**
	 * Its visibility doubles as the "content page open" flag checked by onClick and by the item
	 * click listener.
	 */
	private LinearLayout ll_main;
	/**
	 * Heat level sent as req.level; 2000 unless the two-argument constructor sets it.
	 */
	private int level = 2000;
	// 瀑布流各列当前的累计高度
	private int[] itemheight = new int[3];
	// 瀑布流各列的Layout，在initUi中动态创建
	private ArrayList<LinearLayout> linearLayouts;
	/**
	 * Column width in pixels, e.g. 1080 / 3 = 360; also the basis for scaling each picture's
	 * height.
	 */
	private int item_width;
	private WhisperHandler mHandler;
	private WhisperHandler mPostHandler;
	private String bundleData;
	public FrameLayout fl_look;
	private RotationHelper rotateHelper;
	private Button btn_send;

	public String getBundleData() {
		return bundleData;
	}

	public void setBundleData(String bundleData) {
		this.bundleData = bundleData;
	}
	
	public  LookPicturesFragment(){};

	/**
	 * Keeps the parent's handler, used by the back button and jumpToFirst to notify the parent
	 * before popping.
	 */
	public LookPicturesFragment(WhisperHandler mHandler, int level){
		this.mHandler = mHandler;
		this.level = level;
	}
	/**
	 * 
	 * @param handler
	 *            用于切换返回的时候
	 * @param level
	 *            看图模式的图片热度
	 * @return
	 */
	public static LookPicturesFragment newInstance(WhisperHandler handler,
			int level) {
		LookPicturesFragment f = new LookPicturesFragment(handler, level);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored for use by toasts, inflation and the background task, which reads the UID through
		// it.
		mContext = getActivity();

		mFragmentManager = getActivity().getSupportFragmentManager();
	}

	private ContentFragment mContentFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_look_pictures,
				null);
		current_page = 0;

		
		 // Handed to each ContentFragment: what 0 shows an error toast, what 1 closes the content
		 // overlay so grid clicks work again.
		 mPostHandler = new WhisperHandler(getActivity()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Toast.makeText(mContext, R.string.operation_error,
							Toast.LENGTH_SHORT).show();
					break;
				case 1:
					// Hiding ll_main re-enables the grid's click handling.
					ll_main.setVisibility(View.GONE);
					if (mContentFragment != null)
						mContentFragment = null;
					break;
				default:
					break;
				}
			};
			
			};		
			initUi(view);
		return view;
	}

	private void initUi(View view) {
		lazyScrollView = (LazyScrollView) view
				.findViewById(R.id.waterfall_scroll);
		lazyScrollView.getView();
		lazyScrollView.setOnScrollListener(this);

		ll_main = (LinearLayout) view.findViewById(R.id.pic_ll_list);
		fl_look = (FrameLayout) view.findViewById(R.id.ll_lookpic);
		btn_send = (Button) view.findViewById(R.id.title_send);
		
		btn_send.setVisibility(View.VISIBLE);
		btn_send.setOnClickListener(this);
		btn_send.setText(R.string.change);
		btn_send.setTextColor(mContext.getResources().getColor(
				R.color.title_color));

		TextView smallTitTv = (TextView) view.findViewById(R.id.title_small);
		smallTitTv.setText(R.string.siyulookpicture_en);
		TextView titleTv = (TextView) view.findViewById(R.id.title_big);
		titleTv.setText(R.string.siyulookpicture);
		 ImageButton btn_back = (ImageButton) view
		 .findViewById(R.id.title_back);
		 btn_back.setOnClickListener(this);

		pb = (ProgressBar) view.findViewById(R.id.login_loading_pb);

		waterfall_container = (LinearLayout) view
				.findViewById(R.id.waterfall_container);
		// 根据屏幕宽度决定列数，并为每一列动态添加一个布局
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth(); // 获取屏幕宽度，单位为px
		// For example, a 720px wide screen gives 2 columns and a 1080px screen gives 3.
		if (width >= 800)
			column = 3;
		else
			column = 2;

		item_width = width / column;
		linearLayouts = new ArrayList<LinearLayout>();
		for (int i = 0; i < column; i++) {
			LinearLayout layout = new LinearLayout(mContext);
			LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(item_width,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(itemParam);
			linearLayouts.add(layout);
			waterfall_container.addView(layout);// 为线性容器添加子视图

		}
		// Always three slots, enough for either column count; the new array resets the heights
		// when the view is rebuilt.
		itemheight = new int[3];

		mList = new ArrayList<HashMap<String, String>>();
		// Loads page 0; position -1 makes the constructor show the progress bar.
		task = new GetPictureTask(GET_FLAG, -1);
		task.execute(1);
	}

	// 消费所有触摸事件，避免传递到下层
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		    // Registers onTouch on the root view so touches end here.
		    view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onBottom() {

		boolean isLoad = false;
		// No further pages are requested once mList holds as many items as the server's total.
		if (mTotal > mList.size())
			isLoad = true;

		// A new page starts only when no task exists or the previous one has finished, so fast
		// repeated bottom events do not overlap requests.
		if (isLoad && (task == null
				|| task.getStatus() == AsyncTask.Status.FINISHED)) {
			current_page++;
			task = new GetPictureTask(GET_FLAG, -1);
			task.execute(1);
		}
	}

	@Override
	public void onTop() {

	}

	/**
	 * Returns the index of the shorter column; on equal heights index1 wins, so ties go to the
	 * lower column.
	 */
	public int minH(int index1, int index2) {
		return itemheight[index1] > itemheight[index2] ? index2 : index1;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onScroll() {
	}

	private class GetPictureTask extends
			AsyncTask<Integer, Integer, ResultPacket> {
		/**
		 * Request kind; only GET_FLAG builds a request and parses a reply.
		 */
		private int type = -1;
		private int pos = -1;

		public GetPictureTask(int taskType, int position) {
			this.type = taskType;
			this.pos = position;

			// The constructor runs on the calling UI thread, so the progress bar can be shown
			// here; onPostExecute hides it.
			if (pos < 0) {
				pb.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected ResultPacket doInBackground(Integer... params) {
			byte[] msg = null;
			int uid = SiyuTools.getUID(mContext);
			switch (type) {
			case GET_FLAG:
				ReqGetSpecifyLevelTopicListV2 req = new ReqGetSpecifyLevelTopicListV2();
				req.uid = BigInteger.valueOf(uid);
				// Start is the position minus page times count; every task here uses position -1,
				// so page 0 sends -1 and page 1 sends -11.
				req.start = BigInteger.valueOf(pos
						- current_page * count);
				req.num = BigInteger.valueOf(count);
				req.level = BigInteger.valueOf(level);

				msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465455,
						BigInteger.valueOf(Long.valueOf(SiyuConstants.ReqConstants.EC_REQ_SRC_SWITCH
								.getValue())), req, mContext);
				break;
			default:

				break;
			}

			// The socket helper is fetched lazily once and reused by later tasks.
			if (mSocketTools == null)
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			// Passes the previous socket in so a live connection can be reused.
			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket result = mSocketTools.sent(sock, msg, true);

			return result;
		}

		@Override
		protected void onPostExecute(ResultPacket result) {
			pb.setVisibility(View.GONE);
			if (result != null) {
				// A status of 0 means the reply can be decoded; any other status closes and drops
				// the connection.
				if (result.getResult_status() == 0) {
					Object obj = AsnProtocolTools.analysisEasechatMsg(result
							.getResult_content());

					if (obj == null) {
						Toast.makeText(mContext, R.string.operation_error,
								Toast.LENGTH_LONG).show();
						// A reply that cannot be decoded also drops the connection before the next
						// page is requested.
						if (mSocketTools != null)
							mSocketTools.colseConn(sock);
						sock = null;
					} else {
						// A non-empty return is the server's error message, which is only logged.
						String retmsg = processResults(obj);
						if (!TextUtils.isEmpty(retmsg))
							WhisperLog.e(retmsg);
					}
				} else {
					if (mSocketTools != null)
						mSocketTools.colseConn(sock);
					sock = null;
				}
			}
		}

		private String processResults(Object obj) {
			String retmsg = null;
			switch (type) {
			case GET_FLAG:
				RspGetSpecifyLevelTopicListV2 rsp = (RspGetSpecifyLevelTopicListV2) obj;
				int retCode = rsp.retcode.intValue();
				if (retCode == 0) {
					// Total is stored before parsing so onBottom sees the updated count.
					mTotal = rsp.total.intValue();
					analysisTopicInfos(rsp.topiclist);
				} else {
					retmsg = new String(rsp.retmsg);
				}
				break;

			default:

				break;
			}
			return retmsg;
		}
	}

	private void analysisTopicInfos(TopicInfoList list) {
		if (list == null || list.size() <= 0) {

		} else {
			SpaceTable mSpaceTable = new SpaceTable();
			int size = list.size();
			// Topics are processed from last to first, so they enter mList and the grid in reverse
			// of the server order.
			for (int i = size - 1; i >= 0; i--) {
				TopicInfo info = (TopicInfo) list.get(i);
				BatchTopicCounterInfo bInfo = new BatchTopicCounterInfo();

				HashMap<String, String> map = new HashMap<String, String>();
				map.put(mSpaceTable.getPic_ver(), new String(info.picver));
				int tid = info.topicid.intValue();
				bInfo.topicid = BigInteger.valueOf(tid);
				map.put(mSpaceTable.getTopic_id(), info.topicid.toString());
				int uid = info.uid.intValue();
				bInfo.topicuid = BigInteger.valueOf(uid);
				map.put(mSpaceTable.getOwner_uid(), info.uid.toString());
				map.put("t_second", info.secondowner.toString());
				map.put("topic_nike", new String(info.nick));

				map.put("t_gender", new String(info.sex));

				// Server time is in seconds; it is stored in milliseconds, e.g. 1000 becomes
				// "1000000".
				String creatTime = String.valueOf(info.createtime
						.longValue() * 1000L);
				map.put(mSpaceTable.getTime(), creatTime);
				map.put("picver", new String(info.picver));

				String provice = new String(info.province);
				String city = new String(info.city);
				map.put(mSpaceTable.getPro(), provice);
				map.put(mSpaceTable.getCity(), city);
				map.put(mSpaceTable.getCountry(), "");

				map.put(mSpaceTable.getCollect_count(), "0");
				map.put(mSpaceTable.getComment_count(), "0");
				map.put(mSpaceTable.getPraise_count(), "0");
				map.put(mSpaceTable.getComment_new(), "0");
				bInfo.commentnum = BigInteger.ZERO;

				bInfo.revint0 = BigInteger.valueOf(-1);
				bInfo.revint1 = BigInteger.valueOf(-1);
				bInfo.revint2 = BigInteger.valueOf(-1);
				bInfo.revint3 = BigInteger.valueOf(-1);
				bInfo.revint4 = BigInteger.valueOf(-1);
				bInfo.revint5 = BigInteger.valueOf(-1);

				bInfo.revstr0 = "".getBytes();
				bInfo.revstr1 = "".getBytes();
				EaseChatDataInfoList eList = info.topiccontentlist;

				// Defaults to 1 (text); a part of kind 0 sets 1 and kind 1 or 3 sets 3 (picture),
				// and the last matching part decides.
				int type = 1;
				for (int j = 0; j < eList.size(); j++) {
					EaseChatDataInfo eInfo = (EaseChatDataInfo) eList.get(j);
					int ttype = eInfo.type.intValue();
					if (ttype == 0) {
						type = 1;
						map.put(mSpaceTable.getContent(),
								new String(eInfo.data));
					} else if (ttype == 1
							|| ttype == 3) {
						type = 3;
						map.put(mSpaceTable.getPic_path(), new String(
								eInfo.data));
					}
				}

				map.put(mSpaceTable.getType(), type + "");

				map.put(mSpaceTable.getUsertopicid(), info.id.intValue() + "");

				// Topics without picture size data are dropped, because addBitMapToImage needs it
				// to size the item.
				if (info.pichw != null) {
					map.put("pichw", new String(info.pichw));
					mList.add(map);
				}
			}
			// Runs after all topics of this reply are added, even if none were new; addImage then
			// places nothing.
			if (mList != null && mList.size() > 0)
				addImage(current_page, count);
		}
	}

	private void addImage(int cur, int count) {
		int j = 0;
		int imagecount = mList.size();
		int start = 0;
		// The count of child views across all columns equals the number of entries already shown,
		// so only newer entries are laid out.
		for (LinearLayout l : linearLayouts)
			start += l.getChildCount();
		for (int i = start; i < imagecount; i++) {
			// Picks the shortest column by comparing against each other column; j is reset to 0
			// for the next item.
			for (int k = 1; k < column; k++) {
				j = minH(j, k);

			}
			addBitMapToImage(mList.get(i), j, i);
			j = 0;
		}
	}

	private void addBitMapToImage(final HashMap<String, String> map, int j,
			int i) {
		String hwString = map.get("pichw");
		String[] hw = hwString.split(",");
		// "pichw" is "width,height". Example: item_width 360 and "720,540" gives 360*100/720 = 50
		// in integer math, then 540*50/100 = 270 pixels of height.
		float i_weth = item_width * 100
				/ Integer.parseInt(hw[0]);
		int hight = (int) (Integer.parseInt(hw[1]) * i_weth) / 100;

		View mView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.lookpictures_item, null);

		ImageView imgPic = (ImageView) mView.findViewById(R.id.look_pic_iv);
		TextView tv_Content = (TextView) mView.findViewById(R.id.look_pic_tv);
		imgPic.getLayoutParams().height = hight;
		TextView tv_add = (TextView) mView.findViewById(R.id.look_pic_addr_tv);
		TextView tv_time = (TextView) mView.findViewById(R.id.look_pic_time_tv);

		SpaceTable mSpaceTable = new SpaceTable();
		tv_Content.setText(map.get(mSpaceTable.getContent()));
		String city = map.get(mSpaceTable.getCity());
		String provice = map.get(mSpaceTable.getPro());
		// If province and city are equal only one is shown, e.g. "X" and "X" give "X" instead of
		// "XX".
		String addr = provice + city;
		if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(provice)
				&& city.equals(provice)) {
			addr = city;
		}

		if (!TextUtils.isEmpty(addr))
			tv_add.setText(addr);
		else
			tv_add.setText(getResources().getText(R.string.unknow_area));

		String tTime = map.get(mSpaceTable.getTime());
		if (!TextUtils.isEmpty(tTime)) {
			String tt = TimesTools.getDiffTime(Long.valueOf(tTime));
			tv_time.setText(tt);
		}

		String content_path = map.get(mSpaceTable.getPic_path());
		if (!TextUtils.isEmpty(content_path)) {
			// Paths containing "Siyu" are read from local storage and decoded directly; others go
			// through the image worker.
			if (content_path.contains("Siyu")) {
				byte[] b = FileTools.getBytesByFilePath(content_path);
				if (b != null) {
					Bitmap bmp = null;
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						options.inPurgeable = true;
						options.inInputShareable = true;
						bmp = BitmapFactory.decodeByteArray(b, 0, b.length,
								options);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					if (bmp != null)
						imgPic.setImageBitmap(bmp);
				}
			} else {
				WhisperImageWorker.getImageWorker(mContext).loadImage(
						content_path, imgPic, 300, -1, null);
			}
		}

		// Tag holds the entry's index in mList.
		mView.setTag(Integer.valueOf(i));
		// Column height grows by the image height plus a fixed 100, and minH uses this when
		// placing the next item.
		itemheight[j] = itemheight[j] + hight + 100;
		linearLayouts.get(j).addView(mView);
		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignored while a content page is open, so only one ContentFragment is added at a
				// time.
				if (ll_main.getVisibility() == View.GONE)
					intoContentFragment(map, (byte) 3);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Title buttons do nothing while the content page overlay is visible.
		if (ll_main.getVisibility() != View.VISIBLE) {
			switch (v.getId()) {
			case R.id.title_back:
				if (mHandler != null) {
					mHandler.sendEmptyMessage(1);
					// The parent gets message 1 right away, the pop follows 300 ms later, and
					// message 98 is sent after 800 ms.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mFragmentManager.popBackStack();
						}
					}, 300);
					mHandler.sendEmptyMessageDelayed(
							98, 800);
				}

				break;
			case R.id.title_send:
				// Starts a 0 to 90 degree rotation of fl_look through RotationHelper.
				rotateHelper = new RotationHelper(this, 4);
				rotateHelper.applyFirstRotation(fl_look, 0, 90);
				break;
			}

		}
	}

	private void intoContentFragment(HashMap<String, String> map ,byte isHot){
					ll_main.setVisibility(View.VISIBLE);
					SpaceTable mSpaceTable = new SpaceTable();
					String topicContent =  map.get(mSpaceTable.getContent());
					String topicPathOrKey = map.get(mSpaceTable.getPic_path());
					int tid = Integer.valueOf(map.get(mSpaceTable.getTopic_id()));
					int tuid = Integer.valueOf(map.get(mSpaceTable.getOwner_uid()));
					int tpicver = Integer.valueOf(map.get("pic_ver"));
					int type = 0;
					// A missing or empty "type" value falls back to 0.
					if(map.get("type") == null||"".equals((map.get("type")))){
						type = 0;
					}else{
						type = Integer.parseInt(map.get("type"));
					}
					
					
					int sex = 0;
					// Gender stays 0 when the map has no value for it.
					if(!TextUtils.isEmpty(map.get("t_gender"))){
						sex = Integer.valueOf(map.get("t_gender"));
					}
					String t_second = map.get("t_second");
					mContentFragment = ContentFragment.newInstance(type,
							tid, tuid,topicContent,
							topicPathOrKey,map.get(mSpaceTable.getCity()),
							map.get(mSpaceTable.getPro()),map.get(mSpaceTable.getTopic_nike()),
							Long.valueOf(map.get(mSpaceTable.getTime())),tpicver,
							t_second,mPostHandler,"",sex);
					mContentFragment.setIsHot(isHot);
					addFragment(mContentFragment);
	}
	
	
	private void addFragment(ContentFragment fragment){
		FragmentTransaction ft = mFragmentManager
				.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		// The detail page replaces whatever is in pic_ll_main and is added to the back stack, so
		// popping returns to the grid.
		ft.replace(R.id.pic_ll_main, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}
	/**
	 * 让内容页执行右侧按钮的点击操作
	 */
	public void setOnBack(){
		if(mContentFragment != null){
			// Builds a throwaway view carrying right_btn's id so the content page's click handler
			// acts as if that button was pressed.
			View v = new View(mContext);
			v.setId(R.id.right_btn);
			mContentFragment.onClick(v);
		}
		
	}
	
	/**
	 * 通知上层并弹出当前页
	 */
	public void jumpToFirst(){
		// Same notify-then-pop sequence as the back button, without the delayed message 98.
		if (mHandler != null) {
			mHandler.sendEmptyMessage(1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mFragmentManager.popBackStack();
				}
			}, 300);
		}
	}

}
