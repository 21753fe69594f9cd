package com.google.android.gms.tagmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps pending hits in the SQLite table gtm_hits. Hits are read oldest first by hit_id, 40 at a
 * time, and the stored count is capped.
 */
@VisibleForTesting
final class oo00o implements o000OO {
    /**
     * A hit_first_send_time of 0 means the hit has not been tried yet. Inserts write 0, and OooOOO
     * counts those rows.
     */
    static final String OooO00o = String.format("CREATE TABLE IF NOT EXISTS %s ( '%s' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, '%s' INTEGER NOT NULL, '%s' TEXT NOT NULL,'%s' INTEGER NOT NULL);", new Object[]{"gtm_hits", "hit_id", "hit_time", "hit_url", "hit_first_send_time"});
    Clock OooO0oo;
    final Context OooO0o0;
    final String OooO0o;
    private long OooO0oO;
    private final o0000O OooO0Oo;
    private final o00O0O00 OooO0O0;
    private volatile o0Oo0oo OooO0OO;
    private final int OooO;

    oo00o(o0000O listener, Context context) {
        this(listener, context, "gtm_urls.db", 2000);
    }

    /**
     * Deletes the hits with the given ids, using one placeholder per id. For example, 3 ids give
     * "HIT_ID in (?,?,?)". A null or empty array does nothing. Afterwards the listener learns
     * whether the table is now empty.
     */
    private final void OooO0o(String[] hitIds) {
        if (hitIds != null && hitIds.length != 0) {
            SQLiteDatabase database = OooO0oo("Error opening database for deleteHits.");
            if (database != null) {
                try {
                    database.delete("gtm_hits", String.format("HIT_ID in (%s)", new Object[]{TextUtils.join(",", Collections.nCopies(hitIds.length, "?"))}), hitIds);
                    this.OooO0Oo.OooO00o(OooOOO0() == 0);
                } catch (SQLiteException e) {
                    GtmDebugLog.warn("Error deleting hits");
                }
            }
        }
    }

    /**
     * Reads up to 40 of the oldest hits in two passes. The first pass reads ids and times. The
     * second pass attaches the URLs.
     */
    private final List<o0000> OooO0oO(int maxHits) {
        List<o0000> hits = new ArrayList<>();
        SQLiteDatabase database = OooO0oo("Error opening database for peekHits");
        if (database == null) {
            return hits;
        }
        Cursor query = null;
        try {
            query = database.query("gtm_hits", new String[]{"hit_id", "hit_time", "hit_first_send_time"}, null, null, null, null, String.format("%s ASC", new Object[]{"hit_id"}), Integer.toString(40));
            if (query.moveToFirst()) {
                do {
                    hits.add(new o0000(query.getLong(0), query.getLong(1), query.getLong(2)));
                } while (query.moveToNext());
            }
        } catch (SQLiteException e) {
            GtmDebugLog.warn("Error in peekHits fetching hitIds: ".concat(String.valueOf(e.getMessage())));
            // If the first pass fails, the hits read so far are returned without URLs.
            return hits;
        } finally {
            if (query != null) {
                query.close();
            }
        }
        // The second query uses the same order and limit, so row i of the cursor lines up with
        // hits.get(i).
        query = null;
        try {
            query = database.query("gtm_hits", new String[]{"hit_id", "hit_url"}, null, null, null, null, String.format("%s ASC", new Object[]{"hit_id"}), Integer.toString(40));
            if (query.moveToFirst()) {
                int index = 0;
                do {
                    // A URL too large for the cursor window leaves the window with no rows. That
                    // hit keeps no URL and is only logged.
                    if (((SQLiteCursor) query).getWindow().getNumRows() > 0) {
                        hits.get(index).OooO00o(query.getString(1));
                    } else {
                        GtmDebugLog.warn(String.format("HitString for hitId %d too large.  Hit will be deleted.", new Object[]{Long.valueOf(hits.get(index).OooO0O0())}));
                    }
                    index++;
                } while (query.moveToNext());
            }
            return hits;
        } catch (SQLiteException e) {
            GtmDebugLog.warn("Error in peekHits fetching hit url: ".concat(String.valueOf(e.getMessage())));
            // Return the hits up to, but not including, the second one without a url.
            List<o0000> readableHits = new ArrayList<>();
            boolean foundEmptyUrl = false;
            for (int i = 0; i < hits.size(); i++) {
                o0000 hit = hits.get(i);
                if (TextUtils.isEmpty(hit.OooO0Oo())) {
                    if (foundEmptyUrl) {
                        break;
                    }
                    foundEmptyUrl = true;
                }
                readableHits.add(hit);
            }
            return readableHits;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Returns null after logging when the database cannot be opened. Every caller must check for
     * null.
     */
    private final SQLiteDatabase OooO0oo(String errorMessage) {
        try {
            return this.OooO0O0.getWritableDatabase();
        } catch (SQLiteException e) {
            GtmDebugLog.warn(errorMessage);
            return null;
        }
    }

    /**
     * Records when a hit was first sent. If the update fails, the hit is deleted so it is not left
     * untried.
     */
    final void OooOO0(long hitId, long firstSendTime) {
        SQLiteDatabase openDatabase = OooO0oo("Error opening database for getNumStoredHits.");
        if (openDatabase != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("hit_first_send_time", Long.valueOf(firstSendTime));
            try {
                openDatabase.update("gtm_hits", contentValues, "hit_id=?", new String[]{String.valueOf(hitId)});
            } catch (SQLiteException e) {
                GtmDebugLog.warn(new StringBuilder(69).append("Error setting HIT_FIRST_DISPATCH_TIME for hitId: ").append(hitId).toString());
                OooOO0o(hitId);
            }
        }
    }

    final void OooOO0o(long hitId) {
        OooO0o(new String[]{String.valueOf(hitId)});
    }

    /**
     * Counts hits never tried, those with hit_first_send_time 0. Returns 0 both when none exist
     * and when the database or query fails.
     */
    private final int OooOOO() {
        int count = 0;
        SQLiteDatabase openDatabase = OooO0oo("Error opening database for getNumStoredHits.");
        if (openDatabase == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = openDatabase.query("gtm_hits", new String[]{"hit_id", "hit_first_send_time"}, "hit_first_send_time=0", null, null, null, null);
            count = cursor.getCount();
        } catch (SQLiteException e) {
            GtmDebugLog.warn("Error getting num untried hits");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Counts all stored hits. A failure also yields 0, which callers then report to the listener
     * as an empty store.
     */
    private final int OooOOO0() {
        int count = 0;
        SQLiteDatabase openDatabase = OooO0oo("Error opening database for getNumStoredHits.");
        if (openDatabase == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            cursor = openDatabase.rawQuery("SELECT COUNT(*) from gtm_hits", null);
            if (cursor.moveToFirst()) {
                count = (int) cursor.getLong(0);
            }
        } catch (SQLiteException e) {
            GtmDebugLog.warn("Error getting numStoredHits");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Returns up to maxHits of the oldest hit ids as strings. A maxHits of zero or less returns an
     * empty list.
     */
    private final List<String> OooOOOo(int maxHits) {
        List<String> hitIds = new ArrayList<>();
        if (maxHits <= 0) {
            GtmDebugLog.warn("Invalid maxHits specified. Skipping");
            return hitIds;
        }
        SQLiteDatabase openDatabase = OooO0oo("Error opening database for peekHitIds.");
        if (openDatabase == null) {
            return hitIds;
        }
        Cursor cursor = null;
        try {
            cursor = openDatabase.query("gtm_hits", new String[]{"hit_id"}, null, null, null, null, String.format("%s ASC", new Object[]{"hit_id"}), Integer.toString(maxHits));
            if (cursor.moveToFirst()) {
                do {
                    hitIds.add(String.valueOf(cursor.getLong(0)));
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            GtmDebugLog.warn("Error in peekHits fetching hitIds: ".concat(String.valueOf(e.getMessage())));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return hitIds;
    }

    /**
     * Stores a hit in three ordered steps: purge stale hits, trim to make room, then insert. The
     * insert never pushes the count past the cap.
     */
    @Override
    public final void OooO00o(long hitTime, String hitUrl) {
        long now = this.OooO0oo.currentTimeMillis();
        // Stale hits are purged at most once a day.
        if (now > this.OooO0oO + 86400000L) {
            this.OooO0oO = now;
            SQLiteDatabase openDatabase = OooO0oo("Error opening database for deleteStaleHits.");
            if (openDatabase != null) {
                // 2592000000 ms is 30 days. Hits whose hit_time is older than that are dropped.
                openDatabase.delete("gtm_hits", "HIT_TIME < ?", new String[]{Long.toString(this.OooO0oo.currentTimeMillis() - 2592000000L)});
                this.OooO0Oo.OooO00o(OooOOO0() == 0);
            }
        }
        // Counts the hits to drop so the new one fits. With a cap of 2000 and 2000 already stored,
        // 2000 - 2000 + 1 = 1 oldest hit is deleted.
        int hitsToDelete = OooOOO0() - this.OooO + 1;
        if (hitsToDelete > 0) {
            List<String> peekHitIds = OooOOOo(hitsToDelete);
            int size = peekHitIds.size();
            GtmDebugLog.verbose(new StringBuilder(51).append("Store full, deleting ").append(size).append(" hits to make room.").toString());
            OooO0o(peekHitIds.toArray(new String[0]));
        }
        SQLiteDatabase openDatabase2 = OooO0oo("Error opening database for putHit");
        if (openDatabase2 != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("hit_time", Long.valueOf(hitTime));
            contentValues.put("hit_url", hitUrl);
            contentValues.put("hit_first_send_time", Integer.valueOf(0));
            try {
                openDatabase2.insert("gtm_hits", null, contentValues);
                // Tells the listener the store is no longer empty.
                this.OooO0Oo.OooO00o(false);
            } catch (SQLiteException e) {
                GtmDebugLog.warn("Error storing hit");
            }
        }
    }

    @Override
    public final void OooO0O0() {
        GtmDebugLog.verbose("GTM Dispatch running...");
        if (this.OooO0OO.zzhy()) {
            List<o0000> peekHits = OooO0oO(40);
            // With nothing stored, the listener is told the store is empty and nothing is sent.
            if (peekHits.isEmpty()) {
                GtmDebugLog.verbose("...nothing to dispatch");
                this.OooO0Oo.OooO00o(true);
                return;
            }
            this.OooO0OO.zzd(peekHits);
            // If untried hits remain after this batch, o0O000Oo is asked to act through
            // OooOO0o().OooO00o().
            if (OooOOO() > 0) {
                o0O000Oo.OooOO0o().OooO00o();
            }
        }
    }

    @VisibleForTesting
    private oo00o(o0000O listener, Context context, String databaseName, int maxStoredHits) {
        // Holds the application context, so the store does not keep a shorter-lived context alive.
        this.OooO0o0 = context.getApplicationContext();
        this.OooO0o = databaseName;
        this.OooO0Oo = listener;
        this.OooO0oo = DefaultClock.getInstance();
        this.OooO0O0 = new o00O0O00(this, this.OooO0o0, databaseName);
        this.OooO0OO = new o0O00OO(this.OooO0o0, new o00O0(this));
        // Starting at 0 makes the first hit stored trigger the stale-hit purge.
        this.OooO0oO = 0;
        this.OooO = 2000;
    }
}
