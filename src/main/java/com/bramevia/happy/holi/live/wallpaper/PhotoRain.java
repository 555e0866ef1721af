package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;

/**
 * A rain drop that falls fast and wraps back to the top. Width comes first, as both callers pass
 * it.
 */
public class PhotoRain extends Balloons {

	public PhotoRain(Bitmap bitmap, int screenWidth, int screenHeight) {
		super(bitmap, screenHeight, screenWidth);
		// Five times the balloon speed: 5 to 15 pixels per step.
		setSpeedY(getSpeedY() * 5);
	}
}
