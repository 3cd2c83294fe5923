package com.valtarel.android.easyabc;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.valtarel.android.easyabc.model.DataController;
import com.valtarel.android.easyabc.model.DataSet;

/**
 * Ring of three FlippingCards. The current child shows the card at getPosition, its right
 * neighbour preloads the next entry and its left neighbour the previous one, wrapping around the
 * data set.
 */
public class LazyDeck extends ViewFlipper {

	private static final int RIGHT_VIEW = 2;
	private static final int CENTER_VIEW = 1;
	private static final int LEFT_VIEW = 0;

	private static final boolean FLIPNEXT = true;
	
	private static final boolean FLIPPREV = !FLIPNEXT;
	
	/*
	 * indexes mLeftViewIndex, mCurrentViewIndex, mRightViewIndex, indicate the
	 * index where a specific view should be displayed
	 */
	int mLeftViewIndex = RIGHT_VIEW;
	int mCurrentViewIndex = LEFT_VIEW;
	int mRightViewIndex = CENTER_VIEW;

	/* Array that control the inner cursor of the sliding Deck */
	int[] indexes = new int[3];

	private float downTouchPos;

	OutListener mOutListener;

	boolean mIsNext = FLIPNEXT;

	Context context;

	DataSet dataSet;

	Animation leftInAnimation;
	Animation leftOutAnimation;
	Animation rightInAnimation;
	Animation rightOutAnimation;

	MediaPlayer mediaPlayer;

	public LazyDeck(Context context) {
		super(context);
		this.context = context;
	}

	public LazyDeck(Context context, AttributeSet attributes) {
		super(context, attributes);
		this.context = context;
	}

	public void initialize(DataSet dataSet) {
		this.dataSet = dataSet;

		/*
		 * indexes array, indicate the current data index for each loaded card
		 */
		indexes[LEFT_VIEW] = 0;
		indexes[CENTER_VIEW] = 1;
		// Child 2 is left of child 0 in the ring. With 26 entries the deck starts on 0, with 1 to
		// the right and 25 to the left.
		indexes[RIGHT_VIEW] = dataSet.getLength() - 1;

		/*
		 * the cursor that indicate the view that shows the flipped card
		 */
		mCurrentViewIndex = LEFT_VIEW;

		initializeViews();
		initializeAnimation();

		try {
			playSound();
		} catch (Exception ex) {

		}
	}

	private void initializeViews() {
		View view = new FlippingCard(context, dataSet, indexes[LEFT_VIEW]);
		addView(view);

		view = new FlippingCard(context, dataSet, indexes[CENTER_VIEW]);
		addView(view);

		view = new FlippingCard(context, dataSet, indexes[RIGHT_VIEW]);
		addView(view);
	}

	private void initializeAnimation() {
		mOutListener = new OutListener();

		leftInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_in);
		leftOutAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_out);
		leftOutAnimation.setAnimationListener(mOutListener);

		rightInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_right_in);
		rightOutAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_right_out);
		rightOutAnimation.setAnimationListener(mOutListener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A move under an eighth of the width is a tap that flips the card; on a 480-pixel deck
		// that is 60 pixels.
		int deltaView = this.getWidth() / 8;
		float diffX;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTouchPos = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			diffX = event.getX() - downTouchPos;

			if (Math.abs(diffX) < deltaView) {
				View child = getCurrentView();
				if (child instanceof FlippingCard) {
					((FlippingCard) child).flip();
				}

			} else if (diffX >= deltaView) {
				slideToRight();
			} else if (diffX <= -deltaView) {
				slideToLeft();
			}

			break;
		}

		// Returning true on ACTION_DOWN keeps the rest of the gesture coming here.
		return true;
	}

	/**
	 * 
	 * @return the data index of the card currently shown
	 */
	public int getPosition() {
		// During a slide this still gives the old card, because the cursor moves only when the out
		// animation ends.
		return indexes[mCurrentViewIndex];
	}

	public void slideToRight() {
		setInAnimation(rightInAnimation);
		setOutAnimation(rightOutAnimation);

		// Set before showPrevious, since OutListener reads it when the animation ends.
		mIsNext = FLIPPREV;

		showPrevious();
	}

	public void slideToLeft() {
		setInAnimation(leftInAnimation);
		setOutAnimation(leftOutAnimation);

		mIsNext = FLIPNEXT;

		showNext();
	}

	/**
	 * slides the sliding deck to the next card.
	 * proceedWithAnimation = true, means that the card is moved with the
	 * slide animation; proceedWithAnimation = false means that the deck
	 * jumps to the next card without animation and refreshes its views
	 * 
	 * @param proceedWithAnimation
	 */
	public void jumpToLeft(boolean proceedWithAnimation) {
		if (proceedWithAnimation) {
			slideToLeft();
		} else {
			/*
			 * Deactivate the animation so that the jump is immediate
			 */
			setInAnimation(null);
			setOutAnimation(null);

			mIsNext = FLIPNEXT;

			showNext();

			// Without animations OutListener never fires, so the refresh happens here.
			refreshView(mIsNext);
		}
	}

	public void jumpToRight(boolean proceedWithAnimation) {
		if (proceedWithAnimation) {
			slideToRight();
		} else {
			/*
			 * Deactivate the animation so that the jump is immediate
			 */
			setInAnimation(null);
			setOutAnimation(null);

			mIsNext = FLIPPREV;

			showPrevious();

			refreshView(mIsNext);
		}
	}

	/***********************************************************************************************************************************
	 * Plays the sound of the current card if sound is enabled
	 */
	private void playSound() throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(DataController.prefName, Context.MODE_PRIVATE);
		boolean playSound = prefs.getBoolean(getResources().getString(R.string.keySound), false);

		if (playSound) {
			// A null from MediaPlayer.create ends in the caller's empty catch, so a missing clip
			// only silences the card.
			mediaPlayer = MediaPlayer.create(context, dataSet
					.getSoundID(getPosition()));
			mediaPlayer.start();

			/* Makes the MediaPlayer object get collected faster */
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.stop();
							mp.release();
						}
					});
		}
	}

	/**
	 * Class used to listen the flip, and know where such sliding occurred, so
	 * that the origin card is refreshed to the right position.
	 * 
	 */
	class OutListener implements Animation.AnimationListener {

		public void onAnimationEnd(Animation animation) {
			refreshView(mIsNext);

			try {
				playSound();
			} catch (Exception exc) {

			}
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}

	}

	/**
	 * True when the right neighbour already holds the entry after the current one. Otherwise it
	 * stores that entry, wrapping from the last to 0, and returns false so the view is reloaded.
	 */
	private boolean isRightNext() {
		int currentDataIndex = indexes[mCurrentViewIndex];

		if (currentDataIndex == dataSet.getLength() - 1) {
			// if the last is selected then start from the beginning
			if (indexes[mRightViewIndex] != 0) {
				indexes[mRightViewIndex] = 0;
				return false;
			}
		} else if (indexes[mRightViewIndex] != currentDataIndex + 1) {
			indexes[mRightViewIndex] = currentDataIndex + 1;
			return false;
		}

		return true;
	}

	/**
	 * Same for the left neighbour, wrapping from 0 to the last entry.
	 */
	private boolean isLeftPrev() {
		// defines left position after the refreshView
		if (indexes[mCurrentViewIndex] == 0) {
			if (indexes[mLeftViewIndex] != dataSet.getLength() - 1) {
				indexes[mLeftViewIndex] = dataSet.getLength() - 1;
				return false;
			}
		} else if (indexes[mLeftViewIndex] != indexes[mCurrentViewIndex] - 1) {
			indexes[mLeftViewIndex] = indexes[mCurrentViewIndex] - 1;
			return false;
		}

		return true;
	}

	/**
	 * Follows ViewFlipper's displayed child over 0..2: next from 2 gives 0 and previous from 0
	 * gives 2. Neighbours are taken modulo 3.
	 */
	private void defineViewIndexes(boolean isNext) {
		if (isNext) {
			/* flipping to next */
			mCurrentViewIndex = mCurrentViewIndex + 1;

			if (mCurrentViewIndex > RIGHT_VIEW) {
				mCurrentViewIndex = LEFT_VIEW;
			}

		} else {
			/* flipping to prev */
			if (mCurrentViewIndex == LEFT_VIEW) {
				mCurrentViewIndex = RIGHT_VIEW + 1;
			}

			mCurrentViewIndex = mCurrentViewIndex - 1;
		}

		mLeftViewIndex = mCurrentViewIndex - 1;
		mRightViewIndex = mCurrentViewIndex + 1;

		if (mLeftViewIndex < 0)
			mLeftViewIndex = RIGHT_VIEW;

		if (mRightViewIndex > RIGHT_VIEW)
			mRightViewIndex = LEFT_VIEW;
	}

	private void refreshView(boolean isNext) {
		// The cursors move first, since the neighbour checks read the new current child.
		defineViewIndexes(isNext);

		if (!isRightNext()) {
			((FlippingCard) getChildAt(mRightViewIndex))
					.loadResourceAt(indexes[mRightViewIndex]);
		}

		if (!isLeftPrev()) {
			((FlippingCard) getChildAt(mLeftViewIndex))
					.loadResourceAt(indexes[mLeftViewIndex]);
		}
	}

}
