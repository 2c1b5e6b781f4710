/*
 * Extends Sprite with public alpha, scale, per-axis scale, speed and offset fields that callers
 * set; alpha and scale start at 1 and offsets at 0.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScalableSprite extends Sprite {
    public float alpha, scale;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f, speed;
    public float offsetY, offsetX;

    public ScalableSprite(TextureRegion region) {
        super(region);
        offsetY = 0f;
        offsetX = 0f;
        alpha = 1f;
        scale = 1f;
    }

    @Override
    public void setRegion(TextureRegion region) {
        super.setRegion(region);
        // Each region change resets the position to 0,0 and the size to the region's pixel size.
        setBounds(0f, 0f, region.getRegionWidth(), region.getRegionHeight());
    }

}
