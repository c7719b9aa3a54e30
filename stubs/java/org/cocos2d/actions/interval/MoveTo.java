// Stand-in for cocos2d-android (a 2D engine): moves a node to a position (at once here).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class MoveTo extends IntervalAction {
	private final float endX, endY;

	private MoveTo(float duration, float x, float y) {
		super(duration);
		endX = x;
		endY = y;
	}

	public static MoveTo action(float duration, float x, float y) {
		return new MoveTo(duration, x, y);
	}

	@Override
	public void start(CocosNode target) {
		target.setPosition(endX, endY);
	}
}
