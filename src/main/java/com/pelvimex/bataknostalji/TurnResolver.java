package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;

/**
 * Scores the round for the screen's four hands. The constructor applies the result at once.
 */
public class TurnResolver {

	Hand rightHand;
	Hand topHand;
	Hand leftHand;
	Hand playerHand;
	int highestBid;
	GameScreen screen;
	Hand bidder;

	public TurnResolver(GameScreen screen) {
		rightHand = screen.rightHand;
		topHand = screen.topHand;
		leftHand = screen.leftHand;
		playerHand = screen.playerHand;
		this.screen = screen;
		bidder = screen.declarer;
		highestBid = screen.highestBid;
		resolveTurn();
	}

	/**
	 * Only the first matching mode is applied, because each mode branch returns. The order is
	 * threeFiveEight, buried or auction, handTake, then paired. The result is always false, and
	 * the constructor ignores it.
	 */
	private boolean resolveTurn() {
		System.out.println("sasasa : " 
				+ screen.roundNumber 
				+ (screen.roundNumber % 4 )); 
		if (screen.threeFiveEightMode ) {
			// Passing is allowed only in rounds 0, 4, 8 and so on.
			screen.passAllowed = screen.roundNumber % 4 == 0;
			// topHand takes no part in this mode.
			rightHand.roundScore = rightHand.getTricks() - rightHand.target;
			leftHand.roundScore = leftHand.getTricks() - leftHand.target;
			playerHand.roundScore = playerHand.getTricks() - playerHand.target;

			rightHand.totalScore += rightHand.getRoundScore();
			leftHand.totalScore += leftHand.getRoundScore();
			playerHand.totalScore += playerHand.getRoundScore();
			return false;
		}
		if (screen.buriedMode || screen.auctionMode) {
			rightHand.roundScore = rightHand.getTricks();
			topHand.roundScore = topHand.getTricks();
			leftHand.roundScore = leftHand.getTricks();
			playerHand.roundScore = playerHand.getTricks();
			// The bidder is charged -highestBid when it took fewer than the bid. With a bid of 7 and
			// 5 taken, the round score is -7.
			if (highestBid > bidder.getTricks()) {
				bidder.setRoundScore(-highestBid);
			}
			// Any other hand that took nothing is also charged -highestBid.
			if (bidder != rightHand && rightHand.getTricks() == 0) {
				rightHand.roundScore = -highestBid;
			}
			if (bidder != topHand && topHand.getTricks() == 0) {
				topHand.roundScore = -highestBid;
			}
			if (bidder != leftHand && leftHand.getTricks() == 0) {
				leftHand.roundScore = -highestBid;
			}
			if (bidder != playerHand && playerHand.getTricks() == 0) {
				playerHand.roundScore = -highestBid;
			}
			// totalScore accumulates this round's score, so each construction adds to the running
			// total.
			rightHand.totalScore += rightHand.getRoundScore();
			topHand.totalScore += topHand.getRoundScore();
			leftHand.totalScore += leftHand.getRoundScore();
			playerHand.totalScore += playerHand.getRoundScore();
			return false;
		}
		if (screen.handTakeMode) {
			for(int i = 0; i < 4; i++){
				Hand hand = null;
				switch (i) {
				case 0:
					hand = rightHand;
					break;
				case 1:
					hand = topHand;
					break;
				case 2:
					hand = leftHand;
					break;
				case 3:
					hand = playerHand;
					break;
				}
				int increment = 0;
				// Examples with a bid of 4: taking 5 gives 40 + 1 = 41; taking 7 or more gives
				// -40; taking 3 gives -40. With a bid of 0: taking none gives +50, taking any
				// gives -50.
				if (hand.bid == 0 && hand.getTricks() == 0) {
					increment = 50;
					// Index 3 is playerHand.
					if (i == 3) {
						hand.setRoundScore(hand.getRoundScore() + 5);
					}
				}
				else if (hand.bid == 0 && hand.getTricks() != 0) {
					increment = -50;
					if (i == 3) {
						hand.setRoundScore(hand.getRoundScore() - 5);
					}
				}
				else if (hand.getTricks() >= hand.getBid() + 3) {
					increment = -hand.bid * 10;
					if (i == 3) {
						hand.setRoundScore(hand.getRoundScore() - hand.getBid());
					}
				}
				else if (hand.getTricks() >= hand.getBid()) {
					increment = hand.bid * 10 + (hand.getTricks() - hand.getBid());
					if (i == 3) {
						hand.setRoundScore(hand.getRoundScore() + hand.getTricks());
					}
				}
				else {
					increment = -hand.bid * 10;
					if (i == 3) {
						hand.setRoundScore(hand.getRoundScore() - hand.getBid());
					}
				}
				hand.setRoundScore(increment);
				hand.totalScore += increment;
			}
			return false;
		}

		// Partners share their combined count. A failed bid charges both partners -highestBid, and a
		// defending pair that took nothing gets -13 each.
		if (screen.pairedMode) {
			if (bidder == rightHand || bidder == leftHand) {
				if (highestBid > rightHand.getTricks() + leftHand.getTricks()) {
					rightHand.setRoundScore(-highestBid);
					leftHand.setRoundScore(-highestBid);
				} else {
					int count = (rightHand.getTricks() + leftHand.getTricks()); 
					rightHand.setRoundScore(count);
					leftHand.setRoundScore(count);
				}
				int count = topHand.getTricks() + playerHand.getTricks();
				if (count == 0) {
					count = -13;
				}
				topHand.setRoundScore(count);
				playerHand.setRoundScore(count);
			} else if (bidder == topHand || bidder == playerHand) {
				if (highestBid > topHand.getTricks() + playerHand.getTricks()) {
					topHand.setRoundScore(-highestBid);
					playerHand.setRoundScore(-highestBid);
				} else {
					int count = topHand.getTricks() + playerHand.getTricks(); 
					topHand.setRoundScore(count);
					playerHand.setRoundScore(count);
				}
				int count = rightHand.getTricks() + leftHand.getTricks();
				if (count == 0) {
					count = -13;
				}
				rightHand.roundScore = count;
				leftHand.roundScore = count;
			}
			// If bidder is in neither pair, the round scores keep their earlier values but are
			// still added.
			rightHand.totalScore += rightHand.roundScore;
			topHand.totalScore += topHand.roundScore;
			leftHand.totalScore += leftHand.roundScore;
			playerHand.totalScore += playerHand.roundScore;

		}
		return false;
	}
}
