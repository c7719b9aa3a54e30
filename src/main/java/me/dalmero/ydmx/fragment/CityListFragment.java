/*
 * Shows a list of popular cities fetched from the server and lets the user pick one. initUI starts
 * cityThread, which requests the first 20 entries over the shared socket and reports to
 * cityHandler: what 0 carries the returned list, and what 1 means any failure. cityHandler fills
 * the parallel lists mList (names) and mList2 (types) that the adapter reads, and marks the city
 * passed in the arguments. A tap sends what 95 to the handler given at construction and hands the
 * name and type to the host activity through SelectListener. It then runs the back action, which
 * slides the view out and pops the back stack after 200 ms.
 */
package me.dalmero.ydmx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import me.dalmero.ydmx.network.protocol.easechat.CityTopicTypeInfo;
import me.dalmero.ydmx.network.protocol.easechat.CityTopicTypeInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetCityTopicTypeList;
import me.dalmero.ydmx.network.protocol.easechat.RspGetCityTopicTypeList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.widget.CornerListView;

/**
 * 类描述：热门城市列表
 */
@SuppressLint("ValidFragment")
public class CityListFragment extends Fragment implements View.OnClickListener{
	/**
	 * Handler supplied by the creator; it receives the selection (what 95) and the back notice
	 * (what 1), and it schedules the pop. It is null when the fragment is built through the
	 * no-argument constructor, and each use checks for that.
	 */
	private WhisperHandler mHandler;
	protected Context mContext;
	protected FragmentManager mFragmentManager;
	/**
	 * City names from the server; index i here pairs with index i in mList2, which holds the type
	 * returned for the same city.
	 */
	private List<String> mList = new ArrayList<String>();
	private List<Integer> mList2 = new ArrayList<Integer>();
	private CityListViewAdapter adapter;
	private TextView tv_addr;
	private ImageButton btnBack;
	private CornerListView lv_City;
	private Animation contentExitAnim;
	private FrameLayout city_fl;
	private ProgressBar pb;
	/**
	 * Filled lazily from SiyuHttpSocketImpl.getInstance(); sock is kept between calls and handed
	 * back to getConnectedSock.
	 */
	private ISiyuHttpSocket mSocketTools;
	private Socket sock;
	
    /**
     * The no-argument constructor lets the framework recreate the fragment; such an instance has
     * no mHandler.
     */
    public CityListFragment() {
    }
	
    public CityListFragment(WhisperHandler mHandler) {
    	this.mHandler = mHandler;
	}
    
	public static CityListFragment newInstance(WhisperHandler handler) {
		CityListFragment f = new CityListFragment(handler);
		return f;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
            // The host must implement SelectListener; otherwise the cast fails and is rethrown
            // with a message naming the activity.
            myListener = (SelectListener)activity;
        } catch(ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SelectListener");
        }
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		mFragmentManager = getActivity().getSupportFragmentManager();
		// Exit animation shared by the back button and item taps.
		contentExitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_right_exit);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_citylist, null);
		// Created before initUI because initUI starts cityThread, which posts to this handler.
		cityHandler=new WhisperHandler(getActivity()) {
			
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// Every reply, success or failure, ends the loading state.
				pb.setVisibility(View.GONE);
				switch (msg.what) {
				case 0:
					CityTopicTypeInfoList citytopictypelist = (CityTopicTypeInfoList)msg.obj;
					// Entries are appended to the lists initUI created, the same objects the
					// adapter and click listener read, so notifyDataSetChanged shows them.
					for(int i=0;i<citytopictypelist.size();i++){
						CityTopicTypeInfo info = (CityTopicTypeInfo)citytopictypelist.get(i);
						mList.add(new String(info.city));
						mList2.add(info.type.intValue());
					}
					// The arguments must hold "city"; the adapter compares it with each name to
					// show the checkmark on that row.
					String city = (String)getArguments().get("city");
					adapter.setCity(city);
					adapter.notifyDataSetChanged();
					break;
				case 1:
					Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
		};
		initUI(view);
		return view;
	}
	
	private void initUI(View view) {
		tv_addr = (TextView)view.findViewById(R.id.city_now);
		tv_addr.setText(SiyuConstants.CURR_CITY);
		lv_City = (CornerListView)view.findViewById(R.id.city_list);
		// New lists are made each time the view is built; the adapter gets this mList instance, so
		// later additions through the field reach it.
		mList = new ArrayList<String>();
		mList2 = new ArrayList<Integer>(); 
		adapter = new CityListViewAdapter(mContext, mList);
		lv_City.setAdapter(adapter);
		//listview的点击监听,将所选城市传给mHandler和回调
		lv_City.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Message msg = Message.obtain();
				// 95 marks a city selection; arg1 carries scencesType, arg2 carries scencesConf,
				// and obj carries a map with the city and scences_path.
				msg.what = 95;
				// The arguments must hold "scencesConf" as an Integer, since the value is unboxed
				// to int.
				int scencesConf = (Integer)getArguments().get("scencesConf");
				int mainType = getArguments().getInt("scencesType");
				// The type is read at the same position as the name, so the pair stays matched.
				int type = mList2.get(position);
				String city = mList.get(position);
				String scences_path = getArguments().getString("scences_path");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("city", city);
				map.put("scences_path", scences_path);
				msg.arg1 = mainType;
				msg.arg2 = scencesConf;
				msg.obj = map;
				if (mHandler != null) {
					mHandler.sendMessage(msg);
				}
				adapter.setCity(city);
				myListener.getCity(city,type);
				// Reuses the back-button path to notify mHandler and pop the fragment.
				onClick(btnBack);
				city_fl.startAnimation(contentExitAnim);
			}
		});
		btnBack = (ImageButton)view.findViewById(R.id.title_back);
		btnBack.setOnClickListener(this);
		pb = (ProgressBar)view.findViewById(R.id.pb_city_loading);
		city_fl = (FrameLayout)view.findViewById(R.id.city_fl);
		((TextView)view.findViewById(R.id.title_small)).setText(R.string.city_list_en);
		((TextView)view.findViewById(R.id.title_big)).setText(R.string.city_list);
		new cityThread().start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_back:
			// After the animation starts, mHandler gets what 1 and the pop runs 200 ms later; the
			// pop is scheduled through mHandler, so without one the fragment stays on the back
			// stack.
			city_fl.startAnimation(contentExitAnim);
			if (mHandler != null) {
				mHandler.sendEmptyMessage(1);
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mFragmentManager.popBackStack();
					}
				}, 200);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Adapter over the city names; selectCity picks which row shows the check image.
	 */
	private class CityListViewAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;
		private String selectCity;
		private List<String> mList = null;
		
		public CityListViewAdapter(Context context, List<String> mlistString) {
			this.mList = mlistString;
			mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void setCity(String city) {
			this.selectCity = city;
		}
		
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoler viewHolder;
			// Rows are inflated once and then reused through the ViewHoler tag, so findViewById
			// runs only for new rows.
			if(convertView == null) {
				convertView = mInflater.inflate(R.layout.city_listview_adapter_item, parent,false);
				viewHolder = new ViewHoler();
				viewHolder.txtView = (TextView)convertView.findViewById(R.id.city_item_txtName);
				viewHolder.imageView = (ImageView)convertView.findViewById(R.id.city_item_imgView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHoler) convertView.getTag();
			}
			String city = mList.get(position);
			viewHolder.txtView.setText(city);
			if(selectCity != null && selectCity.equals(city)) {
				viewHolder.imageView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the space the image takes, so the text does not shift between
				// marked and unmarked rows.
				viewHolder.imageView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}
	
	static final class ViewHoler{
		TextView txtView;
		ImageView imageView;
	}
	
	class cityThread extends Thread{

		@Override
		public void run() {
			try{
				//ReqGetCityTopicTypeList :热门城市
				ReqGetCityTopicTypeList req=new ReqGetCityTopicTypeList();				
				// Asks for 20 entries starting at offset 0.
				req.start=BigInteger.ZERO;
				req.num=BigInteger.valueOf(20);
				byte[] msg=AsnProtocolTools.getEasechatMsgByType(-2147465465, req, mContext);
				
				 if( mSocketTools == null )
					 mSocketTools = SiyuHttpSocketImpl.getInstance();
					// The returned connection is stored so the next request passes it back in.
					sock = mSocketTools.getConnectedSock(sock);
					ResultPacket result = mSocketTools.sent(sock, msg, true);
					// Each failure (no result, nonzero status, unparsable body, nonzero retcode,
					// or an exception) sends what 1, so the handler shows the error toast.
					if (result != null) {
						int retCode = result.getResult_status();
						if (retCode == 0) {
							int pro = 0;
							Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
							// On an unparsable body the connection is closed and sock cleared
							// before returning.
							if( obj == null ){
								cityHandler.sendEmptyMessage(1);
								if( mSocketTools != null )
									mSocketTools.colseConn(sock);
								sock = null;
								return;
							}
							RspGetCityTopicTypeList rsp = (RspGetCityTopicTypeList)obj;
							pro = rsp.retcode.intValue();
							if(0==pro){
								Message topicMsg=Message.obtain();
								topicMsg.what=0;
								topicMsg.obj=rsp.citytopictypelist;
								cityHandler.sendMessage(topicMsg);
							}else{
								cityHandler.sendEmptyMessage(1);
							}
						} else {
							cityHandler.sendEmptyMessage(1);
						}
				} else {
					cityHandler.sendEmptyMessage(1);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				cityHandler.sendEmptyMessage(1);
			}
		}
		
	}
	/**
	 * Set in onCreateView; cityThread posts to it, so the thread must start only after it is
	 * assigned.
	 */
	private WhisperHandler cityHandler;
	/**
	 * Assigned in onAttach from the host activity.
	 */
	SelectListener myListener ;
	//回调接口
	public interface SelectListener{
	    /**
	     * Receives the chosen city name and its type from mList2.
	     */
	    public void getCity(String city,int type);
	}
	
}
