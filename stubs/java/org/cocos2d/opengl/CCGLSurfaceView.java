// Stand-in for cocos2d-android's GL surface (a 2D engine's view): a plain View that draws nothing and
// hands a touch-down to the touch-enabled layers of the Director's running scene.
package org.cocos2d.opengl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	public CCGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Scene scene = Director.sharedDirector().getRunningScene();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scene != null)
			for (CocosNode c : scene.getChildren())
				if (c instanceof Layer && ((Layer) c).isTouchEnabled())
					((Layer) c).ccTouchesBegan(event);
		return true;
	}
}
