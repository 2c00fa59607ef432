/*
 * Opens the app's SQLite database and creates its single table of question and answer text pairs.
 */
package com.prilerel.tamil.tamilvaithiyam.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VaithiyamDataSQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_VAITHIYAM_DETAILS = "vaithiyam";

    // Column names
     public static final String COLUMN_VAITHIYAM_QUESTIONS = "questions";
     public static final String COLUMN_VAITHIYAM_ANSWERS = "answers";

    // Database
    private static final String DATABASE_NAME = "tamilvaithiyam.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    // Creating tables and databases
    private static final String CREATE_TABLE_VAITHIYAM_DETAILS = "create table " + TABLE_VAITHIYAM_DETAILS + "( "
            + COLUMN_VAITHIYAM_QUESTIONS + " text,"
            + COLUMN_VAITHIYAM_ANSWERS + " text);";

    public VaithiyamDataSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so inserting the same pair twice stores two
        // rows.
        db.execSQL(CREATE_TABLE_VAITHIYAM_DETAILS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with every stored row before recreating it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VAITHIYAM_DETAILS);
        onCreate(db);
    }
}
