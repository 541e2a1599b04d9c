package com.brinora.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: the login details of the member who signed in on this device, and the photos of the daily matches liked. */
public class DatabaseConnectionHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "community.db";
    private SQLiteDatabase database;

    public DatabaseConnectionHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table Login_Details(Matriid text, Password text, Community_Id text)");
        db.execSQL("create table Daily_Photos(Date text, Path text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDB() {
        database = getWritableDatabase();
    }

    public void closeDB() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /** Clears the saved login details; Login_Details is the only table, so both forms clear it. */
    public void delete(boolean all) {
        getWritableDatabase().delete("Login_Details", null, null);
    }

    /** The photos of the profiles liked in today's daily matches, in the order they were liked. */
    public java.util.ArrayList<String> getPhotoPaths() {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        try (android.database.Cursor cursor = getReadableDatabase().rawQuery("select Path from Daily_Photos order by rowid", null)) {
            while (cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        return paths;
    }

    public void insertPhotoPath(String date, String path) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("Date", date);
        values.put("Path", path);
        getWritableDatabase().insert("Daily_Photos", null, values);
    }

    public void deletePhotoPahts() {
        getWritableDatabase().delete("Daily_Photos", null, null);
    }
}
