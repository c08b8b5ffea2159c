/*
 * Captures the DAO and the text, so the default applyTextField body can run later as a
 * one-argument function of the coroutine continuation.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's applyTextField body, run by UserDao_Impl inside a transaction.
 */
public final class TextFieldApplyBlock implements Function1 {
    public final UserDao_Impl dao;
    public final String value;

    public TextFieldApplyBlock(UserDao_Impl dao, String value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    public Object invoke(Object continuation) {
        // The argument must be a Continuation or the cast throws; the body's result, or the
        // suspension marker, comes back unchanged.
        return UserDao.DefaultImpls.applyTextField(this.dao, this.value, (Continuation) continuation);
    }
}
