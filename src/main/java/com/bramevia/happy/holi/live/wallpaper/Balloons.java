/*
 * Animates one randomly scaled copy of a bitmap that drifts vertically, wraps to the opposite edge
 * and bounces away from a touch point. handleFalling advances it one step per call in either
 * direction, and handleTouched pushes it with a decaying offset, clearing touched when that runs
 * out.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Balloons {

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
	static Paint fadePaint = new Paint();
	float count;

	public Balloons(Bitmap bitmap, int screenHeight, int screenWidth) {
		
		Random r = new Random();
		speedY = 1 + r.nextFloat() * 2;
		// scale ends up exactly 0.3 or in (0.4, 0.5), so a 200 px bitmap usually becomes 60 px.
		float scale = r.nextFloat() * 0.5f;

		if (scale <= 0.4)
			scale = 0.3f;
		width = (int) (bitmap.getWidth() * scale);
		height = (int) (bitmap.getHeight() * scale);
		// Truncation can give a zero size, which createScaledBitmap rejects, so a quarter size is
		// used instead.
		if (width == 0 || height == 0) {
			width = bitmap.getWidth() / 4;
			height = bitmap.getHeight() / 4;
		}
		this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		x = rawX = r.nextFloat() * screenWidth;
		y = -this.bitmap.getHeight();
		heightBound = screenHeight + this.bitmap.getHeight();
		bounceOffset = 8;
		touched = false;
		// Drift lies in [-1.5, 1.5): a draw of 2.1 becomes -0.9 px per step.
		xOffset = r.nextFloat() * 3;
		if (xOffset >= 1.5)
			xOffset -=3;
		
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
		c.drawBitmap(bitmap, x -50, y, fadePaint);
	}
	
	public void handleFalling(boolean shouldFallDown) {
		if (shouldFallDown) {
			y+=speedY;
			x+=xOffset;
			// Once it is fully below the screen, it reappears above the top at its starting
			// column.
			if (y >= heightBound) {
				y = -bitmap.getHeight();
				x = rawX;
			}
		} else {
			y-=speedY;
			x+=xOffset;
			if (y <= -bitmap.getHeight()) {
				y = heightBound;
				x = rawX;
			}
		}
	}
	
	public void handleTouched(float touchX, float touchY) {
		float leafX = x + bitmap.getWidth() / 2.0f;
		float leafY = y + bitmap.getHeight() / 2.0f;
		// It moves away from the touch on both axes: a center left of and above the touch goes
		// left and up.
		if (leafX <= touchX) {
			x-=bounceOffset;
			if (leafY <= touchY)
				y-=bounceOffset;
			else
				y+=bounceOffset;
		} else {
			x+=bounceOffset;
			if (leafY <= touchY)
				y-=bounceOffset;
			else
				y+=(bounceOffset);
		}
		 // Starting from 8, the twentieth call brings the offset below 1, which ends the bounce
		 // and resets the offset.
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
