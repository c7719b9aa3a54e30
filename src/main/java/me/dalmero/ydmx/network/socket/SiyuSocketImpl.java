/*
 * Keeps one shared chat connection to a fixed server, sends a connect request carrying the user's
 * UID, and runs a background thread that splits the incoming byte stream into complete protocol
 * packets. Each packet is decoded by AsnProtocolTools and dispatched by its class: heartbeats are
 * answered, connect responses update the review flag or end the session, send results go to the
 * listener, and incoming chat data is written to the local database and then acknowledged. Screens
 * register Handlers under string keys and receive update messages (what 110, 201 or 202) from
 * here. The socket and the read-loop flag are static state shared by openConnect, read, sent and
 * colseSocket. An I/O failure in read or sent calls openConnect again, which closes the old
 * socket, retries until it connects and then starts a new read thread.
 */
package me.dalmero.ydmx.network.socket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.net.Socket;
import java.util.HashMap;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ChatHeartBeatPacket;
import me.dalmero.ydmx.network.protocol.RstChatPacket;
import me.dalmero.ydmx.network.protocol.TransChatDataPacket;
import me.dalmero.ydmx.network.protocol.easechat.ChatData;
import me.dalmero.ydmx.network.protocol.easechat.ChatFromInfoV2;
import me.dalmero.ydmx.network.protocol.easechat.ECNoticeInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatConnSvrV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqTransChatData;
import me.dalmero.ydmx.network.protocol.easechat.RspChatV2;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatConnSvrV2;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatHeartBeat;
import me.dalmero.ydmx.network.protocol.easechat.RspTransChatData;
import me.dalmero.ydmx.network.protocol.easechat.TopicStatus;
import me.dalmero.ydmx.network.protocol.easechat.TopicStatusList;
import me.dalmero.ydmx.service.RegisterPhoneThread;
import me.dalmero.ydmx.sqlite.SiyuInfo;
import me.dalmero.ydmx.sqlite.o.ChatListOperate;
import me.dalmero.ydmx.sqlite.o.ChatRecordOperate;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.o.SysNoticeOperate;
import me.dalmero.ydmx.sqlite.t.ChatInfo;
import me.dalmero.ydmx.sqlite.t.ChatRecordInfo;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperLog;

/**
 * Singleton behind ISiyuSocket, obtained through getInstance; the anonymous Handler below is the
 * only Handler subclass declared here.
 */
@SuppressLint("HandlerLeak")
public class SiyuSocketImpl implements ISiyuSocket {
	
	/**
	 * Keys under which screens register Handlers; noticeFlag sends each registered one the unread
	 * count of an incoming chat.
	 */
	public static final String MAIN_FLAG_KEY = "main_key";
	public static final String MY_FLAG_KEY = "my_key";
	public static final String MY_CHAT_LIST_KEY = "my_chat_list_key";
	public static final String MY_NOTICE_KEY = "my_notice_key";
	
	/**
	 * Keys used only by incoming items of type 4 (FAV keys, what 201) and type 7 (COLL keys, what
	 * 202).
	 */
	public static final String MAIN_COLL_FLAG = "main_coll";
	public static final String MAIN_FAV_FLAG = "main_fav";
	public static final String MY_COLL_FLAG = "my_coll";
	public static final String MY_FAV_FLAG = "my_fav";
	/**
	 * Created on the first getInstance call; the Context passed then is kept for the object's
	 * lifetime.
	 */
	private static SiyuSocketImpl instance = null;

	private SocksSocketFactory ssf;
	/**
	 * Static so that every path sees the same connection; a read thread compares its own captured
	 * copy against this field to tell whether it has been replaced.
	 */
	private static Socket mSocket = null;
	private Context mContext;
	/**
	 * Loop condition of the read thread; colseSocket clears it so a thread that fails after a
	 * deliberate close does not reconnect.
	 */
	private static boolean is_read = true;
	/**
	 * Outgoing size limit in bytes: sent writes only messages strictly shorter than this.
	 */
	private final int MSG_BIG_LENGHT = 512000;//500KB
	/**
	 * When set, incoming records are treated as read and handed to it; when null they are stored
	 * unread and counted in the chat list.
	 */
	private ISiyuMsgListener mISiyuMsgListener = null;
	/**
	 * Handlers keyed by the *_KEY and *_FLAG constants; a key holds at most one Handler.
	 */
	private HashMap<String, Handler> updateHanders = null;

	/**
	 * Created with the no-argument constructor, so it runs on the Looper of the thread that built
	 * the singleton; what 9 comes from handleMsgByBuffer before a forced logout.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 9) {
				Toast.makeText(mContext.getApplicationContext(), R.string.need_relogin,
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * The factory is created once for the fixed host and port that openConnect also uses.
	 */
	private SiyuSocketImpl(Context context){
		mContext = context;
		ssf = SocksSocketFactory.getInstance("chat.example", 18000);
		updateHanders = new HashMap<>();
	}
	
	/**
	 * Later calls return the existing instance and ignore their Context argument.
	 */
	public static SiyuSocketImpl getInstance(Context content){
		if(instance == null){
			instance = new SiyuSocketImpl(content);	
		}
		return instance;
	}

	public ISiyuMsgListener getMISiyuMsgListener() {
		return mISiyuMsgListener;
	}

	public void setMISiyuMsgListener(ISiyuMsgListener mISiyuMsgListener) {
		this.mISiyuMsgListener = mISiyuMsgListener;
	}

	/**
	 * Sends what 110 with arg1 = flagNum to each of the four chat and notice Handlers that is
	 * registered; absent keys are skipped. Example: an unread count of 3 reaches every present
	 * Handler as arg1 = 3.
	 */
	private void noticeFlag(int flagNum){
		if (updateHanders != null) {
			WhisperLog.d("jackey_log", "noticeFlag:" + updateHanders.size());
			Handler mHandler = updateHanders.get(MAIN_FLAG_KEY);
			if(mHandler != null){
				Message msg = mHandler.obtainMessage(110, flagNum, 0);
				mHandler.sendMessage(msg);
			}
			
			Handler mHandler2 = updateHanders.get(MY_FLAG_KEY);
			if(mHandler2 != null){
				Message msg = mHandler2.obtainMessage(110, flagNum, 0);
				mHandler2.sendMessage(msg);
			}

			Handler mHandler3 = updateHanders.get(MY_CHAT_LIST_KEY);
			if(mHandler3 != null){
				Message msg = mHandler3.obtainMessage(110, flagNum, 0);
				mHandler3.sendMessage(msg);
			}

			Handler mHandler4 = updateHanders.get(MY_NOTICE_KEY);
			if(mHandler4 != null){
				Message msg = mHandler4.obtainMessage(110, flagNum, 0);
				mHandler4.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Putting under an existing key replaces the earlier Handler.
	 */
	public void addUpdateFlag(String key, Handler mHandler){
		if(updateHanders == null){
			updateHanders = new HashMap<>();
		}
		updateHanders.put(key, mHandler);
	}
	
	/**
	 * Removing an absent key has no effect.
	 */
	public void deleteUpdateFlag(String key){
		if(updateHanders != null){
			if(updateHanders.containsKey(key)){
				updateHanders.remove(key);
			}
		}
	}
	
	/**
	 * Blocks the calling thread until a connection is made; it runs on the caller's thread, which
	 * is the read thread or the sending thread when either fails.
	 */
	@Override
	public void openConnect() {
    	WhisperLog.d("jackey_log", "start connect---");
    	// Closing first clears is_read, so a read thread still bound to the old socket ends
    	// without starting a second reconnect.
    	colseSocket();
    	int times = 1;
		while (!isSocketConnection()) {
			WhisperLog.d("jackey_log", "openConnect-times:"+times);
			try {
				// Connect timeout is 20000 ms; the returned socket replaces the shared field.
				mSocket = ssf.connectSocket(mSocket, "chat.example", 18000, 20000);
				// With a 30 s read timeout, a read that gets no bytes for 30 s throws inside the
				// read thread, and its catch block turns that into a reconnect.
				mSocket.setSoTimeout(30000);
				if(isSocketConnection()){
					WhisperLog.d("jackey_log", "openConnect-ok");
					ReqEaseChatConnSvrV2 req = new ReqEaseChatConnSvrV2();
					int UID_VALUE = SiyuTools.getUID(mContext);
					req.uid = BigInteger.valueOf(UID_VALUE);
					WhisperLog.d("jackey_log", "openConnect-ok :"+UID_VALUE);
					// The connect request is encoded with its message type constant; the server's
					// reply is decoded later by handleMsgByBuffer on the read thread.
					byte[] req_msg = AsnProtocolTools.getEasechatMsgByType(0x8000470f, req, mContext);
					sent(req_msg);
					// The read thread is started only after the request is written, and the loop
					// ends at once, so each successful connection gets one reader.
					read();
					break;
				}
			}  catch (IOException e) {
				e.printStackTrace();
				WhisperLog.d("jackey_log", "openConnect Exception restart");
				SocksAddress address = new SocksAddress("chat.example", 18000);
				ssf.setAddress(address);
				try {
					long l = 1000*60*times;
					Thread.sleep(l);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if(times >= 11){
					times = 1;
				}else{
					times++;
				}
			}
		}
	}


	@Override
	public void read() {
		Thread readThread = new Thread(){

			@Override
			public void run() {
				WhisperLog.d("jackey_log", "start read thread");
				// Captured so that the catch block reconnects only if this thread's socket is
				// still the current one; if openConnect already replaced it, this thread just
				// ends.
				final Socket readSocket = mSocket;
				int count = -1;
				byte[] buffer = null;
                byte[] add_s;
                add_s = new byte[1024];
				try {
					InputStream mInputStream = mSocket.getInputStream();
					// Set again here because openConnect cleared it through colseSocket before
					// this thread started.
					is_read = true;
					while(is_read){
						if(!isSocketConnection()){
							WhisperLog.d("jackey_log", "====================socket error");
							throw new IOException();
						}
						WhisperLog.d("jackey_log", "==============1--- "+count);
						// Blocks until data arrives, the 30 s timeout passes (throws) or the
						// stream ends (-1).
						count = mInputStream.read(add_s);
						WhisperLog.d("jackey_log", "==============2--- "+count);
						if(count == -1){
							WhisperLog.d("jackey_log", "====================read -1");
							throw new IOException();
						}
						// Appends the new bytes after the bytes left over from the last read.
						// Example: 700 bytes left over plus a 300-byte read gives a 1000-byte
						// buffer with the new bytes at 700..999.
						if(buffer != null){
							if(count > 0){
								WhisperLog.d("jackey_log", "==============上次没处理完--- " + buffer.length);

                                buffer = (byte[]) arrayGrow(buffer, count);
								System.arraycopy(add_s, 0, buffer, buffer.length-count, count);
								// Zeroing count stops the next block from copying the same bytes a
								// second time.
								count = 0;
							}
						}
						// No leftover bytes: the buffer becomes an exact copy of the bytes just
						// read.
						if(buffer == null){
							if(count > 0){
								WhisperLog.d("jackey_log", "==============完整一次--- "+count);
								buffer = new byte[count];
								System.arraycopy(add_s, 0, buffer, 0, count);
								count = 0;
							}
						}

						if(buffer != null){
							if(buffer.length > 0){
								// A positive result is used as the length of the first packet,
								// zero leaves the bytes in buffer for the next read to complete,
								// and a negative result is an error.
								int pkg_len = AsnProtocolTools.is_pkg_complete(buffer);
								WhisperLog.d("jackey_log","==========buffer_len:"+buffer.length+" pkg_len:"+pkg_len);
								while (pkg_len>0) {
									// The buffer holds exactly one packet: it is handled and
									// cleared.
									if(pkg_len == buffer.length){
										WhisperLog.d("jackey_log","===============ok===============");
										handleMsgByBuffer(buffer);
										buffer = null;
										break;
									}else if(pkg_len < buffer.length){
										WhisperLog.d("jackey_log","===============ok  2============");
										byte[] b = new byte[pkg_len];
										System.arraycopy(buffer, 0, b, 0, pkg_len);
										handleMsgByBuffer(b);
										b = null;

										byte[] b_next = new byte[buffer.length-pkg_len];
										System.arraycopy(buffer, pkg_len, b_next, 0, buffer.length-pkg_len);
										buffer = b_next;

										pkg_len = AsnProtocolTools.is_pkg_complete(buffer);
									}
								}
								// Thrown as an exception so that the catch block below drops the
								// data and reconnects.
								if(pkg_len < 0){
									WhisperLog.d("jackey_log", "======================pkg error");
									throw new InterruptedIOException();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					WhisperLog.d("jackey_log","read Exception restart");
					buffer = null;
                    add_s = null;
					if(is_read && readSocket == mSocket){
						openConnect();
					}
				}
			}
		};
		readThread.start();
	}

	@Override
	public void sent(byte[] msg) {
		WhisperLog.d("jackey_log","==============sent=============:"+msg.length);
		// The limit is exclusive: a message of exactly 512000 bytes goes to the toast branch and
		// is not sent.
		if(msg.length < MSG_BIG_LENGHT){
			try {
				if(isSocketConnection()){
					OutputStream mOutputStream = mSocket.getOutputStream();
					mOutputStream.write(msg);
		    		mOutputStream.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
				WhisperLog.d("jackey_log","sent Exception restart");
				openConnect();
			}
		}else{
			Toast.makeText(mContext.getApplicationContext(), "图片太大!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public synchronized boolean isSocketConnection() {
		boolean is = false;
		if (mSocket == null) {
			WhisperLog.d("jackey_log","socket null---");
		} else {
			if (mSocket.isClosed()) {
				WhisperLog.d("jackey_log","socket closed---");
			}else{
				if (mSocket.isInputShutdown() || mSocket.isOutputShutdown()) {
					WhisperLog.d("jackey_log","socket isInputShutdown isOutputShutdown---");
				} else {
					WhisperLog.d("jackey_log","socket ："+mSocket.isConnected());
					is = mSocket.isConnected();
				}
			}
		}
		return is;
	}

	@Override
	public synchronized void colseSocket() {
		is_read = false;
		if (mSocket != null) {
			try {
				mSocket.shutdownInput();
				mSocket.shutdownOutput();
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mSocket = null;
		}
	}
	
	/**
	 * Returns a new array with the same component type, length + addLength, and the old contents
	 * at the front; the tail is zero-filled for the caller to overwrite. Returns null if obj is
	 * not an array. Example: a 700-byte array grown by 300 gives 1000 bytes.
	 */
	private Object arrayGrow(Object obj, int addLength) {
		Class<?> cl = obj.getClass();
		if (!cl.isArray())
			return null;
		Class<?> componentType = cl.getComponentType();
		int length = Array.getLength(obj);
		int newLength = length + addLength;
		Object newArray = Array.newInstance(componentType, newLength);
		System.arraycopy(obj, 0, newArray, 0, length);
		return newArray;
	} 
	
	
	/**
	 * Answers a server heartbeat by reusing the received packet: it attaches a response with
	 * retcode 0 and an empty message, removes the request part and sends it back under its type
	 * constant.
	 */
	private void handleChatHeartBeatPacket(ChatHeartBeatPacket mChatPacket){
		RspEaseChatHeartBeat rspHeartBeat = new RspEaseChatHeartBeat();
		rspHeartBeat.retcode = BigInteger.ZERO;
		rspHeartBeat.retmsg = "".getBytes();
		mChatPacket.setRsp_heart_beat(rspHeartBeat);
    	mChatPacket.setReq_heart_beat(null);
    	byte[] byteHeartBeat = AsnProtocolTools.getEasechatMsgByType(0x80004654, mChatPacket, mContext);
    	sent(byteHeartBeat);
	}
	
	/**
	 * Inserts one incoming record into the given conversation table, marked as coming from the
	 * other side. It is stored READ when a listener is set and UNREAD otherwise. Returns the
	 * listener's result, or NO_CURR_FRIEND when there is no listener, and the caller uses that to
	 * decide whether to count the record as unread.
	 */
	private ISiyuMsgListener.HandleMsgType saveRecordInfo(String table_name, int type, String content, int f_uid, String f_nike, int audio_lenght){
		ChatRecordInfo info = new ChatRecordInfo();
		info.setFrom_to(ChatRecordInfo.FromType.FROM_TO_2.getType());
		info.setType(type);
		info.setContent(content);
		info.setRevint(audio_lenght);
		info.setTime(System.currentTimeMillis());
		ChatRecordOperate mChatRecordOperate = ChatRecordOperate.getInstance(mContext, SiyuTools.getDB(mContext), table_name);
		info.setState((mISiyuMsgListener != null ? ChatRecordInfo.StateType.READ : ChatRecordInfo.StateType.UNREAD).getType());
		mChatRecordOperate.insertChatRecordInfo(info);
		
		ISiyuMsgListener.HandleMsgType mHandleMsgType = null;
		if(mISiyuMsgListener != null){
			info.setState(ChatRecordInfo.StateType.READ.getType());
			mHandleMsgType = mISiyuMsgListener.handleMsg(f_uid, f_nike, info);
		}else{
			info.setState(ChatRecordInfo.StateType.UNREAD.getType());
			mHandleMsgType = ISiyuMsgListener.HandleMsgType.NO_CURR_FRIEND;
		}
		return mHandleMsgType;
	}

	/**
	 * Turns a send result into a status for the listener, along with the packet's sequence id:
	 * retcode 0 gives 0, -18025 is passed on unchanged, and any other code gives 2.
	 */
	private void handleTransChatDataPacket2(RstChatPacket mTransChatDataPacket){
		RspChatV2 rsp = (RspChatV2) mTransChatDataPacket.getReq_trans_data();
		int post = mTransChatDataPacket.getSeq_id();
		int currIndex;
        if(rsp.retcode.intValue() == 0){
            currIndex = 0;
        }else if(rsp.retcode.intValue() == -18025){
            currIndex = rsp.retcode.intValue();
        }else{
            currIndex = 2;
        }
		if(mISiyuMsgListener != null){
			mISiyuMsgListener.handleMsg(post,currIndex);
		}
	}
	/**
	 * Handles one incoming chat message: it may add the sender as a friend, stores or applies the
	 * first data item according to its type, updates the chat list and unread counts, and finally
	 * sends an acknowledgement back.
	 */
	private void handleTransChatDataPacket(TransChatDataPacket mTransChatDataPacket){
		ReqTransChatData mReqTransChatData = mTransChatDataPacket.getReq_trans_data();
		ChatData mChatData = mReqTransChatData.chatdata;
		
		int from_uid = mChatData.from.intValue();
		// Nickname bytes are decoded with the platform default charset and trimmed; these strings
		// also form the conversation table name, so a change in decoding changes which table is
		// used.
		String from_nike = new String(mChatData.fromnick).trim();
		int to_uid = mChatData.to.intValue();
		String to_nike = new String(mChatData.tonick).trim();
		// Only senders with a uid above 50000 are added to the friend list, with FEMALE gender and
		// group 0, and only if the uid and nickname pair is not already there.
		if (from_uid > 50000) {
			FriendListOperate mFriendListOperate = FriendListOperate.getInstance(mContext, SiyuTools.getDB(mContext));
			boolean is_exist = mFriendListOperate.isFriendExist(from_uid, from_nike);
			if(!is_exist){
				FriendInfo fInfo = new FriendInfo();
				fInfo.setOwner_uid(to_uid);
				fInfo.setOwner_nick(to_nike);
				fInfo.setFriend_uid(from_uid);
				fInfo.setFriend_nick(from_nike);
				fInfo.setFriend_gender(SiyuInfo.Gender.FEMALE.getValue());
				fInfo.setGroup_id(0);
				mFriendListOperate.insertFriendInfo(fInfo);
			}
		}
		
		// Only the first item of the list is processed; any further items are ignored.
		EaseChatDataInfoList mEaseChatDataInfoList = mChatData.chatdatalist;
		if(mEaseChatDataInfoList != null){
			if(mEaseChatDataInfoList.size() > 0){
				String recently_msg = "";
				int type;
				EaseChatDataInfo mEaseChatDataInfo = (EaseChatDataInfo) mEaseChatDataInfoList.get(0);
                type = mEaseChatDataInfo.type.intValue();
                String content = "";
                int revint = -1;
                int sex = 0;
                String path;
                File directory;
                // Types 1, 2 and 5 write the data to a per-sender file named by the current
                // millisecond and store the returned path. Types 0, 3 and 6 store the data as
                // text. Type 4, type 7 and type 8 update other tables.
                switch (type) {
                case 0:
                    // 文字
                    content = new String(mEaseChatDataInfo.data);
                    recently_msg = content;
                    break;
                case 1:
                    // 图片
                    path = "Picture" + File.separator + from_uid;
                    directory = FileTools.getStoregeDirectory(path, mContext);
                    if (!directory.exists()) {
                        // 目录不存在时，创建
                        directory.mkdirs();
                    }
                    path = directory.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                    content = FileTools.saveByteToFile(mEaseChatDataInfo.data, path);
                    recently_msg = "[图片]";
                    break;
                case 2:
                    // 音频
                    path = "Audio" + File.separator + from_uid;
                    directory = FileTools.getStoregeDirectory(path, mContext);
                    if (!directory.exists()) {
                        // 目录不存在时，创建
                        directory.mkdirs();
                    }
                    path = directory.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".amr";
                    content = FileTools.saveByteToFile(mEaseChatDataInfo.data, path);
                    recently_msg = "[语音]";
                    revint = mEaseChatDataInfo.revint.intValue();
                    break;
                case 3:
                    content = new String(mEaseChatDataInfo.data);
                    recently_msg = "[图片]";
                    break;
                case 4:
                    // If decoding fails, the error is only printed and the loop then runs over the
                    // list as it stands.
                    TopicStatusList tslist = new TopicStatusList();
                    BERDecoder dec = new BERDecoder(mEaseChatDataInfo.data);
                    try {
                        tslist.decode(dec);
                    } catch (ASN1Exception e) {
                        e.printStackTrace();
                    }
                    ConfigOperate mConfigOperate1 = ConfigOperate.getInstance(mContext, SiyuTools.getDB(mContext));
                    // The stored value is extended with "#<topicuid>_<topicid>" for each status
                    // whose topic is found in the favourites. Example: "#60001_12" plus a match
                    // for topic 5 of uid 60002 becomes "#60001_12#60002_5".
                    String topuid = mConfigOperate1.getValueByKey(new ConfigTable().getSIYU_PUSH_REPLY());
                    boolean isEmp = true;
                    if (!TextUtils.isEmpty(topuid)) {
                        isEmp = false;
                    }
                    boolean isChange = false;
                    for (int i = 0; i < tslist.size(); i++) {
                        TopicStatus ts = (TopicStatus) tslist.get(i);
                        FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(mContext, "whisper_db");
                        int fid = mFavorMyOperate.getFavorIdByTid(ts.topicid.intValue() ,ts.topicuid.intValue());
                        if(fid != -1){
                            topuid = topuid+"#"+ts.topicuid+"_"+ts.topicid;
                            isChange =true;
                        }
                    }
                    // A row is inserted when the stored value was empty and updated otherwise;
                    // then both favourite Handlers get what 201 with arg1 1.
                    if(isChange) {
                        ConfigOperate mConfigOperate = ConfigOperate.getInstance(mContext, SiyuTools.getDB(mContext));
                        if (isEmp) {
                            mConfigOperate.insert(new ConfigTable().getSIYU_PUSH_REPLY(), topuid);
                        } else {
                            mConfigOperate.updateValueByKey(new ConfigTable().getSIYU_PUSH_REPLY(), topuid);
                        }
                        Handler mHandler = updateHanders.get(SiyuSocketImpl.MAIN_FAV_FLAG);
                        if(mHandler != null){
                            Message msg = mHandler.obtainMessage(201, 1, 0);
                            mHandler.sendMessage(msg);
                        }
                        Handler mHandler2 = updateHanders.get(SiyuSocketImpl.MY_FAV_FLAG);
                        if(mHandler2 != null){
                            Message msg = mHandler2.obtainMessage(201, 1, 0);
                            mHandler2.sendMessage(msg);
                        }
                    }
                    break;
                case 5:
                    path = "Audio" + File.separator + from_uid;
                    directory = FileTools.getStoregeDirectory(path, mContext);
                    if (!directory.exists()) {
                        // 目录不存在时，创建
                        directory.mkdirs();
                    }
                    path = directory.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".sy";
                    content = FileTools.saveByteToFile(mEaseChatDataInfo.data, path);
                    // The sender's sex read from this payload is used only when a new chat list
                    // entry is created below.
                    ChatFromInfoV2 mChatFromInfoV2 = AsnProtocolTools.analysisChatFromInfoV2(mEaseChatDataInfo.data);
                    sex = mChatFromInfoV2.fromsex.intValue();
                    recently_msg = "我是气球主人，我在这里遇见你";
                    break;
                case 6:
                    // 音频
                    content = new String(mEaseChatDataInfo.data);
                    recently_msg = "[语音]";
                    revint = mEaseChatDataInfo.revint.intValue();
                    break;
                case 7:
                    // When "ispush" is false, revint is added to the stored count. Example: stored
                    // "4" plus revint 3 stores "7". When the flag is true, it is only reset to
                    // false and nothing is counted. A stored value that is not a number makes
                    // parseInt throw, and that ends in the read thread's catch.
                    SharedPreferencesTools tools = SharedPreferencesTools.getInstance(mContext);
                    if (!tools.getBooleanKeyValue("ispush")) {
                        ConfigOperate operate = ConfigOperate.getInstance(mContext, SiyuTools.getDB(mContext));
                        ConfigTable coTable = new ConfigTable();
                        String str = operate.getValueByKey(coTable.getSIYU_DYNAMIC());
                        if (!TextUtils.isEmpty(str)) {
                            int reply_num = mEaseChatDataInfo.revint.intValue() + Integer.parseInt(str);
                            operate.updateValueByKey(coTable.getSIYU_DYNAMIC(), String.valueOf(reply_num));
                        } else {
                            operate.insert(coTable.getSIYU_DYNAMIC(), mEaseChatDataInfo.revint.toString());
                        }
                        Handler mHandler1 = updateHanders.get(SiyuSocketImpl.MAIN_COLL_FLAG);
                        if(mHandler1 != null){
                            Message msg = mHandler1.obtainMessage(202, 1, 0);
                            mHandler1.sendMessage(msg);
                        }
                        Handler mHandler3 = updateHanders.get(SiyuSocketImpl.MY_COLL_FLAG);
                        if(mHandler3 != null){
                            Message msg = mHandler3.obtainMessage(202, 1, 0);
                            mHandler3.sendMessage(msg);
                        }
                    } else {
                        tools.saveBooleanKeyValue(false, "ispush");
                    }
                    break;
                case 8:
                    ECNoticeInfo noticeInfo = new ECNoticeInfo();
                    BERDecoder decoder = new BERDecoder(mEaseChatDataInfo.data);
                    try {
                        noticeInfo.decode(decoder);
                    } catch (ASN1Exception e) {
                        e.printStackTrace();
                    }
                    // This uid, secondowner when above 50000 and otherwise the topic owner, is
                    // used only for the saved audio path.
                    int uid;
                    if (noticeInfo.topicinfo.secondowner.intValue() > 50000) {
                        uid = noticeInfo.topicinfo.secondowner.intValue();
                    } else {
                        uid = noticeInfo.topicinfo.uid.intValue();
                    }
                    int topicUid = noticeInfo.topicinfo.uid.intValue();
                    int tid = noticeInfo.topicinfo.topicid.intValue();
                    int types = 0;
                    String topic_content = "";
                    String topic_pic_src = "";
                    String audio_path = "";
                    String audio_time = "";

                    String city = new String(noticeInfo.topicinfo.city);
                    String province = new String(noticeInfo.topicinfo.province);
                    // createtime is multiplied by 1000 before it is stored as a string, so a value
                    // of 1000 is stored as "1000000".
                    String create_time = String.valueOf(noticeInfo.createtime.longValue() * 1000L);
                    String tpicver = new String(noticeInfo.topicinfo.picver);
                    // For each content item a later item of the same kind overwrites the earlier
                    // one; types is remapped (0→1, 1 and 3→3, 2→4, 6→6), and any other type keeps
                    // its raw value.
                    for (int j = 0; j < noticeInfo.topicinfo.topiccontentlist.size(); j++) {
                        EaseChatDataInfo eInfo2 = (EaseChatDataInfo) noticeInfo.topicinfo.topiccontentlist.get(j);
                        types = eInfo2.type.intValue();
                        switch (eInfo2.type.intValue()) {
                            case 0:
                                types = 1;
                                topic_content = new String(eInfo2.data);
                                break;
                            case 1:
                            case 3:
                                types = 3;
                                topic_pic_src = new String(eInfo2.data);
                                break;
                            case 2:
                                types = 4;
                                String[] path1 = SiyuTools.saveAmr(eInfo2.data, tid, uid, mContext);
                                audio_path = path1[0];
                                audio_time = path1[1];
                                break;
                            case 6:
                                types = 6;
                                audio_path = new String(eInfo2.data);
                                audio_time = eInfo2.revint.intValue() + "";
                                break;
                            default:
                                break;
                        }
                    }
                    SysNoticeOperate noticeOperate = SysNoticeOperate.getInstance(mContext,
                            SiyuTools.getDB(mContext));
                    // The values are positional, so adding or reordering entries must follow the
                    // order that SysNoticeOperate.insert reads.
                    Object[] objs = new Object[] { System.currentTimeMillis(), 1, noticeInfo.fromuid.intValue(),
                            new String(noticeInfo.fromnick), new String(noticeInfo.province), new String(noticeInfo.city), 1,
                            new String(noticeInfo.greet), tid, topicUid, topic_content, topic_pic_src, types, city, province,
                            create_time, tpicver, audio_path, audio_time, noticeInfo.createtime.intValue(),
                            noticeInfo.fromsex.intValue() + "" };
                    noticeOperate.insert(objs);
                    break;
                default:
                    break;
                }
                // Types 4 and 7 only update counters or status and create no chat record; every
                // other type, including 8 and unknown types, is saved as a record.
                if (type != 7 && type != 4){
                    // Conversation table name: receiver uid, sender uid, then the MD5 of both
                    // nicknames. Example: to 60001 from 60002 gives "60001_60002_" followed by the
                    // MD5 of to_nike + from_nike.
                    String curr_table_name = to_uid + "_" + from_uid + "_" + SiyuTools.getMD5Str(to_nike + from_nike);
                    WhisperLog.w("jackey_log", "to="+to_nike+";from="+from_nike+";");
                    ISiyuMsgListener.HandleMsgType mHandleMsgType = saveRecordInfo(curr_table_name, type, content, from_uid, from_nike, revint);
                    ChatListOperate mChatListOperate = ChatListOperate.getInstance(mContext, SiyuTools.getDB(mContext));
                    boolean isExist = mChatListOperate.isChatExist(from_uid, from_nike);
                    if(!isExist){
                        ChatInfo cInfo = new ChatInfo();
                        cInfo.setFriend_gender(sex);
                        cInfo.setFriend_nick(from_nike);
                        cInfo.setFriend_uid(from_uid);
                        cInfo.setOwner_uid(to_uid);
                        cInfo.setOwner_nick(to_nike);
                        cInfo.setRecently_msg(recently_msg);
                        // A new entry starts with 1 unread message and notifies the screens only
                        // when no listener took the message.
                        if(mHandleMsgType != null && mHandleMsgType == ISiyuMsgListener.HandleMsgType.NO_CURR_FRIEND){
                            cInfo.setNo_read_msg_num(1);
                            mChatListOperate.insertChatInfo(cInfo);
                            noticeFlag(1);
                        }else{
                            mChatListOperate.insertChatInfo(cInfo);
                            cInfo.setNo_read_msg_num(0);
                        }
                    }else{
                        // An existing entry gets its stored unread count plus one, and that total
                        // is sent out. Example: stored 2 becomes 3, and noticeFlag(3) is called.
                        // Otherwise the count is reset to 0.
                        if(mHandleMsgType != null && mHandleMsgType == ISiyuMsgListener.HandleMsgType.NO_CURR_FRIEND){
                            int msg_no_read_num = mChatListOperate.getChatNoReadRecordNumByUidNike(from_uid, from_nike) + 1;
                            mChatListOperate.updateRerecentlyMsg(recently_msg, msg_no_read_num, from_uid, from_nike);
                            noticeFlag(msg_no_read_num);
                        }else{
                            mChatListOperate.updateRerecentlyMsg(recently_msg, 0, from_uid, from_nike);
                        }
                    }
                }
			}
		}
		// The acknowledgement reuses the received packet with retcode 0 and is sent even when the
		// data list was null or empty.
		RspTransChatData mRspTransChatData = new RspTransChatData();
		mRspTransChatData.retcode = BigInteger.ZERO;
		mRspTransChatData.retmsg = "".getBytes();
		mTransChatDataPacket.setRsp_trans_data(mRspTransChatData);
	    byte[] byteChatData = AsnProtocolTools.getEasechatMsgByType(0x80004660, mTransChatDataPacket, mContext);
	    sent(byteChatData);
	}

    /**
     * Decodes one complete packet and dispatches on its runtime class; a null result only logs,
     * because no instanceof branch matches it.
     */
    private void handleMsgByBuffer(byte[] buffer){
        Object obj = AsnProtocolTools.analysisEasechatMsg(buffer);
        if(obj == null){
			WhisperLog.d("jackey_log", "========not object================");
        }
        if(obj instanceof ChatHeartBeatPacket){
			WhisperLog.d("jackey_log", "==============心跳=============");
			handleChatHeartBeatPacket((ChatHeartBeatPacket)obj);
		}else if(obj instanceof RspEaseChatConnSvrV2){
			RspEaseChatConnSvrV2 mRspEaseChatConnSvr = (RspEaseChatConnSvrV2)obj;
			int retcode = mRspEaseChatConnSvr.retcode.intValue();
			WhisperLog.d("jackey_log", "========connect========= : "+retcode);
			if(retcode == 0){
				//连接成功
				WhisperLog.d("jackey_log", "========connect success =========");
				// Bit value 8 of userstatus sets review_authority. Example: 12 (binary 1100) & 8 =
				// 8 gives true, and 5 & 8 = 0 gives false.
				int index = mRspEaseChatConnSvr.userstatus.intValue();
				boolean isR = false;
				if ((index & 8) == 8) {
					isR = true;
				}
                SharedPreferencesTools.getInstance(mContext).saveBooleanKeyValue(isR, "review_authority");
			}else if(retcode == -18014 || retcode == -18016){
				if(SiyuTools.IsLogin(mContext)){
					mHandler.sendEmptyMessage(9);
					SiyuTools.logout(mContext);
				}else{
					new RegisterPhoneThread(mContext.getApplicationContext()).start();
				}
			}
		}else if(obj instanceof RstChatPacket){
				WhisperLog.d("jackey_log", "========RspChatV2       =========");
				handleTransChatDataPacket2((RstChatPacket)obj);
		}else if(obj instanceof TransChatDataPacket){
			WhisperLog.d("jackey_log", "========TransChatDataPacket======");
			handleTransChatDataPacket((TransChatDataPacket)obj);
		}
    }
}
