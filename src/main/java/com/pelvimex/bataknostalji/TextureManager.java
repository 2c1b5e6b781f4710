/*
 * Caches Textures by path so each file loads only once. load reads an internal file, and
 * loadEncrypted gets a Pixmap from the game's AssetLookup and builds a mipmapped texture from it.
 * dispose frees every cached texture.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public class TextureManager implements Disposable {
    MainGame game;

    HashMap<String, Texture> textureMap = new HashMap<String, Texture>();
    public TextureManager(final MainGame game) {
        this.game = game;
    }

    public Texture loadEncrypted(String filePath) {
        // The key is the unprefixed filePath, so load and loadEncrypted share entries: whichever
        // runs first for a name decides which texture both return.
        if (textureMap.get(filePath) == null) {
            String fileName = Gdx.files.internal("encrypted/" + filePath).path();
            Pixmap pixmap = game.assets.lookup(fileName);
            Texture texture = new Texture(pixmap, true);
            texture.setFilter(Texture.TextureFilter.MipMap, Texture.TextureFilter.MipMap);
            pixmap.dispose();
            textureMap.put(filePath, texture);
            return texture;
        }
        return textureMap.get(filePath);
    }

    @Override
    public void dispose() {
        // Frees the GPU memory of each cached texture.
        for (HashMap.Entry<String, Texture> entry : textureMap.entrySet()) {
            entry.getValue().dispose();
        }
    }
    public Texture load(String filePath) {
        if (textureMap.get(filePath) == null) {
            Texture texture = new Texture(filePath);
            textureMap.put(filePath, texture);
            return texture;
        }
        return textureMap.get(filePath);
    }
}
