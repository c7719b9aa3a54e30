/*
 * Shows one saved message topic. A file whose path comes in the arguments is decoded into a
 * ChatFromInfoV2, and its topic (place, time, text, picture, audio) plus its first comment fill
 * the layout. Audio is cached in the Audio storage directory and played through a single
 * MediaPlayer. While it plays, a Timer posts the remaining milliseconds each second to mmHandler,
 * which updates the countdown and resets the controls at the end; the same handler receives
 * downloaded audio. The right button pops this fragment and signals the host's Handler.
 */
package me.dalmero.ydmx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.easechat.ChatFromInfoV2;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfo;
import me.dalmero.ydmx.ui.LookPictureActivity;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperImageWorker;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.GetAudioThread;

@SuppressLint({ "HandlerLeak", "ValidFragment" })
public class ChatFromFragment extends Fragment implements View.OnClickListener {
	private TextView topic_detail_tv, topic_detail_tv0, content_topic_tv, content_audio_time, comment_addr_tv, comment_time_tv, comment_content_tv;
	private Button right_btn;
	private ImageView content_topic_iv, content_audio_voice;
	private ImageButton content_audio_btn;
	private TextView content_audio_btn_word;
	private AnimationDrawable mAnimDrawable;// 播放的动画
	private ChatFromInfoV2 chatFromV2 = null;// 某条留言
	private LinearLayout content_audio_ll;
	private RelativeLayout ll_recording_change;
	// topicId and topicUid name the cached audio file and are set in setTopicInfo before any audio
	// is loaded.
	private int topicId, topicUid;
	private Context mContext;
	private Handler mHandler = null;
	private MediaPlayer mMediaPlayer;// 播放声音的
	private String chat_from_path, picKey;// 图片地址

	public ChatFromFragment() {
	}

	// The host Handler is kept only in this field, not in the arguments; a fragment the system
	// recreates through the public constructor has none, which onClick checks.
	private ChatFromFragment(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public static ChatFromFragment getInstance(Handler mHandler, String chat_from_path) {
		ChatFromFragment fragment = new ChatFromFragment(mHandler);
		Bundle bundle = new Bundle();
		bundle.putString("chat_from_path", chat_from_path);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();

		// The arguments carry only the file path. The whole file is read and decoded here, before
		// any view exists, so initUi can later fill views from chatFromV2.
		chat_from_path = getArguments().getString("chat_from_path");
		byte[] byteInfo = FileTools.getBytesByFilePath(chat_from_path);
		WhisperLog.d("path:" + chat_from_path + " byteInfo:" + byteInfo.length);
		chatFromV2 = AsnProtocolTools.analysisChatFromInfoV2(byteInfo);
		byteInfo = null;
	}

	@Override
	public void onDestroyView() {
		// Stops the countdown and drops pending what=1 messages, so no update reaches views that
		// are gone, then frees the player.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		mmHandler.removeMessages(1);
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chat_from, container, false);
		initUi(view);
		return view;
	}

	private void initUi(View view) {
		right_btn = (Button) view.findViewById(R.id.right_btn);
		right_btn.setOnClickListener(this);

		topic_detail_tv = (TextView) view.findViewById(R.id.topic_detail_tv);
		topic_detail_tv0 = (TextView) view.findViewById(R.id.topic_detail_tv0);
		content_topic_iv = (ImageView) view.findViewById(R.id.content_audio_bg);
		content_topic_iv.setOnClickListener(this);
		content_audio_voice = (ImageView) view.findViewById(R.id.content_audio_voice);
		content_topic_tv = (TextView) view.findViewById(R.id.content_topic_tv);
		content_audio_ll = (LinearLayout) view.findViewById(R.id.content_audio_ll);
		content_audio_time = (TextView) view.findViewById(R.id.content_audio_time);

		content_audio_btn = (ImageButton) view.findViewById(R.id.content_audio_btn);
		content_audio_btn.setOnClickListener(this);
		content_audio_btn_word = (TextView) view.findViewById(R.id.content_audio_btn_word);

		comment_addr_tv = (TextView) view.findViewById(R.id.comment_addr_tv);
		comment_time_tv = (TextView) view.findViewById(R.id.comment_time_tv);
		comment_content_tv = (TextView) view.findViewById(R.id.comment_content_tv);

		ll_recording_change = (RelativeLayout) view.findViewById(R.id.ll_recording_change);

		// 解析文件流到显示
		if (chatFromV2 != null) {
			TopicInfo topicInfo = chatFromV2.topicinfo;
			if (topicInfo != null) {
				setTopicInfo(topicInfo);
				CommentInfo commentInfo = chatFromV2.commentinfo;
				if (commentInfo != null) {
					setCommentInfo(commentInfo);
				}
			}
		}
	}

	/**
	 * 设置话题
	 * 
	 * @param topicInfo
	 */
	private void setTopicInfo(TopicInfo topicInfo) {
		setAddr(topic_detail_tv0, new String(topicInfo.province), new String(topicInfo.city));
		// createtime is in seconds while the time helper takes milliseconds, so 90 seconds becomes
		// 90000.
		setTimeDetail(topicInfo.createtime.longValue() * 1000L);
		topicId = topicInfo.topicid.intValue();
		topicUid = topicInfo.uid.intValue();

		String pic_str = new String(topicInfo.picver);
		// picver arrives as text, and empty means version 0; it selects the image size requested
		// for type 3 below.
		int pic_ver = 0;
		if (!TextUtils.isEmpty(pic_str)) {
			pic_ver = Integer.valueOf(pic_str);
		}

		EaseChatDataInfoList mEaseChatDataInfoList = topicInfo.topiccontentlist;
		if (mEaseChatDataInfoList != null && mEaseChatDataInfoList.size() > 0) {
			// Each content item is shown according to its type code. Types not listed are skipped,
			// and a later item of the same kind overwrites the earlier one's view.
			for (int i = 0; i < mEaseChatDataInfoList.size(); i++) {
				EaseChatDataInfo mEaseChatDataInfo = (EaseChatDataInfo) mEaseChatDataInfoList.get(i);
				int type = mEaseChatDataInfo.type.intValue();
				switch (type) {
				case 0:// 文字
					String topicContent = new String(mEaseChatDataInfo.data);
					if (!TextUtils.isEmpty(topicContent)) {
						content_topic_tv.setVisibility(View.VISIBLE);
						content_topic_tv.setText(topicContent);
					}
					break;
				// Image bytes are carried inline and decoded directly.
				case 1:// 图片
					content_audio_ll.setVisibility(View.VISIBLE);
					setPicData(mEaseChatDataInfo.data);
					break;
				// Audio bytes are carried inline; playAmr caches them to a file and prepares the
				// player.
				case 2:// 音频
					content_audio_ll.setVisibility(View.VISIBLE);
					content_audio_btn.setVisibility(View.VISIBLE);
					content_audio_btn_word.setVisibility(View.VISIBLE);
					playAmr(mEaseChatDataInfo.data, topicId, topicUid);
					break;
				// Here the data is a key loaded by the image worker. Version 2 or more asks for
				// 540 by 375, version 1 for 360 by 360, and version 0 uses the worker's default
				// size. The key is kept so a tap can open the full picture.
				case 3:// 图片
					content_audio_ll.setVisibility(View.VISIBLE);
					ll_recording_change.setVisibility(View.INVISIBLE);
					picKey = new String(mEaseChatDataInfo.data);
					if (!TextUtils.isEmpty(picKey)) {
						try {
							if (pic_ver >= 2) {
								WhisperImageWorker.getImageWorker(mContext).loadImage(picKey, content_topic_iv, 540, 375, null);
							} else if (pic_ver >= 1) {
								WhisperImageWorker.getImageWorker(mContext).loadImage(picKey, content_topic_iv, 360, 360, null);
							} else {
								WhisperImageWorker.getImageWorker(mContext).loadImage(picKey, content_topic_iv, null);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 6:// 语音更改
					content_audio_ll.setVisibility(View.VISIBLE);
					content_audio_btn.setVisibility(View.VISIBLE);
					content_audio_btn_word.setVisibility(View.VISIBLE);
					ll_recording_change.setVisibility(View.VISIBLE);
					// The audio is cached as audio_<topicId>_<topicUid>.amr. An existing file is
					// played by name; otherwise a download thread starts with the item's data, and
					// mmHandler plays bytes delivered as what 70 and reports failure on 71.
					File directory = FileTools.getStoregeDirectory("Audio", getActivity());
					if (!directory.exists()) {
						directory.mkdirs();
					}
					String file_name = "audio_" + topicId + "_" + topicUid + ".amr";
					File fileAmr = new File(directory, file_name);
					if (!fileAmr.exists()) {
						new GetAudioThread(getActivity(), mEaseChatDataInfo.data, mmHandler).start();
					} else {
						playAmr(file_name, topicId, topicUid);
					}

					break;
				default:
					break;
				}
			}
		}
	}

	// For what 1, arg1 holds the remaining milliseconds, and under 1000 counts as finished. Then
	// the timer stops, the player rewinds, and the full duration and idle icons come back. For
	// example, 900 resets, while 3400 shows 3.
	private WhisperHandler mmHandler = new WhisperHandler(getActivity()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.arg1 < 1000) {
					// 播放完毕 清空时间
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					content_audio_time.setText((mMediaPlayer.getDuration() / 1000) + "“");
					mMediaPlayer.pause();
					mMediaPlayer.seekTo(0);
					// 关闭自定义动画 改变音频
					content_audio_voice.setImageResource(R.drawable.img_write_voice_3);
					mAnimDrawable.stop();
					content_audio_btn.setBackgroundResource(R.drawable.img_write_play);
				} else {
					content_audio_time.setText((msg.arg1 / 1000) + "“");
				}
			} else if (msg.what == 70) {// amr下载成功
				byte[] data = (byte[]) msg.obj;
				playAmr(data, topicId, topicUid);
			} else if (msg.what == 71) {// amr下载失败
				Toast.makeText(getActivity(), R.string.audio_failed, Toast.LENGTH_SHORT).show();
			}
		};
	};

	/* 播放定时器 */
	private Timer timer = null;

	// Accepts either raw AMR bytes or a file name or path, then points a fresh MediaPlayer at the
	// file and prepares it so the play button can start it. Returns the absolute path, or an empty
	// string when data is null or the path was not reached.
	private String playAmr(Object data, int topicId, int topicUid) {
		String file_path = "";
		if (data != null) {
			content_audio_btn.setClickable(true);
			// Only one player lives at a time, so the old one is released before it is replaced.
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			mMediaPlayer = new MediaPlayer();
			try {
				File directory = FileTools.getStoregeDirectory("Audio", getActivity());
				if (!directory.exists()) {
					directory.mkdirs();
				}
				File fileAmr;
				if (data instanceof byte[]) {
					String file_name = "audio_" + topicId + "_" + topicUid + ".amr";
					fileAmr = new File(directory, file_name);
					// An existing cache file wins and the bytes are not written again. A failed
					// write deletes the partial file so a later call does not play it.
					if (!fileAmr.exists()) {
						FileOutputStream fos = new FileOutputStream(fileAmr);
						try {
							fos.write((byte[]) data);
							fos.flush();
						} catch (IOException e) {
							fileAmr.delete();
							throw e;
						} finally {
							fos.close();
						}
					}
				} else {
					// A string containing "siyu" is treated as a full path; any other string is a
					// name inside the Audio directory.
					if (((String) data).contains("siyu")) {
						fileAmr = new File((String) data);
					} else {
						fileAmr = new File(directory, (String) data);
					}
				}
				file_path = fileAmr.getAbsolutePath();
				FileInputStream fis = new FileInputStream(fileAmr);
				try {
					mMediaPlayer.setDataSource(fis.getFD());
				} finally {
					fis.close();
				}
				// prepare runs synchronously, so the duration is known at once and shown in whole
				// seconds; for example, 5400 ms shows 5.
				mMediaPlayer.prepare();
				int mCurrentAmrDuration = mMediaPlayer.getDuration() / 1000;
				content_audio_time.setText(mCurrentAmrDuration + "“");
			} catch (Exception e) {
				e.printStackTrace();
				content_audio_btn.setClickable(false);
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}
		return file_path;
	}

	/**
	 * 更新选中的图片
	 * 
	 * @param data
	 */
	private void setPicData(byte[] data) {
		if (data != null) {
			Bitmap bmp = null;
			try {
				// inSampleSize 2 halves each side, so 1080 by 720 decodes to 540 by 360, and
				// RGB_565 uses two bytes per pixel. Running out of memory just leaves the image
				// unchanged.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inSampleSize = 2;
				bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			if (bmp != null) {
				content_topic_iv.setImageBitmap(bmp);
			}
		}
	}

	private void setCommentInfo(CommentInfo commentInfo) {
		// An id of zero or less means there is no comment, and only the address view is hidden.
		// Otherwise just the first content item is shown, as text.
		if (commentInfo.id.intValue() <= 0) {
			comment_addr_tv.setVisibility(View.GONE);
		} else {
			setAddr(comment_addr_tv, new String(commentInfo.province), new String(commentInfo.city));
			comment_time_tv.setText(TimesTools.getDiffTime(commentInfo.createtime.longValue() * 1000L));
			// 设置评论
			EaseChatDataInfoList mEaseChatDataInfoList = commentInfo.commentcontentlist;
			if (mEaseChatDataInfoList != null && mEaseChatDataInfoList.size() != 0) {
				EaseChatDataInfo info = (EaseChatDataInfo) mEaseChatDataInfoList.get(0);
				comment_content_tv.setText(new String(info.data));
			}
		}
	}

	/** 设置文字 */
	private void setTimeDetail(long s) {
		topic_detail_tv.setText(TimesTools.getDiffTime(s) + "放飞");
	}

	private void setAddr(TextView tv, String pro, String city) {
		String addr = pro + city;
		// Equal non-empty names are shown once, so province "A" and city "A" give "A" instead of
		// "AA". Both empty falls back to the unknown-area text.
		if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(pro) && city.equals(pro)) {
			addr = city;
		}
		if (TextUtils.isEmpty(addr)) {
			addr = getString(R.string.unknow_area);
		}
		tv.setText(addr);
	}

	@Override
	public void onClick(View v) {
		// Returns to the previous fragment and, when a host handler exists, tells it through
		// message 1.
		if (v.getId() == R.id.right_btn) {
			getFragmentManager().popBackStack();
			if (mHandler != null) {
				mHandler.sendEmptyMessage(1);
			}
		} else if (v.getId() == R.id.content_audio_btn) {// 播放和停止
			if (mMediaPlayer != null) {
				// Stopping rewinds to the start and restores the full duration and idle icons,
				// like the finished branch of mmHandler.
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					mMediaPlayer.seekTo(0);
					int index = mMediaPlayer.getDuration() / 1000;
					String str = index + "“";
					mAnimDrawable.stop();
					content_audio_btn.setBackgroundResource(R.drawable.img_write_play);
					content_audio_time.setText(str);
					content_audio_voice.setImageResource(R.drawable.img_write_voice_3);

					if (timer != null) {
						timer.cancel();
						timer = null;
					}
				} else {
					mMediaPlayer.start();
					content_audio_voice.setImageResource(R.drawable.audio_voice_broadcast);
					mAnimDrawable = (AnimationDrawable) content_audio_voice.getDrawable();
					mAnimDrawable.start();
					content_audio_btn.setBackgroundResource(R.drawable.img_write_stop);

					// A fresh timer fires at once and then every second, posting the remaining
					// milliseconds to mmHandler instead of touching views from the timer thread.
					timer = new Timer();
					TimerTask taskMeteor = new TimerTask() {
						@Override
						public void run() {
							try {
								int i = mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition();
								Message msg = Message.obtain();
								msg.what = 1;
								msg.arg1 = i;
								mmHandler.sendMessageDelayed(msg, 0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					};
					timer.schedule(taskMeteor, 0, 1000);
				}
			}
		} else if (v.getId() == R.id.content_audio_bg) {// 图片点击
			// Only type 3 content sets picKey, so the full-screen view opens only for a picture
			// that came as a key.
			if (!TextUtils.isEmpty(picKey)) {
				Intent intent = new Intent(getActivity(), LookPictureActivity.class);
				intent.putExtra("pic_key", picKey);
				intent.putExtra("u_id", topicUid);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.look_picture_enter, R.anim.look_picture_exit);
			}

		}
	}
}
