/*
 * Robolectric tests of the Cards screen: each opens the activity with a stored sound setting,
 * drives its LazyDeck with synthetic touches, jumps and gallery clicks, and checks card text,
 * picture, position and sound. The @Before step clears the DataController singleton and gives
 * every media source a 500 ms length, so the deck's MediaPlayer can be prepared and started. Every
 * slide has to be followed by finishSlide, since the out animation ends only when the test plays
 * it.
 */
package com.valtarel.android.easyabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtarel.android.easyabc.model.DataController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	@Before
	public void resetController() {
		// Cleared so no controller built by an earlier test is reused.
		DataController.instance = null;
		// Robolectric's ShadowMediaPlayer rejects a data source it has no info for; here each one
		// lasts 500 ms and prepares with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	static LazyDeck openDeck(boolean sound) {
		// commit writes the flag at once, before the activity below reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(DataController.prefName, 0).edit()
				.putBoolean("keySound", sound).commit();
		// setup runs create, start and resume, so the first card is already shown when the deck is
		// returned.
		return Robolectric.buildActivity(Cards.class).setup().get().findViewById(R.id.slidingDeck);
	}

	/** A finger from fromX to toX; when the deck slides, its frames run to the end. */
	static void swipe(LazyDeck deck, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, toX, 50, 0));
		// Equal x is a tap, which flips the card and starts no slide, so there is nothing to
		// finish.
		if (fromX != toX) {
			finishSlide(deck);
		}
	}

	/**
	 * Robolectric's ViewFlipper swaps the cards without running their animations, so the test
	 * plays the deck's out animation to its end, as a device does.
	 */
	static void finishSlide(LazyDeck deck) {
		Animation out = deck.getOutAnimation();
		long now = AnimationUtils.currentAnimationTimeMillis();
		out.reset();
		out.setStartTime(now);
		// 10 s past the start is beyond the animation's length, so one call runs it to its end.
		out.getTransformation(now + 10000, new Transformation());
	}

	static String shown(LazyDeck deck, int id) {
		return ((TextView) deck.getCurrentView().findViewById(id)).getText().toString();
	}

	@Test
	public void deckShowsTheCardFlipsOnTapAndSlidesToTheNext() {
		LazyDeck deck = openDeck(false);
		FlippingCard card = (FlippingCard) deck.getCurrentView();
		ImageView picture = card.findViewById(R.id.imgObject);
		assertEquals(R.drawable.ant, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertEquals("Ant", shown(deck, R.id.txtObjectName));
		assertEquals("Aa", shown(deck, R.id.txtLetter));

		// A tap turns the card to its letter face.
		swipe(deck, 100, 100);
		assertEquals(R.id.txtLetter, card.card.getCurrentView().getId());

		// Moving 250 px to the left slides to the next card, B.
		swipe(deck, 300, 50);
		assertEquals(1, deck.getPosition());
		assertEquals("Bear", shown(deck, R.id.txtObjectName));
	}

	@Test
	public void deckIsARing() {
		LazyDeck deck = openDeck(false);
		swipe(deck, 300, 50);
		swipe(deck, 50, 300);
		swipe(deck, 50, 300);
		// After A, B and back to A, one more right swipe wraps around to Z.
		assertEquals("Zebra", shown(deck, R.id.txtObjectName));
		swipe(deck, 50, 300);
		assertEquals("Yak", shown(deck, R.id.txtObjectName));
		swipe(deck, 300, 50);
		swipe(deck, 300, 50);
		assertEquals("Ant", shown(deck, R.id.txtObjectName));

		// Jumps over several cards, across the end, keep both neighbours in step.
		for (int i = 0; i < 4; i++) {
			// Each jumpToRight steps back one card: 0, 25, 24, 23, then 22, Wolf.
			deck.jumpToRight(false);
		}
		assertEquals(22, deck.getPosition());
		assertEquals("Wolf", shown(deck, R.id.txtObjectName));
		for (int i = 0; i < 7; i++) {
			// Seven jumpToLeft steps go forward: 22 + 7 = 29 wraps to 3, Dog.
			deck.jumpToLeft(false);
		}
		assertEquals("Dog", shown(deck, R.id.txtObjectName));
		swipe(deck, 50, 300);
		assertEquals("Cat", shown(deck, R.id.txtObjectName));
		swipe(deck, 300, 50);
		swipe(deck, 300, 50);
		assertEquals("Eagle", shown(deck, R.id.txtObjectName));
	}

	@Test
	public void galleryClickMovesTheDeckToThatCard() {
		LazyDeck deck = openDeck(false);
		Gallery gallery = ((Cards) deck.getContext()).findViewById(R.id.galCard);
		assertEquals(26, gallery.getAdapter().getCount());

		// Index 5 is the sixth letter, F.
		gallery.performItemClick(null, 5, 5);
		finishSlide(deck);
		assertEquals(5, deck.getPosition());
		assertEquals("Flamingo", shown(deck, R.id.txtObjectName));
		swipe(deck, 300, 50);
		assertEquals("Giraffe", shown(deck, R.id.txtObjectName));
		swipe(deck, 50, 300);
		swipe(deck, 50, 300);
		assertEquals("Eagle", shown(deck, R.id.txtObjectName));
	}

	@Test
	public void cardSoundPlaysOnOpenAndAfterEachSlideWhenSoundIsOn() {
		LazyDeck deck = openDeck(true);
		// With sound on, card A's sound is playing as soon as the screen opens.
		assertEquals(R.raw.a, shadowOf(deck.mediaPlayer).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(deck.mediaPlayer).getState());
		swipe(deck, 300, 50);
		assertEquals(R.raw.b, shadowOf(deck.mediaPlayer).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(deck.mediaPlayer).getState());

		deck = openDeck(false);
		swipe(deck, 300, 50);
		// With sound off there is still no player after a slide.
		assertNull(deck.mediaPlayer);
	}
}
