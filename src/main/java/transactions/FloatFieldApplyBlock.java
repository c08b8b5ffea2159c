/*
 * Holds the DAO and the float until invoke, so the interface's default applyFloatField body can
 * run as a one-argument function whose only argument is the coroutine continuation.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's applyFloatField body, run by UserDao_Impl inside a transaction.
 */
public final class FloatFieldApplyBlock implements Function1 {
    public final UserDao_Impl dao;
    public final float value;

    public FloatFieldApplyBlock(UserDao_Impl dao, float value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    public Object invoke(Object continuation) {
        // The argument must be a Continuation or the cast throws; the body's result, or the
        // coroutine suspension marker, is returned unchanged.
        return UserDao.DefaultImpls.applyFloatField(this.dao, this.value, (Continuation) continuation);
    }
}
