/*
 * Shows a bitmap through a transform matrix and lets the user drag it with one finger or
 * pinch-scale it with two. screenshoteditor.ImageScale chooses which axes the pinch scales. Each
 * gesture starts by copying matrix into savedMatrix, and each move rebuilds matrix from
 * savedMatrix, so changes are measured from the gesture's start instead of adding up per event.
 * Other methods re-center, reset or rotate the matrix, flip the bitmap, and render it into new
 * bitmaps, either scaled only or with the full matrix.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyView extends ImageView {

	public boolean imageview=false;
	public int position=-1;
	
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Matrix backupMatrix=new Matrix();
	

	private int width, height;
	/**
	 * These arrays are allocated only by the Context-only constructor, which is also the only one
	 * that calls setEnabled(true); getBitmap and setScaleReset read and write through them.
	 */
	private float[] mat;
	private float[] mat1;
	final int NONE = 0;
	final int DRAG = 1;
	final int ZOOM = 2;
	int mode = NONE;
	private static final float MAX_ZOOM=5f;
	private static final float MIN_ZOOM=1f;

	private Paint strokePaint;
	private Paint fillPaint;
	private Typeface mFont;
	public int type;
	public float brightness;
	private int startX;
	private int startY;
	private float mPhase;
	private boolean continuesdraw, textEnable;
	protected Bitmap bitmap;
	protected int colorValue = Color.WHITE;
	protected float red = 1, green = 1, blue = 1;
	protected boolean text = false;
	private boolean enabled;
	
	
	PointF start = new PointF();
	PointF mid = new PointF();
	
	float d = 0f;
	float newRot = 0f;
	float[] lastEvent = null;
	
	float oldDist = 1f;
	
	public int opacity = 1;

	
	public MyView(Context context) {
		super(context);
		setFocusable(true);
		mat = new float[9];
		mat1 = new float[9];
		setScaleType(ScaleType.MATRIX);
		setEnabled(true);
		createBorderPaint(context);
	}

	public MyView(Context context, Bitmap emptyBitmap) {
		super(context);
		setFocusable(true);
		createBorderPaint(context);
		invalidate();
	}
 

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createBorderPaint(context);
	}

	public MyView(Context context, AttributeSet attrs, int defstylesAttr) {
		super(context, attrs, defstylesAttr);
		createBorderPaint(context);
	}

	private int paintStorke;
	private int shadowcolor = 0;
	private int textColor=Color.WHITE;
	private int boardercolor=1;
	private float alpha = 1;

	void createBorderPaint(Context context) {

		// Field initializers run right after super(), so alpha, textColor, shadowcolor and the
		// other fields below already hold their declared values here.
		setAlpha(alpha);
		fillPaint = new Paint();
		fillPaint.setTypeface(mFont);
		fillPaint.setColor(textColor);
		fillPaint.setTextSize(100);
		fillPaint.setShadowLayer(0, 0, 0, shadowcolor);

		strokePaint = new Paint();
		strokePaint.setTypeface(mFont);
		strokePaint.setTextSize(100);
		strokePaint.setColor(boardercolor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(paintStorke);
		strokePaint.setShadowLayer(0, 0, 0, shadowcolor);
	}

	/**
	 * Stores the width and height of the new bitmap, which setTranslate uses to center it on a
	 * point.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bitmap);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	@Override
	public Bitmap getDrawingCache() {
		return super.getDrawingCache();
	}

	@Override
	public void buildDrawingCache() {
		super.buildDrawingCache();
	}

	


	Bitmap getBitmap() {

		matrix.getValues(mat);

		
		// Output size is the bitmap size times the scale entries, truncated: 200x100 at scale 1.5
		// gives 300x150. Translation and rotation are ignored.
		int bitmap_width = (int) (bitmap.getWidth() * mat[Matrix.MSCALE_X]);
		int bitmap_height = (int) (bitmap.getHeight() * mat[Matrix.MSCALE_Y]);

	    
		Bitmap result = Bitmap.createBitmap(bitmap_width, bitmap_height, Bitmap.Config.ARGB_8888 );
		
		Canvas canvas = new Canvas( result );
		
		// The bitmap is drawn with the scale entries alone, so it fills the result; matrix itself
		// is left as it is.
		canvas.scale(mat[Matrix.MSCALE_X], mat[Matrix.MSCALE_Y]);
		canvas.drawBitmap(bitmap, 0, 0, null );
	    return result;
		
	}
	/**
	 * Draws with the full matrix onto a canvas of the given size; anything outside that canvas is
	 * cut off.
	 */
	Bitmap getBuildImage(int mainWidth, int mainHeight) {
		
		Bitmap image = Bitmap.createBitmap(mainWidth, mainHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawBitmap(bitmap, matrix, null);
		return image;
	}

	public boolean onTouchEvent(MotionEvent event) {
		
		
		super.onTouchEvent(event);
		// ACTION_MASK drops the pointer index bits, so a second or later finger going down still
		// matches ACTION_POINTER_DOWN.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode=DRAG;
			lastEvent = null;
			
			break;
			
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			
			savedMatrix.set(matrix);
			midPoint(mid, event);
			mode = ZOOM;
			lastEvent = new float[4];
			lastEvent[0] = event.getX(0);
			lastEvent[1] = event.getX(1);
			lastEvent[2] = event.getY(0);
			lastEvent[3] = event.getY(1);
			
			break;
			
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; the remaining finger moves nothing until a new
			// ACTION_DOWN.
			mode = NONE;
			lastEvent = null;
			break;
			
		case MotionEvent.ACTION_MOVE: {

			if (mode == DRAG) {
				matrix.set(savedMatrix);
				
				// The offset is the total since ACTION_DOWN: a touch down at (100, 100) that is
				// now at (130, 90) gives (30, -10) on top of savedMatrix.
				matrix.postTranslate(event.getX() - start.x,   event.getY() - start.y);
				

				
				
				// Keeps the last dragged position, which resetRotation restores.
				backupMatrix.set(matrix);
				
			}
			

			
			else if (mode == ZOOM) {

				if (event.getPointerCount() == 2) {
			

					float newDist = spacing(event);
					
					matrix.set(savedMatrix);
					
					
					// Spans of 10 px or less are skipped, which leaves the matrix as it was when
					// the second finger landed.
					if (newDist > 10f) {

						// Scale is the ratio to the span at pinch start: 200 px growing to 300 px
						// gives 1.5, applied about the finger midpoint.
						float scale = newDist / oldDist;
						
						// ImageScale selects uniform, horizontal-only or vertical-only scaling
						if(screenshoteditor.ImageScale ==0)
						{
							matrix.postScale(scale, scale, mid.x, mid.y);
						}
						else if(screenshoteditor.ImageScale ==1)
						{
							matrix.postScale(scale, 1, mid.x, mid.y);
						}
						else if(screenshoteditor.ImageScale ==2)
						{
							matrix.postScale(1, scale, mid.x, mid.y);
						}
							
						
						
					}

					if (lastEvent != null) {
						
						
					}

				}
			}
			
			break;
		  
	  }
		
   
		
		
		}
		// The matrix is applied on every event; when enabled is false this method does not
		// invalidate, and the event is reported as not consumed.
		setImageMatrix(matrix);

		if (enabled) invalidate();

		return enabled;
	}


	public void setEnabled(boolean b) {
		enabled = b;
		
	}

	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	
	
	 public void resetRotation()
	 {
		 	matrix.set(backupMatrix);
		 	setImageMatrix(matrix);
	 }

	/**
	 * Sets both scale entries to 1 while keeping the other entries, and takes the translation from
	 * savedMatrix rather than the current matrix.
	 */
	void setScaleReset() {
		savedMatrix.getValues(mat1);
		
		matrix.getValues(mat);
		
		
		mat[Matrix.MSCALE_X] = 1;
		mat[Matrix.MSCALE_Y] = 1;

		mat[Matrix.MTRANS_X] = mat1[Matrix.MTRANS_X];
		mat[Matrix.MTRANS_Y] = mat1[Matrix.MTRANS_Y];

		matrix.setValues(mat);
		setImageMatrix(matrix);

	}

	void setTranslate(int x, int y) {
		

		// Integer halves center the bitmap on (x, y): a 200x100 bitmap at (500, 400) gets its
		// corner at (400, 350). The point is kept for setTranslate() and resetMatrix.
		matrix.setTranslate(x - width / 2, y - height / 2);
		startX = x;
		startY = y;
		
		

		setImageMatrix(matrix);

	}


	private float rotation(MotionEvent event) {
	    double delta_x = (event.getX(0) - event.getX(1));
	    double delta_y = (event.getY(0) - event.getY(1));
	    double radians = Math.atan2(delta_y, delta_x);
	    return (float) Math.toDegrees(radians);
	}
	
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	

	

	public void setSeekR(float progress) {
		red = progress;
		
	}

	public void setSeekG(float progress) {
		green = progress;
	}

	public void setSeekB(float progress) {
		blue = progress;
	}

	public void setTranslate() {
		matrix.setTranslate(startX - width / 2, startY - height / 2);
		setImageMatrix(matrix);
	}
	public void rotate(float deg) {
		
		// Rotates about the view's measured center, but this method does not pass the matrix to
		// setImageMatrix.
		matrix.postRotate(deg, getMeasuredWidth()/2, getMeasuredHeight()/2);
	}
	
	void resetMatrix() {
		matrix.reset();
		savedMatrix.reset();
		setTranslate(startX, startY);
	}
	
	public void resetMatrixandmoveto0() {
		matrix.reset();
		savedMatrix.reset();
		setImageMatrix(matrix);
	}
	
	public Bitmap flipImage(Bitmap src,   int   type)   {  
		 Matrix   matrix   =   new   Matrix();  
		 // Type 1 negates y for a vertical flip and type 2 negates x for a horizontal flip; any
		 // other type returns null.
		 if   (type   ==   1   )   {      
		     matrix.preScale(1.0f,   -1.0f);  
		 }  else if   (type   ==   2)   {      
		     matrix.preScale(-1.0f,   1.0f);  
		 }   else   {return   null;}  
		   
		 System.gc();
		 return   Bitmap.createBitmap(src,   0,   0,   src.getWidth(),  
		         src.getHeight(),   matrix,   true);  
		}


		public void fliphorizontally()
		{
			bitmap = flipImage(bitmap, 2);
			setImageBitmap(bitmap);
		}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);
	}
	
	public void setPosition(int pos)
	{
		
		this.position=pos;
		
	}

	
}
