/*
 * Callback contract for asking the host to exit the program.
 */
package me.dalmero.ydmx.IDao;

public interface IExitListener {
	/**
	 * 退出程序.
	 */
	void Exit();
}
