/*
 * Turns a SeekBar's progress into a colour. The constructor paints a left-to-right gradient of
 * COLORS behind the track and registers the bar as its own change listener. Each progress change
 * is then converted by colorAt and passed, with the colour, to the single
 * OnColorSeekBarChangeListener; touch start and stop pass through unchanged. Changes made before
 * setOnColorSeekbarChangeListener is called are dropped.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar over a colour bar: its position picks the colour under it, and every change reports
 * that colour.
 */
public class ColorPickerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private OnColorSeekBarChangeListener listener;

    public interface OnColorSeekBarChangeListener {
        void onColorChanged(SeekBar seekBar, int color, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public ColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With 8 colours there are 7 segments, so 700 gives each segment 100 steps. colorAt
        // divides by getMax, so the mapping stays proportional if this value changes.
        setMax(700);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS));
        setOnSeekBarChangeListener(this);
    }

    public void setOnColorSeekbarChangeListener(OnColorSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The bar is split evenly between neighbouring colours and blends each pair.
     */
    private int colorAt(int progress) {
        // Progress 150 gives position 1.5, index 1 and fraction 0.5, halfway from RED to YELLOW.
        // At progress 700 the position is 7; the index is clamped to 6 with fraction 1, which
        // returns WHITE instead of reading past the array.
        float position = progress * (COLORS.length - 1f) / getMax();
        int index = Math.min((int) position, COLORS.length - 2);
        return (Integer) evaluator.evaluate(position - index, COLORS[index], COLORS[index + 1]);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onColorChanged(seekBar, colorAt(progress), fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
