/*
 * Robolectric tests of the Learn quiz. The question asks for a letter or an animal, and three
 * ViewFlipper cards are dealt. A tap on a wrong card gives it an animation and leaves it on its
 * front, while the right card turns to show its answer view. Tapping that answer deals a new
 * question and cards. A second test stores the Indonesian language and checks the question prefix
 * and card names against the Indonesian resources.
 */
package com.valtarel.android.easyabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valtarel.android.easyabc.model.DataController;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

	@Before
	public void resetController() {
		DataController.instance = null;
	}

	static String name(View card) {
		return ((TextView) card.findViewById(R.id.txtlearncard)).getText().toString();
	}

	/** The right card is the one whose name the question asks for, by letter or by name. */
	static boolean answers(String question, View card) {
		// Drops the last two characters and keeps the word before them, so a question ending "the
		// Koala ?" asks for Koala; a one-letter word makes it a letter question.
		String asked = question.substring(question.lastIndexOf(' ', question.length() - 3) + 1, question.length() - 2);
		return asked.length() == 1 ? name(card).startsWith(asked) : name(card).equals(asked);
	}

	@Test
	public void quizShakesAWrongCardAndTurnsTheRightOne() {
		Learn learn = Robolectric.buildActivity(Learn.class).setup().get();
		TextView question = learn.findViewById(R.id.question);
		LinearLayout cards = learn.findViewById(R.id.cards);
		String asked = question.getText().toString();
		assertTrue(asked, asked.startsWith("Which animal starts with ") || asked.startsWith("Where is the "));
		assertEquals(3, cards.getChildCount());

		ViewFlipper right = null;
		for (int i = 0; i < 3; i++) {
			ViewFlipper card = (ViewFlipper) cards.getChildAt(i);
			if (answers(asked, card)) {
				right = card;
			} else {
				// A wrong card only gets an animation and must stay on its front, child 0.
				card.performClick();
				assertNotNull(card.getAnimation());
				assertEquals(0, card.getDisplayedChild());
			}
		}
		assertNotNull(right);
		// The right card has not been tapped yet, so it has no animation.
		assertNull(right.getAnimation());
		View answer = right.findViewById(R.id.answer);
		assertEquals(View.GONE, answer.getVisibility());
		right.performClick();
		assertEquals(View.VISIBLE, answer.getVisibility());
		assertEquals(1, right.getDisplayedChild());

		// Tapping the answer deals new cards, so the first child is no longer the card just
		// answered.
		answer.performClick();
		assertEquals(3, cards.getChildCount());
		assertNotSame(right, cards.getChildAt(0));
		assertTrue(question.getText().toString(), !asked.equals(question.getText().toString()));
	}

	@Test
	public void bahasaQuestionsUseTheIndonesianStrings() {
		RuntimeEnvironment.getApplication().getSharedPreferences(DataController.prefName, 0).edit()
				.putString("keySelectLang", "Bahasa Indonesia").commit();
		Learn learn = Robolectric.buildActivity(Learn.class).setup().get();
		String asked = ((TextView) learn.findViewById(R.id.question)).getText().toString();
		assertTrue(asked, asked.startsWith(learn.getString(R.string.QuestionLetterID))
				|| asked.startsWith(learn.getString(R.string.QuestionNameID)));
		List<String> names = Arrays.asList(learn.getResources().getStringArray(R.array.ind_animal_names));
		LinearLayout cards = learn.findViewById(R.id.cards);
		for (int i = 0; i < 3; i++) {
			assertTrue(names.contains(name(cards.getChildAt(i))));
		}
	}
}
