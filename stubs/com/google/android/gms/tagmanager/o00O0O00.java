// Stand-in for Play Services' Tag Manager hit database helper (not served).
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class o00O0O00 extends SQLiteOpenHelper {
    o00O0O00(oo00o store, Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(oo00o.OooO00o);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
