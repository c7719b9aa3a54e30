// Stand-in for cocos2d-android (a 2D engine): a point in scene coordinates (origin bottom left).
package org.cocos2d.types;

public class CCPoint {
	public float x, y;

	public CCPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
