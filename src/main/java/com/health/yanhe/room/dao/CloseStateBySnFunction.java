/*
 * Wraps MessageControlDao's closeStateBySN work as a one-argument l_2 function that takes a
 * continuation. The serial number is captured in the constructor.
 */
package com.health.yanhe.room.dao;

import java.util.Objects;

import jm.b0_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import messagecontrol.MessageControlDao;

import ml.g_2;

import yl.l_2;

public final class CloseStateBySnFunction implements l_2 {
    /**
     * Always false, so every invocation passes false as the state.
     */
    public final boolean $state = false;
    public final String $sn;
    public final MessageControlDao this$0;

    public CloseStateBySnFunction(MessageControlDao messageControlDao, String str) {
        this.this$0 = messageControlDao;
        this.$sn = str;
    }

    @Override
    public final Object invoke(Object obj) {
        MessageControlDao messageControlDao = this.this$0;
        String str = this.$sn;
        boolean z = this.$state;
        rl.c_2 continuation = (rl.c_2) obj;
        Objects.requireNonNull(messageControlDao);
        Object s1 = b0_2.s1(new MessageControlDao$closeStateBySN$2(str, messageControlDao, z, null), continuation);
        // The suspension marker is passed up so the caller waits for the block. A finished result
        // is replaced by g_2.a.
        return s1 == CoroutineSingletons.COROUTINE_SUSPENDED ? s1 : g_2.a;
    }
}
