/*
 * Defers UserDao.updateString. The constructor stores the DAO and one string; invoke casts its
 * argument to Continuation and returns updateString's result for that DAO and string unchanged.
 */
package tb;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserStringInvoker implements Function1 {
    public final UserDao_Impl dao;

    public final String value;

    public UserStringInvoker(UserDao_Impl userDao_Impl, String value) {
        this.dao = userDao_Impl;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return UserDao.DefaultImpls.updateString(this.dao, this.value, (Continuation) obj);
    }
}
