package com.brinora.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: the login details of the member who signed in on this device. */
public class DatabaseConnectionHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "community.db";
    private SQLiteDatabase database;

    public DatabaseConnectionHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table Login_Details(Matriid text, Password text, Community_Id text)");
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
}
