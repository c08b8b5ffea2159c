/*
 * Shows or hides the retry and placeholder views on player state changes, and writes into a
 * BooleanRef shared with its creator whether the last error was a source error. Only the ready
 * state hides the views; any error shows them again.
 */
package video

import android.view.View
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import app.databinding.PlayerBinding
import kotlin.jvm.internal.Ref
import logging.Logger3

class PlayerListener(val urlError: Ref.BooleanRef, val binding: PlayerBinding) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger3.tag("playstate").log("onPlaybackStateChanged $playbackState")
        when (playbackState) {
            // Other states leave visibility unchanged.
            Player.STATE_READY -> {
                binding.ivRetry.visibility = View.GONE
                binding.ivPlaceholder.visibility = View.GONE
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Overwrites any earlier value, so it is true only while the latest error has TYPE_SOURCE.
        urlError.element = (error as ExoPlaybackException).type == ExoPlaybackException.TYPE_SOURCE
        Logger3.tag("playstate").log("onPlayerError $error urlError ${urlError.element}")
        binding.ivRetry.visibility = View.VISIBLE
        binding.ivPlaceholder.visibility = View.VISIBLE
    }
}
