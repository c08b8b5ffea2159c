/*
 * Captures the DAO and the int, so the default applyIntField body can run later as a one-argument
 * function of the coroutine continuation.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's applyIntField body, run by UserDao_Impl inside a transaction.
 */
public final class IntFieldApplyBlock implements Function1 {
    public final UserDao_Impl dao;
    public final int value;

    public IntFieldApplyBlock(UserDao_Impl dao, int value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    public Object invoke(Object continuation) {
        // The argument must be a Continuation or the cast throws; the body's result, or the
        // suspension marker, returns unchanged.
        return UserDao.DefaultImpls.applyIntField(this.dao, this.value, (Continuation) continuation);
    }
}
