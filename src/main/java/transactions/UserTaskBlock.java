/*
 * Captures only the DAO, so the default runUserTask body can run later as a one-argument function
 * of the coroutine continuation.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's runUserTask body, run by UserDao_Impl inside a transaction.
 */
public final class UserTaskBlock implements Function1 {
    public final UserDao_Impl dao;

    public UserTaskBlock(UserDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public Object invoke(Object continuation) {
        // The argument must be a Continuation or the cast throws; the body's result comes back
        // unchanged.
        return UserDao.DefaultImpls.runUserTask(this.dao, (Continuation) continuation);
    }
}
