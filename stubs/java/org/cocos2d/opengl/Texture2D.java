// Stand-in for cocos2d-android (a 2D engine): an image's size, from a Bitmap or read lazily from an
// asset through the Director's view (the scene may be built before the view is attached).
package org.cocos2d.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.cocos2d.nodes.Director;

import java.io.InputStream;

public class Texture2D {
	private final String assetName;
	private int width = -1, height = -1;

	public Texture2D(Bitmap bitmap) {
		assetName = null;
		width = bitmap == null ? 0 : bitmap.getWidth();
		height = bitmap == null ? 0 : bitmap.getHeight();
	}

	/** An asset image, as TextureManager.addImage makes it. */
	public Texture2D(String assetName) {
		this.assetName = assetName;
	}

	/** 0 while the asset cannot be read yet (no view attached) or at all. */
	public int getWidth() {
		load();
		return Math.max(width, 0);
	}

	public int getHeight() {
		load();
		return Math.max(height, 0);
	}

	private synchronized void load() {
		View view = Director.sharedDirector().getOpenGLView();
		if (width >= 0 || view == null)
			return;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = view.getContext().getAssets().open(assetName)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (Exception e) {
			e.printStackTrace();
		}
		width = Math.max(o.outWidth, 0);
		height = Math.max(o.outHeight, 0);
	}
}
