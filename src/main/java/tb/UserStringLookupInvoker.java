/*
 * Defers UserDao.lookupString. The constructor stores the DAO and one string; invoke casts its
 * single argument to Continuation and returns whatever lookupString gives for that DAO and string.
 */
package tb;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserStringLookupInvoker implements Function1 {
    public final UserDao_Impl dao;

    public final String value;

    public UserStringLookupInvoker(UserDao_Impl userDao_Impl, String value) {
        this.dao = userDao_Impl;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return UserDao.DefaultImpls.lookupString(this.dao, this.value, (Continuation) obj);
    }
}
