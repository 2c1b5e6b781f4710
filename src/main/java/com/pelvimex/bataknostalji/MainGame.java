package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.assets.AssetLookup;
import com.pelvimex.bataknostalji.screens.GameScreen;
import java.util.Locale;

/**
 * Creates its textures, preferences and screen in d(), not in the constructor.
 */
public class MainGame extends b.a.a.h {
    public static com.badlogic.gdx.graphics.g2d.i starSprite;
    public static com.badlogic.gdx.graphics.g2d.i rectSprite;
    public b.a.a.q prefs;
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
    public void a() { }

    @Override
    public void d() {
        textures = new TextureManager(this);
        starSprite = new com.badlogic.gdx.graphics.g2d.i(textures.load("star_particle.png"));
        rectSprite = new com.badlogic.gdx.graphics.g2d.i(textures.load("rect.png"));
        // The sprite is not kept, but the texture stays cached in textures.
        new com.badlogic.gdx.graphics.g2d.i(textures.load("spark.png"));
        b.a.a.w.a_2 languageFile = b.a.a.i.e.b("GlobalDil");
        Locale locale = Locale.getDefault();
        com.badlogic.gdx.utils.i.a(languageFile, locale);
        System.out.println("locale.getLanguage(): " + locale.getLanguage());
        locale.getLanguage().equalsIgnoreCase("tr");
        prefs = b.a.a.i.a.a("batak.txt");
        // Counts each run of d() under the key "rond".
        prefs.a("rond", prefs.b("rond") + 1);
        prefs.flush();
        // Only on the first run, flagged by "ilk giris", are the defaults finish=5 and hiz=1
        // written.
        if (!prefs.a("ilk giris", false)) {
            prefs.b("ilk giris", true);
            prefs.a("finish", 5);
            prefs.a("hiz", 1);
            prefs.flush();
        }
        // Preferences must exist before the screen, because the tap handling reads
        // state.game.prefs.
        state = new GameScreen(this);
        a(state);
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void a(b.a.a.r screen) {
        super.a(screen);
    }

}
