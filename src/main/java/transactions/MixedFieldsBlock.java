/*
 * Holds the DAO and five values, two floats, two strings and an int, until invoke runs the default
 * updateMixedFields body with them as a function of the continuation alone.
 */
package transactions;

import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's updateMixedFields body, run by UserDao_Impl inside a transaction.
 */
public final class MixedFieldsBlock implements Function1 {
    public final UserDao_Impl dao;
    public final float firstValue;
    public final float secondValue;
    public final String firstText;
    public final String secondText;
    public final int intValue;

    public MixedFieldsBlock(UserDao_Impl dao, float firstValue, float secondValue, String firstText, String secondText, int intValue) {
        this.dao = dao;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstText = firstText;
        this.secondText = secondText;
        this.intValue = intValue;
    }

    @Override
    public Object invoke(Object continuation) {
        // Arguments go over in field order; because the two floats and the two strings share
        // types, a swapped pair in the constructor call still compiles but reaches the body in the
        // wrong slots. A non-Continuation argument fails the cast.
        return UserDao.DefaultImpls.updateMixedFields(this.dao, this.firstValue, this.secondValue, this.firstText, this.secondText, this.intValue, (Continuation) continuation);
    }
}
