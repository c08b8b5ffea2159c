/*
 * Holds only the DAO until invoke, which runs the default runUserUpdate body as a function of the
 * continuation alone.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's runUserUpdate body, run by UserDao_Impl inside a transaction.
 */
public final class UserUpdateBlock implements Function1 {
    public final UserDao_Impl dao;

    public UserUpdateBlock(UserDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public Object invoke(Object continuation) {
        // A non-Continuation argument fails the cast; otherwise the body's result, or the
        // suspension marker, is returned as is.
        return UserDao.DefaultImpls.runUserUpdate(this.dao, (Continuation) continuation);
    }
}
