/*
 * A Path that carries its own colour, stroke width and alpha (0–255, as passed to Paint.setAlpha),
 * so each stroke is replayed with the settings it was drawn with even after the brush settings
 * change.
 */
package com.bramevia.happy.holi.live.wallpaper.cropimage;

import android.graphics.BlurMaskFilter;
import android.graphics.Path;

class DrawingPath1 extends Path {
    protected int colorvalue;
    protected int brushsize;
    protected int brushopacity;
    protected BlurMaskFilter blur;
    public DrawingPath1( int colorvalue, int brushsize, int brush_opacity) {
        this.colorvalue = colorvalue;
        this.brushsize = brushsize;
        this.brushopacity = brush_opacity;
        blur=new BlurMaskFilter(50, BlurMaskFilter.Blur.OUTER);


    }
}
