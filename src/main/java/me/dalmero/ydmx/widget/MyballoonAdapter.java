/*
 * Shows the user's own topics as list rows, where each row is a map of column values keyed by
 * SpaceTable column names. getView reuses a per-row holder, fills in address, time and counts, and
 * hands the content, picture and audio views to setViewholer, which picks them by the row's type.
 * In manager mode each row shows a delete control; clicking it starts a thread that connects a
 * socket, sends a release request and reports the result to the WhisperHandler as message codes.
 * deleteItem removes a row from the shared list and refreshes the views.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigInteger;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqReleaseTopic;
import me.dalmero.ydmx.network.protocol.easechat.RspReleaseTopic;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.SpaceOperate;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperImageWorker;
import me.dalmero.ydmx.utils.WhisperLog;

public class MyballoonAdapter extends BaseAdapter {
	/**
	 * The caller's own list object, not a copy, so removals in deleteItem are seen by whoever
	 * passed it in.
	 */
	private List<HashMap<String,String>> list = null;
	private LayoutInflater mInflater = null;
    /**
     * Read only in getView, so rows already on screen keep their old delete-control visibility
     * until they are bound again.
     */
    private boolean isManager = false;
    private Context mContext;
    /**
     * Created lazily inside the synchronized block of a delete click and then reused by later
     * clicks.
     */
    private ISiyuHttpSocket 	   	    mSocketTools;
	/**
	 * Shared by all delete threads and only touched while holding the adapter's monitor; it is
	 * null between requests.
	 */
	private Socket sock;
	/**
	 * Used only for its getters, which give the map keys that each row's values are read with.
	 */
	private SpaceTable mSpaceTable;
	/**
	 * Receives 0 when a delete fails, 2 with arg1 set to the row position when a delete succeeds,
	 * and 3 from deleteItem.
	 */
	private WhisperHandler mHandler;
	
	public MyballoonAdapter(Context context,
			List<HashMap<String,String>> mlist,WhisperHandler mhHandler) {
		list = mlist;
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mSpaceTable = new SpaceTable();
		mHandler = mhHandler;
	}
   
	public boolean isManager() {
		return isManager;
	}
    
	public void setManager(boolean isManager) {
		this.isManager = isManager;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflation and the findViewById lookups happen once per recycled view; later binds take
		// the holder back from the view's tag.
		ViewHoler mViewholer;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myballoon_item, parent, false);
			mViewholer = createNewViewHoler(convertView);
			convertView.setTag(mViewholer);
		} else {
			mViewholer = (ViewHoler)convertView.getTag();
		}
		final HashMap<String,String> map = list.get(position);
		// A null row returns the recycled view unchanged, so it keeps whatever the previous row
		// put there.
		if (map != null) {
			if (isManager) {
				mViewholer.ibManager.setVisibility(View.VISIBLE);
			} else {
				mViewholer.ibManager.setVisibility(View.INVISIBLE);
			}
			
			String tUid = map.get(mSpaceTable.getOwner_uid());
			String tId = map.get(mSpaceTable.getTopic_id());
			String picverStr = map.get("pic_ver");
			// A missing or empty pic_ver counts as 0, which picks the default-size image load; a
			// non-numeric value throws from Integer.valueOf.
			int picver = 0;
			if(!TextUtils.isEmpty(picverStr)){
				picver = Integer.valueOf(map.get("pic_ver"));
			}
			setViewholer( mViewholer, map,  tUid,picver);
			
			String city = map.get(mSpaceTable.getCity());
			String provice = map
					.get(mSpaceTable.getPro());
			// Null parts become empty strings. When province and city are the same text X, the
			// joined label would read XX, so it is reduced to X.
			String addr = (provice == null ? "" : provice) + (city == null ? "" : city);
			if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(provice)
					&& city.equals(provice))
				addr = city;
			mViewholer.tvTopicAddr.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(addr))
				mViewholer.tvTopicAddr.setText(addr);
			else
				mViewholer.tvTopicAddr.setText(mContext.getResources().getText(R.string.unknow_area));
			String tTime = map
					.get(mSpaceTable.getTime());
			if (!TextUtils.isEmpty(tTime)) {
				// An empty relative time falls back to a calendar date: Time.month counts from 0,
				// so a timestamp in March gives month 2, shown as "3月" next to the day number.
				String tt = TimesTools.getDiffTime2(Long.valueOf(tTime));
				if (TextUtils.isEmpty(tt)) {
					Time t = new Time();
					t.set(Long.valueOf(tTime));
					int month = t.month + 1;
					int date = t.monthDay;
					tt = date + " ";
					String tt2 = month+"月";
					mViewholer.tvTopicTime2.setText(tt2);
				} else {
					mViewholer.tvTopicTime2.setText("");
				}
				mViewholer.tvTopicTime.setText(tt);
				mViewholer.tvTopicTime.setVisibility(View.VISIBLE);
			} else {
				mViewholer.tvTopicTime.setVisibility(View.GONE);
				mViewholer.tvTopicTime2.setText("");
			}
			
			// Key suffix for the saved favourite count, used only when the row has no collect
			// count of its own.
			String t_u_id = tId + "_" + tUid;// 当前t_id 和u_id的组合
			mViewholer.tvTopicReply.setText(map
					.get(mSpaceTable.getComment_count()));
			String fNum = map.get(new SpaceTable().getCollect_count());
			if (TextUtils.isEmpty(fNum)) {
				mViewholer.tvTopicLike
						.setText(SharedPreferencesTools.getInstance(mContext, "s_appreciate_fav_file")
										.getIntValueByKeyToZero(
												"favor_n_"
														+ t_u_id) + "");
			} else {
				mViewholer.tvTopicLike.setText(fNum);
			}
			
			// A new listener is set on every bind, so it always holds the position and map from
			// the latest bind of this view.
			mViewholer.ibManager.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Runs the socket work off the UI thread; results only come back to the screen
					// through mHandler.
					new Thread() {
					@Override
					public void run() {
						try {
							// Holding the adapter's monitor lets only one delete use the shared
							// sock at a time; a second click waits for the first to finish.
							synchronized (MyballoonAdapter.this) {
								try {
									if (mSocketTools == null) {
										mSocketTools = SiyuHttpSocketImpl.getInstance();
									}
									// The socket is kept in a field for this request, then closed and
									// cleared once deleteMyTop returns or fails.
									sock = mSocketTools.getConnectedSock(sock);
									deleteMyTop(position, map);
								} finally {
									// Runs before the outer catch, so the socket is closed and
									// cleared even when deleteMyTop throws.
									if (mSocketTools != null && sock != null) {
										mSocketTools.colseConn(sock);
									}
									sock = null;
								}
							}
						} catch (Exception e) {
							// Any exception, including parse or cast errors inside deleteMyTop,
							// ends here as message 0.
							e.printStackTrace();
							mHandler.sendEmptyMessage(0);
						}
					}

				// Sends the release request for this row. On retcode 0 or -31005 (already gone) it
				// posts what=2 with arg1=position and deletes the local row by topic_id. On a failed
				// status or any other retcode it posts message 0.
				private void deleteMyTop(int position,
							HashMap<String, String> map) {
						int UID_VALUE=SiyuTools.getUID(mContext);
						ReqReleaseTopic req2=new ReqReleaseTopic();
						req2.uid=BigInteger.valueOf(UID_VALUE);
						// The server topic id comes from the usertopicid column, not the topic_id
						// column used later for the local delete. A missing value makes parseInt
						// throw, which the thread reports as message 0.
						req2.topicid=BigInteger.valueOf(Integer.parseInt(map.get(mSpaceTable.getUsertopicid())));

						byte[] reqMsg = AsnProtocolTools.getEasechatMsgByType(
								-2147465573, req2, mContext);
						ResultPacket resultPacket = null;
						// Without an encoded message nothing is sent, resultPacket stays null, and
						// the else branch posts message 0.
						if (reqMsg != null) {
							resultPacket = mSocketTools.sent(sock, reqMsg, true);
						}
						if (resultPacket != null && resultPacket.getResult_status() == 0) {
							Object obj = AsnProtocolTools.analysisEasechatMsg(resultPacket
									.getResult_content());
							String DB_VALUE = SiyuTools.getDB(mContext);
							// When the reply cannot be decoded, obj is null and neither success
							// nor failure is posted.
							if (obj != null) {
								// The cast expects the decoded reply to be RspReleaseTopic; any
								// other type throws and is reported as message 0 by the caller
								// thread.
								RspReleaseTopic rsp2 = (RspReleaseTopic) obj;
								int retCode = rsp2.retcode.intValue();
								WhisperLog.d("MyCollectionAdapter", "retCode:" + retCode
										+ " RspReleaseTopic to string:" + rsp2.toString());
								if (retCode == 0) {
									// The UI message is posted before the local database row is
									// removed, so the handler may act before deleteDataByTid
									// returns.
									Message msg = Message.obtain();
									msg.what = 2;
									msg.arg1 = position;
									mHandler.sendMessage(msg);
									SpaceOperate mSpaceOperate =SpaceOperate.getInstance(mContext, DB_VALUE);
									mSpaceOperate
									.deleteDataByTid(Integer
											.parseInt(map
													.get(mSpaceTable
															.getTopic_id())));
								}
								else {
									if(retCode==-31005) {
										Message msg = Message.obtain();
										msg.what = 2;
										msg.arg1 = position;
										mHandler.sendMessage(msg);
										SpaceOperate mSpaceOperate =SpaceOperate.getInstance(mContext, DB_VALUE);
										mSpaceOperate
										.deleteDataByTid(Integer
												.parseInt(map
														.get(mSpaceTable
																.getTopic_id())));
									} else {
										mHandler.sendEmptyMessage(0);
									}
								}
							}
						}else {
							mHandler.sendEmptyMessage(0);
						}
					}
				}.start();
				}
			});
		}
		return convertView;
	}
	
	private void setViewholer(ViewHoler mViewholer,HashMap<String, String> map,String tUid,int picver){
		// Type is parsed without a guard, so a missing type value throws. Types 1, 3, 4 and 6 are
		// handled; any other type leaves the views as the recycled row left them.
		int type = Integer.valueOf(map
				.get(mSpaceTable.getType()));
		String tContent = map
				.get(mSpaceTable.getContent());
		String tPicPath = map
				.get(mSpaceTable.getPic_path());
		String tAudioPath = map
				.get(mSpaceTable.getAudio_path());
		String tAudioTime = map
				.get(mSpaceTable.getAudio_time());
		switch (type) {
		case 1:
			if (!TextUtils.isEmpty(tContent)) {
				// A 100-character text keeps its first 70 characters plus "…", giving 71
				// characters; text of 70 or fewer is shown whole.
				if(tContent.length()>70){
					tContent = tContent.substring(0,70);
					tContent = tContent + "…";
				}
				mViewholer.tvTopicContent.setText(tContent);
				mViewholer.tvTopicContent.setVisibility(View.VISIBLE);
			} else {
				mViewholer.tvTopicContent.setVisibility(View.GONE);
			}
			mViewholer.flTopicPic.setVisibility(View.GONE);
			mViewholer.llTopicAudio.setVisibility(View.GONE);
			mViewholer.tvTopicAudioLength.setVisibility(View.GONE);
			break;
		case 3:
			if (!TextUtils.isEmpty(tContent)) {
				// Picture topics have a shorter limit: 80 characters become the first 50 plus "…".
				if(tContent.length()>50){
					tContent = tContent.substring(0,50);
					tContent = tContent + "…";
				}
				mViewholer.tvTopicContent.setText(tContent);				
				mViewholer.tvTopicContent.setVisibility(View.VISIBLE);
			} else {
				mViewholer.tvTopicContent.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(tPicPath)) {
				// Paths containing "Siyu" are read and decoded directly from a local file; any
				// other path goes to the image worker, with a request size chosen by picver: 2 or
				// more asks for 540x375, 1 asks for 360x360, and 0 uses the worker's default.
				if (tPicPath.contains("Siyu")) {
					byte[] b = FileTools
							.getBytesByFilePath(tPicPath);
					if (b != null) {
						Bitmap bmp = null;
						try {
							BitmapFactory.Options options = new BitmapFactory.Options();
							// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888,
							// halving the memory of the decoded bitmap.
							options.inPreferredConfig = Bitmap.Config.RGB_565;
							options.inPurgeable = true;
							options.inInputShareable = true;
							bmp = BitmapFactory.decodeByteArray(b, 0,
									b.length, options);
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}
						if (bmp != null){
							mViewholer.ivTopicPic
									.setImageBitmap(bmp);
							mViewholer.ivTopicPic
									.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
					}
				} else {
					
					if(picver>=2){
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivTopicPic, 540, 375,null);
					}else if(picver>=1){
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivTopicPic, 360,360,null);  
					}else{
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivTopicPic, null);
					}
				}
				mViewholer.flTopicPic.setVisibility(View.VISIBLE);
			} else {
				mViewholer.flTopicPic.setVisibility(View.GONE);
			}
			mViewholer.llTopicAudio.setVisibility(View.GONE);
			mViewholer.tvTopicAudioLength.setVisibility(View.GONE);
			break;

		case 4:
		case 6:
			if (!TextUtils.isEmpty(tPicPath)) {
				if (tPicPath.contains("Siyu")) {
					byte[] b = FileTools
							.getBytesByFilePath(tPicPath);
					if (b != null) {
						Bitmap bmp = null;
						try {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inPreferredConfig = Bitmap.Config.RGB_565;
							options.inPurgeable = true;
							options.inInputShareable = true;
							bmp = BitmapFactory.decodeByteArray(b, 0,
									b.length, options);
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						}
						if (bmp != null) {
							// An empty drawable as the background removes the placeholder that the
							// no-picture branch may have set on this recycled view.
							mViewholer.ivAudioBG
									.setBackgroundDrawable(new BitmapDrawable());
							mViewholer.ivAudioBG
									.setImageBitmap(bmp);
							mViewholer.ivAudioBG
									.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
					}
				} else {
					if(picver>=2){
						mViewholer.ivAudioBG
								.setScaleType(ImageView.ScaleType.CENTER_CROP);
						WhisperImageWorker.getImageWorker(mContext)
								.loadImage(tPicPath,
										mViewholer.ivAudioBG, 540,375,null);
					}else if(picver>=1){
						WhisperImageWorker.getImageWorker(mContext)
						.loadImage(tPicPath,
								mViewholer.ivAudioBG, 360,360,null);
					}else{
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivAudioBG, null);
					}
				}
			} else {
				// With no picture, the image is cleared and the placeholder is shown as the
				// background instead.
				mViewholer.ivAudioBG
						.setImageDrawable(new BitmapDrawable());
				mViewholer.ivAudioBG
						.setBackgroundResource(R.drawable.img_look_pic);
			}
			if (!TextUtils.isEmpty(tAudioPath)) {
				mViewholer.llTopicAudio.setVisibility(View.VISIBLE);

				mViewholer.tvTopicAudioLength.setVisibility(View.VISIBLE);
				// The audio length is put into the voice_length format string; when it is missing
				// the label stays visible but empty.
				if(!TextUtils.isEmpty(tAudioTime)){
					mViewholer.tvTopicAudioLength
					.setText(String.format(mContext.getResources().getString(R.string.voice_length), tAudioTime));	
				} else {
					mViewholer.tvTopicAudioLength.setText("");
				}
			} else {
				mViewholer.llTopicAudio.setVisibility(View.GONE);
				mViewholer.tvTopicAudioLength.setVisibility(View.GONE);
			}
			// For audio types the background image is the only picture shown, so the text and the
			// picture frame are hidden.
			mViewholer.tvTopicContent.setVisibility(View.GONE);
			mViewholer.flTopicPic.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Looks up every child view the binding code uses, once per inflated row layout.
	 */
	private ViewHoler createNewViewHoler(View convertView) {
		ViewHoler mViewholer = new ViewHoler();
		mViewholer.flTopicPic = (FrameLayout)convertView.findViewById(R.id.my_balloon_pic_fl);
		mViewholer.ivTopicPic = (ImageView)convertView.findViewById(R.id.my_balloon_pic_iv);
		mViewholer.tvTopicContent = (TextView)convertView.findViewById(R.id.my_balloon_content_tv);
		mViewholer.tvTopicAddr = (TextView)convertView.findViewById(R.id.my_balloon_addr_tv);
		mViewholer.llTopicAudio = (RelativeLayout)convertView.findViewById(R.id.my_balloon_audio_ll);
		mViewholer.tvTopicReply = (TextView)convertView.findViewById(R.id.my_balloon_reply_num_tv);
		mViewholer.tvTopicLike = (TextView)convertView.findViewById(R.id.my_balloon_like_num_tv);
		mViewholer.tvTopicTime = (TextView)convertView.findViewById(R.id.my_balloon_time);
		mViewholer.tvTopicTime2 = (TextView)convertView.findViewById(R.id.my_balloon_time2);
		mViewholer.tvTopicAudioLength = (TextView)convertView.findViewById(R.id.my_balloon_audio_time);
		mViewholer.ivTopicNew = (TextView)convertView.findViewById(R.id.my_balloon_new);
		mViewholer.ibManager = (TextView) convertView.findViewById(R.id.my_balloon_delete);
		mViewholer.ivAudioBG = (ImageView)convertView.findViewById(R.id.my_balloon_audio_bg);
		return mViewholer;
	}
	
	public void deleteItem(int position) {
		// Message 3 is posted before the removal, and remove throws if position is outside the
		// list. notifyDataSetChanged then rebinds the rows, so the following rows shift down by
		// one and their listeners get the new positions.
		mHandler.sendEmptyMessage(3);
		list.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Holds the child views of one inflated row so they are looked up once, then stored in the row
	 * view's tag.
	 */
	final class ViewHoler {
		TextView tvTopicContent,tvTopicAddr,tvTopicReply,tvTopicLike,tvTopicTime,tvTopicTime2,tvTopicAudioLength,
		ivTopicNew,ibManager;
		ImageView ivTopicPic,ivAudioBG;
		FrameLayout flTopicPic;
		RelativeLayout llTopicAudio;
		LinearLayout llMyFavor;
	}
}
