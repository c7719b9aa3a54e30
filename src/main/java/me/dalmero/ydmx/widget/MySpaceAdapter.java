/*
 * Binds a list of space records, each a HashMap of string fields keyed by SpaceTable column names,
 * to rows of a list layout. Row views are reused through a holder kept in the view tag. getView
 * reads the record's type, content, picture path, reply, place and time, then uses the type to
 * choose which text, picture and voice views to show. A position-keyed mark map, which callers can
 * replace, switches the reply button between its replied and open states. Clicks on the picture
 * frame or source text go to an optional AdapterListener, while reply clicks are posted as
 * messages to the WhisperHandler given at construction.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperImageWorker;
import me.dalmero.ydmx.utils.WhisperLog;

public class MySpaceAdapter extends BaseAdapter {
    
    /**
     * The constructor keeps the caller's list itself, not a copy. getCount and getItem read it
     * directly, and each map is read with SpaceTable key names plus an extra "picorrep" key.
     */
    private List<HashMap<String, String>> list = null;
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Only stored and returned here; getView never reads it.
     */
    private boolean isManager = false;
  
    private SpaceTable mSpaceTable;
    /**
     * Optional; while null, clicks on the picture frame and source text do nothing.
     */
    private ReplyAdapter.AdapterListener myAdapterListener = null;
    /**
     * Only the presence of a position key matters: a present key marks that row as replied, and
     * the stored value is never read.
     */
    private HashMap<Integer, Integer> mapMark = new HashMap<Integer, Integer>();

    DisplayMetrics dm;
    /**
     * Screen density, used in getView to turn the reply button's dp padding into pixels.
     */
    float scale ;
    
    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }
    
    public boolean isManager() {
        return isManager;
    }

    public void setAdapterListener(ReplyAdapter.AdapterListener listener) {
        this.myAdapterListener = listener;
    }
    
    public MySpaceAdapter(Context mContext,List<HashMap<String, String>> list,WhisperHandler mhHandler)
    {
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // Used only to supply the key names for reading each row map.
        mSpaceTable = new SpaceTable();
        this.mHandler = mhHandler;

        dm = mContext.getResources().getDisplayMetrics();
        scale= dm.density;
      }
    
    /**
     * A replaced map takes effect the next time rows are bound.
     */
    public void setMapMark(HashMap<Integer, Integer> mapMark) {
        this.mapMark = mapMark;
    }

    public HashMap<Integer, Integer> getMapMark() {
        return mapMark;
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

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    final class ViewHoler
    {
        TextView tvTopicAddr;
        TextView tvTopicTime;
        TextView tvReplyContent;

        TextView tv_reply;
        TextView tv_from;
        TextView tv_audio_length;
        
        ImageView iv_audio;
        ImageView iv_reply;
        ImageView ivTopicPic;
        
        LinearLayout ll_reply;
        LinearLayout ll_from;
        FrameLayout fl_from;

    }
    
    /**
     * Runs once per inflated myspace_item2 row; the fields it fills are reused for every later
     * bind of that view.
     */
    private ViewHoler createNewViewHoler(View convertView)
    {
         ViewHoler mViewholer = new ViewHoler();
         mViewholer.tvTopicAddr=(TextView) convertView.findViewById(R.id.myspace_addr);
         mViewholer.tvTopicTime=(TextView) convertView.findViewById(R.id.myspace_time);
         mViewholer.tvReplyContent=(TextView) convertView.findViewById(R.id.myspace_content);
         mViewholer.ll_reply=(LinearLayout) convertView.findViewById(R.id.reply_more_ll);
         mViewholer.iv_reply=(ImageView) convertView.findViewById(R.id.reply_more_iv);
         mViewholer.tv_reply=(TextView) convertView.findViewById(R.id.reply_more_tv);
         mViewholer.fl_from=(FrameLayout) convertView.findViewById(R.id.myspace_pic_fl);
         mViewholer.tv_from=(TextView) convertView.findViewById(R.id.tv_source_from);
         mViewholer.ivTopicPic=(ImageView) convertView.findViewById(R.id.myspace_pic_iv);
         mViewholer.ll_from=(LinearLayout) convertView.findViewById(R.id.myspace_pic_ll);
         mViewholer.iv_audio=(ImageView) convertView.findViewById(R.id.myspace_ivaudio_voice);
         mViewholer.tv_audio_length=(TextView) convertView.findViewById(R.id.myspace_tvaudio_time);
        
        return mViewholer;
    }
    
    /**
     * Receives the reply-button messages; it is set in the constructor.
     */
    private WhisperHandler mHandler;
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHoler mViewholer = null;
        // A new row is inflated against the parent but not attached, and its holder is stored in
        // the tag so later binds of the same view reuse it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myspace_item2,parent,false);
            mViewholer = createNewViewHoler(convertView);
            convertView.setTag(mViewholer);
        }
        else
        {
            mViewholer = (ViewHoler) convertView.getTag();
        }
        
        final HashMap<String, String> map = list.get(position);
        // Final copy so the click listeners below can reach this row's views.
        final ViewHoler holer = mViewholer;
 
        if(map != null ){
            // Stays -1 when the type key is missing, which falls to the default branch. A value
            // that is present but not numeric makes Integer.valueOf throw NumberFormatException.
            int type = -1;
            if(map.get(mSpaceTable.getType())!= null)
                type = Integer.valueOf(map.get(mSpaceTable.getType()));
            String content = map.get(mSpaceTable.getContent());
            String tPicPath = map.get(mSpaceTable.getPic_path());
            
            WhisperLog.i("vactor_log",position+">>> type>>>"+type+">>"  +tPicPath);

            String reply = map.get(mSpaceTable.getReply());
            
            // With "picorrep" equal to 1 the prefix is reply_my2. Any other number, or a missing
            // key, keeps reply_my, and a non-numeric value makes parseInt throw.
            String tmpstr = mContext.getResources().getString(R.string.reply_my);
            if(map.get("picorrep") != null){
                int index = Integer.parseInt(map.get("picorrep"));
                if(index ==1)
                    tmpstr = mContext.getResources().getString(R.string.reply_my2);
            }

            // The prefix is wrapped in a font tag. The reply text after it is escaped, so it is
            // shown as plain text.
            mViewholer.tvReplyContent.setText(Html.fromHtml("<font color=" +
                    mContext.getResources().getColor(R.color.my_color) +
                    " >" +
                    tmpstr + " " +
                    "</font>"
                    + TextUtils.htmlEncode(String.valueOf(reply))  ));
            String city = map.get(mSpaceTable.getCity());
            String provice = map.get(mSpaceTable.getPro());
            // Province and city are joined, for example "A" and "B" give "AB", but equal non-empty
            // values show once, so "A" and "A" give "A".
            String addr = provice + city;
            if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(provice) && city.equals(provice)){
                addr = city;
            }
            // An empty address falls back to the unknow_area text.
            if (!TextUtils.isEmpty(addr)) {
                mViewholer.tvTopicAddr.setText(addr);
            } else {
                mViewholer.tvTopicAddr.setText(mContext.getResources().getText(R.string.unknow_area));
            }
            
            // ll_from starts hidden on every bind, and only types 4 and 6 reveal it; the reply
            // button is made visible for every typed row.
            mViewholer.ll_from.setVisibility(View.INVISIBLE);
            mViewholer.ll_reply.setVisibility(View.VISIBLE);
            
        // Types 0 and 1 show text only, 3 shows a picture, and 4 and 6 show a picture with the
        // voice area. Any other value, including -1, keeps the defaults set above.
        switch(type){
        case 0:
        case 1:
            // Non-empty content goes into tv_from; empty content hides it, so a recycled row does
            // not show old text.
            if (!TextUtils.isEmpty(content)) {
                mViewholer.tv_from.setText(content   );
                mViewholer.tv_from.setVisibility(View.VISIBLE);
            } else {
                mViewholer.tv_from.setVisibility(View.GONE);
            }
            mViewholer.ivTopicPic.setVisibility(View.GONE);
            mViewholer.fl_from.setVisibility(View.GONE);
            break;
            
        case 3:
                mViewholer.tv_from.setVisibility(View.GONE);
                mViewholer.ivTopicPic.setVisibility(View.VISIBLE);
                mViewholer.fl_from.setVisibility(View.VISIBLE);
                // Paths containing "Siyu" are read as bytes and decoded here in RGB_565. Any other
                // path is handed to WhisperImageWorker with the arguments 130 and 90.
                if(!TextUtils.isEmpty(tPicPath)) {
                    if(tPicPath.contains("Siyu"))
                    {
                        byte[] b = FileTools.getBytesByFilePath(tPicPath);
                        if (b != null) {
                            Bitmap bmp = null;
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                options.inPurgeable = true;
                                options.inInputShareable = true;
                                bmp = BitmapFactory.decodeByteArray(b, 0, b.length,
                                        options);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            // An OutOfMemoryError during decoding leaves bmp null, so the image is
                            // cleared instead of the error escaping getView.
                            if (bmp != null) {
                                mViewholer.ivTopicPic.setImageBitmap(bmp);
                                mViewholer.ivTopicPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            } else {
                                mViewholer.ivTopicPic.setImageBitmap(null);
                            }
                        }
                    }else{
                        WhisperImageWorker.getImageWorker(mContext).loadImage(tPicPath, mViewholer.ivTopicPic,130,90,null);
                    }
                }
                else{
                    //if no pic, show content
                    mViewholer.tvReplyContent.setText(content);
                    // With no picture path, the content replaces the prefixed reply text set
                    // above.
                    mViewholer.tvReplyContent.setVisibility(View.VISIBLE);
                }
            break;
            
        case 4:
        case 6:
                //pic and voice
                mViewholer.tv_from.setVisibility(View.GONE);
                mViewholer.ivTopicPic.setVisibility(View.VISIBLE);
                mViewholer.fl_from.setVisibility(View.VISIBLE);
                mViewholer.ll_from.setVisibility(View.VISIBLE);
                // Same loading rule as type 3: local bytes for "Siyu" paths, and the image worker
                // for any other path.
                if(!TextUtils.isEmpty(tPicPath)){
                    if(tPicPath.contains("Siyu"))
                    {
                        byte[] b = FileTools.getBytesByFilePath(tPicPath);
                        if (b != null) {
                            Bitmap bmp = null;
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                options.inPurgeable = true;
                                options.inInputShareable = true;
                                bmp = BitmapFactory.decodeByteArray(b, 0, b.length,
                                        options);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            if (bmp != null) {
                                mViewholer.ivTopicPic.setImageBitmap(bmp);
                            }
                        }
                    }else{
                        WhisperImageWorker.getImageWorker(mContext).loadImage(tPicPath, mViewholer.ivTopicPic,130,90,null);
                    }
                }else{
                    WhisperLog.i("vactor_log", position+"no pic.......");
                    // With no picture, any bitmap left from a recycled row is cleared, and the
                    // voice placeholder drawable becomes the background.
                    mViewholer.ivTopicPic.setImageBitmap(null);
                    mViewholer.ivTopicPic.setBackgroundResource(R.drawable.img_siyu_voicepic);
                }

                break;
            default:
                break;
           }
        }
        
        // Replied state: the button is disabled, so touches on it do not trigger its click
        // listener.
        if (mapMark.get(position) != null) {
            mViewholer.tv_reply.setText("已回复");
            mViewholer.ll_reply.setEnabled(false);
            mViewholer.tv_reply.setTextColor(mContext.getResources().getColor(R.color.green));
            mViewholer.iv_reply.setBackgroundResource(R.drawable.img_chat_add_2);
            mViewholer.ll_reply.setBackgroundResource(R.drawable.btn_chat_add_ok);
        } else {
            // Open state: every property changed by the replied branch is restored, because this
            // view may be recycled from a replied row.
            mViewholer.tv_reply.setText("回复");
            mViewholer.tv_reply.setTextColor(Color.WHITE);
            mViewholer.iv_reply.setBackgroundResource(R.drawable.img_dynamic_reply);
            mViewholer.ll_reply.setBackgroundResource(R.drawable.add_friend_selector);
            mViewholer.ll_reply.setEnabled(true);
            
            // The padding is set after the background, because setting a background resource can
            // replace a view's padding. SiyuTools.dip2px receives 5 and 4 dp with the density read
            // in the constructor.
            int leftPix = SiyuTools.dip2px(5.0F, scale);
            int topPix = SiyuTools.dip2px(4.0F, scale);
            mViewholer.ll_reply.setPadding(leftPix,topPix,leftPix,topPix);
        }

        // Every bound row needs a numeric time value, or parseLong throws. TimesTools.getDiffTime
        // turns the value into the text shown.
        long time = Long.parseLong(map.get(mSpaceTable.getTime()));
        mViewholer.tvTopicTime.setText(TimesTools.getDiffTime(time));
        
        // Listeners are set again on each bind, so a recycled view reports the current row's map
        // and position, not those of an earlier row.
        mViewholer.fl_from.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(myAdapterListener != null)
                            myAdapterListener.onItemClick(map, holer.fl_from, position);
                    }
                });
        
        mViewholer.tv_from.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(myAdapterListener != null)
                            myAdapterListener.onItemClick(map, holer.tv_from, position);
                    }
                });
        
        // Handing the reply click to the handler passes the row map in obj and the list position
        // in arg1, with what set to 82. obtainMessage makes mHandler the message's target.
        mViewholer.ll_reply.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                
                Message msg = mHandler.obtainMessage();
                msg.obj = map;
                msg.what = 82;
                msg.arg1= position;//the listview position
                mHandler.sendMessage(msg);
            }
        });

        // Returns either the new or the recycled view, now bound to this position.
        return convertView;
    }

}
