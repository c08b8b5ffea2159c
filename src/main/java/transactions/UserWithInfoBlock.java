/*
 * Captures the DAO, a user entity and an info entity, so invoke can hand both entities to
 * saveUserWithInfo in a single call, as a one-argument function of the coroutine continuation.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;
import com.health.yanhe.room.database.UserEntity;
import com.health.yanhe.room.database.UserInfoEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's saveUserWithInfo body (mode 0, the only one), run by UserDao_Impl inside a transaction.
 */
public final class UserWithInfoBlock implements Function1 {
    public final UserDao_Impl dao;
    public final UserEntity user;
    public final UserInfoEntity info;
    public final int mode;

    public UserWithInfoBlock(UserDao_Impl dao, UserEntity user, UserInfoEntity info, int mode) {
        this.dao = dao;
        this.user = user;
        this.info = info;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object continuation) {
        // The user goes before the info, matching the body's parameter order; the argument must be
        // a Continuation or the cast throws, and the body's result is returned unchanged.
        return UserDao.DefaultImpls.saveUserWithInfo(this.dao, this.user, this.info, (Continuation) continuation);
    }
}
