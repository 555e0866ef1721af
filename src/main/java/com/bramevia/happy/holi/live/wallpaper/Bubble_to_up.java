/*
 * Animates one small, randomly sized copy of a bitmap that starts in the middle third of the
 * screen width, moves vertically with slight sideways drift and wraps to the opposite edge.
 * handleFalling takes one step per call, and handleTouched shoves it away from a touch with an
 * offset that decays until touched is cleared.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Bubble_to_up {

	private float speedY;
	private int width, height;
	int alpha = 255;
	private Bitmap bitmap;
	private float y, x;
	private float rawX;
	private boolean touched;
	private float xOffset;
	private float bounceOffset;
	private int heightBound;
	/**
	 * This static paint is shared by every bubble and is separate from the one in Balloons; each
	 * constructor sets its alpha.
	 */
	static Paint fadePaint = new Paint();
	float count;

	public Bubble_to_up(Bitmap bitmap, int screenHeight, int screenWidth) {

		Random r = new Random();
		speedY = 1 + r.nextFloat() * 3;
		// scale is 0.2 or in (0.3, 0.4), and the bitmap is halved again below, so a 200 px bitmap
		// becomes 20 px.
		float scale = r.nextFloat() * 0.4f;

		if (scale <= 0.3)
			scale = 0.2f;
		width = (int) (bitmap.getWidth() * scale);
		height = (int) (bitmap.getHeight() * scale);
		if (width == 0 || height == 0) {
			width = bitmap.getWidth() / 4;
			height = bitmap.getHeight() / 4;
		}
		// The width and height fields keep the unhalved size; only the stored bitmap is halved.
		this.bitmap = Bitmap.createScaledBitmap(bitmap, width / 2, height / 2,
				true);
		// With a 900 px screen width, x starts between 300 and 600.
		x = rawX = screenWidth / 3 + r.nextFloat() * screenWidth / 3;
		y = -this.bitmap.getHeight();
		heightBound = screenHeight + this.bitmap.getHeight();
		bounceOffset = 8;
		touched = false;
		xOffset = r.nextFloat() * 3;
		if (xOffset >= 1.5)
			xOffset -= 3;

		fadePaint.setAlpha(alpha);
	}

	public float getX() {
		return x;
	}

	public void setX(float f) {
		x = f;
	}

	public float getY() {
		return y;
	}

	public void setY(float f) {
		y = f;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeedY(float f) {
		speedY = f;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean b) {
		touched = b;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap b) {
		bitmap = b;
	}

	public void drawLeaf(Canvas c, Paint p) {
		c.drawBitmap(bitmap, x - 50, y, fadePaint);
	}

	public void handleFalling(boolean shouldFallDown) {
		if (shouldFallDown) {
			y += speedY;
			x += xOffset;
			if (y >= heightBound) {
				y = -bitmap.getHeight();
				x = rawX;
			}
		} else {
			y -= speedY;
			x += xOffset;
			// Once it has risen fully above the top, it restarts at the bottom bound.
			if (y <= -bitmap.getHeight()) {
				y = heightBound;
				x = rawX;
			}
		}
	}

	public void handleTouched(float touchX, float touchY) {
		float leafX = x + bitmap.getWidth() / 2.0f;
		float leafY = y + bitmap.getHeight() / 2.0f;
		if (leafX <= touchX) {
			x -= bounceOffset;
			if (leafY <= touchY)
				y -= bounceOffset;
			else
				y += bounceOffset;
		} else {
			x += bounceOffset;
			if (leafY <= touchY)
				y -= bounceOffset;
			else
				y += (bounceOffset);
		}
		// The offset shrinks by a tenth per call; below 1 the bounce ends and the offset returns
		// to 8.
		bounceOffset *= 0.9;
		if (bounceOffset < 1) {
			bounceOffset = 8;
			touched = false;
		}
	}

	public void setCount() {
		count = Create_Photo_Collage_Settings_Activity.bubblecount1;
	}

}
