/*
 * Static fields hold selected bitmaps, image paths, background and wallpaper bitmaps and a JSON
 * object for app-wide sharing.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.json.JSONObject;

public class Constantscss {
	
	public static ArrayList<Bitmap> yourSelectedImage;
	public static Bitmap bg_select,setwallpaper;
	public static ArrayList<String> imgpath;
	public static JSONObject birthday_vals;
	
}
