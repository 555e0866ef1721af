/*
 * Plays the system's wallpaper surface for Robolectric tests: every canvas it hands out draws into
 * one ARGB bitmap, so an engine's drawing can be read back pixel by pixel, and each post is
 * counted. start builds a wallpaper service, puts this holder into the engine by reflection and
 * calls the engine's create, surface-created and visibility callbacks in that order. The static
 * helpers build multi-finger touch events, replay drags and pinches on views, advance the paused
 * main looper, read an engine's private lists by field name and count pixels of given colours.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the tests: a wallpaper surface whose canvas draws into a bitmap, the engine
 * started on it as the system starts it, touches, and the main looper's time.
 */
class TestHost extends BaseSurfaceHolder {

    /**
     * Every lockCanvas draws into this one bitmap and a post never copies it, so it always holds
     * the latest drawing.
     */
    final Bitmap frame;
    /**
     * Counts unlockCanvasAndPost calls; callers read it before and after idling to count the
     * frames drawn in between.
     */
    int posted;

    TestHost(int width, int height) {
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The engine reading its surface frame sees the bitmap's size, so drawing lines up with
        // the bitmap's pixels.
        setSurfaceFrameSize(width, height);
    }

    @Override
    public Canvas lockCanvas() {
        // A new Canvas over the same bitmap each time, so pixels from earlier frames stay unless
        // the engine paints over them.
        return new Canvas(frame);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        // Nothing is shown anywhere; only the count goes up.
        posted++;
    }

    @Override
    public void onUpdateSurface() {
    }

    @Override
    public void onRelayoutContainer() {
    }

    @Override
    public boolean onAllowLockCanvas() {
        // Always allowing the lock lets an engine draw with no real surface behind it.
        return true;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    /** Builds the service and starts its engine on this surface, shown. */
    WallpaperService.Engine start(Class<? extends WallpaperService> service) throws Exception {
        // create() runs the service's onCreate before the engine is made, as the system does.
        WallpaperService.Engine engine = Robolectric.buildService(service).create().get().onCreateEngine();
        // The engine keeps its holder in this private field; putting this host there before
        // onCreate means the engine's surface holder is this host from its first callback.
        Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, this);
        // Visibility comes last, so anything that starts drawing on becoming visible finds the
        // surface already created.
        engine.onCreate(this);
        engine.onSurfaceCreated(this);
        engine.onVisibilityChanged(true);
        return engine;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> items(Object engine, String list) throws Exception {
        // getDeclaredField searches only the engine's own class, so a list declared in a
        // superclass, or a wrong name, throws NoSuchFieldException.
        Field field = engine.getClass().getDeclaredField(list);
        field.setAccessible(true);
        // Unchecked cast: the caller picks T, and a wrong one fails only when an element is used;
        // the engine's own list comes back, so its later changes show through.
        return (List<T>) field.get(engine);
    }

    static void idle(long millis) {
        // Runs every main-looper task due within the window and moves the clock on; idle(100) lets
        // a 10 ms draw loop post about ten frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A touch of one finger for each (x, y) pair. */
    static MotionEvent touch(int action, float... xy) {
        // Each finger takes two values, so four values give fingers at (xy[0], xy[1]) and (xy[2],
        // xy[3]), and an odd last value is ignored.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids equal indices, so across a gesture's events the finger at index i keeps id i.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // The clock stays still between dispatches, so all events of one gesture share the same
        // down and event time.
        return MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** One finger down at the first point, moved through the others, and up at the last. */
    static void drag(View view, float... xy) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]));
        // Each pair after the first, including the last, becomes a move, so the up comes at the
        // last move's point.
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]));
    }

    /** Two fingers around (x, y), 100 px apart, moved to 150 px apart. */
    static void pinch(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 50, y));
        // Puts pointer index 1 into the action's index bits, marking the second finger as the one
        // that goes down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, x - 50, y, x + 50, y));
        // The fingers go from 100 px apart to 150 px apart, a factor of 1.5.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 75, y, x + 75, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, x - 75, y, x + 75, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x - 75, y));
    }

    /** Pixels of the bitmap inside [left, right) x [top, bottom) that have one of the colours. */
    static int countIn(Bitmap bitmap, int left, int top, int right, int bottom, int... colors) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int found = 0;
        // Bounds are clamped to the bitmap, so a box partly outside counts only its inside part,
        // and a box wholly outside gives 0.
        for (int y = Math.max(0, top); y < Math.min(bottom, bitmap.getHeight()); y++) {
            for (int x = Math.max(0, left); x < Math.min(right, bitmap.getWidth()); x++) {
                // Matches exact ARGB values, so blended edge pixels never count, and a colour
                // listed twice counts its pixels twice.
                for (int color : colors) {
                    if (pixels[y * bitmap.getWidth() + x] == color) {
                        found++;
                    }
                }
            }
        }
        return found;
    }

    static int count(Bitmap bitmap, int... colors) {
        return countIn(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), colors);
    }
}
