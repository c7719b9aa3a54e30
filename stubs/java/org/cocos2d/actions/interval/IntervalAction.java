// Stand-in for cocos2d-android (a 2D engine): an action with a duration (recorded; actions end at once here).
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.Action;

public abstract class IntervalAction extends Action {
	protected float duration;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}
}
