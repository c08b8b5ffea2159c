/*
 * Captures the DAO and the float, so the default saveFloatField body can later run as a
 * one-argument function that takes only the coroutine continuation.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's saveFloatField body, run by UserDao_Impl inside a transaction.
 */
public final class FloatFieldSaveBlock implements Function1 {
    public final UserDao_Impl dao;
    public final float value;

    public FloatFieldSaveBlock(UserDao_Impl dao, float value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    public Object invoke(Object continuation) {
        // The argument must be a Continuation or the cast throws; the body's result, or the
        // coroutine suspension marker, is returned as is.
        return UserDao.DefaultImpls.saveFloatField(this.dao, this.value, (Continuation) continuation);
    }
}
