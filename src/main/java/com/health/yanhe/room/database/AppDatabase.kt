package com.health.yanhe.room.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.health.yanhe.App
import com.health.yanhe.room.dao.BreathDao
import com.health.yanhe.room.dao.HeartDao
import com.health.yanhe.room.dao.PressureDao
import com.health.yanhe.room.dao.StepDao
import com.health.yanhe.room.dao.UserDao
import com.health.yanhe.room.dao.XLogDao
import com.health.yanhe.room.dao.YheDeviceDao
import messagecontrol.MessageControlDao
import tb.SleepDao
import tb.TimeSyncDao

/**
 * The app's local database (file yanhe.db), opened on first use. AppDatabase_Impl is its Room
 * implementation.
 */
@Database(
    entities = [YheDeviceInfo::class, UserEntity::class, UserInfoEntity::class, XLogUploadInfo::class, MessageSwitchInfo::class, HeartFamily::class, DeviceBreath::class, Y007Sleep::class],
    version = 8,
    autoMigrations = [AutoMigration(from = 7, to = 8)]
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun yheDeviceDao(): YheDeviceDao

    abstract fun userDaoImpl(): UserDao

    abstract fun xLogDaoImpl(): XLogDao

    abstract fun timeSyncDaoImpl(): TimeSyncDao

    abstract fun messageControlDaoImpl(): MessageControlDao

    abstract fun heartDaoImpl(): HeartDao

    abstract fun breathDaoImpl(): BreathDao

    abstract fun sleepDaoImpl(): SleepDao

    companion object {
        const val NAME = "yanhe.db"

        @JvmStatic
        val db: AppDatabase by lazy {
            Room.databaseBuilder(App.context, AppDatabase::class.java, NAME).build()
        }

        @JvmStatic
        fun devicesDao(): YheDeviceDao = db.yheDeviceDao()

        @JvmStatic
        fun userDao(): UserDao = db.userDaoImpl()

        @JvmStatic
        fun xLogDao(): XLogDao = db.xLogDaoImpl()

        @JvmStatic
        fun timeSyncDao(): TimeSyncDao = db.timeSyncDaoImpl()

        @JvmStatic
        fun messageControlDao(): MessageControlDao = db.messageControlDaoImpl()

        @JvmStatic
        fun heartDao(): HeartDao = db.heartDaoImpl()

        /** Stress readings live in the greenDAO store the watch sync writes, not in a Room table. */
        @JvmStatic
        fun pressureDao(): PressureDao = PressureDao

        /** Followed members' steps live in the greenDAO step store beside the user's own, not in a Room table. */
        @JvmStatic
        fun stepDao(): StepDao = StepDao

        @JvmStatic
        fun breathDao(): BreathDao = db.breathDaoImpl()

        @JvmStatic
        fun y007SleepDao(): SleepDao = db.sleepDaoImpl()
    }
}
