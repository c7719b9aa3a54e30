// Stand-in for cocos2d-android (a 2D engine): textures of asset images, one per name.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
	private static final TextureManager sharedTextureManager = new TextureManager();
	private final Map<String, Texture2D> textures = new HashMap<String, Texture2D>();

	public static TextureManager sharedTextureManager() {
		return sharedTextureManager;
	}

	public synchronized Texture2D addImage(String assetName) {
		Texture2D t = textures.get(assetName);
		if (t == null) {
			// Decodes nothing, unlike cocos2d, which loads the asset as a texture.
			t = new Texture2D(assetName);
			textures.put(assetName, t);
		}
		return t;
	}

	public synchronized void removeAllTextures() {
		textures.clear();
	}
}
