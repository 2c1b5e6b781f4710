package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;

/**
 * Construction sets disabled on every active card and dims each one that cannot be played.
 */
public class PlayableMarker {

	Hand hand;
	GameScreen screen;

	public PlayableMarker(GameScreen screen, Hand hand){
		this.hand = hand;
		this.screen = screen;
		markPlayable();
	}
	
	private void markPlayable() {

		boolean playable;
		for(int i=0; i<hand.cards.size(); i++){
			if (hand.cards.get(i).inHand) {

				System.out.println("golfe : " + screen.cardsInTrick + screen.ledSuit);
				// When cardsInTrick is not 1, the card must follow ledSuit, and beat rankToBeat if
				// any held card of that suit can. With none of that suit, a held trump must be
				// played, above highestTrump if possible. With no trump, any card is allowed.
				if (screen.cardsInTrick != 1) {
					int suitLimit;
					if (screen.buriedMode || screen.threeFiveEightMode) {
						suitLimit = 16;
					}
					else suitLimit = 13;

					boolean playerHasSuit = false;
					boolean playerHasHigher = false;
					// Scans the first suitLimit cards, active or not. hand.cards needs at least
					// that many entries.
					for (int k = 0; k < suitLimit; k++) {
						if (hand.cards.get(k).suit.equals(screen.ledSuit)) {
							playerHasSuit = true;
							System.out.println("golfe : var");
						}
						if (hand.cards.get(k).rank > screen.rankToBeat 
								&& hand.cards.get(k).suit.equals(screen.ledSuit)) {
							System.out.println("golfe : buyuk yok");
							playerHasHigher = true;
						}
					}

					if (playerHasSuit && playerHasHigher) {
						if (hand.cards.get(i).suit.equals(screen.ledSuit) && hand.cards.get(i).rank > screen.rankToBeat) {
							playable = true;
						}
						else playable = false;
					}
					else if (playerHasSuit && !playerHasHigher) {
						if (hand.cards.get(i).suit.equals(screen.ledSuit)) {
							playable = true;
						}
						else playable = false;
					}
					else if (!playerHasSuit) {
						// without the led suit a trump must be played if one is held
						boolean playerHasTrump = false;
						boolean playerHasHigherTrump = false;
						for (int k = 0; k < suitLimit; k++) {
							if (hand.cards.get(k).suit.equals(screen.trumpSuit)) {
								if (hand.cards.get(k).rank > screen.highestTrump) {
									playerHasHigherTrump = true;
								}
								playerHasTrump = true;
							}
						}
						if (playerHasTrump && hand.cards.get(i).suit.equals(screen.trumpSuit)) {
							playable = (playerHasHigherTrump && hand.cards.get(i).rank > screen.highestTrump)
									|| !playerHasHigherTrump;
						}
						else playable = !playerHasTrump;
					}
					else{
						playable = false;
					}
				}
				else {
					boolean playerHasNonKoz = false;
					int suitLimit;
					if (screen.buriedMode || screen.threeFiveEightMode) {
						suitLimit = 16;
					}
					else suitLimit = 13;

					for (int k = 0; k < suitLimit; k++) {
						if (!hand.cards.get(k).suit.equals("")) {
							if (!hand.cards.get(k).suit.equals(screen.trumpSuit)) {
								playerHasNonKoz = true;
							}
						}
					}
					// When cardsInTrick is 1, trump is blocked until kozEnabled, unless every
					// non-empty card is trump.
					if (hand.cards.get(i).suit.equals(screen.trumpSuit) 
							&& !screen.kozEnabled
							&& playerHasNonKoz) {
						playable = false;
					}
					else playable = true;
				}
				hand.cards.get(i).disabled = !playable;
				if (!playable) {
					// Scales from the base colour, so repeat calls don't compound the dimming. The
					// current fourth colour value is kept.
					hand.cards.get(i).setColor(hand.cards.get(i).red * 0.8f, hand.cards.get(i).green * 0.8f, hand.cards.get(i).blue * 0.8f, hand.cards.get(i).getColor().a);
				}
			}
		}
	}
}
