/*
 * Animates a fixed pool of drop sprites: the constructor seeds each one through resetDrop, and
 * every draw call renders and then advances each drop that has not landed. Drops start near the
 * right edge at mid-height, drift sideways under drag and jitter, and speed up downward until they
 * pass the bottom. Nothing happens unless active is true.
 */
package com.pelvimex.bataknostalji.rain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;

public class RainEmitter {
    public boolean active;
    /**
     * Share of sideways velocity removed per call, so 92.5% is kept each step.
     */
    private float drag = 0.075f;
    private float areaWidth;
    private float areaHeight;
    private Raindrop[] drops;
    private float maxFallSpeed;

    public RainEmitter(float areaWidth, float areaHeight, int amount) {

        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        // An amount of zero leaves draw with nothing to do.
        drops = new Raindrop[amount];

        // Fall cap scales with density and the width-to-height ratio; density 2 on a 1080x1920
        // screen gives 16 / 1.78 ≈ 9 per call.
        float screenRatio = (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
        maxFallSpeed = 8 * Gdx.graphics.getDensity() / screenRatio;

        for (int i = 0; i < amount; i++) {
            Raindrop drop = new Raindrop();
            resetDrop(drop);
            drops[i] = drop;
        }
    }

    private void resetDrop(Raindrop drop) {
        drop.palette = palettes[MathUtils.random(0, palettes.length - 1)];

        drop.halfWidth = MathUtils.random(0.015f * Gdx.graphics.getWidth(), 0.05f * Gdx.graphics.getWidth()) / 2;
        drop.halfHeight = MathUtils.random(0.015f * Gdx.graphics.getHeight(), 0.05f * Gdx.graphics.getHeight()) / 2;
       
        drop.posX = areaWidth * 0.99f;
        drop.posY = areaHeight * 0.5f;

        drop.angle = MathUtils.random() * 30f;
        drop.swayVelocity = MathUtils.random(-areaWidth * 0.03f, areaWidth * 0.03f);
        // Negating this range gives a start speed between -0.02 × screen height and 0, so a drop
        // first rises until gravity in draw turns it down.
        drop.fallSpeed = MathUtils.random(Gdx.graphics.getHeight() * 0.02f, 0);
        drop.fallSpeed *= -1;
        drop.landed = false;
    }

    public void draw(Batch batch) {
        if (!active) {
            return;
        }

        for (int index = 0; index < drops.length; index++) {
            Raindrop drop = drops[index];

            if (drop.landed) {
                continue;
            }

            // The sprite gets position and flip from the previous call, before this call's update,
            // so what is drawn lags one step behind.
            drop.setX(drop.posX);
            drop.setY(drop.posY);
            drop.setRotation(drop.angle);
            drop.setSize(drop.halfWidth, drop.halfHeight);
            drop.setScale(drop.getScaleX(), drop.spin);

            drop.swayVelocity -= drop.swayVelocity * drag;
            // Gravity adds 0.00025 of the area height per call, 0.25 for a height of 1000, until
            // it reaches maxFallSpeed.
            drop.fallSpeed = Math.min(drop.fallSpeed + (areaHeight * 0.00025f), maxFallSpeed);
            drop.swayVelocity += MathUtils.randomBoolean() ? MathUtils.random() : -MathUtils.random();

            drop.posX += drop.swayVelocity;
            drop.posY -= drop.fallSpeed;

            // A landed drop is skipped from then on; only the constructor calls resetDrop.
            if (drop.posY <= -drop.getHeight()) {
                drop.landed = true;
                continue;
            }

            // Only the right edge wraps.
            if (drop.posX > areaWidth) {
                drop.posX = 0;
            }

            // The cosine lies in [-1, 1] and becomes the next call's vertical scale, so the drop
            // flutters; its sign picks top or bottom color.
            drop.spin = MathUtils.cos((drop.posY * 0.05f) / Gdx.graphics.getDensity());
            drop.setColor((drop.spin > 0) ? drop.palette.top : drop.palette.bottom);
            drop.setScale(1, drop.getScaleY());
            // Alpha follows the batch color so batch fades reach the drops.
            drop.setColor(drop.getColor().r, drop.getColor().g, drop.getColor().b, batch.getColor().a);

            drop.draw(batch);
            
        }

    }

    /**
     * resetDrop picks one of these eight pairs at random per drop.
     */
    private static final ColorPair[] palettes = {
        //red
            new ColorPair(new Color(1, 0, 0, 1), new Color(0.8627450980392157f, 0.0784313725490196f, 0.23529411764705882f, 1)),
        //green
            new ColorPair(new Color(0.5647058823529412f, 0.9333333333333333f, 0.5647058823529412f, 1),
                    new Color(0.23529411764705882f, 0.7019607843137254f, 0.44313725490196076f, 1)),
        //blue
            new ColorPair(new Color(0, 0, 1, 1), new Color(0, 0, 0.5450980392156862f, 1)),
        //yellow
            new ColorPair(new Color(1, 1, 0.8784313725490196f, 1), new Color(1, 1, 0, 1)),
        //orange
            new ColorPair(new Color(1, 0.6470588235294118f, 0, 1), new Color(1, 0.5490196078431373f, 0, 1)),
        //pink
            new ColorPair(new Color(1, 0.7529411764705882f, 0.796078431372549f, 1), new Color(1, 0.4117647058823529f, 0.7058823529411765f, 1)),
        //violet
            new ColorPair(new Color(1, 0, 1, 1), new Color(0.8549019607843137f, 0.4392156862745098f, 0.8392156862745098f, 1)),
        //turquoise
            new ColorPair(new Color(0.25098039215686274f, 0.8784313725490196f, 0.8156862745098039f, 1), new Color(0, 0.807843137254902f, 0.8196078431372549f, 1))
                
    };

}
