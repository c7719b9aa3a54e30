/*
 * Shows the nested replies under one top-level reply, five per page. getCount caps the rows at
 * 5*(nShowTimes+1). A More footer on the last visible row adds one page and reports the new count,
 * with the parent row index, through AdapterListener.setTimesByPosition. ReplyAdapter builds one
 * per row and later pushes new lists and page counts through freshData. Writer labels follow the
 * same rules as the parent rows.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.utils.SiyuTools;

public class ReplyChildAdapter extends BaseAdapter {

	final class ViewChildHolder {
		TextView childtvContent;
		TextView childtvAddr;
		TextView childtvTime;
		LinearLayout childBoottomMore;
	}

	private int topicUid;
	private List<HashMap<String, String>> listData;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The number of extra pages shown. 0 shows up to five replies.
	 */
	private int nShowTimes = 0;
	private ReplyAdapter.AdapterListener myAdapterListener;
	/**
	 * The parent row's index, passed back with each page-count change.
	 */
	private int pos;
	private int secondowner;

	public ReplyChildAdapter(Context context,
			List<HashMap<String, String>> data, int topic_uid,
			String contentCommentId, ReplyAdapter.AdapterListener adapterListener,
			int showTimes, int pos, int secondowner) {
		this.mContext = context;
		this.listData = data;
		this.topicUid = topic_uid;
		this.mInflater = LayoutInflater.from(mContext);
		this.nShowTimes = showTimes;
		this.pos = pos;
		this.secondowner = secondowner;
		this.myAdapterListener = adapterListener;
	}

	/**
	 * Replaces the list but keeps the current page count.
	 */
	public void setData(List<HashMap<String, String>> dataChildList) {
		this.listData = dataChildList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// For example, with 12 replies: nShowTimes 0 gives 5 rows, 1 gives 10, and 2 gives min(12,
		// 15) = 12.
		int totalisiz = listData.size();
		int needshowsiz = 5 * (nShowTimes + 1);
		totalisiz = totalisiz > needshowsiz ? needshowsiz : totalisiz;
		return totalisiz;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewChildHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.reply_child_lv_adapter_item,
					parent, false);
			holder = new ViewChildHolder();
			holder.childtvContent = (TextView) convertView.findViewById(R.id.rp_child_content_tv);
			holder.childtvAddr = (TextView) convertView.findViewById(R.id.rp_child_addr_tv);
			holder.childtvTime = (TextView) convertView.findViewById(R.id.rp_child_time_tv);
			holder.childBoottomMore = (LinearLayout) convertView.findViewById(R.id.rp_child_item_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewChildHolder) convertView.getTag();
		}
		// A null entry leaves the recycled row showing its previous data.
		final HashMap<String, String> itemData = listData.get(position);
		if (itemData != null) {
			String nike = itemData.get("c_name");
			if (TextUtils.isEmpty(nike)) {
				nike = mContext.getString(R.string.no_name);
			}

			String tmpaddr = itemData.get("c_addr");
			if (!TextUtils.isEmpty(tmpaddr)) {
				holder.childtvAddr.setText(tmpaddr);
				holder.childtvAddr.setVisibility(TextView.VISIBLE);
			} else {
				holder.childtvAddr.setVisibility(TextView.VISIBLE);
				holder.childtvAddr.setText(mContext.getResources().getString(R.string.unknow_area));
			}
			
			String tmptime = itemData.get("c_time");
			if (!TextUtils.isEmpty(tmptime)) {
				holder.childtvTime.setText(tmptime);
				holder.childtvTime.setVisibility(TextView.VISIBLE);
			} else {
				holder.childtvTime.setVisibility(TextView.GONE);
			}
			// c_uid must parse as an int, or binding throws.
			int commUid = Integer.valueOf(itemData.get("c_uid"));
			
			String content = itemData.get("c_content");
			if (!TextUtils.isEmpty(content)) {
				String masterstring = null;
				// Uses the same label rules as ReplyAdapter, except that no chat button is hidden
				// here.
				if (secondowner>50000) {
					if (SiyuTools.isMySelfContent(commUid, mContext)||SiyuTools.isMySelfContent2(commUid, mContext)) {
						masterstring = mContext
								.getString(R.string.my);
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
					holder.childtvContent.setText(Html.fromHtml("<font color="
									+ mContext.getResources().getColor(
											R.color.master_color) + " >"
									+ masterstring + " </font>" + TextUtils.htmlEncode(content)));
				}else {
					holder.childtvContent.setText(content);
				}
				holder.childtvContent.setVisibility(TextView.VISIBLE);
			}else {
				holder.childtvContent.setVisibility(TextView.GONE);
			}
			

			// The handler changes the count locally first, so rows appear at once, then reports it
			// so the parent can store it.
			holder.childBoottomMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nShowTimes++;
					freshData(nShowTimes, listData);
					if (myAdapterListener!=null) {
						myAdapterListener.setTimesByPosition(pos, nShowTimes);
					}
				}
			});
			// The footer shows only on the last visible row of two or more, and only while more
			// replies remain. With 12 replies it stays visible at 5 and 10 rows; after the second
			// click, 12 > 15 is false, so it hides.
			if (getCount() - 1 == 0) {
				holder.childBoottomMore.setVisibility(LinearLayout.GONE);
			} else {
				if (position == 0) {
					holder.childBoottomMore.setVisibility(LinearLayout.GONE);
				} else {
					if (position == (getCount() - 1)) {
						if (listData.size()>((nShowTimes+1)*5)) {
							holder.childBoottomMore
							.setVisibility(LinearLayout.VISIBLE);
						}else {
							holder.childBoottomMore
							.setVisibility(LinearLayout.GONE);
						}
					}else {
						holder.childBoottomMore.setVisibility(LinearLayout.GONE);
					}
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Replaces both the list and the page count, then redraws. ReplyAdapter uses this instead of
	 * rebuilding the adapter.
	 */
	public void freshData(int nshowtimes,List<HashMap<String, String>> data){
		this.listData = data;
		this.nShowTimes = nshowtimes;
		this.notifyDataSetChanged();
	}

}
