/*
 * Captures the DAO and a CurrentVipView, so the default updateVipView body can run later as a
 * function of the coroutine continuation alone.
 */
package transactions;

import com.health.yanhe.module.bean.CurrentVipView;
import com.health.yanhe.room.dao.UserDao;
import com.health.yanhe.room.dao.UserDao_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * UserDao's updateVipView body, run by UserDao_Impl inside a transaction.
 */
public final class VipViewBlock implements Function1 {
    public final UserDao_Impl dao;
    public final CurrentVipView vip;

    public VipViewBlock(UserDao_Impl dao, CurrentVipView vip) {
        this.dao = dao;
        this.vip = vip;
    }

    @Override
    public Object invoke(Object continuation) {
        // The block keeps a reference, not a copy, so changes made to vip before invoke runs are
        // what the body receives.
        return UserDao.DefaultImpls.updateVipView(this.dao, this.vip, (Continuation) continuation);
    }
}
