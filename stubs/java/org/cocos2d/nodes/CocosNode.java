// Stand-in for cocos2d-android (a 2D engine): a scene-graph node (children in insertion order, z-order,
// position, scale, user data); nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.actions.base.Action;
import org.cocos2d.types.CCRect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CocosNode {
	private final List<CocosNode> children = new CopyOnWriteArrayList<CocosNode>();
	private int zOrder;
	private float positionX, positionY, scaleX = 1, scaleY = 1;
	private Object userData;

	public CocosNode addChild(CocosNode child) {
		return addChild(child, child.zOrder);
	}

	public CocosNode addChild(CocosNode child, int z) {
		child.zOrder = z;
		children.add(child);
		return this;
	}

	public void removeChild(CocosNode child, boolean cleanup) {
		if (children.remove(child) && cleanup)
			child.cleanup();
	}

	/** The live list of children. */
	public List<CocosNode> getChildren() {
		return children;
	}

	/** Stops the node's actions and timers; none outlives its start here. */
	public void cleanup() {
		for (CocosNode c : children)
			c.cleanup();
	}

	public void onEnter() {
		for (CocosNode c : children)
			c.onEnter();
	}

	public void onExit() {
		for (CocosNode c : children)
			c.onExit();
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setZOrder(int z) {
		zOrder = z;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setUserData(Object data) {
		userData = data;
	}

	public Object getUserData() {
		return userData;
	}

	/** The scaled content, centred on the position. */
	public CCRect getBoundingBox() {
		float w = contentWidth() * scaleX, h = contentHeight() * scaleY;
		return new CCRect(positionX - w / 2, positionY - h / 2, w, h);
	}

	public Action runAction(Action action) {
		action.start(this);
		return action;
	}

	float contentWidth() {
		return 0;
	}

	float contentHeight() {
		return 0;
	}
}
