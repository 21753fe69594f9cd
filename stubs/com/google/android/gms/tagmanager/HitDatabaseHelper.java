// Stand-in for Play Services' Tag Manager hit database helper (not served).
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class HitDatabaseHelper extends SQLiteOpenHelper {
    HitDatabaseHelper(PersistentHitStore store, Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(PersistentHitStore.CREATE_HITS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
