/*
 * Main menu screen: it runs full screen without a title and adds an ad view. Two buttons open the
 * card and learning screens, one switches sound on and off, and one cycles through the app's
 * languages. The sound flag and the chosen language are kept in SharedPreferences obtained from
 * DataController, and each button's background level shows the stored state. The shared prefs
 * field is fetched again in each click handler before it is written. Two clouds drift in opposite
 * directions, repeating forever.
 */
package com.valtarel.android.easyabc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.valtarel.android.easyabc.model.DataController;

public class Now extends Activity {
	ImageView cloud1, cloud2;
	public static final String CLASS_NAME = "com.valtarel.abc.Now";

	Button btnCard, btnLanguage, btnLearn, btnSound;
	SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws, so these
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // While this screen is in front, the hardware volume keys change the music stream rather
        // than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main);

		AdHelper.addAdView(this, R.id.adLayout);
		
		btnCard = (Button)findViewById(R.id.btnCard);
		btnCard.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent abcCard = new Intent(Now.this, Cards.class);
				startActivity(abcCard);				
			}
			
		});
		
		btnLearn = (Button) findViewById(R.id.btnLearn);
		btnLearn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent learnCard = new Intent(Now.this, Learn.class);				
				startActivity(learnCard);				
			}
			
		});
		
		btnSound = (Button)findViewById(R.id.btnSound);
        // load stored sound preferences
        prefs = DataController.getInstance(this).getPreferences(this);
        // On first run the sound key is stored as true, so the read below, whose default is false,
        // starts with sound on.
        if (!prefs.contains(getResources().getString(R.string.keySound))) {
        	SharedPreferences.Editor editor = prefs.edit();
        	editor.putBoolean(getResources().getString(R.string.keySound), true);
        	editor.commit();        	
        }
       
        // Level 0 shows sound off and level 1 shows sound on; the click handler uses the same
        // mapping.
        if (!prefs.getBoolean(getResources().getString(R.string.keySound), false)) {
        	btnSound.getBackground().setLevel(0);
        } else btnSound.getBackground().setLevel(1);
        
		btnSound.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored flag is the source of truth: each click reads it, flips it, sets the
				// matching background level and commits the new value.
				prefs = DataController.getInstance(Now.this).getPreferences(Now.this);
				boolean soundOn = prefs.getBoolean(getResources().getString(R.string.keySound), false);
				if (soundOn==true) {
					btnSound.getBackground().setLevel(0);
					soundOn = false;
				} else {
					btnSound.getBackground().setLevel(1);
					soundOn = true;
				}
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(getResources().getString(R.string.keySound), soundOn);
				editor.commit();
			}			
		});

		
		btnLanguage = (Button)findViewById(R.id.btnLanguage);
		// get last selected language
		int currIndex = DataController.getInstance(this).getCurrentLanguageIndex(getResources());
		// The background level equals the language index, so index 2, for example, shows level 2.
		btnLanguage.getBackground().setLevel(currIndex);
		
		btnLanguage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DataController dc = DataController.getInstance(Now.this);
				prefs = dc.getPreferences(Now.this);
				// DataController supplies the next index. The language name for that index is
				// saved under keySelectLang, the button level moves to that index, and the name is
				// shown as a toast.
				int nextIndex = dc.getNextLanguage(getResources());								
				String newLanguage = dc.getLanguage(getResources(), nextIndex);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(getResources().getString(R.string.keySelectLang), newLanguage);
                // save preferences
    			editor.commit();
    			
    			// update button appearance
    			btnLanguage.getBackground().setLevel(nextIndex);
    			
    			// Display message
    			Toast langToast = Toast.makeText(Now.this, newLanguage, Toast.LENGTH_SHORT);
    			langToast.show();
			}			
		});

		cloud1 = (ImageView) findViewById(R.id.cloud1);
		cloud1.setAnimation(crawlRight());
		cloud2 = (ImageView) findViewById(R.id.cloud2);
		cloud2.setAnimation(crawlLeft());
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	
	private Animation crawlRight() {
	    // X moves from -1.0 to 1.0 parent widths, so the cloud enters one full width left of its
	    // place and leaves one width right. Each pass takes 45000 ms and Y stays fixed.
	    Animation inFromLeft = new TranslateAnimation(
	    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
	    Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
	    );
	    inFromLeft.setDuration(45000);
	    inFromLeft.setRepeatCount(Animation.INFINITE);
	    return inFromLeft;
	}

	
	
	private Animation crawlLeft() {
	    // This is the mirror of crawlRight at 60000 ms a pass, so the two clouds move at different
	    // speeds.
	    Animation inFromRight = new TranslateAnimation(
	    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
	    Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
	    );
	    inFromRight.setDuration(60000);
	    inFromRight.setRepeatCount(Animation.INFINITE);
	    return inFromRight;
	}
}
