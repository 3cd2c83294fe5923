/*
 * Waits one HALF_TURN, then turns from edge-on at -90 to flat at 0.
 */
package com.valtarel.android.easyabc.animation;

/**
 * Second half of a card's turn: once the other face is edge-on, it turns to flat.
 */
public class FlipAnimationIn extends FlipAnimation {
	public FlipAnimationIn() {
		super(-90, 0, HALF_TURN);
	}
}
