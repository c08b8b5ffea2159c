/*
 * Exposes two existing instances as static JVM fields for Java callers.
 */
package app.player.config

import com.google.android.exoplayer2.w_2
import app.callbacks3.m0_2

object PlayerDefaults {

    @JvmField
    val defaultRenderers: w_2 = w_2.p

    @JvmField
    val defaultTrackSelector: m0_2 = m0_2.m

}
