package com.bramevia.happy.holi.live.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bramevia.happy.holi.live.wallpaper.cropimage.CanvasView;

import java.io.ByteArrayOutputStream;

/**
 * The photo editor: the photo chosen on the home screen (MyView), finger painting over it
 * (CanvasView) and text stickers over both (main_relative); "set wallpaper" hands the edited
 * picture to both wallpapers.
 */
public class screenshoteditor extends Activity {

    /**
     * Holds the text stickers, over the photo and the painting.
     */
    public static FrameLayout main_relative;
    /**
     * Pinch zoom: 0 uniform, 1 horizontal, 2 vertical.
     */
    public static int ImageScale;
    /**
     * The brush of each new stroke; opacity 0 to 255.
     */
    public static int paint_brush_size = 20, paint_brush_color = Color.RED, brush_opacity = 255;
    public static View paintundo, paintredo, paintreset;

    private FrameLayout picture;
    private MyView myView;
    private CanvasView canvasView;
    private boolean painting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        picture = findViewById(R.id.picture);
        main_relative = findViewById(R.id.main_relative);

        myView = new MyView(this);
        myView.setImageBitmap(Constantscss.bg_select);
        picture.addView(myView, 0);
        // Centred once the picture has its size.
        picture.post(new Runnable() {
            @Override
            public void run() {
                myView.setTranslate(picture.getWidth() / 2, picture.getHeight() / 2);
            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        canvasView = new CanvasView(this, dm.widthPixels, dm.heightPixels);
        picture.addView(canvasView, 1);
        // While painting is off the touches go on to the photo.
        canvasView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !painting && myView.dispatchTouchEvent(event);
            }
        });

        final Button paint = findViewById(R.id.paint);
        paint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                painting = !painting;
                paint.setText(painting ? R.string.paint_on : R.string.paint_off);
            }
        });

        final Button scale = findViewById(R.id.image_scale);
        final String[] scaleNames = getResources().getStringArray(R.array.image_scale_names);
        scale.setText(scaleNames[ImageScale]);
        scale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageScale = (ImageScale + 1) % scaleNames.length;
                scale.setText(scaleNames[ImageScale]);
            }
        });

        paintundo = findViewById(R.id.paintundo);
        paintredo = findViewById(R.id.paintredo);
        paintreset = findViewById(R.id.paintreset);
        View.OnClickListener paintButtons = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == paintundo) {
                    CanvasView.undo();
                } else if (v == paintredo) {
                    CanvasView.redo();
                } else {
                    CanvasView.paths.clear();
                    CanvasView.undo_paths.clear();
                }
                canvasView.invalidate();
                updatePaintButtons();
            }
        };
        paintundo.setOnClickListener(paintButtons);
        paintredo.setOnClickListener(paintButtons);
        paintreset.setOnClickListener(paintButtons);
        updatePaintButtons();

        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(screenshoteditor.this, TextActivity.class));
            }
        });
        findViewById(R.id.set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper();
            }
        });
    }

    /**
     * Dims each painting button (alpha 0.5, not clickable) while it can do nothing, as CanvasView
     * does on each new stroke.
     */
    private void updatePaintButtons() {
        setActive(paintundo, !CanvasView.paths.isEmpty());
        setActive(paintredo, !CanvasView.undo_paths.isEmpty());
        setActive(paintreset, !CanvasView.paths.isEmpty() || !CanvasView.undo_paths.isEmpty());
    }

    private static void setActive(View button, boolean active) {
        button.setAlpha(active ? 1.0f : 0.5f);
        button.setClickable(active);
    }

    /**
     * Draws the photo, the strokes and the stickers into one bitmap of the picture's size, keeps it
     * for the collage wallpaper and as a Base64 PNG for the Holi wallpaper, then opens the system's
     * live-wallpaper chooser.
     */
    private void setWallpaper() {
        if (TextActivity.main2 != null) {
            TextActivity.main2.disableanotherall_text();
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        Bitmap edited = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(edited);
        canvas.drawBitmap(myView.getBuildImage(width, height), 0, 0, null);
        canvas.drawBitmap(canvasView.getImage(width, height), 0, 0, null);
        main_relative.draw(canvas);
        Constantscss.setwallpaper = edited;

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        edited.compress(Bitmap.CompressFormat.PNG, 100, png);
        getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE).edit()
                .putString("bgimage", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
                .apply();

        startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }
}
