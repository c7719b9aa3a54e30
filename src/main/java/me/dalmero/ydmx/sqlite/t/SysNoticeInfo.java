/*
 * Holds one system notice in memory as plain fields, with a getter and setter for each, extending
 * SiyuInfo. Nothing is checked or converted: setters store whatever they are given, null included,
 * and getters return it unchanged. The int fields (ids, state, topic type and audio length) start
 * at 0. The String fields start null, except the six that have preset text.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuInfo;

public class SysNoticeInfo extends SiyuInfo {
	private int friend_id;
	private String friend_nick;
	private String from_province;
	private String addr;
	/**
	 * state is stored with no range check, so any int, negative included, is kept as given.
	 */
	private int state;
	private String great;
	private String time_stamp;
	private int topic_id;
	private int topic_uid;
	/**
	 * The field is spelled topic_conent, and its accessors getTopic_conent and setTopic_conent
	 * follow that spelling.
	 */
	private String topic_conent;
	private String topic_pic_src;
	private int topic_type;
	/**
	 * city, provice, create_time, tpicver, topic_audio and topic_sex start as fixed text rather
	 * than null, so each getter returns that text until its setter runs.
	 */
	private String city = "city";
	/**
	 * The field is spelled provice, but its starting text is province; getProvice and setProvice
	 * follow the field spelling.
	 */
	private String provice = "province";
	private String create_time = "create_time";
	private String tpicver = "tpicver";
	private String topic_audio = "topic_audio";
	private String topic_sex = "topic_sex";
	private int audio_length;

	public String getTopic_sex() {
		return topic_sex;
	}

	public void setTopic_sex(String topic_sex) {
		this.topic_sex = topic_sex;
	}

	public String getAddr() {
		return addr;
	}

	public int getAudio_length() {
		return audio_length;
	}

	public String getCity() {
		return city;
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getFriend_id() {
		return friend_id;
	}

	public String getFriend_nick() {
		return friend_nick;
	}

	public String getFrom_province() {
		return from_province;
	}

	public String getGreat() {
		return great;
	}

	public String getProvice() {
		return provice;
	}

	public int getState() {
		return state;
	}

	public String getTime_stamp() {
		return time_stamp;
	}

	public String getTopic_audio() {
		return topic_audio;
	}

	public String getTopic_conent() {
		return topic_conent;
	}

	public int getTopic_id() {
		return topic_id;
	}

	public String getTopic_pic_src() {
		return topic_pic_src;
	}

	public int getTopic_type() {
		return topic_type;
	}

	public int getTopic_uid() {
		return topic_uid;
	}

	public String getTpicver() {
		return tpicver;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAudio_length(int audio_length) {
		this.audio_length = audio_length;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFriend_id(int friend_id) {
		this.friend_id = friend_id;
	}

	public void setFriend_nick(String friend_nick) {
		this.friend_nick = friend_nick;
	}

	public void setFrom_province(String from_province) {
		this.from_province = from_province;
	}

	public void setGreat(String great) {
		this.great = great;
	}

	public void setProvice(String provice) {
		this.provice = provice;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTime_stamp(String time_stamp) {
		this.time_stamp = time_stamp;
	}

	public void setTopic_audio(String topic_audio) {
		this.topic_audio = topic_audio;
	}

	public void setTopic_conent(String topic_conent) {
		this.topic_conent = topic_conent;
	}

	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}

	public void setTopic_pic_src(String topic_pic_src) {
		this.topic_pic_src = topic_pic_src;
	}

	public void setTopic_type(int topic_type) {
		this.topic_type = topic_type;
	}

	public void setTopic_uid(int topic_uid) {
		this.topic_uid = topic_uid;
	}

	public void setTpicver(String tpicver) {
		this.tpicver = tpicver;
	}

}
