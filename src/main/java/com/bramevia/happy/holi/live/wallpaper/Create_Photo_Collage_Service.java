/*
 * Runs a live wallpaper that draws a scaled background, an optional centred picture from
 * Constantscss.setwallpaper, and one of five animated sprite effects. onCreate reads the shared
 * preferences and registers for their changes. onSurfaceCreated measures the canvas and sends the
 * first DRAW_MSG, and each drawPaper call spawns sprites, draws one frame and posts the next
 * DRAW_MSG. Touches pass through a GestureDetector: onDown marks sprites near the finger as
 * touched, and later frames move those sprites with the stored touch point. Preference changes can
 * switch the effect, empty the sprite lists or change balloon images while the loop runs, and
 * onDestroy stops the loop and the listener.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Random;

/**
 * Wallpaper service whose engines do all the work; each engine owns its own frame loop, sprite
 * lists and preference listener.
 */
public class Create_Photo_Collage_Service extends WallpaperService {
    private WallpaperEngine myEngine;
    Canvas c;
    /**
     * Written by every engine's constructor, so all engines draw whichever decode was made most
     * recently.
     */
    private Bitmap background_image;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        // Each call builds a fresh engine with empty state; nothing is carried over from an
        // earlier engine.
        return new WallpaperEngine();
    }

    /**
     * Static, so it is decoded only by the first engine that finds it null and is then kept across
     * engines.
     */
    public static Bitmap bgBitmap;

    private class WallpaperEngine extends Engine implements GestureDetector.OnGestureListener,
            GestureDetector.OnDoubleTapListener,
            SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * The only message code the handler acts on; other codes are ignored.
         */
        private static final int DRAW_MSG = 0;
        private Paint paint;
        /**
         * Canvas size in pixels, set when the surface is created and again on every surface
         * change; each sprite constructor receives these values.
         */
        private int heightOfCanvas;
        private int widthOfCanvas;

        private ArrayList<MovingClouds> cloudList;
        private GestureDetector detector;
        private float touchY;
        private float touchX;
        /**
         * Read as an integer from "Heart_direction" and switched on in drawPaper each frame.
         */
        private int effect;
        /**
         * When false, nothing is spawned or drawn over the background, and turning it off empties
         * all five lists.
         */
        boolean symbolheart;
        private Bitmap cloudBitmap;
        private ArrayList<Balloons> balloonList;
        /**
         * Frame counter that decides when sprites spawn; it starts at -1 so the first drawPaper
         * call sees 0, which is divisible by both 2 and 5.
         */
        private int count;
        /**
         * "0" picks a random balloon image out of four for each new balloon; any other value gives
         * every new balloon the ballon_5 image.
         */
        private String colorFlag;
        /**
         * These hold the sprite of the current loop iteration only; their values mean nothing
         * between frames.
         */
        private Balloons m_balloon;
        private MovingClouds m_clouds;


        private ArrayList<PhotoRain> rainList;
        private PhotoRain m_photo_rain;

        private ArrayList<Snow_Particles> snowList;
        private Snow_Particles m_snow_particle;

        private ArrayList<Bubble_to_up> bubbleList;
        private Bubble_to_up m_bubble;
        private Bitmap bubbleBitmap;
        private Random rand = new Random();
        private int m_size;
        /**
         * When false, a double tap does nothing.
         */
        boolean doubleTap;
        /**
         * Screen size taken once from DisplayMetrics; the background and centred picture are sized
         * from these, so unlike the canvas fields they do not follow a later surface change.
         */
        private final int mDisplayWidth;
        private final int mDisplayHeight;


        WallpaperEngine() {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            mDisplayWidth = dm.widthPixels;
            mDisplayHeight = dm.heightPixels;
            // Decoded here and again in onCreate for bgBitmap, so a new engine decodes bg_111 at
            // least once.
            background_image = BitmapFactory.decodeResource(getResources(), R.drawable.bg_111);
        }

        @SuppressLint("NewApi")
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            cloudList = new ArrayList<>();
            balloonList = new ArrayList<>();
            bubbleList = new ArrayList<>();
            snowList = new ArrayList<>();
            rainList = new ArrayList<>();
            // Decoded once and shared by every cloud, whereas balloons, snow and rain decode a new
            // bitmap for each sprite spawned.
            cloudBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cloud1);

            if (bgBitmap == null) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_111);
            }

            paint = new Paint();
            paint.setAntiAlias(true);
            // Makes the first frame count 0, so every list gets its first sprite on that frame.
            this.count = -1;
            // Because the engine also implements OnDoubleTapListener, the detector delivers double
            // taps to onDoubleTap as well as the gesture callbacks.
            detector = new GestureDetector(this);

            touchX = -1;
            touchY = -1;

            // bitmap
            bubbleBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.bubblesssssssss);


            SharedPreferences pref = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            // Registered before the values are read, so a change arriving later reaches
            // onSharedPreferenceChanged; onDestroy undoes this.
            pref.registerOnSharedPreferenceChangeListener(this);
            doubleTap = pref.getBoolean("double_tap", true);
            colorFlag = pref.getString("wq", "0");
            // "Heart_direction" must hold an integer string. effect picks what is drawn: 0 rain,
            // 1 snow, 2 bubble, 3 balloon, 4 clouds. Other values draw only the background.
            effect= Integer.parseInt(pref.getString("Heart_direction", "0"));
            symbolheart = pref.getBoolean("symbolheart", true);
            // A static cap read by every list and every draw and touch loop here; the shared
            // default of 20 applies when "bubblenumber" is unset.
            Create_Photo_Collage_Settings_Activity.bubblecount1 = Integer.parseInt(pref.getString("bubblenumber", "20"));

            // Without this the engine's onTouchEvent is not called and no sprite can be touched
            // and no double tap seen.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            // Drops a queued frame so drawPaper does not run after the engine is torn down.
            mHandler.removeMessages(DRAW_MSG);
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                                     int width, int height) {
            // Keeps the sprite sizes in step with rotation or resize; sprites built earlier were
            // constructed with the older values.
            super.onSurfaceChanged(holder, format, width, height);
            heightOfCanvas = height;
            widthOfCanvas = width;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            // Any exception from locking, unlocking or posting is swallowed, in which case no
            // frame loop starts for this surface.
            try {
                // The canvas is locked once only to learn its size. heightOfCanvas and
                // widthOfCanvas must be set before the first DRAW_MSG, because every spawned
                // sprite is built from them. onSurfaceChanged follows a rotation or resize.
                Canvas c = holder.lockCanvas();
                heightOfCanvas = c.getHeight();

                widthOfCanvas = c.getWidth();
                holder.unlockCanvasAndPost(c);
                // A surface made again while the loop runs starts no second loop.
                mHandler.removeMessages(DRAW_MSG);
                mHandler.sendEmptyMessage(DRAW_MSG);
            } catch (Exception e) {

            }


        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {

            super.onSurfaceDestroyed(holder);
        }

        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep, int xPixelOffset,
                                     int yPixelOffset) {
            // Offsets are not used; the background is always drawn at the canvas origin.
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
                    xPixelOffset, yPixelOffset);
        }
        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DRAW_MSG:
                        // A NullPointerException escaping drawPaper is dropped here, and since
                        // drawPaper then never reached its own re-post, the loop stops until a new
                        // DRAW_MSG is sent.
                        try {
                            drawPaper();
                        } catch (NullPointerException npexception) {
                        }
                        break;
                }
            }
        };



        /**
         * Draws one frame: first spawns sprites by count, then locks the canvas, paints black, the
         * background and the chosen effect, and finally posts the canvas and schedules the next
         * frame. Only a frame that got a canvas and unlocked it schedules another one.
         */
        private void drawPaper() {

            // Wraps 9999 to 0 rather than to 10000; as 10000 is a multiple of 2 and 5, the
            // every-second and every-fifth spawn pattern carries on without a skip.
            count++;
            if (count >= 10000) {
                count = 0;
            }
            // All five lists fill whatever effect is, so switching the effect shows an already
            // populated list. Each list is capped at bubblecount1. With a cap of 20, the clouds
            // fill on frames 0, 5, ..., 95, and the balloons on frames 0, 2, ..., 38.
            if (symbolheart)
            {
                if (count % 5 == 0 && cloudList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
                    MovingClouds l = new MovingClouds(cloudBitmap,heightOfCanvas, widthOfCanvas);
                    cloudList.add(l);
                }
                if (count % 2 == 0 && balloonList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
                    // The default image; when colorFlag is "0" it is decoded and then replaced by
                    // the switch below.
                    Bitmap balloon = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ballon_5);

                    if (colorFlag.equals("0")) {
                        // nextInt(4) gives 0 to 3, so index is 1 to 4 and exactly one case always
                        // matches; for example 3 selects ballon_1.
                        int index=rand.nextInt(4) + 1;
                        switch (index)
                        {
                            case 1:
                                balloon = BitmapFactory.decodeResource(getResources(),
                                        R.drawable.ballon_5);
                                break;
                            case 2:
                                balloon = BitmapFactory.decodeResource(getResources(),
                                        R.drawable.ballon_2);
                                break;
                            case 3:
                                balloon = BitmapFactory.decodeResource(getResources(),
                                        R.drawable.ballon_1);
                                break;
                            case 4:
                                balloon = BitmapFactory.decodeResource(getResources(),
                                        R.drawable.ballon_4);
                                break;

                        }


                    }

                    Balloons l = new Balloons(balloon, heightOfCanvas, widthOfCanvas);
                    balloonList.add(l);
                }
                if (count % 5 == 0 && bubbleList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
                    bubbleList.add(new Bubble_to_up(bubbleBitmap, heightOfCanvas, widthOfCanvas));
                }
                if (count % 5 == 0 && snowList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
                    Bitmap snowflake = BitmapFactory.decodeResource(getResources(),
                            R.drawable.snowflake0);
                    Snow_Particles l2 = new Snow_Particles(snowflake, heightOfCanvas, widthOfCanvas);
                    snowList.add(l2);
                }

                if (count % 5 == 0 && rainList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
                    Bitmap raindrop = BitmapFactory.decodeResource(getResources(),
                            R.drawable.rainbig);
                    // PhotoRain takes width before height, the reverse of the other sprite
                    // constructors.
                    PhotoRain l2 = new PhotoRain(raindrop, widthOfCanvas, heightOfCanvas);
                    rainList.add(l2);


                }

            }

            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            // If lockCanvas returns null, drawRGB throws, the catch below swallows it, and the
            // finally block skips the re-post because c is still null.
            try {
                c = holder.lockCanvas();
                // Painting black first wipes the previous frame; any area the scaled background
                // does not cover stays black.
                c.drawRGB(0, 0, 0);
                drawBackground(c);

                if (symbolheart)
                {
                    switch (effect) {
                        case 0: // Photo Rain

                            // draw leaves
                            m_size = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
                                    rainList.size());
                            for (int i = 0; i < m_size; i++) {
                                m_photo_rain = rainList.get(i);
                                // A sprite marked in onDown is moved by handleTouched using the
                                // last touch point on every frame for as long as it reports
                                // touched.
                                if (m_photo_rain.isTouched()) {
                                    m_photo_rain.handleTouched(touchX, touchY);// leaf fly
                                } else {
                                    m_photo_rain.handleFalling(true);// leaf fall
                                }
                                m_photo_rain.drawLeaf(c, paint);
                            }
                            break;
                        case 1: // Snow Particles
                            // draw leaves
                            m_size = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1, snowList.size());
                            for (int i = 0; i < m_size; i++) {
                                m_snow_particle = snowList.get(i);
                                if (m_snow_particle.isTouched()) {
                                    m_snow_particle.handleTouched(touchX, touchY);// leaf fly
                                } else {
                                    m_snow_particle.handleFalling(true);// leaf fall
                                }
                                m_snow_particle.drawLeaf(c, paint);
                            }
                            break;
                        case 2: // Bubble

                            // draw leaves
                            m_size = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
                                    bubbleList.size());
                            for (int i = 0; i < m_size; i++) {
                                m_bubble = bubbleList.get(i);
                                if (m_bubble.isTouched()) {
                                    m_bubble.handleTouched(touchX, touchY);// leaf fly
                                } else {
                                    // Bubbles and balloons pass false to handleFalling, while
                                    // rain, snow and clouds pass true.
                                    m_bubble.handleFalling(false);// leaf fall
                                }
                                m_bubble.drawLeaf(c, paint);
                            }
                            break;
                        case 3: // Balloon
                            m_size = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1, balloonList.size());
                            for (int i = 0; i < m_size; i++) {
                                m_balloon = balloonList.get(i);
                                if (m_balloon.isTouched()) {
                                    m_balloon.handleTouched(touchX, touchY);// leaf fly
                                } else {
                                    m_balloon.handleFalling(false);// leaf fall
                                }
                                m_balloon.drawLeaf(c, paint);
                            }
                            break;
                        case 4: // Clouds
                            m_size = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1, cloudList.size());
                            for (int i = 0; i < m_size; i++) {
                                m_clouds = cloudList.get(i);
                                if (m_clouds.isTouched()) {
                                    m_clouds.handleTouched(touchX, touchY);// leaf fly
                                } else {
                                    m_clouds.handleFalling(true);// leaf fall
                                }
                                // Clouds are drawn with drawCloud; the other sprite types use
                                // drawLeaf.
                                m_clouds.drawCloud(c, paint);
                            }
                            break;

                    }
                }

            } catch (Exception e) {

            } finally {
                if (c != null) {
                    try {
                        holder.unlockCanvasAndPost(c);
                        // Scheduled only after a successful unlock; with a 1 ms delay the frame
                        // rate is set mostly by how long locking and drawing take.
                        mHandler.sendEmptyMessageDelayed(DRAW_MSG, 1);
                    } catch (IllegalArgumentException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
        }

        /**
         * Scales background_image to the screen size every frame and then overlays the user
         * picture. For 720 by 1184 the height becomes (int)(1184 * 1.09) = 1290, for 540 by 888 it
         * becomes (int)(888 * 1.08) = 959, and any other size is scaled to exactly the screen
         * size.
         */
        private void drawBackground(Canvas c) {
            // these display sizes get the background stretched a bit taller
            if (mDisplayWidth == 720 && mDisplayHeight == 1184) {
                c.drawBitmap(Bitmap
                                .createScaledBitmap(background_image, mDisplayWidth,
                                        ((int) (mDisplayHeight * 1.09)), true), 0, 0,
                        paint);
            } else if (mDisplayWidth == 540 && mDisplayHeight == 888) {
                c.drawBitmap(Bitmap
                                .createScaledBitmap(background_image, mDisplayWidth,
                                        ((int) (mDisplayHeight * 1.08)), true), 0, 0,
                        paint);
            } else {
                // createScaledBitmap runs on every call, so the scaled copy is rebuilt each frame
                // rather than kept.
                c.drawBitmap(Bitmap
                                .createScaledBitmap(background_image, mDisplayWidth,
                                        mDisplayHeight, true), 0, 0,
                        paint);
            }
            // Until the editor sets a picture, only the background is drawn.
            if (Constantscss.setwallpaper == null) {
                return;
            }
            // Centred using integer division, with no scaling: on a 1080 wide screen an 800 wide
            // picture starts at x = 140, and a picture wider than the screen gets a negative
            // offset and is cropped equally on both sides.
            int bitmapWidth = Constantscss.setwallpaper.getWidth();
            int bitmapHeight = Constantscss.setwallpaper.getHeight();
            c.drawBitmap(Constantscss.setwallpaper,
                    (mDisplayWidth - bitmapWidth) / 2, (mDisplayHeight - bitmapHeight) / 2,
                    null);
        }


        /**
         * The detector's return value is ignored, so what the gesture callbacks return has no
         * effect on event delivery here.
         */
        public void onTouchEvent(MotionEvent event) {

            super.onTouchEvent(event);
            detector.onTouchEvent(event);
        }

        /**
         * Saves the touch point for handleTouched and marks each not yet touched balloon, bubble,
         * snowflake or cloud whose bitmap centre is within 80 pixels of the finger on both axes.
         * Example: a balloon at x = 100 with a 60 pixel bitmap has centre x 130, so a touch at x =
         * 200 is 70 away and hits if y is also close. A centre x exactly equal to the touch x is
         * not counted. Rain drops are not tested here.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            touchX = e.getX();
            touchY = e.getY();
            float x, y;

            // check balloon touched
            int balloonsShown = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1, balloonList.size());
            for (int i = 0; i < balloonsShown; i++) {
                Balloons l = balloonList.get(i);
                x = l.getX() + (l.getBitmap().getWidth() / 2.0F);
                y = l.getY() + (l.getBitmap().getHeight() / 2.0F);
                if (l.isTouched() == false
                        && Math.abs((x - touchX)) <= 80 && Math.abs((y - touchY)) <= 80 && (x != touchX)) {
                    l.setTouched(true);// bubble touched

                }
            }
            int bubblesShown = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1, bubbleList.size());
            for (int i = 0; i < bubblesShown; i++) {
                Bubble_to_up l = bubbleList.get(i);
                x = l.getX() + (l.getBitmap().getWidth() / 2.0F);
                y = l.getY() + (l.getBitmap().getHeight() / 2.0F);
                if (l.isTouched() == false
                        && Math.abs((x - touchX)) <= 80 && Math.abs((y - touchY)) <= 80 && (x != touchX)) {
                    l.setTouched(true);// bubble touched

                }
            }
            // snow particles touch
            int snowShown = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1, snowList.size());
            for (int i = 0; i < snowShown; i++) {
                Snow_Particles l = snowList.get(i);
                x = l.getX() + (l.getBitmap().getWidth() / 2.0F);
                y = l.getY() + (l.getBitmap().getHeight() / 2.0F);
                if (l.isTouched() == false
                        && Math.abs((x - touchX)) <= 80 && Math.abs((y - touchY)) <= 80 && (x != touchX)) {
                    l.setTouched(true);// bubble touched

                }
            }
            //CLouds
            int cloudsShown = Math.min(Create_Photo_Collage_Settings_Activity.bubblecount1, cloudList.size());
            for (int i = 0; i < cloudsShown; i++) {
                MovingClouds l = cloudList.get(i);
                x = l.getX() + (l.getBitmap().getWidth() / 2.0F);
                y = l.getY() + (l.getBitmap().getHeight() / 2.0F);
                if (l.isTouched() == false
                        && Math.abs((x - touchX)) <= 80 && Math.abs((y - touchY)) <= 80 && (x != touchX)) {
                    l.setTouched(true);// bubble touched

                }
            }
            // Returned to the detector only; onTouchEvent does not use it.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

        /**
         * Runs for each changed key and updates the matching field, so the next frame uses the new
         * value without rebuilding the engine.
         */
        @SuppressLint("NewApi")
        @Override
        public void onSharedPreferenceChanged(
                SharedPreferences sharedPreferences, String key) {
                   if (key.equals("double_tap")) {
                       doubleTap = sharedPreferences.getBoolean(key, true);
                   } else if (key.equals("symbolheart")) {
                       symbolheart = sharedPreferences.getBoolean(key, true);
                       if (!symbolheart) {
                           // removeAll with the list itself empties it; when symbolheart is turned
                           // back on, the lists refill from empty at the normal spawn rate.
                           balloonList.removeAll(balloonList);
                           bubbleList.removeAll(bubbleList);
                           rainList.removeAll(rainList);
                           snowList.removeAll(snowList);
                           cloudList.removeAll(cloudList);
                       }
                   } else if (key.equals("Heart_direction"))
                   {

                       // Only changes which list is drawn; all lists keep filling, so the new
                       // effect appears already populated.
                       effect=Integer.parseInt(sharedPreferences.getString(key, "0"));
                   }

                else if (key.equals("bubblenumber")) {
                       // bubblecount1 itself is not reassigned here; only the existing sprites are
                       // told to update through setCount.
                       bubbleCount();
                } else if (key.equals("wq")) {
                       // Applies only to balloons spawned from now on; balloons already in the
                       // list keep their image.
                       colorFlag = sharedPreferences.getString(key, "0");
                   }

        }
        /**
         * Calls setCount on every balloon, bubble, rain drop and snowflake; clouds are not
         * included.
         */
        private void bubbleCount() {

            for (Balloons balloon : balloonList)
                balloon.setCount();

            for (Bubble_to_up bubble : bubbleList)
                bubble.setCount();

            for (PhotoRain rain : rainList)
                rain.setCount();

            for (Snow_Particles snow : snowList)
                snow.setCount();



        }

        /**
         * With doubleTap on, opens MainActivity from the wallpaper; returning false leaves the
         * event unconsumed.
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (doubleTap) {
                Intent i = new Intent(getApplicationContext(),
                        MainActivity.class);
                // Needed because the activity is started from the service context rather than from
                // an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }

            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return false;
        }
    }
}
