/*
 * Wraps two arrays of ExitAddsDataPojo, one for the exit layout and one for the new front layout.
 * Each stays null until set, and getters return the stored array itself.
 */
package com.bramevia.happy.holi.live.wallpaper.exit_adds;

public class ExitAddsResponsePojo {

    private ExitAddsDataPojo[] exitlayout;
    private ExitAddsDataPojo[] newfrontlayout;

    public ExitAddsDataPojo[] getExitlayout() {
        return exitlayout;
    }

    public void setExitlayout(ExitAddsDataPojo[] exitlayout) {
        this.exitlayout = exitlayout;
    }

    public ExitAddsDataPojo[] getNewfrontlayout() {
        return newfrontlayout;
    }

    public void setNewfrontlayout(ExitAddsDataPojo[] newfrontlayout) {
        this.newfrontlayout = newfrontlayout;
    }
}
