/*
 * A finger-drawing view that records strokes as DrawingPath1 objects in a static list and repaints
 * them on every draw, then paints a circle marking where the brush is and how big it is. A
 * touch-down starts a new path with the colour, size and opacity held in screenshoteditor's static
 * fields. A move extends that path, and a lift ends it. Undo and redo move the last path between
 * the two static lists. Because the constructor replaces those lists, they always belong to the
 * most recently built CanvasView. getImage replays the same strokes onto a fresh bitmap.
 */
package com.bramevia.happy.holi.live.wallpaper.cropimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.bramevia.happy.holi.live.wallpaper.screenshoteditor;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class CanvasView extends View {
    /**
     * Replaced by each constructor. It fills the marker's inside in black on top of the red border
     * circle, which has the same radius.
     */
    public static Paint circlePaint;
    /**
     * When true, draw paints the brush marker after the strokes.
     */
    protected boolean circle_show=true;
    /**
     * Static and shared by all instances. paths keeps strokes in drawing order, so the last one is
     * painted on top. undo_paths works as the redo stack, with its last element being the most
     * recently undone stroke.
     */
    public static ArrayList<DrawingPath1> paths,undo_paths;
    Context context;
    private Paint mPaint;
    /**
     * The marker position starts at the view centre and then follows the latest touch point.
     */
    private float centerX,centerY;
    public int height,width;
    /**
     * The stroke being drawn, set on touch-down and cleared on lift.
     */
    private DrawingPath1 path;
    /**
     * FILL_AND_STROKE with width 8 reaches 4 px past the radius, so only a thin red ring shows
     * around the black fill. For example, a brush size of 20 gives radius 10, the red reaches 14,
     * and the visible ring is 4 px wide.
     */
    private final Paint paintBorder;
    /**
     * Creating a view resets the static lists, which drops any earlier instance's strokes and redo
     * history.
     */
    public CanvasView(Context ctx, int viewWidth, int viewHeight) {
        super(ctx);
        paths=new ArrayList<>();
        undo_paths=new ArrayList<>();
        context=ctx;
        mPaint=new Paint();

        // This is integer division widened to float. A width of 1081 gives 540.0, so an odd size
        // loses half a pixel.
        centerX = viewWidth/2;
        centerY = viewHeight/2;

        circlePaint= new Paint();
        circlePaint.setColor(Color.BLACK);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(3);

        paintBorder = new Paint();
        paintBorder.setColor(Color.RED);
        paintBorder.setStrokeWidth(8);
        paintBorder.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Draws the strokes in view coordinates onto a new, transparent ARGB_8888 bitmap. Nothing is
     * scaled, so a size different from the view's crops the strokes or leaves empty area.
     */
    public Bitmap getImage(int iWidth,int iHeight) {
        Bitmap image=Bitmap.createBitmap(iWidth,iHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(image);
        for (DrawingPath1 drawingPath : paths) {
            // One Paint is shared by all strokes, so it is fully reconfigured for each one.
            // setAlpha must come after setColor, because setColor also overwrites alpha. For
            // example, colour 0xFF00FF00 with opacity 128 draws a half-transparent green.
            mPaint.setAntiAlias(true);
            mPaint.setColor(drawingPath.colorvalue);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(drawingPath.brushsize);
            mPaint.setAlpha(drawingPath.brushopacity);
            canvas.drawPath(drawingPath, mPaint);
        }
        return image;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }


    /**
     * super.draw paints the background first. The strokes go on top of it, and the marker is drawn
     * last so it stays above them.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (DrawingPath1 drawingPath : paths) {
            mPaint.setAntiAlias(true);
            mPaint.setColor(drawingPath.colorvalue);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(drawingPath.brushsize);
            mPaint.setAlpha(drawingPath.brushopacity);
            canvas.drawPath(drawingPath, mPaint);
        }

        // The marker's diameter equals the brush size, so its radius is half of it.
        if(circle_show) {
            canvas.drawCircle(centerX, centerY, screenshoteditor.paint_brush_size/2.0F, paintBorder);
            canvas.drawCircle(centerX, centerY, screenshoteditor.paint_brush_size/2.0F, circlePaint);
        }
    }



    /**
     * An empty history leaves it unchanged. It makes no redraw request itself, so the change
     * appears on the view's next draw.
     */
    public static void undo() {
        if(paths.size()>0){
            undo_paths.add(paths.remove(paths.size()- 1));
        }
    }

    /**
     * Only strokes undone since the last touch-down can be redone, because a new stroke clears
     * undo_paths.
     */
    public static void redo() {
        if(undo_paths.size()>0){
            paths.add(undo_paths.remove(undo_paths.size()- 1));
        }
    }
    /**
     * The marker follows the finger on every event. Returning true consumes ACTION_DOWN, which is
     * what lets the view receive the later MOVE and UP events. Other action values, such as cancel
     * or a second finger, only move the marker and repaint.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Get the current coordinates of your finger.
        float x = event.getX();
        float y = event.getY();
        centerX = event.getX();
        centerY = event.getY();

        switch (event.getAction()) {
            // The path is added to paths right away so it shows while it is still being drawn.
            // Undo and reset are enabled at full alpha, and redo is dimmed to 0.5 and disabled.
            case MotionEvent.ACTION_DOWN: {
                // Create a path with the specified colour, size,
                // and opacity.
                path = new DrawingPath1(screenshoteditor.paint_brush_color, screenshoteditor.paint_brush_size, screenshoteditor.brush_opacity);

                // If ACTION_DOWN, begin a new line at this position
                path.moveTo(x, y);
                paths.add(path);
                screenshoteditor.paintundo.setAlpha(1.0f);
                screenshoteditor.paintundo.setClickable(true);
                screenshoteditor.paintreset.setAlpha(1.0f);
                screenshoteditor.paintreset.setClickable(true);

                screenshoteditor.paintredo.setAlpha(0.5f);
                screenshoteditor.paintredo.setClickable(false);

                // Clear the cancelled lines
                if(undo_paths.size()>0){
                   // Starting a new stroke after undoing discards the undone strokes, which keeps
                   // the history linear.
                   undo_paths.clear();
                }


                break;
            }
            case MotionEvent.ACTION_MOVE: {

                // Otherwise draw a line from the previous position to this position.
                path.lineTo(x, y);

                break;
            }
            // The finished stroke stays in paths; only the reference to the current stroke is
            // dropped.
            case MotionEvent.ACTION_UP: {
                // Reset the path
                path = null;
                break;
            }
        }
        // Repaints after every event so both the stroke and the marker track the finger.
        invalidate();
        return true;
    }
}
