/*
 * Robolectric tests that drive the photo editor along the user's own path. openEditor chooses a
 * photo on a real MainActivity, then builds screenshoteditor from the intent the home screen
 * started. The tests touch the picture frame and read back CanvasView's static stroke lists, the
 * matrix of MyView, and the bitmaps stored in Constantscss and shared preferences. The stroke
 * lists and screenshoteditor.ImageScale are static, so state set in one test is still there in
 * later tests.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bramevia.happy.holi.live.wallpaper.cropimage.CanvasView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static com.bramevia.happy.holi.live.wallpaper.TestHost.drag;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.idle;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.pinch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes bitmaps hold real pixels, which the getPixel and sameAs checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * A colour distinct from the red default brush and from transparent, so pixel checks can tell
     * photo, stroke and empty apart.
     */
    static final int PHOTO = Color.rgb(0, 128, 0);

    /** Opens the editor as the user does: with a 100x80 photo chosen on the home screen. */
    static screenshoteditor openEditor() {
        Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        screenshoteditor editor = Robolectric.buildActivity(screenshoteditor.class,
                HomeScreenTest.choosePhoto(home, photo)).setup().get();
        // Idles so the centring that onCreate posts has run before any test reads the matrix.
        idle(10);
        return editor;
    }

    static float[] matrix(screenshoteditor editor) {
        float[] values = new float[9];
        ((MyView) ((FrameLayout) editor.findViewById(R.id.picture)).getChildAt(0)).matrix.getValues(values);
        return values;
    }

    private static void assertActive(boolean active, View button) {
        assertEquals(active ? 1f : 0.5f, button.getAlpha(), 0f);
        assertEquals(active, button.isClickable());
    }

    @Test
    public void paintingButtonsFollowStrokesUndoRedoAndReset() {
        screenshoteditor editor = openEditor();
        View picture = editor.findViewById(R.id.picture);
        View undo = editor.findViewById(R.id.paintundo), redo = editor.findViewById(R.id.paintredo),
                reset = editor.findViewById(R.id.paintreset);
        assertActive(false, undo);
        assertActive(false, redo);
        assertActive(false, reset);

        editor.findViewById(R.id.paint).performClick();
        drag(picture, 10, 10, 100, 10);
        drag(picture, 10, 50, 100, 50);
        // Each drag made with painting on adds one path and leaves the redo list empty.
        assertEquals(2, CanvasView.paths.size());
        assertActive(true, undo);
        assertActive(false, redo);

        // Undo moves one path into undo_paths, which turns redo on; redo moves it back and dims
        // redo again.
        undo.performClick();
        assertEquals(1, CanvasView.paths.size());
        assertActive(true, redo);
        redo.performClick();
        assertEquals(2, CanvasView.paths.size());
        assertActive(false, redo);

        // After undo then reset, both lists are empty and all three buttons dim. A click on the
        // dimmed undo, with nothing to undo, must keep it dimmed.
        undo.performClick();
        reset.performClick();
        assertTrue(CanvasView.paths.isEmpty() && CanvasView.undo_paths.isEmpty());
        assertActive(false, undo);
        assertActive(false, redo);
        assertActive(false, reset);
        undo.performClick();
        assertActive(false, undo);

        // Painting off: the photo takes the touches again and the strokes stay.
        drag(picture, 10, 10, 100, 10);
        editor.findViewById(R.id.paint).performClick();
        // With painting off, a 30 px drag moves the photo by exactly 30 px and adds no path, so
        // the single stroke drawn just before stays.
        float x = matrix(editor)[Matrix.MTRANS_X];
        drag(picture, 10, 10, 40, 10);
        assertEquals(x + 30, matrix(editor)[Matrix.MTRANS_X], 0.01f);
        assertEquals(1, CanvasView.paths.size());
    }

    @Test
    public void dragMovesPhotoAndPinchZoomsItTheChosenWay() {
        screenshoteditor editor = openEditor();
        View picture = editor.findViewById(R.id.picture);
        float[] centred = matrix(editor);
        // Centring puts the photo's centre at the picture's centre, so the left edge sits half the
        // leftover width in. A tolerance of 1 allows for integer halving.
        assertEquals((picture.getWidth() - 100) / 2, centred[Matrix.MTRANS_X], 1f);
        assertEquals((picture.getHeight() - 80) / 2, centred[Matrix.MTRANS_Y], 1f);

        // A drag of (30, 20) shifts the translation by exactly that amount.
        drag(picture, 100, 100, 130, 120);
        assertEquals(centred[Matrix.MTRANS_X] + 30, matrix(editor)[Matrix.MTRANS_X], 0.01f);
        assertEquals(centred[Matrix.MTRANS_Y] + 20, matrix(editor)[Matrix.MTRANS_Y], 0.01f);

        Button scale = editor.findViewById(R.id.image_scale);
        // Scales accumulate across the loop. The uniform pinch takes both axes to 1.5, the
        // horizontal pinch multiplies only x by 1.5 to reach 2.25, and the vertical pinch does the
        // same for y.
        float[][] expected = {{1.5f, 1.5f}, {2.25f, 1.5f}, {2.25f, 2.25f}};
        for (int mode = 0; mode < 3; mode++) {
            assertEquals(mode, screenshoteditor.ImageScale);
            assertEquals(editor.getResources().getStringArray(R.array.image_scale_names)[mode], scale.getText());
            pinch(picture, 150, 150);
            assertEquals(expected[mode][0], matrix(editor)[Matrix.MSCALE_X], 0.01f);
            assertEquals(expected[mode][1], matrix(editor)[Matrix.MSCALE_Y], 0.01f);
            scale.performClick();
        }
        // Three clicks cycle the mode back to 0, leaving the static at its starting value.
        assertEquals(0, screenshoteditor.ImageScale);

        // The photo at its zoom, which stays.
        Bitmap zoomed = ((MyView) ((FrameLayout) picture).getChildAt(0)).getBitmap();
        // 100 px at 2.25 gives 225 px. The bottom-right pixel still holding the photo colour shows
        // that the whole photo was scaled.
        assertEquals(225, zoomed.getWidth(), 1);
        assertEquals(PHOTO, zoomed.getPixel(zoomed.getWidth() - 1, zoomed.getHeight() - 1));
        assertEquals(2.25f, matrix(editor)[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void setWallpaperKeepsEditedPictureForBothWallpapersAndOpensChooser() {
        screenshoteditor editor = openEditor();
        View picture = editor.findViewById(R.id.picture);
        editor.findViewById(R.id.paint).performClick();
        // Draws a stroke along y = 10 from x 0 to 300 in the default red brush; the point (150,
        // 10) lies on it.
        drag(picture, 0, 10, 300, 10);
        editor.findViewById(R.id.set_wallpaper).performClick();

        Bitmap edited = Constantscss.setwallpaper;
        assertEquals(picture.getWidth(), edited.getWidth());
        assertEquals(picture.getHeight(), edited.getHeight());
        // The centre shows the photo and the stroke shows red. A bottom-left point outside the
        // centred 100x80 photo, with nothing drawn on it, stays 0 because the new bitmap starts
        // transparent.
        assertEquals(PHOTO, edited.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertEquals(Color.RED, edited.getPixel(150, 10));
        assertEquals(0, edited.getPixel(5, picture.getHeight() - 5));

        byte[] png = Base64.decode(RuntimeEnvironment.getApplication()
                .getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE).getString("bgimage", ""), Base64.DEFAULT);
        // The Base64 PNG stored in wallpaper_prefs must decode to exactly the pixels of the bitmap
        // kept in Constantscss.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(edited));
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(editor).getNextStartedActivity().getAction());
        // Opening the chooser leaves the editor open.
        assertFalse(editor.isFinishing());
    }
}
