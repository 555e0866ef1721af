/*
 * Exercises the ad store's two sets of tables, front and plain, each holding entries and images,
 * and the Retrofit feed that supplies them. Each store test writes rows, then reads back counts,
 * fields and image bytes, and checks what updates and deletes report or leave behind. The last
 * test serves a fixed JSON body from a local MockWebServer to confirm the request path and the
 * Gson mapping of both lists.
 */
package com.bramevia.happy.holi.live.wallpaper.exit_adds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsStoreTest {

    /**
     * The tests assume the store starts empty, since the counts below include only the rows each
     * test adds.
     */
    private final AddsDataBaseTwo db = new AddsDataBaseTwo(RuntimeEnvironment.getApplication());

    @Test
    public void frontTablesStoreReadAndDelete() {
        db.addFrntAdd(new AddsPojo("link1", "One", "icon1"));
        db.addFrntAdd(new AddsPojo("link2", "Two", "icon2"));
        db.addFrntImage(new ImgsPojo("icon1", new byte[]{1, 2}));
        assertEquals(2, db.getFrntAddsCount());
        // Reads are expected to keep insertion order, so index 1 is the second entry added.
        assertEquals("Two", db.getAllFrntAdds().get(1).getName());
        assertEquals(1, db.getAllFrntImgs().size());
        assertTrue(db.isFrntExist("icon1"));
        assertArrayEquals(new byte[]{1, 2}, db.getFrntImg("icon1"));

        db.deleteFrntImg("icon1");
        assertFalse(db.isFrntExist("icon1"));
        db.deleteFrntAdds();
        assertEquals(0, db.getFrntAddsCount());
        // The plain entry count stays zero, showing that front entries are kept apart from the
        // plain table.
        assertEquals(0, db.getAddsCount());
    }

    @Test
    public void entriesAndImagesUpdateAndDelete() {
        db.addAdd(new AddsPojo("link1", "One", "icon1"));
        db.addImage(new ImgsPojo("icon1", new byte[]{1}));
        // updateAdd matches on the link and returns the number of rows changed: 1 for the stored
        // link, 0 for an unknown one.
        assertEquals(1, db.updateAdd(new AddsPojo("link1", "Renamed", "icon9")));
        assertEquals(0, db.updateAdd(new AddsPojo("absent", "None", "none")));
        AddsPojo stored = db.getAdd("link1");
        assertEquals("Renamed", stored.getName());
        // The third constructor argument is read back through getUrl, and the update replaced it
        // along with the name.
        assertEquals("icon9", stored.getUrl());

        assertEquals(1, db.updateImg(new ImgsPojo("icon1", new byte[]{7})));
        assertEquals(0, db.updateImg(new ImgsPojo("absent", new byte[]{7})));
        assertArrayEquals(new byte[]{7}, db.getImg("icon1"));

        db.deleteAdds();
        assertEquals(0, db.getAddsCount());
        // Deleting all entries leaves images in place; images are removed one at a time by their
        // url.
        assertTrue(db.isExist("icon1"));
        db.deleteImg("icon1");
        assertEquals(0, db.getAllImgs().size());
    }

    /** A duplicate link is kept once, with its first values; images are looked up by their url. */
    @Test
    public void duplicateLinkKeptOnceAndImageFoundByUrl() {
        db.addAdd(new AddsPojo("link1", "First", "icon1"));
        db.addAdd(new AddsPojo("link1", "Second", "icon2"));
        assertEquals(1, db.getAddsCount());
        assertEquals("First", db.getAllAdds().get(0).getName());

        db.addImage(new ImgsPojo("icon1", new byte[]{1}));
        db.addImage(new ImgsPojo("icon2", new byte[]{2}));
        assertArrayEquals(new byte[]{2}, db.getImg("icon2"));
        assertFalse(db.isExist("icon3"));
    }

    @Test
    public void feedParsesBothListsFromBaseUrl() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Each newfrontlayout object carries only one field, so parsing must accept missing
            // fields, and the array still has two elements.
            server.enqueue(new MockResponse().setBody("{\"exitlayout\":[{\"exit_appname\":\"One\","
                    + "\"exit_applink\":\"https://example.com/one\",\"exit_appicon\":\"https://example.com/one.png\"}],"
                    + "\"newfrontlayout\":[{\"new_launchpage_appname\":\"Two\"},{\"new_launchpage_applink\":\"l\"}]}"));
            // Port 0 lets the system pick any free port on the loopback address.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            // The base url ends in a slash, so Retrofit resolves the interface's relative path
            // beneath /ads/.
            ApiInterface api = new Retrofit.Builder().baseUrl(server.url("/ads/"))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

            ExitAddsResponsePojo feed = api.getJSON().execute().body();
            // The recorded path shows that getJSON requests aptads.txt relative to the base url.
            assertEquals("/ads/aptads.txt", server.takeRequest().getPath());
            assertEquals("One", feed.getExitlayout()[0].getExit_appname());
            assertEquals("https://example.com/one", feed.getExitlayout()[0].getExit_applink());
            assertEquals("https://example.com/one.png", feed.getExitlayout()[0].getExit_appicon());
            assertEquals(2, feed.getNewfrontlayout().length);
            assertEquals("Two", feed.getNewfrontlayout()[0].getNew_launchpage_appname());
        }
    }
}
