package com.pelvimex.bataknostalji;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class TextureFactory {
	
	int size = 100;

	/**
	 * Each call makes a new 1 by 1 RGBA8888 object and a new wrapper around it.
	 */
	public Texture createTexture(){
	Pixmap pixmapTexture_ = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
	pixmapTexture_.drawPixel(0, 0, size);
	Texture texture = new Texture(pixmapTexture_);
	pixmapTexture_.dispose();
	return texture;		
	}
}
