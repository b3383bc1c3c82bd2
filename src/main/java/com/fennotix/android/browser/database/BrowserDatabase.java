/*
 * Keeps the app's SQLite database with three tables: bookmarks, history and hosts. This class
 * reads and writes the first two, and HostsRepository reads hosts through the same instance.
 * Callers get the one instance through get, and each call opens the readable or writable database
 * through the helper. Bookmark rows come back as Bookmark objects, with folder rows made from the
 * distinct folder names. History rows also come back as Bookmark objects, each with an empty
 * folder.
 */
package com.fennotix.android.browser.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one database: bookmarks, history and hosts tables.
 */
public final class BrowserDatabase extends SQLiteOpenHelper {
    private static BrowserDatabase instance;
    private final Context context;

    private BrowserDatabase(Context context) {
        super(context, "browser.db", null, 1);
        this.context = context;
    }

    /**
     * The database of the application the context belongs to.
     */
    public static synchronized BrowserDatabase get(Context context) {
        // Rebuilds the instance only when the application context differs from the one held, so
        // calls from any activity of the same app share one helper. The method is synchronized so
        // that two threads cannot each create one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new BrowserDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created; a folder value of "" means the top level.
        db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY, url TEXT, title TEXT, folder TEXT)");
        db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE hosts (name TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addBookmark(Bookmark bookmark) {
        ContentValues values = new ContentValues();
        values.put("url", bookmark.url);
        values.put("title", bookmark.title);
        values.put("folder", bookmark.folder);
        // Each call inserts a new row with a fresh id, so adding the same page twice gives two
        // rows.
        getWritableDatabase().insert("bookmarks", null, values);
    }

    /**
     * One folder row per named folder, then every bookmark in the order added.
     */
    public List<Bookmark> getBookmarks() {
        List<Bookmark> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Empty folder names mean the top level and get no folder row. DISTINCT gives one row for
        // "Work" however many bookmarks it holds.
        try (Cursor c = db.rawQuery("SELECT DISTINCT folder FROM bookmarks WHERE folder != '' ORDER BY folder", null)) {
            while (c.moveToNext()) {
                // A folder row has no URL, which is what isFolder tests. Its folder is "", so it
                // shows at the top level.
                list.add(new Bookmark(null, c.getString(0), ""));
            }
        }
        // Ordering by the integer id keeps the order in which rows were inserted.
        try (Cursor c = db.rawQuery("SELECT url, title, folder FROM bookmarks ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(new Bookmark(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public void visitHistory(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("time", System.currentTimeMillis());
        // url is the primary key, so revisiting a page replaces its row with the new title and
        // time, leaving one entry per URL.
        getWritableDatabase().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The history, latest visit first.
     */
    public List<Bookmark> getHistory() {
        List<Bookmark> list = new ArrayList<>();
        // The most recent time comes first; ties have no set order.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT url, title FROM history ORDER BY time DESC", null)) {
            while (c.moveToNext()) {
                list.add(new Bookmark(c.getString(0), c.getString(1), ""));
            }
        }
        return list;
    }
}
