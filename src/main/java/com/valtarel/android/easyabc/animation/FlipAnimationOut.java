/*
 * Starts at once, turning from flat at 0 to edge-on at 90.
 */
package com.valtarel.android.easyabc.animation;

/**
 * First half of a card's turn: the shown face turns from flat to edge-on.
 */
public class FlipAnimationOut extends FlipAnimation {
	public FlipAnimationOut() {
		super(0, 90, 0);
	}
}
