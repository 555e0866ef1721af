package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;

/**
 * A snowflake that falls slowly with a sideways drift and wraps back to the top.
 */
public class Snow_Particles extends Balloons {

	public Snow_Particles(Bitmap bitmap, int screenHeight, int screenWidth) {
		super(bitmap, screenHeight, screenWidth);
		// Half the balloon speed: 0.5 to 1.5 pixels per step.
		setSpeedY(getSpeedY() / 2);
	}
}
