/*
 * Describes the sys_notice_table table as column-name strings and builds its create and drop SQL
 * and its index list from them. The names come from field initializers; the constructor only
 * passes the table name to SiyuTable. The fields are not final, and setSex is the only setter. A
 * call to it changes the name used for the sex column by every later getCreateSQL or
 * getIndexColumns call, because both read the field each time.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuTable;

public class SysNoticeTable extends SiyuTable {
	public static final String SYS_NOTICE_TABLE = "sys_notice_table";
	public static final int VERSION_VALUE = 1;
	private String friend_id = "friend_id";
	private String friend_nick = "friend_nick";
	private String from_province = "from_province";
	private String addr = "addr";
	private String sex = "sex";
	private String state = "state";
	private String great = "great";
	private String time_stamp = "time_stamp";
	private String topic_type = "topic_type";
	private String topic_id = "topic_id";
	private String topic_uid = "topic_uid";
	private String topic_content = "topic_content";
	private String topic_pic_src = "topic_pic_src";
	private String city = "city";
	/**
	 * The field is named provice, but the string, and so the SQL column, is province.
	 */
	private String provice = "province";
	private String create_time = "create_time";
	private String tpicver = "tpicver";
	private String topic_audio = "topic_audio";
	private String audio_length = "audio_length";
	public SysNoticeTable() {
		super(SYS_NOTICE_TABLE);
	}
	public String getSex() {
		return sex;
	}
	/**
	 * This replaces a column name, not a row value. Statements built before the call keep the old
	 * name, so it must run before getCreateSQL for the table to use the new one.
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getTopic_uid() {
		return topic_uid;
	}

	public String getAddr() {
		return addr;
	}

	public String getAudio_length() {
		return audio_length;
	}

	public String getCity() {
		return city;
	}

	public String getCreate_time() {
		return create_time;
	}

	@Override
	public String getCreateSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(table_name)
				.append('(');
		// 本地自增长ID主键
		sql.append(id).append(" INTEGER PRIMARY KEY NOT NULL,");
		sql.append(time).append(" INTEGER NOT NULL,");
		sql.append(version).append(" INTEGER NOT NULL,");
		sql.append(friend_id).append(" INTEGER UNIPUE NOT NULL,");
		sql.append(friend_nick).append(" TEXT,");
		sql.append(from_province).append(" TEXT,");
		sql.append(addr).append(" TEXT,");
		sql.append(state).append(" INTEGER,");
		sql.append(great).append(" TEXT,");
		// Apart from id, time and version, only friend_id and topic_id are declared NOT NULL, so
		// an insert must supply both.
		sql.append(topic_id).append(" INTEGER NOT NULL,");
		sql.append(topic_uid).append(" INTEGER,");
		sql.append(topic_content).append(" TEXT,");
		sql.append(topic_pic_src).append(" TEXT,");
		sql.append(topic_type).append(" INTEGER,");
		sql.append(city).append(" Text,");
		sql.append(provice).append(" TEXT,");
		sql.append(create_time).append(" TEXT,");
		sql.append(tpicver).append(" TEXT,");
		sql.append(topic_audio).append(" TEXT,");
		sql.append(audio_length).append(" INTEGER,");
		sql.append(sex).append(" TEXT,");
		// time_stamp carries the closing ");", so any column added later goes before it or must
		// take over that ending.
		sql.append(time_stamp).append(" TEXT);");
		return sql.toString();
	}
	@Override
	public String getDropSQL() {
		return "DROP TABLE IF EXISTS " + table_name;
	}
	public String getFriend_id() {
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
	@Override
	public String[] getIndexColumns() {
		// Built fresh on each call, so a setSex change shows up here. from_province, topic_uid,
		// city, province, create_time, tpicver, topic_audio and audio_length are created but not
		// listed.
		return new String[] { id, time, version, friend_id, friend_nick,
				addr, state, great,topic_id,topic_content,topic_pic_src,topic_type,time_stamp,sex };
	}

	public String getProvice() {
		return provice;
	}

	public String getState() {
		return state;
	}

	public String getTime_stamp() {
		return time_stamp;
	}

	public String getTopic_audio() {
		return topic_audio;
	}

	public String getTopic_content() {
		return topic_content;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public String getTopic_pic_src() {
		return topic_pic_src;
	}

	public String getTopic_type() {
		return topic_type;
	}

	public String getTpicver() {
		return tpicver;
	}
}
