/*
 * Shows a single flash card: it inflates a two-sided ViewFlipper layout into itself and fills it
 * from one data set entry with the name, the image and a letter pair. The deck reuses a card by
 * calling loadResourceAt with a new index. flip switches to the flipper's other child using the
 * flip-in and flip-out animations.
 */
package com.valtarel.android.easyabc;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valtarel.android.easyabc.animation.FlipAnimationIn;
import com.valtarel.android.easyabc.animation.FlipAnimationOut;
import com.valtarel.android.easyabc.model.DataSet;

public class FlippingCard extends FrameLayout {
	/**
	 * This view must display the image and the letter that represents each
	 * item
	 * 
	 */

	Context context;
	int position;
	DataSet dataSet;
	ViewFlipper card;

	public FlippingCard(Context context, DataSet dataSet, int position) {
		super(context);

		this.context = context;
		this.position = position;
		this.dataSet = dataSet;

		this.inflate();
	}

	private void inflate() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Attaching the layout to this view lets the following findViewById calls find the card's
		// children.
		inflater.inflate(R.layout.flippingflashcard, this, true);

		card = (ViewFlipper) this.findViewById(R.id.cardFlipper);

		loadResource();

		card.setInAnimation(new FlipAnimationIn());
		card.setOutAnimation(new FlipAnimationOut());

		// improves rendering performance
		this.setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);
	}

	public void loadResourceAt(int position) {
		this.position = position;
		loadResource();
	}

	public void loadResource() {
		// An index at or past the data set length leaves the card's views unchanged.
		if (position < dataSet.getLength()) {
			TextView txtObjectName = (TextView) this
					.findViewById(R.id.txtObjectName);

			txtObjectName.setText(dataSet.getName(position));

			ImageView imgObject = (ImageView) this.findViewById(R.id.imgObject);
			imgObject.setImageResource(dataSet.getImageID(position));

			TextView txtLetter = (TextView) this.findViewById(R.id.txtLetter);
			CharSequence letter = dataSet.getName(position).subSequence(0, 1);
			// Joins the first character with its lower-case form, so a name such as "Cat" shows
			// "Cc".
			letter = letter + letter.toString().toLowerCase();
			txtLetter.setText(letter);
		}
	}

	public void flip() {
		card.showNext();
	}
}
