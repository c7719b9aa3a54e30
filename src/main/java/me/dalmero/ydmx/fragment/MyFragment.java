/*
 * Builds the personal-centre panel, whose rows open the collection, balloon, chat and settings
 * screens and carry three new-item markers. onResume sets the markers from stored config values
 * and the unread chat count. myHandler is registered with the socket singleton in onCreateView and
 * removed in onDestroyView, and it shows the markers as pushes arrive. The back button asks the
 * host handler to restore its scene and pops the back stack 300 ms later.
 */
package me.dalmero.ydmx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.o.ChatListOperate;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.ui.LoginSelectActivity;
import me.dalmero.ydmx.ui.MyBalloonListActivity;
import me.dalmero.ydmx.ui.MyChatListActivity;
import me.dalmero.ydmx.ui.MyCollectionListActivity;
import me.dalmero.ydmx.ui.SettingActivity;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

/**
 * 个人中心：我的收藏、我的气球、我的聊天、设置
 */
@SuppressLint("ValidFragment")
public class MyFragment extends Fragment implements View.OnClickListener {
	// MainActivity的Handler
	private WhisperHandler mHandler;
	protected Context mContext;
	protected FragmentManager mFragmentManager;
	/**
	 * Non-null only while the view exists; myHandler and title_back test it before touching views.
	 */
	private View ll_my;
	// 各行的新消息标记
	private View collectionNew, balloonNew, chatNew;
	private View rl_review;

	/**
	 * Leaves mHandler null; title_back then does not close the fragment.
	 */
	public MyFragment() {
	}

	/**
	 * The handler is held in a field, not in the arguments Bundle, so a fragment that the system
	 * recreates through the no-arg constructor has none.
	 */
	public MyFragment(WhisperHandler mHandler) {
		this.mHandler = mHandler;
	}

	public static MyFragment newInstance(WhisperHandler mainHandler) {
		return new MyFragment(mainHandler);
	}

	/**
	 * 长连接推来的新消息：110未读聊天（arg1为该好友的未读数），201收藏的气球有新回复，202有新动态
	 */
	private WhisperHandler myHandler = new WhisperHandler(null) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler stays registered until onDestroyView, and a message already queued may
			// still arrive after that; the null check keeps it off views that are gone.
			if (ll_my == null) {
				return;
			}
			switch (msg.what) {
			case 110:
				// Markers are only shown here, never hidden; an arg1 of 0 leaves the chat marker
				// as it is, and onResume does the hiding.
				if (msg.arg1 > 0) {
					chatNew.setVisibility(View.VISIBLE);
				}
				break;
			case 201:
				collectionNew.setVisibility(View.VISIBLE);
				break;
			case 202:
				if (SiyuTools.IsLogin(mContext)) {
					balloonNew.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mFragmentManager = getActivity().getSupportFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		ll_my = view.findViewById(R.id.ll_my);
		((TextView) view.findViewById(R.id.title_big)).setText(R.string.mine);
		((TextView) view.findViewById(R.id.title_small)).setText(R.string.mine_en);
		view.findViewById(R.id.title_back).setOnClickListener(this);
		view.findViewById(R.id.rl_my_collection).setOnClickListener(this);
		view.findViewById(R.id.rl_my_balloon).setOnClickListener(this);
		view.findViewById(R.id.rl_my_chat).setOnClickListener(this);
		view.findViewById(R.id.my_set).setOnClickListener(this);
		collectionNew = view.findViewById(R.id.my_collection_new);
		balloonNew = view.findViewById(R.id.my_collection_new2);
		chatNew = view.findViewById(R.id.btn_my_chat_news);
		rl_review = view.findViewById(R.id.rl_my_review);
		// 审核入口只对有审核权限的用户显示（长连接登录时写入），审核界面本身不在本应用中
		rl_review.setVisibility(SharedPreferencesTools.getInstance(mContext).getBooleanKeyValue("review_authority") ? View.VISIBLE : View.GONE);
		SiyuSocketImpl socket = SiyuSocketImpl.getInstance(mContext.getApplicationContext());
		// One handler is registered under three keys; onDestroyView deletes these same keys, so a
		// key added here must also be removed there.
		socket.addUpdateFlag(SiyuSocketImpl.MY_FLAG_KEY, myHandler);
		socket.addUpdateFlag(SiyuSocketImpl.MY_FAV_FLAG, myHandler);
		socket.addUpdateFlag(SiyuSocketImpl.MY_COLL_FLAG, myHandler);
		return view;
	}

	/**
	 * 回到个人中心时按已存的数据重设标记，与MainActivity的新消息标记同源
	 */
	@Override
	public void onResume() {
		super.onResume();
		ConfigOperate mConfigOperate = ConfigOperate.getInstance(mContext, SiyuTools.getDB(mContext));
		ConfigTable mTable = new ConfigTable();
		String topicuid = mConfigOperate.getValueByKey(mTable.getSIYU_PUSH_REPLY());
		String dynamic = mConfigOperate.getValueByKey(mTable.getSIYU_DYNAMIC());
		boolean isLogin = SiyuTools.IsLogin(mContext);
		// The reply marker needs a non-empty value that contains an underscore: for example
		// "12_34" shows it, while "1234" or an empty value hides it.
		collectionNew.setVisibility(!TextUtils.isEmpty(topicuid) && topicuid.contains("_") ? View.VISIBLE : View.GONE);
		balloonNew.setVisibility(isLogin && !TextUtils.isEmpty(dynamic) ? View.VISIBLE : View.GONE);
		// isLogin is tested first, so the unread count is not queried at all for a logged-out
		// user.
		boolean hasChat = isLogin && ChatListOperate.getInstance(mContext, SiyuTools.getDB(mContext)).getMsgNoReadNum() > 0;
		chatNew.setVisibility(hasChat ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroyView() {
		SiyuSocketImpl socket = SiyuSocketImpl.getInstance(mContext.getApplicationContext());
		socket.deleteUpdateFlag(SiyuSocketImpl.MY_FLAG_KEY);
		socket.deleteUpdateFlag(SiyuSocketImpl.MY_FAV_FLAG);
		socket.deleteUpdateFlag(SiyuSocketImpl.MY_COLL_FLAG);
		// Cleared before super.onDestroyView so that a message handled afterwards returns early
		// instead of setting stale views.
		ll_my = null;
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_back:
			// 与其他浮层相同：通知MainActivity恢复场景（1），稍后出栈
			if (ll_my != null) {
				ll_my.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fragment_favor_exit));
			}
			// Both the scene message and the pop depend on mHandler; the exit animation above
			// plays either way.
			if (mHandler != null) {
				mHandler.sendEmptyMessage(1);
				// The 300 ms delay lets the exit animation play before the fragment is popped.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mFragmentManager.popBackStack();
					}
				}, 300);
			}
			return;
		case R.id.rl_my_collection:
			intent = new Intent(mContext, MyCollectionListActivity.class);
			break;
		case R.id.rl_my_balloon:
			intent = getLoginIntent(MyBalloonListActivity.class, 1);
			break;
		case R.id.rl_my_chat:
			intent = getLoginIntent(MyChatListActivity.class, 2);
			break;
		case R.id.my_set:
			intent = new Intent(mContext, SettingActivity.class);
			break;
		default:
			break;
		}
		// intent stays null for an id not matched above, and then nothing starts.
		if (intent != null) {
			startActivity(intent);
			// overridePendingTransition has to follow startActivity so that the slide applies to
			// this transition.
			getActivity().overridePendingTransition(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
		}
	}

	/**
	 * 未登录时先去登录，loginflag告诉LoginSelectActivity登录后打开哪个列表（1气球，2聊天）
	 */
	private Intent getLoginIntent(Class<?> target, int loginflag) {
		if (SiyuTools.IsLogin(mContext)) {
			return new Intent(mContext, target);
		}
		Intent intent = new Intent(mContext, LoginSelectActivity.class);
		intent.putExtra("loginflag", loginflag);
		return intent;
	}
}
