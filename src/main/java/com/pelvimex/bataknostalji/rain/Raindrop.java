/*
 * A Sprite on the shared rect image, holding the motion and palette state that RainEmitter reads
 * and updates on each call.
 */
package com.pelvimex.bataknostalji.rain;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.pelvimex.bataknostalji.MainGame;

public class Raindrop extends Sprite{

    public ColorPair palette;
    float swayVelocity, fallSpeed;
    float halfWidth, halfHeight;

    boolean landed;
    float posX, posY, angle, spin;

    public Raindrop() {
        super(MainGame.rectSprite);
    }

}
