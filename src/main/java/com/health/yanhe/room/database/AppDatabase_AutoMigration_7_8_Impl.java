/*
 * Moves the Room schema from version 7 to 8 by adding the timeSyncModel table, with one row per
 * deviceId.
 */
package com.health.yanhe.room.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_7_8_Impl extends Migration {
    public AppDatabase_AutoMigration_7_8_Impl() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // IF NOT EXISTS keeps the step from failing where the table already exists.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `timeSyncModel` (`deviceId` TEXT NOT NULL, `lastSyncTime` INTEGER NOT NULL, `currentSyncTime` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
    }
}
