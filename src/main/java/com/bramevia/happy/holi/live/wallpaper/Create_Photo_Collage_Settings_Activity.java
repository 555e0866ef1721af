package com.bramevia.happy.holi.live.wallpaper;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * The wallpapers' settings screen. The running engines follow each change through their
 * SharedPreferences listeners.
 */
public class Create_Photo_Collage_Settings_Activity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	/**
	 * How many items of each effect a wallpaper shows; the "bubblenumber" setting.
	 */
	public static int bubblecount1 = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.wallpaper_settings);
		findPreference("bubblenumber").setOnPreferenceChangeListener(this);
		findPreference("bubblesize").setOnPreferenceChangeListener(this);
	}

	/**
	 * Runs before the new value is stored, so bubblecount1 is set before the engines' listeners
	 * call setCount.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		int value = Integer.parseInt((String) newValue);
		if (preference.getKey().equals("bubblenumber")) {
			bubblecount1 = value;
		} else {
			// The wallpapers read "bubblesize" with getInt.
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putInt("bubblesize", value).apply();
		}
		return true;
	}
}
