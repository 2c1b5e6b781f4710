/*
 * Estimates a bid from a hand by trying each suit as trump and counting likely tricks, using the
 * suit strings and mode flags held by the shared GameScreen. score first rebuilds the hand's four
 * suit counts. For each candidate suit it then walks the dealt slots, counting aces, kings and
 * queens whose suit length and diamond count pass set limits, and adds the length beyond four in
 * the candidate suit according to how many of its honours counted. It also lowers the hand's
 * stored suit count fields, so scoring changes the hand it is given.
 */
package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;

public class HandScorer {

	/**
	 * Supplies the suit strings and mode flags that every call to score reads.
	 */
	GameScreen screen;

	public HandScorer(GameScreen screen){
		this.screen = screen;
	}

	/**
	 * Estimates a bid for each suit as a candidate trump, spades, clubs, hearts, then diamonds.
	 * The best count goes into bid and its suit into bestSuit.
	 */
	public int score(Hand hand) {
		// The counts restart from zero on each call because the step after each candidate lowers
		// them; a card whose suit matches none of the four screen suits is left uncounted.
		hand.spadeCount = 0;
		hand.heartCount = 0;
		hand.diamondCount = 0;
		hand.clubCount = 0;
		for (Card c : hand.cards) {
			if (c.suit.equals(screen.spadeSuit)) {
				hand.setSpadeCount(hand.getSpadeCount() + 1);
			} else if (c.suit.equals(screen.diamondSuit)) {
				hand.setDiamondCount(hand.getDiamondCount() + 1);
			} else if (c.suit.equals(screen.heartSuit)) {
				hand.setHeartCount(hand.getHeartCount() + 1);
			} else {
				if (c.suit.equals(screen.clubSuit)) {
					hand.setClubCount(hand.getClubCount() + 1);
				}
			}
		}

		String suit = "";
		// best holds the highest total seen so far; hand.bid and hand.bestSuit change only when a
		// later suit beats it strictly.
		int best = 0;
		int diamonds = 0;
		int spades = 0;
		int hearts = 0;
		int clubs = 0;

		int index=0;
		int tricks = 0 ;
		// Candidates are tried in the order spades, clubs, hearts, diamonds, and ties keep the
		// earlier one, so equal totals for clubs and diamonds leave clubs chosen.
		for (;index<4;index++){
			switch (index) {
			case 0:
				suit = screen.spadeSuit;
				break;
			case 1:
				suit = screen.clubSuit;
				break;
			case 2:
				suit = screen.heartSuit;
				break;
			case 3:
				suit = screen.diamondSuit;
				break;
			}
			// These are read through the getters at the top of each candidate, after the step
			// below has lowered the stored count of the earlier candidate suit.
			diamonds = hand.getDiamondCount();
			clubs = hand.getClubCount();
			hearts = hand.getHeartCount();
			spades = hand.getSpadeCount();
			// honours counts the candidate suit's aces, kings and queens that passed their own
			// length checks; it decides how much suit length is added after the loop.
			int honours = 0;
			tricks = 0;
			
			int lastSlot;
			// 16-card hands in buried and threeFiveEight modes, 13 otherwise. hand.cards needs at
			// least lastSlot + 1 entries.
			if (screen.buriedMode || screen.threeFiveEightMode) {
				lastSlot = 15;
			}
			else lastSlot = 12;
			
			// Slots are walked from lastSlot down to 0; the order does not change the totals,
			// since each card is judged on its own rank and the counts fixed above.
			for (int i = lastSlot; i >-1 ; i--) {						
				// An ace always counts in the candidate suit. In any other suit it counts only
				// while the hand holds at most 10 diamonds.
				if (hand.cards.get(i).rank == 14) {//A
					if (hand.cards.get(i).suit.equalsIgnoreCase(screen.diamondSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 10) 
								|| suit.equalsIgnoreCase(screen.diamondSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.diamondSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.clubSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 10) 
								|| suit.equalsIgnoreCase(screen.clubSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.clubSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.heartSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 10) 
								|| suit.equalsIgnoreCase(screen.heartSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.heartSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.spadeSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 10) 
								|| suit.equalsIgnoreCase(screen.spadeSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.spadeSuit)) {
							honours++;
						}
					}
				} else if (hand.cards.get(i).rank == 13) {//K
					// A king needs at least 2 cards of its own suit. Off the candidate suit it
					// also needs at most 7 diamonds.
					if (hand.cards.get(i).suit.equalsIgnoreCase(screen.diamondSuit) && diamonds >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 7) 
								|| suit.equalsIgnoreCase(screen.diamondSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.diamondSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.clubSuit) && clubs >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 7) 
								|| suit.equalsIgnoreCase(screen.clubSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.clubSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.heartSuit) && hearts >= 2) {
						// With spades as candidate, a heart king with 3 hearts counts when
						// diamonds is 7 but not when it is 8.
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 7) 
								|| suit.equalsIgnoreCase(screen.heartSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.heartSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.spadeSuit) && spades >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds <= 7) 
								|| suit.equalsIgnoreCase(screen.spadeSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.spadeSuit)) {
							honours++;
						}
					}

				} else if (hand.cards.get(i).rank == 12) {//Q
					// A queen needs at least 3 cards of its own suit. Off the candidate suit it
					// also needs fewer than 4 diamonds.
					if (hand.cards.get(i).suit.equalsIgnoreCase(screen.diamondSuit) && diamonds >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds < 4) 
								|| suit.equalsIgnoreCase(screen.diamondSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.diamondSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.clubSuit) && clubs >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds < 4) 
								|| suit.equalsIgnoreCase(screen.clubSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.clubSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.heartSuit) && hearts >= 3) {
						// With clubs as candidate, a heart queen with 3 hearts counts only when
						// diamonds is 0 to 3; with 2 hearts it never counts.
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds < 4) 
								|| suit.equalsIgnoreCase(screen.heartSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.heartSuit)) {
							honours++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(screen.spadeSuit) && spades >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && diamonds < 4) 
								|| suit.equalsIgnoreCase(screen.spadeSuit)) {
							tricks++;
						}
						if (suit.equalsIgnoreCase(screen.spadeSuit)) {
							honours++;
						}
					}

				}
			}

			// The candidate suit's stored count is lowered by its tricks and stays lowered on hand
			// after score returns; the length bonus below uses the local count read before this
			// step, not the lowered field.
			if (suit.equalsIgnoreCase(screen.spadeSuit)) {
				hand.spadeCount = hand.spadeCount - tricks;
			}
			if (suit.equalsIgnoreCase(screen.diamondSuit)) {
				hand.diamondCount = hand.diamondCount - tricks;
			}
			if (suit.equalsIgnoreCase(screen.heartSuit)) {
				hand.heartCount = hand.heartCount - tricks;
			}
			if (suit.equalsIgnoreCase(screen.clubSuit)) {
				hand.clubCount = hand.clubCount - tricks;
			}

			// Cards beyond four in the candidate suit are added. With 6 diamonds and honours 2,
			// 6 - 4 = 2 is added. With honours 3 the total is added even below four, so 3 cards
			// add -1.
			if (suit.equalsIgnoreCase(screen.diamondSuit)) {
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
			} else if (suit.equalsIgnoreCase(screen.clubSuit)) {
				// For clubs, honours 1 or 2 need at least 4 cards and honours 0 needs at least 5;
				// 5 clubs with no honours add 1, and 4 clubs with no honours add nothing.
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
			} else if (suit.equalsIgnoreCase(screen.heartSuit)) {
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
			} else if (suit.equalsIgnoreCase(screen.spadeSuit)) {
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

			// All three mode branches apply the same strict greater-than update, so a suit is kept
			// only when its total beats every earlier candidate.
			if (screen.pairedMode) {
			if (best < tricks) {
				hand.bid=tricks;
				hand.bestSuit = suit;
				best = tricks;
			}
			}
			else if (screen.buriedMode) {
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
			
			// In handTakeMode the loop stops after the first candidate, so only spades is scored
			// and bestSuit can only become spades.
			if (screen.handTakeMode) {
				break;
			}
		}
		// If no suit exceeds 0, bid and bestSuit keep their earlier values, except here where
		// the bid becomes 3.
		if (screen.pairedMode || screen.buriedMode) {
			// A best total of 4 becomes a bid of 7; in other modes the bid stays the best total
			// itself.
			hand.bid=best + 3;
		}
		return hand.bid;
	}
}
