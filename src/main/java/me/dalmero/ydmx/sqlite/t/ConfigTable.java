/*
 * Describes w_config, a key–value SQLite table for app settings. The create statement makes only a
 * unique text key column and a text value column. The other names returned by getters, such as the
 * GPS, city, login and message-count names, are not columns; with this schema they can appear only
 * as key values.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuTable;

/**
 * 系统配置表
 * 
 */
public final class ConfigTable extends SiyuTable {

	// 数据表的名称
	public static final String TABLE_NAME = "w_config";

	// 纬度
	private final String W_LATITUDE = "w_latitude";
	// 经度
	private final String W_LONGITUDE = "w_longitude";
	// 上次保存GPS的时间
	private final String W_SAVE_GPS_TIME = "w_save_gps_time";
	// 上次保存取得服务器上的版本，更新时间
	private final String W_SAVE_CHECK_TIME = "w_save_check_time";
	// 城市
	private final String W_CITY = "w_city";
	// 省份
	private final String W_PRO = "w_pro";
	// 地址
	private final String W_ADDR = "w_addr";
	// 上次进入app的时间
	private final String W_ENTER_APP_TIME = "w_enter_time";
	// 当前显示的背景
	private final String W_CURR_BG = "w_curr_bg";
	// uid=用户ID
	private final String UID_KEY = "uid";
	// auth=授权码
	private final String AUTH_KEY = "auth";
	// 密码
	private final String SIYU_PASSWORD = "siyu_password";
	// 当前登录用户的数据库名
	private final String SIYU_CURR_DB = "siyu_curr";
	/**
	 * Like the W_ names above, these strings are not part of the created schema.
	 */
	private final String SIYU_MESSAGE = "siyu_message";
	private final String SIYU_REPLY = "siyu_reply";
	private final String SIYU_PUSH_REPLY = "siyu_push_reply";
	private final String SIYU_DYNAMIC = "siyu_dynamic";
	private final String SIYU_MSG_NUM = "siyu_msg_num"; // 好友消息未读数量
	// 键、值
	private final String KEY = "key";
	private final String VALUE = "value";

	public String getW_LATITUDE() {
		return W_LATITUDE;
	}

	public String getW_LONGITUDE() {
		return W_LONGITUDE;
	}

	public String getW_SAVE_GPS_TIME() {
		return W_SAVE_GPS_TIME;
	}

	public String getW_SAVE_CHECK_TIME() {
		return W_SAVE_CHECK_TIME;
	}

	public String getW_CITY() {
		return W_CITY;
	}

	public String getW_PRO() {
		return W_PRO;
	}

	public String getW_ADDR() {
		return W_ADDR;
	}

	public String getW_ENTER_APP_TIME() {
		return W_ENTER_APP_TIME;
	}

	public String getW_CURR_BG() {
		return W_CURR_BG;
	}

	public String getUID_KEY() {
		return UID_KEY;
	}

	public String getAUTH_KEY() {
		return AUTH_KEY;
	}

	public String getSIYU_MSG_NUM() {
		return SIYU_MSG_NUM;
	}

	public String getSIYU_DYNAMIC() {
		return SIYU_DYNAMIC;
	}

	public String getSIYU_MESSAGE() {
		return SIYU_MESSAGE;
	}

	public String getSIYU_PUSH_REPLY() {
		return SIYU_PUSH_REPLY;
	}

	public String getSIYU_REPLY() {
		return SIYU_REPLY;
	}

	public String getSIYU_PASSWORD() {
		return SIYU_PASSWORD;
	}

	public String getSIYU_CURR_DB() {
		return SIYU_CURR_DB;
	}

	public String getTABLE_NAME() {
		return TABLE_NAME;
	}

	public String getKEY() {
		return KEY;
	}

	public String getVALUE() {
		return VALUE;
	}

	/**
	 * w_config表的创建SQL语句
	 */
	@Override
	public String getCreateSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append('(');
		// UNIQUE makes SQLite reject a second row with the same key unless the insert uses a
		// conflict clause such as INSERT OR REPLACE; NOT NULL rejects rows without a key.
		sql.append(KEY).append(" TEXT UNIQUE NOT NULL,");
		// value may be NULL and has TEXT affinity, so a stored number comes back as its text form,
		// for example 30.5 as "30.5".
		sql.append(VALUE).append(" TEXT );");
		return sql.toString();
	}

	/**
	 * 构造函数
	 */
	public ConfigTable() {
		// Passes SiyuTable the same fixed name that the create and drop statements use directly.
		super(TABLE_NAME);
	}

	/**
	 * 删除w_config表的SQL语句
	 */
	@Override
	public String getDropSQL() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

	/**
	 * 返回索引字段数组
	 */
	@Override
	public String[] getIndexColumns() {
		return new String[] { KEY, VALUE };
	}
}
