// Stand-in for cocos2d-android (a 2D engine): an action a node runs; here it finishes as soon as it starts.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CocosNode;

public abstract class Action {
	/** Called by CocosNode.runAction: puts the target in the action's end state. */
	public abstract void start(CocosNode target);
}
