/*
 * Picks and plays one card for a computer-controlled hand in a trick-taking game, working directly
 * on the shared GameScreen state. chooseCard is the entry point: it copies the table's four hands,
 * trump suit, declarer and playedCards list into fields, then either hands off to choosePairedCard
 * in pairedMode or runs its own lead or follow logic over 13 slots, or 16 in buriedMode and
 * threeFiveEightMode. Each chooser adds the card to the table's playedCards list, updates
 * rankToBeat, ledSuit, winningSeat, highestTrump and kozEnabled as its case needs, calls
 * animateCard, and then marks the slot empty with rank 0 and suit "". animateCard moves the card
 * onto the stage, stores it in one of the table's first to fourth trick-card fields by
 * cardsInTrick, and passes the turn to the next seat, either at once through playNextTurn or after
 * a delay of table.speed / 5 through table.scheduler. choosePairedCard relies on the fields
 * chooseCard fills, so it must run through chooseCard or after it.
 */
package com.pelvimex.bataknostalji;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Timer;
import com.pelvimex.bataknostalji.screens.GameScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// Chooses and plays a card for a computer-controlled hand.
public class BatakBot {
    /**
     * The four hands as last copied from table by chooseCard. Seats are told apart everywhere by
     * comparing activeHand with these by reference (==), so they must be the very objects the
     * table holds, which chooseCard ensures by refreshing them on every call.
     */
    Hand rightHand;
    Hand topHand;
    Hand leftHand;
    Hand playerHand;
    /**
     * Trump suit name as copied from table.trumpSuit on each chooseCard call; card suits are
     * compared with it through equalsIgnoreCase, so letter case in suit names does not matter.
     */
    String trumpSuit;
    /**
     * Shared with the table, so every card recorded here is also seen by the table and by later
     * calls; the sure-winner tests count the higher cards of a suit that appear in this list.
     */
    private ArrayList<Card> playedCards;
    /**
     * Read only by choosePairedCard to work out partner; it is compared by reference with the four
     * hand fields.
     */
    Hand declarer;
    /**
     * Kept as a field because animateCard and its delayed Timer.Task read table after chooseCard
     * has returned.
     */
    private GameScreen table;
    /**
     * Holds cardsInTrick - 1 from the last chooseCard call.
     */
    private int seatIndex = 0;

    // Moves the played card onto the table and hands the turn to the next seat.
    private void animateCard(Card which, int seat) {
        table.stage.addActor(which);
        // Seat numbers are 1 right, 2 top, 3 left and 4 player, as passed by chooseCard and
        // choosePairedCard.
        switch (seat) {
            case 1:
                // In pairedMode with leftHand as declarer, the right hand is the declarer's
                // partner (the pairs in choosePairedCard are right with left). Its card is only
                // shifted by handGroup's position, turning coordinates relative to that group into
                // stage coordinates, so it starts from where it was drawn instead of off the right
                // edge.
                if ((table.pairedMode) && (table.declarer == table.leftHand)) {
                    which.setY(which.getY() + table.handGroup.getY());
                    which.setX(which.getX() + table.handGroup.getX());
                } else {
                    // Any other right-hand card starts at the right edge of the screen, 55% up,
                    // tilted -45 degrees, so it visibly slides in from that side.
                    which.setX(table.screenWidth);
                    which.setY(table.screenHeight * 0.55f);
                    which.setRotation(-45);
                }
                which.toFront();
                table.stage.addActor(which);
                // cardsInTrick 1 to 4 is this card's place in the trick and picks which table slot
                // keeps a reference to it; any other value stores none.
                if (table.cardsInTrick == 1) {
                    table.firstTrickCard = which;
                } else if (table.cardsInTrick == 2) {
                    table.secondTrickCard = which;
                } else if (table.cardsInTrick == 3) {
                    table.thirdTrickCard = which;
                } else if (table.cardsInTrick == 4) {
                    table.fourthTrickCard = which;
                }
                // The three steps in this sequence run one after another at 0.2 s each, so the
                // card takes 0.6 s in all: first it slides to 53% across and 55% up, then turns
                // upright, then returns to full scale.
                SequenceAction slideInFromRight = new SequenceAction();

                slideInFromRight.addAction(Actions.moveTo(table.screenWidth * 0.53f, table.screenHeight * 0.55f, 0.2f));
                slideInFromRight.addAction(Actions.rotateTo(0, 0.2f));
                slideInFromRight.addAction(Actions.scaleTo(1, 1, 0.2f));
                which.addAction(slideInFromRight);
                break;
            case 2:
                // The top seat's card starts above the visible area at 110% of the screen height,
                // level at 40% across, so it drops in from the top.
                which.setX(table.screenWidth * 0.4f);
                which.setY(table.screenHeight * 1.1f);
                which.setRotation(0);
                if (table.cardsInTrick == 1) {
                    table.firstTrickCard = which;
                } else if (table.cardsInTrick == 2) {
                    table.secondTrickCard = which;
                } else if (table.cardsInTrick == 3) {
                    table.thirdTrickCard = which;
                } else if (table.cardsInTrick == 4) {
                    table.fourthTrickCard = which;
                }
                which.toFront();
                table.stage.addActor(which);
                // These two actions are added side by side rather than in a sequence, so the move
                // down to 69% height and the scale to full size run together and both end after
                // 0.2 s.
                which.addAction(Actions.moveTo(table.screenWidth * 0.4f, table.screenHeight * 0.69f, 0.2f));
                which.addAction(Actions.scaleTo(1, 1, 0.2f));
                break;
            case 3:
                // In pairedMode with rightHand as declarer, the left hand is the declarer's
                // partner; as with seat 1, its card only gets handGroup's offset so it starts from
                // its drawn place.
                if ((table.pairedMode) && (table.declarer == table.rightHand)) {
                    which.setY(which.getY() + table.handGroup.getY());
                    which.setX(which.getX() + table.handGroup.getX());
                } else {
                    // Any other left-hand card starts off the left edge, at minus 30% of the
                    // screen width and 55% up, tilted 45 degrees.
                    which.setX(-table.screenWidth * 0.3f);
                    which.setY(table.screenHeight * 0.55f);
                    which.setRotation(45);
                }
                which.toFront();
                table.stage.addActor(which);
                if (table.cardsInTrick == 1) {
                    table.firstTrickCard = which;
                } else if (table.cardsInTrick == 2) {
                    table.secondTrickCard = which;
                } else if (table.cardsInTrick == 3) {
                    table.thirdTrickCard = which;
                } else if (table.cardsInTrick == 4) {
                    table.fourthTrickCard = which;
                }
                // Same three-step, 0.6 s sequence as the right seat, but the card settles at 26%
                // across instead of 53%.
                SequenceAction slideInFromLeft = new SequenceAction();
                slideInFromLeft.addAction(Actions.moveTo(table.screenWidth * 0.26f, table.screenHeight * 0.55f, 0.2f));
                slideInFromLeft.addAction(Actions.rotateTo(0, 0.2f));
                slideInFromLeft.addAction(Actions.scaleTo(1, 1, 0.2f));
                which.addAction(slideInFromLeft);
                break;
            // The player seat sets no start position, so the card moves from wherever it already
            // is to 40% across and half the screen height; only choosePairedCard passes seat 4.
            case 4:
                which.toFront();
                table.stage.addActor(which);
                if (table.cardsInTrick == 1) {
                    table.firstTrickCard = which;
                } else if (table.cardsInTrick == 2) {
                    table.secondTrickCard = which;
                } else if (table.cardsInTrick == 3) {
                    table.thirdTrickCard = which;
                } else if (table.cardsInTrick == 4) {
                    table.fourthTrickCard = which;
                }
                // The player-seat card clears its inHand flag only after its 0.3 s move ends.
                which.addAction(Actions.sequence(Actions.moveTo(table.screenWidth * 0.4f, table.screenHeight * 0.5f, 0.3f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                which.inHand = false;
                            }
                        })));
                break;
        }
        // Called for every seat before any of the turn hand-offs below, including the immediate
        // playNextTurn calls.
        table.setPlayPhase(false);
        System.out.println("kacinci el 4: " + seat);
        // Decides whether the delayed task calls playNextTurn. The branches that call playNextTurn
        // at once leave it false, so the task does not repeat that call.
        boolean turnChanged = false;
        // Example: seat 3 in the normal game with cardsInTrick 2, and no paired top declarer,
        // fails all three tests, so the player hand gets the turn at once in the else branch. With
        // cardsInTrick 4 the same seat passes the last test and waits for the delayed task
        // instead.
        if ((table.pairedMode) && (table.declarer == topHand) || seat != 3 || table.cardsInTrick == (!table.buriedMode && !table.threeFiveEightMode ? 4 : 3)) {
            if (seat == 1) {
                // The trick's last card comes at cardsInTrick 3 in buried or three-five-eight mode
                // and at 4 otherwise. In paired mode with the player hand having acted, the top hand
                // plays at once and turnChanged stays false, so the delayed task does not call
                // playNextTurn.
                if (table.cardsInTrick != ((table.buriedMode || table.threeFiveEightMode) ? 3 : 4)) {
                    if ((table.pairedMode) && (table.declarer == playerHand)) {
                        table.activeHand = table.topHand;
                        table.playNextTurn();
                    } else {
                        turnChanged = true;
                    }
                } else {
                    turnChanged = true;
                }
            } else {
                turnChanged = true;
            }

        } else {
            // The player's turn starts here without the delay; the task below then changes nothing
            // for seat 3, because moveOn is false.
            table.activeHand = table.playerHand;
            table.playNextTurn();
        }
        // A separate final copy is needed because turnChanged is reassigned above, and the
        // anonymous Timer.Task may only capture effectively final locals.
        boolean moveOn = turnChanged;
        // After table.speed / 5.0f the task picks the next active hand from the seat that just
        // played, in the order right, top, left, player, and calls playNextTurn only when moveOn
        // is true.
        table.scheduler.scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                if (seat == 1) {
                    // In buriedMode and threeFiveEightMode the right seat hands over to the left
                    // hand, skipping the top hand, and it sets leftHand even when moveOn is false.
                    if ((table.buriedMode) || (table.threeFiveEightMode)) {
                        table.activeHand = table.leftHand;
                    } else {
                        if (moveOn) {
                            table.activeHand = table.topHand;
                        }
                    }
                }
                if (seat == 2) {
                    table.activeHand = table.leftHand;
                }
                if (seat == 3) {
                    if (moveOn) {
                        table.activeHand = table.playerHand;
                    }
                }
                // The player seat hands over to the right hand, which closes the order back at its
                // start.
                if (seat == 4) {
                    table.activeHand = table.rightHand;
                }

                if (moveOn) {
                    table.playNextTurn();
                }
            }
        }, table.speed / 5.0f);
    }

    /**
     * Picks a card for activeHand, records it in table.playedCards and the table fields,
     * animates it and empties its slot. rankToBeat 0 means the hand leads; otherwise it is the
     * rank to beat in suit ledSuit. Every call refreshes the cached hands and trump from table.
     */
    public void chooseCard(GameScreen table, Hand activeHand, int rankToBeat, String ledSuit) {
        // Every call overwrites the cached table, so animateCard and its delayed task use the
        // table from the most recent chooseCard call.
        this.table = table;
        trumpSuit = table.trumpSuit;
        // Example: the third card of a trick, cardsInTrick 3, gives seatIndex 2, which the checks
        // on the last seats below read as seatIndex % 3 == 2.
        seatIndex = table.cardsInTrick - 1; // starts from 0
        System.out.println("el d\u00f6ng\u00fc : " + seatIndex % 4);
        declarer = table.declarer;
        // playedCards is the table's own playedCards list, not a copy, so every add below
        // changes table state.
        playedCards = table.playedCards;
        rightHand = table.rightHand;
        topHand = table.topHand;
        leftHand = table.leftHand;
        playerHand = table.playerHand;
        // Paired play leaves before slotCount is chosen, so choosePairedCard always works over 13
        // slots, whatever buriedMode or threeFiveEightMode hold.
        if (table.pairedMode) {
            choosePairedCard(activeHand, rankToBeat, ledSuit);
            return;
        }

        // The normal game uses 13 slots and buriedMode or threeFiveEightMode use 16; each hand's
        // cards list needs at least that many entries, or List.get throws
        // IndexOutOfBoundsException.
        int slotCount = 0;
        if (!table.buriedMode && !table.threeFiveEightMode) {
            slotCount = 13;
        } else {
            slotCount = 16;
        }

        // Index of the slot finally played; the animation and the blanking at the end of the
        // method both use it, and it stays 0 if no branch picks another slot.
        int playedCardIndex = 0;

        // rankToBeat 0 means this hand leads the trick.
        if (rankToBeat == 0) {
            // true when the hand still holds a card that is not trump
            boolean hasNonTrump = false;
            // Empty slots carry suit "" and are skipped, so hasNonTrump stays false both when
            // every live card is trump and when the hand has no live card at all.
            for (int i = 0; i < slotCount; i++) {
                if (!(activeHand.cards.get(i).suit.equalsIgnoreCase("")) && !(activeHand.cards.get(i).suit.equalsIgnoreCase(trumpSuit))) {
                    hasNonTrump = true;
                    break;
                }
            }
            // Becomes true once the sure-winner scan leads a card; while it stays false, the
            // per-suit fallback further down chooses the lead.
            boolean largeCardPlayed = false;
            String testedSuit = "";
            // lead the highest remaining card of a suit if nothing above it is left unplayed
            for (int i = slotCount - 1; i >= 0; i--) {
                // testedSuit holds the suit last tested, so only the first card of each run of one
                // suit, met from the end, is tested. A suit that shows up again after another suit
                // is tested again.
                if (!activeHand.cards.get(i).suit.equalsIgnoreCase(testedSuit) && !(activeHand.cards.get(i).suit.equalsIgnoreCase(""))) {
                    testedSuit = activeHand.cards.get(i).suit;
                    int kacKartYokDaha = 0;
                    // Counts the cards of testedSuit already in playedCards that outrank card i;
                    // the hand's own cards are not counted.
                    for (int l = 0; l < playedCards.size(); l++) {
                        if (playedCards.get(l).suit.equalsIgnoreCase(testedSuit)) {
                            if (playedCards.get(l).rank > activeHand.cards.get(i).rank) {
                                kacKartYokDaha = kacKartYokDaha + 1;
                            }
                        }

                    }
                    // The card is a sure winner when 14 - rank higher cards of its suit are
                    // already in playedCards. For rank 10 that takes 4 of them.
                    if (14 - activeHand.cards.get(i).rank == kacKartYokDaha) {
                        // A sure-winning trump is led only when the hand holds nothing else or
                        // kozEnabled, which any trump play sets, is already true. Otherwise
                        // nothing is played and the scan goes on to earlier slots.
                        if (activeHand.cards.get(i).suit.equalsIgnoreCase(trumpSuit)) {
                            if (!hasNonTrump || table.kozEnabled) {
                                playedCards.add(activeHand.cards.get(i));
                                table.rankToBeat = activeHand.cards.get(i).rank;
                                table.ledSuit = activeHand.cards.get(i).suit;
                                playedCardIndex = i;
                                // winningSeat marks the hand now holding the trick. It is set only
                                // for right (1), top (2) and left (3), the seats this method
                                // animates.
                                if (activeHand == rightHand) {
                                    table.winningSeat = 1;
                                } else if (activeHand == topHand) {
                                    table.winningSeat = 2;
                                } else if (activeHand == leftHand) {
                                    table.winningSeat = 3;
                                }
                                largeCardPlayed = true;
                                // kozEnabled is set after this trump lead, so later leads may
                                // start with a sure-winning trump even while other suits remain.
                                table.kozEnabled = true;
                                break;
                            }
                        } else if (!(activeHand.cards.get(i).suit.equalsIgnoreCase(""))) {
                            largeCardPlayed = true;
                            playedCards.add(activeHand.cards.get(i));
                            table.rankToBeat = activeHand.cards.get(i).rank;
                            table.ledSuit = activeHand.cards.get(i).suit;
                            playedCardIndex = i;
                            if (activeHand == rightHand) {
                                table.winningSeat = 1;
                            } else if (activeHand == topHand) {
                                table.winningSeat = 2;
                            } else if (activeHand == leftHand) {
                                table.winningSeat = 3;
                            }
                            break;
                        }
                    }
                }
            }
            // Fallback lead. For each of the four suits the tally keeps the slot of a 13, the slot
            // of a 12, and in Best and Index the highest other rank with its slot; the suit's has
            // flag is set once any live card of it is seen.
            if (largeCardPlayed == false) {
                int macaIndex = 0;
                int macaBest = 0;
                boolean macaHas13 = false;
                int macaIndex13 = 0;
                boolean macaHas12 = false;
                int macaIndex12 = 0;
                boolean hasMaca = false;
                int kupaIndex = 0;
                int kupaBest = 0;
                boolean kupaHas13 = false;
                int kupaIndex13 = 0;
                boolean kupaHas12 = false;
                int kupaIndex12 = 0;
                boolean hasKupa = false;
                int sinekIndex = 0;
                int sinekBest = 0;
                boolean sinekHas13 = false;
                int sinekIndex13 = 0;
                boolean sinekHas12 = false;
                int sinekIndex12 = 0;
                boolean hasSinek = false;
                int karoIndex = 0;
                int karoBest = 0;
                boolean karoHas13 = false;
                int karoIndex13 = 0;
                boolean karoHas12 = false;
                int karoIndex12 = 0;
                boolean hasKaro = false;
                // With no non-trump card left, every live card met here is trump, so only the
                // trump suit's tally fills.
                if (!hasNonTrump) {
                    for (int i = 0; i < slotCount; i++) {
                        if (activeHand.cards.get(i).rank > 0) {
                            if (activeHand.cards.get(i).suit.equalsIgnoreCase("maca")) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    macaIndex13 = i;
                                    macaHas13 = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    macaIndex12 = i;
                                    macaHas12 = true;
                                } else {
                                    // A rank equal to or below the suit's Best is skipped with
                                    // continue; the suit's has flag is already true from when Best
                                    // was first set.
                                    if (macaBest >= activeHand.cards.get(i).rank) {
                                        continue;
                                    }
                                    macaBest = activeHand.cards.get(i).rank;
                                    macaIndex = i;
                                }
                                hasMaca = true;
                            } else if (activeHand.cards.get(i).suit.equalsIgnoreCase("kupa")) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    kupaIndex13 = i;
                                    kupaHas13 = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    kupaIndex12 = i;
                                    kupaHas12 = true;
                                } else {
                                    if (kupaBest >= activeHand.cards.get(i).rank) {
                                        continue;
                                    }
                                    kupaBest = activeHand.cards.get(i).rank;
                                    kupaIndex = i;
                                }
                                hasKupa = true;
                            } else if (activeHand.cards.get(i).suit.equalsIgnoreCase("sinek")) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    sinekIndex13 = i;
                                    sinekHas13 = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    sinekIndex12 = i;
                                    sinekHas12 = true;
                                } else {
                                    if (sinekBest >= activeHand.cards.get(i).rank) {
                                        continue;
                                    }
                                    sinekBest = activeHand.cards.get(i).rank;
                                    sinekIndex = i;
                                }
                                hasSinek = true;
                            } else if (activeHand.cards.get(i).suit.equalsIgnoreCase("karo")) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    karoIndex13 = i;
                                    karoHas13 = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    karoIndex12 = i;
                                    karoHas12 = true;
                                } else {
                                    if (karoBest >= activeHand.cards.get(i).rank) {
                                        continue;
                                    }
                                    karoBest = activeHand.cards.get(i).rank;
                                    karoIndex = i;
                                }
                                hasKaro = true;
                            }
                        }
                    }
                    // The first suit, in the order maca, kupa, sinek, karo, that holds a 12 or a
                    // 13 together with another card leads that other card, its highest one.
                    // Example: maca 13, maca 9 and maca 5 lead the maca 9.
                    if ((macaHas13 || macaHas12) && macaBest > 0) {
                        playedCardIndex = macaIndex;
                    } else if ((kupaHas13 || kupaHas12) && kupaBest > 0) {
                        playedCardIndex = kupaIndex;
                    } else if ((sinekHas13 || sinekHas12) && sinekBest > 0) {
                        playedCardIndex = sinekIndex;
                    } else if ((karoHas13 || karoHas12) && karoBest > 0) {
                        playedCardIndex = karoIndex;
                    } else {
                        // Otherwise the first suit present, in the same order, offers its Best
                        // card, else its 12, else its 13.
                        int macaChoice = -1;
                        int kupaChoice = -1;
                        int sinekChoice = -1;
                        int karoChoice = -1;
                        if (hasMaca) {
                            if (macaBest > 0) {
                                macaChoice = macaIndex;
                            } else if (macaHas12) {
                                macaChoice = macaIndex12;
                            } else if (macaHas13) {
                                macaChoice = macaIndex13;
                            }
                        } else if (hasKupa) {
                            if (kupaBest > 0) {
                                kupaChoice = kupaIndex;
                            } else if (kupaHas12) {
                                kupaChoice = kupaIndex12;
                            } else if (kupaHas13) {
                                kupaChoice = kupaIndex13;
                            }
                        } else if (hasSinek) {
                            if (sinekBest > 0) {
                                sinekChoice = sinekIndex;
                            } else if (sinekHas12) {
                                sinekChoice = sinekIndex12;
                            } else if (sinekHas13) {
                                sinekChoice = sinekIndex13;
                            }
                        } else if (hasKaro) {
                            if (karoBest > 0) {
                                karoChoice = karoIndex;
                            } else if (karoHas12) {
                                karoChoice = karoIndex12;
                            } else if (karoHas13) {
                                karoChoice = karoIndex13;
                            }
                        }
                        // The else-if chain above sets at most one of the four choices, so this
                        // list holds at most one suit, and whenever it holds one the random index
                        // is 0.
                        List<String> list = new ArrayList<>();
                        if (macaChoice >= 0) {
                            list.add("maca");
                        }
                        if (kupaChoice >= 0) {
                            list.add("kupa");
                        }
                        if (sinekChoice >= 0) {
                            list.add("sinek");
                        }
                        if (karoChoice >= 0) {
                            list.add("karo");
                        }
                        int nextInt = new Random().nextInt(list.size());
                        if (list.get(nextInt).equalsIgnoreCase("maca")) {
                            playedCardIndex = macaChoice;
                        } else if (list.get(nextInt).equalsIgnoreCase("kupa")) {
                            playedCardIndex = kupaChoice;
                        } else if (list.get(nextInt).equalsIgnoreCase("sinek")) {
                            playedCardIndex = sinekChoice;
                        } else if (list.get(nextInt).equalsIgnoreCase("karo")) {
                            playedCardIndex = karoChoice;
                        } else {
                            playedCardIndex = 0;
                        }
                    }
                    // The lead fixes ledSuit and rankToBeat for the hands that follow; kozEnabled
                    // is set because only trump cards reach this branch.
                    table.ledSuit = activeHand.cards.get(playedCardIndex).suit;
                    table.rankToBeat = activeHand.cards.get(playedCardIndex).rank;
                    playedCards.add(activeHand.cards.get(playedCardIndex));
                    table.kozEnabled = true;
                } else {
                    // only non-trump cards are considered
                    for (int i = 0; i < slotCount; i++) {
                        String aS = activeHand.cards.get(i).suit;
                        if (!aS.equalsIgnoreCase(trumpSuit) && !(activeHand.cards.get(i).suit.equalsIgnoreCase("")) && (activeHand.cards.get(i).rank > 0)) {
                            if (activeHand.cards.get(i).suit.equalsIgnoreCase("maca")) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    macaIndex13 = i;
                                    macaHas13 = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    macaIndex12 = i;
                                    macaHas12 = true;
                                } else {
                                    if (macaBest >= activeHand.cards.get(i).rank) {
                                        continue;
                                    }
                                    macaBest = activeHand.cards.get(i).rank;
                                    macaIndex = i;
                                }
                                hasMaca = true;
                            } else if (activeHand.cards.get(i).suit.equalsIgnoreCase("kupa")) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    kupaIndex13 = i;
                                    kupaHas13 = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    kupaIndex12 = i;
                                    kupaHas12 = true;
                                } else {
                                    if (kupaBest >= activeHand.cards.get(i).rank) {
                                        continue;
                                    }
                                    kupaBest = activeHand.cards.get(i).rank;
                                    kupaIndex = i;
                                }
                                hasKupa = true;
                            } else if (activeHand.cards.get(i).suit.equalsIgnoreCase("sinek")) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    sinekIndex13 = i;
                                    sinekHas13 = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    sinekIndex12 = i;
                                    sinekHas12 = true;
                                } else {
                                    if (sinekBest >= activeHand.cards.get(i).rank) {
                                        continue;
                                    }
                                    sinekBest = activeHand.cards.get(i).rank;
                                    sinekIndex = i;
                                }
                                hasSinek = true;
                            } else if (activeHand.cards.get(i).suit.equalsIgnoreCase("karo")) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    karoIndex13 = i;
                                    karoHas13 = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    karoIndex12 = i;
                                    karoHas12 = true;
                                } else {
                                    if (karoBest >= activeHand.cards.get(i).rank) {
                                        continue;
                                    }
                                    karoBest = activeHand.cards.get(i).rank;
                                    karoIndex = i;
                                }
                                hasKaro = true;
                            }
                        }
                    }
                    // Same choice order as the all-trump lead, now over non-trump suits only. The
                    // trumpSuit tests repeat the filter used while tallying, since trump cards
                    // never enter these tallies.
                    if (!trumpSuit.equalsIgnoreCase("maca") && (macaHas13 || macaHas12) && macaBest > 0) {
                        playedCardIndex = macaIndex;
                    } else if (!trumpSuit.equalsIgnoreCase("kupa") && (kupaHas13 || kupaHas12) && kupaBest > 0) {
                        playedCardIndex = kupaIndex;
                    } else if (!trumpSuit.equalsIgnoreCase("sinek") && (sinekHas13 || sinekHas12) && sinekBest > 0) {
                        playedCardIndex = sinekIndex;
                    } else if (!trumpSuit.equalsIgnoreCase("karo") && (karoHas13 || karoHas12) && karoBest > 0) {
                        playedCardIndex = karoIndex;
                    } else {
                        int macaChoice = -1;
                        int kupaChoice = -1;
                        int sinekChoice = -1;
                        int karoChoice = -1;
                        if (!trumpSuit.equalsIgnoreCase("maca") && hasMaca) {
                            if (macaBest > 0) {
                                macaChoice = macaIndex;
                            } else if (macaHas12) {
                                macaChoice = macaIndex12;
                            } else if (macaHas13) {
                                macaChoice = macaIndex13;
                            }
                        } else if (!trumpSuit.equalsIgnoreCase("kupa") && hasKupa) {
                            if (kupaBest > 0) {
                                kupaChoice = kupaIndex;
                            } else if (kupaHas12) {
                                kupaChoice = kupaIndex12;
                            } else if (kupaHas13) {
                                kupaChoice = kupaIndex13;
                            }
                        } else if (!trumpSuit.equalsIgnoreCase("sinek") && hasSinek) {
                            if (sinekBest > 0) {
                                sinekChoice = sinekIndex;
                            } else if (sinekHas12) {
                                sinekChoice = sinekIndex12;
                            } else if (sinekHas13) {
                                sinekChoice = sinekIndex13;
                            }
                        } else if (!trumpSuit.equalsIgnoreCase("karo") && hasKaro) {
                            if (karoBest > 0) {
                                karoChoice = karoIndex;
                            } else if (karoHas12) {
                                karoChoice = karoIndex12;
                            } else if (karoHas13) {
                                karoChoice = karoIndex13;
                            }
                        }
                        List<String> list = new ArrayList<>();
                        if (macaChoice >= 0) {
                            list.add("maca");
                        }
                        if (kupaChoice >= 0) {
                            list.add("kupa");
                        }
                        if (sinekChoice >= 0) {
                            list.add("sinek");
                        }
                        if (karoChoice >= 0) {
                            list.add("karo");
                        }
                        // The mapping below sends maca, kupa and sinek to their choices, karo to
                        // karoChoice, and any other name to slot 0.
                        int nextInt = new Random().nextInt(list.size());
                        if (list.get(nextInt).equalsIgnoreCase("maca")) {
                            playedCardIndex = macaChoice;
                        } else if (list.get(nextInt).equalsIgnoreCase("kupa")) {
                            playedCardIndex = kupaChoice;
                        } else if (list.get(nextInt).equalsIgnoreCase("sinek")) {
                            playedCardIndex = sinekChoice;
                        } else if (!list.get(nextInt).equalsIgnoreCase("karo")) {
                            playedCardIndex = 0;
                        } else {
                            playedCardIndex = karoChoice;
                        }
                    }
                    // Unlike the all-trump lead, kozEnabled is left unchanged here, because the
                    // card led is not trump.
                    table.ledSuit = activeHand.cards.get(playedCardIndex).suit;
                    table.rankToBeat = activeHand.cards.get(playedCardIndex).rank;
                    playedCards.add(activeHand.cards.get(playedCardIndex));
                }
            }

        } else {
            // Following. ledSuitCount counts live cards in the led suit, and higherIndex ends on the
            // last slot whose rank beats rankToBeat.
            int ledSuitCount = 0;
            boolean canBeat = false;
            int higherIndex = 0;
            // Example: rankToBeat 9 in kupa, with kupa 10, 12 and 14 in slots 2, 5 and 7, gives
            // ledSuitCount 3, canBeat true and higherIndex 7. Empty slots have rank 0 and are
            // never counted.
            for (int i = 0; i < slotCount; i++) {
                if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > 0) {
                    ledSuitCount++;
                    if (activeHand.cards.get(i).rank > rankToBeat && activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit)) {
                        higherIndex = i;
                        canBeat = true;
                    }
                }
            }
            if (ledSuitCount > 0) {
                // The hand holds the led suit but nothing above rankToBeat, so it must follow
                // suit; rankToBeat, ledSuit and winningSeat all stay as they were.
                if (!canBeat) {
                    // cannot beat it, follow suit with the first card
                    for (int i = 0; i < slotCount; i++) {
                        if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > 0) {
                            playedCardIndex = i;
                            playedCards.add(activeHand.cards.get(i));
                            break;
                        }
                    }
                } else {
                    // Same sure-winner count as in the lead, taken for the card at higherIndex. In
                    // the example, kupa 14 needs 0 higher kupa already played, so it is a sure
                    // winner.
                    int higherPlayed = 0;
                    for (int i = 0; i < playedCards.size(); i++) {
                        if (playedCards.get(i).suit.equalsIgnoreCase(ledSuit) &&
                                playedCards.get(i).rank > activeHand.cards.get(higherIndex).rank) {
                            higherPlayed = higherPlayed + 1;
                        }
                    }
                    if (14 - activeHand.cards.get(higherIndex).rank == higherPlayed) {
                        playedCardIndex = higherIndex;
                        // && binds tighter than ||, so both halves need the normal game. For
                        // seatIndex 0 to 3 they catch 3 and 2, the fourth and third card of the
                        // trick, which play the first slot that beats rankToBeat instead of the
                        // sure winner.
                        if (!table.buriedMode && !table.threeFiveEightMode && seatIndex % 4 == 3 || !table.buriedMode && !table.threeFiveEightMode && seatIndex % 3 == 2) {
                            // In the example, a fourth card (seatIndex 3) plays slot 2, the kupa
                            // 10, which is enough to beat the 9.
                            for (int i = 0; i < slotCount; i++) {
                                if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > 0
                                        && activeHand.cards.get(i).rank > rankToBeat && activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit)) {
                                    playedCardIndex = i;
                                    break;
                                }
                            }
                        }
                        // The card played becomes the new rankToBeat, and winningSeat moves to
                        // this hand, as it now holds the trick.
                        playedCards.add(activeHand.cards.get(playedCardIndex));
                        table.rankToBeat = activeHand.cards.get(playedCardIndex).rank;
                        if (activeHand == rightHand) {
                            table.winningSeat = 1;
                        } else if (activeHand == topHand) {
                            table.winningSeat = 2;
                        } else if (activeHand == leftHand) {
                            table.winningSeat = 3;
                        }
                    } else {
                        // Not a sure winner. Among cards beating rankToBeat the highest below 12
                        // is preferred, then the 12, then the 13. bestLowRank only grows and
                        // keeps that highest rank below 12.
                        boolean hasKing = false;
                        boolean hasQueen = false;
                        int kingIndex = 0;
                        int queenIndex = 0;
                        int bestLowRank = 0;
                        int bestLowIndex = 0;
                        for (int i = 0; i < slotCount; i++) {
                            if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > rankToBeat) {
                                if (activeHand.cards.get(i).rank == 13) {
                                    kingIndex = i;
                                    hasKing = true;
                                } else if (activeHand.cards.get(i).rank == 12) {
                                    queenIndex = i;
                                    hasQueen = true;
                                } else if (bestLowRank < activeHand.cards.get(i).rank) {
                                    bestLowRank = activeHand.cards.get(i).rank;
                                    bestLowIndex = i;
                                }
                            }
                        }
                        // whichCard falls to 0 only when no beating card was found, and canBeat being true
                        // means one was.
                        int whichCard = kingIndex;
                        // Example: with rankToBeat 8 and kupa 10, 12 and 13 all above it, the 10
                        // is played; with only the 12 and 13 above it, the 12 is played.
                        if (bestLowRank > 0) {
                            whichCard = bestLowIndex;
                        } else if (hasQueen) {
                            whichCard = queenIndex;
                        } else if (!hasKing) {
                            whichCard = 0;
                        }
                        playedCardIndex = whichCard;
                        // The same override for the last seats as in the sure-winner case: in the
                        // normal game they take the first slot that beats rankToBeat.
                        if (!table.buriedMode && !table.threeFiveEightMode && seatIndex % 4 == 3 || !table.buriedMode && !table.threeFiveEightMode && seatIndex % 3 == 2) {
                            for (int i = 0; i < slotCount; i++) {
                                if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > 0
                                        && activeHand.cards.get(i).rank > rankToBeat && activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit)) {
                                    playedCardIndex = i;
                                    break;
                                }
                            }
                        }
                        playedCards.add(activeHand.cards.get(playedCardIndex));
                        table.rankToBeat = activeHand.cards.get(playedCardIndex).rank;
                        // ledSuit is written again with the same suit, since only led-suit cards
                        // reach this branch.
                        table.ledSuit = activeHand.cards.get(playedCardIndex).suit;
                        if (activeHand == rightHand) {
                            table.winningSeat = 1;
                        } else if (activeHand == topHand) {
                            table.winningSeat = 2;
                        } else if (activeHand == leftHand) {
                            table.winningSeat = 3;
                        }
                    }
                }
            } else {
                // no card of the led suit: try a trump
                int firstTrumpIndex = -1;
                boolean hasTrump = false;
                boolean higherTrump = false;
                int trumpIndex = 0;
                // The scan stops at the first trump above table.highestTrump; trumps at or below
                // that bar only record the earliest such slot, in case nothing higher turns up.
                for (int i = 0; i < slotCount; i++) {
                    if (!activeHand.cards.get(i).suit.equalsIgnoreCase(trumpSuit)) {
                        continue;
                    }
                    // table.highestTrump is read here, not rankToBeat. After a higher trump it
                    // holds that trump's rank, so a later trump has to exceed it to take the
                    // trick.
                    if (activeHand.cards.get(i).rank <= table.highestTrump) {
                        if (firstTrumpIndex == -1) {
                            firstTrumpIndex = i;
                            hasTrump = true;
                        }
                        continue;
                    }
                    trumpIndex = i;
                    higherTrump = true;
                    hasTrump = true;
                    break;
                }
                // The first trump above the bar is played. With none, the first trump at all is
                // played; that only opens trump and leaves winningSeat unchanged.
                if (!higherTrump) {
                    trumpIndex = firstTrumpIndex;
                }
                if (hasTrump) {
                    // trumpIndex is the slot of the higher trump, or the earliest trump if none
                    // was higher; hasTrump guarantees it is not the -1 start value.
                    playedCardIndex = trumpIndex;
                    if (higherTrump) {
                        // table.highestTrump becomes this trump's rank, the bar for any later
                        // trump in the trick.
                        table.highestTrump = activeHand.cards.get(playedCardIndex).rank;
                        table.kozEnabled = true;
                        playedCards.add(activeHand.cards.get(playedCardIndex));
                        // rankToBeat becomes 14, the top rank in the 14 - rank test, so when this
                        // value is passed on to later followers, no card of the led suit can
                        // exceed it and only a higher trump takes the trick.
                        table.rankToBeat = 14;
                        if (activeHand == rightHand) {
                            table.winningSeat = 1;
                        } else if (activeHand == topHand) {
                            table.winningSeat = 2;
                        } else if (activeHand == leftHand) {
                            table.winningSeat = 3;
                        }
                    } else {
                        // A low trump still sets kozEnabled but leaves rankToBeat, highestTrump
                        // and winningSeat alone.
                        table.kozEnabled = true;
                        playedCards.add(activeHand.cards.get(playedCardIndex));
                    }
                } else {
                    // no trump either: throw the lowest card
                    int lowestRank = 15;
                    playedCardIndex = 0;
                    for (int i = 0; i < slotCount; i++) {
                        if (activeHand.cards.get(i).rank != 0) {
                            if (activeHand.cards.get(i).rank < lowestRank) {
                                lowestRank = activeHand.cards.get(i).rank;
                                playedCardIndex = i;
                            }
                        }
                    }
                    // A discard changes no table field except the shared playedCards list.
                    playedCards.add(activeHand.cards.get(playedCardIndex));
                }
            }

        }
        // The card is animated before its slot is blanked, and animateCard receives the seat
        // number that matches the hand: right 1, top 2, left 3.
        if (activeHand == rightHand) {
            animateCard(rightHand.cards.get(playedCardIndex), 1);
        } else if (activeHand == topHand) {
            animateCard(topHand.cards.get(playedCardIndex), 2);
        } else if (activeHand == leftHand) {
            animateCard(leftHand.cards.get(playedCardIndex), 3);
        }

        // Blanking keeps the entry in the list, so slot indices stay fixed for every later call;
        // rank 0 and suit "" are what all the scans above treat as an empty slot.
        activeHand.cards.get(playedCardIndex).rank = 0;
        activeHand.cards.get(playedCardIndex).suit = "";
    }

    /**
     * Paired-mode counterpart of chooseCard, covering all four seats, with playerHand as seat 4,
     * over 13 slots. It reads table, trumpSuit, declarer, playedCards, seatIndex and the four hand
     * fields, which only chooseCard sets; called before any chooseCard call, those fields are
     * still null.
     */
    public void choosePairedCard(Hand activeHand, int rankToBeat, String ledSuit) {
        int playedCardIndex = 0;

        // partner of the declarer
        Hand partner = null;
        // partner ends as activeHand's partner when activeHand is the declarer or its partner,
        // and as the declarer's partner otherwise. The pairs are right with left and top with
        // player. declarer must be one of the four hands, or partner stays null.
        if (declarer == rightHand) {
            partner = leftHand;
        }
        if (declarer == topHand) {
            partner = playerHand;
        }
        if (declarer == leftHand) {
            partner = rightHand;
        }
        if (declarer == playerHand) {
            partner = topHand;
        }
        // isPartnerOfDeclarer is set when activeHand is the declarer's partner; partner is then
        // flipped back to the declarer.
        boolean isPartnerOfDeclarer = false;
        // Example: with topHand as declarer, partner starts as playerHand. For playerHand as
        // activeHand it flips to topHand and isPartnerOfDeclarer is set; for rightHand it stays
        // playerHand.
        if (partner == rightHand && activeHand == rightHand) {
            partner = leftHand;
            isPartnerOfDeclarer = true;
        }
        if (partner == topHand && activeHand == topHand) {
            partner = playerHand;
            isPartnerOfDeclarer = true;
        }
        if (partner == leftHand && activeHand == leftHand) {
            partner = rightHand;
            isPartnerOfDeclarer = true;
        }
        if (partner == playerHand && activeHand == playerHand) {
            partner = topHand;
            isPartnerOfDeclarer = true;
        }

        // Leading. The same sure-winner scan as in chooseCard, fixed to slots 12 down to 0.
        if (rankToBeat == 0) {
            boolean hasNonTrump = false;
            for (int i = 0; i < 13; i++) {
                if (!(activeHand.cards.get(i).suit.equalsIgnoreCase("")) && !(activeHand.cards.get(i).suit.equalsIgnoreCase(trumpSuit))) {
                    hasNonTrump = true;
                    break;
                }
            }
            boolean largeCardPlayed = false;
            String testedSuit = "";
            for (int i = 12; i >= 0; i--) {
                if (!activeHand.cards.get(i).suit.equalsIgnoreCase(testedSuit) && !(activeHand.cards.get(i).suit.equalsIgnoreCase(""))) {
                    testedSuit = activeHand.cards.get(i).suit;
                    int kacKartYokDaha = 0;
                    for (int l = 0; l < playedCards.size(); l++) {
                        if (playedCards.get(l).suit.equalsIgnoreCase(testedSuit)) {
                            if (playedCards.get(l).rank > activeHand.cards.get(i).rank) {
                                kacKartYokDaha = kacKartYokDaha + 1;
                            }
                        }
                    }
                    if (14 - activeHand.cards.get(i).rank == kacKartYokDaha) {
                        // For a hand on the declarer's side, partner is its own partner; for a
                        // hand outside that pair it is the declarer's partner. Such a hand
                        // therefore leads a sure winner only while the declarer's partner still
                        // holds that suit.
                        if (!(activeHand.cards.get(i).suit.equalsIgnoreCase(trumpSuit))) {
                            if (!(activeHand.cards.get(i).suit.equalsIgnoreCase(""))) {
                                // A sure winner outside trump is led only if partner still holds a
                                // card of its suit.
                                boolean partnerHasThisSuit = false;
                                // Empty slots have suit "" and never match, so only partner's live
                                // cards count.
                                for (int b = 0; b < 13; b++) {
                                    if (partner.cards.get(b).suit.equalsIgnoreCase(activeHand.cards.get(i).suit)) {
                                        partnerHasThisSuit = true;
                                        break;
                                    }
                                }
                                if (partnerHasThisSuit) {
                                    largeCardPlayed = true;
                                    playedCards.add(activeHand.cards.get(i));
                                    table.rankToBeat = activeHand.cards.get(i).rank;
                                    table.ledSuit = activeHand.cards.get(i).suit;
                                    playedCardIndex = i;
                                    if (activeHand == rightHand) {
                                        table.winningSeat = 1;
                                    } else if (activeHand == topHand) {
                                        table.winningSeat = 2;
                                    } else if (activeHand == leftHand) {
                                        table.winningSeat = 3;
                                    } else if (activeHand == playerHand) {
                                        table.winningSeat = 4;
                                    }
                                    break;
                                }
                                // When partner is activeHand's partner and holds a trump, the
                                // lowest-index card of this suit is led instead of the winner.
                                // Otherwise the scan goes on to the next suit.
                                if (isPartnerOfDeclarer || activeHand == rightHand && partner == leftHand || activeHand == leftHand && partner == rightHand
                                        || activeHand == topHand && partner == playerHand || activeHand == playerHand && partner == topHand) {
                                    // A hand with no card of the led suit tries a trump, as the
                                    // following branch shows, so a partner played by this method
                                    // can take this low lead with a trump.
                                    boolean partnerHasTrump = false;
                                    for (int b = 0; b < 13; b++) {
                                        if (partner.cards.get(b).suit.equalsIgnoreCase(trumpSuit)) {
                                            partnerHasTrump = true;
                                            break;
                                        }
                                    }
                                    // lowest-index card of the same suit
                                    int firstOfSuitIndex = 0;
                                    for (int b = 0; b < 13; b++) {
                                        if (activeHand.cards.get(b).suit.equalsIgnoreCase(activeHand.cards.get(i).suit)) {
                                            firstOfSuitIndex = b;
                                            break;
                                        }
                                    }
                                    // Without a trump in partner's hand nothing is led here, and
                                    // the scan moves on to the next suit run.
                                    if (partnerHasTrump) {
                                        largeCardPlayed = true;
                                        playedCards.add(activeHand.cards.get(firstOfSuitIndex));
                                        table.rankToBeat = activeHand.cards.get(firstOfSuitIndex).rank;
                                        table.ledSuit = activeHand.cards.get(firstOfSuitIndex).suit;
                                        playedCardIndex = firstOfSuitIndex;
                                        if (activeHand == rightHand) {
                                            table.winningSeat = 1;
                                        } else if (activeHand == topHand) {
                                            table.winningSeat = 2;
                                        } else if (activeHand == leftHand) {
                                            table.winningSeat = 3;
                                        } else if (activeHand == playerHand) {
                                            table.winningSeat = 4;
                                        }
                                        break;
                                    }
                                }
                            }
                        } else if (!hasNonTrump || table.kozEnabled) {
                            playedCards.add(activeHand.cards.get(i));
                            table.rankToBeat = activeHand.cards.get(i).rank;
                            table.ledSuit = activeHand.cards.get(i).suit;
                            playedCardIndex = i;
                            if (activeHand == rightHand) {
                                table.winningSeat = 1;
                            } else if (activeHand == topHand) {
                                table.winningSeat = 2;
                            } else if (activeHand == leftHand) {
                                table.winningSeat = 3;
                            } else if (activeHand == playerHand) {
                                table.winningSeat = 4;
                            }
                            largeCardPlayed = true;
                            table.kozEnabled = true;
                            break;
                        }
                    }
                }
            }
            if (largeCardPlayed == false) {
                if (!hasNonTrump) {
                    int curIndex = 0;
                    int maxRank = 0;
                    int maxPlayedCardIndex = 0;
                    // The loop keeps the last live card below 12 in slot order, not the highest
                    // one; a 12 or above is taken only if it comes before any card below 12.
                    // Example: live ranks 5, 9, 13 and 7 in slots 0 to 3 lead slot 3, the 7, while
                    // ranks 13 and 5 lead slot 0, the 13.
                    while (curIndex < 13) {
                        if (activeHand.cards.get(curIndex).rank > 0) {
                            if (activeHand.cards.get(curIndex).rank < 12) {
                                maxRank = activeHand.cards.get(curIndex).rank;
                                maxPlayedCardIndex = curIndex;
                            } else if (activeHand.cards.get(curIndex).rank > 11) {
                                if (maxRank == 0) {
                                    maxPlayedCardIndex = curIndex;
                                    break;
                                }
                            }
                        }
                        curIndex++;
                    }
                    playedCardIndex = maxPlayedCardIndex;
                    table.ledSuit = activeHand.cards.get(playedCardIndex).suit;
                    table.rankToBeat = activeHand.cards.get(playedCardIndex).rank;
                    playedCards.add(activeHand.cards.get(playedCardIndex));
                    // Only trump cards are live in this branch, so the lead sets kozEnabled.
                    table.kozEnabled = true;
                } else {
                    int curIndex = 0;
                    int maxRank = 0;
                    int maxPlayedCardIndex = 0;
                    // Same slot-order rule as above, limited to live non-trump cards; kozEnabled
                    // is left unchanged for this lead.
                    while (curIndex < 13) {
                        if (!activeHand.cards.get(curIndex).suit.equalsIgnoreCase(trumpSuit) && !(activeHand.cards.get(curIndex).suit.equalsIgnoreCase(""))
                                && activeHand.cards.get(curIndex).rank > 0) {
                            if (activeHand.cards.get(curIndex).rank < 12) {
                                maxRank = activeHand.cards.get(curIndex).rank;
                                maxPlayedCardIndex = curIndex;
                            } else if (activeHand.cards.get(curIndex).rank > 11) {
                                if (maxRank == 0) {
                                    maxPlayedCardIndex = curIndex;
                                    break;
                                }
                            }
                        }
                        curIndex++;
                    }
                    playedCardIndex = maxPlayedCardIndex;
                    table.ledSuit = activeHand.cards.get(playedCardIndex).suit;
                    table.rankToBeat = activeHand.cards.get(playedCardIndex).rank;
                    playedCards.add(activeHand.cards.get(playedCardIndex));
                }
            }

        } else {
            // searchIndex is shared by both partner scans below and never reset; at most one of
            // them runs per call.
            int searchIndex = 12;
            int ledSuitCount = 0;
            boolean canBeat = false;
            int higherIndex = 0;
            // ledSuitCount, canBeat and higherIndex mean the same as in chooseCard, with
            // higherIndex ending on the last slot that beats rankToBeat.
            for (int i = 0; i < 13; i++) {
                if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > 0) {
                    ledSuitCount++;
                    if (activeHand.cards.get(i).rank > rankToBeat && activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit)) {
                        higherIndex = i;
                        canBeat = true;
                    }
                }
            }
            // No live led-suit card. The trump and discard logic below matches chooseCard's,
            // except that the player hand can also become winningSeat 4.
            if (ledSuitCount <= 0) {
                // no card of the led suit: try a trump
                int firstTrumpIndex = -1;
                boolean hasTrump = false;
                boolean higherTrump = false;
                int trumpIndex = 0;
                for (int i = 0; i < 13; i++) {
                    if (!activeHand.cards.get(i).suit.equalsIgnoreCase(trumpSuit)) {
                        continue;
                    }
                    if (activeHand.cards.get(i).rank <= table.highestTrump) {
                        if (firstTrumpIndex == -1) {
                            firstTrumpIndex = i;
                            hasTrump = true;
                        }
                        continue;
                    }
                    trumpIndex = i;
                    higherTrump = true;
                    hasTrump = true;
                    break;
                }
                if (!higherTrump) {
                    trumpIndex = firstTrumpIndex;
                }
                if (hasTrump) {
                    playedCardIndex = trumpIndex;
                    if (higherTrump) {
                        table.highestTrump = activeHand.cards.get(playedCardIndex).rank;
                        table.kozEnabled = true;
                        playedCards.add(activeHand.cards.get(playedCardIndex));
                        table.rankToBeat = 14;
                        if (activeHand == rightHand) {
                            table.winningSeat = 1;
                        } else if (activeHand == topHand) {
                            table.winningSeat = 2;
                        } else if (activeHand == leftHand) {
                            table.winningSeat = 3;
                        } else if (activeHand == playerHand) {
                            table.winningSeat = 4;
                        }
                    } else {
                        table.kozEnabled = true;
                        playedCards.add(activeHand.cards.get(playedCardIndex));
                    }
                } else {
                    // no trump either: throw the lowest card
                    int lowestRank = 15;
                    playedCardIndex = 0;
                    for (int i = 0; i < 13; i++) {
                        if (activeHand.cards.get(i).rank != 0 && activeHand.cards.get(i).rank < lowestRank) {
                            lowestRank = activeHand.cards.get(i).rank;
                            playedCardIndex = i;
                        }
                    }
                    playedCards.add(activeHand.cards.get(playedCardIndex));
                }
            } else if (!canBeat) {
                for (int i = 0; i < 13; i++) {
                    if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > 0) {
                        playedCardIndex = i;
                        playedCards.add(activeHand.cards.get(i));
                        break;
                    }
                }
            } else {
                // Same sure-winner count as in chooseCard, taken for the card at higherIndex.
                int higherPlayed = 0;
                for (int i = 0; i < playedCards.size(); i++) {
                    if (playedCards.get(i).suit.equalsIgnoreCase(ledSuit) &&
                            playedCards.get(i).rank > activeHand.cards.get(higherIndex).rank) {
                        higherPlayed = higherPlayed + 1;
                    }
                }
                if (14 - activeHand.cards.get(higherIndex).rank == higherPlayed) {
                    playedCardIndex = higherIndex;
                    // The fourth card of the trick plays the first slot that beats rankToBeat
                    // instead of the sure winner.
                    if (seatIndex % 4 == 3) {
                        for (int i = 0; i < 13; i++) {
                            if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > 0
                                    && activeHand.cards.get(i).rank > rankToBeat && activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit)) {
                                playedCardIndex = i;
                                break;
                            }
                        }
                    } else if (seatIndex % 4 == 2 && (activeHand == rightHand && partner == topHand || activeHand == topHand && partner == leftHand
                            || activeHand == leftHand && partner == playerHand || activeHand == playerHand && partner == rightHand)) {
                        // The listed pairs are each hand with the one after it in the turn order
                        // right, top, left, player, so partner plays the last card. partnerRank is
                        // the rank of partner's led-suit card found first from slot 12 down, or 0
                        // if it has none.
                        int partnerRank = 0;
                        // Scans partner's slots downward from 12; empty slots have suit "" and
                        // never match, so partnerRank stays 0 when partner has no live card of the
                        // led suit.
                        while (searchIndex >= 0) {
                            if (partner.cards.get(searchIndex).suit.equalsIgnoreCase(ledSuit)) {
                                partnerRank = partner.cards.get(searchIndex).rank;
                                break;
                            }
                            searchIndex--;
                        }
                        // When partner shows no led-suit card, the first led-suit slot is played in
                        // place of the sure winner, whatever its rank.
                        if (partnerRank == 0) {
                            // partnerRank is 0 here, so the rank test only asks for a live
                            // led-suit card, and the first one in slot order is taken.
                            for (int i = 0; i < 13; i++) {
                                if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > partnerRank) {
                                    playedCardIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    // The card becomes the new rankToBeat and its hand the winningSeat, even when
                    // one of the overrides above replaced the sure winner.
                    playedCards.add(activeHand.cards.get(playedCardIndex));
                    table.rankToBeat = activeHand.cards.get(playedCardIndex).rank;
                    if (activeHand == rightHand) {
                        table.winningSeat = 1;
                    } else if (activeHand == topHand) {
                        table.winningSeat = 2;
                    } else if (activeHand == leftHand) {
                        table.winningSeat = 3;
                    } else if (activeHand == playerHand) {
                        table.winningSeat = 4;
                    }
                } else {
                    // Not a sure winner, so the first slot that beats rankToBeat is played.
                    for (int i = 0; i < 13; i++) {
                        // Example: with rankToBeat 7 and slots holding kupa 9 and then kupa 11,
                        // the 9 is taken, unless the rule for the third seat below moves to a
                        // higher card.
                        if (activeHand.cards.get(i).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(i).rank > rankToBeat) {
                            playedCardIndex = i;
                            if (seatIndex % 4 == 2 && (activeHand == rightHand && partner == topHand || activeHand == topHand && partner == leftHand
                                    || activeHand == leftHand && partner == playerHand || activeHand == playerHand && partner == rightHand)) {
                                // If partner, playing last, holds a led-suit card, the first own
                                // led-suit card above its rank is taken instead. With none above
                                // it, the first beating slot stays.
                                int partnerRank = 0;
                                while (searchIndex >= 0) {
                                    if (partner.cards.get(searchIndex).suit.equalsIgnoreCase(ledSuit)) {
                                        partnerRank = partner.cards.get(searchIndex).rank;
                                        break;
                                    }
                                    searchIndex--;
                                }
                                // In the example, a partner kupa 10 found first makes the hand
                                // play its first kupa above 10, the 11; if the 9 were its only
                                // kupa, the 9 would stay.
                                if (partnerRank != 0) {
                                    for (int b = 0; b < 13; b++) {
                                        if (activeHand.cards.get(b).suit.equalsIgnoreCase(ledSuit) && activeHand.cards.get(b).rank > partnerRank) {
                                            playedCardIndex = b;
                                            break;
                                        }
                                    }
                                }
                            }
                            playedCards.add(activeHand.cards.get(playedCardIndex));
                            table.rankToBeat = activeHand.cards.get(playedCardIndex).rank;
                            table.ledSuit = activeHand.cards.get(playedCardIndex).suit;
                            if (activeHand == rightHand) {
                                table.winningSeat = 1;
                            } else if (activeHand == topHand) {
                                table.winningSeat = 2;
                            } else if (activeHand == leftHand) {
                                table.winningSeat = 3;
                            } else if (activeHand == playerHand) {
                                table.winningSeat = 4;
                            }
                            // Ends the slot scan after the first beating card has been handled;
                            // canBeat guarantees that such a card exists, so exactly one card is
                            // recorded.
                            break;
                        }
                    }
                }
            }
        }

        // Unlike chooseCard, the player hand is animated here too, as seat 4.
        if (activeHand == rightHand) {
            animateCard(rightHand.cards.get(playedCardIndex), 1);
        } else if (activeHand == topHand) {
            animateCard(topHand.cards.get(playedCardIndex), 2);
        } else if (activeHand == leftHand) {
            animateCard(leftHand.cards.get(playedCardIndex), 3);
        } else if (activeHand == playerHand) {
            animateCard(playerHand.cards.get(playedCardIndex), 4);
        }

        // As in chooseCard, the entry stays in the list and only its rank and suit are cleared,
        // which keeps slot indices fixed for the partner scans of later calls.
        activeHand.cards.get(playedCardIndex).rank = 0;
        activeHand.cards.get(playedCardIndex).suit = "";
        // When activeHand is the declarer's partner, its shown hand is laid out again after the
        // slot is emptied: seat 3 for left, 1 for right, 2 for top, and arrangePlayerHand for the
        // player.
        if ((activeHand == leftHand) && (table.pairedMode) && (table.declarer == table.rightHand)) table.layoutTable(3, false);
        if ((activeHand == rightHand) && (table.pairedMode) && (table.declarer == table.leftHand)) table.layoutTable(1, false);
        if ((activeHand == topHand) && (table.pairedMode) && (table.declarer == table.playerHand)) table.layoutTable(2, false);
        if ((activeHand == playerHand) && (table.pairedMode) && (table.declarer == table.topHand)) table.arrangePlayerHand();
    }
}
