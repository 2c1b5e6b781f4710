package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;
import java.util.ArrayList;
import java.util.List;

public class CardArranger {

	GameScreen screen;
	String bestSuit;

	public CardArranger(GameScreen screen) {
		this.screen = screen;
	}

	/**
	 * The first pass swaps values with the deck, sorts, then recurses once with second set to
	 * true. The second pass swaps whole cards. The hand needs 16 cards.
	 */
	public void arrange(Hand hand, boolean second) {
		bestSuit = hand.bestSuit;
		List<Integer> giveOrder = new ArrayList<Integer>();
		List<Integer> higherCards = new ArrayList<Integer>();
		List<Integer> trumps = new ArrayList<Integer>();

		for (int k=0; k<16; k++) {
			if (!hand.cards.get(k).suit.equals(bestSuit)) {
				if (hand.cards.get(k).rank > 10) {
					higherCards.add(k);
				}
				else {
					giveOrder.add(k);
				}
			}
			else {
				trumps.add(k);
			}
		}
		// giveOrder ends up ordered low side cards, then high side cards, then bestSuit cards.
		// Index 0 is the first card given up.
		for (int u=0; u<higherCards.size(); u++) {
			giveOrder.add(higherCards.get(u));
		}
		for (int u=0; u<trumps.size(); u++) {
			giveOrder.add(trumps.get(u));
		}

		if (!second) {
			for (int y = 0; y < 4; y++) {
				if (!screen.deck.get(y).suit.equals(bestSuit)) {
					int lowestIndex = -1;
					int smallest = -1;
					for (int z = 15; z >= 0; z--) {
						if (screen.deck.get(y).suit.equals(hand.cards.get(z).suit)) {
							if (smallest == -1 || smallest > hand.cards.get(z).rank) {
								lowestIndex = z;
								smallest =  hand.cards.get(z).rank;
							}
						}
					}
					// Only values are swapped, and suits stay put. A deck 13 against a held 5 of
					// that suit gives the hand 13 and the deck 5.
					if (smallest > -1 && lowestIndex > -1 && smallest < screen.deck.get(y).rank) {
						hand.cards.get(lowestIndex).rank = screen.deck.get(y).rank;
						screen.deck.get(y).rank = smallest;
					}

				}
			}
			// Sorting before the second pass lets the recursive call rebuild giveOrder from the new
			// order.
			new CardSorter().sortHand(hand);
			arrange(hand, true);
			return;
		}
		else {
			int given = 0;
			for (int y = 0; y < 4; y++) {
				// A deck card of bestSuit, or an ace, is exchanged with the next card of giveOrder,
				// so the cards given up run from giveOrder.get(0) on.
				if (screen.deck.get(y).suit.equals(bestSuit) 
						|| screen.deck.get(y).rank == 14
						) {
					int value = hand.cards.get(giveOrder.get(given)).rank;
					String suit = hand.cards.get(giveOrder.get(given)).suit;
					hand.cards.get(giveOrder.get(given)).rank = screen.deck.get(y).rank;
					hand.cards.get(giveOrder.get(given)).suit = screen.deck.get(y).suit;
					screen.deck.get(y).rank = value;
					screen.deck.get(y).suit = suit;
					given++;
				}
			}
			new CardSorter().sortHand(hand);
		}
	}
}
