/*
 * Robolectric tests of the two wallpaper services, CakeService and Create_Photo_Collage_Service,
 * each run on a TestHost whose bitmap is read after the main looper is advanced. Items are known
 * by exact colour: each effect has constants for its colours, the background and the user's
 * picture have their own, and count and countIn tally matching pixels. setUp stores a solid 100 by
 * 100 picture both as base64 PNG under "bgimage" and in Constantscss.setwallpaper, and resets the
 * static item count, before each test. Settings are written to the default shared preferences
 * while engines run, and engine item lists are read by field name.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static com.bramevia.happy.holi.live.wallpaper.TestHost.count;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.countIn;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.idle;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.items;
import static com.bramevia.happy.holi.live.wallpaper.TestHost.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics put the engines' drawing into real pixels that can be counted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /**
     * Colours are matched exactly, so a blended edge pixel matches none of these; for a list of
     * several colours, any one of them counts.
     */
    static final int BACKGROUND = Color.rgb(25, 25, 112), PICTURE = Color.rgb(0, 128, 0);
    static final int[] BALLOONS = {Color.rgb(220, 20, 60), Color.rgb(30, 144, 255), Color.rgb(50, 205, 50),
            Color.rgb(255, 215, 0)};
    static final int[] SNOW = {Color.WHITE}, BUBBLES = {Color.rgb(135, 206, 250)}, RAIN = {Color.BLUE},
            HEARTS = {Color.RED}, CLOUDS = {Color.rgb(211, 211, 211)};
    static final int[] FLOWERS_BOTTOM = {Color.rgb(255, 105, 180), Color.rgb(138, 43, 226), Color.rgb(255, 140, 0),
            Color.rgb(0, 206, 209), Color.rgb(173, 255, 47)};
    static final int[] SHIVA_FLOWERS = {Color.MAGENTA, Color.rgb(128, 0, 0), Color.rgb(0, 0, 128),
            Color.rgb(128, 128, 0)};

    private Application app;
    private SharedPreferences settings;
    private int width, height;
    private Bitmap picture;
    private String stored;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = PreferenceManager.getDefaultSharedPreferences(app);
        width = app.getResources().getDisplayMetrics().widthPixels;
        height = app.getResources().getDisplayMetrics().heightPixels;
        // Set back to 20 before each test, as the settings test changes it to 10.
        Create_Photo_Collage_Settings_Activity.bubblecount1 = 20;
        // The user's picture, as the photo editor leaves it for both wallpapers.
        picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // One solid colour, so every pixel of an unscaled copy matches PICTURE exactly.
        picture.eraseColor(PICTURE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        stored = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        // commit writes at once, so an engine started afterwards reads the picture.
        app.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE).edit().putString("bgimage", stored).commit();
        Constantscss.setwallpaper = picture;
    }

    /** The stored number of items, not the static's default of 20, holds from the start. */
    @Test
    public void holiWallpaperDrawsBackgroundPictureOneFifthDownAndBalloons() throws Exception {
        settings.edit().putString("bubblenumber", "10").commit();
        TestHost surface = new TestHost(width, height);
        WallpaperService.Engine engine = surface.start(CakeService.class);
        idle(1000);

        // With a 1920 px high screen, top is 384, so the picture is looked for at x 0 to 100 and y
        // 384 to 484.
        int top = height / 5;
        // More than half of its 10,000 pixels, leaving room for items drawn over it.
        assertTrue(countIn(surface.frame, 0, top, 100, top + 100, PICTURE) > 5000);
        // Equal counts mean no picture pixel lies outside that box, so the picture is neither
        // scaled nor repeated.
        assertEquals(count(surface.frame, PICTURE), countIn(surface.frame, 0, top, 100, top + 100, PICTURE));
        assertTrue(count(surface.frame, BACKGROUND) > width * height / 2);
        assertTrue(count(surface.frame, BALLOONS) > 0);
        // heartList is filled too, yet no heart or snow colour is drawn; only the chosen effect
        // shows.
        assertEquals(0, count(surface.frame, HEARTS) + count(surface.frame, SNOW));
        assertEquals(10, items(engine, "balloonList").size());
        assertEquals(10, items(engine, "heartList").size());
    }

    @Test
    public void collageWallpaperDrawsBackgroundPictureCentredAndRain() throws Exception {
        TestHost surface = new TestHost(width, height);
        surface.start(Create_Photo_Collage_Service.class);
        idle(300);

        // Centred: on a 1080 px wide screen, left is (1080 − 100) / 2 = 490.
        int left = (width - 100) / 2, top = (height - 100) / 2;
        assertTrue(countIn(surface.frame, left, top, left + 100, top + 100, PICTURE) > 5000);
        assertEquals(count(surface.frame, PICTURE), countIn(surface.frame, left, top, left + 100, top + 100, PICTURE));
        assertTrue(count(surface.frame, BACKGROUND) > width * height / 2);
        assertTrue(count(surface.frame, RAIN) > 0);
        assertEquals(0, count(surface.frame, SNOW) + count(surface.frame, BALLOONS));
    }

    /** As on a fresh install: bg_111 and the effect, then the editor's picture once it is set. */
    @Test
    public void bothWallpapersStartWithoutAPictureThenDrawTheEditorsOne() throws Exception {
        // Removes the stored picture, so both engines start with none.
        app.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        Constantscss.setwallpaper = null;
        TestHost holi = new TestHost(width, height), collage = new TestHost(width, height);
        WallpaperService.Engine engine = holi.start(CakeService.class);
        collage.start(Create_Photo_Collage_Service.class);
        // Both engines' loops run on the same main looper, so one idle drives both.
        idle(500);
        for (TestHost surface : List.of(holi, collage)) {
            assertTrue(count(surface.frame, BACKGROUND) > width * height / 2);
            assertEquals(0, count(surface.frame, PICTURE));
        }
        assertTrue(count(holi.frame, BALLOONS) > 0);
        assertTrue(count(collage.frame, RAIN) > 0);

        app.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE).edit().putString("bgimage", stored).commit();
        Constantscss.setwallpaper = picture;
        // Only the holi engine is told it is visible again, yet both frames must then show the
        // picture.
        engine.onVisibilityChanged(true);
        idle(100);
        assertTrue(count(holi.frame, PICTURE) > 5000);
        assertTrue(count(collage.frame, PICTURE) > 5000);
    }

    /** Each effect of the settings draws its own items and no others. */
    @Test
    public void eachEffectChoiceDrawsItsItems() throws Exception {
        // Index i is the effect value String.valueOf(i) under Heart_direction; each inner array
        // holds that effect's colour list at [0].
        int[][][] holi = {{BALLOONS}, {SNOW}, {BUBBLES}, {FLOWERS_BOTTOM}, {SHIVA_FLOWERS}, {RAIN}, {HEARTS}};
        int[][][] collage = {{RAIN}, {SNOW}, {BUBBLES}, {BALLOONS}, {CLOUDS}};
        assertEffects(CakeService.class, holi, 1000);
        assertEffects(Create_Photo_Collage_Service.class, collage, 1000);
    }

    private void assertEffects(Class<? extends WallpaperService> service, int[][][] effects, long millis)
            throws Exception {
        TestHost surface = new TestHost(width, height);
        surface.start(service);
        for (int effect = 0; effect < effects.length; effect++) {
            // The effect changes while the engine runs, with no restart.
            settings.edit().putString("Heart_direction", String.valueOf(effect)).commit();
            idle(millis);
            for (int other = 0; other < effects.length; other++) {
                // An effect's colours must appear exactly when it is the chosen one; for example
                // effect 1 on holi shows white and no balloon colour.
                int drawn = count(surface.frame, effects[other][0]);
                assertEquals(service.getSimpleName() + " effect " + effect + " colours of " + other,
                        other == effect, drawn > 0);
            }
        }
    }

    @Test
    public void touchNearAnItemSendsItAwayThenItGoesOn() throws Exception {
        assertTouchSendsAway(CakeService.class, "balloonList");
        // On the collage, value 3 is balloons, so its balloonList is filled.
        settings.edit().putString("Heart_direction", "3").commit();
        assertTouchSendsAway(Create_Photo_Collage_Service.class, "balloonList");
    }

    private void assertTouchSendsAway(Class<? extends WallpaperService> service, String list) throws Exception {
        TestHost surface = new TestHost(width, height);
        WallpaperService.Engine engine = surface.start(service);
        idle(500);
        Balloons item = (Balloons) items(engine, list).get(0);
        float centreX = item.getX() + item.getBitmap().getWidth() / 2f;
        float centreY = item.getY() + item.getBitmap().getHeight() / 2f;
        // Down and up 20 px right of and below the centre, so a touch near an item, not only on
        // it, sends it away.
        engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, centreX + 20, centreY + 20));
        engine.onTouchEvent(touch(MotionEvent.ACTION_UP, centreX + 20, centreY + 20));
        assertTrue(item.isTouched());

        float x = item.getX(), y = item.getY();
        // A few frames, fewer than the 20 of a bounce.
        for (int posted = surface.posted; surface.posted < posted + 3; ) {
            idle(1);
        }
        // It moved up and to the left, away from the touch below and to the right.
        assertTrue(item.getX() < x);
        assertTrue(item.getY() < y);
        idle(500);
        // Half a second later the bounce is over.
        assertFalse(item.isTouched());
        y = item.getY();
        idle(100);
        // With the bounce over, it keeps moving on its own.
        assertNotEquals(y, item.getY(), 0f);
    }

    @Test
    public void doubleTapOpensHomeScreenUnlessTurnedOff() throws Exception {
        for (Class<? extends WallpaperService> service : List.of(CakeService.class, Create_Photo_Collage_Service.class)) {
            WallpaperService.Engine engine = new TestHost(width, height).start(service);
            doubleTap(engine);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            settings.edit().putBoolean("double_tap", false).commit();
            doubleTap(engine);
            assertNull(shadowOf(app).getNextStartedActivity());
            // Turned back on so the next service starts with double tap enabled.
            settings.edit().putBoolean("double_tap", true).commit();
        }
    }

    private static void doubleTap(WallpaperService.Engine engine) {
        long now = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // All four events share the same down time and come 60 ms apart: down at 0, up at 60,
            // down at 120, up at 180, at (100, 100); the looper clock is never moved.
            engine.onTouchEvent(MotionEvent.obtain(now, now + 60 * i, actions[i], 100, 100, 0));
        }
    }

    @Test
    public void settingsScreenChangesReachRunningWallpaper() throws Exception {
        TestHost surface = new TestHost(width, height);
        WallpaperService.Engine engine = surface.start(CakeService.class);
        idle(1000);
        Create_Photo_Collage_Settings_Activity screen =
                Robolectric.buildActivity(Create_Photo_Collage_Settings_Activity.class).setup().get();

        // Value 1 is the snow effect.
        choose(screen, "Heart_direction", "1");
        idle(1000);
        assertTrue(count(surface.frame, SNOW) > 0);
        assertEquals(0, count(surface.frame, BALLOONS));

        choose(screen, "bubblenumber", "10");
        // The choice updates the static count and the count of each snow item already on screen.
        assertEquals(10, Create_Photo_Collage_Settings_Activity.bubblecount1);
        for (Snow_Particles snow : TestHost.<Snow_Particles>items(engine, "snowList")) {
            assertEquals(10f, snow.count, 0f);
        }

        List<Heart_ToUp> hearts = items(engine, "heartList");
        // Width of a heart at the default size, before the size changes.
        int normal = hearts.get(0).getBitmap().getWidth();
        choose(screen, "bubblesize", "3");
        // Chosen as the string "3" but stored as an int.
        assertEquals(3, settings.getInt("bubblesize", 0));
        // The same list object is emptied as soon as the size changes, then refilled with larger
        // hearts once the looper runs.
        assertTrue(hearts.isEmpty());
        idle(100);
        assertTrue(hearts.get(0).getBitmap().getWidth() > normal);
    }

    /** As the list dialog does when the user picks an entry. */
    private static void choose(Create_Photo_Collage_Settings_Activity screen, String key, String value) {
        ListPreference preference = (ListPreference) screen.findPreference(key);
        // Follows what a ListPreference does on a pick: the value is stored only when no listener
        // is set or the listener returns true.
        if (preference.getOnPreferenceChangeListener() == null
                || preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
            // setValue stores the value in the shared preferences, so listeners on them hear of
            // it.
            preference.setValue(value);
        }
    }

    @Test
    public void effectOffClearsItemsAndDrawsOnlyThePicture() throws Exception {
        for (Class<? extends WallpaperService> service : List.of(CakeService.class, Create_Photo_Collage_Service.class)) {
            TestHost surface = new TestHost(width, height);
            WallpaperService.Engine engine = surface.start(service);
            idle(300);
            // bubbleList is filled at the start whichever effect is showing.
            assertFalse(items(engine, "bubbleList").isEmpty());
            settings.edit().putBoolean("symbolheart", false).commit();
            // The list empties as soon as the setting is committed, before any idling.
            assertTrue(items(engine, "bubbleList").isEmpty());
            idle(300);
            assertTrue(items(engine, "rainList").isEmpty());
            assertEquals(0, count(surface.frame, RAIN));
            // Turned back on before the next service's run.
            settings.edit().putBoolean("symbolheart", true).commit();
        }
    }

    /** One draw loop at a time: a frame each 10 ms here, 1 ms on the collage, also once the surface is made again. */
    @Test
    public void holiWallpaperStopsDrawingWhileHiddenAndResumesWhenShown() throws Exception {
        TestHost surface = new TestHost(width, height);
        WallpaperService.Engine engine = surface.start(CakeService.class);
        idle(100);
        // At 10 ms a frame, 100 ms gives 10 frames, plus one more if a frame falls on the window's
        // edge.
        assertTrue(framesIn(surface, 100) <= 11);
        engine.onVisibilityChanged(false);
        int posted = surface.posted;
        idle(500);
        // No frame is posted while hidden.
        assertEquals(posted, surface.posted);
        engine.onVisibilityChanged(true);
        idle(100);
        assertTrue(surface.posted > posted);
        // A second surface-created call must not start a second loop, which would roughly double
        // the frames.
        engine.onSurfaceCreated(surface);
        assertTrue(framesIn(surface, 100) <= 11);

        TestHost collage = new TestHost(width, height);
        collage.start(Create_Photo_Collage_Service.class).onSurfaceCreated(collage);
        // At 1 ms a frame, 100 ms allows at most 100 frames plus one on the edge.
        assertTrue(framesIn(collage, 100) <= 101);
    }

    private static int framesIn(TestHost surface, long millis) {
        int posted = surface.posted;
        idle(millis);
        return surface.posted - posted;
    }

    /** The items wrap around the screen and a touch's bounce decays, then they go on. */
    @Test
    public void itemsWrapAroundAndBounceDecays() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Balloons[] falling = {new Snow_Particles(bitmap, 400, 300), new PhotoRain(bitmap, 300, 400),
                new ShivaFlower2(bitmap, 400, 300)};
        for (Balloons item : falling) {
            float start = item.getY();
            // One step moves it down; stepping on until y drops finds the wrap, which puts it
            // exactly one bitmap height (100 px) above the top.
            item.handleFalling(true);
            assertTrue(item.getY() > start);
            while (item.getY() > start) {
                item.handleFalling(true);
            }
            assertEquals(-item.getBitmap().getHeight(), item.getY(), 0f);
        }
        // Rain falls faster than snow.
        assertTrue(falling[1].getSpeedY() > falling[0].getSpeedY());

        Balloons[] rising = {new Heart_ToUp(bitmap, 400, 300, 0), new BottomBubble(bitmap, 400, 300)};
        assertEquals(400f, rising[1].getY(), 0f);
        for (Balloons item : rising) {
            item.handleFalling(true);
            float y = item.getY();
            item.handleFalling(true);
            // Each step moves it up, and the second step starts no more than 3 px above 400.
            assertTrue(item.getY() < y && y >= 400 - 3);
            while (item.getY() < y) {
                y = item.getY();
                item.handleFalling(true);
            }
            // Its last y before the wrap is within 3 px of −100, after which it reappears below
            // 400.
            assertTrue(y <= -item.getBitmap().getHeight() + 3 && item.getY() > 400);
        }
        // A normal heart is under half the bitmap's width; size 3 makes it 1.75 times as big.
        assertTrue(new Heart_ToUp(bitmap, 400, 300, 3).getBitmap().getWidth() > bitmap.getWidth() / 2);

        // Every cloud drifts left, so each one reaches the left edge and wraps.
        for (int i = 0; i < 200; i++) {
            MovingClouds cloud = new MovingClouds(bitmap, 400, 300);
            float x = cloud.getX();
            cloud.handleFalling(true);
            // x must shrink on the first step of each new cloud.
            assertTrue(cloud.getX() < x);
        }

        Balloons item = falling[2];
        item.setTouched(true);
        int steps = 0;
        while (item.isTouched()) {
            // Each step's touch is 500 px away, yet the bounce still ends after exactly 20 steps.
            item.handleTouched(item.getX() + 500, item.getY() + 500);
            steps++;
        }
        assertEquals(20, steps);
    }
}
