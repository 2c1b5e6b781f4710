/*
 * Runs a four-seat trick-taking card table: it deals a 52-card deck to three bot seats (right,
 * top, left) and the player, runs an auction or sets fixed targets, picks trump, plays tricks and
 * shows a scoreboard after each round. Control moves through playNextTurn, one step per call,
 * which bot steps reschedule on the shared Timer and player steps leave waiting for a tap on the
 * bid panel, trump panel, bury button, request panels or cards. Mode flags chosen in the settings
 * menu decide hand size, whether top sits out, targets and how trump is found. The sequence is
 * show, then resetRound for each round, then playNextTurn until finishTurn finds the player's hand
 * empty and opens showScoreboard, whose button starts the next resetRound; resetGame clears totals
 * before a new game. Most state is in public fields, open to the helper classes that receive this
 * screen.
 */
package com.pelvimex.bataknostalji.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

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
import com.pelvimex.bataknostalji.SparkleActor;
import com.pelvimex.bataknostalji.TextureFactory;
import com.pelvimex.bataknostalji.TurnResolver;

import java.util.ArrayList;
import java.util.Random;

/**
 * The screen owns every stage, hand and UI actor of the table. MainGame supplies textures through
 * loadEncrypted, the preferences object, and the starter whose onFinish runs when a scoreboard
 * closes.
 */
public class GameScreen extends ScreenAdapter {

    Group leftRequestPanel;
    /**
     * Played before each card that playNextTurn hands to BatakBot, whenever the "sound" preference
     * is on (default true).
     */
    public Sound kartAtSound;
    Label rightRequestLabel;
    /**
     * Played when the scoreboard opens, if "sound" is on and the player's round score is strictly
     * higher than each of the other three.
     */
    public Sound yazbozSound;
    Label leftRequestLabel;
    /**
     * Group holding a revealed seat's cards, built by layoutTable when its add flag is set. Each
     * such call makes a new group and overwrites this field, and showScoreboard removes the
     * current one from the stage.
     */
    public Group handGroup;
    Label rightScoreLabel;
    Label topScoreLabel;
    Label leftScoreLabel;
    Label bottomScoreLabel;
    /**
     * Seat name labels. Their text carries [#rrggbb] colour tags, which render because show
     * enables markup on the font. During the auction they show the bid or PAS; during play they
     * show the trick count with an orange target after a colon.
     */
    public Label rightNameLabel;
    public Label topNameLabel;
    public Label leftNameLabel;
    public Label bottomNameLabel;
    Group rightPanel;
    Group topPanel;
    Group leftPanel;
    Group bottomPanel;
    /**
     * Cards of the trick in progress. They are set outside this class; finishTurn slides them off
     * toward the winner and resetGame clears them. fourthTrickCard is not moved when top sits out,
     * since those tricks have three cards.
     */
    public Card firstTrickCard;
    public Card secondTrickCard;
    public Card thirdTrickCard;
    public Card fourthTrickCard;
    /**
     * Overlay stage for the rating dialog; render draws it after the other stages while the field
     * is non-null.
     */
    Stage rateStage;
    Image tableImage;
    /**
     * Invisible touch area over the lower 0.36 of the screen. It is created at the player's
     * auction turn on round 0 to catch a rightward swipe that redeals, and placeBid and resetRound
     * remove it from the stage.
     */
    Actor dragArea;
    /**
     * Label used as the bury button. It is shown only when the player declares in a mode with a
     * bury step, and it acts once four cards are selected.
     */
    public Label buryButton;
    /**
     * Mode flags. Each mode label in the menu sets exactly one of auctionMode, handTakeMode,
     * pairedMode, buriedMode and threeFiveEightMode and clears the other four. buriedMode and
     * threeFiveEightMode both make top sit out and deal 16 cards to each remaining seat.
     */
    public boolean handTakeMode;
    public boolean buriedMode;
    public boolean pairedMode;
    /**
     * Number of rounds in a game, compared with roundNumber by showScoreboard. It is read from
     * "finish" in show and updated at once by the menu's BİTİŞ label.
     */
    int finishScore;
    public boolean threeFiveEightMode;
    /**
     * Trick state shared with the card-playing code. highestTrump, rankToBeat and ledSuit are
     * cleared by finishTurn after every trick and by resetRound, and BatakBot receives rankToBeat
     * and ledSuit for each bot card.
     */
    public int highestTrump;
    /**
     * Count of selected player cards. The bury button acts only when it is exactly 4; each card
     * laid through a request panel resets it to 0, and resetRound clears it.
     */
    public int selectedCount;
    /**
     * Trump suit string, one of the four suit fields. Null or empty means trump is not chosen yet,
     * which sends playNextTurn to its trump-choosing branch; resetGame and the scoreboard's next
     * button set it back to null.
     */
    public String trumpSuit;
    public String ledSuit;
    public int rankToBeat;
    /**
     * Copy of the "koz" preference (default true), refreshed by every resetRound.
     */
    public boolean kozEnabled;
    /**
     * Pixel size of the window, read once in show. Nearly every size and position on every stage
     * is a fraction of these two values.
     */
    public int screenWidth;
    public int screenHeight;
    protected OrthographicCamera camera;
    public Hand rightHand;
    public Stage stage;
    public Hand topHand;
    public Stage scoreStage;
    public Hand leftHand;
    public Stage menuStage;
    public Hand playerHand;
    public ScreenViewport screenViewport;
    /**
     * Shows the chosen trump as the texture "koz" + trumpSuit + ".png", popped in with a scale
     * animation. resetRound and resetGame clear its drawable.
     */
    Image selectedKozImage;
    /**
     * Picture near the top left that, when tapped, fades in each seat's total score for a few
     * seconds. Layout 0 of applyTheme gives it no drawable.
     */
    Image counterImage;
    Image settingsButton;
    Group kozPanel;
    Group rightRequestPanel;
    Group choicePanel;
    /**
     * Player cards laid toward right and left during the card exchange. The request panels fill
     * these lists, tradeLaidCards swaps each card for one from the owing bot, and resetRound
     * clears both.
     */
    ArrayList<Card> cardsForRight = new ArrayList<>();
    ArrayList<Card> cardsForLeft = new ArrayList<>();
    /**
     * Set when playNextTurn is called while the menu is open, so that turn step is skipped. The
     * menu's close label then runs it, and resetRound clears the flag.
     */
    boolean resumePending = false;
    /**
     * List of played cards, filled outside this class. resetGame returns its cards to the deck
     * list and resetRound empties it.
     */
    public ArrayList<Card> playedCards = new ArrayList<>();
    /**
     * Cards played so far in the current trick. playNextTurn counts up to 4, or 3 when top sits
     * out, and finishTurn resets it.
     */
    public int cardsInTrick = 0;
    /**
     * Rounds finished in the current game; showScoreboard increments it and resetGame zeroes it.
     * Round 0 gets the extras: new bot names, the swipe-to-redeal area and hint, and the 3-5-8
     * lowest-diamond opener.
     */
    public int roundNumber = 0;
    /**
     * Pool of bot titles. resetRound refills it on round 0 and removes each title it hands out, so
     * the three draws take three different entries.
     */
    ArrayList<String> playerNames = new ArrayList<>();
    /**
     * Cards held by no hand. resetRound rebuilds it as a full 52-card set; after dealing it is
     * empty, or holds 4 cards when top sits out (3 × 16 = 48 dealt), which the bury button draws
     * from.
     */
    public ArrayList<Card> deck = new ArrayList<>();
    /**
     * Suit strings. Every card suit, card texture path ("kartlar/" + suit + rank) and trump
     * texture ("koz" + suit) is built from these values, and suits are compared with
     * equalsIgnoreCase.
     */
    public String diamondSuit = "karo";
    public String heartSuit = "kupa";
    public String spadeSuit = "maca";
    public String clubSuit = "sinek";
    /**
     * Seat whose turn it is. It is null between tricks and while the scoreboard is up, and each
     * auction step sets it to the next seat.
     */
    public Hand activeHand;
    /**
     * Seat that opens the next round. resetRound builds turnOrder from it and then moves it one
     * seat on; resetGame sets it back to the player, and the first 3-5-8 round replaces it with
     * the holder of the lowest diamond.
     */
    public Hand openingHand;
    /**
     * Seat holding the contract. resetRound sets it to the opener, every raise in the auction
     * moves it to the raiser, and the trump branch of playNextTurn sets targets and trump from it.
     */
    public Hand declarer;
    /**
     * Current top bid. resetRound starts it at 4 in auctionMode and at 7 in pairedMode and
     * buriedMode. Each raise overwrites it, and in handTakeMode every bid overwrites it.
     */
    public int highestBid = 4;
    /**
     * Timer for turn steps. resetRound and resetGame call clear on it, which cancels its pending
     * tasks; delays started with the static Timer.schedule are not cancelled this way.
     */
    public Timer scheduler = new Timer();
    /**
     * Delay factor: most steps wait speed / 5f seconds. show sets it to 4 - "hiz", so levels 0, 1
     * and 2 give 4, 3 and 2, which is 0.8, 0.6 and 0.4 seconds.
     */
    public int speed = 2;
    /**
     * X of the touch-down on dragArea; touchUp compares against it to detect a swipe.
     */
    public float touchStartX = 0.0F;
    /**
     * Controls the card exchange in 3-5-8 rounds. resetRound sets it true on rounds 0, 4, 8 and so
     * on (and in buriedMode every round), and false on the rest, which run resolveCardRequests
     * first; that method sets it true once no demand is left.
     */
    public boolean passAllowed = true;
    /**
     * True while the player is expected to lay cards on a request panel. It is cleared when those
     * panels trigger tradeLaidCards and when resolveCardRequests finds no demanders.
     */
    public boolean bidding = false;
    /**
     * Set once the declarer has buried cards, which lets buried and 3-5-8 rounds enter trick play.
     * The bury button checks it, so a second tap does nothing.
     */
    public boolean buryDone = false;
    /**
     * Winner of the last trick, read by finishTurn: 1 is right, 2 top, 3 left, and any other value
     * the player. It is set outside this class.
     */
    public int winningSeat = 0;
    public boolean auctionMode = true;
    /**
     * Auction queue. resetRound fills it starting at the opener, and playNextTurn removes the head
     * at each step; a raiser goes back on the end. The auction runs while it is non-empty and
     * 3-5-8 mode is off.
     */
    ArrayList<Hand> turnOrder = new ArrayList<>();
    public MainGame game;
    /**
     * Same Preferences object as game.prefs; both references are used for reads and writes.
     */
    Preferences preferences;

    /**
     * The hands do not exist yet at construction. show creates them and assigns activeHand and
     * openingHand again, and resetRound sets declarer for every round.
     */
    public GameScreen(MainGame game) {
        activeHand = playerHand;
        openingHand = playerHand;
        declarer = playerHand;
        this.game = game;
        this.preferences = game.prefs;
    }

    /**
     * Records the player's choice from the bid panel and passes the auction on to right. A value
     * above highestBid raises, and in handTakeMode any value is stored, including the 0 sent by
     * the pass button; otherwise the label shows PAS. The next auction step runs after speed / 5f
     * seconds.
     */
    private void placeBid(int bid) {
        // The swipe-to-redeal area is only wanted before the first bid is placed.
        dragArea.remove();
        System.out.println("dehee : " + bid + highestBid);
        choicePanel.setVisible(false);
        // Right sits after the player in the seat order right, top, left, player.
        activeHand = rightHand;
        // In auctionMode the pass button sends highestBid itself, which fails the strict test and
        // reads as a pass. A tap on 6 with highestBid 5 stores 6 in highestBid and in
        // playerHand.bid.
        if (handTakeMode || (bid > highestBid)) {
            highestBid = bid;
            playerHand.bid = bid;
            bottomNameLabel.setText("[#ffffff]" + playerHand.title + "       " + highestBid);
            // playNextTurn removed the player from the head of turnOrder before showing the panel,
            // so this puts the raiser back at the end. With one other bidder or none left it is
            // not requeued, which lets the auction close.
            if ((!handTakeMode) && (turnOrder.size() > 1)) {
                turnOrder.add(playerHand);
            }
            // declarer marks the current high bidder; in handTakeMode it is not moved by
            // bidding.
            if ((!handTakeMode)) declarer = playerHand;
        } else {
            bottomNameLabel.setText("[#ffffff]" + playerHand.title + "       PAS");
        }
        // Continues the auction with the next queued seat; after the player's turn, only placeBid
        // resumes it.
        scheduler.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                playNextTurn();
            }
        }, speed / 5f);
    }

    /**
     * Adds every candidate bot title to playerNames. It appends, so resetRound clears the list
     * before calling it.
     */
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

    /**
     * Opens the settings overlay on a new menuStage and gives it all input, so the table cannot be
     * tapped while it is shown. Mode labels end the current game and start a new one. Toggle
     * labels flip a stored preference, flush it, and redraw their background green for on and red
     * for off. The close label returns to the table.
     */
    private void showMenu() {
        menuStage = new Stage();
        Gdx.input.setInputProcessor(menuStage);
        Texture backgroundTexture = new TextureFactory().createTexture();
        Actor background = new Image(backgroundTexture);
        background.setSize(screenWidth, screenHeight);
        menuStage.addActor(background);

        // Panel picture sized to 0.6 × 0.85 of the screen and placed at (0.2, 0.08) of it, behind
        // the labels.
        Texture menuTexture = game.textures.loadEncrypted("ihale.png");
        TextureRegion menuImage = new TextureRegion(menuTexture);
        Actor table = new Image(menuImage);
        table.setSize(screenWidth * 0.6f, screenHeight * 0.85f);
        table.setPosition(screenWidth * 0.2f, screenHeight * 0.08f);
        menuStage.addActor(table);

        // Font scale is screenWidth / 48 × 0.04; on a 1080-pixel-wide screen that is 22.5 × 0.04 =
        // 0.9. Each label creates its own BitmapFont and style.
        Label.LabelStyle auctionStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label auctionLabel = new Label("İHALELİ OYUN", auctionStyle);
        auctionLabel.setAlignment(Align.center);
        auctionLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        auctionLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        auctionLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        auctionLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.75f);
        menuStage.addActor(auctionLabel);
        // Starts an auction game: highestBid goes back to 4, the old bid panel is removed, the
        // menu closes and input returns to the table stage.
        auctionLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                threeFiveEightMode = false;
                highestBid = 4;
                choicePanel.remove();
                auctionMode = true;
                menuStage.dispose();
                menuStage = null;
                setGameInput();
                buriedMode = false;
                pairedMode = false;
                handTakeMode = false;
                // resetGame runs first, so roundNumber is 0 and totals are cleared when resetRound
                // deals. This round therefore picks new names and shows the swipe hint.
                resetGame();
                resetRound();
            }
        });

        Label.LabelStyle themeStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label themeLabel = new Label(" Diğer Temaya Geç", themeStyle);
        themeLabel.setAlignment(Align.center);
        themeLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        themeLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        themeLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        themeLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.83f);
        menuStage.addActor(themeLabel);
        themeLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Preferences prefs = game.prefs;
                // Flips "tema" between 0 and 1, with a missing key read as 0, and applies the
                // stored value so applyTheme's index and its table picture agree.
                prefs.putInteger("tema", (prefs.getInteger("tema", 0) == 0 ? 1 : 0));
                game.prefs.flush();
                applyTheme(game.prefs.getInteger("tema", 0));
            }
        });

        Label.LabelStyle handTakeStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label handTakeLabel = new Label("KOZ MAÇA", handTakeStyle);
        handTakeLabel.setAlignment(Align.center);
        handTakeLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        handTakeLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        handTakeLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.68f);
        handTakeLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.addActor(handTakeLabel);
        // Starts a handTakeMode game. highestBid is left as it is: resetRound does not change it
        // in this mode, and the bid buttons start at 1 anyway.
        handTakeLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                threeFiveEightMode = false;
                auctionMode = false;
                buriedMode = false;
                pairedMode = false;
                choicePanel.remove();
                handTakeMode = true;
                menuStage.dispose();
                menuStage = null;
                setGameInput();
                resetGame();
                resetRound();
            }
        });

        Label.LabelStyle pairStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label pairLabel = new Label("EŞLİ OYUN", pairStyle);
        pairLabel.setAlignment(Align.center);
        pairLabel.setSize(screenWidth * 0.35f, screenHeight * 0.06f);
        pairLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        pairLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.61f);
        pairLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.addActor(pairLabel);
        // Starts a pairedMode game with highestBid 7. Partners are right with left and top with
        // the player.
        pairLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                threeFiveEightMode = false;
                highestBid = 7;
                choicePanel.remove();
                auctionMode = false;
                menuStage.dispose();
                menuStage = null;
                buriedMode = false;
                pairedMode = true;
                handTakeMode = false;
                setGameInput();
                resetGame();
                resetRound();
            }
        });

        Label.LabelStyle partnerHandStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label partnerHandLabel = new Label("Eşin\nElini\nOyna", partnerHandStyle);
        partnerHandLabel.setAlignment(Align.center);
        partnerHandLabel.setSize(screenWidth * 0.145f, screenHeight * 0.06f);
        partnerHandLabel.setPosition(screenWidth * 0.605f, screenHeight * 0.61f);
        // The "es" flag decides whether the player takes over top's cards when top wins the
        // contract in pairedMode.
        partnerHandLabel.getStyle().background = new Image(game.textures.loadEncrypted(game.prefs.getBoolean("es", false) ? "green.png" : "red.png")).getDrawable();
        partnerHandLabel.setFontScale(screenWidth / 48f * 0.025f, screenWidth / 48f * 0.025f);
        menuStage.addActor(partnerHandLabel);
        partnerHandLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Toggles "es" and redraws the background from the stored value.
                preferences.putBoolean("es", !preferences.getBoolean("es", false));
                preferences.flush();
                partnerHandLabel.getStyle().background = new Image(game.textures.loadEncrypted(game.prefs.getBoolean("es", true) ? "green.png" : "red.png")).getDrawable();
            }
        });

        Label.LabelStyle buriedStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label buriedLabel = new Label("GÖMMELİ OYUN", buriedStyle);
        buriedLabel.setAlignment(Align.center);
        buriedLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        buriedLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        buriedLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.54f);
        buriedLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.addActor(buriedLabel);
        // Starts a buriedMode game: top sits out, each other seat gets 16 cards, and highestBid
        // starts at 7.
        buriedLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                threeFiveEightMode = false;
                highestBid = 7;
                choicePanel.remove();
                buriedMode = true;
                menuStage.dispose();
                menuStage = null;
                auctionMode = false;
                setGameInput();
                pairedMode = false;
                handTakeMode = false;
                resetGame();
                resetRound();
            }
        });

        Label.LabelStyle threeFiveStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label threeFiveLabel = new Label("3-5-8 OYUN", threeFiveStyle);
        threeFiveLabel.setAlignment(Align.center);
        threeFiveLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        threeFiveLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        threeFiveLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.47f);
        threeFiveLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.addActor(threeFiveLabel);
        // 3-5-8 mode: top sits out, and the targets 8, 5 and 3 rotate with openingHand.
        threeFiveLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("tıklandı : ");
                highestBid = 7;
                choicePanel.remove();
                buriedMode = false;
                // threeFiveEightMode also keeps top out of the deal and skips the auction, because
                // playNextTurn only works through turnOrder while this flag is off.
                threeFiveEightMode = true;
                menuStage.dispose();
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

        Label.LabelStyle soundStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label soundLabel = new Label("SES ", soundStyle);
        soundLabel.setAlignment(Align.center);
        soundLabel.setSize(screenWidth * 0.24f, screenHeight * 0.06f);
        soundLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.4f);
        soundLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        // The background follows "sound" with default true, the same default every sound play
        // uses.
        soundLabel.getStyle().background = new Image(game.textures.loadEncrypted(game.prefs.getBoolean("sound", true) ? "green.png" : "red.png")).getDrawable();
        menuStage.addActor(soundLabel);
        soundLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Toggles "sound"; kartAtSound and yazbozSound are only played while it is true.
                preferences.putBoolean("sound", !preferences.getBoolean("sound", true));
                preferences.flush();
                soundLabel.getStyle().background = new Image(game.textures.loadEncrypted(game.prefs.getBoolean("sound", true) ? "green.png" : "red.png")).getDrawable();
            }
        });

        Label.LabelStyle helpStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label helpLabel = new Label("YARDIMCI ", helpStyle);
        helpLabel.setAlignment(Align.center);
        helpLabel.setSize(screenWidth * 0.24f, screenHeight * 0.06f);
        helpLabel.setPosition(screenWidth * 0.51f, screenHeight * 0.4f);
        helpLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        // The background follows "yardimci". When it is true, playNextTurn places a PlayableMarker
        // on the hand the player must play from.
        helpLabel.getStyle().background = new Image(game.textures.loadEncrypted(game.prefs.getBoolean("yardimci", true) ? "green.png" : "red.png")).getDrawable();
        menuStage.addActor(helpLabel);
        helpLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                preferences.putBoolean("yardimci", !preferences.getBoolean("yardimci", true));
                preferences.flush();
                helpLabel.getStyle().background = new Image(game.textures.loadEncrypted(game.prefs.getBoolean("yardimci", true) ? "green.png" : "red.png")).getDrawable();
            }
        });

        Label.LabelStyle scoreStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        // Shows the stored "finish" value, which is 0 when the key has never been written.
        Label scoreLabel = new Label("BİTİŞ : " + game.prefs.getInteger("finish"), scoreStyle);
        scoreLabel.setAlignment(Align.center);
        scoreLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        scoreLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        scoreLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.33f);
        scoreLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.addActor(scoreLabel);
        scoreLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int finish = preferences.getInteger("finish");
                // Cycles the round count: from 1 the values go 3, 5, 7, 9, 11 and then wrap to 1.
                // Only the exact value 11 wraps.
                if (finish == 11) finish = 1;
                else finish += 2;
                // finishScore changes at once, so the next scoreboard of the running game already
                // compares roundNumber with the new value.
                finishScore = finish;
                preferences.putInteger("finish", finish);
                preferences.flush();
                scoreLabel.setText("BİTİŞ : " + game.prefs.getInteger("finish"));
            }
        });

        Label.LabelStyle speedStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        // A "hiz" of 0 reads YAVAŞ, 1 reads NORMAL, and any other value reads HIZLI.
        Label speedLabel = new Label("HIZ : " + (game.prefs.getInteger("hiz") == 0 ? "YAVAŞ" : (game.prefs.getInteger("hiz") == 1 ? "NORMAL" : "HIZLI")), speedStyle);
        speedLabel.setAlignment(Align.center);
        speedLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        speedLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        speedLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.26f);
        speedLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        menuStage.addActor(speedLabel);
        speedLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                int speedLevel = preferences.getInteger("hiz");
                int nextLevel;
                // The level cycles 0, 1, 2, 0, and speed = 4 - level, so level 2 gives speed 2 and
                // a 0.4 second step delay.
                if (speedLevel == 2) nextLevel = 0;
                else nextLevel = speedLevel + 1;
                speed = 4 - nextLevel;
                preferences.putInteger("hiz", nextLevel);
                preferences.flush();
                speedLabel.setText("HIZ : " + (game.prefs.getInteger("hiz") == 0 ? "YAVAŞ" : (game.prefs.getInteger("hiz") == 1 ? "NORMAL" : "HIZLI")));
            }
        });

        Label.LabelStyle kozStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label kozLabel = new Label("İLK ELDEN KOZ ÇEK", kozStyle);
        kozLabel.setAlignment(Align.center);
        kozLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        kozLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.19f);
        kozLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        // Green when "koz" is true, its default; resetRound copies the value into kozEnabled for
        // the next round.
        kozLabel.getStyle().background = new Image(game.textures.loadEncrypted(!game.prefs.getBoolean("koz", true) ? "red.png" : "green.png")).getDrawable();
        menuStage.addActor(kozLabel);
        kozLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                preferences.putBoolean("koz", !preferences.getBoolean("koz", true));
                preferences.flush();
                kozLabel.getStyle().background = new Image(game.textures.loadEncrypted(game.prefs.getBoolean("koz", true) ? "green.png" : "red.png")).getDrawable();
            }
        });

        Label.LabelStyle closeStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.BLACK);
        Label closeLabel = new Label("KAPAT", closeStyle);
        closeLabel.setAlignment(Align.center);
        closeLabel.setSize(screenWidth * 0.5f, screenHeight * 0.06f);
        closeLabel.setPosition(screenWidth * 0.25f, screenHeight * 0.12f);
        closeLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        closeLabel.getStyle().background = new Image(game.textures.loadEncrypted("white.png")).getDrawable();
        menuStage.addActor(closeLabel);
        closeLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closing the menu is the only place that replays a turn step deferred while the
                // menu was open.
                menuStage.dispose();
                menuStage = null;
                setGameInput();
                if (resumePending) {
                    resumePending = false;
                    playNextTurn();
                }
            }
        });
    }

    /**
     * Shows a rating prompt over the table on its own stage and gives it all input. Both buttons
     * are empty Images sized over the picture's button areas; each disposes the stage and hands
     * input back to the table.
     */
    private void showRateDialog() {
        rateStage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(rateStage);

        Texture backgroundTexture = new TextureFactory().createTexture();
        Actor background = new Image(backgroundTexture);
        background.setSize(screenWidth, screenHeight);
        rateStage.addActor(background);

        Texture rateTexture = game.textures.loadEncrypted("rate.png");
        TextureRegion rateImage = new TextureRegion(rateTexture);
        Actor table = new Image(rateImage);
        table.setSize(screenWidth * 0.6f, screenHeight * 0.4f);
        table.setPosition(screenWidth * 0.2f, screenHeight * 0.3f);
        rateStage.addActor(table);

        // An Image with no drawable is invisible but still receives clicks inside its box, which
        // is 0.2 × 0.07 of the screen.
        Actor rateButton = new Image();
        rateButton.setSize(screenWidth * 0.2f, screenHeight * 0.07f);
        rateButton.setPosition(screenWidth * 0.27f, screenHeight * 0.33f);
        rateStage.addActor(rateButton);
        rateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                rateStage.dispose();
                setGameInput();
                // The platform type picks which address is passed to Gdx.net.openURI; other
                // platform types open nothing.
                switch (Gdx.app.getType()) {
                    case Android:
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                        break;
                    case iOS:
                        Gdx.net.openURI("");
                        break;
                    default:
                        break;
                }
            }
        });
        Actor checkButton = new Image();
        checkButton.setSize(screenWidth * 0.2f, screenHeight * 0.07f);
        checkButton.setPosition(screenWidth * 0.53f, screenHeight * 0.33f);
        rateStage.addActor(checkButton);
        checkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                rateStage.dispose();
                setGameInput();
            }
        });
    }

    /**
     * Round end. roundNumber grows before the finish test, so with finishScore 3 the third
     * scoreboard is the last. TurnResolver is built only for its effect on this screen, before any
     * score below is read.
     */
    private void showScoreboard() {
        // A scoreboard can come up while the menu is open, so the menu is closed first.
        if (menuStage != null) {
            menuStage.dispose();
            menuStage = null;
        }
        System.out.println("sasasa1 : " + rightHand.debugInfo());
        // Removes the revealed partner hand, if layoutTable built one, before the score table
        // covers the screen.
        if (handGroup != null) {
            handGroup.remove();
        }
        BitmapFont font = new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false);
        font.getData().markupEnabled = true;
        System.out.println("sasasa2 : " + rightHand.debugInfo());
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        roundNumber++;
        new TurnResolver(this);
        System.out.println("sasasa3 : " + rightHand.debugInfo());
        // The sound needs a strict lead. With round scores 5, 5, 2 and 1 and the player on one of
        // the 5s, it stays silent.
        if ((preferences.getBoolean("sound", true)) && ((playerHand.getRoundScore() > rightHand.getRoundScore()) && (playerHand.getRoundScore() > topHand.getRoundScore()) && (playerHand.getRoundScore() > leftHand.getRoundScore()))) yazbozSound.play(1.0F);
        // Win flags are only set once roundNumber reaches finishScore. Each winning seat must be
        // at least equal to all others, so ties mark several winners: totals 12, 12, 5 and 3
        // colour both leaders green.
        boolean rightWin = (roundNumber >= finishScore) && (rightHand.totalScore >= topHand.totalScore) && (rightHand.totalScore >= leftHand.totalScore) && (rightHand.totalScore >= playerHand.totalScore);
        boolean topWin = (roundNumber >= finishScore) && (topHand.totalScore >= rightHand.totalScore) && (topHand.totalScore >= leftHand.totalScore) && (topHand.totalScore >= playerHand.totalScore);
        boolean leftWin = (roundNumber >= finishScore) && (leftHand.totalScore >= topHand.totalScore) && (leftHand.totalScore >= rightHand.totalScore) && (leftHand.totalScore >= playerHand.totalScore);
        boolean playerWin = (roundNumber >= finishScore) && (playerHand.totalScore >= topHand.totalScore) && (playerHand.totalScore >= leftHand.totalScore) && (playerHand.totalScore >= rightHand.totalScore);
        scoreStage = new Stage(new ScreenViewport());
        // Only scoreStage receives input while the scoreboard is up, so the table stage under it
        // cannot be tapped.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(scoreStage);
        Gdx.input.setInputProcessor(multiplexer);
        ArrayList<Label> labelList = new ArrayList<>();
        Texture backgroundTexture = new TextureFactory().createTexture();
        Actor scoreboardBackground = new Image(backgroundTexture);
        scoreboardBackground.setSize(screenWidth, screenHeight);
        scoreStage.addActor(scoreboardBackground);
        // Built with the main stage's size. It is added only when the player wins the game, and
        // the next button removes it either way.
        SparkleActor rainActor = new SparkleActor(stage.getWidth(), stage.getHeight(), game);
        if (playerWin) scoreStage.addActor(rainActor);
        Texture tableTexture = game.textures.loadEncrypted("yazboz.png");
        TextureRegion tableRegion = new TextureRegion(tableTexture);
        Actor table = new Image(tableRegion);
        table.setSize(screenWidth * 0.68f, screenHeight * 0.44f);
        table.setPosition(screenWidth * 0.16f, screenHeight * 0.47f);
        scoreStage.addActor(table);
        // Header such as "Oyun : 2/5" after the second of five rounds.
        Label roundLabel = new Label("Oyun : " + roundNumber + "/" + finishScore, style);
        roundLabel.setPosition(screenWidth * 0.44f, screenHeight * 0.82f);
        roundLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        roundLabel.setAlignment(Align.center);
        roundLabel.setFontScale(screenWidth / 48f * 0.05f, screenWidth / 48f * 0.05f);
        scoreStage.addActor(roundLabel);
        labelList.add(roundLabel);
        // Winner rows get a green colour tag and the others white; markupEnabled on the font
        // renders the tag.
        Label youLabel = new Label((playerWin ? "[#008000]" : "[#ffffff]") + "SİZ : ", style);
        youLabel.setPosition(screenWidth * 0.2f, screenHeight * 0.7f);
        youLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        youLabel.setAlignment(9);
        youLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(youLabel);
        labelList.add(youLabel);
        Label yourScoreLabel = new Label("" + playerHand.getRoundScore(), style);
        yourScoreLabel.setPosition(screenWidth * 0.44f, screenHeight * 0.7f);
        yourScoreLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        yourScoreLabel.setAlignment(Align.center);
        yourScoreLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(yourScoreLabel);
        labelList.add(yourScoreLabel);
        Label yourMaxScoreLabel = new Label("" + playerHand.totalScore, style);
        yourMaxScoreLabel.setPosition(screenWidth * 0.65f, screenHeight * 0.7f);
        yourMaxScoreLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        yourMaxScoreLabel.setAlignment(Align.center);
        yourMaxScoreLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(yourMaxScoreLabel);
        labelList.add(yourMaxScoreLabel);
        float rowShift;
        // Buried and 3-5-8 modes leave out top's row and move left's row up by 0.05 of the height,
        // to top's place at 0.60.
        if (buriedMode || threeFiveEightMode) rowShift = screenHeight * 0.05f;
        else rowShift = 0.0f;
        Label rightLabel = new Label((rightWin ? "[#008000]" : "[#ffffff]") + rightHand.title + " :", style);
        rightLabel.setPosition(screenWidth * 0.2f, screenHeight * 0.65f);
        rightLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        rightLabel.setAlignment(9);
        rightLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(rightLabel);
        labelList.add(rightLabel);
        Label rightPlayerLabel = new Label("" + rightHand.getRoundScore(), style);
        rightPlayerLabel.setPosition(screenWidth * 0.44f, screenHeight * 0.65f);
        rightPlayerLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        rightPlayerLabel.setAlignment(Align.center);
        rightPlayerLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(rightPlayerLabel);
        labelList.add(rightPlayerLabel);
        Label rightMaxScoreLabel = new Label("" + rightHand.totalScore, style);
        rightMaxScoreLabel.setPosition(screenWidth * 0.65f, screenHeight * 0.65f);
        rightMaxScoreLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        rightMaxScoreLabel.setAlignment(Align.center);
        rightMaxScoreLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(rightMaxScoreLabel);
        labelList.add(rightMaxScoreLabel);
        if (!buriedMode && !threeFiveEightMode) {
            Label topLabel = new Label((topWin ? "[#008000]" : "[#ffffff]") + topHand.title + " :", style);
            topLabel.setPosition(screenWidth * 0.2f, screenHeight * 0.6f + rowShift);
            topLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
            topLabel.setAlignment(9);
            topLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
            scoreStage.addActor(topLabel);
            labelList.add(topLabel);
            Label topPlayerLabel = new Label("" + topHand.getRoundScore(), style);
            topPlayerLabel.setPosition(screenWidth * 0.44f, screenHeight * 0.6f + rowShift);
            topPlayerLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
            topPlayerLabel.setAlignment(Align.center);
            topPlayerLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
            scoreStage.addActor(topPlayerLabel);
            labelList.add(topPlayerLabel);
            Label topMaxScoreLabel = new Label("" + topHand.totalScore, style);
            topMaxScoreLabel.setPosition(screenWidth * 0.65f, screenHeight * 0.6f + rowShift);
            topMaxScoreLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
            topMaxScoreLabel.setAlignment(Align.center);
            topMaxScoreLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
            scoreStage.addActor(topMaxScoreLabel);
            labelList.add(topMaxScoreLabel);
        }

        Label leftLabel = new Label((leftWin ? "[#008000]" : "[#ffffff]") + leftHand.title + " :", style);
        leftLabel.setPosition(screenWidth * 0.2f, screenHeight * 0.55f + rowShift);
        leftLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        leftLabel.setAlignment(9);
        leftLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(leftLabel);
        labelList.add(leftLabel);
        Label leftPlayerLabel = new Label("" + leftHand.getRoundScore(), style);
        leftPlayerLabel.setPosition(screenWidth * 0.44f, screenHeight * 0.55f + rowShift);
        leftPlayerLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        leftPlayerLabel.setAlignment(Align.center);
        leftPlayerLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(leftPlayerLabel);
        labelList.add(leftPlayerLabel);
        Label leftMaxScoreLabel = new Label("" + leftHand.totalScore, style);
        leftMaxScoreLabel.setPosition(screenWidth * 0.65f, screenHeight * 0.55f + rowShift);
        leftMaxScoreLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        leftMaxScoreLabel.setAlignment(Align.center);
        leftMaxScoreLabel.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        scoreStage.addActor(leftMaxScoreLabel);
        labelList.add(leftMaxScoreLabel);
        Label handsLabel = new Label("Oyun", style);
        handsLabel.setPosition(screenWidth * 0.44f, screenHeight * 0.75f);
        handsLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        handsLabel.setAlignment(9);
        handsLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        scoreStage.addActor(handsLabel);
        labelList.add(handsLabel);
        Label totalLabel = new Label("Toplam", style);
        totalLabel.setPosition(screenWidth * 0.65f, screenHeight * 0.75f);
        totalLabel.setSize(screenWidth * 0.12f, screenHeight * 0.08f);
        totalLabel.setAlignment(9);
        totalLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        scoreStage.addActor(totalLabel);
        labelList.add(totalLabel);
        System.out.println("probbbb : " + roundNumber + " * " + finishScore);
        // After the last round the button picture switches to the new-game one, and the click also
        // calls resetGame.
        Texture nextTexture = game.textures.loadEncrypted((roundNumber >= finishScore) ? "yeni_oyun.png" : "yeni_el.png");
        TextureRegion nextRegion = new TextureRegion(nextTexture);
        Actor nextButton = new Image(nextRegion);
        nextButton.setSize(screenWidth * 0.4f, screenHeight * 0.07f);
        nextButton.setPosition(screenWidth * 0.3f, screenHeight * 0.49f);
        scoreStage.addActor(nextButton);
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Fades the scoreboard out over 1 second, then calls game.starter.onFinish. 0.5
                // seconds later it returns input to the table, starts the next round and disposes
                // the score stage.
                rainActor.remove();
                System.out.println("yeni oyun başlıyor");
                setGameInput();
                // Input is set to null right after being restored, so nothing receives taps during
                // the fade; the delayed task restores it again.
                Gdx.input.setInputProcessor(null);
                // Tricks are cleared before the next deal, top's only when top played this round.
                rightHand.tricks = 0;
                if (!buriedMode && !threeFiveEightMode) topHand.tricks = 0;
                leftHand.tricks = 0;
                playerHand.tricks = 0;
                trumpSuit = null;
                scoreStage.addAction(Actions.sequence(Actions.alpha(0.0F, 1.0F), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        game.starter.onFinish();
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                setGameInput();
                                resetRound();
                                scoreStage.dispose();
                            }
                        }, 0.5F);
                    }
                })));
                // resetGame runs now, before the delayed resetRound, so the new game begins at
                // round 0 with zero totals. The labels on the fading board were built earlier and
                // keep the final figures.
                if (roundNumber >= finishScore) {
                    resetGame();
                }
            }
        });
    }

    /**
     * Closes a finished trick. It clears highlights and trick state, credits the winner, and
     * slides the trick cards toward it. After speed / 5f seconds it either opens the scoreboard,
     * when the player has no card left in hand, or lets the winner lead the next trick.
     */
    private void finishTurn() {
        // Like showScoreboard, it closes an open menu first.
        if (menuStage != null) {
            menuStage.dispose();
            menuStage = null;
        }
        setPlayPhase(true);
        // Restores each card's base colour, saved in resetRound when the card was made, while
        // keeping its current alpha; this undoes any highlight tint.
        for (int c = 0; c < playerHand.cards.size(); c++) {
            playerHand.cards.get(c).highlighted = false;
            playerHand.cards.get(c).setColor(playerHand.cards.get(c).red, playerHand.cards.get(c).green, playerHand.cards.get(c).blue, playerHand.cards.get(c).getColor().a);
        }
        // In pairedMode the player may also be playing top's cards, so those lose their highlight
        // too.
        if (pairedMode) {
            for (int c = 0; c < topHand.cards.size(); c++) {
                topHand.cards.get(c).highlighted = false;
                topHand.cards.get(c).setColor(topHand.cards.get(c).red, topHand.cards.get(c).green, topHand.cards.get(c).blue, topHand.cards.get(c).getColor().a);
            }
        }
        // Trick state goes back to its start values before the next lead.
        ledSuit = "";
        rankToBeat = 0;
        highestTrump = 0;
        cardsInTrick = 0;
        // winningSeat names the trick winner: 1 right, 2 top, 3 left, any other value the player.
        // That seat gains a trick, its label updates, and the played cards slide off toward it.
        if (winningSeat == 1) {
            rightHand.tricks++;
            // In pairedMode both partners' labels show the pair's combined tricks: right with 3
            // and left with 2 both read 5. The orange target shows when it is positive or in
            // handTakeMode, and the partner's label shows the winner's target.
            rightNameLabel.setText(
                    "[#ffffff]" + rightHand.title + "       " + (pairedMode ? (rightHand.tricks + leftHand.tricks) : (rightHand.tricks)) + (rightHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + rightHand.target));
            if (pairedMode) {
                leftNameLabel.setText(
                        "[#ffffff]" + leftHand.title + "       " + (pairedMode ? (rightHand.tricks + leftHand.tricks) : (rightHand.tricks)) + (rightHand.target > 0 || handTakeMode ? ":[#FE9613]" + rightHand.target : ""));
            }
            // Each trick card moves off-screen toward the winner in 0.3 seconds: past the right
            // edge for right, above the screen for top, below it for the player, past the left
            // edge for left.
            firstTrickCard.addAction(Actions.moveTo(screenWidth * 1.1f, screenHeight * 0.52f, 0.3f));
            secondTrickCard.addAction(Actions.moveTo(screenWidth * 1.1f, screenHeight * 0.52f, 0.3f));
            thirdTrickCard.addAction(Actions.moveTo(screenWidth * 1.1f, screenHeight * 0.52f, 0.3f));
            if (!buriedMode && !threeFiveEightMode) fourthTrickCard.addAction(Actions.moveTo(screenWidth * 1.1f, screenHeight * 0.52f, 0.3f));
        } else if (winningSeat == 2) {
            topHand.tricks++;
            topNameLabel.setText(
                    "[#ffffff]" + topHand.title + "       " + (pairedMode ? (topHand.tricks + playerHand.tricks) : (topHand.tricks)) + (topHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + topHand.target));
            if (pairedMode) {
                bottomNameLabel.setText(
                        "[#ffffff]" + playerHand.title + "       " + (pairedMode ? (topHand.tricks + playerHand.tricks) : (topHand.tricks)) + (topHand.target > 0 || handTakeMode ? ":[#FE9613]" + topHand.target : ""));
            }
            firstTrickCard.addAction(Actions.moveTo(screenWidth * 0.4f, screenHeight * 1.2f, 0.3f));
            secondTrickCard.addAction(Actions.moveTo(screenWidth * 0.4f, screenHeight * 1.2f, 0.3f));
            thirdTrickCard.addAction(Actions.moveTo(screenWidth * 0.4f, screenHeight * 1.2f, 0.3f));
            if (!buriedMode && !threeFiveEightMode) fourthTrickCard.addAction(Actions.moveTo(screenWidth * 0.4f, screenHeight * 1.2f, 0.3f));
        } else if (winningSeat != 3) {
            playerHand.tricks++;
            bottomNameLabel.setText(
                    "[#ffffff]" + playerHand.title + "       " + (pairedMode ? (playerHand.tricks + topHand.tricks) : (playerHand.tricks)) + (playerHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + playerHand.target));
            if (pairedMode) {
                topNameLabel.setText(
                        "[#ffffff]" + topHand.title + "       " + (pairedMode ? (playerHand.tricks + topHand.tricks) : (playerHand.tricks)) + (playerHand.target > 0 || handTakeMode ? ":[#FE9613]" + playerHand.target : ""));
            }
            firstTrickCard.addAction(Actions.moveTo(screenWidth * 0.4f, -screenHeight * 0.2f, 0.3f));
            secondTrickCard.addAction(Actions.moveTo(screenWidth * 0.4f, -screenHeight * 0.2f, 0.3f));
            thirdTrickCard.addAction(Actions.moveTo(screenWidth * 0.4f, -screenHeight * 0.2f, 0.3f));
            if (!buriedMode && !threeFiveEightMode) fourthTrickCard.addAction(Actions.moveTo(screenWidth * 0.4f, -screenHeight * 0.2f, 0.3f));
        } else {
            leftHand.tricks++;
            leftNameLabel.setText(
                    "[#ffffff]" + leftHand.title + "       " + (pairedMode ? (leftHand.tricks + rightHand.tricks) : (leftHand.tricks)) + (leftHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + leftHand.target));
            if (pairedMode) {
                rightNameLabel.setText(
                        "[#ffffff]" + rightHand.title + "       " + (pairedMode ? (leftHand.tricks + rightHand.tricks) : (leftHand.tricks)) + (leftHand.target > 0 || handTakeMode ? ":[#FE9613]" + leftHand.target : ""));
            }
            firstTrickCard.addAction(Actions.moveTo(-screenWidth * 0.22f, screenHeight * 0.52f, 0.3f));
            secondTrickCard.addAction(Actions.moveTo(-screenWidth * 0.22f, screenHeight * 0.52f, 0.3f));
            thirdTrickCard.addAction(Actions.moveTo(-screenWidth * 0.22f, screenHeight * 0.52f, 0.3f));
            if (!buriedMode && !threeFiveEightMode) fourthTrickCard.addAction(Actions.moveTo(-screenWidth * 0.22f, screenHeight * 0.52f, 0.3f));
        }
        // No seat is active between tricks.
        activeHand = null;
        scheduler.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // The round is over once no player card has inHand set; the test reads that flag,
                // not the list size.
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
                // The trick winner leads next, using the same seat codes as above.
                activeHand = (winningSeat == 1) ? rightHand : (winningSeat == 2) ? topHand : (winningSeat == 3) ? leftHand : playerHand;
                playNextTurn();
            }
        }, speed / 5f);
    }

    @Override
    public void dispose() {
    }

    /**
     * Draws the table stage first, then each overlay that exists, in the order scoreboard, menu,
     * rating dialog, so later ones cover earlier ones. Each stage draws through its own viewport.
     */
    @Override
    public void render(float delta) {
        stage.act(delta);
        camera.update();
        // Clears to white before the table is drawn.
        Gdx.gl.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
        if (scoreStage != null) {
            scoreStage.act(delta);
            scoreStage.draw();
        }
        if (menuStage != null) {
            menuStage.act(delta);
            menuStage.draw();
        }
        if (rateStage != null) {
            rateStage.act(delta);
            rateStage.draw();
        }
    }

    /**
     * Index 0 uses the first layout, with masa_0.jpg and no counter picture. Any other index uses
     * the second layout with show_yazboz.png. The table picture follows the stored "tema", not
     * this argument, so callers pass the stored value. Request panels are placed only by layout 0.
     */
    public void applyTheme(int index) {
        TextureRegionDrawable counterDrawable;
        if (index == 0) {
            // Layout 0 sizes the trump picture and the counter picture to 0.14 of the width and
            // places them 0.17 of the width below the top edge.
            selectedKozImage.setSize(screenWidth * 0.14f, screenWidth * 0.14f);
            counterImage.setSize(screenWidth * 0.14f, screenWidth * 0.14f);
            selectedKozImage.setPosition(screenWidth * 0.83f, screenHeight - screenWidth * 0.17f);
            leftPanel.setPosition(screenWidth * 0.11f, screenHeight * 0.49f);
            rightPanel.setPosition(screenWidth * 0.985f, screenHeight * 0.49f);
            bottomPanel.setPosition(screenWidth * 0.34f, screenHeight * 0.41f);
            topPanel.setPosition(screenWidth * 0.34f, screenHeight * 0.9f);
            rightRequestPanel.setPosition(screenWidth * 0.87f, screenHeight * 0.5f);
            leftRequestPanel.setPosition(screenWidth * 0.23f, screenHeight * 0.5f);
            counterImage.setPosition(screenWidth * 0.02f, screenHeight - screenWidth * 0.17f);
            // With no drawable in layout 0, the counter shows nothing, but its 0.14-width box
            // still takes taps.
            counterDrawable = null;
        } else {
            selectedKozImage.setSize(screenWidth * 0.1f, screenWidth * 0.1f);
            counterImage.setSize(screenWidth * 0.12f, screenWidth * 0.12f);
            selectedKozImage.setPosition(screenWidth * 0.86f, screenHeight - screenWidth * 0.15f);
            // Layout 1 moves the side panels up to 0.62 of the height and leaves the request
            // panels where they were.
            rightPanel.setPosition(screenWidth * 0.995f, screenHeight * 0.62f);
            leftPanel.setPosition(screenWidth * 0.08f, screenHeight * 0.62f);
            bottomPanel.setPosition(screenWidth * 0.36f, screenHeight * 0.39f);
            topPanel.setPosition(screenWidth * 0.36f, screenHeight * 0.94f);
            counterImage.setPosition(screenWidth * 0.02f, screenHeight - screenWidth * 0.14f);
            counterDrawable = new TextureRegionDrawable(game.textures.loadEncrypted("show_yazboz.png"));
        }
        counterImage.setDrawable(counterDrawable);
        // Reads "tema" from the preferences instead of index, so a caller passing another value
        // gets the layout for index with the stored table picture.
        tableImage.setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted(game.prefs.getInteger("tema", 0) == 0 ? "masa_0.jpg" : "masa.png")));
    }

    /**
     * Puts a bot seat's cards on the table as two rows in a group turned toward that seat: 1 is
     * right, 2 top, and any other value left. With add false it only rebinds listeners and
     * re-animates the existing cards. Only top's first 13 list positions become tappable. The rows
     * read the first 13 positions, so the seat must hold at least that many cards.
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
            handGroup = new Group();
            // The group is 0.8 × 0.25 of the screen and rotates about its centre: right's group
            // turns 90°, left's 270°, and top's stays at 0°.
            handGroup.setSize(screenWidth * 0.8f, screenHeight * 0.25f);
            handGroup.setOrigin(handGroup.getWidth() / 2.0f, handGroup.getHeight() * 0.5f);
            if (index == 2) {
                handGroup.setRotation(0.0f);
                handGroup.setPosition(screenWidth * 0.1f, screenHeight * 0.75f);
            } else if (index == 1) {
                handGroup.setRotation(90.0f);
                handGroup.setPosition(screenWidth - screenHeight * 0.28f, screenHeight - screenWidth * 0.8f);
            } else if (index == 3) {
                handGroup.setRotation(270.0f);
                handGroup.setPosition(-screenHeight * 0.1f, screenHeight - screenWidth * 0.8f);
            }
            // Revealed cards are drawn at 0.8 scale and move from the stage into this group.
            for (int c = 0; c < seatHand.cards.size(); c++) {
                seatHand.cards.get(c).setScale(0.8f);
                handGroup.addActor(seatHand.cards.get(c));
            }
            stage.addActor(handGroup);
        }
        // All old listeners are removed first, so repeated calls do not stack handlers.
        for (int c = 0; c < seatHand.cards.size(); c++) {
            seatHand.cards.get(c).clearListeners();
        }
        if (index == 2) {
            for (int c = 0; c < 13; c++) {
                seatHand.cards.get(c).clearListeners();
                int cardIndex = c;
                // Each tap passes true for the partner hand and the list index fixed at bind time,
                // so any reorder of top's list needs another call.
                seatHand.cards.get(c).addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        new CardTapHandler(GameScreen.this).handleTap(true, cardIndex);
                    }
                });
            }
        }
        // Row 0 takes list positions 0 to 5 and row 1 positions 6 to 12, keeping only cards with a
        // positive rank.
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
            String rowLetter;
            // The row letter selects entries in CardLayout.positions by row size, from A for 8
            // cards down to G for 2; 1 card, no cards, or more than 8 use H. Keys are letter +
            // position + "y" or "r", for example "C3y".
            if (size == 8) rowLetter = "A";
            else if (size == 7) rowLetter = "B";
            else if (size == 6) rowLetter = "C";
            else if (size == 5) rowLetter = "D";
            else if (size == 4) rowLetter = "E";
            else if (size == 3) rowLetter = "F";
            else if (size == 2) rowLetter = "G";
            else rowLetter = "H";
            for (int pos = 0; pos < size; pos++) {
                // Row 1 sits at the bottom of the area, and row 0 sits 0.12 of the area height
                // above it.
                float rowY = row == 1 ? areaHeight * 0.0f : 0.12f * areaHeight;
                float spread;
                if (size > 3) spread = 0.6f;
                else spread = (size - 1) * 0.2f;
                // Cards spread over 0.6 of the area when there are more than 3, otherwise over
                // (size - 1) × 0.2, centred in a 0.6 band that starts at 0.1. Six cards land at
                // 0.1 + 0.12 × pos of the area width; a single card gets spread 0 with divisor 2
                // and lands at 0.4.
                float cardX = (0.6f - spread) / 2.0f * areaWidth + areaWidth * 0.1f + spread / ((size == 1 ? 2 : size) - 1) * pos * areaWidth;
                MoveToAction moveAction = Actions.moveTo(cardX, rowY + layout.positions.get(rowLetter + (pos + 1) + "y").floatValue() * areaHeight, 0.5f);
                RotateToAction rotateAction = Actions.rotateTo(layout.positions.get(rowLetter + (pos + 1) + "r").floatValue(), 0.5f);
                ParallelAction cardAction = new ParallelAction();
                cardAction.addAction(moveAction);
                cardAction.addAction(rotateAction);
                System.out.println("kay : " + seatHand.cards.get(pos).getX());
                list.get(pos).addAction(cardAction);
                if (list.get(pos).rank > 0) {
                    // Each placed card gets its face texture again from its suit and rank.
                    list.get(pos).setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted("kartlar/" + list.get(pos).suit + list.get(pos).rank + ".png")));
                }
                System.out.println("kartlar eklendii" + pos);
            }
        }
    }

    // Intentionally empty.
    public void setPlayPhase(boolean playing) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Deals from deck at random to right, top, left and player in turn: 13 cards each, or 16 each
     * with top skipped when buriedMode or threeFiveEightMode is on. deck must hold at least the
     * number dealt, 52 or 48.
     */
    public void dealCards() {
        for (int p = 0; p < 4; p++) {
            if ((p != 1) || ((!buriedMode) && (!threeFiveEightMode))) {
                for (int c = 0; c < ((!buriedMode && !threeFiveEightMode) ? 13 : 16); c++) {
                    // A fresh Random picks an index among the remaining cards; removing the chosen
                    // card shrinks the range for the next draw.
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
     * Completes the player's side of an exchange. Each card laid toward right or left is swapped
     * for the highest card of the same suit that ranks above it in that bot's hand, skipping bot
     * cards already marked exchanged; a laid card with no such match stays with the player. After
     * 2.5 seconds the swapped-out cards slide away and all hands are sorted and redrawn, and
     * resolveCardRequests runs again after speed / 5f seconds.
     */
    public void tradeLaidCards() {
        // The player's demand is settled here, so the next resolveCardRequests no longer lists the
        // player.
        playerHand.roundScore = 0;
        for (int laidIndex = 0; laidIndex < cardsForRight.size(); laidIndex++) {
            Card replacement = null;
            for (int c = 0; c < rightHand.cards.size(); c++) {
                // The first clause finds any same-suit card above the laid one; once a candidate
                // exists, only a higher same-suit card replaces it. A laid spade 5 against right's
                // spades 3, 9 and 12 picks 9, then 12.
                if (!rightHand.cards.get(c).exchanged && (replacement == null && cardsForRight.get(laidIndex).suit.equalsIgnoreCase(rightHand.cards.get(c).suit)
                        && cardsForRight.get(laidIndex).rank < rightHand.cards.get(c).rank
                        || replacement != null && cardsForRight.get(laidIndex).suit.equalsIgnoreCase(rightHand.cards.get(c).suit) && replacement.rank < rightHand.cards.get(c).rank)) {
                    replacement = rightHand.cards.get(c);
                }
            }
            // The flag on the laid card records whether it was swapped; the delayed task below
            // moves only flagged cards off-screen.
            cardsForRight.get(laidIndex).exchanged = replacement != null;
            if (replacement != null) {
                replacement.setScale(0.65f);
                replacement.setRotation(90.0f);
                // The received card appears beside the laid one, scaled to 0.65 and turned 90°,
                // offset by 0.7 of its height to the right; on the left side below, the offset is
                // to the left.
                replacement.setPosition(cardsForRight.get(laidIndex).getX() + replacement.getHeight() * 0.7f, cardsForRight.get(laidIndex).getY());
                stage.addActor(replacement);
                // The two cards change owners through list moves: the laid card joins right's list
                // and the received card joins the player's.
                playerHand.cards.remove(cardsForRight.get(laidIndex));
                rightHand.cards.remove(replacement);
                playerHand.cards.add(replacement);
                rightHand.cards.add(cardsForRight.get(laidIndex));
            }
        }
        for (int laidIndex = 0; laidIndex < cardsForLeft.size(); laidIndex++) {
            Card replacement = null;
            for (int c = 0; c < leftHand.cards.size(); c++) {
                if (!leftHand.cards.get(c).exchanged && (replacement == null && cardsForLeft.get(laidIndex).suit.equalsIgnoreCase(leftHand.cards.get(c).suit)
                        && cardsForLeft.get(laidIndex).rank < leftHand.cards.get(c).rank
                        || replacement != null && cardsForLeft.get(laidIndex).suit.equalsIgnoreCase(leftHand.cards.get(c).suit) && replacement.rank < leftHand.cards.get(c).rank)) {
                    replacement = leftHand.cards.get(c);
                }
            }
            cardsForLeft.get(laidIndex).exchanged = replacement != null;
            if (replacement != null) {
                replacement.setScale(0.65f);
                replacement.setRotation(90.0f);
                replacement.setPosition(cardsForLeft.get(laidIndex).getX() - replacement.getHeight() * 0.7f, cardsForLeft.get(laidIndex).getY());
                stage.addActor(replacement);
                playerHand.cards.remove(cardsForLeft.get(laidIndex));
                leftHand.cards.remove(replacement);
                playerHand.cards.add(replacement);
                leftHand.cards.add(cardsForLeft.get(laidIndex));
            }
        }
        // This uses the static Timer, so resetRound's scheduler.clear does not cancel this step.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                for (int c = 0; c < cardsForRight.size(); c++) {
                    if (cardsForRight.get(c).exchanged) {
                        Actor laidCard = cardsForRight.get(c);
                        laidCard.addAction(Actions.moveTo(screenWidth, cardsForRight.get(c).getY(), 0.5f));
                    }
                }
                for (int c = 0; c < cardsForLeft.size(); c++) {
                    if (cardsForLeft.get(c).exchanged) {
                        Actor laidCard = cardsForLeft.get(c);
                        laidCard.addAction(Actions.moveTo(-screenWidth * 0.2f, cardsForLeft.get(c).getY(), 0.5f));
                    }
                }
                new CardSorter().sortHand(rightHand);
                new CardSorter().sortHand(topHand);
                new CardSorter().sortHand(leftHand);
                sortPlayerHand();
                // Removing and re-adding each player card puts it on top of the stage's draw
                // order, above the swapped cards.
                for (int c = 0; c < playerHand.cards.size(); c++) {
                    playerHand.cards.get(c).remove();
                    stage.addActor(playerHand.cards.get(c));
                }
                arrangePlayerHand();
                // Returns to resolveCardRequests for any demand still open.
                scheduler.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        resolveCardRequests();
                    }
                }, speed / 5f);
            }
        }, 2.5f);
    }

    /**
     * Hands all input to the main stage through a fresh multiplexer that holds only that stage; it
     * is called whenever an overlay closes.
     */
    public void setGameInput() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
    }

    /**
     * Builds the hidden bid panel for the current mode: a pass button and numbered bid buttons,
     * each calling placeBid. Buttons count up from highestBid + 1, or from 1 in handTakeMode, and
     * stop at 13, or at 16 in buriedMode and pairedMode. The caller shows the panel, and the panel
     * must be rebuilt whenever highestBid changes before the player's turn.
     */
    public void buildChoiceButtons() {
        choicePanel = new Group();
        choicePanel.setVisible(false);
        choicePanel.setSize(screenWidth, screenHeight * 0.5f);
        Actor arkaPlan = new Image(game.textures.loadEncrypted("ihale1.png"));
        choicePanel.addActor(arkaPlan);
        // The background is taller in handTakeMode (1.0 of the width instead of 0.9), because that
        // mode has a fourth row of buttons.
        arkaPlan.setSize(screenWidth * 0.8f, screenWidth * (handTakeMode ? 1.0f : 0.9f));
        arkaPlan.setX(screenWidth * 0.1f);
        choicePanel.setY(screenHeight * 0.45f);
        stage.addActor(choicePanel);
        Label.LabelStyle passStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.WHITE);
        passStyle.background = new Image(game.textures.loadEncrypted("yesil2.png")).getDrawable();
        Label passButton = new Label(handTakeMode ? "EL ALMAZ" : "PAS", passStyle);
        passButton.setAlignment(Align.center);
        passButton.setSize(screenWidth * 0.444f, screenWidth * 0.14f);
        passButton.setPosition(screenWidth * 0.352f, screenHeight * 0.08f);
        choicePanel.addActor(passButton);
        passButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // In handTakeMode a pass is stored as a bid of 0; otherwise highestBid itself is
                // sent, which placeBid treats as a pass.
                placeBid(handTakeMode ? 0 : highestBid);
            }
        });
        // With highestBid 4 the rows read 5 | 6 7 8 9 | 10 11 12 13, stopping at 13. In
        // handTakeMode they read 1 | 2 to 5 | 6 to 9 | 10 to 13. In pairedMode with highestBid 7
        // they read 8 | 9 to 12 | 13 to 16.
        int bidValue = handTakeMode ? 1 : highestBid + 1;
        // The first row holds a single button; the following rows hold up to four.
        buttonRows:
        for (int row = 0; row < (handTakeMode ? 4 : 3); row++) {
            for (int col = 0; col < 4; col++) {
                Label.LabelStyle bidStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.WHITE);
                bidStyle.background = new Image(game.textures.loadEncrypted("yesil.png")).getDrawable();
                Label bidButton = new Label("" + bidValue, bidStyle);
                bidButton.setAlignment(Align.center);
                bidButton.setSize(screenWidth * 0.14f, screenWidth * 0.14f);
                // Rows stack upward by 0.15 of the width from 0.08 of the height, and columns step
                // 0.152 of the width from 0.2. Row 0's single button sits at column 0, and the
                // pass button, 0.444 wide from 0.352, covers the space of columns 1 to 3.
                bidButton.setPosition(screenWidth * 0.2f + col * 0.152f * screenWidth, screenHeight * 0.08f + screenWidth * 0.15f * row);
                choicePanel.addActor(bidButton);
                // The value is copied so each listener keeps its own number, not the loop's final
                // one.
                int finalBidValue = bidValue;
                bidButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        placeBid(finalBidValue);
                    }
                });
                // Ends both loops once the mode's highest bid has a button.
                if (bidValue == (!buriedMode && !pairedMode ? 13 : 16)) {
                    break buttonRows;
                }
                bidValue++;
                if (row == 0) {
                    break;
                }
            }
        }
        System.out.println("oynna el" + roundNumber);
        // The swipe hint appears only in the first round of a game, matching the swipe area
        // playNextTurn adds on round 0.
        if (roundNumber == 0) {
            Actor swipeIcon = new Image(game.textures.loadEncrypted("swipe.png"));
            swipeIcon.setSize(screenWidth * 0.14f, screenWidth * 0.14f);
            swipeIcon.setPosition(screenWidth * 0.2f, handTakeMode ? screenWidth * 0.8f : screenWidth * 0.65f);
            choicePanel.addActor(swipeIcon);
            Label.LabelStyle swipeStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false), Color.WHITE);
            Label swipeLabel = new Label("kartları yenilemek için \nsağa doğru kaydır", swipeStyle);
            swipeLabel.setSize(screenWidth * 0.1f, screenHeight * 0.05f);
            swipeLabel.setPosition(screenWidth * 0.37f, handTakeMode ? screenWidth * 0.8f : screenWidth * 0.65f);
            swipeLabel.setOrigin(screenWidth * 0.1f, screenWidth * 0.2f);
            swipeLabel.setAlignment(Align.left);
            swipeLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
            choicePanel.addActor(swipeLabel);
        }
        choicePanel.setVisible(false);
    }

    /**
     * Card exchange between hands. A positive roundScore is how many cards a hand may demand; a
     * negative one is how many it owes. At most two demanders are ordered, with ties broken by
     * openingHand. Every call that starts an exchange reschedules this method once, so it
     * repeats until nobody is listed.
     */
    public void resolveCardRequests() {
        // Demand flags come from roundScore, which resetRound keeps between rounds only in
        // threeFiveEightMode.
        ArrayList<Hand> demanders = new ArrayList<>();
        boolean rightDemands = rightHand.roundScore > 0;
        boolean leftDemands = leftHand.roundScore > 0;
        boolean playerDemands = playerHand.roundScore > 0;
        int rAsk = rightHand.roundScore;
        int lAsk = leftHand.roundScore;
        int pAsk = playerHand.roundScore;
        System.out.println("isteas : " + rightHand.roundScore);
        System.out.println("isteas : " + leftHand.roundScore);
        System.out.println("isteas : " + playerHand.roundScore);
        // Right and left both demanding puts right first when openingHand is right or the player.
        // The player with right goes first unless openingHand is right; the player with left goes
        // first unless openingHand is right or left. When right and left both demand, the player
        // is not listed on this call.
        if ((rightDemands) && (leftDemands)) {
            if (openingHand == rightHand || openingHand == playerHand) {
                demanders.add(rightHand);
                demanders.add(leftHand);
            } else {
                demanders.add(leftHand);
                demanders.add(rightHand);
            }
        } else if ((rightDemands) && (playerDemands)) {
            if (openingHand != rightHand) {
                demanders.add(playerHand);
                demanders.add(rightHand);
            } else {
                demanders.add(rightHand);
                demanders.add(playerHand);
            }
        } else if ((leftDemands) && (playerDemands)) {
            if ((openingHand != rightHand) && (openingHand != leftHand)) {
                demanders.add(playerHand);
                demanders.add(leftHand);
            } else {
                demanders.add(leftHand);
                demanders.add(playerHand);
            }
        } else {
            // In this branch at most one hand demands, so the list holds one entry or none.
            if (rightDemands) demanders.add(rightHand);
            else if (leftDemands) demanders.add(leftHand);
            if (playerDemands) demanders.add(playerHand);
        }
        System.out.println("kkk : " + demanders.size());
        // Nothing is left to demand. After 1.5 seconds the first 16 cards of right and left return
        // to their base colour at full alpha, the exchange flags reset, and play continues. Both
        // hands must hold at least 16 cards, as in the 3-5-8 deal.
        if (demanders.size() == 0) {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    for (int p = 0; p < 2; p++) {
                        Hand hand = rightHand;
                        if (p == 1) hand = leftHand;
                        for (int c = 0; c < 16; c++) {
                            hand.cards.get(c).setColor(hand.cards.get(c).red, hand.cards.get(c).green, hand.cards.get(c).blue, 1f);
                        }
                    }
                    System.out.println("degisim bitti");
                    // passAllowed true and buryDone false send the next playNextTurn to the bury
                    // step.
                    bidding = false;
                    passAllowed = true;
                    buryDone = false;
                    playNextTurn();
                }
            }, 1.5f);
        } else if ((demanders.get(0) != rightHand) && (demanders.get(0) != leftHand)) {
            // The player demands first. Each bot that owes cards opens its request panel, and the
            // wait ends when the player lays cards through it; nothing is scheduled here.
            if (demanders.get(0) == playerHand) {
                bidding = true;
                if (rightHand.roundScore < 0) {
                    rightRequestPanel.setVisible(true);
                    // The panel offers the smaller of the player's demand and that bot's debt:
                    // demanding 3 from a bot that owes 2 reads "KART İSTE (2)".
                    int min = Math.min(playerHand.roundScore, -rightHand.roundScore);
                    rightRequestLabel.setText("KART İSTE (" + min + ")");
                }
                if (leftHand.roundScore < 0) {
                    leftRequestPanel.setVisible(true);
                    int min = Math.min(playerHand.roundScore, -leftHand.roundScore);
                    leftRequestLabel.setText("KART İSTE (" + min + ")");
                }
            }
        } else {
            // A bot demands first. A banner names it, holds for a second and fades over the next
            // second.
            FileHandle fontFile = Gdx.files.internal("fonts/okey.fnt");
            BitmapFont font = new BitmapFont(fontFile, false);
            font.getData().markupEnabled = true;
            Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
            Label label = new Label(demanders.get(0).title + " kart istiyor", style);
            label.setAlignment(Align.center);
            label.setSize(screenWidth, screenWidth * 0.14f);
            label.setPosition(0.0f, screenHeight * 0.6f);
            stage.addActor(label);
            ScaleToAction growAction = Actions.scaleTo(1.0f, 1.0f, 1.0f);
            AlphaAction fadeAction = Actions.alpha(0.0f, 1.0f);
            label.addAction(new SequenceAction(growAction, fadeAction));
            final Hand selectedHand = demanders.get(0);
            // The banner hand is the one demanding. Its count comes from rAsk or lAsk, captured
            // before roundScore is zeroed, so the next call does not list this hand again.
            int demandedCards = (demanders.get(0) == rightHand ? rAsk : lAsk);
            selectedHand.roundScore = 0;
            // The player owes this bot. The bot picks tokens from its own hand and takes a higher
            // player card of the same suit for each, animated on the player's side of the table.
            if (pAsk < 0) {
                final ArrayList<String> suits = new ArrayList<>();
                suits.add(spadeSuit);
                suits.add(diamondSuit);
                suits.add(clubSuit);
                suits.add(heartSuit);
                final ArrayList<Card> gifts = new ArrayList<>();
                final ArrayList<Card> offered = new ArrayList<>();
                int addCount = 0;
                // Ranks run from ace (14) down to 2, and for each rank the suits go spade,
                // diamond, club, heart. The loops stop once the player's debt (pAsk, counting up
                // to 0) or the bot's demand (counting down to 0) is met. If the bot demands 2 and
                // the player owes 3, the demand is 0 after two hits and pAsk is left at -1.
                for (int rank = 14; rank > 1 && pAsk != 0 && demandedCards != 0; rank--) {
                    for (int p = 0; p < 4 && pAsk != 0 && demandedCards != 0; p++) {
                        int firstOfSuit = -1;
                        int suitLength = 0;
                        boolean holdsRank = false;
                        for (int u = 0; u < playerHand.cards.size(); u++) {
                            if ((selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) && (firstOfSuit == -1)) {
                                firstOfSuit = u;
                            }
                            if (selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) {
                                suitLength++;
                            }
                            if ((selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) && (selectedHand.cards.get(u).rank == rank)) {
                                holdsRank = true;
                            }
                        }
                        // A hit needs the bot to lack this rank and hold more than 14 - rank cards
                        // of the suit. So an ace is asked for with any card of the suit, a king
                        // with at least two, and a queen with at least three.
                        if ((!holdsRank) && (suitLength > (14 - rank))) {
                            // The bot's first card of that suit in list order is the token it
                            // gives up.
                            final Card token = selectedHand.cards.get(firstOfSuit);
                            offered.add(selectedHand.cards.get(firstOfSuit));
                            stage.addActor(token);
                            ScaleToAction scaleAction = Actions.scaleTo(0.65f, 0.65f);
                            float targetX = screenWidth * ((selectedHand == rightHand) ? 0.65f : 0.25f);
                            // Tokens stack upward from 0.45 of the height, 0.65 of a card width
                            // apart, at 0.65 of the width for right or 0.25 for left.
                            MoveToAction moveAction = Actions.moveTo(targetX, screenHeight * 0.45f + addCount * token.getWidth() * 0.65f);
                            RotateToAction rotateAction = Actions.rotateTo((selectedHand == rightHand) ? 90 : 270);
                            token.addAction(new ParallelAction(scaleAction, moveAction, rotateAction));
                            addCount++;
                            // The player's list is scanned from the end for the first card of the
                            // token's suit with a higher rank. That card becomes the gift and the
                            // token is marked exchanged; with no such card, the token stays in the
                            // bot's list.
                            for (int k = playerHand.cards.size() - 1; k > -1; k--) {
                                if (!selectedHand.cards.get(firstOfSuit).suit.equalsIgnoreCase(playerHand.cards.get(k).suit)
                                        || selectedHand.cards.get(firstOfSuit).rank >= playerHand.cards.get(k).rank) {
                                    continue;
                                }
                                gifts.add(playerHand.cards.get(k));
                                // Halving only the red channel tints the gift. The gift now
                                // belongs to the bot, and the empty-demand branch later restores
                                // that bot's card colours.
                                playerHand.cards.get(k).setColor(playerHand.cards.get(k).red * 0.5f, playerHand.cards.get(k).green, playerHand.cards.get(k).blue, 1f);
                                playerHand.cards.remove(k);
                                token.exchanged = true;
                                selectedHand.cards.remove(firstOfSuit);
                                break;
                            }
                            // Both counters move on every hit, whether or not the player had a
                            // higher card.
                            pAsk++;
                            demandedCards--;
                        }
                    }
                }
                // 1.5 seconds later the gifts and refused tokens slide off toward the bot's side
                // and the player's cards are re-sorted and redrawn; one second after that, this
                // method runs again.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        for (int c = 0; c < gifts.size(); c++) {
                            Actor gift = gifts.get(c);
                            gift.addAction(Actions.moveTo(selectedHand == rightHand ? screenWidth * 1.1f : 0.3f * -screenWidth,
                                    screenHeight * 0.5f, 0.5f));
                        }
                        for (int c = 0; c < offered.size(); c++) {
                            if (!offered.get(c).exchanged) {
                                Actor refused = offered.get(c);
                                refused.addAction(Actions.moveTo(selectedHand == rightHand ? screenWidth * 1.1f : -screenWidth * 0.3f,
                                        screenHeight * 0.5f, 0.5f));
                                System.out.println("dene : basarili");
                            }
                        }
                        // Removing and re-adding the cards keeps the stage's draw order in line
                        // with the sorted list.
                        for (int c = 0; c < playerHand.cards.size(); c++) {
                            playerHand.cards.get(c).remove();
                        }
                        new CardSorter().sortHand(playerHand);
                        for (int c = 0; c < playerHand.cards.size(); c++) {
                            stage.addActor(playerHand.cards.get(c));
                        }
                        arrangePlayerHand();
                        System.out.println("sisisis : " + demanders.size());
                        scheduler.scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                resolveCardRequests();
                            }
                        }, 1f);
                    }
                }, 1.5f);
                // These lines run at once, before the 1.5 delayed callback above, so both hands
                // already hold their new cards when that callback sorts and re-arranges
                // playerHand.
                selectedHand.cards.addAll(gifts);
                for (int u = 0; u < offered.size(); u++) {
                    if (offered.get(u).exchanged) playerHand.cards.add(offered.get(u));
                }
                new CardSorter().sortHand(selectedHand);
            }
            // Left owes, and the banner hand (right) collects from it. The rank and suit rule is
            // the same as above, but a swap happens only when left holds a higher card of the
            // token's suit, and nothing is animated.
            if (lAsk < 0) {
                final ArrayList<String> suits = new ArrayList<>();
                suits.add(spadeSuit);
                suits.add(diamondSuit);
                suits.add(clubSuit);
                suits.add(heartSuit);
                final ArrayList<Card> gifts = new ArrayList<>();
                final ArrayList<Card> offered = new ArrayList<>();
                for (int rank = 14; rank > 1 && lAsk != 0 && rAsk != 0; rank--) {
                    for (int p = 0; p < 4 && lAsk != 0 && rAsk != 0; p++) {
                        boolean holdsRank = false;
                        int suitCount = 0;
                        int firstOfSuit = -1;
                        for (int u = 0; u < leftHand.cards.size(); u++) {
                            if ((selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) && (firstOfSuit == -1)) {
                                firstOfSuit = u;
                            }
                            if (selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) {
                                suitCount++;
                            }
                            if ((selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) && (selectedHand.cards.get(u).rank == rank)) {
                                holdsRank = true;
                            }
                        }
                        if (!holdsRank && suitCount > (14 - rank)) {
                            new EmptyMarker();
                            // Left's list is scanned from the end for a card of the token's suit
                            // above its rank. On a match that card becomes a gift for right, and
                            // the token goes to left.
                            for (int k = selectedHand.cards.size() - 1; k > -1; k--) {
                                if (!selectedHand.cards.get(firstOfSuit).suit.equalsIgnoreCase(leftHand.cards.get(k).suit)
                                        || selectedHand.cards.get(firstOfSuit).rank >= leftHand.cards.get(k).rank) {
                                    continue;
                                }
                                gifts.add(leftHand.cards.get(k));
                                offered.add(selectedHand.cards.get(firstOfSuit));
                                leftHand.cards.remove(k);
                                selectedHand.cards.remove(firstOfSuit);
                                break;
                            }
                            // On every hit, lAsk counts left's debt up toward 0 and rAsk counts
                            // right's demand down toward 0.
                            lAsk++;
                            rAsk--;
                        }
                    }
                }
                // Both hands take their received cards and are re-sorted.
                selectedHand.cards.addAll(gifts);
                leftHand.cards.addAll(offered);
                new CardSorter().sortHand(leftHand);
                new CardSorter().sortHand(selectedHand);
                // When the player owes cards too, the player's branch above has rescheduled.
                if (playerHand.roundScore >= 0) scheduler.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        resolveCardRequests();
                    }
                }, 1f);
            }
            // Mirror case: right owes the banner hand, which here is left, and the counters move
            // the other way.
            if (rAsk < 0) {
                final ArrayList<String> suits = new ArrayList<>();
                suits.add(spadeSuit);
                suits.add(diamondSuit);
                suits.add(clubSuit);
                suits.add(heartSuit);
                final ArrayList<Card> gifts = new ArrayList<>();
                final ArrayList<Card> offered = new ArrayList<>();
                for (int rank = 14; rank > 1 && lAsk != 0 && rAsk != 0; rank--) {
                    for (int p = 0; p < 4 && lAsk != 0 && rAsk != 0; p++) {
                        boolean holdsRank = false;
                        int suitCount = 0;
                        int firstOfSuit = -1;
                        for (int u = 0; u < rightHand.cards.size(); u++) {
                            if ((selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) && (firstOfSuit == -1)) {
                                firstOfSuit = u;
                            }
                            if (selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) {
                                suitCount++;
                            }
                            if ((selectedHand.cards.get(u).suit.equalsIgnoreCase(suits.get(p))) && (selectedHand.cards.get(u).rank == rank)) {
                                holdsRank = true;
                            }
                        }
                        if (!holdsRank && suitCount > (14 - rank)) {
                            new EmptyMarker();
                            for (int k = selectedHand.cards.size() - 1; k > -1; k--) {
                                if (!selectedHand.cards.get(firstOfSuit).suit.equalsIgnoreCase(rightHand.cards.get(k).suit)
                                        || selectedHand.cards.get(firstOfSuit).rank >= rightHand.cards.get(k).rank) {
                                    continue;
                                }
                                gifts.add(rightHand.cards.get(k));
                                offered.add(selectedHand.cards.get(firstOfSuit));
                                rightHand.cards.remove(k);
                                selectedHand.cards.remove(firstOfSuit);
                                break;
                            }
                            lAsk--;
                            rAsk++;
                        }
                    }
                }
                selectedHand.cards.addAll(gifts);
                rightHand.cards.addAll(offered);
                new CardSorter().sortHand(rightHand);
                new CardSorter().sortHand(selectedHand);
                // When the player owes cards too, the player's branch above has rescheduled.
                if (playerHand.roundScore >= 0) scheduler.scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        resolveCardRequests();
                    }
                }, 1f);
            }
        }
    }

    /**
     * Drives the round one step per call. While turnOrder has entries outside 3-5-8 mode, it runs
     * one auction turn. While trump is unset, it sets targets and trump. With trump set, it runs
     * the bury step, the 3-5-8 exchange, or the next card of the trick, and closes a full trick
     * through finishTurn. Auction turns for bots reschedule it after speed / 5f seconds; steps
     * that wait on the player return without scheduling.
     */
    public void playNextTurn() {
        // No step runs while the menu is open; the close label replays it.
        if (menuStage != null) {
            System.out.println("kkkkkkk");
            resumePending = true;
            return;
        }
        System.out.println("koz : " + trumpSuit);

        if ((turnOrder.size() > 0) && (!threeFiveEightMode)) {
            if (turnOrder.get(0) == rightHand) {
                turnOrder.remove(rightHand);
                // A seat that is alone in the queue and already holds the contract does not bid
                // again, so the auction ends with it as declarer.
                boolean isLastHand = (turnOrder.size() == 0) && (declarer == rightHand);
                // HandScorer rates the bot's hand, and that number is its bid.
                int bid = new HandScorer(this).score(rightHand);
                // The next seat is top, or left when top sits out.
                activeHand = (!buriedMode && !threeFiveEightMode) ? topHand : leftHand;
                if (!isLastHand && ((handTakeMode) || (bid > highestBid))) {
                    // A bot speaking last while the contract is held elsewhere raises by exactly
                    // 1. Otherwise a jump of 1 or 2 is kept and a larger one is cut to 1: with
                    // highestBid 5, a score of 7 bids 7 and a score of 8 bids 6.
                    if ((turnOrder.size() == 0) && (!handTakeMode)) {
                        bid = highestBid + 1;
                    } else if (!handTakeMode) {
                        if (bid > highestBid + 2) {
                            bid = highestBid + 1;
                        }
                    }
                    highestBid = bid;
                    rightNameLabel.setText("[#ffffff]" + rightHand.title + "       " + highestBid);
                    // A raiser goes back to the end of turnOrder only while more than one other
                    // bidder is still queued. The auction therefore ends once everyone else has
                    // passed, and declarer is left as the winner.
                    if ((!handTakeMode) && (turnOrder.size() > 1)) {
                        turnOrder.add(rightHand);
                    }
                    declarer = rightHand;
                } else {
                    rightNameLabel.setText("[#ffffff]" + rightHand.title + "       PAS");
                }
                System.out.println("sanaaaa : " + trumpSuit);
            } else if (turnOrder.get(0) == topHand) {
                // Top follows the same bid rules as right, and left speaks after it.
                turnOrder.remove(topHand);
                boolean isLastHand = (turnOrder.size() == 0) && (declarer == topHand);
                int bid = new HandScorer(this).score(topHand);
                activeHand = leftHand;
                if (!isLastHand && ((handTakeMode) || (bid > highestBid))) {
                    if ((turnOrder.size() == 0) && (!handTakeMode)) {
                        bid = highestBid + 1;
                    } else if (!handTakeMode) {
                        if (bid > highestBid + 2) {
                            bid = highestBid + 1;
                        }
                    }
                    highestBid = bid;
                    topNameLabel.setText("[#ffffff]" + topHand.title + "       " + highestBid);
                    if ((!handTakeMode) && (turnOrder.size() > 1)) {
                        turnOrder.add(topHand);
                    }
                    declarer = topHand;
                } else {
                    topNameLabel.setText("[#ffffff]" + topHand.title + "       PAS");
                }
            } else if (turnOrder.get(0) != leftHand) {
                turnOrder.remove(playerHand);
                // Unless the player alone remains and already holds the contract, the bid panel
                // opens and the step waits for placeBid.
                if (!((turnOrder.size() == 0) && (declarer == playerHand))) {
                    if (handTakeMode) {
                        System.out.println("koz sec gösterildi");
                        // The handTakeMode panel was built by resetRound and does not depend on
                        // highestBid, so it is only shown.
                        choicePanel.setVisible(true);
                        if (roundNumber == 0) {
                            // Round 0 only: a swipe area over the lower part of the screen, added
                            // after the player's cards so it sits above them.
                            dragArea = new Actor();
                            dragArea.setSize(screenWidth, screenHeight * 0.36f);
                            stage.addActor(dragArea);
                            dragArea.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    System.out.println("deneem : x" + x);
                                    touchStartX = x;
                                    return true;
                                }

                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    System.out.println("deneem : x" + x);
                                    // A rightward drag longer than 0.3 of the width redeals. Every
                                    // hand returns to deck, is cleared and dealt again, and the
                                    // bots are sorted. The player's new cards start centred at the
                                    // bottom edge, and arrangePlayerHand's actions then move them
                                    // into rows.
                                    if ((x - touchStartX) > screenWidth * 0.3f) {
                                        System.out.println("deneem : xb" + x);
                                        deck.addAll(rightHand.cards);
                                        deck.addAll(topHand.cards);
                                        deck.addAll(leftHand.cards);
                                        deck.addAll(playerHand.cards);
                                        for (int c = playerHand.cards.size() - 1; c > -1; c--) {
                                            playerHand.cards.get(c).remove();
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
                                            playerHand.cards.get(c).setPosition((screenWidth * 0.5f) - (playerHand.cards.get(c).getWidth() * 0.5f), 0.0f);
                                        }
                                        for (int c = 0; c < playerHand.cards.size(); c++) {
                                            stage.addActor(playerHand.cards.get(c));
                                        }
                                        // Re-adding the area puts it back above the newly added
                                        // cards, so later swipes still reach it.
                                        dragArea.remove();
                                        stage.addActor(dragArea);
                                    }
                                }
                            });
                        }
                    } else {
                        if (roundNumber == 0) {
                            dragArea = new Actor();
                            dragArea.setSize(screenWidth, screenHeight * 0.36f);
                            stage.addActor(dragArea);
                            dragArea.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    System.out.println("deneem : x" + x);
                                    touchStartX = x;
                                    return true;
                                }

                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    System.out.println("deneem : x" + x);
                                    if ((x - touchStartX) > screenWidth * 0.3f) {
                                        System.out.println("deneem : xb" + x);
                                        deck.addAll(rightHand.cards);
                                        deck.addAll(topHand.cards);
                                        deck.addAll(leftHand.cards);
                                        deck.addAll(playerHand.cards);
                                        for (int c = playerHand.cards.size() - 1; c > -1; c--) {
                                            playerHand.cards.get(c).remove();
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
                                            playerHand.cards.get(c).setPosition((screenWidth * 0.5f) - (playerHand.cards.get(c).getWidth() * 0.5f), 0.0f);
                                        }
                                        for (int c = 0; c < playerHand.cards.size(); c++) {
                                            stage.addActor(playerHand.cards.get(c));
                                        }
                                        dragArea.remove();
                                        stage.addActor(dragArea);
                                    }
                                }
                            });
                        }
                        // The panel is rebuilt so its buttons start above the current highestBid.
                        buildChoiceButtons();
                        choicePanel.setVisible(true);
                    }
                } else {
                    // The player is the last one left and holds the contract, so the next call
                    // goes straight to choosing trump.
                    playNextTurn();
                }
                // Shown only once: "rate" is stored as true, and the dialog appears only on round
                // 0 when "rond" reads 2.
                if ((roundNumber == 0) && (preferences.getInteger("rond") == 2) && (!preferences.getBoolean("rate"))) {
                    preferences.putBoolean("rate", true);
                    preferences.flush();
                    showRateDialog();
                }
                // Nothing is scheduled here; placeBid continues the auction.
                return;
            } else {
                // Left follows the same bid rules, and the player speaks next.
                turnOrder.remove(leftHand);
                boolean isLastHand = (turnOrder.size() == 0) && (declarer == leftHand);
                int bid = new HandScorer(this).score(leftHand);
                activeHand = playerHand;
                if (!isLastHand && ((handTakeMode) || (bid > highestBid))) {
                    if ((turnOrder.size() == 0) && (!handTakeMode)) {
                        bid = highestBid + 1;
                    } else if (!handTakeMode) {
                        if (bid > highestBid + 2) {
                            bid = highestBid + 1;
                        }
                    }
                    highestBid = bid;
                    leftNameLabel.setText("[#ffffff]" + leftHand.title + "       " + highestBid);
                    if ((!handTakeMode) && (turnOrder.size() > 1)) {
                        turnOrder.add(leftHand);
                    }
                    declarer = leftHand;
                } else {
                    leftNameLabel.setText("[#ffffff]" + leftHand.title + "       PAS");
                }
            }
            // Every bot auction turn continues after speed / 5f seconds.
            scheduler.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    playNextTurn();
                }
            }, speed / 5f);
        } else {
            // Trump is set, so this step buries, exchanges or plays a card.
            if ((trumpSuit != null) && (trumpSuit.length() != 0)) {
                // True in the plain modes; in buriedMode only once buryDone is set; in 3-5-8 mode
                // when passAllowed is false or once buryDone is set. Otherwise control goes to the
                // bury step below.
                if (!buriedMode && !(threeFiveEightMode && passAllowed) || buryDone) {
                    // In 3-5-8 rounds not divisible by 4, passAllowed starts false, so the first
                    // entry here runs the card exchange. resolveCardRequests sets passAllowed true
                    // when no demands remain, and the next entry goes to the bury step.
                    if (threeFiveEightMode && (roundNumber % 4 != 0) && !passAllowed) {
                        resolveCardRequests();
                        return;
                    }
                    // cardsInTrick counts cards played in the current trick: 4 with all seats, 3
                    // when top sits out. Reaching it ends the trick.
                    if (cardsInTrick < ((!buriedMode && !threeFiveEightMode) ? 4 : 3)) {
                        // The count is raised before the card is chosen, so with four seats the
                        // fifth call finds 4 and closes the trick.
                        cardsInTrick++;
                        System.out.println("atıldı :hbul " + cardsInTrick + " - " + ((activeHand == rightHand) ? 1 : ((activeHand == topHand) ? 2 : ((activeHand == leftHand) ? 3 : 4))));
                        if (activeHand == rightHand) {
                            System.out.println("atıldı :1 ");
                            if (preferences.getBoolean("sound", true)) kartAtSound.play(1.0F);
                            // BatakBot chooses right's card against rankToBeat and ledSuit;
                            // nothing here schedules the next step.
                            new BatakBot().chooseCard(this, rightHand, rankToBeat, ledSuit);
                        } else if (activeHand == topHand) {
                            System.out.println("atıldı :2 ");
                            // In pairedMode with the player declaring, the player plays top's
                            // cards too, so the step waits for a tap, with a PlayableMarker when
                            // "yardimci" is on.
                            if ((pairedMode) && (declarer == playerHand)) {
                                if (preferences.getBoolean("yardimci", true)) new PlayableMarker(this, topHand);
                                return;
                            }
                            if (preferences.getBoolean("sound", true)) kartAtSound.play(1.0F);
                            new BatakBot().chooseCard(this, topHand, rankToBeat, ledSuit);
                        } else if (activeHand == leftHand) {
                            System.out.println("atıldı :3 ");
                            if (preferences.getBoolean("sound", true)) kartAtSound.play(1.0F);
                            new BatakBot().chooseCard(this, leftHand, rankToBeat, ledSuit);
                        } else {
                            // The player's own turn waits for a tap, except in pairedMode with top
                            // declaring, where BatakBot plays the player's seat.
                            if (!pairedMode || declarer != topHand) {
                                if (preferences.getBoolean("yardimci", true)) new PlayableMarker(this, playerHand);
                                return;
                            }
                            if (preferences.getBoolean("sound", true)) kartAtSound.play(1.0F);
                            new BatakBot().chooseCard(this, playerHand, rankToBeat, ledSuit);
                        }
                        return;
                    }
                    // The trick is full, so finishTurn closes it.
                    activeHand = null;
                    cardsInTrick = 0;
                    setPlayPhase(false);
                    finishTurn();
                    return;
                }
                // Bury step: a bot declarer arranges its cards through CardArranger, sets buryDone
                // and plays on at once; the player gets the bury button instead.
                System.out.println("gomüldü");
                if (declarer == rightHand) {
                    new CardArranger(this).arrange(rightHand, true);
                    buryDone = true;
                    playNextTurn();
                    return;
                }
                if (declarer == topHand) {
                    new CardArranger(this).arrange(topHand, true);
                    buryDone = true;
                    playNextTurn();
                    return;
                }
                if (declarer == leftHand) {
                    new CardArranger(this).arrange(leftHand, true);
                    buryDone = true;
                    playNextTurn();
                    return;
                }
                // The player must select four cards and tap the button; its handler sets buryDone
                // and continues the round.
                buryButton.setVisible(true);
                buryButton.addAction(Actions.alpha(0.5f, 0.5f));
            } else {
                // Trump is not chosen yet. In pairedMode, a declaring left or right has its
                // partner's cards laid out with layoutTable: right's for left, left's for right.
                if (pairedMode) {
                    if (declarer == leftHand) layoutTable(1, true);
                    if (declarer == rightHand) layoutTable(3, true);
                }
                // In handTakeMode each seat's target is its own bid, trump is always spades, and
                // the seat activeHand points to declares and leads. After one full pass of the
                // queue that is the opener again: with the player opening, left speaks last and
                // hands the turn back to the player.
                if (handTakeMode) {
                    rightHand.target = rightHand.bid;
                    topHand.target = topHand.bid;
                    leftHand.target = leftHand.bid;
                    playerHand.target = playerHand.bid;
                    rightNameLabel.setText("[#ffffff]" + rightHand.title + "       " + rightHand.tricks + (rightHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + rightHand.target));
                    topNameLabel.setText("[#ffffff]" + topHand.title + "       " + topHand.tricks + (topHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + topHand.target));
                    leftNameLabel.setText("[#ffffff]" + leftHand.title + "       " + leftHand.tricks + (leftHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + leftHand.target));
                    bottomNameLabel.setText("[#ffffff]" + playerHand.title + "       " + playerHand.tricks + (playerHand.target > 0 || handTakeMode ? ":[#FE9613]" + playerHand.target : ""));
                    declarer = activeHand;
                    trumpSuit = spadeSuit;
                    playNextTurn();
                    return;
                }
                // Outside 3-5-8 mode only the declarer, and its partner in pairedMode, carries a
                // target; 3-5-8 targets were set by resetRound.
                if (!threeFiveEightMode) {
                    rightHand.target = 0;
                    topHand.target = 0;
                    leftHand.target = 0;
                    playerHand.target = 0;
                }
                // The declarer leads the first trick.
                activeHand = declarer;
                System.out.println("kim oynuyor : " + activeHand);
                if (!threeFiveEightMode) {
                    // A contract won at 7 gives a target of 7.
                    declarer.target = highestBid;
                }
                // Partners share the target, right with left and top with the player, matching the
                // combined trick count in finishTurn.
                if (pairedMode) {
                    if (declarer == rightHand) leftHand.target = highestBid;
                    if (declarer == topHand) playerHand.target = highestBid;
                    if (declarer == leftHand) rightHand.target = highestBid;
                    if (declarer == playerHand) topHand.target = highestBid;
                }
                rightNameLabel.setText("[#ffffff]" + rightHand.title + "       " + rightHand.tricks + (rightHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + rightHand.target));
                if (!buriedMode || !threeFiveEightMode) {
                    topNameLabel.setText("[#ffffff]" + topHand.title + "       " + topHand.tricks + (topHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + topHand.target));
                }
                leftNameLabel.setText("[#ffffff]" + leftHand.title + "       " + leftHand.tricks + (leftHand.target <= 0 && !handTakeMode ? "" : ":[#FE9613]" + leftHand.target));
                bottomNameLabel.setText("[#ffffff]" + playerHand.title + "       " + playerHand.tricks + (playerHand.target > 0 || handTakeMode ? ":[#FE9613]" + playerHand.target : ""));
                System.out.println("alamali : " + rightHand.target);
                // A bot declarer uses its bestSuit as trump, and play continues after speed / 5f
                // seconds.
                if (declarer == rightHand) {
                    trumpSuit = rightHand.bestSuit;
                    scheduler.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            playNextTurn();
                        }
                    }, speed / 5f);
                } else if (declarer == topHand) {
                    trumpSuit = topHand.bestSuit;
                    scheduler.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            // In pair mode the player may take over the partner's cards.
                            if (pairedMode && preferences.getBoolean("es")) {
                                // The player takes top's 13 cards and becomes declarer and leader.
                                // Top gets the player's old cards, which layoutTable(2) lays out
                                // as tappable, so the player plays both partners' hands.
                                ArrayList<Card> playerCards = playerHand.cards;
                                playerHand.cards = topHand.cards;
                                topHand.cards = playerCards;
                                declarer = playerHand;
                                activeHand = playerHand;
                                for (int c = 0; c < 13; c++) {
                                    stage.addActor(playerHand.cards.get(c));
                                }
                                arrangePlayerHand();
                                layoutTable(2, true);
                            }
                            playNextTurn();
                        }
                    }, speed / 5f);
                } else if (declarer == leftHand) {
                    trumpSuit = leftHand.bestSuit;
                    scheduler.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            playNextTurn();
                        }
                    }, speed / 5f);
                } else if (declarer == playerHand) {
                    // The player picks trump on the koz panel, whose buttons continue the round.
                    kozPanel.setVisible(true);
                }
                // In 3-5-8 mode a bot declarer is the opener, with target 8. score runs before
                // bestSuit is read, as in the auction, and trump is set here, before the task
                // queued above runs.
                if (threeFiveEightMode && declarer != playerHand) {
                    System.out.println("kim : " + declarer.title);
                    new HandScorer(this).score(declarer);
                    declarer.target = 8;
                    trumpSuit = declarer.bestSuit;
                }
                // The player's trump comes from the koz panel, which also animates the picture.
                if (declarer == playerHand) {
                    return;
                }
                // The trump picture pops in: its scale goes from 0 to 1.2 over 0.2 seconds, then
                // back to 1 in 0.1.
                selectedKozImage.setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted("koz" + trumpSuit + ".png")));
                selectedKozImage.setScale(0.0f, 0.0f);
                selectedKozImage.addAction(new SequenceAction(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
            }
        }
    }

    /**
     * Builds the hidden trump panel: four invisible hit boxes over the koz_sec picture, left to
     * right spade, heart, club, diamond. A tap sets trumpSuit and its picture, hides the panel and
     * calls playNextTurn; in pairedMode it first lays out top's cards for the player to play.
     */
    public void buildKozPicker() {
        kozPanel = new Group();
        kozPanel.setSize(screenWidth, screenHeight * 0.25f);
        Actor kozBackground = new Image(game.textures.loadEncrypted("koz_sec.png"));
        kozPanel.addActor(kozBackground);
        kozBackground.setSize(screenWidth * 0.8f, screenHeight * 0.25f);
        kozBackground.setX(screenWidth * 0.1f);
        kozPanel.setY(screenHeight * 0.35f);
        stage.addActor(kozPanel);
        // Each box is 0.152 of the width wide and sits at 0.085 of the height inside the panel; x
        // steps from 0.18 to 0.66.
        Actor spadeButton = new Actor();
        spadeButton.setSize(screenWidth * 0.152f, screenHeight * 0.08f);
        spadeButton.setPosition(screenWidth * 0.18f, screenHeight * 0.085f);
        kozPanel.addActor(spadeButton);
        Actor heartButton = new Actor();
        heartButton.setSize(screenWidth * 0.152f, screenHeight * 0.08f);
        heartButton.setPosition(screenWidth * 0.342f, screenHeight * 0.085f);
        kozPanel.addActor(heartButton);
        Actor clubButton = new Actor();
        clubButton.setSize(screenWidth * 0.152f, screenHeight * 0.08f);
        clubButton.setPosition(screenWidth * 0.503f, screenHeight * 0.085f);
        kozPanel.addActor(clubButton);
        Actor diamondButton = new Actor();
        diamondButton.setSize(screenWidth * 0.152f, screenHeight * 0.08f);
        diamondButton.setPosition(screenWidth * 0.66f, screenHeight * 0.085f);
        kozPanel.addActor(diamondButton);
        diamondButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pairedMode) {
                    layoutTable(2, true);
                }
                trumpSuit = diamondSuit;
                // Texture names follow "koz" + suit, the same form playNextTurn builds from
                // trumpSuit.
                selectedKozImage.setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted("kozkaro.png")));
                selectedKozImage.setScale(0.0f, 0.0f);
                selectedKozImage.addAction(new SequenceAction(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                kozPanel.setVisible(false);
                playNextTurn();
            }
        });
        heartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pairedMode) {
                    layoutTable(2, true);
                }
                trumpSuit = heartSuit;
                selectedKozImage.setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted("kozkupa.png")));
                selectedKozImage.setScale(0.0f, 0.0f);
                selectedKozImage.addAction(new SequenceAction(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                kozPanel.setVisible(false);
                playNextTurn();
            }
        });
        clubButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pairedMode) {
                    layoutTable(2, true);
                }
                trumpSuit = clubSuit;
                selectedKozImage.setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted("kozsinek.png")));
                selectedKozImage.setScale(0.0f, 0.0f);
                selectedKozImage.addAction(new SequenceAction(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                kozPanel.setVisible(false);
                playNextTurn();
            }
        });
        spadeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pairedMode) {
                    layoutTable(2, true);
                }
                trumpSuit = spadeSuit;
                selectedKozImage.setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted("kozmaca.png")));
                selectedKozImage.setScale(0.0f, 0.0f);
                selectedKozImage.addAction(new SequenceAction(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                kozPanel.setVisible(false);
                playNextTurn();
            }
        });
        kozPanel.setVisible(false);
    }

    /**
     * Lays out the player's cards in two rows and binds a tap handler to each list index. Normal
     * modes bind and place 13 cards, 6 above and 7 below; modes where top sits out use 16, with 8
     * in each row. The hand must hold at least that many cards, and any reorder needs another call
     * because each handler keeps its bind-time index.
     */
    public void arrangePlayerHand() {
        System.out.println("sizzz : " + playerHand.cards.size());
        for (int c = 0; c < playerHand.cards.size(); c++) {
            // Old listeners are removed first so handlers do not pile up across calls.
            playerHand.cards.get(c).clearListeners();
        }
        for (int c = 0; c < (!buriedMode && !threeFiveEightMode ? 13 : 16); c++) {
            int finalI = c;
            playerHand.cards.get(c).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // false marks the player's own hand; the index is fixed when bound.
                    new CardTapHandler(GameScreen.this).handleTap(false, finalI);
                }
            });
        }
        ArrayList<Card> firstCardList = new ArrayList<>();
        ArrayList<Card> secondCardList = new ArrayList<>();
        // Only cards with a positive rank are placed; the others keep their position.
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
            String rowLetter;
            if (size == 8) rowLetter = "A";
            else if (size == 7) rowLetter = "B";
            else if (size == 6) rowLetter = "C";
            else if (size == 5) rowLetter = "D";
            else if (size == 4) rowLetter = "E";
            else if (size == 3) rowLetter = "F";
            else if (size == 2) rowLetter = "G";
            else rowLetter = "H";
            for (int pos = 0; pos < size; pos++) {
                // The first row sits at 0.2 of the height and the second at 0.08, each plus
                // CardLayout's per-position offset.
                float rowY = p == 1 ? screenHeight * 0.08f : screenHeight * 0.2f;
                float spread;
                if (size > 3) spread = 0.6f;
                else spread = (size - 1) * 0.2f;
                float offset = (0.6f - spread) / 2.0f;
                int divisor = size == 1 ? 2 : size;
                // Same spread as layoutTable but over the full width: 7 cards step 0.1 of the
                // width from 0.1 to 0.7, and 2 cards land at 0.3 and 0.5.
                MoveToAction moveAction = Actions.moveTo(screenWidth * offset + screenWidth * 0.1f + spread / (divisor - 1) * pos * screenWidth,
                        rowY + layout.positions.get(rowLetter + (pos + 1) + "y").floatValue() * screenHeight, 0.5f);
                RotateToAction rotateAction = Actions.rotateTo(layout.positions.get(rowLetter + (pos + 1) + "r").floatValue(), 0.5f);
                ParallelAction cardAction = new ParallelAction();
                cardAction.addAction(moveAction);
                cardAction.addAction(rotateAction);
                // Scale returns to 1, undoing the 0.65 of exchanged cards.
                cardAction.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f));
                System.out.println("kay : " + playerHand.cards.get(pos).getX());
                list.get(pos).addAction(cardAction);
                if (list.get(pos).rank > 0) {
                    list.get(pos).setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted("kartlar/" + list.get(pos).suit + list.get(pos).rank + ".png")));
                }
                System.out.println("kartlar eklendii" + pos);
            }
        }
    }

    /**
     * Ends a whole game. Every card goes back to deck, including playedCards, and totals and
     * roundNumber drop to 0. openingHand returns to the player, who opens the next game's
     * auction.
     */
    public void resetGame() {
        // Cards from every hand and from playedCards return to the deck list before the hands are
        // cleared.
        deck.addAll(rightHand.cards);
        deck.addAll(topHand.cards);
        deck.addAll(leftHand.cards);
        deck.addAll(playerHand.cards);
        deck.addAll(playedCards);
        for (int c = playerHand.cards.size() - 1; c > -1; c--) {
            playerHand.cards.get(c).remove();
        }
        // Every gathered card leaves the stage, including cards on the table or in a revealed
        // group.
        for (int c = 0; c < deck.size(); c++) {
            deck.get(c).remove();
        }
        rightHand.cards.clear();
        topHand.cards.clear();
        leftHand.cards.clear();
        playerHand.cards.clear();
        trumpSuit = null;
        if (selectedKozImage != null) {
            selectedKozImage.setDrawable(null);
        }
        cardsInTrick = 0;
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
            // Round score, total, tricks and target go to 0 for all four seats.
            hand.setRoundScore(0);
            hand.totalScore = 0;
            hand.tricks = 0;
            rightNameLabel.setText(rightHand.title);
            if (!buriedMode && !threeFiveEightMode || !pairedMode) {
                topNameLabel.setText(topHand.title);
            } else {
                topNameLabel.setText("");
            }
            leftNameLabel.setText(leftHand.title);
            bottomNameLabel.setText(playerHand.title);
            firstTrickCard = null;
            secondTrickCard = null;
            thirdTrickCard = null;
            fourthTrickCard = null;
            hand.target = 0;
            openingHand = playerHand;
            // Clearing the scheduler cancels pending turn steps of the old game.
            scheduler.clear();
        }
    }

    /**
     * Rebuilds the player's list in suit order spade, heart, club, diamond, each from 2 up to ace
     * (14): spade 13, spade 2, diamond 3 becomes spade 2, spade 13, diamond 3. Each suit and rank
     * pair moves at most one card, which matches a deck with no duplicates.
     */
    public void sortPlayerHand() {
        ArrayList<Card> newHand = new ArrayList<Card>();
        for (int p = 0; p < 4; p++) {
            for (int rank = 2; rank < 15; rank++) {
                for (int u = 0; u < playerHand.cards.size(); u++) {
                    if ((playerHand.cards.get(u).rank == rank) && (playerHand.cards.get(u).suit.equalsIgnoreCase((p == 0) ? spadeSuit : (p == 1) ? heartSuit : (p == 2) ? clubSuit : diamondSuit))) {
                        newHand.add(playerHand.cards.get(u));
                        // Removing the matched card keeps it from being picked again.
                        playerHand.cards.remove(u);
                        break;
                    }
                }
            }
        }
        // The list object is replaced, so a reference to the old list held elsewhere no longer
        // follows the hand.
        playerHand.cards = newHand;
    }

    /**
     * Starts a round. Panels are cleared and the per-round fields reset, then a fresh deck is
     * dealt and sorted. Targets are set, turnOrder is built from openingHand, and the first step
     * of playNextTurn runs.
     */
    public void resetRound() {
        // Hides panels and the swipe area left from the last round, whatever they were showing.
        kozPanel.setVisible(false);
        resumePending = false;
        if (dragArea != null) dragArea.remove();
        rightRequestPanel.setVisible(false);
        leftRequestPanel.setVisible(false);
        System.out.println("tıklandı : 4");
        // Cancels any step still pending on scheduler from the previous round.
        scheduler.clear();
        if (threeFiveEightMode) {
            // In 3-5-8 mode, rounds 0, 4, 8 and so on skip the card exchange, and the rest run it
            // first.
            passAllowed = (roundNumber % 4 == 0);
            bidding = false;
            buryDone = false;
        }
        if (buriedMode) {
            passAllowed = true;
        }
        selectedKozImage.setDrawable(null);
        System.out.println("tıklandı : 5");
        cardsForLeft.clear();
        cardsForRight.clear();
        // Round 0 of each game draws three bot titles at random, removing each drawn entry from
        // the pool.
        if (roundNumber == 0) {
            playerNames.clear();
            loadPlayerNames();
            int rightNameIndex = new Random().nextInt(playerNames.size());
            rightHand.title = playerNames.get(rightNameIndex);
            playerNames.remove(rightNameIndex);
            int topNameIndex = new Random().nextInt(playerNames.size());
            topHand.title = playerNames.get(topNameIndex);
            playerNames.remove(topNameIndex);
            int leftNameIndex = new Random().nextInt(playerNames.size());
            leftHand.title = playerNames.get(leftNameIndex);
            playerNames.remove(leftNameIndex);
        }
        System.out.println("tıklandı : 6");
        // Top's name is hidden in modes where top sits out.
        topNameLabel.setVisible(!buriedMode && !threeFiveEightMode);
        if (choicePanel != null) choicePanel.remove();
        // Rebuilt each round, so the handTakeMode layout and the round-0 swipe hint match the
        // current game.
        buildChoiceButtons();
        if (buryButton != null) buryButton.setVisible(false);
        if (!pairedMode) {
            // highestBid starts at 4 in auctionMode and at 7 in pairedMode and buriedMode; in the
            // other modes it keeps its value.
            if (auctionMode) {
                highestBid = 4;
            } else if (buriedMode) {
                highestBid = 7;
            }
        } else {
            highestBid = 7;
        }
        selectedCount = 0;
        playedCards.clear();
        System.out.println("tıklandı : 7");
        highestTrump = 0;
        rankToBeat = 0;
        ledSuit = "";
        rightNameLabel.setText("[#ffffff]" + rightHand.title + "       ");
        if (!buriedMode || !threeFiveEightMode) {
            topNameLabel.setText("[#ffffff]" + topHand.title + "       ");
        }
        leftNameLabel.setText("[#ffffff]" + leftHand.title + "       ");
        bottomNameLabel.setText("[#ffffff]" + playerHand.title + "       ");
        rightHand.target = 0;
        topHand.target = 0;
        leftHand.target = 0;
        playerHand.target = 0;
        // The deck is built from scratch each round.
        deck.clear();
        // In 3-5-8 mode roundScore carries into the next round, where resolveCardRequests reads
        // it.
        if (!threeFiveEightMode) {
            rightHand.roundScore = 0;
            topHand.roundScore = 0;
            leftHand.roundScore = 0;
            playerHand.roundScore = 0;
        }
        System.out.println("tıklandı : 8");
        rightHand.bid = 0;
        topHand.bid = 0;
        leftHand.bid = 0;
        playerHand.bid = 0;
        buryDone = false;
        kozEnabled = preferences.getBoolean("koz", true);
        int startRank = 2;
        // 13 ranks from 2 to 14 in four suits make 52 cards.
        for (int r = 0; r < 13; r++) {
            for (int p = 0; p < 4; p++) {
                Card card = new Card();
                card.suit = (p == 0) ? spadeSuit : (p == 1) ? heartSuit : (p == 2) ? clubSuit : diamondSuit;
                card.rank = r + 2;
                deck.add(card);
                // The base colour is saved so finishTurn and resolveCardRequests can restore it
                // after tints.
                card.red = card.getColor().r;
                card.green = card.getColor().g;
                card.blue = card.getColor().b;
            }
        }
        for (int c = 0; c < deck.size(); c++) {
            // Card size is 0.2 × 0.16 of the screen, with a centred origin so rotation and scale
            // pivot on the middle.
            deck.get(c).setSize(screenWidth * 0.2f, screenHeight * 0.16f);
            deck.get(c).setOrigin(Align.center);
            deck.get(c).setDrawable(new TextureRegionDrawable(game.textures.loadEncrypted("kartlar/" + deck.get(c).suit + deck.get(c).rank + ".png")));
        }
        System.out.println("tıklandı : 9");
        turnOrder.clear();
        // Deals, sorts the player's cards, puts them on the stage and lays them out; bot hands are
        // sorted with CardSorter but stay off the stage.
        dealCards();
        sortPlayerHand();
        for (int c = 0; c < playerHand.cards.size(); c++) {
            stage.addActor(playerHand.cards.get(c));
        }
        arrangePlayerHand();
        System.out.println("dersen : " + new HandScorer(this).score(playerHand) + playerHand.bestSuit);
        new CardSorter().sortHand(rightHand);
        new CardSorter().sortHand(topHand);
        new CardSorter().sortHand(leftHand);
        System.out.println("tıklandı : 10");
        if (threeFiveEightMode && roundNumber == 0) {
            // The holder of the lowest diamond starts the first 3-5-8 game.
            findLowestDiamond:
            while (true) {
                // Ranks rise from 2 until a dealt diamond turns up. Only right, left and the
                // player are searched, the seats 3-5-8 deals to. At most 4 cards stay undealt, so
                // a diamond of rank 6 or lower is always found.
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
                            openingHand = targetHand;
                            break findLowestDiamond;
                        }
                    }
                }
                startRank++;
            }
        }
        System.out.println("tıklandı : 10+");
        // Targets follow the seat order right, left, player from the opener: with left opening,
        // left gets 8, the player 5 and right 3.
        if (threeFiveEightMode) {
            if (openingHand == rightHand) {
                rightHand.target = 8;
                leftHand.target = 5;
                playerHand.target = 3;
            } else if (openingHand == leftHand) {
                leftHand.target = 8;
                playerHand.target = 5;
                rightHand.target = 3;
            } else if (openingHand == playerHand) {
                playerHand.target = 8;
                rightHand.target = 5;
                leftHand.target = 3;
            }
        }
        System.out.println("tıklandı : 11");
        System.out.println("ihale goster : " + openingHand);
        // turnOrder starts at openingHand and runs right, top, left, player around the table,
        // leaving out top when it sits out. openingHand then moves one seat on. If right starts
        // now, top (or left without top) starts next round.
        if (openingHand == rightHand) {
            // declarer starts at the opener. In the auction a raise replaces it, and with no raise
            // at all the opener declares at the starting highestBid.
            turnOrder.add(rightHand);
            if (!buriedMode && !threeFiveEightMode) {
                turnOrder.add(topHand);
            }
            turnOrder.add(leftHand);
            turnOrder.add(playerHand);
            openingHand = (!buriedMode && !threeFiveEightMode) ? topHand : leftHand;
            activeHand = rightHand;
            declarer = rightHand;
        } else if (openingHand == topHand) {
            if (!buriedMode && !threeFiveEightMode) {
                turnOrder.add(topHand);
            }
            turnOrder.add(leftHand);
            turnOrder.add(playerHand);
            turnOrder.add(rightHand);
            openingHand = leftHand;
            activeHand = topHand;
            declarer = topHand;
        } else if (openingHand == leftHand) {
            turnOrder.add(leftHand);
            turnOrder.add(playerHand);
            turnOrder.add(rightHand);
            if (!buriedMode && !threeFiveEightMode) {
                turnOrder.add(topHand);
            }
            openingHand = playerHand;
            activeHand = leftHand;
            declarer = leftHand;
        } else if (openingHand == playerHand) {
            turnOrder.add(playerHand);
            turnOrder.add(rightHand);
            if (!buriedMode && !threeFiveEightMode) {
                turnOrder.add(topHand);
            }
            turnOrder.add(leftHand);
            openingHand = rightHand;
            activeHand = playerHand;
            declarer = playerHand;
        }
        System.out.println("tıklandı : 12");
        // First step of the round: an auction turn, or trump choice in 3-5-8 mode.
        playNextTurn();
    }

    /**
     * Builds the table when the screen is shown: preferences, hands, main stage, name and score
     * panels, request panels, bury button, theme and trump panel, then the first round.
     */
    @Override
    public void show() {
        // A "finish" key that was never written reads as 0, and then every scoreboard counts as
        // the last round of a game.
        finishScore = preferences.getInteger("finish");
        // A missing "hiz" reads as 0, giving speed 4 and a 0.8 second step.
        speed = 4 - preferences.getInteger("hiz");
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
        new ArrayList<>();
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        kartAtSound = Gdx.audio.newSound(Gdx.files.internal("kart_at.wav"));
        rightHand = new Hand();
        topHand = new Hand();
        leftHand = new Hand();
        playerHand = new Hand();
        // The player's seat title; bot titles are drawn in resetRound.
        playerHand.title = "SİZ";
        activeHand = playerHand;
        openingHand = playerHand;
        screenViewport = new ScreenViewport();
        screenViewport.apply();
        stage = new Stage(screenViewport);
        loadPlayerNames();
        tableImage = new Image();
        tableImage.setSize(screenWidth, screenHeight);
        stage.addActor(tableImage);
        selectedKozImage = new Image();
        selectedKozImage.setOrigin(Align.center);
        stage.addActor(selectedKozImage);
        counterImage = new Image();
        counterImage.setOrigin(Align.center);
        stage.addActor(counterImage);
        // Tapping the counter picture shows each playing seat's total for 2.5 seconds and fades it
        // out over 1.5; top is skipped when it sits out. clearActions restarts the timing on a
        // second tap.
        counterImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                rightScoreLabel.setText("" + rightHand.totalScore);
                topScoreLabel.setText("" + topHand.totalScore);
                leftScoreLabel.setText("" + leftHand.totalScore);
                bottomScoreLabel.setText("" + playerHand.totalScore);
                for (int seat = 0; seat < 4; seat++) {
                    if (!buriedMode && !threeFiveEightMode || seat != 1) {
                        Actor scoreLabel;
                        if (seat == 0) {
                            scoreLabel = rightScoreLabel;
                        } else if (seat == 1) {
                            scoreLabel = topScoreLabel;
                        } else if (seat == 2) {
                            scoreLabel = leftScoreLabel;
                        } else {
                            scoreLabel = bottomScoreLabel;
                        }
                        scoreLabel.clearActions();
                        SequenceAction showScore = new SequenceAction();
                        showScore.addAction(Actions.alpha(1.0f));
                        showScore.addAction(Actions.delay(2.5f));
                        showScore.addAction(Actions.alpha(0.0f, 1.5f));
                        scoreLabel.addAction(showScore);
                    }
                }
            }
        });
        yazbozSound = Gdx.audio.newSound(Gdx.files.internal("yazboz.wav"));
        settingsButton = new Image(game.textures.loadEncrypted("settings.png"));
        settingsButton.setSize(screenWidth * 0.1f, screenWidth * 0.1f);
        settingsButton.setPosition(screenWidth * 0.8f, screenHeight * 0.38f);
        settingsButton.setColor(Color.WHITE);
        stage.addActor(settingsButton);
        // The settings button opens the menu overlay, which takes input until closed.
        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showMenu();
            }
        });
        // One markup-enabled font serves the seat panels, request panels and bury button.
        BitmapFont font = new BitmapFont(Gdx.files.internal("fonts/okey.fnt"), false);
        font.getData().markupEnabled = true;
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        leftScoreLabel = new Label("90", style);
        // Score labels are offset from the name inside each panel, by -0.02 of the width for left
        // and top and +0.05 for right and bottom.
        leftScoreLabel.setY(-screenWidth * 0.02f);
        leftPanel = new Group();
        leftNameLabel = new Label("[#ffffff]" + leftHand.title + "       ", style);
        leftPanel.setSize(screenHeight * 0.2f, screenWidth * 0.1f);
        leftNameLabel.setSize(leftPanel.getWidth(), leftPanel.getHeight());
        leftNameLabel.setAlignment(Align.left);
        leftNameLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        leftScoreLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        leftPanel.addActor(leftNameLabel);
        leftPanel.addActor(leftScoreLabel);
        // Side panels are rotated 90° so their text runs along the screen edge.
        leftPanel.setRotation(90.0f);
        stage.addActor(leftPanel);
        topScoreLabel = new Label("90", style);
        topScoreLabel.setY(-screenWidth * 0.02f);
        topPanel = new Group();
        topNameLabel = new Label("Oyuncu", style);
        topNameLabel.setSize(screenWidth * 0.07f, screenHeight * 0.05f);
        topNameLabel.setAlignment(Align.left);
        topScoreLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        topNameLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        topPanel.addActor(topNameLabel);
        topPanel.addActor(topScoreLabel);
        stage.addActor(topPanel);
        rightScoreLabel = new Label("90", style);
        rightScoreLabel.setY(screenWidth * 0.05f);
        rightPanel = new Group();
        rightNameLabel = new Label("[#ffffff]" + rightHand.title + "       ", style);
        rightPanel.setSize(screenHeight * 0.2f, screenWidth * 0.1f);
        rightNameLabel.setSize(rightPanel.getWidth(), rightPanel.getHeight());
        rightNameLabel.setAlignment(Align.left);
        rightNameLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        rightScoreLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        rightPanel.addActor(rightNameLabel);
        rightPanel.addActor(rightScoreLabel);
        rightPanel.setRotation(90.0f);
        stage.addActor(rightPanel);
        bottomScoreLabel = new Label("90", style);
        bottomScoreLabel.setY(screenWidth * 0.05f);
        bottomPanel = new Group();
        bottomNameLabel = new Label("Oyuncu", style);
        bottomNameLabel.setSize(screenWidth * 0.07f, screenHeight * 0.05f);
        bottomNameLabel.setAlignment(Align.left);
        bottomNameLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        bottomScoreLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        bottomPanel.addActor(bottomNameLabel);
        bottomPanel.addActor(bottomScoreLabel);
        stage.addActor(bottomPanel);
        // Scores stay hidden until the counter picture is tapped.
        rightScoreLabel.addAction(Actions.alpha(0.0f));
        topScoreLabel.addAction(Actions.alpha(0.0f));
        leftScoreLabel.addAction(Actions.alpha(0.0f));
        bottomScoreLabel.addAction(Actions.alpha(0.0f));
        Label.LabelStyle rightRequestStyle = new Label.LabelStyle(font, Color.WHITE);
        rightRequestPanel = new Group();
        rightRequestLabel = new Label("KART İSTE", rightRequestStyle);
        rightRequestPanel.setSize(screenHeight * 0.2f, screenWidth * 0.1f);
        rightRequestLabel.setSize(rightRequestPanel.getWidth(), rightRequestPanel.getHeight());
        rightRequestLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        rightRequestLabel.setAlignment(Align.center);
        rightRequestLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        rightRequestPanel.setVisible(false);
        rightRequestPanel.addActor(rightRequestLabel);
        // Request panels are rotated like the side panels and stay hidden until
        // resolveCardRequests opens them.
        rightRequestPanel.setRotation(90.0f);
        stage.addActor(rightRequestPanel);
        // Taps here send each selected player card to cardsForRight, stacked upward at 0.55 of the
        // width. When cardsForRight reaches the player's quota or the amount right owes, the panel
        // closes. tradeLaidCards runs once the other side is also complete or the quota is met. With
        // quota 2 and right owing 3, the second card triggers it.
        rightRequestPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("sssa : " + playerHand.roundScore);
                for (int c = 0; c < playerHand.cards.size(); c++) {
                    if (playerHand.cards.get(c).selected) {
                        Card card = playerHand.cards.get(c);
                        card.selected = false;
                        card.addAction(new ParallelAction(Actions.scaleTo(0.65f, 0.65f),
                                Actions.moveTo(screenWidth * 0.55f,
                                        screenHeight * 0.45f + cardsForRight.size() * card.getWidth() * 0.65f, 0.3f), Actions.rotateTo(90.0f, 0.3f)));
                        cardsForRight.add(card);
                        // Laid cards are no longer selected, so the count the bury button reads is
                        // reset.
                        selectedCount = 0;
                        if (cardsForRight.size() == playerHand.roundScore || cardsForRight.size() == -rightHand.roundScore) {
                            rightRequestPanel.setVisible(false);
                            if (cardsForLeft.size() == -leftHand.roundScore || cardsForRight.size() == playerHand.roundScore) {
                                scheduler.scheduleTask(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        tradeLaidCards();
                                    }
                                }, speed / 5f);
                                // The exchange wait ends once the trade is scheduled.
                                bidding = false;
                            }
                        }
                    }
                }
            }
        });
        Label.LabelStyle leftRequestStyle = new Label.LabelStyle(font, Color.WHITE);
        leftRequestPanel = new Group();
        leftRequestLabel = new Label("KART İSTE", leftRequestStyle);
        leftRequestPanel.setSize(screenHeight * 0.2f, screenWidth * 0.1f);
        leftRequestLabel.setSize(leftRequestPanel.getWidth(), leftRequestPanel.getHeight());
        leftRequestLabel.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        leftRequestLabel.setAlignment(Align.center);
        leftRequestLabel.setFontScale(screenWidth / 48f * 0.03f, screenWidth / 48f * 0.03f);
        leftRequestPanel.setVisible(false);
        leftRequestPanel.addActor(leftRequestLabel);
        leftRequestPanel.setRotation(90.0f);
        stage.addActor(leftRequestPanel);
        // Mirror of the panel above. Selected cards go to cardsForLeft, stacked at 0.25 of the width,
        // and tradeLaidCards runs under the same completion rule.
        leftRequestPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                for (int c = 0; c < playerHand.cards.size(); c++) {
                    if (playerHand.cards.get(c).selected) {
                        Card card = playerHand.cards.get(c);
                        card.selected = false;
                        card.addAction(new ParallelAction(Actions.scaleTo(0.65f, 0.65f),
                                Actions.moveTo(screenWidth * 0.25f,
                                        screenHeight * 0.45f + cardsForLeft.size() * card.getWidth() * 0.65f, 0.3f),
                                Actions.rotateTo(90.0f, 0.3f)));
                        cardsForLeft.add(card);
                        selectedCount = 0;
                        if (cardsForLeft.size() == playerHand.roundScore || cardsForLeft.size() == -leftHand.roundScore) {
                            leftRequestPanel.setVisible(false);
                            if (cardsForRight.size() == -rightHand.roundScore || cardsForLeft.size() == playerHand.roundScore) {
                                scheduler.scheduleTask(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        tradeLaidCards();
                                    }
                                }, speed / 5f);
                                bidding = false;
                            }
                        }
                    }
                }
            }
        });
        Label.LabelStyle buryStyle = new Label.LabelStyle(font, Color.WHITE);
        buryButton = new Label("Kartları Göm", buryStyle);
        buryButton.setAlignment(Align.center);
        buryButton.setFontScale(screenWidth / 48f * 0.04f, screenWidth / 48f * 0.04f);
        buryButton.setPosition(screenWidth * 0.3f, screenHeight * 0.5f);
        buryButton.getStyle().background = new Image(game.textures.loadEncrypted("test.png")).getDrawable();
        buryButton.setSize(screenWidth * 0.4f, screenHeight * 0.06f);
        // Starts half transparent and hidden; playNextTurn shows it at the player's bury step.
        buryButton.addAction(Actions.alpha(0.5f));
        buryButton.setVisible(false);
        stage.addActor(buryButton);
        buryButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Acts once per round, and only with exactly four cards selected.
                if (selectedCount == 4 && !buryDone) {
                    buryDone = true;
                    buryButton.setVisible(false);
                    // Selected cards are replaced by cards from the remaining deck.
                    for (int c = 0; c < 16; c++) {
                        // All 16 actors leave the stage and are re-added after sorting; positions
                        // 0 to 15 match the 16-card hand of buriedMode and 3-5-8 mode.
                        playerHand.cards.get(c).remove();
                        if (playerHand.cards.get(c).selected) {
                            // The deck card takes over the buried card's size, position and
                            // rotation, so arrangePlayerHand animates it from that spot. With 48
                            // of 52 cards dealt, the four replacements use up the deck.
                            deck.get(0).setWidth(playerHand.cards.get(c).getWidth());
                            deck.get(0).setHeight(playerHand.cards.get(c).getHeight());
                            deck.get(0).setX(playerHand.cards.get(c).getX());
                            deck.get(0).setY(playerHand.cards.get(c).getY());
                            deck.get(0).setRotation(playerHand.cards.get(c).getRotation());
                            activeHand = playerHand;
                            // set keeps the list at 16 entries; the buried card is no longer in
                            // any hand or on the stage.
                            playerHand.cards.set(c, deck.get(0));
                            deck.remove(0);
                        }
                    }
                    sortPlayerHand();
                    for (int c = 0; c < playerHand.cards.size(); c++) {
                        stage.addActor(playerHand.cards.get(c));
                    }
                    arrangePlayerHand();
                    // Play continues after speed / 5f seconds, now that buryDone is set.
                    scheduler.scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            playNextTurn();
                        }
                    }, speed / 5f);
                }
            }
        });
        // The order matters here: applyTheme positions panels built above, kozPanel must exist
        // before resetRound hides it, and input is set before the first round starts.
        applyTheme(game.prefs.getInteger("tema", 0));
        buildKozPicker();
        setGameInput();
        resetRound();
    }
}
