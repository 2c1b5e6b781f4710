package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;

public class HandScorer {

	GameScreen game;

	public HandScorer(GameScreen game){
		this.game = game;
	}

	/**
	 * Estimates a bid for each suit as a candidate trump, spades, clubs, hearts, then diamonds.
	 * The best count goes into score and its suit into description.
	 */
	public int score(Hand hand) {
		hand.draws = 0;
		hand.losses = 0; //Herz 
		hand.wins = 0; //Karo 
		hand.penalty = 0;
		// A card with any other suit string is counted in no total.
		for (Card c : hand.cards) {
			if (c.suit.equals(game.spadeSuit)) {
				hand.setDraws(hand.getDraws() + 1);
			} else if (c.suit.equals(game.diamondSuit)) {
				hand.setWins(hand.getWins() + 1);
			} else if (c.suit.equals(game.heartSuit)) {
				hand.setLosses(hand.getLosses() + 1);
			} else {
				if (c.suit.equals(game.clubSuit)) {
					hand.setPenalty(hand.getPenalty() + 1);
				}
			}
		}

		String suit = "";
		int now = 0;
		int wins = 0;
		int draws = 0;
		int losses = 0;
		int penalty = 0;

		int index=0;
		int n_true = 0 ;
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
			wins = hand.getWins();
			penalty = hand.getPenalty();
			losses = hand.getLosses();
			draws = hand.getDraws();
			int friends_n = 0;
			n_true = 0;
			
			int firstLim;
			// 16-card hands in buried and threeFiveEight modes, 13 otherwise. hand.cards needs at
			// least firstLim + 1 entries.
			if (game.buriedMode || game.threeFiveEightMode) {
				firstLim = 15;
			}
			else firstLim = 12;
			
			for (int i = firstLim; i >-1 ; i--) {						
				// An ace always counts in the candidate suit. In any other suit it counts only
				// while wins, the diamond count, is at most 10.
				if (hand.cards.get(i).rank == 14) {//A
					if (hand.cards.get(i).suit.equalsIgnoreCase(game.diamondSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins <= 10) 
								|| suit.equalsIgnoreCase(game.diamondSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.diamondSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.clubSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins <= 10) 
								|| suit.equalsIgnoreCase(game.clubSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.clubSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.heartSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins <= 10) 
								|| suit.equalsIgnoreCase(game.heartSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.heartSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.spadeSuit)) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins <= 10) 
								|| suit.equalsIgnoreCase(game.spadeSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.spadeSuit)) {
							friends_n++;
						}
					}
				} else if (hand.cards.get(i).rank == 13) {//K
					// A king needs at least 2 cards of its own suit. Off the candidate suit it
					// also needs wins of at most 7.
					if (hand.cards.get(i).suit.equalsIgnoreCase(game.diamondSuit) && wins >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins <= 7) 
								|| suit.equalsIgnoreCase(game.diamondSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.diamondSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.clubSuit) && penalty >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins <= 7) 
								|| suit.equalsIgnoreCase(game.clubSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.clubSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.heartSuit) && losses >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins <= 7) 
								|| suit.equalsIgnoreCase(game.heartSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.heartSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.spadeSuit) && draws >= 2) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins <= 7) 
								|| suit.equalsIgnoreCase(game.spadeSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.spadeSuit)) {
							friends_n++;
						}
					}

				} else if (hand.cards.get(i).rank == 12) {//Q
					// A queen needs at least 3 cards of its own suit. Off the candidate suit it
					// also needs wins below 4.
					if (hand.cards.get(i).suit.equalsIgnoreCase(game.diamondSuit) && wins >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins < 4) 
								|| suit.equalsIgnoreCase(game.diamondSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.diamondSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.clubSuit) && penalty >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins < 4) 
								|| suit.equalsIgnoreCase(game.clubSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.clubSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.heartSuit) && losses >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins < 4) 
								|| suit.equalsIgnoreCase(game.heartSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.heartSuit)) {
							friends_n++;
						}
					} else if (hand.cards.get(i).suit.equalsIgnoreCase(game.spadeSuit) && draws >= 3) {
						if ((!hand.cards.get(i).suit.equalsIgnoreCase(suit) && wins < 4) 
								|| suit.equalsIgnoreCase(game.spadeSuit)) {
							n_true++;
						}
						if (suit.equalsIgnoreCase(game.spadeSuit)) {
							friends_n++;
						}
					}

				}
			}

			if (suit.equalsIgnoreCase(game.spadeSuit)) {
				hand.draws = hand.draws - n_true;
			}
			if (suit.equalsIgnoreCase(game.diamondSuit)) {
				hand.wins = hand.wins - n_true;
			}
			if (suit.equalsIgnoreCase(game.heartSuit)) {
				hand.losses = hand.losses - n_true;
			}
			if (suit.equalsIgnoreCase(game.clubSuit)) {
				hand.penalty = hand.penalty - n_true;
			}

			// Cards beyond four in the candidate suit are added. With 6 diamonds and friends_n 2,
			// 6 - 4 = 2 is added. With friends_n 3 the total is added even below four, so 3 cards
			// add -1.
			if (suit.equalsIgnoreCase(game.diamondSuit)) {
				if (friends_n == 3) {
					wins-=4;
					n_true+=wins;
				}
				else if (friends_n == 2 && wins > 3) {
					wins-=4;
					n_true+=wins;
				}
				else if (friends_n == 1 && wins > 3) {
					wins-=4;
					n_true += wins;
				}
				else if (friends_n == 0 && wins > 4) {
					wins-=4;
					n_true+=wins;
				}
			} else if (suit.equalsIgnoreCase(game.clubSuit)) {
				if (friends_n == 3) {
					penalty-=4;
					n_true+=penalty;
				}
				else if (friends_n == 2 && penalty > 3) {
					penalty-=4;
					n_true+=penalty;
				}
				else if (friends_n == 1 && penalty > 3) {
					penalty-=4;
					n_true+=penalty;
				}
				else if (friends_n == 0 && penalty > 4) {
					penalty-=4;
					n_true+=penalty;
				}
			} else if (suit.equalsIgnoreCase(game.heartSuit)) {
				if (friends_n == 3) {
					losses-=4;
					n_true+=losses;
				}
				else if (friends_n == 2 && losses > 3) {
					losses-=4;
					n_true+=losses;
				}
				else if (friends_n == 1 && losses > 3) {
					losses-=4;
					n_true+=losses;
				}
				else if (friends_n == 0 && losses > 4) {
					losses-=4;
					n_true+=losses;
				}
			} else if (suit.equalsIgnoreCase(game.spadeSuit)) {
				if (friends_n == 3) {
					draws-=4;
					n_true+=draws;
				}
				else if (friends_n == 2 && draws > 3) {
					draws-=4;
					n_true+=draws;
				}
				else if (friends_n == 1 && draws > 3) {
					draws-=4;
					n_true+=draws;
				}
				else if (friends_n == 0 && draws > 4) {
					draws-=4;
					n_true+=draws;
				}		
			}

			// All three branches are the same. The strict < keeps the earlier suit on a tie, so
			// spades win ties.
			if (game.pairedMode) {
			if (now < n_true) {
				hand.score=n_true;
				hand.description = suit;
				now = n_true;
			}
			}
			else if (game.buriedMode) {
				if (now < n_true) {
					hand.score = n_true;
					hand.description = suit;
					now = n_true;
				}
			}
			else {
				if (now < n_true) {
					hand.score = n_true;
					hand.description = suit;
					now = n_true;
				}
			}
			
			// Only spades are evaluated in handTake mode.
			if (game.handTakeMode) {
				break;
			}
		}
		// If no suit exceeds 0, score and description keep their earlier values, except here where
		// the score becomes 3.
		if (game.pairedMode || game.buriedMode) {
			hand.score=now + 3;
		}
		return hand.score;
	}
}
