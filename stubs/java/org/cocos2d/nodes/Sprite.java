// Stand-in for cocos2d-android (a 2D engine): a node showing a texture, sized by it.
package org.cocos2d.nodes;

import android.graphics.Bitmap;

import org.cocos2d.opengl.Texture2D;

public class Sprite extends CocosNode {
	private Texture2D texture;
	private int opacity = 255;

	private Sprite(Texture2D texture) {
		this.texture = texture;
	}

	public static Sprite sprite(String assetName) {
		return new Sprite(TextureManager.sharedTextureManager().addImage(assetName));
	}

	public static Sprite sprite(Bitmap bitmap) {
		return new Sprite(new Texture2D(bitmap));
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	/**
	 * Only stored, as nothing is drawn; cocos2d draws the sprite at this opacity.
	 */
	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	@Override
	float contentWidth() {
		return texture == null ? 0 : texture.getWidth();
	}

	@Override
	float contentHeight() {
		return texture == null ? 0 : texture.getHeight();
	}
}
