/*
 * Robolectric tests of the Now main menu: button labels, two endless cloud animations, the ad
 * banner in adLayout, and the activities its buttons start. The sound and language buttons store
 * their settings in the shared preferences and show the stored state as the level of their
 * background drawable, which a newly started Now must read back. The language switch is followed
 * through to Cards, which then deals the Indonesian set.
 */
package com.valtarel.android.easyabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.valtarel.android.easyabc.model.DataController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NowTest {

	SharedPreferences prefs;

	@Before
	public void resetController() {
		// Cleared so no controller built by an earlier test is reused.
		DataController.instance = null;
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(DataController.prefName, 0);
	}

	static Now start() {
		return Robolectric.buildActivity(Now.class).setup().get();
	}

	@Test
	public void startShowsTheMainMenu() {
		Now now = start();
		assertEquals("Cards", now.btnCard.getText().toString());
		assertEquals("Learn", now.btnLearn.getText().toString());
		assertEquals("Sound", now.btnSound.getText().toString());
		assertEquals("Language", now.btnLanguage.getText().toString());
		// The clouds move at different speeds: 45 000 and 60 000 ms per pass.
		assertEquals(45000, now.cloud1.getAnimation().getDuration());
		assertEquals(60000, now.cloud2.getAnimation().getDuration());
		assertEquals(Animation.INFINITE, now.cloud2.getAnimation().getRepeatCount());
		LinearLayout adLayout = now.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);

		now.btnCard.performClick();
		// getNextStartedActivity takes the intent off the queue, so each click is checked against
		// its own.
		assertEquals(Cards.class.getName(), shadowOf(now).getNextStartedActivity().getComponent().getClassName());
		now.btnLearn.performClick();
		assertEquals(Learn.class.getName(), shadowOf(now).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void soundButtonFlipsTheStoredFlag() {
		Now now = start();
		// Starting Now leaves true stored, since the false default would show otherwise; level 1
		// marks sound on.
		assertTrue(prefs.getBoolean("keySound", false));
		assertEquals(1, now.btnSound.getBackground().getLevel());

		now.btnSound.performClick();
		assertFalse(prefs.getBoolean("keySound", true));
		assertEquals(0, now.btnSound.getBackground().getLevel());
		// A new Now shows the stored flag, not the starting one.
		assertEquals(0, start().btnSound.getBackground().getLevel());

		now.btnSound.performClick();
		assertTrue(prefs.getBoolean("keySound", false));
		assertEquals(1, now.btnSound.getBackground().getLevel());
	}

	@Test
	public void languageButtonMovesToTheNextLanguage() {
		Now now = start();
		assertEquals(0, now.btnLanguage.getBackground().getLevel());

		now.btnLanguage.performClick();
		// From English the next language is Bahasa Indonesia, at level 1; a second press wraps
		// back to English at level 0.
		assertEquals("Bahasa Indonesia", prefs.getString("keySelectLang", null));
		assertEquals(1, now.btnLanguage.getBackground().getLevel());
		assertEquals("Bahasa Indonesia", ShadowToast.getTextOfLatestToast());
		assertEquals(1, start().btnLanguage.getBackground().getLevel());

		// Cards now deals the Indonesian set.
		now.btnCard.performClick();
		Intent cards = shadowOf(now).getNextStartedActivity();
		// The intent from the button opens Cards, which now deals Indonesian names: card 0 is
		// Anjing.
		Cards screen = Robolectric.buildActivity(Cards.class, cards).setup().get();
		LazyDeck deck = screen.findViewById(R.id.slidingDeck);
		assertEquals("Anjing", CardsTest.shown(deck, R.id.txtObjectName));

		now.btnLanguage.performClick();
		assertEquals("English", prefs.getString("keySelectLang", null));
		assertEquals(0, now.btnLanguage.getBackground().getLevel());
		assertEquals("English", ShadowToast.getTextOfLatestToast());
	}
}
