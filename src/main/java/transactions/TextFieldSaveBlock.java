/*
 * Captures the DAO, the text and a mode chosen at construction; invoke picks one of two default
 * bodies by that mode, so one class serves both calls.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's saveTextField (mode 0), replaceTextField (mode 1) bodies, run by UserDao_Impl inside a transaction.
 */
public final class TextFieldSaveBlock implements Function1 {
    public final UserDao_Impl dao;
    public final String value;
    public final int mode;

    public TextFieldSaveBlock(UserDao_Impl dao, String value, int mode) {
        this.dao = dao;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object continuation) {
        // The mode is read on every invoke but never changes, so a given block always runs the
        // same body.
        switch (mode) {
            case 0:
                return UserDao.DefaultImpls.saveTextField(this.dao, this.value, (Continuation) continuation);
            // Any mode other than 0, not just 1, runs replaceTextField; mode 5, for example, lands
            // here.
            default:
                return UserDao.DefaultImpls.replaceTextField(this.dao, this.value, (Continuation) continuation);
        }
    }
}
