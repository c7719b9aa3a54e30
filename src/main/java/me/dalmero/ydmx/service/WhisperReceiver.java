/*
 * Handles three kinds of broadcast: install or replace of this app, device boot, and push
 * messages. When this app's own package is installed or replaced, it resets the daily check time
 * to now and the prompt counter to 0 in the config store UpgradeVersionTask reads. On boot it
 * starts the service by action and package. For push broadcasts, an int "action" picks the
 * handling. 10001 turns the payload into a notification. 10002 and 10005 store the client id and,
 * when it changed, build UpgradeVersionTask in report-only mode to send it.
 */
package me.dalmero.ydmx.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.ui.MyChatListActivity;
import me.dalmero.ydmx.ui.MySpaceActivity;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.WhisperLog;

public class WhisperReceiver extends BroadcastReceiver
{
    /**
     * Compared against intent.getAction() in onReceive.
     */
    private final String GETXIN_PUSH_ACTION      = "com.igexin.sdk.action.YOUR_GETUI_APP_ID";
    private final String BOOT_ACTION             = "android.intent.action.BOOT_COMPLETED";
    private final String PACKAGE_ADDED_ACTION    = "android.intent.action.PACKAGE_ADDED";
    private final String PACKAGE_REPLACED_ACTION = "android.intent.action.PACKAGE_REPLACED";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (null != intent)
        {
            String action = intent.getAction();

            // 应用安装或更新广播
            if(action.equals(PACKAGE_REPLACED_ACTION) || action.equals(PACKAGE_ADDED_ACTION))
            {
            	// Package broadcasts carry "package:<name>" as data, so only this app's own event
            	// resets the counters.
            	if (("package:" + context.getPackageName()).equals(intent.getDataString())) { // this app itself

                    long currTime = System.currentTimeMillis();
                    ConfigOperate mConfigOperate = ConfigOperate.getInstance(context,
                            "whisper_db");
                    // 更新启动时间
                    mConfigOperate.updateValueByKey(UpgradeVersionTask.VERSION_CHECK_TIME,
                            String.valueOf(currTime));
                    // 重置显示更新次数
                    mConfigOperate.updateValueByKey(UpgradeVersionTask.VERSION_CHECK_VERSION_TIMES,
                            "0");
            	}
            	
            }
            else if (action.equals(BOOT_ACTION)) // 开机后启动服务
            {
                Intent long_socket = new Intent("me.dalmero.ydmx.service.WhisperService");
                // Setting the package makes the action-based service intent explicit, which newer
                // Android requires for startService.
                long_socket.setPackage(context.getPackageName());
                long_socket.putExtra("flag", 1);
                context.getApplicationContext().startService(long_socket); 
            }
            else if (action.equals(GETXIN_PUSH_ACTION))
            {
                // 收到Getxin push信息
                Bundle bundle = intent.getExtras();
                if (bundle != null)
                {
                    // getInt returns 0 when the key is absent, which falls to the default case.
                    int action_flag = bundle.getInt("action");
                     
                    // Exceptions from reading or logging alertmsg are swallowed so handling
                    // continues.
                    try
					{
                        String alertMsg = bundle.getString("alertmsg");
                        // 推送消息
                        WhisperLog.w("WhisperReceiver", alertMsg);
					}
					catch (Exception e)
					{
					}
                    // 按推送类型处理
                    switch (action_flag)
                    {
                        case 10001: // 透传消息
                        {
                            // Decoded with the platform default charset.
                            byte[] payload = bundle.getByteArray("payload");
                            if (payload != null)
                            {
                                String data = new String(payload);
                                pushMessage(context, data);
                            }
                        }
                        break;
                        case 10002: // Client ID
                        case 10005:
                        {
                            String cid = bundle.getString("clientid");
                            String mCid = SharedPreferencesTools.getInstance(context).getStringValueByKey("client");
                            // A non-empty id is always saved, but reported only when it differs.
                            // Stored "abc" and received "abc" breaks out of the switch; stored
                            // empty and received "abc" reports.
                            if(!TextUtils.isEmpty(cid))
                            {
                                SharedPreferencesTools.getInstance(context).saveStringKeyValue(cid, "client");
	                            // 接收Client ID时，判断是否更新。当Client ID
	                            // 不变化，或者Client ID为空，则不更新Client ID到服务器。
	                            if(!TextUtils.isEmpty(mCid) && mCid.equals(cid))
	                            {
	                                break;
	                            }
	                            
	                            //update client ID to server
	                            new UpgradeVersionTask(context, false);
                            }
                        }
                        break;          
                        default:
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Parses "key=value" pairs split by ';'. E.g. "type=1;msg=hi" gives type "1" and msg "hi". A
     * pair like "msg=a=b" splits into three parts and is skipped, and later keys override earlier
     * ones.
     */
    private void pushMessage(Context context, String data){
        
        String type = null;
        String msg = null;
        
        String[] push = data.split(";");
        
        for(int i = 0; i < push.length; i++){
            String[] temp = push[i].split("=");
            if(temp[0].equals("type") && temp.length == 2){
                type = temp[1];
            }
            if(temp[0].equals("msg") && temp.length == 2){
                msg = temp[1];
            }
        }
        
        if((!TextUtils.isEmpty(type)) && (!TextUtils.isEmpty(msg))){
	        NotificationManager nm = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
	        Notification n = new Notification(R.drawable.icon_push_notify, msg, System.currentTimeMillis());
	        
	        n.flags = Notification.FLAG_AUTO_CANCEL;
	        n.defaults = Notification.DEFAULT_ALL;
	        Intent i = null;
	        // Type 2 opens the space screen and 1 the chat list; a non-numeric type makes parseInt
	        // throw.
	        if(2 == Integer.parseInt(type)){
	            i = new Intent(context, MySpaceActivity.class);
	        }else if(1 == Integer.parseInt(type)){
	            i = new Intent(context, MyChatListActivity.class);
	        }
	        // 未知类型不显示通知
	        if(i == null){
	            return;
	        }
	        i.putExtra("push", true);
	        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
	        // A fixed request code with FLAG_UPDATE_CURRENT means notifications with the same
	        // target share one PendingIntent, updated with the latest extras.
	        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
	        // recoverBuilder rebuilds the notification so title, text and tap intent can be set.
	        n = Notification.Builder.recoverBuilder(context, n).setContentTitle(context.getString(R.string.app_name)).setContentText(msg).setContentIntent(contentIntent).build();
	        // Using the current millis as the id keeps each notification from replacing the
	        // previous one.
	        nm.notify((int) System.currentTimeMillis(), n);
        }
    }
}
