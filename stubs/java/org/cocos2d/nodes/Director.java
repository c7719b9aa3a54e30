// Stand-in for cocos2d-android (a 2D engine): runs one scene in the attached view (portrait); the window
// size is the view's, or the display's while the view has none. No frames are drawn.
package org.cocos2d.nodes;

import android.content.res.Resources;
import android.view.View;

import org.cocos2d.types.CCPoint;

public class Director {
	private static final Director sharedDirector = new Director();
	private View openGLView;
	private Scene runningScene;

	public static Director sharedDirector() {
		return sharedDirector;
	}

	public void attachInView(View view) {
		openGLView = view;
	}

	public View getOpenGLView() {
		return openGLView;
	}

	/** Only portrait (false) is used, and only portrait is handled. */
	public void setLandscape(boolean landscape) {
	}

	public void setDisplayFPS(boolean display) {
	}

	public void setAnimationInterval(double interval) {
	}

	/** The running scene, if any, exits; the new one enters. */
	public void runWithScene(Scene scene) {
		if (runningScene != null)
			runningScene.onExit();
		runningScene = scene;
		scene.onEnter();
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	/** Actions end when they start, so there is no animation to pause. */
	public void pause() {
	}

	public void resume() {
	}

	/** View coordinates to scene coordinates, whose origin is the bottom left. */
	public CCPoint convertCoordinate(float x, float y) {
		int h = openGLView != null && openGLView.getHeight() > 0 ? openGLView.getHeight()
				: Resources.getSystem().getDisplayMetrics().heightPixels;
		return new CCPoint(x, h - y);
	}
}
