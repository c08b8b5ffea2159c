/*
 * Defers UserDao.updateValuePair. invoke passes value first and secondValue second, the order the
 * constructor takes them, then its argument cast to Continuation, and returns the result of
 * updateValuePair unchanged.
 */
package tb;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserIntPairInvoker implements Function1 {
    public final UserDao_Impl dao;
    public final int secondValue;
    public final int value;

    public UserIntPairInvoker(UserDao_Impl userDao_Impl, int value, int secondValue) {
        this.dao = userDao_Impl;
        this.value = value;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object obj) {
        return UserDao.DefaultImpls.updateValuePair(this.dao, this.value, this.secondValue, (Continuation) obj);
    }
}
