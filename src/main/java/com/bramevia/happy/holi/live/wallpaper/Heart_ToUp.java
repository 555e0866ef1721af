package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;

/**
 * A heart or balloon that rises and, once above the top, wraps to the bottom bound. bubbleSize
 * (the "bubblesize" setting) makes it bigger: each step adds a quarter of its size.
 */
public class Heart_ToUp extends Balloons {

	public Heart_ToUp(Bitmap bitmap, int screenHeight, int screenWidth, int bubbleSize) {
		super(bitmap, screenHeight, screenWidth);
		if (bubbleSize > 0) {
			float grow = 1 + bubbleSize / 4f;
			setBitmap(Bitmap.createScaledBitmap(getBitmap(), (int) (getBitmap().getWidth() * grow),
					(int) (getBitmap().getHeight() * grow), true));
		}
	}

	/**
	 * CakeService passes true here as for the falling items; this item rises instead.
	 */
	@Override
	public void handleFalling(boolean shouldRise) {
		super.handleFalling(!shouldRise);
	}
}
