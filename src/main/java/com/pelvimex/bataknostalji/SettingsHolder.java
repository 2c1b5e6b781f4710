/*
 * A libGDX pool whose newObject builds a fresh Particle whenever obtain finds none free.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.utils.Pool;

/**
 * The shared pool of particles that SparkleActor takes and gives back.
 */
public class SettingsHolder extends Pool<Particle> {
    @Override
    protected Particle newObject() {
        return new Particle();
    }
}
