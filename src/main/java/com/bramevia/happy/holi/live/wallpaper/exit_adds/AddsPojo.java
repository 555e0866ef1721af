package com.bramevia.happy.holi.live.wallpaper.exit_adds;

/**
 * One row of an entries table: the app's link, its name and the url that keys its image.
 */
public class AddsPojo {

    private String link;
    private String name;
    private String url;

    public AddsPojo() {
    }

    public AddsPojo(String link, String name, String url) {
        this.link = link;
        this.name = name;
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
