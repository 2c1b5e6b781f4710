package com.pelvimex.bataknostalji;

public class TextureFactory {
	
	int size = 100;

	/**
	 * Each call makes a new 1 by 1 RGBA8888 object and a new wrapper around it.
	 */
	public b.a.a.x.m createTexture(){
	b.a.a.x.k pixmapTexture_ = new b.a.a.x.k(1, 1, b.a.a.x.k.c_2.RGBA8888);
	pixmapTexture_.a(0, 0, size);
	return new b.a.a.x.m(pixmapTexture_);		
	}
}
