/*
 * Binds top-level replies to a topic into recycled row views. Each reply is a TopicItemContent
 * whose content map holds the reply's fields and whose replyList holds its nested replies. getView
 * fills in the text, labels the writer as self or owner, sets the chat button from a status code,
 * and nests a ReplyChildAdapter, which it reuses when a row is rebound to the same reply. The
 * more-area click reports through AdapterListener and records the item in mCurrentPop, which
 * dealDelItemFresh later removes. setOperationPostion marks the row whose nested list is fully
 * expanded on its next bind.
 */
package me.dalmero.ydmx.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.ui.MyChatActivity;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;

public class ReplyAdapter extends BaseAdapter {

	/**
	 * Caches a row's subviews. The last three fields record the reply map, position and owner uid
	 * that the nested adapter was built for, so getView can tell when reusing it is valid.
	 */
	final class ViewHolder {
		TextView tvContent;
		TextView tvAddr;
		TextView tvTime;
		ImageView btnMore;
		ReplyChildListView childLs;
		LinearLayout childMain;
		ImageButton ibtalk;
		TextView ibtalkWord;
		RelativeLayout childMoreMain;
		HashMap<String, String> childParent;
		int childPosition;
		int childOwner;
	}

	private int topicUid;
	private int topicId;
	private List<ContentFragment.TopicItemContent> groupList;
	private WhisperHandler myHandler;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * -1 matches no row. Any other value stays in effect until it is replaced, so every later bind
	 * of that position shows all of its nested replies.
	 */
	private int mOperationPos = -1;

	// 是否是我自己的主题
	private boolean isMySelf = false;
	/**
	 * Set only by the more-area click. It is not cleared after dealDelItemFresh uses it.
	 */
	private ContentFragment.TopicItemContent mCurrentPop;
	private ContentFragment.TopicItemContent mCurrentPos2;
	/**
	 * Takes part in three checks: above 5000 it replaces topicUid when a chat is opened, above
	 * 50000 it switches writer labelling to the two-owner rules, and it is compared with writer
	 * uids.
	 */
	private int secondowner;
	private String topicNike;

	/**
	 * groupdata is kept by reference, so the removals in dealDelItemFresh and
	 * dealDelChildItemFresh change the caller's list.
	 */
	public ReplyAdapter(List<ContentFragment.TopicItemContent> groupdata, Context context,
			int topic_uid, int topicid, boolean isMySelf, int secondowner,
			WhisperHandler myHandler) {
		this.mContext = context;
		this.groupList = groupdata;
		this.topicUid = topic_uid;
		this.topicId = topicid;
		this.mInflater = LayoutInflater.from(mContext);
		this.isMySelf = isMySelf;
		this.myHandler = myHandler;
		this.secondowner = secondowner;
		this.topicNike = SiyuTools.getNick(mContext);
	}

	public int getTopicUid() {
		return topicUid;
	}

	public void setTopicUid(int topic_uid) {
		this.topicUid = topic_uid;
	}

	@Override
	public int getCount() {
		return groupList.size();
	}

	@Override
	public Object getItem(int position) {
		return groupList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids shift after an item is removed.
		return position;
	}

	// 回复按钮监听接口
	public interface AdapterListener {
		public void onItemClick(HashMap<String, String> data, View viewButton,
				int pos);

		public void delmySelfContent(String id);

		public void setTimesByPosition(int position, int showtimes);

		public void delChildReply(HashMap<String, String> childdata,
				String pcontent_id);

	}

	/**
	 * Each new ReplyChildAdapter receives this listener when it is built and keeps it. Rows bound
	 * before the listener is set pass on null until their child adapter is rebuilt.
	 */
	private AdapterListener myAdapterListener = null;

	public void setAdapterListener(AdapterListener iTemClickCall) {
		this.myAdapterListener = iTemClickCall;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 公用元素
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.reply_lv_adapter_item, parent, false);
			holder = new ViewHolder();
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.reply_content_tv);
			holder.tvAddr = (TextView) convertView.findViewById(R.id.reply_addr_tv);
			holder.tvTime = (TextView) convertView.findViewById(R.id.reply_time_tv);
			holder.btnMore = (ImageView) convertView
					.findViewById(R.id.reply_more_iv);
			holder.childLs = (ReplyChildListView) convertView
					.findViewById(R.id.rp_child_listview);
			holder.childMain = (LinearLayout) convertView
					.findViewById(R.id.child_item_main);
			holder.childMoreMain = (RelativeLayout) convertView
					.findViewById(R.id.reply_more_main);
			holder.ibtalk = (ImageButton) convertView
					.findViewById(R.id.reply_addr_talk);
			holder.ibtalkWord = (TextView) convertView
					.findViewById(R.id.reply_addr_talk_word);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 绑定数据
		final HashMap<String, String> groupData = groupList.get(position).content;
		mCurrentPos2 = groupList.get(position);
		if (groupData != null) {
			// c_uid must be present and numeric; otherwise Integer.valueOf throws
			// NumberFormatException.
			final int commUid = Integer.valueOf(groupData.get("c_uid"));
			int binarystringcode = 0;
			// The status string is parsed as a decimal int, so each character becomes a decimal
			// digit. For example, "110" gives 110: 110/100 = 1 drives the chat icon, and
			// 110%100/10 = 1 drives the content check further down.
			if (groupData.get("c_commentstatus")!=null) {
				int status = Integer.parseInt(groupData.get("c_commentstatus"));
				String binarystring = SiyuTools.toFullBinaryString(3, status);
				binarystringcode = Integer.parseInt(binarystring);
			}
			
			// c_name must exist (new String(null) throws), but it may be empty.
			String nike = new String(groupData.get("c_name"));
			if (TextUtils.isEmpty(nike)) {
				nike = mContext.getString(R.string.no_name);
			}

			final int position2 = position;

			// The chat button appears only on the logged-in owner's own topic, and never for an
			// anonymous writer.
			if (isMySelf && SiyuTools.IsLogin(mContext)) {
				holder.ibtalk.setVisibility(View.VISIBLE);
				holder.ibtalkWord.setVisibility(View.VISIBLE);
				// A hundreds digit of 1 shows the "un" icon with tag "0"; any other value shows
				// the pressed icon with tag "1". The click handler switches on this tag.
				if (binarystringcode/100 == 1) {
					holder.ibtalk
							.setBackgroundResource(R.drawable.icon_look_chat_un);
					holder.ibtalk.setTag("0");
				} else {
					holder.ibtalk
							.setBackgroundResource(R.drawable.icon_look_chat_pressed);
					holder.ibtalk.setTag("1");
				}
				if (TextUtils.isEmpty(groupData.get("c_name"))) {
					holder.ibtalk.setVisibility(View.GONE); // 匿名不能私信...
					holder.ibtalkWord.setVisibility(View.GONE);
				}

			} else {
				holder.ibtalk.setVisibility(View.GONE);
				holder.ibtalkWord.setVisibility(View.GONE);
			}

			// isMySelf is fixed for the adapter's lifetime, so recycled rows never need these
			// params undone.
			if (!isMySelf) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = 7;
				params.rightMargin = 5;
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				holder.btnMore.setBackgroundResource(R.drawable.icon_look_reply);
				holder.btnMore.setLayoutParams(params);
			}

			// A new listener is attached on every bind, capturing this bind's groupData and
			// position. The tag lets the handler read back the item current at click time.
			holder.childMoreMain
					.setTag(groupList.get(position));
			holder.childMoreMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (myAdapterListener != null) {
						mCurrentPop = (ContentFragment.TopicItemContent) v.getTag();
						myAdapterListener.onItemClick(groupData,
								holder.btnMore, position);
					}
				}
			});

			holder.ibtalk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The login check comes first; message 55 goes to the handler instead of any
					// action.
					if (!SiyuTools.IsLogin(mContext)) {
						myHandler.sendEmptyMessage(55);
						return;
					}
					// Sends message 54 with the row in arg1 and sets c_commentstatus to "0" in the
					// model. On the next bind, "0" parses to code 0, 0/100 = 0 selects the pressed
					// icon and tag "1", which matches what this click just set.
					if (holder.ibtalk.getTag().equals("0")) {
						Message mes = new Message();
						mes.what = 54;
						mes.arg1 = position2;
						myHandler.sendMessage(mes);
						groupData.put("c_commentstatus", "0");
						holder.ibtalk
								.setBackgroundResource(R.drawable.icon_look_chat_pressed);

						holder.ibtalk.setTag("1");
					} else {

						// c_uid, c_sex and c_id must all parse as ints, or this click throws
						// before the activity starts.
						final Intent intent = new Intent(mContext,
								MyChatActivity.class);
						intent.putExtra("friend_uid",
								Integer.valueOf(groupData.get("c_uid")));
						intent.putExtra("friend_nike", groupData.get("c_name"));
						WhisperLog.d("jackey_log_", "==========0---secondowner:"+secondowner+" from_uid:"+topicUid);
						// This overwrites the topicUid field itself. Later binds therefore label
						// writers against the new value, and every holder's childOwner check
						// fails, so child adapters are rebuilt.
						if (secondowner>5000) {
							topicUid = secondowner;
						}
						WhisperLog.d("jackey_log_", "==========1---secondowner:"+secondowner+" from_uid:"+topicUid);
						intent.putExtra("owner_uid", topicUid);
						intent.putExtra("owner_nike", topicNike);
						intent.putExtra("topic_id", topicId);
						intent.putExtra("friend_sex",
								Integer.valueOf(groupData.get("c_sex")));
						int comment_id = Integer.valueOf(groupData
								.get("c_id"));
						intent.putExtra("comment_id",comment_id);

						// mContext must be an Activity for the transition cast that follows.
						mContext.startActivity(intent);
						((Activity) mContext)
								.overridePendingTransition(
										R.anim.fragment_slide_left_enter,
										R.anim.fragment_slide_left_exit);
					}

				}
			});

			// The address view is always visible; when there is no address it shows unknow_area.
			String tmpaddr = groupData.get("c_addr");
			if (!TextUtils.isEmpty(tmpaddr)) {
				holder.tvAddr.setText(tmpaddr);
				holder.tvAddr.setVisibility(TextView.VISIBLE);
			} else {
				holder.tvAddr.setVisibility(TextView.VISIBLE);
				holder.tvAddr.setText(mContext.getResources().getString(R.string.unknow_area));
			}

			String tmptime = groupData.get("c_time");
			if (!TextUtils.isEmpty(tmptime)) {
				holder.tvTime.setText(tmptime);
				holder.tvTime.setVisibility(TextView.VISIBLE);
			} else {
				holder.tvTime.setVisibility(TextView.GONE);
			}

			// A tens digit of 1 replaces the content with getoutofline in gray, whatever c_content
			// holds. For example, 110 % 100 = 10, and 10 / 10 = 1.
			int status_code_ = binarystringcode%100/10;//十位
			if (status_code_ == 1) {
				holder.tvContent.setVisibility(TextView.VISIBLE);
				holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.about_gray1));
				holder.tvContent.setText(R.string.getoutofline);
			} else {
				String content = groupData.get("c_content");
				if (!TextUtils.isEmpty(content)) {
					String masterstring = null;
					
					// In this two-owner branch, either self check gives the "my" label, and the
					// chat button is hidden when that self uid is an owner. Otherwise, a writer
					// matching either owner uid gets "master". In the other branch only topicUid
					// counts as master. In both branches "my" takes precedence.
					if (secondowner>50000) {
						if (SiyuTools.isMySelfContent(commUid, mContext)||SiyuTools.isMySelfContent2(commUid, mContext)) {
							masterstring = mContext.getString(R.string.my);
							if (commUid == topicUid||commUid == secondowner) {
								holder.ibtalk.setVisibility(View.GONE);
								holder.ibtalkWord.setVisibility(View.GONE);
							}
						}else {
							if (commUid == topicUid||commUid == secondowner) {
								masterstring = mContext
										.getString(R.string.master);
							}
						}
					}else {
						if (SiyuTools.isMySelfContent(commUid, mContext)) {
							masterstring = mContext
									.getString(R.string.my);
						}else if(commUid == topicUid){
							masterstring = mContext
									.getString(R.string.master);
						}
					}
					
					if (!TextUtils.isEmpty(masterstring)) {
						// The content is HTML-escaped, so it shows as plain text. getColor gives
						// an ARGB int that is written in decimal.
						holder.tvContent
								.setText(Html.fromHtml("<font color="
										+ mContext.getResources().getColor(
												R.color.master_color) + " >"
										+ masterstring + " </font>" + TextUtils.htmlEncode(content)));
					}else {
						holder.tvContent
						.setText(content);
					}
					holder.tvContent.setVisibility(TextView.VISIBLE);
				}else {
					// Empty content hides the text view. The labels above are skipped entirely in
					// this case.
					holder.tvContent.setVisibility(TextView.GONE);
				}
				
			}

			// ---------------------------------------回复内容的回复
			List<HashMap<String, String>> childlist = groupList.get(position).replyList;

			// c_child_times is the number of extra pages of five already opened and defaults to 0.
			// The child adapter shows at most 5*(times+1) replies.
			if (childlist != null && childlist.size() > 0) {
				int times = 0;
				if (!TextUtils.isEmpty(groupData.get("c_child_times"))) {
					times = Integer.parseInt(groupData.get("c_child_times"));
				}
				holder.childLs.setVisibility(View.VISIBLE);
				// A child adapter is created when this row view is first bound or is bound to a
				// different reply. Later binds of the same reply reuse it and pass only the new
				// list and page count.
				if (holder.childLs.getAdapter() == null || holder.childParent != groupData
						|| holder.childPosition != position || holder.childOwner != topicUid) {
					// The new adapter captures this bind's topicUid, secondowner, listener and
					// times.
					ReplyChildAdapter adatapter = new ReplyChildAdapter(mContext,
							childlist, topicUid, groupData.get("c_id"), myAdapterListener, times,
							position, secondowner);
					holder.childLs.setAdapter(adatapter);
					holder.childParent = groupData;
					holder.childPosition = position;
					holder.childOwner = topicUid;
				} else {
					ReplyChildAdapter adatapter = (ReplyChildAdapter) holder.childLs.getAdapter();
					// For the operation row, size/5 pages always cover the whole list. For 12
					// replies, 12/5 = 2, the cap is 5*3 = 15, and all 12 show. The list then
					// scrolls to the last reply, unless there is only one.
					if (mOperationPos == position) {
						adatapter.freshData(childlist.size()/5,childlist);
						if ((childlist.size()-1)>0) {
							holder.childLs.setSelection(childlist.size() - 1);
						}
					} else {
						// The stored c_child_times replaces the child's own page count, so pages
						// opened with the child's More button survive a rebind only if that count
						// was written back into the map.
						adatapter.freshData(times,childlist);
					}
				}
			} else {
				holder.childLs.setVisibility(ReplyChildListView.GONE);
			}
		}
		return convertView;
	}

	public void setOperationPostion(int poistion) {
		this.mOperationPos = poistion;
	}

	// 刷新adapter
	public void dealDelItemFresh() {
		// List.remove matches mCurrentPop using TopicItemContent's equals.
		if (groupList != null && mCurrentPop != null) {
			groupList.remove(mCurrentPop);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Finds the first reply whose c_id equals pcontent_id and removes childdata from its
	 * replyList. Every reply checked must have c_id, and the matching one a non-null replyList.
	 * The list is refreshed even when nothing matched.
	 */
	public void dealDelChildItemFresh(HashMap<String, String> childdata, String pcontent_id) {
		if (groupList != null && pcontent_id != null) {
			int pos = groupList.size();
			for(int i =0 ;i<pos;i++){
				ContentFragment.TopicItemContent topicItemContent = groupList.get(i);
				if (topicItemContent.content.get("c_id").equals(pcontent_id)) {
					topicItemContent.replyList.remove(childdata);
					break;
				}
			}
			notifyDataSetChanged();
		}
	}
}
