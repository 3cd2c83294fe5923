/*
 * Shows a data set as a swipeable stack of cards, one FlippingCard per entry, and reads touch
 * gestures to either flip the current card or slide to a neighbour. A short horizontal movement
 * flips the card. A longer swipe first counts toward the periodic disclaimer and then picks the
 * slide direction. When an incoming slide animation ends, the card now shown may play its sound,
 * depending on a stored preference. initialize must run first, because it sets the data set and
 * loads the animations that the slide methods use.
 */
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

public class Deck extends ViewFlipper {
  DataSet dataSet;

  Animation leftInAnimation, leftOutAnimation;
  Animation rightInAnimation, rightOutAnimation;

  MediaPlayer mediaPlayer;

  /**
   * X coordinate saved at ACTION_DOWN and compared at ACTION_UP to measure how far the finger
   * moved sideways.
   */
  private float downTouchPos;
  Context context;

  public Deck(Context context) {
    super(context);

    this.context = context;
  }

  public Deck(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
  }

  /**
   * Adds one card per data index in order, so child order matches data order. It then tries to
   * play the sound for the card shown first.
   */
  public void initialize(DataSet dataSet) {
    this.dataSet = dataSet;

    for (int i = 0; i < dataSet.getLength(); i++) {
      addView(new FlippingCard(context, dataSet, i));
    }
    initializeAnimation();

    // Any exception from playSound is discarded so that setup still finishes.
    try {
      playSound();
    } catch (Exception e) {
    }
  }

  private void initializeAnimation() {
    leftInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
    leftOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_out);
    // Only the incoming animations get the listener, so each slide triggers at most one sound,
    // after the new card is current and getPosition reports it.
    leftInAnimation.setAnimationListener(new SlidingAnimationListener());

    rightInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
    rightOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
    rightInAnimation.setAnimationListener(new SlidingAnimationListener());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The swipe threshold is one eighth of the view width; for example, an 800 px wide deck gives
    // 100, so a movement under 100 px counts as a tap.
    int stdSlidingValue = getWidth() / 8;

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downTouchPos = event.getX();
        break;

      case MotionEvent.ACTION_UP:
        float upTouchPos = event.getX();
        float slidingValue = upTouchPos - downTouchPos;

        if (Math.abs(slidingValue) < stdSlidingValue) {
          View view = this.getCurrentView();
          if (view instanceof FlippingCard) {
            FlippingCard flippingCard = (FlippingCard) view;
            flippingCard.flip();
          }
        } else {
          // Only swipes, never taps, advance the disclaimer counter.
          DisclaimerHelper.getInstance().checkForDisclaimer(context);
          // With the magnitude already at or above the threshold, one of these branches applies;
          // for example, +150 against 100 slides right and shows the previous card.
          if (slidingValue >= stdSlidingValue) {
            slideToRight();
          } else if (slidingValue <= -stdSlidingValue) {
            slideToLeft();
          }
        } // if/else
        break;
    } // switch
    // Consuming every event keeps ACTION_UP coming to this view.
    return true;
  }

  public int getPosition() {
    View view = this.getCurrentView();
    // Falls back to 0 when the current child is not a FlippingCard.
    return (view instanceof FlippingCard) ? ((FlippingCard) view).position : 0;
  }

  public void slideToRight() {
    setInAnimation(rightInAnimation);
    setOutAnimation(rightOutAnimation);
    showPrevious();
  }

  public void slideToLeft() {
    setInAnimation(leftInAnimation);
    setOutAnimation(leftOutAnimation);
    showNext();
  }

  /**
   * Sound stays off unless the stored boolean is true. Each call creates a new player, which
   * releases itself when playback completes.
   */
  private void playSound() throws Exception {
    SharedPreferences preferences = context.getSharedPreferences(DataController.prefName, Context.MODE_PRIVATE);
    boolean soundMode = preferences.getBoolean(getResources().getString(R.string.keySound), false);

    if (soundMode) {
      mediaPlayer = MediaPlayer.create(context, dataSet.getSoundID(getPosition()));
      mediaPlayer.start();

      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
          mp.stop();
          mp.release();
        }
      });
    }
  }

  class SlidingAnimationListener implements Animation.AnimationListener {
    public void onAnimationEnd(Animation animation) {
      try {
        playSound();
      } catch (Exception e) {
      }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
  }
}
