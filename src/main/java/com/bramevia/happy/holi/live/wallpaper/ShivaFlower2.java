package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;

/**
 * A flower that falls with a sideways drift and wraps back to the top.
 */
public class ShivaFlower2 extends Balloons {

	public ShivaFlower2(Bitmap bitmap, int screenHeight, int screenWidth) {
		super(bitmap, screenHeight, screenWidth);
	}
}
