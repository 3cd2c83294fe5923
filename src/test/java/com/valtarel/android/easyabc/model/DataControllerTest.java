/*
 * Robolectric tests of the data model. DataController.getInstance returns the set for the stored
 * language, AnimalFetcher picks animals by first letter, and DataSet keeps name, image and sound
 * together when it filters or drops duplicates. Each test starts with the singleton cleared. In
 * the first test, getInstance is called again after the language changes and gives the Indonesian
 * set.
 */
package com.valtarel.android.easyabc.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valtarel.android.easyabc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataControllerTest {

	Context context;

	@Before
	public void resetController() {
		DataController.instance = null;
		context = RuntimeEnvironment.getApplication();
	}

	private void selectLanguage(String language) {
		context.getSharedPreferences(DataController.prefName, 0).edit()
				.putString("keySelectLang", language).commit();
	}

	private static void assertAToZ(DataSet set) {
		assertEquals(26, set.getLength());
		for (int i = 0; i < 26; i++) {
			// Entry i must start with the i-th capital: 'A' + 2 is 'C' for index 2.
			assertTrue(set.getName(i).toString(), set.getName(i).charAt(0) == 'A' + i);
		}
	}

	@Test
	public void eachLanguageHasItsOwnDataSet() {
		DataSet english = DataController.getInstance(context).getDataSet();
		assertAToZ(english);
		assertEquals("Squirrel", english.getName(18));
		assertEquals(R.drawable.squirell, english.getImageID(18));
		assertEquals(R.raw.a, english.getSoundID(0));
		assertEquals(R.raw.z, english.getSoundID(25));

		selectLanguage("Bahasa Indonesia");
		DataSet bahasa = DataController.getInstance(context).getDataSet();
		assertAToZ(bahasa);
		assertEquals("Anjing", bahasa.getName(0));
		// The Indonesian set is ordered by its own names, so entry 0, Anjing, has the dog picture.
		assertEquals(R.drawable.dog, bahasa.getImageID(0));
		assertEquals(R.raw.ind_a, bahasa.getSoundID(0));
		assertEquals(R.raw.ind_z, bahasa.getSoundID(25));
	}

	@Test
	public void fetcherPicksByFirstLetterAndFallsBackToAll() {
		AnimalFetcher fetcher = new AnimalFetcher(context);
		Animal koala = fetcher.getRandomAnimalByLetter("K");
		assertEquals("Koala", koala.getName());
		assertEquals(R.drawable.koala, koala.getImage());
		// The match is case-sensitive: no name starts with a small letter.
		assertEquals(26, fetcher.getAnimalsByLetter("k").size());

		selectLanguage("Bahasa Indonesia");
		// The fetcher made before the change already gives the Indonesian animal.
		Animal kucing = fetcher.getRandomAnimalByLetter("K");
		assertEquals("Kucing", kucing.getName());
		assertEquals(R.drawable.cat, kucing.getImage());
	}

	@Test
	public void filterKeepsEachSoundWithItsName() {
		DataSet english = DataController.getInstance(context).getDataSet();
		// Filtering to B must keep Bear's own sound, b, and not the first sound of the full set.
		english.filterDataSet("B");
		assertEquals("Bear", english.getName(0));
		assertEquals(R.raw.b, english.getSoundID(0));
	}

	@Test
	public void distinctResetKeepsOneEntryPerLetter() {
		DataSet set = new DataSet(context.getResources());
		// Ant and Axe share A, so with distinct true one of them is dropped, leaving two entries.
		set.resetDataSet(new CharSequence[] { "Ant", "Axe", "Bear" },
				context.getResources().obtainTypedArray(R.array.eng_animal_drawables),
				context.getResources().obtainTypedArray(R.array.eng_animal_sounds), true);
		assertEquals(2, set.getLength());
		assertEquals('A', set.getName(0).charAt(0));
		assertEquals("Bear", set.getName(1));
		// Sounds stay matched by input position: Bear was third, so it keeps index 2, R.raw.c.
		assertEquals(R.raw.c, set.getSoundID(1));
	}
}
