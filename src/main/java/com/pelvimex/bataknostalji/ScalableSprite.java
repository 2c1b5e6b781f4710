package com.pelvimex.bataknostalji;

public class ScalableSprite extends com.badlogic.gdx.graphics.g2d.f {
    public float alpha, scale;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f, speed;
    public float offsetY, offsetX;

    /**
     * Starts neutral: alpha and both scales are 1, offsets are 0, and speed is 0.
     */
    public ScalableSprite(com.badlogic.gdx.graphics.g2d.i region) {
        super(region);
        offsetY = 0f;
        offsetX = 0f;
        alpha = 1f;
        scale = 1f;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.i region) {
        super.a(region);
        b(0f, 0f, region.c(), region.b());
    }

}
