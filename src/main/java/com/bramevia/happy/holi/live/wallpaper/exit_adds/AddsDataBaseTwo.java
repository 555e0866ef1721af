/*
 * An SQLite helper for one database holding two matching pairs of tables. One table in each pair
 * stores ad entries (link as primary key, name, image url), and the other stores image blobs keyed
 * by url. One pair serves the plain set and the other the "frnt" set. Callers relate a pair
 * through the url: an ad row carries it, and isExist and getImg look up the stored blob by it.
 * Each method opens the database through the helper and runs one query or statement, and the write
 * and list methods close the database again before returning. Upgrading past version 1 drops all
 * four tables and recreates them empty.
 */
package com.bramevia.happy.holi.live.wallpaper.exit_adds;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AddsDataBaseTwo  extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "imagedb5";

    private static final String TABLE_ADSS = "TableAdds5";
    private static final String KEY_LINK = "link";
    private static final String KEY_NAME = "name";
    private static final String KEY_URL = "url";


    /**
     * The column order link, name, url matters: getAllAdds and getAdd read columns by index 0, 1
     * and 2.
     */
    private static final String CREATE_TABLE_ADDS = "CREATE TABLE " + TABLE_ADSS + "("
            + KEY_LINK + " TEXT PRIMARY KEY," + KEY_NAME + " TEXT,"
            + KEY_URL + " TEXT"+")";
    private static final String TABLE_IMGS = "TableImgs5";
    private static final String KEY_IMAGE="image";

    /**
     * At most one blob per url, since url is the primary key.
     */
    private static final String CREATE_TABLE_IMGS = "CREATE TABLE " + TABLE_IMGS + "("
            +KEY_URL +" TEXT PRIMARY KEY," + KEY_IMAGE + " BLOB" +")";

    private static final String TABLE_FRNT_ADSS = "TableFrntAdds5";
    private static final String KEY_FRNT_LINK = "frnt_link";
    private static final String KEY_FRNT_NAME = "frnt_name";
    private static final String KEY_FRNT_URL = "frnt_url";


    /**
     * Mirrors the ads table for the "frnt" set, with its own column names.
     */
    private static final String CREATE_TABLE_FRNT_ADDS = "CREATE TABLE " + TABLE_FRNT_ADSS + "("
            + KEY_FRNT_LINK + " TEXT PRIMARY KEY," + KEY_FRNT_NAME + " TEXT,"
            + KEY_FRNT_URL + " TEXT" +")";
    private static final String TABLE_FRNT_IMGS = "TableFrntImgs5";
    private static final String KEY_FRNT_IMAGE="frnt_image";

    private static final String CREATE_TABLE_FRNT_IMGS = "CREATE TABLE " + TABLE_FRNT_IMGS + "("
            +KEY_FRNT_URL +" TEXT PRIMARY KEY," + KEY_FRNT_IMAGE + " BLOB" +")";


    /**
     * No cursor factory is used. The helper does not open the file until the first get*Database
     * call.
     */
    public AddsDataBaseTwo(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, and creates all four tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("testcase", "onCreate DB");
        db.execSQL(CREATE_TABLE_ADDS);
        db.execSQL(CREATE_TABLE_IMGS);

        db.execSQL(CREATE_TABLE_FRNT_ADDS);
        db.execSQL(CREATE_TABLE_FRNT_IMGS);
    }

    /**
     * All ads and stored images are lost here, not migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("testcase", "onUpgrade DB");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ADSS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMGS);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRNT_ADSS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FRNT_IMGS);

        onCreate(db);
    }

    /**
     * This is a plain insert. A link that already exists breaks the primary key, so insert returns
     * -1 and the existing row is kept; updateAdd changes an existing row.
     */
    public void addAdd(AddsPojo addsPojo) {
        Log.d("testcase", "addAdd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LINK, addsPojo.getLink());
        values.put(KEY_NAME, addsPojo.getName());
        values.put(KEY_URL, addsPojo.getUrl());
        db.insert(TABLE_ADSS, null, values);
        db.close();
    }

    /**
     * Same rule as addAdd: a url that already has a blob is not replaced, so updateImg is the way
     * to overwrite it.
     */
    public void addImage(ImgsPojo imgsPojo) {
        Log.d("testcase", "addImage");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_URL, imgsPojo.getUrl());
        values.put(KEY_IMAGE, imgsPojo.getImage());
        db.insert(TABLE_IMGS, null, values);
        db.close();
    }

    /**
     * SELECT * depends on the creation column order. On an empty table moveToFirst returns false
     * and an empty list comes back.
     */
    public List<AddsPojo> getAllAdds() {
        Log.d("testcase", "getAllAdds");
        List<AddsPojo> addsPojoList = new ArrayList<AddsPojo>();
        String selectQuery = "SELECT  * FROM " + TABLE_ADSS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                AddsPojo addsPojo=new AddsPojo();
                addsPojo.setLink(cursor.getString(0));
                addsPojo.setName(cursor.getString(1));
                addsPojo.setUrl(cursor.getString(2));
                addsPojoList.add(addsPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return addsPojoList;
    }

    /**
     * Loads every stored blob into memory at once.
     */
    public List<ImgsPojo> getAllImgs() {
        Log.d("testcase", "getAllImgs");
        List<ImgsPojo> imgsPojoList = new ArrayList<ImgsPojo>();
        String selectQuery = "SELECT  * FROM " + TABLE_IMGS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ImgsPojo imgsPojo=new ImgsPojo();
                imgsPojo.setUrl(cursor.getString(0));
                imgsPojo.setImage(cursor.getBlob(1));
                imgsPojoList.add(imgsPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return imgsPojoList;
    }

    /**
     * Clears only the ads table. Stored images stay, so a refreshed ad list can reuse the blobs it
     * finds by url.
     */
    public void deleteAdds() {
        Log.d("testcase", "deleteAdds");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_ADSS);
        db.close();
    }

    /**
     * The url is passed as a bound argument, so quotes in it need no escaping.
     */
    public void deleteImg(String urlId) {
        Log.d("testcase", "deleteImg");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_IMGS, KEY_URL + " = ?",
                new String[]{urlId});
        db.close();
    }

    /**
     * The literal column name url matches KEY_URL. The primary key allows only 0 or 1 matching
     * rows.
     */
    public boolean isExist(String url) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_IMGS + " WHERE url = ?", new String[]{String.valueOf(url)});
        boolean exist = (cur.getCount() > 0);
        cur.close();
        db.close();
        return exist;
    }


    /**
     * Expects a row for url to exist, for example after checking isExist. On an empty cursor
     * moveToFirst returns false and getBlob(1) fails. Column 1 is the image, because the
     * projection lists url first.
     */
    public byte[] getImg(String url) {
        SQLiteDatabase db = this.getReadableDatabase();
        byte[] image=null;
        Cursor cursor = db.query(TABLE_IMGS, new String[] { KEY_URL,
                        KEY_IMAGE }, KEY_URL + "=?",
                new String[] { url } , null, null, null, null);
        if (cursor != null){
            cursor.moveToFirst();
            image=cursor.getBlob(1);
            cursor.close();
        }
        return image;
    }

    /**
     * Counts by running SELECT * and taking the cursor's row count.
     */
    public int getAddsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_ADSS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same as addAdd, but for the "frnt" ads table.
     */
    public void addFrntAdd(AddsPojo addsPojo) {
        Log.d("testcase", "addFrntAdd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FRNT_LINK, addsPojo.getLink());
        values.put(KEY_FRNT_NAME, addsPojo.getName());
        values.put(KEY_FRNT_URL, addsPojo.getUrl());
        db.insert(TABLE_FRNT_ADSS, null, values);
        db.close();
    }
    /**
     * Same as addImage, but for the "frnt" images table.
     */
    public void addFrntImage(ImgsPojo imgsPojo) {
        Log.d("testcase", "addFrntImage");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FRNT_URL, imgsPojo.getUrl());
        values.put(KEY_FRNT_IMAGE, imgsPojo.getImage());
        db.insert(TABLE_FRNT_IMGS, null, values);
        db.close();
    }

    /**
     * Same reading order as getAllAdds; returns an empty list for an empty table.
     */
    public List<AddsPojo> getAllFrntAdds() {
        Log.d("testcase", "getAllFrntAdds");
        List<AddsPojo> addsPojoList = new ArrayList<AddsPojo>();
        String selectQuery = "SELECT  * FROM " + TABLE_FRNT_ADSS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                AddsPojo addsPojo=new AddsPojo();
                addsPojo.setLink(cursor.getString(0));
                addsPojo.setName(cursor.getString(1));
                addsPojo.setUrl(cursor.getString(2));
                addsPojoList.add(addsPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return addsPojoList;
    }

    /**
     * Loads every "frnt" blob into memory.
     */
    public List<ImgsPojo> getAllFrntImgs() {
        Log.d("testcase", "getAllFrntImgs");
        List<ImgsPojo> imgsPojoList = new ArrayList<ImgsPojo>();
        String selectQuery = "SELECT  * FROM " + TABLE_FRNT_IMGS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ImgsPojo imgsPojo=new ImgsPojo();
                imgsPojo.setUrl(cursor.getString(0));
                imgsPojo.setImage(cursor.getBlob(1));
                imgsPojoList.add(imgsPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return imgsPojoList;
    }

    /**
     * Clears the "frnt" ads only and leaves their images.
     */
    public void deleteFrntAdds() {
        Log.d("testcase", "deleteFrntAdds");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_FRNT_ADSS);
        db.close();
    }

    /**
     * Removes the single "frnt" image stored for this url, if there is one.
     */
    public void deleteFrntImg(String urlId) {
        Log.d("testcase", "deleteFrntImg");
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FRNT_IMGS, KEY_FRNT_URL + " = ?",
                new String[]{urlId});
        db.close();
    }

    public boolean isFrntExist(String url) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The literal frnt_url must stay in step with KEY_FRNT_URL.
        Cursor cur = db.rawQuery("SELECT * FROM " + TABLE_FRNT_IMGS + " WHERE frnt_url = ?", new String[]{String.valueOf(url)});
        boolean exist = (cur.getCount() > 0);
        cur.close();
        db.close();
        return exist;
    }


    /**
     * The same precondition as getImg applies: a row for url must exist.
     */
    public byte[] getFrntImg(String url) {
        SQLiteDatabase db = this.getReadableDatabase();
        byte[] image=null;
        Cursor cursor = db.query(TABLE_FRNT_IMGS, new String[] { KEY_FRNT_URL,
                        KEY_FRNT_IMAGE }, KEY_FRNT_URL + "=?",
                new String[] { url } , null, null, null, null);
        if (cursor != null){
            cursor.moveToFirst();
            image=cursor.getBlob(1);
            cursor.close();
        }
        return image;
    }

    /**
     * Counts the "frnt" ad rows by loading them through SELECT *.
     */
    public int getFrntAddsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_FRNT_ADSS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Requires the link to exist; on an empty cursor the getString calls fail. The three columns
     * are passed in link, name, url order.
     */
    public AddsPojo getAdd(String link) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_ADSS, new String[] { KEY_LINK,
                        KEY_NAME, KEY_URL}, KEY_LINK + "=?",
                new String[] { link } , null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        AddsPojo addsPojo = new AddsPojo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        cursor.close();
        return addsPojo;
    }

    /**
     * Matches on link and writes link back unchanged. It returns the number of rows changed: 0
     * when the link is absent, otherwise 1, since link is the primary key.
     */
    public int updateAdd(AddsPojo addsPojo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LINK, addsPojo.getLink());
        values.put(KEY_NAME, addsPojo.getName());
        values.put(KEY_URL, addsPojo.getUrl());
        return db.update(TABLE_ADSS, values, KEY_LINK + " = ?",
                new String[]{addsPojo.getLink()});
    }

    /**
     * Replaces the blob for an existing url and returns 1, or returns 0 if the url has no row;
     * addImage handles the first insert.
     */
    public int updateImg(ImgsPojo imgsPojo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_URL, imgsPojo.getUrl());
        values.put(KEY_IMAGE, imgsPojo.getImage());
        return db.update(TABLE_IMGS, values, KEY_URL + " = ?",
                new String[]{imgsPojo.getUrl()});
    }
}
