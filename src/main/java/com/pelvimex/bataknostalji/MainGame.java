/*
 * Starts the libGDX game. The constructor keeps the asset lookup and listener, and create() loads
 * textures, reads the locale, opens preferences, records the run and the first-run defaults, then
 * installs GameScreen.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.I18NBundle;

import com.pelvimex.bataknostalji.assets.AssetLookup;
import com.pelvimex.bataknostalji.screens.GameScreen;
import java.util.Locale;

/**
 * Creates its textures, preferences and screen in create(), not in the constructor.
 */
public class MainGame extends Game {
    /**
     * Static and assigned in create(), so they stay null until create() has run.
     */
    public static TextureRegion starSprite;
    public static TextureRegion rectSprite;
    public Preferences prefs;
    GameScreen state;
    public TextureManager textures;
    AssetLookup assets;
    public Listener starter;
    public MainGame(Listener starter, AssetLookup assets) {
        new ResourceHolder();
        this.assets = assets;
        this.starter = starter;
    }

    @Override
    public void dispose() { }

    @Override
    public void create() {
        textures = new TextureManager(this);
        // TextureManager caches by path, so loading the same file again returns the same Texture.
        starSprite = new TextureRegion(textures.load("star_particle.png"));
        rectSprite = new TextureRegion(textures.load("rect.png"));
        new TextureRegion(textures.load("spark.png"));
        FileHandle languageFile = Gdx.files.internal("GlobalDil");
        Locale locale = Locale.getDefault();
        I18NBundle.createBundle(languageFile, locale);
        System.out.println("locale.getLanguage(): " + locale.getLanguage());
        locale.getLanguage().equalsIgnoreCase("tr");
        prefs = Gdx.app.getPreferences("batak.txt");
        // Counts each run of create() under the key "rond".
        prefs.putInteger("rond", prefs.getInteger("rond") + 1);
        // libGDX preferences reach storage only on flush, so without it the counter could be lost
        // if the app exits.
        prefs.flush();
        // The first-run flag defaults to false, so finish 5 and hiz 1 are written only once and
        // later changes to them are kept across runs.
        if (!prefs.getBoolean("ilk giris", false)) {
            prefs.putBoolean("ilk giris", true);
            prefs.putInteger("finish", 5);
            prefs.putInteger("hiz", 1);
            prefs.flush();
        }
        state = new GameScreen(this);
        setScreen(state);
    }

    @Override
    public void render() {
        // Game.render forwards to the current screen's render with the frame delta.
        super.render();
    }

    @Override
    public void setScreen(Screen screen) {
        super.setScreen(screen);
    }

}
