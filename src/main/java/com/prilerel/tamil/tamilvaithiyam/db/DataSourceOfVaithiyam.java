/*
 * Wraps the remedies table of the SQLite database that VaithiyamDataSQLiteHelper manages. counts,
 * insert and getAllVaithiyamDetails all use the database that open() sets, so it must be called
 * first. close() closes the helper, and with it the database. insert stores one question/answer
 * pair. The listing reads the pairs back as VaithiyamPojo objects.
 */
package com.prilerel.tamil.tamilvaithiyam.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.prilerel.tamil.tamilvaithiyam.pojo.VaithiyamPojo;

import java.util.ArrayList;

/**
 * Reads and writes the remedies table kept by VaithiyamDataSQLiteHelper; open before use, close after.
 */
public class DataSourceOfVaithiyam {
    /**
     * Null until open() is called.
     */
    private SQLiteDatabase database;
    private VaithiyamDataSQLiteHelper dbHelper;

    public DataSourceOfVaithiyam(Context context) {
        dbHelper = new VaithiyamDataSQLiteHelper(context);
    }

    public void open() {
        // Through the helper, the first call may create or upgrade the database file.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public long counts() {
        // Runs a COUNT(*) over the table. A table that holds no rows gives 0.
        return DatabaseUtils.queryNumEntries(database, VaithiyamDataSQLiteHelper.TABLE_VAITHIYAM_DETAILS);
    }

    public long insert(String question, String answer) {
        ContentValues values = new ContentValues();
        values.put(VaithiyamDataSQLiteHelper.COLUMN_VAITHIYAM_QUESTIONS, question);
        values.put(VaithiyamDataSQLiteHelper.COLUMN_VAITHIYAM_ANSWERS, answer);
        // Returns the new row id, or -1 if SQLiteDatabase could not insert the row.
        return database.insert(VaithiyamDataSQLiteHelper.TABLE_VAITHIYAM_DETAILS, null, values);
    }

    /**
     * Every stored row, in the order it was stored.
     */
    public ArrayList<VaithiyamPojo> getAllVaithiyamDetails() {
        ArrayList<VaithiyamPojo> vaithiyamPojos = new ArrayList<>();
        // The projection order fixes the cursor columns: 0 is the question and 1 is the answer.
        // Sorting on rowid returns rows in insertion order.
        Cursor cursor = database.query(VaithiyamDataSQLiteHelper.TABLE_VAITHIYAM_DETAILS,
                new String[]{VaithiyamDataSQLiteHelper.COLUMN_VAITHIYAM_QUESTIONS, VaithiyamDataSQLiteHelper.COLUMN_VAITHIYAM_ANSWERS},
                null, null, null, null, "rowid");
        // The cursor starts before the first row, so an empty table leaves the loop at once and an
        // empty list is returned.
        while (cursor.moveToNext()) {
            vaithiyamPojos.add(new VaithiyamPojo(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return vaithiyamPojos;
    }
}
