/*
 * Defers UserDao.updateVipView. The constructor stores the DAO and a CurrentVipView; invoke casts
 * its argument to Continuation and returns the result of updateVipView for that DAO and view
 * unchanged.
 */
package tb;

import com.health.yanhe.module.bean.CurrentVipView;
import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UserVipInvoker implements Function1 {
    public final UserDao_Impl dao;
    public final CurrentVipView vipView;

    public UserVipInvoker(UserDao_Impl userDao_Impl, CurrentVipView currentVipView) {
        this.dao = userDao_Impl;
        this.vipView = currentVipView;
    }

    @Override
    public final Object invoke(Object obj) {
        return UserDao.DefaultImpls.updateVipView(this.dao, this.vipView, (Continuation) obj);
    }
}
