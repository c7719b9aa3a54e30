// Stand-in for cocos2d-android (a 2D engine): the running actions; none stays running here, as each ends when it starts.
package org.cocos2d.actions;

public class ActionManager {
	private static final ActionManager sharedManager = new ActionManager();

	public static ActionManager sharedManager() {
		return sharedManager;
	}

	public void removeAllActions() {
	}
}
