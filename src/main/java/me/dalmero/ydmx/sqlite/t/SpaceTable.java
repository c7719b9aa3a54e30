/*
 * Describes the space table of feed topics as column-name strings, along with the SQL that creates
 * and drops it. The constructor fixes every name once, and the getters return those names for
 * queries. getCreateSQL, getDropSQL and getIndexColumns assemble their statements and lists from
 * the same fields plus the inherited id, time and version. Only names appended in getCreateSQL
 * become columns, so reply, c_commentstatus, comment_id, feed_id and total have getters but no
 * column of their own in the created table.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuTable;

public final class SpaceTable extends SiyuTable {

	public static final String SPACE_TABLE_NAME = "space";
	private final String owner_uid;// 用户ID
	private final String topic_id;// 消息ID
	private final String topic_nike;// 用户昵称
	private final String type;// 消息类型
	private final String collect_count;// 收藏数
	private final String comment_count;// 评论数
	private final String praise_count;// 赞数量
	private final String content_path;// 内容路径
	private final String content;// 内容
	private final String city;// 城市
	private final String pro;// 省市
	private final String country;// 国家
	private final String reply;// 下一步操作
	private final String c_commentstatus;// 当条内容自己的评论状态
	private final String comment_new;// 未读信息的 评论数量
	private final String comment_id;// 最新评论的 评论ID
	private final String feed_id;
	private final String total;
	private final String pic_ver;// 图片名字后缀
	private final String usertopicid; // 是否为名人动态
	private final String pic_path;// 图片路径
	private final String audio_path;// 语音路径
	private final String audio_time;// 语音时间

	public SpaceTable() {
		super(SPACE_TABLE_NAME);
		owner_uid = "owner_uid";
		topic_id = "topic_id";
		topic_nike = "topic_nike";
		type = "type";
		collect_count = "collect_count";
		comment_count = "comment_count";
		praise_count = "praise_count";
		content_path = "content_path";
		content = "content";
		city = "city";
		pro = "pro";
		country = "country";
		reply = "reply";
		c_commentstatus = "c_commentstatus";
		comment_new = "comment_new";
		comment_id = "comment_id";
		feed_id = "feed_id";
		total = "total";
		pic_ver = "pic_ver";
		// The column takes the spelling of this string, usertopcid, not the field name, and
		// getUsertopicid returns it as written.
		usertopicid = "usertopcid";
		pic_path = "pic_path";
		audio_path = "audio_path";
		audio_time = "audio_time";
	}

	public String getAudio_time() {
		return audio_time;
	}

	public String getPic_path() {
		return pic_path;
	}

	public String getAudio_path() {
		return audio_path;
	}

	public String getUsertopicid() {
		return usertopicid;
	}

	public String getPic_ver() {
		return pic_ver;
	}

	public String getTotal() {
		return total;
	}

	public String getFeed_id() {
		return feed_id;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getC_commentstatus() {
		return c_commentstatus;
	}

	public String getComment_new() {
		return comment_new;
	}

	public String getReply() {
		return reply;
	}

	public String getOwner_uid() {
		return owner_uid;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public String getType() {
		return type;
	}

	public String getTopic_nike() {
		return topic_nike;
	}

	public String getCollect_count() {
		return collect_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getPraise_count() {
		return praise_count;
	}

	public String getContent_path() {
		return content_path;
	}

	public String getContent() {
		return content;
	}

	public String getCity() {
		return city;
	}

	public String getPro() {
		return pro;
	}

	public String getCountry() {
		return country;
	}

	@Override
	public String getCreateSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(table_name)
				.append('(');
		// In SQLite, INTEGER PRIMARY KEY makes id an alias of the rowid, so an insert that leaves
		// id out is given the next free value.
		sql.append(id).append(" INTEGER PRIMARY KEY NOT NULL,");
		sql.append(time).append(" INTEGER NOT NULL,");
		sql.append(version).append(" INTEGER NOT NULL,");
		// Besides id, time and version, only owner_uid and topic_id are declared NOT NULL, so
		// every other column may be left out on insert.
		sql.append(owner_uid).append(" INTEGER NOT NULL,");
		sql.append(topic_id).append(" INTEGER NOT NULL,");
		sql.append(topic_nike).append(" TEXT,");
		sql.append(type).append(" INTEGER,");
		sql.append(collect_count).append(" INTEGER,");
		sql.append(comment_count).append(" INTEGER,");
		sql.append(praise_count).append(" INTEGER,");
		sql.append(content_path).append(" TEXT,");
		sql.append(content).append(" TEXT,");
		sql.append(city).append(" TEXT,");
		sql.append(pro).append(" TEXT,");
		sql.append(pic_path).append(" TEXT,");
		sql.append(audio_path).append(" TEXT,");
		sql.append(comment_new).append(" INTEGER,");
		sql.append(pic_ver).append(" TEXT,");
		sql.append(audio_time).append(" TEXT,");
		sql.append(usertopicid).append(" INTEGER,");
		// country closes the column list with ");", so a column added after it must take over that
		// ending, and country must then end with a comma.
		sql.append(country).append(" TEXT);");
		return sql.toString();
	}

	@Override
	public String getDropSQL() {
		return "DROP TABLE IF EXISTS " + table_name;
	}

	@Override
	public String[] getIndexColumns() {
		// The list is built fresh on each call. Of the created columns, topic_nike, pic_path,
		// audio_path and audio_time are not in it, and its order differs from the creation order.
		return new String[] { id, time, version, owner_uid, topic_id, type,
				collect_count, comment_count, praise_count, content_path,
				content, city, pro, country, pic_ver, comment_new,usertopicid };
	}
}
