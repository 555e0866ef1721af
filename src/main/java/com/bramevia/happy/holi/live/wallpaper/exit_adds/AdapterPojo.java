package com.bramevia.happy.holi.live.wallpaper.exit_adds;

import android.graphics.Bitmap;

/**
 * One app of the exit screen's grid: its link, name, icon key and decoded icon.
 */
public class AdapterPojo {

    private String link;
    private String name;
    private String url;
    private Bitmap image;

    public AdapterPojo(String link, String name, String url, Bitmap image) {
        this.link = link;
        this.name = name;
        this.url = url;
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public Bitmap getImage() {
        return image;
    }
}
