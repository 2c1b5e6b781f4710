package com.pelvimex.bataknostalji;

import com.pelvimex.bataknostalji.screens.GameScreen;

/**
 * The field names do not match the hands they hold: topHand is game.rightHand, leftHand is
 * game.topHand, bottomHand is game.leftHand, rightHand is game.playerHand. The constructor applies
 * the result at once.
 */
public class TurnResolver {

	Hand topHand;
	Hand leftHand;
	Hand bottomHand;
	Hand rightHand;
	int limit;
	GameScreen game;
	Hand currentHand;

	public TurnResolver(GameScreen game) {
		topHand = game.rightHand;
		leftHand = game.topHand;
		bottomHand = game.leftHand;
		rightHand = game.playerHand;
		this.game = game;
		currentHand = game.lastActingHand;
		limit = game.highestBid;
		resolveTurn();
	}

	/**
	 * Only the first matching mode is applied, because each mode branch returns. The order is
	 * threeFiveEight, buried or auction, handTake, then paired. The result is always false, and
	 * the constructor ignores it.
	 */
	private boolean resolveTurn() {
		System.out.println("sasasa : " 
				+ game.roundNumber 
				+ (game.roundNumber % 4 )); 
		if (game.threeFiveEightMode ) {
			// Passing is allowed only in rounds 0, 4, 8 and so on.
			game.passAllowed = (game.roundNumber % 4 == 0)? true:false;
			// leftHand takes no part in this mode.
			topHand.limit = topHand.getCount() - topHand.moves;
			bottomHand.limit = bottomHand.getCount() - bottomHand.moves;
			rightHand.limit = rightHand.getCount() - rightHand.moves;

			topHand.maxMoves += topHand.getLimit();
			bottomHand.maxMoves += bottomHand.getLimit();
			rightHand.maxMoves += rightHand.getLimit();
			return false;
		}
		if (game.buriedMode || game.auctionMode) {
			topHand.limit = topHand.getCount();
			leftHand.limit = leftHand.getCount();
			bottomHand.limit = bottomHand.getCount();
			rightHand.limit = rightHand.getCount();
			// The bidder is charged -limit when it took fewer than the bid. With a bid of 7 and 5
			// taken, the limit is -7.
			if (limit > currentHand.getCount()) {
				currentHand.setLimit(-limit);
			}
			// Any other hand that took nothing is also charged -limit.
			if (currentHand != topHand && topHand.getCount() == 0) {
				topHand.limit = -limit;
			}
			if (currentHand != leftHand && leftHand.getCount() == 0) {
				leftHand.limit = -limit;
			}
			if (currentHand != bottomHand && bottomHand.getCount() == 0) {
				bottomHand.limit = -limit;
			}
			if (currentHand != rightHand && rightHand.getCount() == 0) {
				rightHand.limit = -limit;
			}
			// maxMoves accumulates this round's limit, so each construction adds to the running
			// total.
			topHand.maxMoves += topHand.getLimit();
			leftHand.maxMoves += leftHand.getLimit();
			bottomHand.maxMoves += bottomHand.getLimit();
			rightHand.maxMoves += rightHand.getLimit();
			return false;
		}
		if (game.handTakeMode) {
			for(int i = 0; i < 4; i++){
				Hand hand = null;
				switch (i) {
				case 0:
					hand = topHand;
					break;
				case 1:
					hand = leftHand;
					break;
				case 2:
					hand = bottomHand;
					break;
				case 3:
					hand = rightHand;
					break;
				}
				int increment = 0;
				// Examples with a bid of 4: taking 5 gives 40 + 1 = 41; taking 7 or more gives
				// -40; taking 3 gives -40. With a bid of 0: taking none gives +50, taking any
				// gives -50.
				if (hand.score == 0 && hand.getCount() == 0) {
					increment = 50;
					// Index 3 is rightHand, which holds game.playerHand.
					if (i == 3) {
						hand.setLimit(hand.getLimit() + 5);
					}
				}
				else if (hand.score == 0 && hand.getCount() != 0) {
					increment = -50;
					if (i == 3) {
						hand.setLimit(hand.getLimit() - 5);
					}
				}
				else if (hand.getCount() >= hand.getScore() + 3) {
					increment = -hand.score * 10;
					if (i == 3) {
						hand.setLimit(hand.getLimit() - hand.getScore());
					}
				}
				else if (hand.getCount() >= hand.getScore()) {
					increment = hand.score * 10 + (hand.getCount() - hand.getScore());
					if (i == 3) {
						hand.setLimit(hand.getLimit() + hand.getCount());
					}
				}
				else {
					increment = -hand.score * 10;
					if (i == 3) {
						hand.setLimit(hand.getLimit() - hand.getScore());
					}
				}
				hand.setLimit(increment);
				hand.maxMoves += increment;
			}
			return false;
		}

		// Partners share their combined count. A failed bid charges both partners -limit, and a
		// defending pair that took nothing gets -13 each.
		if (game.pairedMode) {
			if (currentHand == topHand || currentHand == bottomHand) {
				if (limit > topHand.getCount() + bottomHand.getCount()) {
					topHand.setLimit(-limit);
					bottomHand.setLimit(-limit);
				} else {
					int count = (topHand.getCount() + bottomHand.getCount()); 
					topHand.setLimit(count);
					bottomHand.setLimit(count);
				}
				int count = leftHand.getCount() + rightHand.getCount();
				if (count == 0) {
					count = -13;
				}
				leftHand.setLimit(count);
				rightHand.setLimit(count);
			} else if (currentHand == leftHand || currentHand == rightHand) {
				if (limit > leftHand.getCount() + rightHand.getCount()) {
					leftHand.setLimit(-limit);
					rightHand.setLimit(-limit);
				} else {
					int count = leftHand.getCount() + rightHand.getCount(); 
					leftHand.setLimit(count);
					rightHand.setLimit(count);
				}
				int count = topHand.getCount() + bottomHand.getCount();
				if (count == 0) {
					count = -13;
				}
				topHand.limit = count;
				bottomHand.limit = count;
			}
			// If currentHand is in neither pair, the limits keep their earlier values but are
			// still added.
			topHand.maxMoves += topHand.limit;
			leftHand.maxMoves += leftHand.limit;
			bottomHand.maxMoves += bottomHand.limit;
			rightHand.maxMoves += rightHand.limit;

		}
		return false;
	}
}
