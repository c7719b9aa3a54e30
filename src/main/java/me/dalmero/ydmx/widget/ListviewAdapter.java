/*
 * Binds a list of string maps, one per saved topic, to reusable ListView rows, filling each row's
 * text, picture or audio parts according to the row's type value, plus an area label, a relative
 * time and reply and like counts. When a map lacks a count, the count is read from the
 * "s_appreciate_fav_file" preferences instead. Each row's views are found once and cached in a
 * holder stored as the view tag. In manager mode each row shows a delete control. Tapping it
 * starts a thread that sends a counter request over a socket; on success it removes the local
 * database record and preference keys and posts message 3 with the row position to the handler,
 * otherwise message 0. deleteItem then drops a row from the shared list and refreshes.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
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
import me.dalmero.ydmx.network.protocol.easechat.ReqModTopicCounter;
import me.dalmero.ydmx.network.protocol.easechat.RspModTopicCounter;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.t.FavorMyTable;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.ui.MyCollectionListActivity;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperImageWorker;

/**
 * 自定义ListView适配器
 */
public class ListviewAdapter extends BaseAdapter {
	/**
	 * Shared with the caller, not copied; each map is keyed by FavorMyTable and SpaceTable column
	 * names plus "t_nike" and "pic_ver".
	 */
	private List<HashMap<String, String>> list = null;
	private LayoutInflater mInflater = null;
	/**
	 * Chooses between the delete control and the time label in every row; a change shows only when
	 * rows are next bound.
	 */
	private boolean isManager = false;
	/**
	 * Set lazily on the first delete tap, from the worker thread rather than the UI thread.
	 */
	private ISiyuHttpSocket mSocketTools;

	private Context mContext;
	private WhisperHandler mHandler;
	private FavorMyTable mFavorMyTable;
	private Socket sock;
	/**
	 * When 1, the new-comment badge is never shown.
	 */
	private int isHot = -1;// 是不是热门话题，默认值是-1

	/**
	 * The handler receives message 3 with arg1 = position after a successful delete, and message 0
	 * after any failed one.
	 */
	public ListviewAdapter(Context mContext, List<HashMap<String, String>> list, WhisperHandler mhHandler,int isHot) {
		this.list = list;
		this.mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.mHandler = mhHandler;
		mFavorMyTable = new FavorMyTable();
		this.isHot = isHot;
	}

	public boolean isManager() {
		return isManager;
	}

	public void setManager(boolean isManager) {
		this.isManager = isManager;
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return this.list.get(position);
	}

	/**
	 * Ids are positions, so they shift after deleteItem removes an earlier row.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoler mViewholer = null;
		// 复用convertView
		if (convertView == null) {
			convertView = this.mInflater.inflate(
					R.layout.listview_adapter_item, parent, false);
			mViewholer = createNewViewHoler(convertView);
			convertView.setTag(mViewholer);
		} else {
			mViewholer = (ViewHoler) convertView.getTag();
		}
		// A null map returns the reused row unchanged, still showing whatever it was last bound
		// to.
		final HashMap<String, String> map = list.get(position);
		if (map != null) {
			if (isManager) {
				mViewholer.ibManager.setVisibility(View.VISIBLE);
				mViewholer.tvTopicTime.setVisibility(View.GONE);
			} else {
				mViewholer.ibManager.setVisibility(View.GONE);
				mViewholer.tvTopicTime.setVisibility(View.VISIBLE);
			}
			String nick = map.get("t_nike");
			if (TextUtils.isEmpty(nick)) {
				mContext.getResources().getString(R.string.no_name);
			}
			final String tUid = map.get(mFavorMyTable.getT_U_ID());
			final String tId = map.get(mFavorMyTable.getT_ID());
			int picver = 0;
			String picverStr = map.get("pic_ver");
			if (!TextUtils.isEmpty(picverStr)) {
				// A missing or empty "pic_ver" leaves 0, which selects the unsized image load; a
				// non-numeric value throws NumberFormatException.
				picver = Integer.valueOf(map.get("pic_ver"));
			}
			// Fills the type-specific content part first; the area, time and counters below are
			// filled for every type.
			setViewholer(mViewholer, map, tUid, picver);
			// 拼接区域：省 + 市
			String city = map.get(mFavorMyTable.getT_CITY());
			String provice = map.get(mFavorMyTable.getT_PROVINCE());
			// Example: province "A" and city "B" give "AB"; when both are "X", the check below
			// reduces the label to "X".
			String addr = (provice == null ? "" : provice) + (city == null ? "" : city);
			// 去除显示相同的地名
			if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(provice)
					&& city.equals(provice)) {
				addr = city;
			}
			mViewholer.tvTopicAddr.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(addr)) {
				mViewholer.tvTopicAddr.setText(addr);
			} else {
				mViewholer.tvTopicAddr.setText(mContext.getResources()
						.getText(R.string.unknow_area));
			}
			// 时间格式处理一下
			String tTime = map.get(mFavorMyTable.getT_TIME());
			if (!TextUtils.isEmpty(tTime)) {
				// The stored time is parsed as a long and turned into a relative label; a
				// non-numeric value throws here.
				String tt = TimesTools.getDiffTime(Long.valueOf(tTime));
				mViewholer.tvTopicTime.setText(tt);
				// Re-applies the manager rule, so both places must agree or manager rows would
				// show a time.
				mViewholer.tvTopicTime.setVisibility(isManager ? View.GONE : View.VISIBLE);
			} else {
				mViewholer.tvTopicTime.setVisibility(View.GONE);
			}
			// 获取评论数和点赞数，如果条目中没有数据，就本地去取
			String t_u_id = tId + "_" + tUid;
			String rNum = map.get(new SpaceTable().getComment_count());
			// Holds the reply count shown, which is reused below to size the new-comment badge.
			int tmpNum = 0;
			if (TextUtils.isEmpty(rNum)) {
				tmpNum = SharedPreferencesTools.getInstance(mContext,
						"s_appreciate_fav_file")
						.getIntValueByKeyToZero(
								"reply_n_" + t_u_id);
				mViewholer.tvTopicReply.setText(tmpNum + "");
			} else {
				tmpNum = Integer.parseInt(rNum);
				mViewholer.tvTopicReply.setText(rNum);
			}
			String fNum = map.get(new SpaceTable().getCollect_count());
			if (TextUtils.isEmpty(fNum)) {
				mViewholer.tvTopicLike
						.setText(SharedPreferencesTools
								.getInstance(mContext,
										"s_appreciate_fav_file")
								.getIntValueByKeyToZero(
										"favor_n_"
												+ t_u_id) + "");
			} else {
				mViewholer.tvTopicLike.setText(fNum);
			}
			// 显示最新评论数
			int index = SharedPreferencesTools
					.getInstance(mContext,
							"s_appreciate_fav_file")
					.getIntValueByKey(
							"new_" + t_u_id);
			// 热门条目不管用户有没有看过新评论都不显示有新评论
			if ((index - tmpNum) > 0 && isHot != 1) {
				mViewholer.ivTopicNew.setVisibility(View.VISIBLE);
				mViewholer.ivTopicNew.setText("+ " + (index - tmpNum));
				MyCollectionListActivity.isAllCheck = true;
			} else {
				mViewholer.ivTopicNew.setVisibility(View.GONE);
			}
			// Setting a new listener on each bind replaces the one a reused row held, so position
			// and map refer to this bind.
			mViewholer.ibManager.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The network exchange runs off the UI thread; results return only through
					// mHandler messages.
					new Thread() {
						private Socket sock;

						public void run() {
							if (mSocketTools == null) {
								mSocketTools = SiyuHttpSocketImpl.getInstance();
							}
							// The thread's own sock starts null, so this obtains a fresh connected
							// socket.
							sock = mSocketTools.getConnectedSock(sock);
							deleteFav(position, map);
							if (mSocketTools != null) {
								// The connection is closed after deleteFav whether the delete
								// succeeded or not.
								mSocketTools.colseConn(sock);
							}
							sock = null;
						};

						private void deleteFav(int position,
								final HashMap<String, String> map) {
							// The request carries type 0, the current user id, the topic id and
							// topic owner id parsed from the row, and num -1.
							ReqModTopicCounter req = new ReqModTopicCounter();
							req.type = BigInteger.ZERO;
							req.uid = BigInteger.valueOf(SiyuTools
									.getUID(mContext));
							// tId and tUid must be numeric; a null or non-numeric value throws
							// inside the thread and no handler message is sent.
							req.topicid = BigInteger.valueOf(Integer
									.parseInt(tId));
							req.topicuid = BigInteger.valueOf(Integer
									.parseInt(tUid));
							req.num = BigInteger.valueOf(-1);
							byte[] reqMsg = AsnProtocolTools
									.getEasechatMsgByType(
											-2147465469, req,
											mContext);
							ResultPacket resultPacket = null;
							// A null encoded message leaves resultPacket null, which falls through
							// to message 0.
							if (reqMsg != null) {
								resultPacket = mSocketTools.sent(sock, reqMsg,
										true);
							}
							// The reply is parsed only when the status is 0; any other status or a
							// null packet reports message 0.
							if (resultPacket != null && resultPacket.getResult_status() == 0) {
								RspModTopicCounter rsp = (RspModTopicCounter) AsnProtocolTools
										.analysisEasechatMsg(resultPacket
												.getResult_content());
								// A reply that decodes to null counts as retcode -1, which is
								// handled as a failure.
								int retCode = rsp == null ? -1 : rsp.retcode.intValue();
								if (retCode == 0) {
									FavorMyOperate mFavorMyOperate = FavorMyOperate
											.getInstance(mContext,
													"whisper_db");
									// Deletes the row's record in "whisper_db" by topic id before
									// clearing the cached counters.
									mFavorMyOperate
											.deleteDataByTid(Integer
													.parseInt(map
															.get(mFavorMyTable
																	.getT_ID()))); // 在数据库中删除
									// 删除本地的数据
									String tUid = map.get(mFavorMyTable
											.getT_U_ID());
									// Re-reads the same ids from the map to rebuild the "tId_tUid"
									// key suffix used by getView.
									String tId = map.get(mFavorMyTable
											.getT_ID());
									SharedPreferencesTools
											.getInstance(
													mContext,
													"s_appreciate_fav_file")
											.remove(
													"reply_n_"
															+ tId + "_" + tUid);
									SharedPreferencesTools
											.getInstance(
													mContext,
													"s_appreciate_fav_file")
											.remove(
													"favor_n_"
															+ tId + "_" + tUid);
									SharedPreferencesTools
											.getInstance(
													mContext,
													"s_appreciate_fav_file")
											.remove(
													"open_n_"
															+ tId + "_" + tUid);
									SharedPreferencesTools
											.getInstance(
													mContext,
													"s_appreciate_fav_file")
											.remove(
													"appreciate_n_"
															+ tId + "_" + tUid);
									// 需要在删除之后更新列表
									Message msg = Message.obtain();
									// Message 3 carries the position captured when the row was
									// bound.
									msg.what = 3;
									msg.arg1 = position;
									mHandler.sendMessage(msg);
								} else {
									// Message 0 (operation_error) is sent for a non-zero retcode
									// and also for a failed send.
									mHandler.sendEmptyMessage(0);
								}
							} else {
								mHandler.sendEmptyMessage(0);
							}
						}
					}.start();
				}
			});
		}
		return convertView;
	}

	/**
	 * 内容部分填充
	 * 
	 * @param mViewholer
	 * @param map
	 * @param tUid
	 * @param pic_ver
	 */
	private void setViewholer(ViewHoler mViewholer,
			HashMap<String, String> map, String tUid, int pic_ver) {
		// Integer.valueOf throws when the type is missing or non-numeric. Types other than 1, 2,
		// 3, 4 and 6 change nothing, so a reused row keeps its earlier content.
		int type = Integer.valueOf(map.get(mFavorMyTable.getT_TYPE()));
		String tContent = map.get(mFavorMyTable.getT_CONTENT());
		String tPicPath = map.get(mFavorMyTable.getPic_path());
		String tAudioPath = map.get(mFavorMyTable.getAudio_path());
		String tAudioTime = map.get(mFavorMyTable.getAudio_time());
		switch (type) {
		case 1:
			if (!TextUtils.isEmpty(tContent)) {
				if (tContent.length() > 70) {
					// Example: an 80-character text becomes its first 70 characters plus "…", 71
					// characters in all.
					tContent = tContent.substring(0, 70);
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
		case 2:
		case 3:
			// 先设置文件内容
			if (!TextUtils.isEmpty(tContent)) {
				if (tContent.length() > 50) {
					// Types 2 and 3 allow 50 characters before truncation, against 70 for
					// text-only rows.
					tContent = tContent.substring(0, 50);
					tContent = tContent + "…";
				}
				mViewholer.tvTopicContent.setText(tContent);
				mViewholer.tvTopicContent.setVisibility(View.VISIBLE);
			} else {
				mViewholer.tvTopicContent.setVisibility(View.GONE);
			}
			// 再设置有没有图片
			if (!TextUtils.isEmpty(tPicPath)) {
				// A path containing "Siyu" is read and decoded synchronously on the UI thread; any
				// other path goes to the image worker.
				if (tPicPath.contains("Siyu")) {// 本地的图片
					byte[] b = FileTools.getBytesByFilePath(tPicPath);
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
							// On OutOfMemoryError bmp stays null, so the ImageView keeps whatever
							// it showed before.
							e.printStackTrace();
						}
						if (bmp != null) {
							mViewholer.ivTopicPic.setImageBitmap(bmp);
							mViewholer.ivTopicPic
									.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
					}
				} else {
					// pic_ver 2 or more loads at 540 by 375, pic_ver 1 at 360 by 360, and 0 or
					// less without a size.
					if (pic_ver >= 2) {
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivTopicPic, 540, 375, null);
					} else if (pic_ver >= 1) {
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivTopicPic, 360, 360, null);
					} else {
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivTopicPic, null);
					}
				}
				// The frame is shown whenever a path exists, even if local decoding failed.
				mViewholer.flTopicPic.setVisibility(View.VISIBLE);
			} else {
				mViewholer.flTopicPic.setVisibility(View.GONE);
			}
			mViewholer.llTopicAudio.setVisibility(View.GONE);
			mViewholer.tvTopicAudioLength.setVisibility(View.GONE);
			break;
		case 4:
		case 6:
			// 先设置背景图
			if (!TextUtils.isEmpty(tPicPath)) {
				if (tPicPath.contains("Siyu")) {// 本地的图片
					byte[] b = FileTools.getBytesByFilePath(tPicPath);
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
						if (bmp != null) {
							mViewholer.ivAudioBg
									.setBackgroundDrawable(new BitmapDrawable());
							mViewholer.ivAudioBg.setImageBitmap(bmp);
							mViewholer.ivAudioBg
									.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
					}
				} else {
					if (pic_ver >= 2) {
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivAudioBg, 540, 375, null);
					} else if (pic_ver >= 1) {
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivAudioBg, 360, 360, null);
					} else {
						WhisperImageWorker.getImageWorker(mContext).loadImage(
								tPicPath, mViewholer.ivAudioBg, null);
					}
				}
			} else {
				// An empty drawable clears any bitmap left from an earlier bind, and the
				// placeholder becomes the background.
				mViewholer.ivAudioBg.setImageDrawable(new BitmapDrawable());
				mViewholer.ivAudioBg.setBackgroundResource(R.drawable.img_look_pic);
			}

			// 再设置有没有音频
			if (!TextUtils.isEmpty(tAudioPath)) {
				mViewholer.llTopicAudio.setVisibility(View.VISIBLE);
				mViewholer.tvTopicAudioLength.setVisibility(View.VISIBLE);
				// Without a stored audio time the length text keeps its earlier value, though it
				// is made visible.
				if (!TextUtils.isEmpty(tAudioTime)) {
					mViewholer.tvTopicAudioLength.setText(String
							.format(mContext.getResources().getString(
									R.string.voice_length), tAudioTime));
				}
			} else {
				mViewholer.llTopicAudio.setVisibility(View.GONE);
				mViewholer.tvTopicAudioLength.setVisibility(View.GONE);
			}
			// For types 4 and 6 only the background image and the audio part are shown; text and
			// the picture frame are hidden.
			mViewholer.tvTopicContent.setVisibility(View.GONE);
			mViewholer.flTopicPic.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 初始化ViewHoler
	 * 
	 * @param convertView
	 * @return
	 */
	private ViewHoler createNewViewHoler(View convertView) {
		// Called once per inflated row; getView later reads the holder back from the view tag.
		ViewHoler mViewholer = new ViewHoler();
		mViewholer.flTopicPic = (FrameLayout) convertView
				.findViewById(R.id.item_topic_pic_fl);
		mViewholer.ivTopicPic = (ImageView) convertView
				.findViewById(R.id.item_topic_pic_iv);
		mViewholer.tvTopicContent = (TextView) convertView
				.findViewById(R.id.item_topic_content_tv);
		mViewholer.tvTopicAddr = (TextView) convertView
				.findViewById(R.id.item_topic_addr_tv);
		mViewholer.llTopicAudio = (RelativeLayout) convertView
				.findViewById(R.id.item_topic_audio_ll);
		mViewholer.tvTopicReply = (TextView) convertView
				.findViewById(R.id.item_topic_reply_num_tv);
		mViewholer.tvTopicLike = (TextView) convertView
				.findViewById(R.id.item_topic_like_num_tv);
		mViewholer.tvTopicTime = (TextView) convertView
				.findViewById(R.id.item_topic_time_tv);
		mViewholer.tvTopicAudioLength = (TextView) convertView
				.findViewById(R.id.content_audio_time);
		mViewholer.ivTopicNew = (TextView) convertView
				.findViewById(R.id.item_topic_new);
		mViewholer.ibManager = (TextView) convertView
				.findViewById(R.id.my_favor_delete);
		mViewholer.ivAudioBg = (ImageView) convertView
				.findViewById(R.id.my_fav_audio_bg);
		return mViewholer;
	}

	/**
	 * Caches the row's child views so rebinding a recycled row needs no findViewById calls.
	 */
	final class ViewHoler {
		LinearLayout llMyFavor;
		FrameLayout flTopicPic;
		ImageView ivTopicPic;
		TextView tvTopicContent;
		TextView tvTopicAddr;
		RelativeLayout llTopicAudio;
		TextView tvTopicReply;
		TextView tvTopicLike;
		TextView tvTopicTime;
		TextView tvTopicAudioLength;
		TextView ivTopicNew;
		TextView ibManager;
		ImageView ivAudioBg;

	}

	/**
	 * 删除某一个项
	 * 
	 * @param position
	 */
	public void deleteItem(int position) {
		// Removes from the shared list, so the caller's list changes too; an out-of-range position
		// throws IndexOutOfBoundsException.
		this.list.remove(position);
		this.notifyDataSetChanged();
	}

}
