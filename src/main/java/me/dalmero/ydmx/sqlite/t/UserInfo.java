/*
 * A plain holder for one row of the user table, filled through setters. SiyuTools reads auth, nick
 * and gender from it, and login carries head_path and head_time over from the old row when it
 * rewrites the row.
 */
package me.dalmero.ydmx.sqlite.t;

/**
 * A row of table "user" (see UserOperate.getUserInfo).
 */
public class UserInfo {

	private int uid;
	private String auth;
	private String nick;
	/**
	 * An int code, read by SiyuTools.getGender as 1 for male and 0 for female.
	 */
	private int gender;
	private int type;
	private String token;
	private String account;
	private String md5_passwd;
	private int feed_timestamp;
	private String head_path;
	/**
	 * Kept as text. login copies it from the old row together with head_path, so the head picture
	 * survives a fresh login.
	 */
	private String head_time;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setMd5_passwd(String md5_passwd) {
		this.md5_passwd = md5_passwd;
	}

	public void setFeed_timestamp(int feed_timestamp) {
		this.feed_timestamp = feed_timestamp;
	}

	public String getHead_path() {
		return head_path;
	}

	public void setHead_path(String head_path) {
		this.head_path = head_path;
	}

	public String getHead_time() {
		return head_time;
	}

	public void setHead_time(String head_time) {
		this.head_time = head_time;
	}
}
