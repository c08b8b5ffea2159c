/*
 * A companion holds a static instance field set to null. The companion's init builds an anonymous
 * BaseCallback<Int> whose onResult branches on flags -1 to 3 and only reads that field in each
 * branch.
 */
package com.tormeria.sdk.ble.work.trans

import com.tormeria.sdk.ble.ext.BaseCallback

class FtpTransferMgr {

    companion object {
        @JvmField
        val instance: FtpTransferMgr? = null

        init {
            // 回调只创建，没有注册到任何地方
            object : BaseCallback<Int>() {
                override fun onResult(flag: Int, obj: Int) {
                    (obj as Number).toInt()
                    when (flag) {
                        -1 -> {
                            instance
                        }
                        0 -> {
                            instance
                        }
                        1 -> {
                            instance
                        }
                        2 -> {
                            instance
                        }
                        3 -> {
                            instance
                        }
                    }
                }
            }
        }

    }
}
