/*
 * Captures the DAO and two ints, so the default updateIntPair body can run later as a function of
 * the continuation alone.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's updateIntPair body, run by UserDao_Impl inside a transaction.
 */
public final class IntPairBlock implements Function1 {
    public final UserDao_Impl dao;
    public final int first;
    public final int second;

    public IntPairBlock(UserDao_Impl dao, int first, int second) {
        this.dao = dao;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object continuation) {
        // first and second go over in that order; swapping them in the constructor call still
        // compiles but hands the body reversed values.
        return UserDao.DefaultImpls.updateIntPair(this.dao, this.first, this.second, (Continuation) continuation);
    }
}
