package com.bramevia.happy.holi.live.wallpaper.exit_adds;

/**
 * One row of an images table: the url that keys it and the encoded image.
 */
public class ImgsPojo {

    private String url;
    private byte[] image;

    public ImgsPojo() {
    }

    public ImgsPojo(String url, byte[] image) {
        this.url = url;
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
