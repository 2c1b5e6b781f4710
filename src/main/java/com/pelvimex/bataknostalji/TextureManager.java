package com.pelvimex.bataknostalji;

import java.util.HashMap;

public class TextureManager implements com.badlogic.gdx.utils.e {
    MainGame game;

    HashMap<String, b.a.a.x.m> textureMap = new HashMap<String, b.a.a.x.m>();
    public TextureManager(final MainGame game) {
        this.game = game;
    }

    /**
     * Cached by path, so repeated calls return the same texture. load and loadEncrypted share the
     * map, so a path used with both returns whichever was created first.
     */
    public b.a.a.x.m loadEncrypted(String filePath) {
        if (textureMap.get(filePath) == null) {
            b.a.a.x.m texture;
            String fileName = b.a.a.i.e.b("encrypted/" + filePath).j();
            b.a.a.x.k pixmap = game.assets.loadPixmap(fileName);
            texture = new b.a.a.x.m(pixmap, true);
            texture.a(b.a.a.x.m.a_2.MipMap, b.a.a.x.m.a_2.MipMap);
            pixmap.a();
            textureMap.put(filePath, texture);
            return texture;
        }
        return textureMap.get(filePath);
    }

    @Override
    public void a() {
        for (HashMap.Entry<String, b.a.a.x.m> entry : textureMap.entrySet()) {
            String key = entry.getKey();
            (textureMap.get(key)).a();
        }
    }
    public b.a.a.x.m load(String filePath) {
        if (textureMap.get(filePath) == null) {
            b.a.a.x.m texture;
            texture = new b.a.a.x.m(filePath);
            textureMap.put(filePath, texture);
            return texture;
        }
        return textureMap.get(filePath);
    }
}
