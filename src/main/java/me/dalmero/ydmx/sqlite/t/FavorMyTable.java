/*
 * Describes the w_favor_my SQLite table of favourites saved offline. It does not extend SiyuTable,
 * so it defines its own id and time columns. Column names are held in fields and the table name in
 * a static field. Most names have setters, so a caller can rename a column before requesting the
 * CREATE statement or the column arrays, which then use the new name.
 */
package me.dalmero.ydmx.sqlite.t;

/**
 * 离线收藏表【我的收藏】
 * 
 */
public final class FavorMyTable {

	// 数据库的表名
	public static String TABLE_NAME = "w_favor_my";
	// 变量
	private String ID = "id";
	private String INSERT_TIME = "insert_time";// 插入离线收藏的时间
	private String UPDATE_TIME = "update_time";
	private String T_ID = "t_id";// 信息ID，话题ID 或用户ID
	private String T_U_ID = "t_u_id"; // 发帖人ID
	private String T_TYPE = "t_type";// 收藏类型
	private String T_CONTENT = "t_content";// 内容
	private String T_PATH = "t_path";// 图片或音频路径
	private String T_FAVOR_ID = "t_f_id";// 收藏日志ID
	private String T_TIME = "t_time";// 发帖时间
	private String T_CITY = "t_city";
	private String T_PROVINCE = "t_pro";
	private String T_COUNTRY = "t_country";
	private String RESERVED_INT = "res_int";// 备用
	private String RESERVED_STR = "res_str";// 备用
	/**
	 * These five names are final, unlike the ones above, so they cannot be renamed.
	 */
	private final String pic_path = "pic_path";// 图片路径
	private final String audio_path = "audio_path";// 音频路径
	private final String audio_time = "audio_time";// 音频时长
	private final String topic_nike = "topic_nike";// 发贴人昵称
	private final String topic_sex = "topic_sex";// 发贴人性别
	
	public String getTopic_nike() {
		return topic_nike;
	}

	public String getTopic_sex() {
		return topic_sex;
	}

	public String getPic_path() {
		return pic_path;
	}

	public String getAudio_path() {
		return audio_path;
	}

	public String getAudio_time() {
		return audio_time;
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * Writes the static field, so the new name applies to every instance and to all later
	 * getCreateSQL and getDropSQL calls.
	 */
	public void setTableName(String t) {
		TABLE_NAME = t;
	}

	public String getID() {
		return ID;
	}

	/**
	 * Renaming after the table exists changes only the strings this object produces; the stored
	 * table keeps its old column name.
	 */
	public void setID(String d) {
		this.ID = d;
	}

	public String getINSERT_TIME() {
		return INSERT_TIME;
	}

	public void setINSERT_TIME(String i) {
		this.INSERT_TIME = i;
	}

	public String getUPDATE_TIME() {
		return UPDATE_TIME;
	}

	public void setUPDATE_TIME(String t) {
		this.UPDATE_TIME = t;
	}

	public String getT_ID() {
		return T_ID;
	}

	public void setT_ID(String t_ID) {
		T_ID = t_ID;
	}

	public String getT_U_ID() {
		return T_U_ID;
	}

	public void setT_U_ID(String t_U_ID) {
		T_U_ID = t_U_ID;
	}

	public String getT_TYPE() {
		return T_TYPE;
	}

	public void setT_TYPE(String t_TYPE) {
		T_TYPE = t_TYPE;
	}

	public String getT_CONTENT() {
		return T_CONTENT;
	}

	public void setT_CONTENT(String t_CONTENT) {
		T_CONTENT = t_CONTENT;
	}

	public String getT_PATH() {
		return T_PATH;
	}

	public void setT_PATH(String t_PATH) {
		T_PATH = t_PATH;
	}

	public String getT_FAVOR_ID() {
		return T_FAVOR_ID;
	}

	public void setT_FAVOR_ID(String t_FAVOR_ID) {
		T_FAVOR_ID = t_FAVOR_ID;
	}

	public String getT_TIME() {
		return T_TIME;
	}

	public void setT_TIME(String t_TIME) {
		T_TIME = t_TIME;
	}

	public String getT_CITY() {
		return T_CITY;
	}

	public void setT_CITY(String t_CITY) {
		T_CITY = t_CITY;
	}

	public String getT_PROVINCE() {
		return T_PROVINCE;
	}

	public void setT_PROVINCE(String t_PROVINCE) {
		T_PROVINCE = t_PROVINCE;
	}

	public String getT_COUNTRY() {
		return T_COUNTRY;
	}

	public void setT_COUNTRY(String t_COUNTRY) {
		T_COUNTRY = t_COUNTRY;
	}

	public String getRESERVED_INT() {
		return RESERVED_INT;
	}

	public void setRESERVED_INT(String rESERVED_INT) {
		RESERVED_INT = rESERVED_INT;
	}

	public String getRESERVED_STR() {
		return RESERVED_STR;
	}

	public void setRESERVED_STR(String rESERVED_STR) {
		RESERVED_STR = rESERVED_STR;
	}

	/**
	 * 获取建表SQL
	 */
	public String getCreateSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append('(');
		// Only id, t_id and t_u_id are NOT NULL; id is the INTEGER PRIMARY KEY, which SQLite makes
		// an alias of the rowid, so an insert that omits it gets the next rowid.
		sql.append(ID).append(" INTEGER PRIMARY KEY NOT NULL,");
		sql.append(T_ID).append(" INTEGER NOT NULL,");
		sql.append(T_U_ID).append(" INTEGER NOT NULL,");
		sql.append(T_TYPE).append(" INTEGER,");
		sql.append(T_CONTENT).append(" TEXT,");
		sql.append(T_PATH).append(" TEXT,");
		sql.append(T_FAVOR_ID).append(" INTEGER,");
		sql.append(T_TIME).append(" INTEGER,");
		sql.append(T_COUNTRY).append(" TEXT,");
		sql.append(T_PROVINCE).append(" TEXT,");
		sql.append(T_CITY).append(" TEXT,");
		sql.append(RESERVED_INT).append(" INTEGER,");
		sql.append(RESERVED_STR).append(" TEXT,");
		sql.append(pic_path).append(" TEXT,");
		sql.append(audio_path).append(" TEXT,");
		// audio_time is TEXT, so a duration is stored as text.
		sql.append(audio_time).append(" TEXT,");
		// The update and insert times come after the reserved columns; this order is the order
		// SELECT * returns.
		sql.append(UPDATE_TIME).append(" INTEGER,");
		sql.append(INSERT_TIME).append(" INTEGER,");
		sql.append(topic_nike).append(" TEXT,");
		sql.append(topic_sex).append(" TEXT);");
		return sql.toString();
	}

	/**
	 * 构造函数
	 */
	public FavorMyTable() {
	}

	public String getDropSQL() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

	public String[] getIndexColumns() {
		// Fifteen names: every created column except pic_path, audio_path, audio_time, topic_nike
		// and topic_sex.
		return new String[] { ID, T_ID, T_U_ID, T_TYPE, T_CONTENT, T_PATH, T_FAVOR_ID, T_TIME, T_COUNTRY, T_PROVINCE, T_CITY, RESERVED_INT,
				RESERVED_STR, UPDATE_TIME, INSERT_TIME };
	}

	/**
	 * 内容数据的索引字段
	 */
	public String[] getIndexContentColumns() {
		// The ten names from t_id through t_city, leaving out the row id, the insert and update
		// times and the reserved columns.
		return new String[] { T_ID, T_U_ID, T_TYPE, T_CONTENT, T_PATH, T_FAVOR_ID, T_TIME, T_COUNTRY, T_PROVINCE, T_CITY };
	}

}
