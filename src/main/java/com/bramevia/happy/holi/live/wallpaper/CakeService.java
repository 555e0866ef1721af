/*
 * Runs an animated live wallpaper: each engine draws a fixed background bitmap, an optional user
 * picture decoded from a Base64 preference string, and one of seven sprite effects chosen by a
 * preference. A Handler message loop drives drawing. Surface creation and visibility start it,
 * each drawPaper run posts a frame and re-sends the message with a delay, and hiding or destroying
 * the surface removes the pending message. Sprite lists grow one item at a time up to a static
 * count held on the settings activity class, and a touch marks nearby sprites so later frames
 * animate them as touched. Preference changes arrive through a registered listener that updates
 * flags or the effect index, or clears lists.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * Hands the system a new WallpaperEngine for each onCreateEngine call. The engine is a non-static
 * inner class, so it reaches the service's resources, preferences and StringToBitMap directly.
 */
public class CakeService extends WallpaperService {

	/**
	 * Each onCreateEngine call overwrites this, so it refers only to the most recently created
	 * engine.
	 */
	private WallpaperEngine myEngine;

	@Override
	public Engine onCreateEngine() {

		myEngine = new WallpaperEngine();

		return myEngine;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns null when Base64.decode throws on malformed text or when BitmapFactory cannot build
	 * an image from the bytes. Every caller treats null as "no picture", so the stored default "0"
	 * also yields null.
	 */
	public Bitmap StringToBitMap(String image) {
		Bitmap bitmap = null;
		try {
			byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(encodeByte, 0,
					encodeByte.length);
		} catch (Exception e) {
			e.getMessage();
		}
		return bitmap;
	}

	/**
	 * Acts as the wallpaper engine, the gesture listener and the preference listener at once. It
	 * owns all sprite lists and drawing state, and these are read and changed by frame callbacks,
	 * touch callbacks and preference callbacks.
	 */
	private class WallpaperEngine extends Engine implements
			GestureDetector.OnDoubleTapListener,
			GestureDetector.OnGestureListener,
			SharedPreferences.OnSharedPreferenceChangeListener {

		/**
		 * The only message code the handler acts on. Removing it before sending keeps a single
		 * pending frame in the queue.
		 */
		private static final int DRAW_MSG = 0;

		/** The interval to draw */
		private long interval = 10;
		/**
		 * All of these except pictureBitmap are decoded once in onCreate. pictureBitmap is decoded
		 * again from the "bgimage" string on every surface and visibility callback.
		 */
		private Bitmap temp, bubbleBitmap, shivaFlower3, shivaFlower4, shivaFlower2, shivaFlower1,
				balloon1, balloon2, balloon4, balloon5, bottomFlower1, bottomFlower4,
				bottomFlower6, bottomFlower9, bottomFlower10, backgroundBitmap, pictureBitmap, heartBitmap;
		/**
		 * There is one list per effect. heartList and balloonList share the Heart_ToUp type but
		 * are filled with different bitmaps.
		 */
		private ArrayList<Bubble_to_up> bubbleList;
		private ArrayList<PhotoRain> rainList;
		private ArrayList<Heart_ToUp> heartList, balloonList;
		private ArrayList<ShivaFlower2> shivaFlowerList;
		private ArrayList<BottomBubble> bottomFlowerList;
		private ArrayList<Snow_Particles> snowList;
		/**
		 * dst is reset to the canvas bounds on each frame, and src is set to the picture's bounds
		 * in onCreate.
		 */
		Rect dst, src;
		private Random rand = new Random();
		/**
		 * These slots hold the sprite currently being processed in drawPaper's loops. Their values
		 * persist between frames.
		 */
		private Heart_ToUp m_heart;
		private Bubble_to_up m_bubble;
		private Snow_Particles m_snow_particle;
		private PhotoRain m_photo_rain;

		private Bitmap temp2;
		/**
		 * bubble_size goes into every Heart_ToUp constructor. effect picks the list drawPaper
		 * draws. count is the frame counter that paces list growth.
		 */
		private int bubble_size, m_size, effect, count;
		private Paint paint;
		boolean showsparkle, symbolheart;
		private String pictureBase64;
		Point screenSize = new Point();
		/**
		 * This handler is bound to the Looper of the thread that builds the engine, so every frame
		 * runs on that thread one at a time.
		 */
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {

			@Override
			@SuppressLint("HandlerLeak")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case DRAW_MSG:
					// A NullPointerException thrown outside drawPaper's own try block ends up
					// here. In that case no delayed message is sent, and the loop waits for a
					// lifecycle callback to restart it.
					try {
						drawPaper();
					} catch (NullPointerException e) {
						// Ignore it
					}
					break;
				default:
					break;
				}
			}
		};
		/**
		 * Both sizes stay 0 until onSurfaceCreated or onSurfaceChanged sets them. Sprites are
		 * built with whatever values these hold at the time.
		 */
		private int widthOfCanvas, heightOfCanvas;
		/**
		 * This field is used only in onSurfaceCreated. drawPaper declares its own local canvas
		 * that hides it.
		 */
		private Canvas canvas;
		/**
		 * pref holds the settings keys and is watched by the listener. shared is the separate
		 * "wallpaper_prefs" file that stores the Base64 picture under "bgimage".
		 */
		private SharedPreferences pref, shared;
		private GestureDetector detector;
		/**
		 * These hold the last touch-down point. Each frame passes it to handleTouched for every
		 * sprite marked as touched.
		 */
		private float touchX, touchY;
		private boolean doubleTap;

		/**
		 * Reads the default display's size into screenSize when the engine is built, before any
		 * surface exists.
		 */
		WallpaperEngine() {
			super();
			WindowManager wm = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			screenSize.x = display.getWidth();
			screenSize.y = display.getHeight();

		}

		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			// The listener is registered here, so preference edits made while this engine lives
			// reach onSharedPreferenceChanged until onDestroy unregisters it.
			pref = PreferenceManager.getDefaultSharedPreferences(CakeService.this);
			pref.registerOnSharedPreferenceChangeListener(this);

			bubbleList = new ArrayList<Bubble_to_up>();
			snowList = new ArrayList<Snow_Particles>();
			rainList = new ArrayList<PhotoRain>();
			heartList = new ArrayList<Heart_ToUp>();
			bottomFlowerList = new ArrayList<BottomBubble>();
			shivaFlowerList = new ArrayList<ShivaFlower2>();
			balloonList = new ArrayList<Heart_ToUp>();
			paint = new Paint();
			heartBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.heartupp);

			shivaFlower4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.shivaflower4);
			shivaFlower2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.shivaflower2);
			shivaFlower3 = BitmapFactory.decodeResource(getResources(),
					R.drawable.shivaflower3);
			shivaFlower1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.shivaflower1);
			balloon1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.ballon_1);

			balloon2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.ballon_2);
			balloon4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.ballon_4);
			balloon5 = BitmapFactory.decodeResource(getResources(),
					R.drawable.ballon_5);

			bottomFlower1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.s1);
			bottomFlower4 = BitmapFactory.decodeResource(getResources(),
					R.drawable.s4);
			bottomFlower6 = BitmapFactory.decodeResource(getResources(),
					R.drawable.s6);
			bottomFlower9 = BitmapFactory.decodeResource(getResources(),
					R.drawable.s9);
			bottomFlower10 = BitmapFactory.decodeResource(getResources(),
					R.drawable.s10);

			bubbleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bubblesssssssss);
			// The single-argument constructor takes this engine as its OnGestureListener. Because
			// the engine also implements OnDoubleTapListener, double taps reach onDoubleTap as
			// well.
			detector = new GestureDetector(this);
			showsparkle = pref.getBoolean("sparkle", true);
			bubble_size = pref.getInt("bubblesize", 0);
			pref.getString("wq", "0");
			doubleTap = pref.getBoolean("double_tap", true);
			// parseInt throws NumberFormatException if the stored direction is not a number. The
			// default "0" selects the balloon effect.
			effect = Integer.parseInt(pref.getString("Heart_direction", "0"));
			symbolheart = pref.getBoolean("symbolheart", true);
			// This is a static field on another class, so every engine shares it. Every list cap
			// and every draw and touch loop bound in this file reads it. The default is 20.
			Create_Photo_Collage_Settings_Activity.bubblecount1 = Integer.parseInt(pref.getString("bubblenumber", "20"));

			shared = getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE);
			pictureBase64 = shared.getString("bgimage", "0");
			src = new Rect();
			dst = new Rect();
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bg_111);
			pictureBitmap = StringToBitMap(pictureBase64);
			// bgimage is stored once the editor sets a picture; until then pictureBitmap stays null.
			if (pictureBitmap != null)
				src.set(0, 0, pictureBitmap.getWidth(), pictureBitmap.getHeight());

			// Without this, onTouchEvent gets no MotionEvents, and neither taps nor double taps
			// are detected.
			setTouchEventsEnabled(true);

		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			
			// The picture is re-read on both showing and hiding, so a picture saved while the
			// wallpaper was hidden appears on the next frame after it is shown.
			pictureBase64 = shared.getString("bgimage", "0");
			pictureBitmap = StringToBitMap(pictureBase64);
			
			if (visible) {
				// The surface may have started the loop already; one loop runs at a time.
				mHandler.removeMessages(DRAW_MSG);
				mHandler.sendEmptyMessage(DRAW_MSG); 
			} else {
				System.gc();
				// drawPaper reschedules only from inside a run, so removing the pending message
				// stops the loop.
				mHandler.removeMessages(DRAW_MSG);
			}

			super.onVisibilityChanged(visible);
		}
 
		@Override
		public void onDestroy() {
			// Stopping the loop first means no frame runs after the engine is torn down.
			mHandler.removeMessages(DRAW_MSG);
			// Unregister preferences listener
			PreferenceManager.getDefaultSharedPreferences(CakeService.this)
					.unregisterOnSharedPreferenceChangeListener(this);
			System.gc();
			

			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Only sprites created after this point use the new dimensions.
			heightOfCanvas = height;
			widthOfCanvas = width;
			pictureBase64 = shared.getString("bgimage", "0");
			pictureBitmap = StringToBitMap(pictureBase64);

		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			
		}

		

		/**
		 * Locks the canvas once just to measure it, posts that empty frame, and then starts the
		 * loop. If lockCanvas returns null, getHeight throws, the exception is swallowed, and this
		 * callback does not start the loop.
		 */
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			pictureBase64 = shared.getString("bgimage", "0");
			pictureBitmap = StringToBitMap(pictureBase64);

			try {
				canvas = holder.lockCanvas();
				heightOfCanvas = canvas.getHeight();
				widthOfCanvas = canvas.getWidth();
				holder.unlockCanvasAndPost(canvas);
				mHandler.removeMessages(DRAW_MSG);
				mHandler.sendEmptyMessage(DRAW_MSG);
			} catch (Exception e) {
			}
		}

		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// Clearing the pending frame before the superclass call keeps drawPaper from locking a
			// surface that is going away.
			mHandler.removeMessages(DRAW_MSG);

			System.gc();
			
			super.onSurfaceDestroyed(holder);
		}

		/**
		 * Draws one frame and schedules the next one.
		 */
		private void drawPaper() {

			SurfaceHolder surfaceHolder;
			Canvas canvas;

			// 10000 is a multiple of 5, so the fifth-frame cadence survives the wrap. For example,
			// 9995 adds an item, 9996 to 9999 add none, and 10000 resets to 0, which adds again.
			count++;
			if (count >= 10000)
				count = 0;
			// Items are added to every list, not just the one that effect selects for drawing.
			// Each list fills to bubblecount1 items, one per fifth frame, so lists stay full when
			// the direction setting changes.
			if (symbolheart) {
				// With the default bubblecount1 of 20, a fifth-frame list fills after 100 frames.
				// That takes at least one second at the 10 ms interval.
				if (count % 5 == 0) {

					// bubbles rising from the bottom
					if (bubbleList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
						bubbleList.add(new Bubble_to_up(bubbleBitmap, heightOfCanvas,widthOfCanvas));
					}

				}
				// Hearts in heartList are added on every frame, not every fifth, so they reach
				// bubblecount1 five times faster.
				if (heartList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
					Heart_ToUp l3 = new Heart_ToUp(heartBitmap, heightOfCanvas,widthOfCanvas, bubble_size);
					heartList.add(l3);
				}

				if (count % 5 == 0) {

					// snow particles
					if (snowList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
						// decodeResource builds a new bitmap on each call, so every snow particle
						// gets its own copy of snowflake0.
						temp2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.snowflake0);
						Snow_Particles l2 = new Snow_Particles(temp2, heightOfCanvas,widthOfCanvas);
						snowList.add(l2);
						

					}
				}
				if (count % 5 == 0) {

					// rain drops
					if (rainList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {

						Bitmap bitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.rainbig);
						// PhotoRain takes width before height, which is the reverse of the other
						// sprite constructors.
						PhotoRain l2 = new PhotoRain(bitmap, widthOfCanvas,
								heightOfCanvas);

						rainList.add(l2);

					}
				}

				if (count % 5 == 0) {

					// leaves for shivaflower2
					if (shivaFlowerList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
						temp2 = shivaFlower4;
						// nextInt(5) + 1 gives 1 to 5, and 5 falls to default. So shivaFlower2 is
						// picked 2 times in 5 and each other flower 1 time in 5.
						int index = rand.nextInt(5) + 1;
						switch (index) {
						case 1:
							temp2 = shivaFlower4;
							break;
						case 2:
							temp2 = shivaFlower2;
							break;
						case 3:
							temp2 = shivaFlower3;
							break;
						case 4:
							temp2 = shivaFlower1;
							break;
						default:
							temp2 = shivaFlower2;
							break;
						}
						ShivaFlower2 l2 = new ShivaFlower2(temp2, heightOfCanvas,widthOfCanvas);
						shivaFlowerList.add(l2);
						

					}
				}

				if (count % 5 == 0) {

					// leaves for ballons2
					if (balloonList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
						temp2 = balloon1;
						// nextInt(4) + 1 gives 1 to 4, so each of the four balloon bitmaps is
						// picked 1 time in 4.
						int index = rand.nextInt(4) + 1;
						switch (index) {
						case 1:
							temp2 = balloon1;
							break;
						case 2:
							temp2 = balloon2;
							break;
						case 3:
							temp2 = balloon4;
							break;
						case 4:
							temp2 = balloon5;
							break;
						default:
							temp2 = balloon2;
							break;
						}

						Heart_ToUp l2 = new Heart_ToUp(temp2, heightOfCanvas,
								widthOfCanvas, bubble_size);

						balloonList.add(l2);

					}
				}
				if (count % 5 == 0) {

					// leaves for flowers bottom
					if (bottomFlowerList.size() < Create_Photo_Collage_Settings_Activity.bubblecount1) {
						temp2 = bottomFlower1;
						// nextInt(5) + 1 gives 1 to 5, and 5 falls to default. So each of the five
						// bottom flowers is picked 1 time in 5.
						int index = rand.nextInt(5) + 1;
						switch (index) {
						case 1:
							temp2 = bottomFlower1;
							break;
						case 2:
							temp2 = bottomFlower4;
							break;
						case 3:
							temp2 = bottomFlower6;
							break;
						case 4:
							temp2 = bottomFlower9;
							break;
						default:
							temp2 = bottomFlower10;
							break;
						}

						BottomBubble l2 = new BottomBubble(temp2,
								heightOfCanvas, widthOfCanvas);

						bottomFlowerList.add(l2);
					}
				}
			}
			surfaceHolder = this.getSurfaceHolder();

			canvas = null;
			try {
				// lockCanvas can return null. The next line then throws, the catch swallows it,
				// and the finally block neither posts nor schedules, so the loop waits for a
				// lifecycle callback.
				canvas = surfaceHolder.lockCanvas();

				// Draw a background here
				dst.set(0, 0, canvas.getWidth(), canvas.getHeight());
				
				drawBackground(canvas);
				// Draw leaves here
				if (symbolheart) {
					// Effect values map as follows: 0 balloons, 1 snow, 2 bubbles, 3 bottom
					// flowers, 4 shiva flowers, 5 rain, 6 hearts. Any other value leaves just the
					// background.
					switch (effect) {
					case 0:
						// Lists are not shortened when the count setting drops. Taking the minimum
						// draws only the first bubblecount1 items, for example indices 0 to 19 of
						// a 30-item list when the count is 20.
						m_size = Math
								.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
										balloonList.size());

						for (int i = 0; i < m_size; i++) {
							Heart_ToUp l2 = balloonList.get(i);
							if (l2.isTouched()) {
								l2.handleTouched(touchX, touchY);
							} else {

								l2.handleFalling(true);
							}

							l2.drawLeaf(canvas, paint);

						}
						break;
					case 1:
						m_size = Math
								.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
										snowList.size());

						for (int i = 0; i < m_size; i++) {
							m_snow_particle = snowList.get(i);
							if (m_snow_particle.isTouched()) {
								m_snow_particle.handleTouched(touchX, touchY);
							} else {
								
								m_snow_particle.handleFalling(true);
							}

							m_snow_particle.drawLeaf(canvas, paint);

						}
						break;
					case 2:
						m_size = Math
								.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
										bubbleList.size());
						for (int i = 0; i < m_size; i++) {
							m_bubble = bubbleList.get(i);
							if (m_bubble.isTouched()) {
								m_bubble.handleTouched(touchX, touchY);
							} else {
								
								// This is the only effect that passes false to handleFalling. All
								// the others pass true.
								m_bubble.handleFalling(false);
							}

							m_bubble.drawLeaf(canvas, paint);

						}
						break;
					case 3:
						m_size = Math
								.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
										bottomFlowerList.size());
						for (int i = 0; i < m_size; i++) {
							BottomBubble l2 = bottomFlowerList.get(i);
							if (l2.isTouched()) {
								l2.handleTouched(touchX, touchY);
							} else {
								
								l2.handleFalling(true);
							}

							l2.drawLeaf(canvas, paint);

						}
						break;
					case 4:
						m_size = Math
								.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
										shivaFlowerList.size());

						for (int i = 0; i < m_size; i++) {
							ShivaFlower2 l2 = shivaFlowerList.get(i);
							if (l2.isTouched()) {
								l2.handleTouched(touchX, touchY);
							} else {
								
								l2.handleFalling(true);
							}

							l2.drawLeaf(canvas, paint);

						}
						break;
					case 5:
						m_size = Math
								.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
										rainList.size());

						for (int i = 0; i < m_size; i++) {
							m_photo_rain = rainList.get(i);
							if (m_photo_rain.isTouched()) {
								m_photo_rain.handleTouched(touchX, touchY);
							} else {
								
								m_photo_rain.handleFalling(true);
							}

							m_photo_rain.drawLeaf(canvas, paint);

						}
						break;
					case 6:
						m_size = Math
								.min(Create_Photo_Collage_Settings_Activity.bubblecount1,
										heartList.size());
						for (int i = 0; i < m_size; i++) {
							m_heart = heartList.get(i);
							if (m_heart.isTouched()) {
								m_heart.handleTouched(touchX, touchY);
							} else {
								
								m_heart.handleFalling(true);
							}

							m_heart.drawLeaf(canvas, paint);

						}
						break;
					}
				}

			} catch (Exception e) {
				// The canvas is still posted below
			}

			finally {
				if (canvas != null) {
					try {
						surfaceHolder.unlockCanvasAndPost(canvas);
						// The next frame is queued only after a successful post. If
						// unlockCanvasAndPost throws IllegalArgumentException, no message is sent
						// and the loop stops.
						mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
			}
		}

		


		/**
		 * Both bitmaps are drawn at their own pixel size without scaling. The picture starts at
		 * the left edge, and paint is shared with the sprites.
		 */
		private void drawBackground(Canvas canvas) {

			canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
			// Without a picture (null pictureBitmap) only bg_111 is drawn.
			if (pictureBitmap == null)
				return;
			System.out.println("width" + pictureBitmap.getWidth());
			System.out.println("height" + pictureBitmap.getHeight());

			// The image is drawn one fifth of the way down the canvas, for example at y = 384 on a
			// 1920 px tall canvas. It is drawn on top of the fixed bg_111 bitmap at the origin.
			canvas.drawBitmap(pictureBitmap, 0, canvas.getHeight() / 5, paint);

		}

		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		/**
		 * The Intent flag is needed because a service context has no activity task to start
		 * MainActivity in. Returning false leaves the event for other handling.
		 */
		public boolean onDoubleTap(MotionEvent e) {
			if (doubleTap) {
				Intent i = new Intent(getApplicationContext(),MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}

			return false;
		}

		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

     
		/**
		 * Marks untouched sprites in each of the six lists when the touch lies within 80 px (100
		 * px for hearts) of the sprite's position plus half its bitmap size, on both axes. For a
		 * sprite at (100, 200) with a 60x60 bitmap, that point is (130, 230). A touch at (190,
		 * 290) is 60 px off on each axis and marks it, while a touch at (220, 230) is 90 px off in
		 * x and does not. A touch at exactly that x is not counted.
		 */
		public boolean onDown(MotionEvent e1) {

			touchX = e1.getX();
			touchY = e1.getY();

			// touch for rising bubbles
			int bubblesShown = Math.min(
					Create_Photo_Collage_Settings_Activity.bubblecount1,
					bubbleList.size());
			for (int i = 0; i < bubblesShown; i++) {
				Bubble_to_up l = bubbleList.get(i);
				float lx = l.getX();
				float ly = l.getY();
				float xend = lx + (l.getBitmap().getWidth() / 2f);
				float yend = ly + (l.getBitmap().getHeight() / 2f);
				if (!l.isTouched()) {
					if (Math.abs(xend - touchX) <= 80
							&& Math.abs(yend - touchY) <= 80) {
						if (xend != touchX) {
							l.setTouched(true);
						}
					}
				}
			}

			// touch for hearts
			int heartsShown = Math.min(
					Create_Photo_Collage_Settings_Activity.bubblecount1,
					heartList.size());
			// Hearts use a wider 100 px window than the other sprites.
			for (int i = 0; i < heartsShown; i++) {
				Heart_ToUp l3 = heartList.get(i);
				float lxx = l3.getX();
				float lyy = l3.getY();
				float xends = lxx + (l3.getBitmap().getWidth() / 2f);
				float yends = lyy + (l3.getBitmap().getHeight() / 2f);
				if (!l3.isTouched()) {
					if (Math.abs(xends - touchX) <= 100
							&& Math.abs(yends - touchY) <= 100) {
						if (xends != touchX) {
							l3.setTouched(true);

						}
					}
				}
			}

			// touch for snow particles
			int snowShown = Math.min(
					Create_Photo_Collage_Settings_Activity.bubblecount1,
					snowList.size());
			for (int i = 0; i < snowShown; i++) {
				Snow_Particles l2 = snowList.get(i);
				float lx = l2.getX();
				float ly = l2.getY();
				float xend = lx + (l2.getBitmap().getWidth() / 2f);
				float yend = ly + (l2.getBitmap().getHeight() / 2f);
				if (!l2.isTouched()) {
					if (Math.abs(xend - touchX) <= 80
							&& Math.abs(yend - touchY) <= 80) {
						if (xend != touchX) {
							l2.setTouched(true);
						}
					}
				}
			}

			// touch for shivaflower2
			int flowersShown = Math.min(
					Create_Photo_Collage_Settings_Activity.bubblecount1,
					shivaFlowerList.size());

			for (int i = 0; i < flowersShown; i++) {
				ShivaFlower2 l3 = shivaFlowerList.get(i);
				float lxx = l3.getX();
				float lyy = l3.getY();
				float xends = lxx + (l3.getBitmap().getWidth() / 2f);
				float yends = lyy + (l3.getBitmap().getHeight() / 2f);
				if (!l3.isTouched()) {
					if (Math.abs(xends - touchX) <= 80
							&& Math.abs(yends - touchY) <= 80) {
						if (xends != touchX) {
							l3.setTouched(true);
						}
					}
				}
			}

			// touch for ballons
			int balloonsShown = Math.min(
					Create_Photo_Collage_Settings_Activity.bubblecount1,
					balloonList.size());

			for (int i = 0; i < balloonsShown; i++) {
				Heart_ToUp l3 = balloonList.get(i);
				float lxx = l3.getX();
				float lyy = l3.getY();
				float xends = lxx + (l3.getBitmap().getWidth() / 2f);
				float yends = lyy + (l3.getBitmap().getHeight() / 2f);
				if (!l3.isTouched()) {
					if (Math.abs(xends - touchX) <= 80
							&& Math.abs(yends - touchY) <= 80) {
						if (xends != touchX) {
							l3.setTouched(true);
						}
					}
				}
			}

			// touch for flowers bottom

			int bottomFlowersShown = Math.min(
					Create_Photo_Collage_Settings_Activity.bubblecount1,
					bottomFlowerList.size());

			for (int i = 0; i < bottomFlowersShown; i++) {
				BottomBubble l6 = bottomFlowerList.get(i);
				float lxx = l6.getX();
				float lyy = l6.getY();
				float xends = lxx + (l6.getBitmap().getWidth() / 2f);
				float yends = lyy + (l6.getBitmap().getHeight() / 2f);
				if (!l6.isTouched()) {
					if (Math.abs(xends - touchX) <= 80
							&& Math.abs(yends - touchY) <= 80) {

						if (xends != touchX) {
							l6.setTouched(true);
						}
					}
				}
			}

			return true;
		}

		public void onShowPress(MotionEvent e) {

		}

		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		public void onLongPress(MotionEvent e) {

		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {
			// Each branch refreshes only the field tied to its key. Keys not listed here are
			// ignored.
			if (key.equals("double_tap")) {
				doubleTap = sharedPreferences.getBoolean(key, true);
			} else if (key.equals("symbolheart")) {
				symbolheart = sharedPreferences.getBoolean(key, true);
				// Turning the effect off empties six lists so they refill from zero when it is
				// turned back on. heartList is cleared only when the size changes.
				if (!symbolheart) {
					bubbleList.removeAll(bubbleList);
					rainList.removeAll(rainList);
					snowList.removeAll(snowList);
					shivaFlowerList.removeAll(shivaFlowerList);
					balloonList.removeAll(balloonList);
					bottomFlowerList.removeAll(bottomFlowerList);
				}
			} else if (key.equals("sparkle")) {
				showsparkle = sharedPreferences.getBoolean(key, true);
			} else if (key.equals("Heart_direction")) {
				// The new effect takes hold on the next frame. The target list is usually already
				// full, because drawPaper keeps filling every list.
				effect = Integer.parseInt(sharedPreferences.getString(key, "0"));
			} else if (key.equals("bubblenumber")) {
				// This branch does not re-read "bubblenumber" into bubblecount1. It only calls
				// bubbleCount on the existing sprites.
				bubbleCount();
			} else if (key.equals("bubblesize")) {
				bubble_size = sharedPreferences.getInt(key, 3);
				// After the clear, drawPaper builds hearts with the new bubble_size, one per
				// frame, until bubblecount1 is reached.
				heartList.removeAll(heartList);
			} else if (key.equals("wq")) {
				sharedPreferences.getString(key, "0");
			}
		}

		/**
		 * Calls setCount on every sprite in five lists: hearts, bubbles, rain, snow and bottom
		 * flowers.
		 */
		private void bubbleCount() {
			for (Heart_ToUp heart : heartList) {
				heart.setCount();
			}
			for (Bubble_to_up bubble : bubbleList) {
				bubble.setCount();
			}
			for (PhotoRain rain : rainList) {
				rain.setCount();
			}
			for (Snow_Particles snow : snowList) {
				snow.setCount();
			}
			for (BottomBubble flower : bottomFlowerList) {
				flower.setCount();
			}

		}

		/**
		 * Passes every event to the GestureDetector, which calls onDown on each press and
		 * onDoubleTap on a second tap.
		 */
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			detector.onTouchEvent(event);
		}

	}

}
