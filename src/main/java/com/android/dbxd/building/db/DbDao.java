/*
 * Keeps search history as rows of names in one SQLite table, reached through a single helper that
 * creates the table on first use. Every method gets the database from the helper itself, so no
 * open step is needed. insertData stores a name again even if it is already present; hasData lets
 * a caller check first.
 */
package com.android.dbxd.building.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录（SQLite）
 */
public class DbDao {

    private final SQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new SQLiteOpenHelper(context, "search_history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Autoincrement ids rise with each insert and are not reused after deletes, which
                // is why order by id desc lists the newest first.
                db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 包含 keyword 的记录，最新的在前；"" 返回全部
     */
    public List<String> queryData(String keyword) {
        List<String> data = new ArrayList<>();
        // Wrapping the keyword in % makes "" match every row and "ab" match "xaby". A % or _ typed
        // into the keyword acts as a wildcard, and a null keyword becomes the text null.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select name from records where name like ? order by id desc", new String[]{"%" + keyword + "%"});
        while (cursor.moveToNext()) {
            data.add(cursor.getString(0));
        }
        cursor.close();
        return data;
    }

    public boolean hasData(String name) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id from records where name = ?", new String[]{name});
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    public void insertData(String name) {
        helper.getWritableDatabase().execSQL("insert into records(name) values(?)", new Object[]{name});
    }

    public void delete(String name) {
        helper.getWritableDatabase().execSQL("delete from records where name = ?", new Object[]{name});
    }

    //清空历史记录
    public void deleteData() {
        helper.getWritableDatabase().execSQL("delete from records");
    }
}
