/*
 * Defers one of two UserDao save calls on a stored DAO and int. The mode fixed at construction
 * decides which call runs, and the result is returned unchanged.
 */
package tb;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class UserSwitchInvoker implements Function1 {

    public final int mode;
    public final UserDao_Impl dao;
    public final int value;

    public UserSwitchInvoker(UserDao_Impl userDao_Impl, int value, int mode) {
        this.mode = mode;
        this.dao = userDao_Impl;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // mode picks which of the two DAO operations runs
        if (mode == 0) {
            // mode 0 runs saveValue. Every other mode, such as 1 or -1, runs saveAlternateValue
            // with the same value, and the argument is cast to Continuation either way.
            return UserDao.DefaultImpls.saveValue(this.dao, this.value, (Continuation) obj);
        } else {
            return UserDao.DefaultImpls.saveAlternateValue(this.dao, this.value, (Continuation) obj);
        }
    }
}
