/*
 * Runs the flash card screen: a full-screen layout with an ad banner, a LazyDeck of sliding cards
 * and a Gallery of thumbnails. Both the deck and the gallery are fed from the DataController's
 * current data set. Tapping a thumbnail walks the deck one card at a time toward that entry and
 * animates only the final step.
 */
package com.valtarel.android.easyabc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.valtarel.android.easyabc.model.DataController;
import com.valtarel.android.easyabc.model.DataSet;

public class Cards extends Activity {

	private LazyDeck slidingDeck;

	DataSet dataSet;

	Animation outNextAnimation;
	Animation inNextAnimation;
	Animation outPrevAnimation;
	Animation inPrevAnimation;

	SharedPreferences prefs;
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set no title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// so that the games music volume can be adjusted with the physical
		// volume buttons
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.play);

		// add the adMob banner
		AdHelper.addAdView(this, R.id.adLayout);

		initialize();
	}

	private void initialize() {
		// The data set is fetched before the deck and gallery are built, because both read it
		// during setup.
		DataController dataController = DataController.getInstance(this);
		dataSet = dataController.getDataSet();

		this.initializeDeck();
		this.initializeGallery();
	}

	private void initializeDeck() {
		slidingDeck = (LazyDeck) findViewById(R.id.slidingDeck);
		slidingDeck.initialize(dataSet);
	}

	private void initializeGallery() {
		final ABCAdapter galAdapter;
		Gallery gal = (Gallery) findViewById(R.id.galCard);

		galAdapter = new ABCAdapter(this, dataSet);
		gal.setAdapter(galAdapter);

		/* Moves the deck step by step to the clicked card */
		gal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				// The difference between the clicked entry's data index and the deck's current
				// index gives both direction and distance. For example, moving from entry 2 to
				// entry 5 gives a step of 3: two instant jumps, then one animated slide. A step of
				// 0 makes no jumps.
				int step = galAdapter.getOriginalPosition(position)
						- slidingDeck.getPosition();

				boolean goNext = (step >= 0);

				step = Math.abs(step);
				while (step > 0) {
					if (goNext)
						slidingDeck.jumpToLeft(step == 1);
					else
						slidingDeck.jumpToRight(step == 1);
					step--;
				}
			}
		});
	}

}
