/*
 * Each frame, applyTransformation rotates a Camera about Y by the angle interpolated between the
 * two fixed degrees and writes its matrix, pivoted on the centre that initialize records
 * beforehand.
 */
package com.valtarel.android.easyabc.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical centre line from one angle to another. A card turns over in
 * two halves: the shown face turns edge-on, then the other face turns from edge-on to flat.
 */
abstract class FlipAnimation extends Animation {
	/**
	 * One half in milliseconds; FlipAnimationIn waits this long, so it starts as the out half
	 * ends.
	 */
	static final long HALF_TURN = 300;

	private final float fromDegrees;
	private final float toDegrees;
	private final Camera camera = new Camera();
	private float centerX;
	private float centerY;

	FlipAnimation(float fromDegrees, float toDegrees, long startOffset) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		setDuration(HALF_TURN);
		setStartOffset(startOffset);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		centerX = width / 2f;
		centerY = height / 2f;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear in time: from 0 to 90, interpolatedTime 0.5 gives 45 degrees.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Moves the pivot from the top-left corner to the centre; without both shifts the view
		// turns about its left edge.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
