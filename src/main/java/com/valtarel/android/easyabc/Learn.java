/*
 * Runs a three-card quiz whose rounds ask either which picture starts with a given letter or which
 * picture is a given name. Each round lays out three flippable cards and marks one of them correct
 * at random. Tapping the correct card flips it to reveal an answer button, which clears the row
 * and builds the next round, while a wrong card shakes. The letter and name pickers keep lists of
 * values already asked, so a value repeats only after all have been used. Building a round and the
 * click handlers share cardList and correctCard.
 */
package com.valtarel.android.easyabc;

import android.app.Activity;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valtarel.android.easyabc.animation.FlipAnimationIn;
import com.valtarel.android.easyabc.animation.FlipAnimationOut;
import com.valtarel.android.easyabc.model.Animal;
import com.valtarel.android.easyabc.model.AnimalFetcher;
import com.valtarel.android.easyabc.model.DataController;
import com.valtarel.android.easyabc.model.IDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Learn extends Activity {

	private static final byte TYPE_LETTER = 0;

	ArrayList<ViewFlipper> cardList = new ArrayList<ViewFlipper>();
	ArrayList<Character> letterShuffleList = new ArrayList<Character>();
	ArrayList<Integer> namePosShuffleList = new ArrayList<Integer>();

	TextView question;
	LinearLayout cards;

	IDataSet dataSet;
	Resources res;
	List<Animal> animals;

	AnimalListAdapter listAdapter;
	int correctCard;

	Button answer;
	LayoutAnimationController shakeAnim;

	int currentLangID = 0;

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

		setContentView(R.layout.learn);

		// add the adMob banner
		AdHelper.addAdView(this, R.id.adLayout);

		res = getResources();
		// The language index chooses the question phrases in buildQuestion.
		currentLangID = DataController.getInstance(this)
				.getCurrentLanguageIndex(res);

		question = (TextView) findViewById(R.id.question);
		cards = (LinearLayout) findViewById(R.id.cards);

		buildQuestion();
	}

	private void gotoNextQuestion() {
		cards.removeAllViews();

		// buildQuestion reads the first three entries of cardList, so the list must be new here,
		// or the previous round's cards would be attached again.
		cardList = new ArrayList<ViewFlipper>();

		buildQuestion();
	}

	/**
	 * A letter need be check against the list that store all letter in shuffle
	 * mode before it can be return.
	 */
	private Character shuffleLetter() {
		Random r = new Random();
		Character result;

		do {
			// Once all 26 letters have been asked, the history is cleared, so the loop always
			// finds an unused letter; for example, the 27th call starts a fresh cycle.
			if (letterShuffleList.size() == 26)
				letterShuffleList.clear();

			result = (char) (r.nextInt(26) + 'A');
		} while (letterShuffleList.contains(result));

		letterShuffleList.add(result);
		return result;
	}

	private int shuffleNamePos() {
		Random r = new Random();
		int result;

		int dataSetSize = dataSet.getLength();
		do {
			// Uses the same cycle as for letters, over data set positions 0 to length minus 1.
			if (namePosShuffleList.size() == dataSetSize)
				namePosShuffleList.clear();

			result = r.nextInt(dataSetSize);
		} while (namePosShuffleList.contains(result));

		namePosShuffleList.add(result);
		return result;
	}

	private void buildQuestion() {
		AnimalFetcher fetcher = new AnimalFetcher(this);

		int stringQuestionLetter = R.string.QuestionLetter;
		int stringQuestionName = R.string.QuestionName;

		// change the phrase based on language
		switch (currentLangID) {
		// Index 1 switches both phrases to their Indonesian strings; every other index keeps the
		// default ones.
		case 1:
			// indonesian
			stringQuestionLetter = R.string.QuestionLetterID;
			stringQuestionName = R.string.QuestionNameID;
			break;
		default:
			break;
		}

		// get current data set
		DataController dataController = DataController.getInstance(this);
		dataSet = dataController.getDataSet();

		// define the correct answer
		correctCard = (int) (Math.random() * 3);

		// Type 0 asks by letter and type 1 asks by name, each with an even chance.
		byte type = (byte) (new Random().nextInt(2));

		if (type == TYPE_LETTER) {
			Character letter = shuffleLetter();
			StringBuilder questionString = new StringBuilder();
			questionString.append(getString(stringQuestionLetter)).append(" ")
					.append(letter).append(" ?");

			question.setText(questionString.toString());

			ViewFlipper card = null;
			Character otherFalseLetter = ' ';
			for (int i = 0; i < 3; i++) {
				card = createCard();
				card.setTag(i);

				Animal animal;
				if (i == correctCard) {
					animal = fetcher.getRandomAnimalByLetter(letter.toString());
				} else {
					Character falseLetter;
					// Each wrong letter differs from the asked letter and from the previous wrong
					// letter, so the two wrong cards come from different letters.
					do {
						falseLetter = (char) (new Random().nextInt(26) + 'A');
					} while (falseLetter == letter
							|| falseLetter == otherFalseLetter);
					otherFalseLetter = falseLetter;

					animal = fetcher.getRandomAnimalByLetter(falseLetter
							.toString());
				}

				loadResource(card, animal);
				cardList.add(card);
			}
		} else {
			int pos = shuffleNamePos();
			CharSequence animalName = dataSet.getName(pos);
			StringBuilder questionString = new StringBuilder();
			questionString.append(getString(stringQuestionName))
					.append(" ").append(animalName).append(" ?");

			question.setText(questionString.toString());

			ViewFlipper card = null;
			int otherFalse = 0;

			for (int i = 0; i < 3; i++) {
				card = createCard();
				card.setTag(i);

				Animal animal;
				if (i == correctCard) {
					// The correct card shows the asked entry itself, so its name matches the
					// question.
					animal = new Animal(dataSet.getImageID(pos), dataSet
							.getName(pos).toString());
				} else {
					int falsePos;
					// Wrong positions avoid the asked position and the previous wrong one. Because
					// otherFalse starts at 0, the first wrong card is never entry 0.
					do {
						falsePos = new Random().nextInt(dataSet.getLength());
					} while (falsePos == pos || falsePos == otherFalse);
					otherFalse = falsePos;

					animal = new Animal(dataSet.getImageID(falsePos), dataSet
							.getName(falsePos).toString());
				}

				loadResource(card, animal);
				cardList.add(card);
			}
		}

		for (int i = 0; i < 3; i++) {
			ViewFlipper card = cardList.get(i);

			card.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewFlipper vf = (ViewFlipper) v;
					// The tag set while building the round holds the slot index, which is compared
					// with correctCard to decide the outcome.
					int tag = (Integer) vf.getTag();
					if (tag == correctCard) {
						answer = (Button) vf.findViewById(R.id.answer);
						answer.setVisibility(View.VISIBLE);
						// A correct answer reveals the card's answer button and flips to the other
						// face of the flipper.
						vf.showPrevious();
					} else {
						Animation anim = AnimationUtils.loadAnimation(
								Learn.this, R.anim.shake);
						vf.setAnimation(anim);
						vf.startAnimation(anim);
					}
				}
			});

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Equal weight spreads spare row width evenly across the three cards.
			param.weight = 1;

			cards.addView(card, param);
		}

		// Requests a redraw and a fresh layout so the new cards show.
		cards.invalidate();
		cards.requestLayout();

	}

	private void loadResource(ViewFlipper card, Animal animal) {
		TextView txtObjectName = (TextView) card
				.findViewById(R.id.txtlearncard);
		txtObjectName.setText(animal.getName());

		ImageView imgObject = (ImageView) card.findViewById(R.id.imglearncard);
		imgObject.setImageResource(animal.getImage());
	}

	public ViewFlipper createCard() {
		LayoutInflater inflater = getLayoutInflater();

		// The layout is inflated with no parent; the inner flipper is returned and later added to
		// the card row by buildQuestion.
		View card = inflater.inflate(R.layout.learncard, null);

		ViewFlipper flippingCard = (ViewFlipper) card
				.findViewById(R.id.learnflipper);

		flippingCard.setInAnimation(new FlipAnimationIn());
		flippingCard.setOutAnimation(new FlipAnimationOut());

		// Pressing a card's answer button starts the next round.
		answer = (Button) flippingCard.findViewById(R.id.answer);
		answer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoNextQuestion();
			}
		});

		return flippingCard;
	}
}
