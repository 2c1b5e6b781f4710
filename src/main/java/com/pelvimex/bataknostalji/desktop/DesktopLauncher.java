/*
 * Starts the game through the LWJGL3 desktop backend: sets the window title and size, then runs a
 * MainGame given a PrintingListener and a BlankAssetLookup.
 */
package com.pelvimex.bataknostalji.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelvimex.bataknostalji.MainGame;

/**
 * The desktop start: a portrait window of 720 by 1280 with the platform's two parts handed in.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Batak");
        config.setWindowedMode(720, 1280);
        new Lwjgl3Application(new MainGame(new PrintingListener(), new BlankAssetLookup()), config);
    }
}
