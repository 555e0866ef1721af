package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;

/**
 * A flower that starts at the bottom edge and rises, wrapping back to the bottom.
 */
public class BottomBubble extends Heart_ToUp {

	public BottomBubble(Bitmap bitmap, int screenHeight, int screenWidth) {
		super(bitmap, screenHeight, screenWidth, 0);
		setY(screenHeight);
	}
}
