/*
 * Persists tracking hits, each a time and a URL, in the SQLite table gtm_hits and forwards them in
 * batches to a HitSender. putHit purges stale rows at most once a day, evicts the oldest rows when
 * the store is full, then inserts the new hit with a first send time of 0. dispatch, when the
 * sender allows it, reads up to 40 of the oldest hits, hands them to the sender and asks
 * HitDispatcher to run again while untried rows remain. Deletions and inserts tell the listener
 * whether the store is now empty. Each database step opens the database through
 * getWritableDatabase and does nothing when that yields null.
 */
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

@VisibleForTesting
final class PersistentHitStore implements HitStore {
    /**
     * A hit_first_send_time of 0 means the hit has not been tried yet. Inserts write 0, and
     * getNumUntriedHits counts those rows.
     */
    static final String CREATE_HITS_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s ( '%s' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, '%s' INTEGER NOT NULL, '%s' TEXT NOT NULL,'%s' INTEGER NOT NULL);", new Object[]{"gtm_hits", "hit_id", "hit_time", "hit_url", "hit_first_send_time"});
    /**
     * Time source for putHit's stale-hit purge, read once to decide whether to purge and once more
     * for the cutoff.
     */
    Clock clock;
    final Context context;
    final String databaseName;
    /**
     * Time of the last stale-hit purge; starting at 0 makes the first putHit purge.
     */
    private long lastDeleteStaleHitsTime;
    private final HitStoreStateListener listener;
    private final HitDatabaseHelper dbHelper;
    /**
     * Sender that decides whether dispatch may run and that receives each batch.
     */
    private volatile HitSender hitSender;
    /**
     * Cap on stored rows; putHit evicts enough of the oldest rows to leave room for one more.
     */
    private final int maxStoredHits;

    PersistentHitStore(HitStoreStateListener listener, Context context) {
        this(listener, context, "gtm_urls.db", 2000);
    }

    /**
     * Deletes the given rows in one statement with one ? placeholder per id, so three ids give
     * "HIT_ID in (?,?,?)" bound to those ids. Null or empty input runs no query. After a delete
     * the listener learns whether the store is empty, and a failed delete is only logged.
     */
    private final void deleteHits(String[] hitIds) {
        if (hitIds != null && hitIds.length != 0) {
            SQLiteDatabase database = getWritableDatabase("Error opening database for deleteHits.");
            if (database != null) {
                try {
                    database.delete("gtm_hits", String.format("HIT_ID in (%s)", new Object[]{TextUtils.join(",", Collections.nCopies(hitIds.length, "?"))}), hitIds);
                    this.listener.reportStoreIsEmpty(getNumStoredHits() == 0);
                } catch (SQLiteException e) {
                    GtmDebugLog.warn("Error deleting hits");
                }
            }
        }
    }

    /**
     * Reads the batch in two queries with the same order and limit of 40. The first fills ids, hit
     * times and first send times. The second pairs each URL with the hit at the same list
     * position, which relies on both queries returning the same rows in the same order. Because
     * the queries are separate, a failure while reading URLs still leaves the first query's hits
     * for the fallback below.
     */
    private final List<Hit> peekHits(int maxHits) {
        List<Hit> hits = new ArrayList<>();
        SQLiteDatabase database = getWritableDatabase("Error opening database for peekHits");
        if (database == null) {
            return hits;
        }
        Cursor query = null;
        try {
            query = database.query("gtm_hits", new String[]{"hit_id", "hit_time", "hit_first_send_time"}, null, null, null, null, String.format("%s ASC", new Object[]{"hit_id"}), Integer.toString(40));
            if (query.moveToFirst()) {
                do {
                    hits.add(new Hit(query.getLong(0), query.getLong(1), query.getLong(2)));
                } while (query.moveToNext());
            }
        } catch (SQLiteException e) {
            // A failure here returns whatever rows were read before it, possibly none.
            GtmDebugLog.warn("Error in peekHits fetching hitIds: ".concat(String.valueOf(e.getMessage())));
            return hits;
        } finally {
            if (query != null) {
                query.close();
            }
        }
        query = null;
        try {
            query = database.query("gtm_hits", new String[]{"hit_id", "hit_url"}, null, null, null, null, String.format("%s ASC", new Object[]{"hit_id"}), Integer.toString(40));
            if (query.moveToFirst()) {
                int index = 0;
                do {
                    // When the cursor window holds no rows, this hit's URL is left unset and only
                    // a warning is logged. The index still advances, so later URLs stay aligned.
                    if (((SQLiteCursor) query).getWindow().getNumRows() > 0) {
                        hits.get(index).setHitUrl(query.getString(1));
                    } else {
                        GtmDebugLog.warn(String.format("HitString for hitId %d too large.  Hit will be deleted.", new Object[]{Long.valueOf(hits.get(index).getHitId())}));
                    }
                    index++;
                } while (query.moveToNext());
            }
            return hits;
        } catch (SQLiteException e) {
            GtmDebugLog.warn("Error in peekHits fetching hit url: ".concat(String.valueOf(e.getMessage())));
            // Return the hits up to, but not including, the second one without a url.
            List<Hit> readableHits = new ArrayList<>();
            boolean foundEmptyUrl = false;
            for (int i = 0; i < hits.size(); i++) {
                Hit hit = hits.get(i);
                if (TextUtils.isEmpty(hit.getHitUrl())) {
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
     * Returns null instead of throwing when the database cannot be opened, after logging
     * errorMessage; every caller here checks for null and skips its work.
     */
    private final SQLiteDatabase getWritableDatabase(String errorMessage) {
        try {
            return this.dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            GtmDebugLog.warn(errorMessage);
            return null;
        }
    }

    /**
     * Records when a hit was first sent, and a nonzero time removes it from the rows
     * getNumUntriedHits counts. If the update fails, the hit is deleted rather than left untried.
     */
    final void setHitFirstDispatchTime(long hitId, long firstSendTime) {
        SQLiteDatabase openDatabase = getWritableDatabase("Error opening database for getNumStoredHits.");
        if (openDatabase != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("hit_first_send_time", Long.valueOf(firstSendTime));
            try {
                openDatabase.update("gtm_hits", contentValues, "hit_id=?", new String[]{String.valueOf(hitId)});
            } catch (SQLiteException e) {
                GtmDebugLog.warn(new StringBuilder(69).append("Error setting HIT_FIRST_DISPATCH_TIME for hitId: ").append(hitId).toString());
                deleteHit(hitId);
            }
        }
    }

    final void deleteHit(long hitId) {
        deleteHits(new String[]{String.valueOf(hitId)});
    }

    /**
     * Counts rows still marked untried (first send time 0) through the cursor's row count. It
     * returns 0 if the database cannot be opened or the query fails.
     */
    private final int getNumUntriedHits() {
        int count = 0;
        SQLiteDatabase openDatabase = getWritableDatabase("Error opening database for getNumStoredHits.");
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
     * Returns COUNT(*) narrowed to int, or 0 on any failure, so a failure reads as an empty store:
     * deleteHits then reports the store empty and putHit evicts nothing.
     */
    private final int getNumStoredHits() {
        int count = 0;
        SQLiteDatabase openDatabase = getWritableDatabase("Error opening database for getNumStoredHits.");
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
     * Returns the ids of up to maxHits oldest rows, lowest hit_id first, as strings ready to bind
     * in deleteHits. A nonpositive maxHits returns an empty list without querying.
     */
    private final List<String> peekHitIds(int maxHits) {
        List<String> hitIds = new ArrayList<>();
        if (maxHits <= 0) {
            GtmDebugLog.warn("Invalid maxHits specified. Skipping");
            return hitIds;
        }
        SQLiteDatabase openDatabase = getWritableDatabase("Error opening database for peekHitIds.");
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

    @Override
    public final void putHit(long hitTime, String hitUrl) {
        long now = this.clock.currentTimeMillis();
        // Stale hits are purged at most once a day.
        if (now > this.lastDeleteStaleHitsTime + 86400000L) {
            this.lastDeleteStaleHitsTime = now;
            SQLiteDatabase openDatabase = getWritableDatabase("Error opening database for deleteStaleHits.");
            if (openDatabase != null) {
                // Removes hits whose hit_time is more than 2592000000 ms, that is 30 days, before
                // now.
                openDatabase.delete("gtm_hits", "HIT_TIME < ?", new String[]{Long.toString(this.clock.currentTimeMillis() - 2592000000L)});
                this.listener.reportStoreIsEmpty(getNumStoredHits() == 0);
            }
        }
        // One more than the overflow, leaving room for the insert. With the cap of 2000, 2000
        // stored rows give 1 and 2005 give 6; fewer than 2000 give a nonpositive number and
        // nothing is evicted.
        int hitsToDelete = getNumStoredHits() - this.maxStoredHits + 1;
        if (hitsToDelete > 0) {
            List<String> peekHitIds = peekHitIds(hitsToDelete);
            int size = peekHitIds.size();
            GtmDebugLog.verbose(new StringBuilder(51).append("Store full, deleting ").append(size).append(" hits to make room.").toString());
            // Evicts the oldest rows, since peekHitIds orders by ascending id.
            deleteHits(peekHitIds.toArray(new String[0]));
        }
        SQLiteDatabase openDatabase2 = getWritableDatabase("Error opening database for putHit");
        if (openDatabase2 != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("hit_time", Long.valueOf(hitTime));
            contentValues.put("hit_url", hitUrl);
            // 0 marks the hit as untried until setHitFirstDispatchTime stores a real time.
            contentValues.put("hit_first_send_time", Integer.valueOf(0));
            try {
                openDatabase2.insert("gtm_hits", null, contentValues);
                // Reported only after a successful insert; a failed insert is just logged.
                this.listener.reportStoreIsEmpty(false);
            } catch (SQLiteException e) {
                GtmDebugLog.warn("Error storing hit");
            }
        }
    }

    @Override
    public final void dispatch() {
        GtmDebugLog.verbose("GTM Dispatch running...");
        if (this.hitSender.okToSend()) {
            List<Hit> peekHits = peekHits(40);
            if (peekHits.isEmpty()) {
                GtmDebugLog.verbose("...nothing to dispatch");
                this.listener.reportStoreIsEmpty(true);
                return;
            }
            this.hitSender.sendHits(peekHits);
            // If untried hits remain after this batch, the HitDispatcher is asked to dispatch
            // through getInstance().dispatch().
            if (getNumUntriedHits() > 0) {
                HitDispatcher.getInstance().dispatch();
            }
        }
    }

    @VisibleForTesting
    private PersistentHitStore(HitStoreStateListener listener, Context context, String databaseName, int maxStoredHits) {
        // Keeps the application context rather than the caller's context, for both the helper and
        // the sender.
        this.context = context.getApplicationContext();
        this.databaseName = databaseName;
        this.listener = listener;
        this.clock = DefaultClock.getInstance();
        // Both the database helper and the send listener are given this store.
        this.dbHelper = new HitDatabaseHelper(this, this.context, databaseName);
        this.hitSender = new HttpHitSender(this.context, new HitStoreSendListener(this));
        this.lastDeleteStaleHitsTime = 0;
        this.maxStoredHits = 2000;
    }
}
