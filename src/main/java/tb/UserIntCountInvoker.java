/*
 * Defers UserDao.countValue. The constructor stores the DAO and one int; invoke casts its single
 * argument to Continuation and returns countValue's result for that DAO and int unchanged.
 */
package tb;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserIntCountInvoker implements Function1 {
    public final UserDao_Impl dao;

    public final int value;

    public UserIntCountInvoker(UserDao_Impl userDao_Impl, int value) {
        this.dao = userDao_Impl;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return UserDao.DefaultImpls.countValue(this.dao, this.value, (Continuation) obj);
    }
}
