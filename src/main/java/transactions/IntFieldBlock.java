/*
 * Captures the DAO, the int and a mode chosen at construction, and invoke sends them to one of two
 * default bodies, so one class covers both calls.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's updateIntField (mode 0), changeIntField (mode 1) bodies, run by UserDao_Impl inside a transaction.
 */
public final class IntFieldBlock implements Function1 {
    public final UserDao_Impl dao;
    public final int value;
    public final int mode;

    public IntFieldBlock(UserDao_Impl dao, int value, int mode) {
        this.dao = dao;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object continuation) {
        // The mode is fixed at construction and read on every invoke, so one block always runs the
        // same body.
        switch (mode) {
            case 0:
                return UserDao.DefaultImpls.updateIntField(this.dao, this.value, (Continuation) continuation);
            // Every mode but 0 lands here: 1, and also 2 or -1, run changeIntField.
            default:
                return UserDao.DefaultImpls.changeIntField(this.dao, this.value, (Continuation) continuation);
        }
    }
}
