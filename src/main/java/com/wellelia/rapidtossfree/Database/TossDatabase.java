/*
 * Stores high scores, place unlock flags, preview counters and the rate prompt setting in SQLite
 * through the GameDatabase base class, with table setup driven by SQL held in string resources.
 * Each score row carries a key built as mode-place-level and an MD5 hash of the score joined to a
 * salt. During a schema upgrade, preUpgradeReset copies score, unlock and preview rows into
 * instance fields and postUpgradeReset writes them back, so the pair must run in that order on the
 * same instance. Unlock flags move between UnlockTable and the shared Global.isPlaceUnlock array.
 */
package com.wellelia.rapidtossfree.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wellelia.pixelengine.Database.GameDatabase;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TossDatabase extends GameDatabase {
    public final static String SCORE_TABLE = "ScoreTable";
    public final static String UNLOCK_TABLE = "UnlockTable";
    public final static String PREVIEW_TABLE = "PreviewTable";

    /**
     * Row snapshots that are filled by preUpgradeReset and read back by postUpgradeReset.
     */
    private ContentValues[] mScores;
    private ContentValues[] mUnlockInfo;
    private ContentValues[] mPreview;

    public final static String SALT = "k#N5f^%";
    
    public TossDatabase(Context context, int databaseVersion) {
        super(context, databaseVersion);
    }

    @Override
    protected void initializeTables(SQLiteDatabase db) {
        executeSQLFromXML(R.string.InitializeSettingData, db);
        executeSQLFromXML(R.string.InitializeSuperPoolData, db);
        executeSQLFromXML(R.string.InitializeUnlockData, db);
        executeSQLFromXML(R.string.InitializePreviewData, db);
    }

    @Override
    protected void onCreateTable(SQLiteDatabase db) {
        executeSQLFromXML(R.string.CreateGameDatabase, db);
    }

    @Override
    protected void onDeleteTables(SQLiteDatabase db) {
        executeSQLFromXML(R.string.DeleteGameDatabase, db);
    }

    @Override
    protected void postUpgradeReset(SQLiteDatabase db, int oldVersion) {
        insertTable(db, SCORE_TABLE, mScores);
        restoreTable(db, UNLOCK_TABLE, mUnlockInfo);
        // Preview rows are only snapshotted for versions above 5, so the restore uses the same
        // test and mPreview is not read for older versions.
        if (oldVersion > 5){
            restoreTable(db, PREVIEW_TABLE, mPreview);
        }
		
        DebugLog.e("TossDatabase", "Restoring Score");
    }

    @Override
    protected void preUpgradeReset(SQLiteDatabase db, int oldVersion) {
        // save before upgrade.
        mScores = getAllRowsFromTablesAsContentValues(db, SCORE_TABLE, "uniqueKey, mode, place, level, score, scoreHash");
        mUnlockInfo = getAllRowsFromTablesAsContentValues(db, UNLOCK_TABLE, "uniqueKey, place, isUnlock");
        if (oldVersion > 5){
            mPreview = getAllRowsFromTablesAsContentValues(db, PREVIEW_TABLE, "uniqueKey, place, value");
        }
		
        DebugLog.e("TossDatabase", "Saving Score");
    }

    /**
     * Returns 0 when no row exists for the key, so an unplayed level reads as a zero score.
     */
    public int getHighScore(int mode, int place, int level) {
        Integer score = getIntDataFromTable(SCORE_TABLE, "score",
                "uniqueKey", mode + "-" + place + "-" + level);

        if (score == null) {
            return 0;
        }

        return score;
    }
    
    /**
     * For mode 1, place 2 and level 3 the key is "1-2-3".
     */
    public void saveHighScore(int mode, int place, int level, int highScore) {
        Integer score = getIntDataFromTable(SCORE_TABLE, "score",
                "uniqueKey", mode + "-" + place + "-" + level);
        String scoreHash = new StringBuilder(String.valueOf(highScore)).append(SALT).toString();
        scoreHash = md5Hash(scoreHash);

        ContentValues map = new ContentValues();
        map.put("uniqueKey", mode + "-" + place + "-" + level);
        map.put("score", highScore);
        map.put("scoreHash", scoreHash);

        // A new key gets a full row including mode, place and level; an existing row is only
        // updated when the new score is strictly higher, so an equal or lower score leaves it as
        // is.
        if (score == null) {
            map.put("mode", mode);
            map.put("place", place);
            map.put("level", level);
            insertIntoTable(SCORE_TABLE, map);
        } else {
            if (score < highScore) {
                updateTable(SCORE_TABLE, map);
            }
        }
    }

    /**
     * Hashes the text's bytes in the platform default encoding and formats the digest as a
     * 32-digit uppercase hex string, zero padded on the left; returns null if MD5 is unavailable.
     */
    private static String md5Hash(String plainText) {
        String s = null;
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
            byte[] data = plainText.getBytes();
            m.update(data,0,data.length);
            BigInteger i = new BigInteger(1,m.digest());
            s = String.format("%1$032X", i);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }
    
    public void loadUnlockInfo() {
        ContentValues[] unlockInfos = getAllRowsFromTablesAsContentValues(UNLOCK_TABLE);

        for (ContentValues row : unlockInfos) {
            // The stored place number is used directly as the array index, and only an isUnlock of
            // 1 reads as unlocked.
            Global.isPlaceUnlock[row.getAsInteger("place")] = (row.getAsInteger("isUnlock") == 1) ? true : false;
        }
    }
    
    public void saveUnlockInfo() {
        // Starts at place 1, so index 0 of the array is never written; each row is found by the
        // key "place-N".
        for (int place = 1; place < Global.isPlaceUnlock.length; place++) {
            ContentValues map = new ContentValues();
            map.put("uniqueKey", "place-" + place);
            map.put("isUnlock", (Global.isPlaceUnlock[place]) ? 1 : 0);
            updateTable(UNLOCK_TABLE, map);
        }
    }
    
    public int getNumberOfLevelsCleared() {
        // Counts score rows above zero, returns 0 if the cursor has no row, and closes the cursor
        // before returning.
        Cursor cursor = DBR.rawQuery("SELECT COUNT(*) FROM ScoreTable WHERE score > 0",
                null);
        int ret = 0;
        if (cursor.moveToFirst()) {
            ret = cursor.getInt(0);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return ret;
    }
    
    public void incrementNumRateAsked(){
        String numRateAsked = getStringDataFromTable("GameSetting", "value",
                "uniqueKey", "numRateAsked");
        
        // The stored string is parsed, incremented and turned back into a string, so "2" becomes
        // "3"; the timestamp is stored in whole minutes since the epoch.
        updateSetting("numRateAsked", new Integer(numRateAsked) + 1 + "");
        updateSetting("rateTimeStamp", System.currentTimeMillis() / (60 * 1000) + "");
    }
    
    public void incrementThrows(int place, int num){
        // Expects the row keyed "place<N>throws" to exist, for place 2 "place2throws", and adds
        // num to its current value.
        Integer value = getIntDataFromTable(PREVIEW_TABLE, "value", "uniqueKey", "place" + place + "throws");
        ContentValues map = new ContentValues();
        map.put("value",value.intValue() + num);
        map.put("uniqueKey","place" + place + "throws");
        updateTable(PREVIEW_TABLE, map);
    }

    public boolean isPreviewMessageShown(int place) {
        // Reads the key "shownMsg<N>", and only a stored value of 1 counts as shown.
        return (getIntDataFromTable(PREVIEW_TABLE, "value", "uniqueKey", "shownMsg" + place) == 1);
    }

    public void setPreviewMessageShown(int place) {
        ContentValues map = new ContentValues();
        map.put("value", 1);
        map.put("uniqueKey", "shownMsg" + place);
        updateTable(PREVIEW_TABLE, map);
    }

    
}
