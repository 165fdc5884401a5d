// Stand-in for cocos2d-android's CCTextureCache (the engine is not rebuilt here): loads an asset image once for its size.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class CCTextureCache {
    private static final CCTextureCache _sharedCache = new CCTextureCache();
    private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

    public static CCTextureCache sharedTextureCache() { return _sharedCache; }

    /** A missing or unreadable asset throws, as the engine fails on a phone. */
    public CCTexture2D addImage(String path) {
        CCTexture2D texture = textures.get(path);
        if (texture == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image's size is read here, while the engine's cache also loads the pixels
            // into a texture.
            options.inJustDecodeBounds = true;
            try (InputStream in = CCDirector.sharedDirector().context.getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                throw new RuntimeException("image " + path, e);
            }
            if (options.outWidth <= 0) throw new RuntimeException("image " + path + " is not an image");
            texture = new CCTexture2D(path, options.outWidth, options.outHeight);
            textures.put(path, texture);
        }
        return texture;
    }

    public void removeAllTextures() { textures.clear(); }
}
