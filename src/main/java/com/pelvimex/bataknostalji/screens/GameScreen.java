package com.pelvimex.bataknostalji.screens;

import b.a.a.i;
import b.a.a.s;
import b.a.a.u.b_2;
import b.a.a.x.j;
import b.a.a.x.m;
import b.a.a.z.a.e;
import b.a.a.z.a.f;
import b.a.a.z.a.h;
import b.a.a.z.a.k.d;
import b.a.a.z.a.k.g;

import com.badlogic.gdx.utils.a0;
import com.pelvimex.bataknostalji.BatakBot;
import com.pelvimex.bataknostalji.Card;
import com.pelvimex.bataknostalji.CardArranger;
import com.pelvimex.bataknostalji.CardLayout;
import com.pelvimex.bataknostalji.CardSorter;
import com.pelvimex.bataknostalji.CardTapHandler;
import com.pelvimex.bataknostalji.EmptyMarker;
import com.pelvimex.bataknostalji.Hand;
import com.pelvimex.bataknostalji.HandScorer;
import com.pelvimex.bataknostalji.MainGame;
import com.pelvimex.bataknostalji.PlayableMarker;
import com.pelvimex.bataknostalji.ScoreCounter;
import com.pelvimex.bataknostalji.SparkleActor;
import com.pelvimex.bataknostalji.TextureFactory;

import java.util.ArrayList;
import java.util.Random;

public class GameScreen extends s {

    e rightBidPanel;
    public b_2 kartAtSound;
    g leftBidLabel;
    public b_2 yazbozSound;
    g rightBidLabel;
    public e handGroup;
    g rightScoreLabel;
    g topScoreLabel;
    g leftScoreLabel;
    g bottomScoreLabel;
    public g rightNameLabel;
    public g topNameLabel;
    public g leftNameLabel;
    public g bottomNameLabel;
    e rightPanel;
    e topPanel;
    e leftPanel;
    e bottomPanel;
    public Card playedTile;
    public Card playedTileOverlay;
    public Card playedTileShadow;
    public Card playedTileHighlight;
    h rateStage;
    d tableImage;
    b.a.a.z.a.b_2 dragArea;
    public g buryButton;
    public boolean handTakeMode;
    public boolean buriedMode;
    public boolean pairedMode;
    int finishScore;
    public boolean threeFiveEightMode;
    public int pendingCount;
    public int placedCount;
    public String trumpSuit;
    public String lastAction;
    public int lastIndex;
    public boolean kozEnabled;
    public int screenWidth;
    public int screenHeight;
    protected j viewport;
    public Hand rightHand;
    public h stage;
    public Hand topHand;
    public h scoreStage;
    public Hand leftHand;
    public h menuStage;
    public Hand playerHand;
    public com.badlogic.gdx.utils.c0.b_2 screenViewport;
    d selectedKozImage;
    d counterImage;
    d settingsButton;
    e kozPanel;
    e leftBidPanel;
    e choicePanel;
    ArrayList<Card> rightMeld = new ArrayList<>();
    ArrayList<Card> leftMeld = new ArrayList<>();
    boolean resumePending = false;
    public ArrayList<Card> returnedCards = new ArrayList<>();
    public int askCount = 0;
    public int roundNumber = 0;
    ArrayList<String> playerNames = new ArrayList<>();
    public ArrayList<Card> deck = new ArrayList<>();
    public String diamondSuit = "karo";
    public String heartSuit = "kupa";
    public String spadeSuit = "maca";
    public String clubSuit = "sinek";
    public Hand activeHand;
    public Hand bidWinnerHand;
    public Hand lastActingHand;
    public int highestBid = 4;
    public a0 scheduler = new a0();
    public int speed = 2;
    public float touchStartX = 0.0F;
    public boolean passAllowed = true;
    public boolean bidding = false;
    public boolean buryDone = false;
    public int currentSeat = 0;
    public boolean auctionMode = true;
    ArrayList<Hand> turnOrder = new ArrayList<>();
    public MainGame game;
    b.a.a.q preferences;

    public GameScreen(MainGame game) {
        activeHand = playerHand;
        bidWinnerHand = playerHand;
        lastActingHand = playerHand;
        this.game = game;
        this.preferences = game.prefs;
    }

    /**
     * The player's bid from the choice panel, after which the auction goes on with the right seat.
     */
    private void placeBid(int bid) {
        dragArea.D();
        System.out.println("dehee : " + bid + highestBid);
        choicePanel.b(false);
        activeHand = rightHand;
        // In handTakeMode any value is taken as the player's bid, and the pass button sends 0.
        // Otherwise only a bid above highestBid counts. The pass button sends highestBid itself,
        // which fails the test and is shown as PAS.
        if (handTakeMode || (bid > highestBid)) {
            highestBid = bid;
            playerHand.bid = bid;
            bottomNameLabel.a("[#ffffff]" + playerHand.name + "       " + highestBid);
            // Same re-queue rule as the bots in playNextTurn. playNextTurn has already removed the
            // player from turnOrder, so not re-adding ends the player's part in the auction.
            if ((!handTakeMode) && (turnOrder.size() > 1)) {
                turnOrder.add(playerHand);
            }
            // lastActingHand marks the current high bidder; in handTakeMode it is not moved by
            // bidding.
            if ((!handTakeMode)) lastActingHand = playerHand;
        } else {
            bottomNameLabel.a("[#ffffff]" + playerHand.name + "       PAS");
        }
        // speed / 5f is 0.8, 0.6 or 0.4 for speed 4, 3 or 2. This holds for every such delay in
        // this class.
        scheduler.a(new a0.a_2() {
            @Override
            public void run() {
                playNextTurn();
            }
        }, speed / 5f);
    }

    private void loadPlayerNames() {
        playerNames.add("MEHMET");
        playerNames.add("ARDA");
        playerNames.add("ALPEREN");
        playerNames.add("BORA");
        playerNames.add("CAN");
        playerNames.add("EMRE");
        playerNames.add("LEVENT");
        playerNames.add("BERK");
        playerNames.add("UMUT");
        playerNames.add("DENİZ");
        playerNames.add("UĞUR");
        playerNames.add("SEDA");
        playerNames.add("SAMET");
        playerNames.add("EMİN");
        playerNames.add("DOĞAN");
        playerNames.add("ALİ");
        playerNames.add("HASAN");
        playerNames.add("EMRE");
        playerNames.add("EROL");
        playerNames.add("BÜŞRA");
        playerNames.add("HALİL");
        playerNames.add("SİNAN");
        playerNames.add("ENES");
        playerNames.add("ECE");
        playerNames.add("CANSU");
        playerNames.add("BORA");
        playerNames.add("MURAT");
        playerNames.add("İHSAN");
        playerNames.add("TAHA");
        playerNames.add("SEFA");
        playerNames.add("BUSE");
        playerNames.add("HAKAN");
        playerNames.add("DOĞA");
        playerNames.add("EROL");
        playerNames.add("MERT");
        playerNames.add("VURAL");
        playerNames.add("YAŞAR");
        playerNames.add("MUHSİN");
        playerNames.add("OKAN");
        playerNames.add("SEVGİ");
        playerNames.add("DİLARA");
        playerNames.add("AHMET");
    }

    private void showMenu() {
        menuStage = new h();
        i.d.a(menuStage);
        m border = new TextureFactory().createTexture();
        b.a.a.z.a.b_2 scoreboardBackground = new d(border);
        scoreboardBackground.d(screenWidth, screenHeight);
        menuStage.a(scoreboardBackground);

        m niceImageTex = game.assets.get("ihale.png");
        com.badlogic.gdx.graphics.g2d.i niceImage = new com.badlogic.gdx.graphics.g2d.i(niceImageTex);
        b.a.a.z.a.b_2 table = new d(niceImage);
        table.d(screenWidth * 0.6f, screenHeight * 0.85f);
        table.b(screenWidth * 0.2f, screenHeight * 0.08f);
        menuStage.a(table);

        g.a_2 themeStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g themeLabel = new g("İHALELİ OYUN", themeStyle);
        themeLabel.d(1);
        themeLabel.J().c = new d(game.assets.get("test.png")).J();
        themeLabel.d(screenWidth * 0.5f, screenHeight * 0.06f);
        themeLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        themeLabel.b(screenWidth * 0.25f, screenHeight * 0.75f);
        menuStage.a(themeLabel);
        // The mode flags and opening bid are set before resetGame and resetRound, which read them
        // to choose deal size, seating and bids. menuStage is cleared first so the resulting
        // playNextTurn is not deferred.
        themeLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                threeFiveEightMode = false;
                highestBid = 4;
                choicePanel.D();
                auctionMode = true;
                menuStage.a();
                menuStage = null;
                setGameInput();
                buriedMode = false;
                pairedMode = false;
                handTakeMode = false;
                resetGame();
                resetRound();
            }
        });

        g.a_2 format1Style = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g format1Label = new g(" Diğer Temaya Geç", format1Style);
        format1Label.d(1);
        format1Label.J().c = new d(game.assets.get("test.png")).J();
        format1Label.d(screenWidth * 0.5f, screenHeight * 0.06f);
        format1Label.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        format1Label.b(screenWidth * 0.25f, screenHeight * 0.83f);
        menuStage.a(format1Label);
        format1Label.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                b.a.a.q prefs = game.prefs;
                // Theme 0 becomes 1; any other stored value becomes 0.
                prefs.a("tema", (prefs.b("tema", 0) == 0 ? 1 : 0));
                game.prefs.flush();
                applyTheme(game.prefs.b("tema", 0));
            }
        });

        g.a_2 auctionStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g auctionLabel = new g("KOZ MAÇA", auctionStyle);
        auctionLabel.d(1);
        auctionLabel.d(screenWidth * 0.5f, screenHeight * 0.06f);
        auctionLabel.J().c = new d(game.assets.get("test.png")).J();
        auctionLabel.b(screenWidth * 0.25f, screenHeight * 0.68f);
        auctionLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.a(auctionLabel);
        // Hand-take mode: bids are free, every seat plays to its own bid, and spades are trump.
        auctionLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                threeFiveEightMode = false;
                auctionMode = false;
                buriedMode = false;
                pairedMode = false;
                choicePanel.D();
                handTakeMode = true;
                menuStage.a();
                menuStage = null;
                setGameInput();
                resetGame();
                resetRound();
            }
        });

        g.a_2 pairStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g pairLabel = new g("EŞLİ OYUN", pairStyle);
        pairLabel.d(1);
        pairLabel.d(screenWidth * 0.35f, screenHeight * 0.06f);
        pairLabel.J().c = new d(game.assets.get("test.png")).J();
        pairLabel.b(screenWidth * 0.25f, screenHeight * 0.61f);
        pairLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.a(pairLabel);
        // Paired mode: opening bid 7, and partners count tricks together (right with left, top
        // with the player).
        pairLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                threeFiveEightMode = false;
                highestBid = 7;
                choicePanel.D();
                auctionMode = false;
                menuStage.a();
                menuStage = null;
                buriedMode = false;
                pairedMode = true;
                handTakeMode = false;
                setGameInput();
                resetGame();
                resetRound();
            }
        });

        g.a_2 pairsStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g pairsLabel = new g("Eşin\nElini\nOyna", pairsStyle);
        pairsLabel.d(1);
        pairsLabel.d(screenWidth * 0.145f, screenHeight * 0.06f);
        pairsLabel.b(screenWidth * 0.605f, screenHeight * 0.61f);
        String greenImage = "green.png";
        pairsLabel.J().c = new d(game.assets.get(game.prefs.a("es", false) ? "green.png" : "red.png")).J();
        pairsLabel.e(screenWidth / 48f * 0.025f, screenWidth / 48f * 0.025f);
        menuStage.a(pairsLabel);
        pairsLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                // "es" is read in playNextTurn when the partner wins the bid, to let the player
                // take over the partner's cards.
                preferences.b("es", !preferences.a("es", true));
                preferences.flush();
                pairsLabel.J().c = new d(game.assets.get(game.prefs.a("es", true) ? "green.png" : "red.png")).J();
            }
        });

        g.a_2 hintStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g hintLabel = new g("GÖMMELİ OYUN", hintStyle);
        hintLabel.d(1);
        hintLabel.d(screenWidth * 0.5f, screenHeight * 0.06f);
        hintLabel.J().c = new d(game.assets.get("test.png")).J();
        hintLabel.b(screenWidth * 0.25f, screenHeight * 0.54f);
        hintLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.a(hintLabel);
        // Buried mode: top sits out, three seats hold 16 cards, and four cards are swapped with
        // the undealt deck.
        hintLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                threeFiveEightMode = false;
                highestBid = 7;
                choicePanel.D();
                buriedMode = true;
                menuStage.a();
                menuStage = null;
                auctionMode = false;
                setGameInput();
                pairedMode = false;
                handTakeMode = false;
                resetGame();
                resetRound();
            }
        });

        g.a_2 threeFiveStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g threeFiveLabel = new g("3-5-8 OYUN", threeFiveStyle);
        threeFiveLabel.d(1);
        threeFiveLabel.d(screenWidth * 0.5f, screenHeight * 0.06f);
        threeFiveLabel.J().c = new d(game.assets.get("test.png")).J();
        threeFiveLabel.b(screenWidth * 0.25f, screenHeight * 0.47f);
        threeFiveLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.a(threeFiveLabel);
        // 3-5-8 mode: top sits out, and the targets 8, 5 and 3 rotate with bidWinnerHand.
        threeFiveLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                System.out.println("tıklandı : ");
                highestBid = 7;
                choicePanel.D();
                buriedMode = false;
                threeFiveEightMode = true;
                menuStage.a();
                menuStage = null;
                auctionMode = false;
                setGameInput();
                System.out.println("tıklandı : 1");
                pairedMode = false;
                handTakeMode = false;
                resetGame();
                System.out.println("tıklandı : 2");
                resetRound();
                System.out.println("tıklandı : 3");
            }
        });

        g.a_2 soundStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g soundLabel = new g("SES ", soundStyle);
        soundLabel.d(1);
        soundLabel.d(screenWidth * 0.24f, screenHeight * 0.06f);
        soundLabel.b(screenWidth * 0.25f, screenHeight * 0.4f);
        soundLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        soundLabel.J().c = new d(game.assets.get(game.prefs.a("sound", true) ? "green.png" : "red.png")).J();
        menuStage.a(soundLabel);
        soundLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                // "sound" gates both kartAtSound and yazbozSound.
                preferences.b("sound", !preferences.a("sound", true));
                preferences.flush();
                soundLabel.J().c = new d(game.assets.get(game.prefs.a("sound", true) ? "green.png" : "red.png")).J();
            }
        });

        g.a_2 helpStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g helpLabel = new g("YARDIMCI ", helpStyle);
        helpLabel.d(1);
        helpLabel.d(screenWidth * 0.24f, screenHeight * 0.06f);
        helpLabel.b(screenWidth * 0.51f, screenHeight * 0.4f);
        helpLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        helpLabel.J().c = new d(game.assets.get(game.prefs.a("yardimci", true) ? "green.png" : "red.png")).J();
        menuStage.a(helpLabel);
        helpLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                // "yardimci" gates PlayableMarker on the player's and partner's turns.
                preferences.b("yardimci", !preferences.a("yardimci", true));
                preferences.flush();
                helpLabel.J().c = new d(game.assets.get(game.prefs.a("yardimci", true) ? "green.png" : "red.png")).J();
            }
        });

        g.a_2 scoreStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g scoreLabel = new g("BİTİŞ : " + game.prefs.b("finish"), scoreStyle);
        scoreLabel.d(1);
        scoreLabel.J().c = new d(game.assets.get("test.png")).J();
        scoreLabel.d(screenWidth * 0.5f, screenHeight * 0.06f);
        scoreLabel.b(screenWidth * 0.25f, screenHeight * 0.33f);
        scoreLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.a(scoreLabel);
        scoreLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                // Odd values cycle 1, 3, 5, 7, 9, 11, then back to 1. finishScore changes at once,
                // so the game in progress ends by the new limit.
                int finish = preferences.b("finish");
                if (finish == 11) finish = 1;
                else finish += 2;
                finishScore = finish;
                preferences.a("finish", finish);
                preferences.flush();
                scoreLabel.a("BİTİŞ : " + game.prefs.b("finish"));
            }
        });

        g.a_2 speedStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g speedLabel = new g("HIZ : " + (game.prefs.b("hiz") == 0 ? "YAVAŞ" : (game.prefs.b("hiz") == 1 ? "NORMAL" : "HIZLI")), speedStyle);
        speedLabel.d(1);
        speedLabel.J().c = new d(game.assets.get("test.png")).J();
        speedLabel.d(screenWidth * 0.5f, screenHeight * 0.06f);
        speedLabel.b(screenWidth * 0.25f, screenHeight * 0.26f);
        speedLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.a(speedLabel);
        speedLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                // hiz cycles 0, 1, 2, and speed = 4 - hiz gives 4, 3 or 2 (YAVAŞ, NORMAL, HIZLI).
                int speedLevel = preferences.b("hiz");
                int nextLevel;
                if (speedLevel == 2) nextLevel = 0;
                else nextLevel = speedLevel + 1;
                speed = 4 - nextLevel;
                preferences.a("hiz", nextLevel);
                preferences.flush();
                speedLabel.a("HIZ : " + (game.prefs.b("hiz") == 0 ? "YAVAŞ" : (game.prefs.b("hiz") == 1 ? "NORMAL" : "HIZLI")));
            }
        });

        g.a_2 kozStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g kozLabel = new g("İLK ELDEN KOZ ÇEK", kozStyle);
        kozLabel.d(1);
        kozLabel.d(screenWidth * 0.5f, screenHeight * 0.06f);
        kozLabel.b(screenWidth * 0.25f, screenHeight * 0.19f);
        kozLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        kozLabel.J().c = new d(game.assets.get(!game.prefs.a("koz", true) ? "red.png" : greenImage)).J();
        menuStage.a(kozLabel);
        kozLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                preferences.b("koz", !preferences.a("koz", true));
                preferences.flush();
                kozLabel.J().c = new d(game.assets.get(game.prefs.a("koz", true) ? "green.png" : "red.png")).J();
            }
        });

        g.a_2 closeStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.i);
        g closeLabel = new g("KAPAT", closeStyle);
        closeLabel.d(1);
        closeLabel.d(screenWidth * 0.5f, screenHeight * 0.06f);
        closeLabel.b(screenWidth * 0.25f, screenHeight * 0.12f);
        closeLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        closeLabel.J().c = new d(game.assets.get("white.png")).J();
        menuStage.a(closeLabel);
        // Resumes a step that playNextTurn deferred while the menu was open.
        closeLabel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                menuStage.a();
                menuStage = null;
                setGameInput();
                if (resumePending) {
                    resumePending = false;
                    playNextTurn();
                }
            }
        });
    }

    private void showRateDialog() {
        rateStage = new h(new com.badlogic.gdx.utils.c0.b_2());
        i.d.a(rateStage);

        m border = new TextureFactory().createTexture();
        b.a.a.z.a.b_2 scoreboardBackground = new d(border);
        scoreboardBackground.d(screenWidth, screenHeight);
        rateStage.a(scoreboardBackground);

        m niceImageTex = game.assets.get("rate.png");
        com.badlogic.gdx.graphics.g2d.i niceImage = new com.badlogic.gdx.graphics.g2d.i(niceImageTex);
        b.a.a.z.a.b_2 table = new d(niceImage);
        table.d(screenWidth * 0.6f, screenHeight * 0.4f);
        table.b(screenWidth * 0.2f, screenHeight * 0.3f);
        rateStage.a(table);

        b.a.a.z.a.b_2 rateButton = new d();
        rateButton.d(screenWidth * 0.2f, screenHeight * 0.07f);
        rateButton.b(screenWidth * 0.27f, screenHeight * 0.33f);
        rateStage.a(rateButton);
        rateButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                rateStage.a();
                setGameInput();
                switch (i.a.l()) {
                    case Android:
                        i.f.a("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                        break;
                    case iOS:
                        i.f.a("");
                        break;
                    default:
                        break;
                }
            }
        });
        b.a.a.z.a.b_2 checkButton = new d();
        checkButton.d(screenWidth * 0.2f, screenHeight * 0.07f);
        checkButton.b(screenWidth * 0.53f, screenHeight * 0.33f);
        rateStage.a(checkButton);
        checkButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                rateStage.a();
                setGameInput();
            }
        });
    }

    /**
     * Round end. roundNumber grows before the finish test, so with finishScore 3 the third
     * scoreboard is the last. ScoreCounter is built only for its effect on this screen, before any
     * score below is read.
     */
    private void showScoreboard() {
        if (menuStage != null) {
            menuStage.a();
            menuStage = null;
        }
        System.out.println("sasasa1 : " + rightHand.debugInfo());
        if (handGroup != null) {
            handGroup.D();
        }
        com.badlogic.gdx.graphics.g2d.b_2 font = new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false);
        font.r().q = true;
        System.out.println("sasasa2 : " + rightHand.debugInfo());
        g.a_2 style = new g.a_2(font, b.a.a.x.b_2.e);
        roundNumber++;
        new ScoreCounter(this);
        System.out.println("sasasa3 : " + rightHand.debugInfo());
        // The win sound needs a round score strictly above all three others; a tie stays silent.
        if ((preferences.a("sound", true)) && ((playerHand.roundScore() > rightHand.roundScore()) && (playerHand.roundScore() > topHand.roundScore()) && (playerHand.roundScore() > leftHand.roundScore()))) yazbozSound.b(1.0F);
        // The win flags use >=, so every seat tied on the top total turns green. All flags stay
        // false until the last round.
        boolean rightWin = (roundNumber >= finishScore) && (rightHand.totalScore >= topHand.totalScore) && (rightHand.totalScore >= leftHand.totalScore) && (rightHand.totalScore >= playerHand.totalScore);
        boolean topWin = (roundNumber >= finishScore) && (topHand.totalScore >= rightHand.totalScore) && (topHand.totalScore >= leftHand.totalScore) && (topHand.totalScore >= playerHand.totalScore);
        boolean leftWin = (roundNumber >= finishScore) && (leftHand.totalScore >= topHand.totalScore) && (leftHand.totalScore >= rightHand.totalScore) && (leftHand.totalScore >= playerHand.totalScore);
        boolean playerWin = (roundNumber >= finishScore) && (playerHand.totalScore >= topHand.totalScore) && (playerHand.totalScore >= leftHand.totalScore) && (playerHand.totalScore >= rightHand.totalScore);
        scoreStage = new h(new com.badlogic.gdx.utils.c0.b_2());
        b.a.a.m multiplexer = new b.a.a.m();
        multiplexer.a(scoreStage);
        i.d.a(multiplexer);
        ArrayList<g> labelList = new ArrayList<>();
        m backgroundTexture = new TextureFactory().createTexture();
        b.a.a.z.a.b_2 scoreboardBackground = new d(backgroundTexture);
        scoreboardBackground.d(screenWidth, screenHeight);
        scoreStage.a(scoreboardBackground);
        SparkleActor rainActor = new SparkleActor(stage.y(), stage.w(), game);
        if (playerWin) scoreStage.a(rainActor);
        m tableTexture = game.assets.get("yazboz.png");
        com.badlogic.gdx.graphics.g2d.i tableRegion = new com.badlogic.gdx.graphics.g2d.i(tableTexture);
        b.a.a.z.a.b_2 table = new d(tableRegion);
        table.d(screenWidth * 0.68f, screenHeight * 0.44f);
        table.b(screenWidth * 0.16f, screenHeight * 0.47f);
        scoreStage.a(table);
        g roundLabel = new g("Oyun : " + roundNumber + "/" + finishScore, style);
        roundLabel.b(screenWidth * 0.44f, screenHeight * 0.82f);
        roundLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        roundLabel.d(1);
        roundLabel.e(screenWidth / 48f * 0.05f, screenWidth / 48f * 0.05f);
        scoreStage.a(roundLabel);
        labelList.add(roundLabel);
        g youLabel = new g((playerWin ? "[#008000]" : "[#ffffff]") + "SİZ : ", style);
        youLabel.b(screenWidth * 0.2f, screenHeight * 0.7f);
        youLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        youLabel.d(9);
        youLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(youLabel);
        labelList.add(youLabel);
        g yourScoreLabel = new g("" + playerHand.roundScore(), style);
        yourScoreLabel.b(screenWidth * 0.44f, screenHeight * 0.7f);
        yourScoreLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        yourScoreLabel.d(1);
        yourScoreLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(yourScoreLabel);
        labelList.add(yourScoreLabel);
        g yourMaxScoreLabel = new g("" + playerHand.totalScore, style);
        yourMaxScoreLabel.b(screenWidth * 0.65f, screenHeight * 0.7f);
        yourMaxScoreLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        yourMaxScoreLabel.d(1);
        yourMaxScoreLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(yourMaxScoreLabel);
        labelList.add(yourMaxScoreLabel);
        float dMod;
        // Buried mode leaves out top's row and moves left's row up by 0.05 of the height, to top's
        // place at 0.60.
        if (buriedMode) dMod = screenHeight * 0.05f;
        else dMod = 0.0f;
        g rightLabel = new g((rightWin ? "[#008000]" : "[#ffffff]") + rightHand.name + " :", style);
        rightLabel.b(screenWidth * 0.2f, screenHeight * 0.65f);
        rightLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        rightLabel.d(9);
        rightLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(rightLabel);
        labelList.add(rightLabel);
        g rightPlayerLabel = new g("" + rightHand.roundScore(), style);
        rightPlayerLabel.b(screenWidth * 0.44f, screenHeight * 0.65f);
        rightPlayerLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        rightPlayerLabel.d(1);
        rightPlayerLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(rightPlayerLabel);
        labelList.add(rightPlayerLabel);
        g rightMaxScoreLabel = new g("" + rightHand.totalScore, style);
        rightMaxScoreLabel.b(screenWidth * 0.65f, screenHeight * 0.65f);
        rightMaxScoreLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        rightMaxScoreLabel.d(1);
        rightMaxScoreLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(rightMaxScoreLabel);
        labelList.add(rightMaxScoreLabel);
        if (!buriedMode && !threeFiveEightMode) {
            g topLabel = new g((topWin ? "[#008000]" : "[#ffffff]") + topHand.name + " :", style);
            topLabel.b(screenWidth * 0.2f, screenHeight * 0.6f + dMod);
            topLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
            topLabel.d(9);
            topLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
            scoreStage.a(topLabel);
            labelList.add(topLabel);
            g topPlayerLabel = new g("" + topHand.roundScore(), style);
            topPlayerLabel.b(screenWidth * 0.44f, screenHeight * 0.6f + dMod);
            topPlayerLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
            topPlayerLabel.d(1);
            topPlayerLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
            scoreStage.a(topPlayerLabel);
            labelList.add(topPlayerLabel);
            g topMaxScoreLabel = new g("" + topHand.totalScore, style);
            topMaxScoreLabel.b(screenWidth * 0.65f, screenHeight * 0.6f + dMod);
            topMaxScoreLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
            topMaxScoreLabel.d(1);
            topMaxScoreLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
            scoreStage.a(topMaxScoreLabel);
            labelList.add(topMaxScoreLabel);
        }

        g leftLabel = new g((leftWin ? "[#008000]" : "[#ffffff]") + leftHand.name + " :", style);
        leftLabel.b(screenWidth * 0.2f, screenHeight * 0.55f + dMod);
        leftLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        leftLabel.d(9);
        leftLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(leftLabel);
        labelList.add(leftLabel);
        g leftPlayerLabel = new g("" + leftHand.roundScore(), style);
        leftPlayerLabel.b(screenWidth * 0.44f, screenHeight * 0.55f + dMod);
        leftPlayerLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        leftPlayerLabel.d(1);
        leftPlayerLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(leftPlayerLabel);
        labelList.add(leftPlayerLabel);
        g leftMaxScoreLabel = new g("" + leftHand.totalScore, style);
        leftMaxScoreLabel.b(screenWidth * 0.65f, screenHeight * 0.55f + dMod);
        leftMaxScoreLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        leftMaxScoreLabel.d(1);
        leftMaxScoreLabel.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.a(leftMaxScoreLabel);
        labelList.add(leftMaxScoreLabel);
        g handsLabel = new g("Oyun", style);
        handsLabel.b(screenWidth * 0.44f, screenHeight * 0.75f);
        handsLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        handsLabel.d(9);
        handsLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        scoreStage.a(handsLabel);
        labelList.add(handsLabel);
        g totalLabel = new g("Toplam", style);
        totalLabel.b(screenWidth * 0.65f, screenHeight * 0.75f);
        totalLabel.d(screenWidth * 0.12f, screenHeight * 0.08f);
        totalLabel.d(9);
        totalLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        scoreStage.a(totalLabel);
        labelList.add(totalLabel);
        System.out.println("probbbb : " + roundNumber + " * " + finishScore);
        m nextTexture = game.assets.get((roundNumber >= finishScore) ? "yeni_oyun.png" : "yeni_el.png");
        com.badlogic.gdx.graphics.g2d.i nextRegion = new com.badlogic.gdx.graphics.g2d.i(nextTexture);
        b.a.a.z.a.b_2 nextButton = new d(nextRegion);
        nextButton.d(screenWidth * 0.4f, screenHeight * 0.07f);
        nextButton.b(screenWidth * 0.3f, screenHeight * 0.49f);
        scoreStage.a(nextButton);
        // Tricks and trump reset at once. resetRound waits for the fade and the 0.5 that follows,
        // and the delayed callback sets the game input again.
        nextButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                rainActor.D();
                System.out.println("yeni oyun başlıyor");
                setGameInput();
                i.d.a(null);
                rightHand.tricks = 0;
                if (!buriedMode && !threeFiveEightMode) topHand.tricks = 0;
                leftHand.tricks = 0;
                playerHand.tricks = 0;
                trumpSuit = null;
                scoreStage.a(b.a.a.z.a.j.a_2.a(b.a.a.z.a.j.a_2.a(0.0F, 1.0F), b.a.a.z.a.j.a_2.a(new Runnable() {
                    @Override
                    public void run() {
                        game.platform.onNewRound();
                        a0.b(new a0.a_2() {
                            @Override
                            public void run() {
                                setGameInput();
                                resetRound();
                                scoreStage.a();
                            }
                        }, 0.5F);
                    }
                })));
                // resetGame runs during the tap, before the delayed callback reaches resetRound.
                // That resetRound therefore sees roundNumber 0 and new totals, and draws fresh bot
                // names for the new game.
                if (roundNumber >= finishScore) {
                    resetGame();
                }
            }
        });
    }

    private void finishTurn() {
        if (menuStage != null) {
            menuStage.a();
            menuStage = null;
        }
        setPlayPhase(true);
        for (int c = 0; c < playerHand.cards.size(); c++) {
            playerHand.cards.get(c).highlighted = false;
            // Puts back the colour saved in red, green and blue, undoing the tint on highlighted
            // cards.
            playerHand.cards.get(c).c(playerHand.cards.get(c).red, playerHand.cards.get(c).green, playerHand.cards.get(c).blue, playerHand.cards.get(c).m().d);
        }
        if (pairedMode) {
            for (int c = 0; c < topHand.cards.size(); c++) {
                topHand.cards.get(c).highlighted = false;
                topHand.cards.get(c).c(topHand.cards.get(c).red, topHand.cards.get(c).green, topHand.cards.get(c).blue, topHand.cards.get(c).m().d);
            }
        }
        lastAction = "";
        lastIndex = 0;
        pendingCount = 0;
        askCount = 0;
        // currentSeat names the trick winner: 1 right, 2 top, 3 left, any other value the player.
        // That seat gains a trick, its label updates, and the played cards slide off toward it.
        if (currentSeat == 1) {
            rightHand.tricks++;
            // Labels show tricks then target, as "NAME  3:5". In pairedMode the count is the
            // partners' sum. The target is left off when it is 0 or below, except in handTakeMode.
            rightNameLabel.a(
                    "[#ffffff]" + rightHand.name + "       " + (pairedMode ? (rightHand.tricks + leftHand.tricks) : (rightHand.tricks)) + (rightHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + rightHand.target));
            if (pairedMode) {
                leftNameLabel.a(
                        "[#ffffff]" + leftHand.name + "       " + (pairedMode ? (rightHand.tricks + leftHand.tricks) : (rightHand.tricks)) + (rightHand.target > 0 || handTakeMode ? ":[#FE9613]" + rightHand.target : ""));
            }
            // Off-screen points per winner: right past 1.1 of the width, top above 1.2 of the
            // height, player below the bottom, left at -0.22 of the width. The fourth tile moves
            // only in modes where all four seats play.
            playedTile.a(b.a.a.z.a.j.a_2.a(screenWidth * 1.1f, screenHeight * 0.52f, 0.3f));
            playedTileOverlay.a(b.a.a.z.a.j.a_2.a(screenWidth * 1.1f, screenHeight * 0.52f, 0.3f));
            playedTileShadow.a(b.a.a.z.a.j.a_2.a(screenWidth * 1.1f, screenHeight * 0.52f, 0.3f));
            if (!buriedMode && !threeFiveEightMode) playedTileHighlight.a(b.a.a.z.a.j.a_2.a(screenWidth * 1.1f, screenHeight * 0.52f, 0.3f));
        } else if (currentSeat == 2) {
            topHand.tricks++;
            topNameLabel.a(
                    "[#ffffff]" + topHand.name + "       " + (pairedMode ? (topHand.tricks + playerHand.tricks) : (topHand.tricks)) + (topHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + topHand.target));
            if (pairedMode) {
                bottomNameLabel.a(
                        "[#ffffff]" + playerHand.name + "       " + (pairedMode ? (topHand.tricks + playerHand.tricks) : (topHand.tricks)) + (topHand.target > 0 || handTakeMode ? ":[#FE9613]" + topHand.target : ""));
            }
            playedTile.a(b.a.a.z.a.j.a_2.a(screenWidth * 0.4f, screenHeight * 1.2f, 0.3f));
            playedTileOverlay.a(b.a.a.z.a.j.a_2.a(screenWidth * 0.4f, screenHeight * 1.2f, 0.3f));
            playedTileShadow.a(b.a.a.z.a.j.a_2.a(screenWidth * 0.4f, screenHeight * 1.2f, 0.3f));
            if (!buriedMode && !threeFiveEightMode) playedTileHighlight.a(b.a.a.z.a.j.a_2.a(screenWidth * 0.4f, screenHeight * 1.2f, 0.3f));
        } else if (currentSeat != 3) {
            playerHand.tricks++;
            bottomNameLabel.a(
                    "[#ffffff]" + playerHand.name + "       " + (pairedMode ? (playerHand.tricks + topHand.tricks) : (playerHand.tricks)) + (playerHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + playerHand.target));
            if (pairedMode) {
                topNameLabel.a(
                        "[#ffffff]" + topHand.name + "       " + (pairedMode ? (playerHand.tricks + topHand.tricks) : (playerHand.tricks)) + (playerHand.target > 0 || handTakeMode ? ":[#FE9613]" + playerHand.target : ""));
            }
            playedTile.a(b.a.a.z.a.j.a_2.a(screenWidth * 0.4f, -screenHeight * 0.2f, 0.3f));
            playedTileOverlay.a(b.a.a.z.a.j.a_2.a(screenWidth * 0.4f, -screenHeight * 0.2f, 0.3f));
            playedTileShadow.a(b.a.a.z.a.j.a_2.a(screenWidth * 0.4f, -screenHeight * 0.2f, 0.3f));
            if (!buriedMode && !threeFiveEightMode) playedTileHighlight.a(b.a.a.z.a.j.a_2.a(screenWidth * 0.4f, -screenHeight * 0.2f, 0.3f));
        } else {
            leftHand.tricks++;
            leftNameLabel.a(
                    "[#ffffff]" + leftHand.name + "       " + (pairedMode ? (leftHand.tricks + rightHand.tricks) : (leftHand.tricks)) + (leftHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + leftHand.target));
            if (pairedMode) {
                rightNameLabel.a(
                        "[#ffffff]" + rightHand.name + "       " + (pairedMode ? (leftHand.tricks + rightHand.tricks) : (leftHand.tricks)) + (leftHand.target > 0 || handTakeMode ? ":[#FE9613]" + leftHand.target : ""));
            }
            playedTile.a(b.a.a.z.a.j.a_2.a(-screenWidth * 0.22f, screenHeight * 0.52f, 0.3f));
            playedTileOverlay.a(b.a.a.z.a.j.a_2.a(-screenWidth * 0.22f, screenHeight * 0.52f, 0.3f));
            playedTileShadow.a(b.a.a.z.a.j.a_2.a(-screenWidth * 0.22f, screenHeight * 0.52f, 0.3f));
            if (!buriedMode && !threeFiveEightMode) playedTileHighlight.a(b.a.a.z.a.j.a_2.a(-screenWidth * 0.22f, screenHeight * 0.52f, 0.3f));
        }
        activeHand = null;
        scheduler.a(new a0.a_2() {
            @Override
            public void run() {
                // The round ends when no card of playerHand is still in hand; only the player's
                // hand is checked.
                boolean handEmpty = true;
                for (int c = 0; c < playerHand.cards.size(); c++) {
                    if (playerHand.cards.get(c).inHand) {
                        handEmpty = false;
                        break;
                    }
                }
                System.out.println("sssss : " + 0);
                if (handEmpty) {
                    activeHand = null;
                    setPlayPhase(false);
                    showScoreboard();
                    return;
                }
                // The winner leads the next trick, using the same seat mapping as above.
                activeHand = (currentSeat == 1) ? rightHand : (currentSeat == 2) ? topHand : (currentSeat == 3) ? leftHand : playerHand;
                playNextTurn();
            }
        }, speed / 5f);
    }

    @Override
    public void a() {
    }

    /**
     * Stages are handled in this order, skipping null ones: main, scoreboard, menu, rate. The menu
     * and rate overlays therefore come after the scoreboard.
     */
    @Override
    public void a(float delta) {
        stage.c(delta);
        viewport.a();
        i.g.a(1.0F, 1.0F, 1.0F, 1.0F);
        // 16384 clears the color buffer
        i.g.s(16384);
        stage.t();
        if (scoreStage != null) {
            scoreStage.c(delta);
            scoreStage.t();
        }
        if (menuStage != null) {
            menuStage.c(delta);
            menuStage.t();
        }
        if (rateStage != null) {
            rateStage.c(delta);
            rateStage.t();
        }
    }

    /**
     * Index 0 uses the first layout, with masa_0.jpg and no counter picture. Any other index uses
     * the second layout with show_yazboz.png. The table picture follows the stored "tema", not
     * this argument, so callers pass the stored value. Bid panels are placed only by layout 0.
     */
    public void applyTheme(int index) {
        b.a.a.z.a.l.j counterDrawable;
        if (index == 0) {
            selectedKozImage.d(screenWidth * 0.14f, screenWidth * 0.14f);
            counterImage.d(screenWidth * 0.14f, screenWidth * 0.14f);
            selectedKozImage.b(screenWidth * 0.83f, screenHeight - screenWidth * 0.17f);
            leftPanel.b(screenWidth * 0.11f, screenHeight * 0.49f);
            rightPanel.b(screenWidth * 0.985f, screenHeight * 0.49f);
            bottomPanel.b(screenWidth * 0.34f, screenHeight * 0.41f);
            topPanel.b(screenWidth * 0.34f, screenHeight * 0.9f);
            leftBidPanel.b(screenWidth * 0.87f, screenHeight * 0.5f);
            rightBidPanel.b(screenWidth * 0.23f, screenHeight * 0.5f);
            counterImage.b(screenWidth * 0.02f, screenHeight - screenWidth * 0.17f);
            counterDrawable = null;
        } else {
            selectedKozImage.d(screenWidth * 0.1f, screenWidth * 0.1f);
            counterImage.d(screenWidth * 0.12f, screenWidth * 0.12f);
            selectedKozImage.b(screenWidth * 0.86f, screenHeight - screenWidth * 0.15f);
            rightPanel.b(screenWidth * 0.995f, screenHeight * 0.62f);
            leftPanel.b(screenWidth * 0.08f, screenHeight * 0.62f);
            bottomPanel.b(screenWidth * 0.36f, screenHeight * 0.39f);
            topPanel.b(screenWidth * 0.36f, screenHeight * 0.94f);
            counterImage.b(screenWidth * 0.02f, screenHeight - screenWidth * 0.14f);
            counterDrawable = new b.a.a.z.a.l.j(game.assets.get("show_yazboz.png"));
        }
        counterImage.a(counterDrawable);
        tableImage.a(new b.a.a.z.a.l.j(game.assets.get(game.prefs.b("tema", 0) == 0 ? "masa_0.jpg" : "masa.png")));
    }

    /**
     * Lays a bot's cards face up in a group: seat 1 right, rotated 90; seat 2 top; any other seat
     * left, rotated 270. Only seat 2's cards get taps, played through handleTap(true, index). Rows
     * split the first 13 list positions into 6 and 7.
     */
    public void layoutTable(int index, boolean add) {
        Hand seatHand;
        if (index == 1) {
            seatHand = rightHand;
        } else if (index == 2) {
            seatHand = topHand;
        } else {
            seatHand = leftHand;
        }
        float areaWidth = screenWidth * 0.8f;
        float areaHeight = screenHeight * 0.8f;
        if (add) {
            handGroup = new e();
            handGroup.d(screenWidth * 0.8f, screenHeight * 0.25f);
            handGroup.a(handGroup.y() / 2.0f, handGroup.o() * 0.5f);
            if (index == 2) {
                handGroup.c(0.0f);
                handGroup.b(screenWidth * 0.1f, screenHeight * 0.75f);
            } else if (index == 1) {
                handGroup.c(90.0f);
                handGroup.b(screenWidth - screenHeight * 0.28f, screenHeight - screenWidth * 0.8f);
            } else if (index == 3) {
                handGroup.c(270.0f);
                handGroup.b(-screenHeight * 0.1f, screenHeight - screenWidth * 0.8f);
            }
            for (int c = 0; c < seatHand.cards.size(); c++) {
                seatHand.cards.get(c).d(0.8f);
                handGroup.b(seatHand.cards.get(c));
            }
            stage.a(handGroup);
        }
        for (int c = 0; c < seatHand.cards.size(); c++) {
            seatHand.cards.get(c).k();
        }
        if (index == 2) {
            // Assumes at least 13 cards; each handler keeps the list position current at layout
            // time.
            for (int c = 0; c < 13; c++) {
                seatHand.cards.get(c).k();
                int cardIndex = c;
                seatHand.cards.get(c).a(new b.a.a.z.a.l.b_2() {
                    @Override
                    public void b(f event, float x, float y) {
                        new CardTapHandler(GameScreen.this).handleTap(true, cardIndex);
                    }
                });
            }
        }
        ArrayList<Card> firstCardList = new ArrayList<>();
        ArrayList<Card> secondCardList = new ArrayList<>();
        for (int c = 0; c < 6; c++) {
            if (seatHand.cards.get(c).rank > 0) firstCardList.add(seatHand.cards.get(c));
        }
        for (int c = 6; c < 13; c++) {
            if (seatHand.cards.get(c).rank > 0) secondCardList.add(seatHand.cards.get(c));
        }
        CardLayout layout = new CardLayout();
        for (int row = 0; row < 2; row++) {
            ArrayList<Card> list = row == 0 ? firstCardList : secondCardList;
            int size = list.size();
            String ss;
            // Row size picks the CardLayout key letter: 8 gives A, down to 2 giving G; 1, 0 or
            // more than 8 give H. Keys read like "C3y" (height fraction) and "C3r" (rotation) for
            // the third card of a six-card row.
            if (size == 8) ss = "A";
            else if (size == 7) ss = "B";
            else if (size == 6) ss = "C";
            else if (size == 5) ss = "D";
            else if (size == 4) ss = "E";
            else if (size == 3) ss = "F";
            else if (size == 2) ss = "G";
            else ss = "H";
            for (int pos = 0; pos < size; pos++) {
                float rowY = row == 1 ? areaHeight * 0.0f : 0.12f * areaHeight;
                float spread;
                // Rows of four or more span 0.6 of the area width; 3 cards span 0.4, 2 span 0.2, 1
                // spans 0.
                if (size > 3) spread = 0.6f;
                else spread = (size - 1) * 0.2f;
                // The divisor is forced to 2 for one card, avoiding 0/0. Example with six cards
                // and width 800: x = 80 + 96 times position; a single card sits at 0.4 of the
                // width.
                float cardX = (0.6f - spread) / 2.0f * areaWidth + areaWidth * 0.1f + spread / ((size == 1 ? 2 : size) - 1) * pos * areaWidth;
                b.a.a.z.a.j.e moveAction = b.a.a.z.a.j.a_2.a(cardX, rowY + layout.positions.get(ss + (pos + 1) + "y").floatValue() * areaHeight, 0.5f);
                b.a.a.z.a.j.g rotateAction = b.a.a.z.a.j.a_2.c(layout.positions.get(ss + (pos + 1) + "r").floatValue(), 0.5f);
                b.a.a.z.a.j.f tileAction = new b.a.a.z.a.j.f();
                tileAction.a(moveAction);
                tileAction.a(rotateAction);
                System.out.println("kay : " + seatHand.cards.get(pos).z());
                list.get(pos).a(tileAction);
                if (list.get(pos).rank > 0) {
                    list.get(pos).a(new b.a.a.z.a.l.j(game.assets.get("kartlar/" + list.get(pos).suit + list.get(pos).rank + ".png")));
                }
                System.out.println("kartlar eklendii" + pos);
            }
        }
    }

    // Intentionally empty.
    public void setPlayPhase(boolean playing) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    /**
     * Seat index 0 is right, 1 top, 2 left, 3 the player. Buried and 3-5-8 modes skip top and deal
     * 16 to each of the other three (48 cards), leaving 4 in deck. Otherwise 4 by 13 empties the
     * 52-card deck.
     */
    public void dealCards() {
        for (int p = 0; p < 4; p++) {
            if ((p != 1) || ((!buriedMode) && (!threeFiveEightMode))) {
                for (int c = 0; c < ((!buriedMode && !threeFiveEightMode) ? 13 : 16); c++) {
                    // Each card is taken at a random index over the remaining deck and removed by
                    // identity, so no card is dealt twice.
                    int rIndex = new Random().nextInt(deck.size());
                    Hand targetHand = p == 0 ? rightHand : p == 1 ? topHand : p == 2 ? leftHand : playerHand;
                    Card card = deck.get(rIndex);
                    targetHand.cards.add(card);
                    deck.remove(card);
                }
            }
        }
    }

    /**
     * Each bot answers the cards the player laid out for it. For every laid card, it hands back
     * its highest card of the same suit that outranks it, skipping cards it received earlier
     * (exchanged). A laid 9 against a bot holding 10, Q and K returns the K. With no such card,
     * nothing moves.
     */
    public void setGrabbers() {
        // Cleared first so the next resolveCardRequests no longer counts the player as a demander.
        playerHand.requestCount = 0;
        for (int meldIndex = 0; meldIndex < rightMeld.size(); meldIndex++) {
            Card replacement = null;
            for (int c = 0; c < rightHand.cards.size(); c++) {
                // The first candidate must outrank the laid card; later ones only need to outrank
                // the current pick, which already beats it, so the search ends on the highest.
                if (!rightHand.cards.get(c).exchanged && (replacement == null && rightMeld.get(meldIndex).suit.equalsIgnoreCase(rightHand.cards.get(c).suit)
                        && rightMeld.get(meldIndex).rank < rightHand.cards.get(c).rank
                        || replacement != null && rightMeld.get(meldIndex).suit.equalsIgnoreCase(rightHand.cards.get(c).suit) && replacement.rank < rightHand.cards.get(c).rank)) {
                    replacement = rightHand.cards.get(c);
                }
            }
            // Marks the laid card as traded. The card lands in the bot's hand with exchanged set,
            // so a later laid card in this loop cannot win it back.
            rightMeld.get(meldIndex).exchanged = replacement != null;
            if (replacement != null) {
                replacement.d(0.65f);
                replacement.c(90.0f);
                replacement.b(rightMeld.get(meldIndex).z() + replacement.o() * 0.7f, rightMeld.get(meldIndex).A());
                stage.a(replacement);
                playerHand.cards.remove(rightMeld.get(meldIndex));
                rightHand.cards.remove(replacement);
                playerHand.cards.add(replacement);
                rightHand.cards.add(rightMeld.get(meldIndex));
            }
        }
        for (int meldIndex = 0; meldIndex < leftMeld.size(); meldIndex++) {
            Card replacement = null;
            for (int c = 0; c < leftHand.cards.size(); c++) {
                if (!leftHand.cards.get(c).exchanged && (replacement == null && leftMeld.get(meldIndex).suit.equalsIgnoreCase(leftHand.cards.get(c).suit)
                        && leftMeld.get(meldIndex).rank < leftHand.cards.get(c).rank
                        || replacement != null && leftMeld.get(meldIndex).suit.equalsIgnoreCase(leftHand.cards.get(c).suit) && replacement.rank < leftHand.cards.get(c).rank)) {
                    replacement = leftHand.cards.get(c);
                }
            }
            leftMeld.get(meldIndex).exchanged = replacement != null;
            if (replacement != null) {
                replacement.d(0.65f);
                replacement.c(90.0f);
                replacement.b(leftMeld.get(meldIndex).z() - replacement.o() * 0.7f, leftMeld.get(meldIndex).A());
                stage.a(replacement);
                playerHand.cards.remove(leftMeld.get(meldIndex));
                leftHand.cards.remove(replacement);
                playerHand.cards.add(replacement);
                leftHand.cards.add(leftMeld.get(meldIndex));
            }
        }
        // 2.5 leaves the traded pairs on the table before traded cards slide off, all hands are
        // re-sorted, and the exchange is checked again.
        a0.b(new a0.a_2() {
            @Override
            public void run() {
                for (int c = 0; c < rightMeld.size(); c++) {
                    if (rightMeld.get(c).exchanged) {
                        b.a.a.z.a.b_2 meldCard = rightMeld.get(c);
                        meldCard.a(b.a.a.z.a.j.a_2.a(screenWidth, rightMeld.get(c).A(), 0.5f));
                    }
                }
                for (int c = 0; c < leftMeld.size(); c++) {
                    if (leftMeld.get(c).exchanged) {
                        b.a.a.z.a.b_2 meldCard = leftMeld.get(c);
                        meldCard.a(b.a.a.z.a.j.a_2.a(-screenWidth * 0.2f, leftMeld.get(c).A(), 0.5f));
                    }
                }
                new CardSorter().sortHand(rightHand);
                new CardSorter().sortHand(topHand);
                new CardSorter().sortHand(leftHand);
                sortPlayerHand();
                for (int c = 0; c < playerHand.cards.size(); c++) {
                    playerHand.cards.get(c).D();
                    stage.a(playerHand.cards.get(c));
                }
                arrangePlayerHand();
                scheduler.a(new a0.a_2() {
                    @Override
                    public void run() {
                        resolveCardRequests();
                    }
                }, speed / 5f);
            }
        }, 2.5f);
    }

    /**
     * Input goes to stage alone. Menu, scoreboard and rate overlays set their own input when shown
     * and call this when they close.
     */
    public void setGameInput() {
        b.a.a.m multiplexer = new b.a.a.m();
        multiplexer.a(stage);
        i.d.a(multiplexer);
    }

    public void buildChoiceButtons() {
        choicePanel = new e();
        choicePanel.b(false);
        choicePanel.d(screenWidth, screenHeight * 0.5f);
        b.a.a.z.a.b_2 arkaPlan = new d(game.assets.get("ihale1.png"));
        choicePanel.b(arkaPlan);
        arkaPlan.d(screenWidth * 0.8f, screenWidth * (handTakeMode ? 1.0f : 0.9f));
        arkaPlan.f(screenWidth * 0.1f);
        choicePanel.g(screenHeight * 0.45f);
        stage.a(choicePanel);
        g.a_2 passStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.e);
        passStyle.c = new d(game.assets.get("yesil2.png")).J();
        // In handTakeMode the pass button sends bid 0. Otherwise it sends highestBid, which
        // placeBid rejects and shows as PAS.
        g dontTradeButton = new g(handTakeMode ? "EL ALMAZ" : "PAS", passStyle);
        dontTradeButton.d(1);
        dontTradeButton.d(screenWidth * 0.444f, screenWidth * 0.14f);
        dontTradeButton.b(screenWidth * 0.352f, screenHeight * 0.08f);
        choicePanel.b(dontTradeButton);
        dontTradeButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                placeBid(handTakeMode ? 0 : highestBid);
            }
        });
        // Numbering example. With highestBid 4, row 0 holds 5, row 1 holds 6 to 9, and row 2 holds
        // 10 to 13. In handTakeMode it runs 1, then 2 to 5, 6 to 9 and 10 to 13.
        int twoIndex = handTakeMode ? 1 : highestBid + 1;
        // The first row holds a single button; the following rows hold up to four.
        mainwhile:
        for (int row = 0; row < (handTakeMode ? 4 : 3); row++) {
            for (int col = 0; col < 4; col++) {
                g.a_2 twoStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.e);
                twoStyle.c = new d(game.assets.get("yesil.png")).J();
                g twoButton = new g("" + twoIndex, twoStyle);
                twoButton.d(1);
                twoButton.d(screenWidth * 0.14f, screenWidth * 0.14f);
                twoButton.b(screenWidth * 0.2f + col * 0.152f * screenWidth, screenHeight * 0.08f + screenWidth * 0.15f * row);
                choicePanel.b(twoButton);
                int finalTwoIndex = twoIndex;
                twoButton.a(new b.a.a.z.a.l.b_2() {
                    @Override
                    public void b(f event, float x, float y) {
                        placeBid(finalTwoIndex);
                    }
                });
                // The last button is 13, or 16 in buried or paired mode. Reaching it stops all
                // rows at once.
                if (twoIndex == (!buriedMode && !pairedMode ? 13 : 16)) {
                    break mainwhile;
                }
                twoIndex++;
                if (row == 0) {
                    break;
                }
            }
        }
        System.out.println("oynna el" + roundNumber);
        // The swipe hint appears only in the first round, matching the swipe-to-redeal area, which
        // is added only while roundNumber is 0.
        if (roundNumber == 0) {
            b.a.a.z.a.b_2 swipeActicon = new d(game.assets.get("swipe.png"));
            swipeActicon.d(screenWidth * 0.14f, screenWidth * 0.14f);
            swipeActicon.b(screenWidth * 0.2f, handTakeMode ? screenWidth * 0.8f : screenWidth * 0.65f);
            choicePanel.b(swipeActicon);
            g.a_2 tempStyle = new g.a_2(new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false), b.a.a.x.b_2.e);
            g swipeLabel = new g("kartları yenilemek için \nsağa doğru kaydır", tempStyle);
            swipeLabel.d(screenWidth * 0.1f, screenHeight * 0.05f);
            swipeLabel.b(screenWidth * 0.37f, handTakeMode ? screenWidth * 0.8f : screenWidth * 0.65f);
            swipeLabel.a(screenWidth * 0.1f, screenWidth * 0.2f);
            swipeLabel.d(8);
            swipeLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
            choicePanel.b(swipeLabel);
        }
        choicePanel.b(false);
    }

    /**
     * Card exchange between hands. A positive requestCount is how many cards a hand may demand; a
     * negative one is how many it owes. At most two demanders are ordered, with ties broken by
     * bidWinnerHand. Every path that starts an exchange reschedules this method, so it repeats
     * until nobody is listed.
     */
    public void resolveCardRequests() {
        ArrayList<Hand> firstList = new ArrayList<>();
        boolean refuseRight = rightHand.requestCount > 0;
        boolean refuseLeft = leftHand.requestCount > 0;
        boolean refusePlayer = playerHand.requestCount > 0;
        int rAsk = rightHand.requestCount;
        int lAsk = leftHand.requestCount;
        int pAsk = playerHand.requestCount;
        System.out.println("isteas : " + rightHand.requestCount);
        System.out.println("isteas : " + leftHand.requestCount);
        System.out.println("isteas : " + playerHand.requestCount);
        if ((refuseRight) && (refuseLeft)) {
            if (bidWinnerHand == rightHand || bidWinnerHand == playerHand) {
                firstList.add(rightHand);
                firstList.add(leftHand);
            } else {
                firstList.add(leftHand);
                firstList.add(rightHand);
            }
        } else if ((refuseRight) && (refusePlayer)) {
            if (bidWinnerHand != rightHand) {
                firstList.add(playerHand);
                firstList.add(rightHand);
            } else {
                firstList.add(rightHand);
                firstList.add(playerHand);
            }
        } else if ((refuseLeft) && (refusePlayer)) {
            if ((bidWinnerHand != rightHand) && (bidWinnerHand != leftHand)) {
                firstList.add(playerHand);
                firstList.add(leftHand);
            } else {
                firstList.add(leftHand);
                firstList.add(playerHand);
            }
        } else {
            if (refuseRight) firstList.add(rightHand);
            else if (refuseLeft) firstList.add(leftHand);
            if (refusePlayer) firstList.add(playerHand);
        }
        System.out.println("kkk : " + firstList.size());
        // Nobody left to ask: the exchange phase ends, flags reset, and play continues. It expects
        // right and left to hold 16 cards each, as dealt in the three-player modes.
        if (firstList.size() == 0) {
            a0.b(new a0.a_2() {
                @Override
                public void run() {
                    for (int p = 0; p < 2; p++) {
                        Hand hand = rightHand;
                        if (p == 1) hand = leftHand;
                        for (int c = 0; c < 16; c++) {
                            hand.cards.get(c).c(hand.cards.get(c).red, hand.cards.get(c).green, hand.cards.get(c).blue, 1f);
                        }
                    }
                    System.out.println("degisim bitti");
                    bidding = false;
                    passAllowed = true;
                    buryDone = false;
                    playNextTurn();
                }
            }, 1.5f);
        } else if ((firstList.get(0) != rightHand) && (firstList.get(0) != leftHand)) {
            if (firstList.get(0) == playerHand) {
                bidding = true;
                if (rightHand.requestCount < 0) {
                    leftBidPanel.b(true);
                    int min = Math.min(playerHand.requestCount, -rightHand.requestCount);
                    leftBidLabel.a("KART İSTE (" + min + ")");
                }
                if (leftHand.requestCount < 0) {
                    rightBidPanel.b(true);
                    int min = Math.min(playerHand.requestCount, -leftHand.requestCount);
                    rightBidLabel.a("KART İSTE (" + min + ")");
                }
            }
        } else {
            b.a.a.w.a_2 fontFile = i.e.b("fonts/okey.fnt");
            com.badlogic.gdx.graphics.g2d.b_2 font = new com.badlogic.gdx.graphics.g2d.b_2(fontFile, false);
            font.r().q = true;
            b.a.a.x.b_2 white = b.a.a.x.b_2.e;
            g.a_2 style = new g.a_2(font, white);
            g label = new g(firstList.get(0).name + " kart istiyor", style);
            label.d(1);
            label.d(screenWidth, screenWidth * 0.14f);
            label.b(0.0f, screenHeight * 0.6f);
            stage.a(label);
            b.a.a.z.a.j.i growAction = b.a.a.z.a.j.a_2.b(1.0f, 1.0f, 1.0f);
            b.a.a.z.a.j.b_2 fadeAction = b.a.a.z.a.j.a_2.a(0.0f, 1.0f);
            label.a(new b.a.a.z.a.j.j(growAction, fadeAction));
            final Hand selectedHand = firstList.get(0);
            // The banner hand is the one demanding. Its count comes from rAsk or lAsk, captured
            // before requestCount is zeroed, so the next call does not list this hand again.
            int demandedCards = (firstList.get(0) == rightHand ? rAsk : lAsk);
            selectedHand.requestCount = 0;
            if (pAsk < 0) {
                final Hand playerHand2 = playerHand;
                final ArrayList<String> suits = new ArrayList<>();
                suits.add(spadeSuit);
                suits.add(diamondSuit);
                suits.add(clubSuit);
                suits.add(heartSuit);
                final ArrayList<Card> gifts = new ArrayList<>();
                final ArrayList<Card> tempRefusers = new ArrayList<>();
                int addCount = 0;
                // Greedy scan from rank 14 down, with suits in the order spade, diamond, club,
                // heart. For each rank the bot does not hold in a suit, it asks only if it holds
                // more cards of that suit than there are ranks above it. Each ask moves pAsk one
                // step toward 0 and uses up one demanded card, even when the player has no higher
                // card to give.
                for (int rank = 14; rank > 1 && pAsk != 0 && demandedCards != 0; rank--) {
                    for (int p = 0; p < 4 && pAsk != 0 && demandedCards != 0; p++) {
                        int cardExist = -1;
                        int suitLength = 0;
                        boolean suitExist = false;
                        for (int u = 0; u < playerHand2.cards.size(); u++) {
                            if ((selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) && (cardExist == -1)) {
                                cardExist = u;
                            }
                            if (selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) {
                                suitLength++;
                            }
                            if ((selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) && (selectedHand.cards.get(u).rank == rank)) {
                                suitExist = true;
                            }
                        }
                        // Worked numbers: for rank 14 the bound is 0, so any card of the suit
                        // qualifies; for rank 13 the bot must hold at least 2 of the suit; for
                        // rank 12, at least 3.
                        if ((!suitExist) && (suitLength > (14 - rank))) {
                            final Card token = selectedHand.cards.get(cardExist);
                            tempRefusers.add(selectedHand.cards.get(cardExist));
                            stage.a(token);
                            b.a.a.z.a.j.i scaleAction = b.a.a.z.a.j.a_2.d(0.65f, 0.65f);
                            float targetX = screenWidth * ((selectedHand == rightHand) ? 0.65f : 0.25f);
                            b.a.a.z.a.j.e moveAction = b.a.a.z.a.j.a_2.b(targetX, screenHeight * 0.45f + addCount * token.y() * 0.65f);
                            b.a.a.z.a.j.g rotateAction = b.a.a.z.a.j.a_2.d((selectedHand == rightHand) ? 90 : 270);
                            token.a(new b.a.a.z.a.j.f(scaleAction, moveAction, rotateAction));
                            addCount++;
                            // The player's list is scanned from the end. The first card of the
                            // same suit with a higher rank than the bot's offered card is given,
                            // and the offered card is marked exchanged.
                            for (int k = playerHand2.cards.size() - 1; k > -1; k--) {
                                if (!selectedHand.cards.get(cardExist).suit.equalsIgnoreCase(playerHand2.cards.get(k).suit)
                                        || selectedHand.cards.get(cardExist).rank >= playerHand2.cards.get(k).rank) {
                                    continue;
                                }
                                gifts.add(playerHand2.cards.get(k));
                                playerHand2.cards.get(k).c(playerHand2.cards.get(k).red * 0.5f, playerHand2.cards.get(k).green, playerHand2.cards.get(k).blue, 1f);
                                playerHand2.cards.remove(k);
                                token.exchanged = true;
                                selectedHand.cards.remove(cardExist);
                                break;
                            }
                            pAsk++;
                            demandedCards--;
                        }
                    }
                }
                a0.b(new a0.a_2() {
                    @Override
                    public void run() {
                        for (int c = 0; c < gifts.size(); c++) {
                            b.a.a.z.a.b_2 gift = gifts.get(c);
                            gift.a(b.a.a.z.a.j.a_2.a(selectedHand == rightHand ? screenWidth * 1.1f : 0.3f * -screenWidth,
                                    screenHeight * 0.5f, 0.5f));
                        }
                        for (int c = 0; c < tempRefusers.size(); c++) {
                            if (!tempRefusers.get(c).exchanged) {
                                b.a.a.z.a.b_2 refused = tempRefusers.get(c);
                                refused.a(b.a.a.z.a.j.a_2.a(selectedHand == rightHand ? screenWidth * 1.1f : -screenWidth * 0.3f,
                                        screenHeight * 0.5f, 0.5f));
                                System.out.println("dene : basarili");
                            }
                        }
                        for (int c = 0; c < playerHand2.cards.size(); c++) {
                            playerHand2.cards.get(c).D();
                        }
                        new CardSorter().sortHand(playerHand2);
                        for (int c = 0; c < playerHand2.cards.size(); c++) {
                            stage.a(playerHand2.cards.get(c));
                        }
                        arrangePlayerHand();
                        System.out.println("sisisis : " + firstList.size());
                        scheduler.a(new a0.a_2() {
                            @Override
                            public void run() {
                                resolveCardRequests();
                            }
                        }, 1f);
                    }
                }, 1.5f);
                // These lines run at once, before the 1.5 delayed callback above, so both hands
                // already hold their new cards when that callback sorts and re-arranges
                // playerHand2.
                selectedHand.cards.addAll(gifts);
                for (int u = 0; u < tempRefusers.size(); u++) {
                    if (tempRefusers.get(u).exchanged) playerHand2.cards.add(tempRefusers.get(u));
                }
                new CardSorter().sortHand(selectedHand);
            }
            // Bot-to-bot exchange. lAsk and rAsk move toward each other and the scan stops when
            // either reaches zero. The received and returned cards are merged into the hands right
            // away, then this method runs again.
            if (lAsk < 0) {
                final Hand leftHandTemp = leftHand;
                final ArrayList<String> suits = new ArrayList<>();
                suits.add(spadeSuit);
                suits.add(diamondSuit);
                suits.add(clubSuit);
                suits.add(heartSuit);
                final ArrayList<Card> gifts = new ArrayList<>();
                final ArrayList<Card> tempRefusers = new ArrayList<>();
                // Same ask rule as the player branch: a rank the bot lacks is asked for only while
                // its suit count exceeds 14 minus that rank.
                for (int rank = 14; rank > 1 && lAsk != 0 && rAsk != 0; rank--) {
                    for (int p = 0; p < 4 && lAsk != 0 && rAsk != 0; p++) {
                        boolean maxed = false;
                        int suitCount = 0;
                        int nodeNo = -1;
                        for (int u = 0; u < leftHandTemp.cards.size(); u++) {
                            if ((selectedHand.cards.get(u).suit == suits.get(p)) && (nodeNo == -1)) {
                                nodeNo = u;
                            }
                            if (selectedHand.cards.get(u).suit == suits.get(p)) {
                                suitCount++;
                            }
                            if ((selectedHand.cards.get(u).suit == suits.get(p)) && (selectedHand.cards.get(u).rank == rank)) {
                                maxed = true;
                            }
                        }
                        if (!maxed && suitCount > (14 - rank)) {
                            new EmptyMarker();
                            for (int k = selectedHand.cards.size() - 1; k > -1; k--) {
                                if (selectedHand.cards.get(nodeNo).suit != leftHandTemp.cards.get(k).suit
                                        || selectedHand.cards.get(nodeNo).rank >= leftHandTemp.cards.get(k).rank) {
                                    continue;
                                }
                                gifts.add(leftHandTemp.cards.get(k));
                                tempRefusers.add(selectedHand.cards.get(nodeNo));
                                leftHandTemp.cards.remove(k);
                                selectedHand.cards.remove(nodeNo);
                                break;
                            }
                            lAsk++;
                            rAsk--;
                        }
                    }
                }
                selectedHand.cards.addAll(gifts);
                leftHandTemp.cards.addAll(tempRefusers);
                new CardSorter().sortHand(leftHandTemp);
                new CardSorter().sortHand(selectedHand);
                scheduler.a(new a0.a_2() {
                    @Override
                    public void run() {
                        resolveCardRequests();
                    }
                }, 1f);
            }
            if (rAsk < 0) {
                final Hand rightHandTemp = rightHand;
                final ArrayList<String> suits = new ArrayList<>();
                suits.add(spadeSuit);
                suits.add(diamondSuit);
                suits.add(clubSuit);
                suits.add(heartSuit);
                final ArrayList<Card> gifts = new ArrayList<>();
                final ArrayList<Card> tempRefusers = new ArrayList<>();
                for (int rank = 14; rank > 1 && lAsk != 0 && rAsk != 0; rank--) {
                    for (int p = 0; p < 4 && lAsk != 0 && rAsk != 0; p++) {
                        boolean maxed = false;
                        int suitCount = 0;
                        int nodeNo = -1;
                        for (int u = 0; u < rightHandTemp.cards.size(); u++) {
                            if ((selectedHand.cards.get(u).suit == suits.get(p)) && (nodeNo == -1)) {
                                nodeNo = u;
                            }
                            if (selectedHand.cards.get(u).suit == suits.get(p)) {
                                suitCount++;
                            }
                            if ((selectedHand.cards.get(u).suit == suits.get(p)) && (selectedHand.cards.get(u).rank == rank)) {
                                maxed = true;
                            }
                        }
                        if (!maxed && suitCount > (14 - rank)) {
                            new EmptyMarker();
                            for (int k = selectedHand.cards.size() - 1; k > -1; k--) {
                                if (selectedHand.cards.get(nodeNo).suit != rightHandTemp.cards.get(k).suit
                                        || selectedHand.cards.get(nodeNo).rank >= rightHandTemp.cards.get(k).rank) {
                                    continue;
                                }
                                gifts.add(rightHandTemp.cards.get(k));
                                tempRefusers.add(selectedHand.cards.get(nodeNo));
                                rightHandTemp.cards.remove(k);
                                selectedHand.cards.remove(nodeNo);
                                break;
                            }
                            lAsk++;
                            rAsk--;
                        }
                    }
                }
                selectedHand.cards.addAll(gifts);
                rightHandTemp.cards.addAll(tempRefusers);
                new CardSorter().sortHand(rightHandTemp);
                new CardSorter().sortHand(selectedHand);
                scheduler.a(new a0.a_2() {
                    @Override
                    public void run() {
                        resolveCardRequests();
                    }
                }, 1f);
            }
        }
    }

    /**
     * Drives the whole round, one step per call. While turnOrder holds bidders, the head of the
     * queue bids. After that, trump is chosen, then burying or the card exchange where the mode
     * needs them, then one card per call. Bot steps reschedule this method; player steps return
     * and wait for a tap or button.
     */
    public void playNextTurn() {
        // While the menu is open, the step is deferred. The KAPAT button resumes it through
        // resumePending.
        if (menuStage != null) {
            System.out.println("kkkkkkk");
            resumePending = true;
            return;
        }
        System.out.println("koz : " + trumpSuit);

        // 3-5-8 mode never bids: resetRound still fills turnOrder, but this branch is skipped and
        // the targets come from the deal.
        if ((turnOrder.size() > 0) && (!threeFiveEightMode)) {
            if (turnOrder.get(0) == rightHand) {
                turnOrder.remove(rightHand);
                // The only bidder left, already holding the highest bid, does not bid against
                // itself; it is treated as a pass and play moves on.
                boolean isLastHand = (turnOrder.size() == 0) && (lastActingHand == rightHand);
                int score2 = new HandScorer(this).score(rightHand);
                // Next to act is top, or left when the top seat sits out in buried and 3-5-8
                // modes.
                activeHand = (!buriedMode && !threeFiveEightMode) ? topHand : leftHand;
                if (!isLastHand && ((handTakeMode) || (score2 > highestBid))) {
                    // Bots do not jump the bid. The last remaining opponent bids exactly one more;
                    // otherwise a score more than two above the bid is cut to one more. With
                    // highestBid 5: a score of 9 bids 6, 7 bids 7, 6 bids 6, 5 passes.
                    if ((turnOrder.size() == 0) && (!handTakeMode)) {
                        score2 = highestBid + 1;
                    } else if (!handTakeMode) {
                        if (score2 > highestBid + 2) {
                            score2 = highestBid + 1;
                        }
                    }
                    highestBid = score2;
                    rightNameLabel.a("[#ffffff]" + rightHand.name + "       " + highestBid);
                    // A raiser goes back to the end of turnOrder only while more than one other
                    // bidder is still queued. The auction therefore ends once everyone else has
                    // passed, and lastActingHand is left as the winner.
                    if ((!handTakeMode) && (turnOrder.size() > 1)) {
                        turnOrder.add(rightHand);
                    }
                    lastActingHand = rightHand;
                } else {
                    rightNameLabel.a("[#ffffff]" + rightHand.name + "       PAS");
                }
                System.out.println("sanaaaa : " + trumpSuit);
            } else if (turnOrder.get(0) == topHand) {
                turnOrder.remove(topHand);
                boolean isLastHand = (turnOrder.size() == 0) && (lastActingHand == topHand);
                int score2 = new HandScorer(this).score(topHand);
                activeHand = leftHand;
                if (!isLastHand && ((handTakeMode) || (score2 > highestBid))) {
                    if ((turnOrder.size() == 0) && (!handTakeMode)) {
                        score2 = highestBid + 1;
                    } else if (!handTakeMode) {
                        if (score2 > highestBid + 2) {
                            score2 = highestBid + 1;
                        }
                    }
                    highestBid = score2;
                    topNameLabel.a("[#ffffff]" + topHand.name + "       " + highestBid);
                    if ((!handTakeMode) && (turnOrder.size() > 1)) {
                        turnOrder.add(topHand);
                    }
                    lastActingHand = topHand;
                } else {
                    topNameLabel.a("[#ffffff]" + topHand.name + "       PAS");
                }
            } else if (turnOrder.get(0) != leftHand) {
                // Any head of queue that is not a bot seat is taken to be the player.
                turnOrder.remove(playerHand);
                // The player, alone in the queue and already high bidder, skips the choice and the
                // next step runs at once.
                if (!((turnOrder.size() == 0) && (lastActingHand == playerHand))) {
                    if (handTakeMode) {
                        System.out.println("koz sec gösterildi");
                        choicePanel.b(true);
                        if (roundNumber == 0) {
                            // First round only: a right swipe longer than 0.3 of the width gathers
                            // every hand back into deck and redeals. In the 16-card modes deck
                            // still holds the four undealt cards, and these join the redeal.
                            dragArea = new b.a.a.z.a.b_2();
                            dragArea.d(screenWidth, screenHeight * 0.36f);
                            stage.a(dragArea);
                            dragArea.a(new b.a.a.z.a.g() {
                                @Override
                                public boolean a(f event, float x, float y, int pointer, int button) {
                                    System.out.println("deneem : x" + x);
                                    touchStartX = x;
                                    return true;
                                }

                                @Override
                                public void b(f event, float x, float y, int pointer, int button) {
                                    System.out.println("deneem : x" + x);
                                    if ((x - touchStartX) > screenWidth * 0.3f) {
                                        System.out.println("deneem : xb" + x);
                                        deck.addAll(rightHand.cards);
                                        deck.addAll(topHand.cards);
                                        deck.addAll(leftHand.cards);
                                        deck.addAll(playerHand.cards);
                                        for (int c = playerHand.cards.size() - 1; c > -1; c--) {
                                            playerHand.cards.get(c).D();
                                        }
                                        rightHand.cards.clear();
                                        topHand.cards.clear();
                                        leftHand.cards.clear();
                                        playerHand.cards.clear();
                                        dealCards();
                                        sortPlayerHand();
                                        arrangePlayerHand();
                                        new CardSorter().sortHand(rightHand);
                                        new CardSorter().sortHand(topHand);
                                        new CardSorter().sortHand(leftHand);
                                        for (int c = 0; c < playerHand.cards.size(); c++) {
                                            playerHand.cards.get(c).b((screenWidth * 0.5f) - (playerHand.cards.get(c).y() * 0.5f), 0.0f);
                                        }
                                        for (int c = 0; c < playerHand.cards.size(); c++) {
                                            stage.a(playerHand.cards.get(c));
                                        }
                                        dragArea.D();
                                        // Re-added after the new cards so it is the last actor put
                                        // on stage.
                                        stage.a(dragArea);
                                    }
                                }
                            });
                        }
                    } else {
                        if (roundNumber == 0) {
                            dragArea = new b.a.a.z.a.b_2();
                            dragArea.d(screenWidth, screenHeight * 0.36f);
                            stage.a(dragArea);
                            dragArea.a(new b.a.a.z.a.g() {
                                @Override
                                public boolean a(f event, float x, float y, int pointer, int button) {
                                    System.out.println("deneem : x" + x);
                                    touchStartX = x;
                                    return true;
                                }

                                @Override
                                public void b(f event, float x, float y, int pointer, int button) {
                                    System.out.println("deneem : x" + x);
                                    if ((x - touchStartX) > screenWidth * 0.3f) {
                                        System.out.println("deneem : xb" + x);
                                        deck.addAll(rightHand.cards);
                                        deck.addAll(topHand.cards);
                                        deck.addAll(leftHand.cards);
                                        deck.addAll(playerHand.cards);
                                        for (int c = playerHand.cards.size() - 1; c > -1; c--) {
                                            playerHand.cards.get(c).D();
                                        }
                                        rightHand.cards.clear();
                                        topHand.cards.clear();
                                        leftHand.cards.clear();
                                        playerHand.cards.clear();
                                        dealCards();
                                        sortPlayerHand();
                                        arrangePlayerHand();
                                        new CardSorter().sortHand(rightHand);
                                        new CardSorter().sortHand(topHand);
                                        new CardSorter().sortHand(leftHand);
                                        for (int c = 0; c < playerHand.cards.size(); c++) {
                                            playerHand.cards.get(c).b((screenWidth * 0.5f) - (playerHand.cards.get(c).y() * 0.5f), 0.0f);
                                        }
                                        for (int c = 0; c < playerHand.cards.size(); c++) {
                                            stage.a(playerHand.cards.get(c));
                                        }
                                        dragArea.D();
                                        stage.a(dragArea);
                                    }
                                }
                            });
                        }
                        // Rebuilt on every player turn so the numbered buttons start at the
                        // current highestBid plus one.
                        buildChoiceButtons();
                        choicePanel.b(true);
                    }
                } else {
                    playNextTurn();
                }
                // The rate dialog is offered once: in the first round, when stored "rond" is 2 and
                // "rate" is unset. "rate" is saved before the dialog appears, so it never shows
                // again.
                if ((roundNumber == 0) && (preferences.b("rond") == 2) && (!preferences.a("rate"))) {
                    preferences.b("rate", true);
                    preferences.flush();
                    showRateDialog();
                }
                // No reschedule here; placeBid or a choice button calls the next step.
                return;
            } else {
                turnOrder.remove(leftHand);
                boolean isLastHand = (turnOrder.size() == 0) && (lastActingHand == leftHand);
                int score2 = new HandScorer(this).score(leftHand);
                activeHand = playerHand;
                if (!isLastHand && ((handTakeMode) || (score2 > highestBid))) {
                    if ((turnOrder.size() == 0) && (!handTakeMode)) {
                        score2 = highestBid + 1;
                    } else if (!handTakeMode) {
                        if (score2 > highestBid + 2) {
                            score2 = highestBid + 1;
                        }
                    }
                    highestBid = score2;
                    leftNameLabel.a("[#ffffff]" + leftHand.name + "       " + highestBid);
                    if ((!handTakeMode) && (turnOrder.size() > 1)) {
                        turnOrder.add(leftHand);
                    }
                    lastActingHand = leftHand;
                } else {
                    leftNameLabel.a("[#ffffff]" + leftHand.name + "       PAS");
                }
            }
            scheduler.a(new a0.a_2() {
                @Override
                public void run() {
                    playNextTurn();
                }
            }, speed / 5f);
        } else {
            if ((trumpSuit != null) && (trumpSuit.length() != 0)) {
                // Play waits for burying when this is false. The test reads as (not buried, and
                // not a 3-5-8 round with passAllowed) or buryDone. So buried mode, and 3-5-8
                // rounds where passAllowed is true, need buryDone set first, by a bot's
                // CardArranger pass or by the bury button.
                if (!buriedMode && !(threeFiveEightMode && passAllowed) || buryDone) {
                    // 3-5-8 rounds that are not a multiple of four run the card exchange before
                    // any card is played. resolveCardRequests sets passAllowed back to true when
                    // it finds nobody left, so this branch is taken only once per round.
                    if (threeFiveEightMode && (roundNumber % 4 != 0) && !passAllowed) {
                        resolveCardRequests();
                        return;
                    }
                    // askCount counts cards played in the current trick: 4 with all seats, 3 when
                    // top sits out. Reaching it ends the trick.
                    if (askCount < ((!buriedMode && !threeFiveEightMode) ? 4 : 3)) {
                        askCount++;
                        System.out.println("atıldı :hbul " + askCount + " - " + ((activeHand == rightHand) ? 1 : ((activeHand == topHand) ? 2 : ((activeHand == leftHand) ? 3 : 4))));
                        if (activeHand == rightHand) {
                            System.out.println("atıldı :1 ");
                            if (preferences.a("sound", true)) kartAtSound.b(1.0F);
                            new BatakBot().chooseCard(this, rightHand, lastIndex, lastAction);
                        } else if (activeHand == topHand) {
                            System.out.println("atıldı :2 ");
                            // In pairedMode with the player as declarer, the partner's cards are
                            // played by tapping them (layoutTable registers those taps), so the
                            // step waits here.
                            if ((pairedMode) && (lastActingHand == playerHand)) {
                                if (preferences.a("yardimci", true)) new PlayableMarker(this, topHand);
                                return;
                            }
                            if (preferences.a("sound", true)) kartAtSound.b(1.0F);
                            new BatakBot().chooseCard(this, topHand, lastIndex, lastAction);
                        } else if (activeHand == leftHand) {
                            System.out.println("atıldı :3 ");
                            if (preferences.a("sound", true)) kartAtSound.b(1.0F);
                            new BatakBot().chooseCard(this, leftHand, lastIndex, lastAction);
                        } else {
                            // The player's own turn waits for a tap. The one exception is
                            // pairedMode with top as declarer, when the bot plays the player's
                            // seat.
                            if (!pairedMode || lastActingHand != topHand) {
                                if (preferences.a("yardimci", true)) new PlayableMarker(this, playerHand);
                                return;
                            }
                            if (preferences.a("sound", true)) kartAtSound.b(1.0F);
                            new BatakBot().chooseCard(this, playerHand, lastIndex, lastAction);
                        }
                        return;
                    }
                    activeHand = null;
                    askCount = 0;
                    setPlayPhase(false);
                    finishTurn();
                    return;
                }
                // Burying step. A bot declarer buries through CardArranger and play continues; a
                // player declarer gets the bury button.
                System.out.println("gomüldü");
                if (lastActingHand == rightHand) {
                    new CardArranger(this).arrange(rightHand, true);
                    buryDone = true;
                    playNextTurn();
                    return;
                }
                if (lastActingHand == topHand) {
                    new CardArranger(this).arrange(topHand, true);
                    buryDone = true;
                    playNextTurn();
                    return;
                }
                if (lastActingHand == leftHand) {
                    new CardArranger(this).arrange(leftHand, true);
                    buryDone = true;
                    playNextTurn();
                    return;
                }
                buryButton.b(true);
                buryButton.a(b.a.a.z.a.j.a_2.a(0.5f, 0.5f));
            } else {
                // In pairedMode the declarer's partner's cards are laid open: left declares, so
                // right's hand is shown; right declares, so left's hand is shown.
                if (pairedMode) {
                    if (lastActingHand == leftHand) layoutTable(1, true);
                    if (lastActingHand == rightHand) layoutTable(3, true);
                }
                // handTakeMode has no auction winner: every seat's target is its own bid, and
                // trump is always spades.
                if (handTakeMode) {
                    rightHand.target = rightHand.bid;
                    topHand.target = topHand.bid;
                    leftHand.target = leftHand.bid;
                    playerHand.target = playerHand.bid;
                    rightNameLabel.a("[#ffffff]" + rightHand.name + "       " + rightHand.tricks + (rightHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + rightHand.target));
                    topNameLabel.a("[#ffffff]" + topHand.name + "       " + topHand.tricks + (topHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + topHand.target));
                    leftNameLabel.a("[#ffffff]" + leftHand.name + "       " + leftHand.tricks + (leftHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + leftHand.target));
                    bottomNameLabel.a("[#ffffff]" + playerHand.name + "       " + playerHand.tricks + (playerHand.target > 0 || handTakeMode ? ":[#FE9613]" + playerHand.target : ""));
                    lastActingHand = activeHand;
                    trumpSuit = spadeSuit;
                    playNextTurn();
                    return;
                }
                if (!threeFiveEightMode) {
                    rightHand.target = 0;
                    topHand.target = 0;
                    leftHand.target = 0;
                    playerHand.target = 0;
                }
                // The high bidder leads, and its target is the final bid. In pairedMode the
                // partner gets the same target, so the shared trick count is measured against it.
                activeHand = lastActingHand;
                System.out.println("kim oynuyor : " + activeHand);
                if (!threeFiveEightMode) {
                    lastActingHand.target = highestBid;
                }
                if (pairedMode) {
                    if (lastActingHand == rightHand) leftHand.target = highestBid;
                    if (lastActingHand == topHand) playerHand.target = highestBid;
                    if (lastActingHand == leftHand) rightHand.target = highestBid;
                    if (lastActingHand == playerHand) topHand.target = highestBid;
                }
                rightNameLabel.a("[#ffffff]" + rightHand.name + "       " + rightHand.tricks + (rightHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + rightHand.target));
                if (!buriedMode || !threeFiveEightMode) {
                    topNameLabel.a("[#ffffff]" + topHand.name + "       " + topHand.tricks + (topHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + topHand.target));
                }
                leftNameLabel.a("[#ffffff]" + leftHand.name + "       " + leftHand.tricks + (leftHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + leftHand.target));
                bottomNameLabel.a("[#ffffff]" + playerHand.name + "       " + playerHand.tricks + (playerHand.target > 0 || handTakeMode ? ":[#FE9613]" + playerHand.target : ""));
                System.out.println("alamali : " + rightHand.target);
                // A bot declarer takes bestSuit as trump. A player declarer gets the trump picker
                // and the step stops until a suit button calls back.
                if (lastActingHand == rightHand) {
                    trumpSuit = rightHand.bestSuit;
                    scheduler.a(new a0.a_2() {
                        @Override
                        public void run() {
                            playNextTurn();
                        }
                    }, speed / 5f);
                } else if (lastActingHand == topHand) {
                    trumpSuit = topHand.bestSuit;
                    scheduler.a(new a0.a_2() {
                        @Override
                        public void run() {
                            // In pair mode the player may take over the partner's cards.
                            if (pairedMode && preferences.a("es")) {
                                // With "es" on and the partner declaring, the player takes over
                                // the partner's cards. The lists are swapped and the player
                                // becomes declarer, and the player's former cards are laid open as
                                // the partner's. 13 cards are assumed.
                                ArrayList<Card> playerCards = playerHand.cards;
                                playerHand.cards = topHand.cards;
                                topHand.cards = playerCards;
                                lastActingHand = playerHand;
                                activeHand = playerHand;
                                for (int c = 0; c < 13; c++) {
                                    stage.a(playerHand.cards.get(c));
                                }
                                arrangePlayerHand();
                                layoutTable(2, true);
                            }
                            playNextTurn();
                        }
                    }, speed / 5f);
                } else if (lastActingHand == leftHand) {
                    trumpSuit = leftHand.bestSuit;
                    scheduler.a(new a0.a_2() {
                        @Override
                        public void run() {
                            playNextTurn();
                        }
                    }, speed / 5f);
                } else if (lastActingHand == playerHand) {
                    kozPanel.b(true);
                }
                // In 3-5-8 a bot declarer is re-scored, so bestSuit matches its current cards,
                // before its suit becomes trump. Target 8 is kept.
                if (threeFiveEightMode && lastActingHand != playerHand) {
                    System.out.println("kim : " + lastActingHand.name);
                    new HandScorer(this).score(lastActingHand);
                    lastActingHand.target = 8;
                    trumpSuit = lastActingHand.bestSuit;
                }
                if (lastActingHand == playerHand) {
                    return;
                }
                // The icon file is "koz" plus the suit string, e.g. "kozmaca.png" for spades.
                selectedKozImage.a(new b.a.a.z.a.l.j(game.assets.get("koz" + trumpSuit + ".png")));
                selectedKozImage.c(0.0f, 0.0f);
                selectedKozImage.a(new b.a.a.z.a.j.j(b.a.a.z.a.j.a_2.b(1.2f, 1.2f, 0.2f), b.a.a.z.a.j.a_2.b(1.0f, 1.0f, 0.1f)));
            }
        }
    }

    /**
     * Four unseen hit areas lie over koz_sec.png at 0.18, 0.342, 0.503 and 0.66 of the width, in
     * the order spade, heart, club, diamond; they must line up with that picture. In pairedMode,
     * picking trump also lays top's cards open for tapping.
     */
    public void buildKozPicker() {
        kozPanel = new e();
        kozPanel.d(screenWidth, screenHeight * 0.25f);
        b.a.a.z.a.b_2 kozBackground = new d(game.assets.get("koz_sec.png"));
        kozPanel.b(kozBackground);
        kozBackground.d(screenWidth * 0.8f, screenHeight * 0.25f);
        kozBackground.f(screenWidth * 0.1f);
        kozPanel.g(screenHeight * 0.35f);
        stage.a(kozPanel);
        b.a.a.z.a.b_2 spadeButton = new b.a.a.z.a.b_2();
        spadeButton.d(screenWidth * 0.152f, screenHeight * 0.08f);
        spadeButton.b(screenWidth * 0.18f, screenHeight * 0.085f);
        kozPanel.b(spadeButton);
        b.a.a.z.a.b_2 heartButton = new b.a.a.z.a.b_2();
        heartButton.d(screenWidth * 0.152f, screenHeight * 0.08f);
        heartButton.b(screenWidth * 0.342f, screenHeight * 0.085f);
        kozPanel.b(heartButton);
        b.a.a.z.a.b_2 clubButton = new b.a.a.z.a.b_2();
        clubButton.d(screenWidth * 0.152f, screenHeight * 0.08f);
        clubButton.b(screenWidth * 0.503f, screenHeight * 0.085f);
        kozPanel.b(clubButton);
        b.a.a.z.a.b_2 diamondButton = new b.a.a.z.a.b_2();
        diamondButton.d(screenWidth * 0.152f, screenHeight * 0.08f);
        diamondButton.b(screenWidth * 0.66f, screenHeight * 0.085f);
        kozPanel.b(diamondButton);
        diamondButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                if (pairedMode) {
                    layoutTable(2, true);
                }
                trumpSuit = diamondSuit;
                selectedKozImage.a(new b.a.a.z.a.l.j(game.assets.get("kozkaro.png")));
                selectedKozImage.c(0.0f, 0.0f);
                selectedKozImage.a(new b.a.a.z.a.j.j(b.a.a.z.a.j.a_2.b(1.2f, 1.2f, 0.2f),
                        b.a.a.z.a.j.a_2.b(1.0f, 1.0f, 0.1f)));
                kozPanel.b(false);
                playNextTurn();
            }
        });
        heartButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                if (pairedMode) {
                    layoutTable(2, true);
                }
                trumpSuit = heartSuit;
                selectedKozImage.a(new b.a.a.z.a.l.j(game.assets.get("kozkupa.png")));
                selectedKozImage.c(0.0f, 0.0f);
                selectedKozImage.a(new b.a.a.z.a.j.j(b.a.a.z.a.j.a_2.b(1.2f, 1.2f, 0.2f),
                        b.a.a.z.a.j.a_2.b(1.0f, 1.0f, 0.1f)));
                kozPanel.b(false);
                playNextTurn();
            }
        });
        clubButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                if (pairedMode) {
                    layoutTable(2, true);
                }
                trumpSuit = clubSuit;
                selectedKozImage.a(new b.a.a.z.a.l.j(game.assets.get("kozsinek.png")));
                selectedKozImage.c(0.0f, 0.0f);
                selectedKozImage.a(new b.a.a.z.a.j.j(b.a.a.z.a.j.a_2.b(1.2f, 1.2f, 0.2f),
                        b.a.a.z.a.j.a_2.b(1.0f, 1.0f, 0.1f)));
                kozPanel.b(false);
                playNextTurn();
            }
        });
        spadeButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                if (pairedMode) {
                    layoutTable(2, true);
                }
                trumpSuit = spadeSuit;
                selectedKozImage.a(new b.a.a.z.a.l.j(game.assets.get("kozmaca.png")));
                selectedKozImage.c(0.0f, 0.0f);
                selectedKozImage.a(new b.a.a.z.a.j.j(b.a.a.z.a.j.a_2.b(1.2f, 1.2f, 0.2f),
                        b.a.a.z.a.j.a_2.b(1.0f, 1.0f, 0.1f)));
                kozPanel.b(false);
                playNextTurn();
            }
        });
        kozPanel.b(false);
    }

    /**
     * Re-run after any change to playerHand.cards. Each tap handler keeps the list index at
     * arrange time, and handleTap receives that index. Expects the full 13 cards, or 16 in buried
     * and 3-5-8 modes, split into rows of 6/7 or 8/8.
     */
    public void arrangePlayerHand() {
        System.out.println("sizzz : " + playerHand.cards.size());
        for (int c = 0; c < playerHand.cards.size(); c++) {
            playerHand.cards.get(c).k();
        }
        for (int c = 0; c < (!buriedMode && !threeFiveEightMode ? 13 : 16); c++) {
            int finalI = c;
            playerHand.cards.get(c).a(new b.a.a.z.a.l.b_2() {
                @Override
                public void b(f event, float x, float y) {
                    new CardTapHandler(GameScreen.this).handleTap(false, finalI);
                }
            });
        }
        ArrayList<Card> firstCardList = new ArrayList<>();
        ArrayList<Card> secondCardList = new ArrayList<>();
        for (int c = 0; c < (!buriedMode && !threeFiveEightMode ? 6 : 8); c++) {
            if (playerHand.cards.get(c).rank > 0) firstCardList.add(playerHand.cards.get(c));
        }
        int secondStart;
        if (!buriedMode && !threeFiveEightMode) {
            secondStart = 6;
        } else {
            secondStart = 8;
        }
        for (int c = secondStart; c < (!buriedMode && !threeFiveEightMode ? 13 : 16); c++) {
            if (playerHand.cards.get(c).rank > 0) secondCardList.add(playerHand.cards.get(c));
        }
        CardLayout layout = new CardLayout();
        for (int p = 0; p < 2; p++) {
            ArrayList<Card> list = firstCardList;
            if (p == 1) {
                list = secondCardList;
            }
            int size = list.size();
            String ss;
            if (size == 8) ss = "A";
            else if (size == 7) ss = "B";
            else if (size == 6) ss = "C";
            else if (size == 5) ss = "D";
            else if (size == 4) ss = "E";
            else if (size == 3) ss = "F";
            else if (size == 2) ss = "G";
            else ss = "H";
            for (int pos = 0; pos < size; pos++) {
                // Row 0 sits at 0.2 of the screen height, above row 1 at 0.08. X spacing follows
                // the same formula as layoutTable. Eight cards step 0.6/7 of the width, about
                // 0.086.
                float rowY = p == 1 ? screenHeight * 0.08f : screenHeight * 0.2f;
                float spread;
                if (size > 3) spread = 0.6f;
                else spread = (size - 1) * 0.2f;
                float offset = (0.6f - spread) / 2.0f;
                int divisor = size == 1 ? 2 : size;
                b.a.a.z.a.j.e moveAction = b.a.a.z.a.j.a_2.a(screenWidth * offset + screenWidth * 0.1f + spread / (divisor - 1) * pos * screenWidth,
                        rowY + layout.positions.get(ss + (pos + 1) + "y").floatValue() * screenHeight, 0.5f);
                b.a.a.z.a.j.g rotateAction = b.a.a.z.a.j.a_2.c(layout.positions.get(ss + (pos + 1) + "r").floatValue(), 0.5f);
                b.a.a.z.a.j.f tileAction = new b.a.a.z.a.j.f();
                tileAction.a(moveAction);
                tileAction.a(rotateAction);
                tileAction.a(b.a.a.z.a.j.a_2.b(1.0f, 1.0f, 0.5f));
                System.out.println("kay : " + playerHand.cards.get(pos).z());
                list.get(pos).a(tileAction);
                if (list.get(pos).rank > 0) {
                    list.get(pos).a(new b.a.a.z.a.l.j(game.assets.get("kartlar/" + list.get(pos).suit + list.get(pos).rank + ".png")));
                }
                System.out.println("kartlar eklendii" + pos);
            }
        }
    }

    /**
     * Ends a whole game. Every card goes back to deck, including returnedCards, and totals and
     * roundNumber drop to 0. bidWinnerHand returns to the player, who opens the next game's
     * auction.
     */
    public void resetGame() {
        deck.addAll(rightHand.cards);
        deck.addAll(topHand.cards);
        deck.addAll(leftHand.cards);
        deck.addAll(playerHand.cards);
        deck.addAll(returnedCards);
        for (int c = playerHand.cards.size() - 1; c > -1; c--) {
            playerHand.cards.get(c).D();
        }
        for (int c = 0; c < deck.size(); c++) {
            deck.get(c).D();
        }
        rightHand.cards.clear();
        topHand.cards.clear();
        leftHand.cards.clear();
        playerHand.cards.clear();
        trumpSuit = null;
        if (selectedKozImage != null) {
            selectedKozImage.a((b.a.a.z.a.l.d) null);
        }
        askCount = 0;
        activeHand = null;
        setPlayPhase(false);
        roundNumber = 0;
        for (int seat = 0; seat < 4; seat++) {
            Hand hand;
            if (seat == 0) {
                hand = rightHand;
            } else if (seat == 1) {
                hand = topHand;
            } else if (seat == 2) {
                hand = leftHand;
            } else {
                hand = playerHand;
            }
            hand.setRoundScore(0);
            hand.totalScore = 0;
            hand.tricks = 0;
            rightNameLabel.a(rightHand.name);
            if (!buriedMode && !threeFiveEightMode || !pairedMode) {
                topNameLabel.a(topHand.name);
            } else {
                topNameLabel.a("");
            }
            leftNameLabel.a(leftHand.name);
            bottomNameLabel.a(playerHand.name);
            playedTile = null;
            playedTileOverlay = null;
            playedTileShadow = null;
            playedTileHighlight = null;
            hand.target = 0;
            bidWinnerHand = playerHand;
            scheduler.a();
        }
    }

    /**
     * Rebuilds the hand as spade, heart, club, diamond, each ordered from rank 2 to 14. A card
     * with another suit string or a rank outside 2 to 14 does not reach the new list.
     */
    public void sortPlayerHand() {
        ArrayList<Card> newHand = new ArrayList<Card>();
        for (int p = 0; p < 4; p++) {
            for (int rank = 2; rank < 15; rank++) {
                for (int u = 0; u < playerHand.cards.size(); u++) {
                    if ((playerHand.cards.get(u).rank == rank) && (playerHand.cards.get(u).suit.equalsIgnoreCase((p == 0) ? spadeSuit : (p == 1) ? heartSuit : (p == 2) ? clubSuit : diamondSuit))) {
                        newHand.add(playerHand.cards.get(u));
                        playerHand.cards.remove(u);
                        break;
                    }
                }
            }
        }
        playerHand.cards = newHand;
    }

    /**
     * Starts a round. Panels are cleared and the per-round fields reset, then a fresh deck is
     * dealt and sorted. Targets are set, turnOrder is built from bidWinnerHand, and the first step
     * of playNextTurn runs.
     */
    public void resetRound() {
        kozPanel.b(false);
        resumePending = false;
        if (dragArea != null) dragArea.D();
        leftBidPanel.b(false);
        rightBidPanel.b(false);
        System.out.println("tıklandı : 4");
        scheduler.a();
        if (threeFiveEightMode) {
            // In 3-5-8, passAllowed is true only in rounds 0, 4, 8 and so on. Round 5 gives 5 % 4
            // = 1, so cards are exchanged first.
            passAllowed = (roundNumber % 4 == 0);
            bidding = false;
            buryDone = false;
        }
        if (buriedMode) {
            passAllowed = true;
        }
        selectedKozImage.a((b.a.a.z.a.l.d) null);
        System.out.println("tıklandı : 5");
        leftMeld.clear();
        rightMeld.clear();
        // Bot names are drawn only at the start of a game. Each draw removes its entry, so the
        // three seats use three different list positions.
        if (roundNumber == 0) {
            playerNames.clear();
            loadPlayerNames();
            int nlIndex = new Random().nextInt(playerNames.size());
            rightHand.name = playerNames.get(nlIndex);
            playerNames.remove(nlIndex);
            int nlIndex2 = new Random().nextInt(playerNames.size());
            topHand.name = playerNames.get(nlIndex2);
            playerNames.remove(nlIndex2);
            int nlIndex3 = new Random().nextInt(playerNames.size());
            leftHand.name = playerNames.get(nlIndex3);
            playerNames.remove(nlIndex3);
        }
        System.out.println("tıklandı : 6");
        topNameLabel.b(!buriedMode && !threeFiveEightMode);
        if (choicePanel != null) choicePanel.D();
        buildChoiceButtons();
        if (buryButton != null) buryButton.b(false);
        // Paired, auction and buried modes reset the opening bid. Other modes keep what the menu
        // set: 7 for 3-5-8, the previous value in handTakeMode, where bids are accepted
        // regardless.
        if (!pairedMode) {
            if (auctionMode) {
                highestBid = 4;
            } else if (buriedMode) {
                highestBid = 7;
            }
        } else {
            highestBid = 7;
        }
        placedCount = 0;
        returnedCards.clear();
        System.out.println("tıklandı : 7");
        pendingCount = 0;
        lastIndex = 0;
        lastAction = "";
        rightNameLabel.a("[#ffffff]" + rightHand.name + "       ");
        if (!buriedMode || !threeFiveEightMode) {
            topNameLabel.a("[#ffffff]" + topHand.name + "       ");
        }
        leftNameLabel.a("[#ffffff]" + leftHand.name + "       ");
        bottomNameLabel.a("[#ffffff]" + playerHand.name + "       ");
        rightHand.target = 0;
        topHand.target = 0;
        leftHand.target = 0;
        playerHand.target = 0;
        deck.clear();
        // In 3-5-8 mode requestCount carries into the next round, where resolveCardRequests reads
        // it.
        if (!threeFiveEightMode) {
            rightHand.requestCount = 0;
            topHand.requestCount = 0;
            leftHand.requestCount = 0;
            playerHand.requestCount = 0;
        }
        System.out.println("tıklandı : 8");
        rightHand.bid = 0;
        topHand.bid = 0;
        leftHand.bid = 0;
        playerHand.bid = 0;
        buryDone = false;
        kozEnabled = preferences.a("koz", true);
        int startRank = 2;
        // 13 ranks by 4 suits gives 52 new cards, ranks 2 to 14. Deck order does not matter,
        // because dealCards draws at random.
        for (int r = 0; r < 13; r++) {
            for (int p = 0; p < 4; p++) {
                Card tempCard = new Card();
                tempCard.suit = (p == 0) ? spadeSuit : (p == 1) ? heartSuit : (p == 2) ? clubSuit : diamondSuit;
                tempCard.rank = r + 2;
                deck.add(tempCard);
                // The starting colour is saved so finishTurn and resolveCardRequests can restore
                // it after tinting.
                tempCard.red = tempCard.m().a;
                tempCard.green = tempCard.m().b;
                tempCard.blue = tempCard.m().c;
            }
        }
        for (int c = 0; c < deck.size(); c++) {
            deck.get(c).d(screenWidth * 0.2f, screenHeight * 0.16f);
            deck.get(c).c(1);
            deck.get(c).a(new b.a.a.z.a.l.j(game.assets.get("kartlar/" + deck.get(c).suit + deck.get(c).rank + ".png")));
        }
        System.out.println("tıklandı : 9");
        turnOrder.clear();
        dealCards();
        sortPlayerHand();
        for (int c = 0; c < playerHand.cards.size(); c++) {
            stage.a(playerHand.cards.get(c));
        }
        arrangePlayerHand();
        System.out.println("dersen : " + new HandScorer(this).score(playerHand) + playerHand.bestSuit);
        new CardSorter().sortHand(rightHand);
        new CardSorter().sortHand(topHand);
        new CardSorter().sortHand(leftHand);
        System.out.println("tıklandı : 10");
        // Searches diamonds from rank 2 upward across right, left and the player. The loop always
        // ends: only four cards stay undealt, so some diamond is held.
        if (threeFiveEightMode && roundNumber == 0) {
            // The holder of the lowest diamond starts the first 3-5-8 game.
            detectKozHand:
            while (true) {
                for (int p = 0; p < 3; p++) {
                    Hand targetHand;
                    if (p == 0) {
                        targetHand = rightHand;
                    } else if (p == 1) {
                        targetHand = leftHand;
                    } else {
                        targetHand = playerHand;
                    }
                    for (int u = 0; u < targetHand.cards.size(); u++) {
                        if ((targetHand.cards.get(u).rank == startRank) && (targetHand.cards.get(u).suit.equalsIgnoreCase(diamondSuit))) {
                            bidWinnerHand = targetHand;
                            break detectKozHand;
                        }
                    }
                }
                startRank++;
            }
        }
        System.out.println("tıklandı : 10+");
        // 3-5-8 targets go 8, 5, 3 from the starting hand in the order right, left, player, then
        // back to right.
        if (threeFiveEightMode) {
            if (bidWinnerHand == rightHand) {
                rightHand.target = 8;
                leftHand.target = 5;
                playerHand.target = 3;
            } else if (bidWinnerHand == leftHand) {
                leftHand.target = 8;
                playerHand.target = 5;
                rightHand.target = 3;
            } else if (bidWinnerHand == playerHand) {
                playerHand.target = 8;
                rightHand.target = 5;
                leftHand.target = 3;
            }
        }
        System.out.println("tıklandı : 11");
        System.out.println("ihale goster : " + bidWinnerHand);
        // turnOrder starts at bidWinnerHand and runs right, top, left, player around the table,
        // leaving out top when it sits out. bidWinnerHand then moves one seat on. If right starts
        // now, top (or left without top) starts next round.
        if (bidWinnerHand == rightHand) {
            turnOrder.add(rightHand);
            if (!buriedMode && !threeFiveEightMode) {
                turnOrder.add(topHand);
            }
            turnOrder.add(leftHand);
            turnOrder.add(playerHand);
            bidWinnerHand = (!buriedMode && !threeFiveEightMode) ? topHand : leftHand;
            activeHand = rightHand;
            lastActingHand = rightHand;
        } else if (bidWinnerHand == topHand) {
            if (!buriedMode && !threeFiveEightMode) {
                turnOrder.add(topHand);
            }
            turnOrder.add(leftHand);
            turnOrder.add(playerHand);
            turnOrder.add(rightHand);
            bidWinnerHand = leftHand;
            activeHand = topHand;
            lastActingHand = topHand;
        } else if (bidWinnerHand == leftHand) {
            turnOrder.add(leftHand);
            turnOrder.add(playerHand);
            turnOrder.add(rightHand);
            if (!buriedMode && !threeFiveEightMode) {
                turnOrder.add(topHand);
            }
            bidWinnerHand = playerHand;
            activeHand = leftHand;
            lastActingHand = leftHand;
        } else if (bidWinnerHand == playerHand) {
            turnOrder.add(playerHand);
            turnOrder.add(rightHand);
            if (!buriedMode && !threeFiveEightMode) {
                turnOrder.add(topHand);
            }
            turnOrder.add(leftHand);
            bidWinnerHand = rightHand;
            activeHand = playerHand;
            lastActingHand = playerHand;
        }
        System.out.println("tıklandı : 12");
        playNextTurn();
    }

    /**
     * Build order matters. Hands come before the name labels, panels before applyTheme, and
     * buildKozPicker before resetRound, which uses kozPanel. setGameInput also comes before
     * resetRound.
     */
    @Override
    public void show() {
        finishScore = preferences.b("finish");
        // Same mapping as the menu: stored hiz 0 gives speed 4.
        speed = 4 - preferences.b("hiz");
        screenWidth = i.b.getWidth();
        screenHeight = i.b.getHeight();
        new ArrayList<>();
        viewport = new j(i.b.getWidth(), i.b.getHeight());
        kartAtSound = i.c.a(i.e.b("kart_at.wav"));
        rightHand = new Hand();
        topHand = new Hand();
        leftHand = new Hand();
        playerHand = new Hand();
        playerHand.name = "SİZ";
        activeHand = playerHand;
        bidWinnerHand = playerHand;
        screenViewport = new com.badlogic.gdx.utils.c0.b_2();
        screenViewport.a();
        stage = new h(screenViewport);
        loadPlayerNames();
        tableImage = new d();
        tableImage.d(screenWidth, screenHeight);
        stage.a(tableImage);
        selectedKozImage = new d();
        selectedKozImage.c(1);
        stage.a(selectedKozImage);
        counterImage = new d();
        counterImage.c(1);
        stage.a(counterImage);
        // Tapping the counter shows every total for a while, leaving out top in modes where that
        // seat sits out.
        counterImage.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                rightScoreLabel.a("" + rightHand.totalScore);
                topScoreLabel.a("" + topHand.totalScore);
                leftScoreLabel.a("" + leftHand.totalScore);
                bottomScoreLabel.a("" + playerHand.totalScore);
                for (int seat = 0; seat < 4; seat++) {
                    if (!buriedMode && !threeFiveEightMode || seat != 1) {
                        b.a.a.z.a.b_2 scoreLabel;
                        if (seat == 0) {
                            scoreLabel = rightScoreLabel;
                        } else if (seat == 1) {
                            scoreLabel = topScoreLabel;
                        } else if (seat == 2) {
                            scoreLabel = leftScoreLabel;
                        } else {
                            scoreLabel = bottomScoreLabel;
                        }
                        scoreLabel.j();
                        b.a.a.z.a.j.f showScore = new b.a.a.z.a.j.j();
                        showScore.a(b.a.a.z.a.j.a_2.a(1.0f));
                        showScore.a(b.a.a.z.a.j.a_2.b(2.5f));
                        showScore.a(b.a.a.z.a.j.a_2.a(0.0f, 1.5f));
                        scoreLabel.a(showScore);
                    }
                }
            }
        });
        yazbozSound = i.c.a(i.e.b("yazboz.wav"));
        settingsButton = new d(game.assets.get("settings.png"));
        settingsButton.d(screenWidth * 0.1f, screenWidth * 0.1f);
        settingsButton.b(screenWidth * 0.8f, screenHeight * 0.38f);
        settingsButton.a(b.a.a.x.b_2.e);
        stage.a(settingsButton);
        settingsButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                showMenu();
            }
        });
        com.badlogic.gdx.graphics.g2d.b_2 font = new com.badlogic.gdx.graphics.g2d.b_2(i.e.b("fonts/okey.fnt"), false);
        font.r().q = true;
        g.a_2 style = new g.a_2(font, b.a.a.x.b_2.e);
        leftScoreLabel = new g("90", style);
        leftScoreLabel.g(-screenWidth * 0.02f);
        leftPanel = new e();
        leftNameLabel = new g("[#ffffff]" + leftHand.name + "       ", style);
        leftPanel.d(screenHeight * 0.2f, screenWidth * 0.1f);
        leftNameLabel.d(leftPanel.y(), leftPanel.o());
        leftNameLabel.d(8);
        leftNameLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        leftScoreLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        leftPanel.b(leftNameLabel);
        leftPanel.b(leftScoreLabel);
        leftPanel.c(90.0f);
        stage.a(leftPanel);
        topScoreLabel = new g("90", style);
        topScoreLabel.g(-screenWidth * 0.02f);
        topPanel = new e();
        topNameLabel = new g("Oyuncu", style);
        topNameLabel.d(screenWidth * 0.07f, screenHeight * 0.05f);
        topNameLabel.d(8);
        topScoreLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        topNameLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        topPanel.b(topNameLabel);
        topPanel.b(topScoreLabel);
        stage.a(topPanel);
        rightScoreLabel = new g("90", style);
        rightScoreLabel.g(screenWidth * 0.05f);
        rightPanel = new e();
        rightNameLabel = new g("[#ffffff]" + rightHand.name + "       ", style);
        rightPanel.d(screenHeight * 0.2f, screenWidth * 0.1f);
        rightNameLabel.d(rightPanel.y(), rightPanel.o());
        rightNameLabel.d(8);
        rightNameLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        rightScoreLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        rightPanel.b(rightNameLabel);
        rightPanel.b(rightScoreLabel);
        rightPanel.c(90.0f);
        stage.a(rightPanel);
        bottomScoreLabel = new g("90", style);
        bottomScoreLabel.g(screenWidth * 0.05f);
        bottomPanel = new e();
        bottomNameLabel = new g("Oyuncu", style);
        bottomNameLabel.d(screenWidth * 0.07f, screenHeight * 0.05f);
        bottomNameLabel.d(8);
        bottomNameLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        bottomScoreLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        bottomPanel.b(bottomNameLabel);
        bottomPanel.b(bottomScoreLabel);
        stage.a(bottomPanel);
        rightScoreLabel.a(b.a.a.z.a.j.a_2.a(0.0f));
        topScoreLabel.a(b.a.a.z.a.j.a_2.a(0.0f));
        leftScoreLabel.a(b.a.a.z.a.j.a_2.a(0.0f));
        bottomScoreLabel.a(b.a.a.z.a.j.a_2.a(0.0f));
        g.a_2 leftRequestStyle = new g.a_2(font, b.a.a.x.b_2.e);
        leftBidPanel = new e();
        leftBidLabel = new g("KART İSTE", leftRequestStyle);
        leftBidPanel.d(screenHeight * 0.2f, screenWidth * 0.1f);
        leftBidLabel.d(leftBidPanel.y(), leftBidPanel.o());
        leftBidLabel.J().c = new d(game.assets.get("test.png")).J();
        leftBidLabel.d(1);
        leftBidLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        leftBidPanel.b(false);
        leftBidPanel.b(leftBidLabel);
        leftBidPanel.c(90.0f);
        stage.a(leftBidPanel);
        // Taps here send each selected player card to rightMeld, stacked upward at 0.55 of the
        // width. When rightMeld reaches the player's quota or the amount right owes, the panel
        // closes. setGrabbers runs once the other side is also complete or the quota is met. With
        // quota 2 and right owing 3, the second card triggers it.
        leftBidPanel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                System.out.println("sssa : " + playerHand.requestCount);
                for (int c = 0; c < playerHand.cards.size(); c++) {
                    if (playerHand.cards.get(c).selected) {
                        Card card = playerHand.cards.get(c);
                        card.selected = false;
                        card.a(new b.a.a.z.a.j.f(b.a.a.z.a.j.a_2.d(0.65f, 0.65f),
                                b.a.a.z.a.j.a_2.a(screenWidth * 0.55f,
                                        screenHeight * 0.45f + rightMeld.size() * card.y() * 0.65f, 0.3f), b.a.a.z.a.j.a_2.c(90.0f, 0.3f)));
                        rightMeld.add(card);
                        placedCount = 0;
                        if (rightMeld.size() == playerHand.requestCount || rightMeld.size() == -rightHand.requestCount) {
                            leftBidPanel.b(false);
                            if (leftMeld.size() == -leftHand.requestCount || rightMeld.size() == playerHand.requestCount) {
                                scheduler.a(new a0.a_2() {
                                    @Override
                                    public void run() {
                                        setGrabbers();
                                    }
                                }, speed / 5f);
                                bidding = false;
                            }
                        }
                    }
                }
            }
        });
        g.a_2 rightRequestStyle = new g.a_2(font, b.a.a.x.b_2.e);
        rightBidPanel = new e();
        rightBidLabel = new g("KART İSTE", rightRequestStyle);
        rightBidPanel.d(screenHeight * 0.2f, screenWidth * 0.1f);
        rightBidLabel.d(rightBidPanel.y(), rightBidPanel.o());
        rightBidLabel.J().c = new d(game.assets.get("test.png")).J();
        rightBidLabel.d(1);
        rightBidLabel.e(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        rightBidPanel.b(false);
        rightBidPanel.b(rightBidLabel);
        rightBidPanel.c(90.0f);
        stage.a(rightBidPanel);
        // Mirror of the panel above. Selected cards go to leftMeld, stacked at 0.25 of the width,
        // and setGrabbers runs under the same completion rule.
        rightBidPanel.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                for (int c = 0; c < playerHand.cards.size(); c++) {
                    if (playerHand.cards.get(c).selected) {
                        Card card = playerHand.cards.get(c);
                        card.selected = false;
                        card.a(new b.a.a.z.a.j.f(b.a.a.z.a.j.a_2.d(0.65f, 0.65f),
                                b.a.a.z.a.j.a_2.a(screenWidth * 0.25f,
                                        screenHeight * 0.45f + leftMeld.size() * card.y() * 0.65f, 0.3f),
                                b.a.a.z.a.j.a_2.c(90.0f, 0.3f)));
                        leftMeld.add(card);
                        placedCount = 0;
                        if (leftMeld.size() == playerHand.requestCount || leftMeld.size() == -leftHand.requestCount) {
                            rightBidPanel.b(false);
                            if (rightMeld.size() == -rightHand.requestCount || leftMeld.size() == playerHand.requestCount) {
                                scheduler.a(new a0.a_2() {
                                    @Override
                                    public void run() {
                                        setGrabbers();
                                    }
                                }, speed / 5f);
                                bidding = false;
                            }
                        }
                    }
                }
            }
        });
        g.a_2 buryStyle = new g.a_2(font, b.a.a.x.b_2.e);
        buryButton = new g("Kartları Göm", buryStyle);
        buryButton.d(1);
        buryButton.e(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        buryButton.b(screenWidth * 0.3f, screenHeight * 0.5f);
        buryButton.J().c = new d(game.assets.get("test.png")).J();
        buryButton.d(screenWidth * 0.4f, screenHeight * 0.06f);
        buryButton.a(b.a.a.z.a.j.a_2.a(0.5f));
        buryButton.b(false);
        stage.a(buryButton);
        buryButton.a(new b.a.a.z.a.l.b_2() {
            @Override
            public void b(f event, float x, float y) {
                // Burying needs exactly four placed cards and runs once per round. Each selected
                // card is swapped for the first card left in deck, which takes its position, size
                // and rotation. The three-player modes deal 48 of 52 cards, so deck holds exactly
                // those four.
                if (placedCount == 4 && !buryDone) {
                    buryDone = true;
                    buryButton.b(false);
                    // Selected cards are replaced by cards from the remaining deck.
                    for (int c = 0; c < 16; c++) {
                        playerHand.cards.get(c).D();
                        if (playerHand.cards.get(c).selected) {
                            deck.get(0).e(playerHand.cards.get(c).y());
                            deck.get(0).b(playerHand.cards.get(c).o());
                            deck.get(0).f(playerHand.cards.get(c).z());
                            deck.get(0).g(playerHand.cards.get(c).A());
                            deck.get(0).c(playerHand.cards.get(c).t());
                            activeHand = playerHand;
                            playerHand.cards.set(c, deck.get(0));
                            deck.remove(0);
                        }
                    }
                    sortPlayerHand();
                    for (int c = 0; c < playerHand.cards.size(); c++) {
                        stage.a(playerHand.cards.get(c));
                    }
                    arrangePlayerHand();
                    scheduler.a(new a0.a_2() {
                        @Override
                        public void run() {
                            playNextTurn();
                        }
                    }, speed / 5f);
                }
            }
        });
        // Applied only after every actor it positions exists.
        applyTheme(game.prefs.b("tema", 0));
        buildKozPicker();
        setGameInput();
        resetRound();
    }
}
