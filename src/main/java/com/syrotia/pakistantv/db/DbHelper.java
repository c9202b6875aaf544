/*
 * Caches the channel list in a local SQLite table and serves it back by category. addChannels
 * replaces the whole table with a new list, getChannels reads all rows or one category into
 * ChannelAgent objects, and updateChannel rewrites the rows whose id matches. Any schema version
 * change goes through onUpgrade, which discards the cached rows instead of migrating them.
 */
package com.syrotia.pakistantv.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.Utils.AppUtils;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "fzntv.db";
    private static String TABLE_NAME = "channels";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_LINK = "link";
    private static final String COLUMN_THUMB = "thumb";
    private static final String COLUMN_CATEGORY = "category";
    private static final String COLUMN_VIEWS = "views";
    /**
     * Raising this number makes the helper call onUpgrade the next time the database is opened.
     */
    private static int VERSION = 5;

    /**
     * The id column has no key or uniqueness constraint, so repeated ids are stored as separate
     * rows. Views are kept as text.
     */
    private static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME
            + " (" + COLUMN_ID + " INTEGER,"
            + COLUMN_NAME + " TEXT,"
            + COLUMN_LINK + " TEXT,"
            + COLUMN_THUMB + " TEXT,"
            + COLUMN_CATEGORY + " INTEGER,"
            + COLUMN_VIEWS + " TEXT" + ")";




    public DbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change leaves the table empty until addChannels runs again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public ArrayList<ChannelAgent> getChannels(int category) {

        ArrayList<ChannelAgent> channelAgentArrayList = new ArrayList<>();

        SQLiteDatabase  db = this.getReadableDatabase();

        String selectQuery;

        // ALL_CHANNEL (0) skips the filter. Any other value, such as 1 for news, adds a WHERE
        // clause on the category column.
        if (category == AppUtils.ALL_CHANNEL) {
            selectQuery = "SELECT * FROM " + TABLE_NAME;
        } else {
            selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE category = " + category;
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(selectQuery, null);
            while (cursor.moveToNext()) {

                // Columns are read by position in CREATE_TABLE order (0 id, 1 name, 2 link, 3
                // thumb, 4 category, 5 views). The constructor receives thumb (3) before link (2).
                ChannelAgent channelAgent = new ChannelAgent(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(3),
                        cursor.getString(2),
                        cursor.getInt(4),
                        cursor.getString(5)
                );

                channelAgentArrayList.add(channelAgent);
                Log.v("Channel", "Id: " + cursor.getString(0) + " Category: " + cursor.getInt(4) + " Name:" + cursor.getString(1));
            }
        } catch (Exception ex) {
            // If the query or a read fails, the error is logged and the rows built so far are
            // still returned, so callers get an empty or partial list instead of an exception.
            Log.e("DB_Error", ex.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }

        Log.v("List Size", "Size : " + channelAgentArrayList.size());

        return channelAgentArrayList;
    }

    public void addChannels(ArrayList<ChannelAgent> arrayList) {
        SQLiteDatabase db =  this.getWritableDatabase();
        // The drop and recreate happen before the transaction begins, so the old rows are gone
        // even if a later insert fails. An empty list leaves an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL(CREATE_TABLE);
        db.beginTransaction();
        try {
            // One ContentValues is reused. Each pass sets all six keys, which overwrites the
            // previous channel's values before the insert.
            ContentValues values = new ContentValues();
            for (ChannelAgent channelAgent : arrayList) {
                values.put(COLUMN_ID, channelAgent.getId());
                values.put(COLUMN_NAME, channelAgent.getChannelName());
                values.put(COLUMN_LINK, channelAgent.getLink());
                values.put(COLUMN_THUMB, channelAgent.getDrawable());
                values.put(COLUMN_CATEGORY, channelAgent.getCategory());
                values.put(COLUMN_VIEWS, channelAgent.getViews());
                db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void updateChannel(ChannelAgent channelAgent) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, channelAgent.getId());
            values.put(COLUMN_NAME, channelAgent.getChannelName());
            values.put(COLUMN_LINK, channelAgent.getLink());
            values.put(COLUMN_THUMB, channelAgent.getDrawable());
            values.put(COLUMN_CATEGORY, channelAgent.getCategory());
            values.put(COLUMN_VIEWS, channelAgent.getViews());
            // Updates every row with this id. If no row matches, nothing changes and no row is
            // inserted.
            String where = COLUMN_ID + "=" + channelAgent.getId();
            db.update(TABLE_NAME, values, where, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

}
