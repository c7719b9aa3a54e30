package me.dalmero.ydmx.sqlite;

import java.io.Serializable;

/**
 * Base of the row beans: local id and time.
 */
public class SiyuInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as the int code: 1 is male, anything else female.
	 */
	public enum Gender {
		FEMALE(0), MALE(1);
		private int value;

		private Gender(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private int id;
	private long time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
