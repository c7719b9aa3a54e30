// Stand-in for cocos2d-android (a 2D engine): the root node the Director runs.
package org.cocos2d.nodes;

public class Scene extends CocosNode {
	public static Scene node_2() {
		return new Scene();
	}
}
