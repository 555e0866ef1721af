/*
 * Models one cloud sprite. The constructor makes a randomly shrunk copy of the given bitmap and
 * picks a random sideways drift. On each frame, handleFalling moves the cloud and drawCloud paints
 * it at (x, y). While the caller-set touched flag is true, handleTouched pushes the cloud away
 * from the touch point in shrinking steps, then clears the flag itself.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class MovingClouds {
	private Bitmap bitmap;
	private float rawX;
	private int width;
	private int height;
	private float x;
	private float y;
	private float speedY;
	private int heightBound;
	private float bounceOffset;
	private boolean touched;
	private float xOffset; 

	public MovingClouds(Bitmap bitmap, int height, int width) {
		Random rand = new Random();
		
		this.speedY = 1.0f;
		// Scale is drawn from [0, 0.4); draws at or below 0.03 become 0.2, so a draw giving 0.02
		// yields a cloud at 20% of the source size.
		float scale=0.4f*rand.nextFloat();
		if(scale<=0.03)
			scale=.2f;
		this.width=(int)(bitmap.getWidth()*scale);
		this.height=(int)(bitmap.getHeight()*scale);
		this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width,this.height, true);		
		// The start offset lies in [width/5.5, 2*width/5.5), so width 1100 gives 200 to 400; note
		// the constructor's parameter order is height, then width.
		this.rawX=width/5.5f+rand.nextFloat()*width/5.5f;
		this.x=this.rawX;
		this.y = -this.bitmap.getHeight();
		this.heightBound = this.bitmap.getHeight() + height;
		this.bounceOffset = 8;
		this.touched=false;
		// xOffset ends up in [-2, 1), below speedY, so every cloud drifts left. For example, a draw
		// of 2.1 becomes -0.9.
		this.xOffset=3*rand.nextFloat();
		if(this.xOffset>=1.0)
			this.xOffset=this.xOffset-3.0f;
				
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void drawCloud(Canvas canvas, Paint paint) {
		Matrix m = new Matrix();
		float matQ1 = this.x + this.bitmap.getWidth() / 2;
		float matQ2 = this.y + this.bitmap.getHeight() / 2;
		// The two translations cancel the half-size offsets, so the top-left corner lands exactly
		// at (x, y).
		m.postTranslate(-this.bitmap.getWidth() / 2, -this.bitmap.getHeight() / 2);
		m.postTranslate(matQ1, matQ2);
		canvas.drawBitmap(this.bitmap, m, null);
	}

	public void handleFalling(boolean touched) {
		// Net move per call is xOffset - speedY, always leftward, e.g. 0.5 - 1.0 = -0.5 px.
		this.x -= this.speedY;		
		this.x+=this.xOffset;
		
		if (this.x <= -this.bitmap.getHeight()) {			
			this.x = this.heightBound;
			this.y=this.rawX;
		}
	}
	
	public void handleTouched(float xT, float yT) {
		float midImgX = this.x + (bitmap.getWidth() / 2.0f);
		float midImgY = this.y + (bitmap.getHeight() / 2.0f);
		if (midImgX <= xT) {
			this.x -= this.bounceOffset;
			if (midImgY <= yT) {
				this.y -= this.bounceOffset;
			} else {
				this.y += this.bounceOffset;
			}
		} else {
			this.x += this.bounceOffset;
			if (midImgY <= yT) {
				this.y -= this.bounceOffset;
			} else {
				this.y += this.bounceOffset;
			}
		}

		// The offset decays by 10% per call: 8, 7.2, 6.48 and so on. It first drops below 1 on the
		// twentieth call (about 0.97), which restores it to 8 and clears touched.
		this.bounceOffset = (float) (this.bounceOffset * 0.9);

		if (this.bounceOffset < 1.0) {
			this.bounceOffset = 8;
			this.touched = false;
		}
	}	
}
