/*
 * Wraps MessageControlDao's updateStateByKey work as a one-argument l_2 function that takes a
 * continuation. The key, message and state are all captured in the constructor.
 */
package com.health.yanhe.room.dao;

import java.util.Objects;

import jm.b0_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import messagecontrol.MessageControlDao;

import ml.g_2;

import yl.l_2;

public final class UpdateStateByKeyFunction implements l_2 {
    public final MessageControlDao this$0;
    public final String $key;
    public final String $msg;
    public final boolean $state;

    public UpdateStateByKeyFunction(MessageControlDao messageControlDao, String str, String str2, boolean z) {
        this.this$0 = messageControlDao;
        this.$key = str;
        this.$msg = str2;
        this.$state = z;
    }

    @Override
    public final Object invoke(Object obj) {
        MessageControlDao messageControlDao = this.this$0;
        String str = this.$key;
        String str2 = this.$msg;
        boolean z = this.$state;
        rl.c_2 continuation = (rl.c_2) obj;
        // A null DAO fails here with NullPointerException when the function is invoked, not when
        // it is constructed.
        Objects.requireNonNull(messageControlDao);
        Object s1 = b0_2.s1(new MessageControlDao$updateStateByKey$2(str, str2, messageControlDao, z, null), continuation);
        // COROUTINE_SUSPENDED is returned as is so the caller knows the work is unfinished. Any
        // completed value becomes g_2.a.
        return s1 == CoroutineSingletons.COROUTINE_SUSPENDED ? s1 : g_2.a;
    }
}
