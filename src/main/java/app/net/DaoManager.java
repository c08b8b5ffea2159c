package app.net;

import android.content.Context;

import com.health.yanhe.fragments.DataBean.DaoMaster;
import com.health.yanhe.fragments.DataBean.DaoSession;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.DateTime;

import java.util.List;

/**
 * The app's access to the local greenDAO health tables: one session over the database, the id of
 * the signed-in user whose rows are read and written, and the queries that screens and sync tasks
 * share. Timestamps are in seconds; type 0 marks a reading (type 1 a computed day record) and
 * isUpload 0 a row the server has not received yet.
 */
public final class DaoManager {
    private static final String DB_NAME = "health_data.db";

    /** Set by {@link Holder#init}; null until the app has opened the database. */
    public static DaoSession daoSession;

    /** The signed-in user's id (UserHelper keeps it current); every row carries it. */
    public static long userId;

    private DaoManager() {
    }

    public static final class Holder {
        private Holder() {
        }

        /** Opens (and on first use creates) the health tables. */
        public static void init(Context context) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    /** Sets the user whose rows the queries return (the id as the server gives it). */
    public static void setUser(String id) {
        long parsed = 0L;
        try {
            parsed = Long.parseLong(id);
        } catch (NumberFormatException ignored) {
        }
        userId = parsed;
    }

    /** The last second of today: rows stamped later are not shown as the latest. */
    public static long maxTimestamp() {
        return new DateTime().withTimeAtStartOfDay().plusDays(1).getMillis() / 1000L - 1L;
    }

    private static <T> QueryBuilder<T> ofUser(Class<T> entityClass, Property userIdProperty) {
        return daoSession.queryBuilder(entityClass).where(userIdProperty.eq(userId));
    }

    /** The user's readings (type 0) between start and end, oldest first. */
    public static <T> List<T> queryRange(Class<T> entityClass, Property dayTimestamp, Property type,
                                         Property userIdProperty, long start, long end) {
        return ofUser(entityClass, userIdProperty).where(type.eq(0), dayTimestamp.between(start, end))
                .orderAsc(dayTimestamp).list();
    }

    /** The readings (type 0) of user queryUserId in the month that begins at monthStart, oldest first. */
    public static <T> List<T> queryMonthData(Class<T> entityClass, Property dayTimestamp, Property type,
                                             Property userIdProperty, long monthStart, long queryUserId) {
        long monthEnd = new DateTime(monthStart * 1000L).plusMonths(1).getMillis() / 1000L - 1L;
        return daoSession.queryBuilder(entityClass).where(userIdProperty.eq(queryUserId), type.eq(0),
                dayTimestamp.between(monthStart, monthEnd)).orderAsc(dayTimestamp).list();
    }

    /** The user's rows of any type between start and end, oldest first. */
    public static <T> List<T> queryRange(Class<T> entityClass, Property dayTimestamp, Property userIdProperty,
                                         long start, long end) {
        return ofUser(entityClass, userIdProperty).where(dayTimestamp.between(start, end))
                .orderAsc(dayTimestamp).list();
    }

    /** The user's readings (type 0) between start and end, from the lowest value to the highest. */
    public static <T> List<T> queryRangeOrderByValue(Class<T> entityClass, Property dayTimestamp, Property value,
                                                     Property type, Property userIdProperty, long start, long end) {
        return ofUser(entityClass, userIdProperty).where(type.eq(0), dayTimestamp.between(start, end))
                .orderAsc(value, dayTimestamp).list();
    }

    /** The user's rows with a value above 0 between start and end, oldest first. */
    public static <T> List<T> queryBetween(Class<T> entityClass, Property value, Property dayTimestamp,
                                           Property userIdProperty, long start, long end) {
        return ofUser(entityClass, userIdProperty).where(value.gt(0), dayTimestamp.between(start, end))
                .orderAsc(dayTimestamp).list();
    }

    /** The user's rows not uploaded yet. */
    public static <T> List<T> queryNotUploaded(Class<T> entityClass, Property isUpload, Property userIdProperty) {
        return ofUser(entityClass, userIdProperty).where(isUpload.eq(0)).list();
    }

    /** The user's readings (type 0) not uploaded yet. */
    public static <T> List<T> queryNotUploaded(Class<T> entityClass, Property isUpload, Property type,
                                               Property userIdProperty) {
        return ofUser(entityClass, userIdProperty).where(isUpload.eq(0), type.eq(0)).list();
    }

    /** The user's newest row from the watch sn (a list of at most one): where its history read resumes. */
    public static <T> List<T> queryLatest(Class<T> entityClass, Property dayTimestamp, Property userIdProperty,
                                          Property watchId, String sn) {
        return ofUser(entityClass, userIdProperty).where(watchId.eq(sn))
                .orderDesc(dayTimestamp).limit(1).list();
    }

    /** The user's newest reading (type 0) from the watch sn (a list of at most one). */
    public static <T> List<T> queryLatest(Class<T> entityClass, Property dayTimestamp, Property type,
                                          Property userIdProperty, Property watchId, String sn) {
        return ofUser(entityClass, userIdProperty).where(type.eq(0), watchId.eq(sn))
                .orderDesc(dayTimestamp).limit(1).list();
    }

    /** The user's newest row up to today with a value above 0 (a list of at most one). */
    public static <T> List<T> queryByValue(Class<T> entityClass, Property dayTimestamp, Property userIdProperty,
                                           Property value) {
        return ofUser(entityClass, userIdProperty).where(value.gt(0), dayTimestamp.le(maxTimestamp()))
                .orderDesc(dayTimestamp).limit(1).list();
    }

    /** As queryByValue, among rows that name the watch they came from. */
    public static <T> List<T> queryByWatchId(Class<T> entityClass, Property dayTimestamp, Property userIdProperty,
                                             Property value, Property watchId) {
        return ofUser(entityClass, userIdProperty).where(value.gt(0), watchId.isNotNull(), watchId.notEq(""),
                dayTimestamp.le(maxTimestamp())).orderDesc(dayTimestamp).limit(1).list();
    }

    /** The user's newest reading (type 0) up to today (a list of at most one). */
    public static <T> List<T> queryByType(Class<T> entityClass, Property dayTimestamp, Property type,
                                          Property userIdProperty) {
        return ofUser(entityClass, userIdProperty).where(type.eq(0), dayTimestamp.le(maxTimestamp()))
                .orderDesc(dayTimestamp).limit(1).list();
    }
}
