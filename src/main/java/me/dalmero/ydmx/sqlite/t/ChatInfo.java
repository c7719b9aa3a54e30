/*
 * Serializable data holder for one row of the chat list: the owner of the list, the friend the
 * conversation is with, the friend's avatar details, the latest message text and the unread count.
 * Each field has a plain getter and setter pair with no checks, so any value, including null
 * strings or negative counts, is stored exactly as given.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuInfo;

/**
 * 聊天列表信息
 * <ul>
 * <li>好友信息</li>
 * <li>最近消息</li>
 * <li>未读消息数</li>
 * </ul>
 * 
 */
public class ChatInfo extends SiyuInfo {

	/**
	 * Fixed at 1 so serialized instances stay readable; changing it makes objects serialized
	 * earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 所有者ID(当前用户的ID)
	 */
	private int owner_uid;

	/**
	 * 所有者昵称(当前用户的昵称)
	 */
	private String owner_nick;

	/**
	 * 好友ID
	 */
	private int friend_uid;

	/**
	 * 好友昵称
	 */
	private String friend_nick;

	/**
	 * 好友性别
	 */
	private int friend_gender;

    /**
     * Avatar time and path are kept as strings, and neither has a column in the schema built by
     * ChatListTable.
     */
    private String head_time;
    private String head_path;

    /**
	 * 最近消息
	 */
	private String recently_msg;

	/**
	 * 消息未读取数
	 */
	private int no_read_msg_num;

	public int getFriend_gender() {
		return friend_gender;
	}

	public String getFriend_nick() {
		return friend_nick;
	}

	public int getFriend_uid() {
		return friend_uid;
	}
    public String getHead_path() {
        return head_path;
    }
    public String getHead_time() {
        return head_time;
    }
	/**
	 * The matching column in ChatListTable is named msg_no_read_num, so code that maps rows to
	 * this class cannot rely on identical names.
	 */
	public int getNo_read_msg_num() {
		return no_read_msg_num;
	}

	public String getOwner_nick() {
		return owner_nick;
	}

	public int getOwner_uid() {
		return owner_uid;
	}

	public String getRecently_msg() {
		return recently_msg;
	}

	public void setFriend_gender(int friend_gender) {
		this.friend_gender = friend_gender;
	}

	public void setFriend_nick(String friend_nick) {
		this.friend_nick = friend_nick;
	}

	public void setFriend_uid(int friend_uid) {
		this.friend_uid = friend_uid;
	}

    public void setHead_path(String head_path) {
        this.head_path = head_path;
    }

    public void setHead_time(String head_time) {
        this.head_time = head_time;
    }

    public void setNo_read_msg_num(int no_read_msg_num) {
		this.no_read_msg_num = no_read_msg_num;
	}

	public void setOwner_nick(String owner_nick) {
		this.owner_nick = owner_nick;
	}

	public void setOwner_uid(int owner_uid) {
		this.owner_uid = owner_uid;
	}

	public void setRecently_msg(String recently_msg) {
		this.recently_msg = recently_msg;
	}
}
