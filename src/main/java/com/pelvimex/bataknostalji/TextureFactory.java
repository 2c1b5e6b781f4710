/*
 * Makes a one-pixel RGBA8888 texture whose pixel is the packed int in color; each call creates a
 * new Texture.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class TextureFactory {
	
	int color = 100;

	public Texture createTexture(){
	Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
	pixmap.drawPixel(0, 0, color);
	Texture texture = new Texture(pixmap);
	pixmap.dispose();
	return texture;		
	}
}
