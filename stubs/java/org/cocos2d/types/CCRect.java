// Stand-in for cocos2d-android (a 2D engine): a rectangle in scene coordinates, edges included.
package org.cocos2d.types;

public class CCRect {
	private final float left, bottom, right, top;

	public CCRect(float x, float y, float width, float height) {
		left = x;
		bottom = y;
		right = x + width;
		top = y + height;
	}

	public boolean contains(float x, float y) {
		return x >= left && x <= right && y >= bottom && y <= top;
	}
}
