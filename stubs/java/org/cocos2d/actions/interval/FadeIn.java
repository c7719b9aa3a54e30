// Stand-in for cocos2d-android (a 2D engine): fades a sprite in to full opacity (at once here).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;

public class FadeIn extends IntervalAction {
	private FadeIn(float duration) {
		super(duration);
	}

	public static FadeIn action_2(float duration) {
		return new FadeIn(duration);
	}

	@Override
	public void start(CocosNode target) {
		((Sprite) target).setOpacity(255);
	}
}
