/*
 * Adds position, angle and damping fields to a sprite built from MainGame.starSprite.
 */
package com.pelvimex.bataknostalji;

/**
 * One star of SparkleActor's burst, drawn from MainGame.starSprite.
 */
public class Particle extends ScalableSprite {
    public float posX, posY, angle, damping;

    public Particle() {
        super(MainGame.starSprite);
    }
}
