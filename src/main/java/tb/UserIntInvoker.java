/*
 * Defers UserDao.updateValue. The constructor stores the DAO and one int; invoke casts its
 * argument to Continuation and returns the result of updateValue for that DAO and int unchanged.
 */
package tb;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserIntInvoker implements Function1 {
    public final UserDao_Impl dao;

    public final int value;

    public UserIntInvoker(UserDao_Impl userDao_Impl, int value) {
        this.dao = userDao_Impl;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return UserDao.DefaultImpls.updateValue(this.dao, this.value, (Continuation) obj);
    }
}
