/*
 * Robolectric tests of the text screen opened from the photo editor: typing text, choosing a
 * colour on the seek bar and a font in the grid, then pressing OK to put a text sticker on the
 * editor's picture. openText clicks the editor's text button and builds the activity from the
 * intent it fired, pressOk taps the screen's static OK button, and addSticker chains both and
 * returns the last child of the editor's static container. Fonts are compared by the width each
 * gives a sample string, not by typeface object. Later tests select, drag and pinch stickers, and
 * check the closed screen can be collected.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

import static com.bramevia.happy.holi.live.wallpaper.EditorTest.openEditor;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.count;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.drag;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.idle;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.pinch;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics give real text measuring and real pixels, so widths depend on the font and
 * colours can be counted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScreenTest {

    /**
     * Narrow and wide letters together, so fonts with different glyph widths give clearly
     * different sample widths.
     */
    private static final String SAMPLE = "iiiiWWWW";

    /** Opens the text screen from the editor's text button. */
    static TextActivity openText(screenshoteditor editor) {
        editor.findViewById(R.id.text).performClick();
        // The shadow records the intent instead of starting it, so the screen is built from that
        // same intent along with any extras.
        Intent text = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        // setup carries the activity through creation to resumed and visible, so its views exist
        // and are laid out.
        return Robolectric.buildActivity(TextActivity.class, text).setup().get();
    }

    static void pressOk(TextActivity screen) {
        // A down then an up at (5, 5), inside the button, make a tap; the button is reached
        // through TextActivity's static field.
        TextActivity.okButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        TextActivity.okButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
    }

    static StickerTextView addSticker(screenshoteditor editor, String text) {
        TextActivity screen = openText(editor);
        ((EditText) screen.findViewById(R.id.text_enter)).setText(text);
        pressOk(screen);
        assertTrue(screen.isFinishing());
        // Gives the main looper 10 ms so work posted on OK runs before the container is read.
        idle(10);
        // The new sticker is taken to be the container's last child.
        return (StickerTextView) screenshoteditor.main_relative.getChildAt(screenshoteditor.main_relative.getChildCount() - 1);
    }

    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        // Fixed size 40, so the result depends only on the typeface.
        paint.setTextSize(40);
        return paint.measureText(SAMPLE);
    }

    private static float width(TextView view) {
        // Uses the view's typeface but the fixed size, so the view's own text size plays no part.
        return width(view.getTypeface());
    }

    @Test
    public void okAddsCentredStickerWithTextColourAndFont() {
        screenshoteditor editor = openEditor();
        TextActivity screen = openText(editor);
        TextView preview = screen.findViewById(R.id.preview);
        ((EditText) screen.findViewById(R.id.text_enter)).setText("Happy Holi");
        assertEquals("Happy Holi", preview.getText().toString());
        // Not coloured yet: the text shows.
        assertEquals(0xFF, Color.alpha(preview.getCurrentTextColor()));

        ((SeekBar) screen.findViewById(R.id.picker123)).setProgress(100);
        // Progress 100 on the picker gives pure red.
        assertEquals(Color.RED, preview.getCurrentTextColor());
        GridView fonts = screen.findViewById(R.id.gridView);
        // Cell positions run from 0 while asset names run from font1, so position 2 is
        // fonts/font3.ttf.
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        Typeface mono = Typeface.createFromAsset(screen.getAssets(), "fonts/font3.ttf");
        assertEquals(width(mono), width(preview), 0.01f);

        pressOk(screen);
        assertTrue(screen.isFinishing());
        idle(10);
        assertEquals(1, screenshoteditor.main_relative.getChildCount());
        StickerTextView sticker = (StickerTextView) screenshoteditor.main_relative.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
        // The sticker box is 300 by 300 and centred, so on a 1080 px wide container its left is
        // (1080 − 300) / 2 = 390.
        assertEquals(300, params.width);
        assertEquals(300, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals((screenshoteditor.main_relative.getWidth() - 300) / 2, sticker.getLeft());
        TextView text = (TextView) sticker.getChildAt(0);
        assertEquals("Happy Holi", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(width(mono), width(text), 0.01f);

        // Saving puts the editor's picture into Constantscss.setwallpaper; red pixels there show
        // the sticker's text went with it.
        editor.findViewById(R.id.set_wallpaper).performClick();
        assertTrue(count(Constantscss.setwallpaper, Color.RED) > 0);
    }

    @Test
    public void okOnEmptyTextIsRefused() {
        screenshoteditor editor = openEditor();
        TextActivity screen = openText(editor);
        ((EditText) screen.findViewById(R.id.text_enter)).setText("");
        pressOk(screen);
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screenshoteditor.main_relative.getChildCount());
        // The screen stays open, so the user can still type some text.
        assertFalse(screen.isFinishing());
    }

    /** Its sticker stays on the editor; the closed text screen itself is let go. */
    @Test
    public void closedTextScreenIsLetGo() {
        screenshoteditor editor = openEditor();
        // Built without the editor's intent; OK still adds the sticker to the static container.
        ActivityController<TextActivity> text = Robolectric.buildActivity(TextActivity.class).setup();
        ((EditText) text.get().findViewById(R.id.text_enter)).setText("One");
        pressOk(text.get());
        // A weak reference reports whether anything else still reaches the closed screen.
        WeakReference<TextActivity> closed = new WeakReference<>(text.get());
        text.pause().stop().destroy();
        // Drops the test's own strong reference, so only other holders could keep the screen
        // alive.
        text = null;
        // A new text screen is opened first, so the only text screen expected to stay reachable is
        // the new one.
        openText(editor);
        // One gc call need not clear the reference, so up to ten rounds are tried, each letting
        // the looper run pending messages for a second.
        for (int i = 0; i < 10 && closed.get() != null; i++) {
            System.gc();
            idle(1000);
        }
        assertNull(closed.get());
        // The sticker's context is the editor, so the sticker does not hold the closed text
        // screen.
        assertEquals(editor, screenshoteditor.main_relative.getChildAt(0).getContext());
    }

    @Test
    public void touchSelectsOneStickerElsewhereDeselectsAndDragMovesIt() {
        screenshoteditor editor = openEditor();
        StickerTextView first = addSticker(editor, "One");
        StickerTextView second = addSticker(editor, "Two");
        View picture = editor.findViewById(R.id.picture);
        // Both stickers sit centred here, 300 by 300, with the second on top.
        float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;

        // The touch at the centre picks the top sticker, the second, and two moves of 40 and 100
        // px leave it 100 px higher.
        drag(picture, x, y, x, y - 40, x, y - 100);
        assertTrue(second.isSelected());
        assertFalse(first.isSelected());
        assertEquals(-100, second.getTranslationY(), 0.01f);

        // The second now spans y − 250 to y + 50, so y + 100 lies only in the first, which spans y
        // − 150 to y + 150.
        drag(picture, x, y + 100, x, y + 100);
        assertTrue(first.isSelected());
        assertFalse(second.isSelected());

        // (5, 5) lies outside both boxes, so this tap only deselects.
        drag(picture, 5, 5, 5, 5);
        assertFalse(first.isSelected() || second.isSelected());
        drag(picture, x, y + 100, x, y + 100);
        // Saving the wallpaper clears the selection the tap above made.
        editor.findViewById(R.id.set_wallpaper).performClick();
        assertFalse(first.isSelected());

        // Dispatched on the sticker itself, at its own centre; the fingers going from 100 to 150
        // px apart give scale 1.5, and the pinch selects it again.
        pinch(first, 150, 150);
        assertEquals(1.5f, first.getScaleX(), 0.01f);
        assertTrue(first.isSelected());
    }

    /** The bar's ends are its first and last colours, and each grid cell shows and sets its font. */
    @Test
    public void colourBarEndsAndFontOfEachCell() {
        TextActivity screen = openText(openEditor());
        // A separate bar built with an empty attribute set, not the screen's picker.
        ColorPickerSeekBar bar = new ColorPickerSeekBar(screen, Robolectric.buildAttributeSet().build());
        // One-element array so the anonymous listener can store the colour it is given.
        int[] reported = new int[1];
        bar.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
            @Override
            public void onColorChanged(SeekBar seekBar, int color, boolean fromUser) {
                reported[0] = color;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The highest progress gives white and 0 gives black.
        bar.setProgress(bar.getMax());
        assertEquals(Color.WHITE, reported[0]);
        bar.setProgress(0);
        assertEquals(Color.BLACK, reported[0]);

        GridView fonts = screen.findViewById(R.id.gridView);
        TextView preview = screen.findViewById(R.id.preview);
        assertEquals(8, fonts.getChildCount());
        // Goes from the last cell down, so each click has to change the preview away from the
        // previous cell's font.
        for (int cell = 7; cell >= 0; cell--) {
            Typeface font = Typeface.createFromAsset(screen.getAssets(), "fonts/font" + (cell + 1) + ".ttf");
            // Each cell shows the text in its own font before it is clicked.
            assertEquals(width(font), width((TextView) fonts.getChildAt(cell)), 0.01f);
            fonts.performItemClick(fonts.getChildAt(cell), cell, cell);
            assertEquals(width(font), width(preview), 0.01f);
        }
    }
}
