package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Recent search words, kept in a searchHistory table of the same database file as DBTools.
 */
public class SearchHistory {

    private static final int MAX_RECENT = 10;
    private static SearchHistory instance;
    private final SQLiteDatabase database;

    private SearchHistory(Context context) {
        // Same file and version as DBTools. MyOpenHelper does not create this table, so it is
        // created here when missing.
        database = new MyOpenHelper(context.getApplicationContext(), DBValues.DB_NAME, null, 7).getWritableDatabase();
        database.execSQL("create table if not exists searchHistory( _id INTEGER PRIMARY KEY,"
                + "word text unique," + "time integer )");
    }

    public static synchronized SearchHistory getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistory(context);
        }
        return instance;
    }

    /**
     * The last searched words, newest first.
     */
    public ArrayList<String> getRecentSearches() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = database.query("searchHistory", new String[]{"word"}, null, null, null, null,
                "time desc", String.valueOf(MAX_RECENT));
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * Adds a searched word, or moves it to the top when it is already there.
     */
    public void save(String word) {
        database.execSQL("insert or replace into searchHistory(word, time) values(?, ?)",
                new Object[]{word, System.currentTimeMillis()});
    }
}
