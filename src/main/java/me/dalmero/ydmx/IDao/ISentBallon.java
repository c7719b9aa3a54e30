/*
 * Callback contract invoked once a send action has succeeded.
 */
package me.dalmero.ydmx.IDao;

public interface ISentBallon {
	/**
	 * 放飞气球成功时回调.
	 */
	void sendSuccess();
}
