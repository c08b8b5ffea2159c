/*
 * Captures the DAO, the text and a mode chosen at construction; invoke sends them to one of three
 * default bodies by that mode, so one class serves all three calls.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's storeTextField (mode 0), writeTextField (mode 1), putTextField (mode 2) bodies, run by UserDao_Impl inside a transaction.
 */
public final class TextFieldStoreBlock implements Function1 {
    public final UserDao_Impl dao;
    public final String value;
    public final int mode;

    public TextFieldStoreBlock(UserDao_Impl dao, String value, int mode) {
        this.dao = dao;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object continuation) {
        // Modes 0 and 1 are matched exactly; every other value takes the last branch.
        switch (mode) {
            case 0:
                return UserDao.DefaultImpls.storeTextField(this.dao, this.value, (Continuation) continuation);
            case 1:
                return UserDao.DefaultImpls.writeTextField(this.dao, this.value, (Continuation) continuation);
            // Modes 2, 3 or -1 all run putTextField, because this branch takes whatever 0 and 1 do
            // not.
            default:
                return UserDao.DefaultImpls.putTextField(this.dao, this.value, (Continuation) continuation);
        }
    }
}
