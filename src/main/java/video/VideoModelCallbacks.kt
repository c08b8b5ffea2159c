/*
 * Releases and detaches the player of a row's PlayerBinding in b, while h only casts its
 * arguments. Two separate stateless instances are kept for shared use.
 */
package video

import com.airbnb.epoxy.a1_2
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import app.databinding.PlayerBinding
import logging.Logger3
import app.epoxy.models.SettingHeaderModel
import app.epoxy.models.SettingItemModel2

class VideoModelCallbacks : a1_2, x0_2 {
    // Releases the player when the item is unbound
    override fun b(model: u_2, holder: Any) {
        // These casts throw if the model or the holder's binding has a different type.
        val itemModel = model as SettingItemModel2
        val dataHolder = holder as j_2.a_2
        Logger3.tag("msgConfigOtherSettingItem")
            .log("${itemModel.data.type} onUnbind")
        val binding = dataHolder.a as PlayerBinding
        binding.playerView.player?.release()
        // The safe call makes release a no-op when no player is attached; clearing the field stops
        // the view from keeping the released player.
        binding.playerView.player = null
    }

    // Nothing to do on bind
    override fun h(model: u_2, holder: Any, position: Int) {
        // The casts still throw for a model that is not a SettingHeaderModel.
        val headerModel = model as SettingHeaderModel
        val dataHolder = holder as j_2.a_2
    }

    companion object{
        /**
         * Both instances hold no state, so they behave identically.
         */
        val defaultInstance = VideoModelCallbacks()
        val secondInstance = VideoModelCallbacks()
    }
}
