/*
 * Serializable holder for one friend entry: the owner's id and nickname, the friend's id, nickname
 * and gender, the avatar path and time, and a group id. Fields are read and set through unchecked
 * getter and setter pairs, and the int fields read 0 until they are set.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuInfo;

/**
 * 好友信息表的实体类
 * 
 */
public class FriendInfo extends SiyuInfo {
	/**
	 * Kept at 1 so serialized instances stay compatible; changing it breaks reading objects
	 * written earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String head_time;
	private String head_path;// 头像路径
	private int owner_uid;// 所有者ID(当前用户的ID)
	private String owner_nick;// 所有者昵称(当前用户的昵称)
	private int friend_uid;// 好友ID
	private String friend_nick;// 好友昵称
	private int friend_gender;// 好友性别
	/**
	 * A plain int, so a group that was never set reads as 0.
	 */
	private int group_id;// 群组ID
	
	public String getHead_time() {
		return head_time;
	}

	public void setHead_time(String head_time) {
		this.head_time = head_time;
	}

	public String getHead_path() {
		return head_path;
	}

	public void setHead_path(String head_path) {
		this.head_path = head_path;
	}

	public int getOwner_uid() {
		return owner_uid;
	}

	public void setOwner_uid(int owner_uid) {
		this.owner_uid = owner_uid;
	}

	public String getOwner_nick() {
		return owner_nick;
	}

	public void setOwner_nick(String owner_nick) {
		this.owner_nick = owner_nick;
	}

	public int getFriend_uid() {
		return friend_uid;
	}

	public void setFriend_uid(int friend_uid) {
		this.friend_uid = friend_uid;
	}

	public String getFriend_nick() {
		return friend_nick;
	}

	public void setFriend_nick(String friend_nick) {
		this.friend_nick = friend_nick;
	}

	public int getFriend_gender() {
		return friend_gender;
	}

	public void setFriend_gender(int friend_gender) {
		this.friend_gender = friend_gender;
	}

	public int getGroup_id() {
		return group_id;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}

}
