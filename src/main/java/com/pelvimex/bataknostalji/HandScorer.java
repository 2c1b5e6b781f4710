package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;

public class HandScorer {

	GameScreen game;

	public HandScorer(GameScreen game){
		this.game = game;
	}

	/**
	 * Estimates a bid for each suit as a candidate trump, spades, clubs, hearts, then diamonds.
	 * The best count goes into bid and its suit into bestSuit.
	 */
	public int score(Hand hand) {
		hand.spadeCount = 0;
		hand.heartCount = 0;
		hand.diamondCount = 0;
		hand.clubCount = 0;
		// A card with any other suit string is counted in no total.
		for (Card c : hand.cards) {
			if (c.suit.equals(game.spadeSuit)) {
				hand.setSpadeCount(hand.getSpadeCount() + 1);
			} else if (c.suit.equals(game.diamondSuit)) {
				hand.setDiamondCount(hand.getDiamondCount() + 1);
			} else if (c.suit.equals(game.heartSuit)) {
				hand.setHeartCount(hand.getHeartCount() + 1);
			} else {
				if (c.suit.equals(game.clubSuit)) {
					hand.setClubCount(hand.getClubCount() + 1);
				}
			}
		}

		String suit = "";
		int best = 0;
		int diamonds = 0;
		int spades = 0;
		int hearts = 0;
		int clubs = 0;

		int index=0;
		int tricks = 0 ;
		for (;index<4;index++){
			switch (index) {
			case 0:
				suit = game.spadeSuit;
				break;
			case 1:
				suit = game.clubSuit;
				break;
			case 2:
				suit = game.heartSuit;
				break;
			case 3:
				suit = game.diamondSuit;
				break;
			}
			// The locals are reloaded from the hand fields for each suit. Those fields are reduced
			// after each pass, so later suits see the lowered counts of earlier ones.
			diamonds = hand.getDiamondCount();
			clubs = hand.getClubCount();
			hearts = hand.getHeartCount();
			spades = hand.getSpadeCount();
			int honours = 0;
			tricks = 0;
			
			int lastSlot;
			// 16-card hands in buried and threeFiveEight modes, 13 otherwise. hand.cards needs at
			// least lastSlot + 1 entries.
			if (game.buriedMode || game.threeFiveEightMode) {
				lastSlot = 15;
			}
			else lastSlot = 12;
			
			for (int i = lastSlot; i >-1 ; i--) {						
				// An ace always counts in the candidate suit. In any other suit it counts only
				// while the hand holds at most 10 diamonds.
				if (hand.cards.get(i).rank == 14) {//A
					if (hand.cards.get(i).suit.equalsIgnoreCase(game.diamondSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 10) 
								|| suit.equalsIgnoreCase(game.diamondSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.diamondSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.clubSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 10) 
								|| suit.equalsIgnoreCase(game.clubSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.clubSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.heartSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 10) 
								|| suit.equalsIgnoreCase(game.heartSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.heartSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.spadeSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 10) 
								|| suit.equalsIgnoreCase(game.spadeSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.spadeSuit)) {
							honours++;
						}
					}
				} else if (hand.cards.get(i).rank == 13) {//K
					// A king needs at least 2 cards of its own suit. Off the candidate suit it
					// also needs at most 7 diamonds.
					if (hand.cards.get(i).suit.equalsIgnoreCase(game.diamondSuit) && diamonds >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 7) 
								|| suit.equalsIgnoreCase(game.diamondSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.diamondSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.clubSuit) && clubs >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 7) 
								|| suit.equalsIgnoreCase(game.clubSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.clubSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.heartSuit) && hearts >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 7) 
								|| suit.equalsIgnoreCase(game.heartSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.heartSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.spadeSuit) && spades >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 7) 
								|| suit.equalsIgnoreCase(game.spadeSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.spadeSuit)) {
							honours++;
						}
					}

				} else if (hand.cards.get(i).rank == 12) {//Q
					// A queen needs at least 3 cards of its own suit. Off the candidate suit it
					// also needs fewer than 4 diamonds.
					if (hand.cards.get(i).suit.equalsIgnoreCase(game.diamondSuit) && diamonds >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds < 4) 
								|| suit.equalsIgnoreCase(game.diamondSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.diamondSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.clubSuit) && clubs >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds < 4) 
								|| suit.equalsIgnoreCase(game.clubSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.clubSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.heartSuit) && hearts >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds < 4) 
								|| suit.equalsIgnoreCase(game.heartSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.heartSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.spadeSuit) && spades >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds < 4) 
								|| suit.equalsIgnoreCase(game.spadeSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(game.spadeSuit)) {
							honours++;
						}
					}

				}
			}

			if (suit.equalsIgnoreCase(game.spadeSuit)) {
				hand.spadeCount = hand.spadeCount - tricks;
			}
			if (suit.equalsIgnoreCase(game.diamondSuit)) {
				hand.diamondCount = hand.diamondCount - tricks;
			}
			if (suit.equalsIgnoreCase(game.heartSuit)) {
				hand.heartCount = hand.heartCount - tricks;
			}
			if (suit.equalsIgnoreCase(game.clubSuit)) {
				hand.clubCount = hand.clubCount - tricks;
			}

			// Cards beyond four in the candidate suit are added. With 6 diamonds and honours 2,
			// 6 - 4 = 2 is added. With honours 3 the total is added even below four, so 3 cards
			// add -1.
			if (suit.equalsIgnoreCase(game.diamondSuit)) {
				if (honours == 3) {
					diamonds-=4;
					tricks+=diamonds;
				}
				else if (honours == 2 && diamonds > 3) {
					diamonds-=4;
					tricks+=diamonds;
				}
				else if (honours == 1 && diamonds > 3) {
					diamonds-=4;
					tricks += diamonds;
				}
				else if (honours == 0 && diamonds > 4) {
					diamonds-=4;
					tricks+=diamonds;
				}
			} else if (suit.equalsIgnoreCase(game.clubSuit)) {
				if (honours == 3) {
					clubs-=4;
					tricks+=clubs;
				}
				else if (honours == 2 && clubs > 3) {
					clubs-=4;
					tricks+=clubs;
				}
				else if (honours == 1 && clubs > 3) {
					clubs-=4;
					tricks+=clubs;
				}
				else if (honours == 0 && clubs > 4) {
					clubs-=4;
					tricks+=clubs;
				}
			} else if (suit.equalsIgnoreCase(game.heartSuit)) {
				if (honours == 3) {
					hearts-=4;
					tricks+=hearts;
				}
				else if (honours == 2 && hearts > 3) {
					hearts-=4;
					tricks+=hearts;
				}
				else if (honours == 1 && hearts > 3) {
					hearts-=4;
					tricks+=hearts;
				}
				else if (honours == 0 && hearts > 4) {
					hearts-=4;
					tricks+=hearts;
				}
			} else if (suit.equalsIgnoreCase(game.spadeSuit)) {
				if (honours == 3) {
					spades-=4;
					tricks+=spades;
				}
				else if (honours == 2 && spades > 3) {
					spades-=4;
					tricks+=spades;
				}
				else if (honours == 1 && spades > 3) {
					spades-=4;
					tricks+=spades;
				}
				else if (honours == 0 && spades > 4) {
					spades-=4;
					tricks+=spades;
				}		
			}

			// All three branches are the same. The strict < keeps the earlier suit on a tie, so
			// spades win ties.
			if (game.pairedMode) {
			if (best < tricks) {
				hand.bid=tricks;
				hand.bestSuit = suit;
				best = tricks;
			}
			}
			else if (game.buriedMode) {
				if (best < tricks) {
					hand.bid = tricks;
					hand.bestSuit = suit;
					best = tricks;
				}
			}
			else {
				if (best < tricks) {
					hand.bid = tricks;
					hand.bestSuit = suit;
					best = tricks;
				}
			}
			
			// Only spades are evaluated in handTake mode.
			if (game.handTakeMode) {
				break;
			}
		}
		// If no suit exceeds 0, bid and bestSuit keep their earlier values, except here where
		// the bid becomes 3.
		if (game.pairedMode || game.buriedMode) {
			hand.bid=best + 3;
		}
		return hand.bid;
	}
}
