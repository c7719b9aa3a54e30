/*
 * Serializable record of one chat message: its direction, content type, delivery state, text and
 * an extra integer. Two enums give the numeric codes stored for direction and state.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuInfo;

public class ChatRecordInfo extends SiyuInfo {
	/**
	 * 消息来源方向
	 */
	public enum FromType {
		/**
		 * Each constant carries the integer written to storage, 0 or 1, which getType reads back.
		 */
		FROM_TO_1(0), FROM_TO_2(1);
		private FromType(int typeValue) {
			this.type = typeValue;
		}
		private int type;
		public int getType() {
			return type;
		}
	}

	/**
	 * 状态
	 * <ul>
	 * <li>已读</li>
	 * <li>未读</li>
	 * <li>发送失败</li>
	 * </ul>
	 */
	public enum StateType {
		/**
		 * Codes are 0, 1 and 2; for example, UNREAD.getType() gives 1.
		 */
		READ(0), UNREAD(1), FAILURE(2);
		private StateType(int typeValue) {
			this.type = typeValue;
		}
		private int type;
		public int getType() {
			return type;
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 1, the UNREAD code, so a new record counts as unread until it is set otherwise.
	 */
	private int state = 1;// 状态
	private int from_to;// 来自哪个用户
	private int type;// 聊天类容类型
	private String content = "content";// 内容
    private int revint;

	public int getFrom_to() {
		return from_to;
	}

	public void setFrom_to(int from_to) {
		this.from_to = from_to;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

    public int getRevint() {
        return revint;
    }

    public void setRevint(int revint) {
        this.revint = revint;
    }
}
