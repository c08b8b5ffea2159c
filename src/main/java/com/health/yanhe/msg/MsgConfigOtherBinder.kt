/*
 * Binds two Epoxy models for MsgConfigHelperActivity, chosen by kind. Kind 0 binds a
 * SettingItemModel2 row that plays a video, and any other value binds the
 * MsgConfigY007WatchSettingModel images. For the video row, the bind styles the player view and
 * builds an ExoPlayer the first time the view is bound. It then resolves the url from the setting
 * or from MMKV storage, wires the retry button, and hands the player and url to the activity's
 * playCachedVideo. The player stays on the view, so recycled holders keep and reuse it.
 */
package com.health.yanhe.msg

import android.graphics.Color
import androidx.core.view.isVisible
import click.clickDelay
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.health.yanhe.doctornew.R
import databinding.MsgConfigOtherSettingItemBinding
import databinding.MsgConfigY007WatchSettingBinding
import kotlin.jvm.internal.Ref
import logging.Logger3
import models.MsgConfigY007WatchSettingModel
import app.epoxy.models.SettingItemModel2
import app.helper.DensityUtils
import utils.MMKVUtils
import video.PlayerListener
import video.RoundOutlineProvider

// kind selects which of the models this listener binds
class MsgConfigOtherBinder(val activity: MsgConfigHelperActivity, val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        when (kind) {
            0 -> {
                model as SettingItemModel2
                Logger3.tag("msgConfigOtherSettingItem").log("${model.setting()} onBind")
                val binding = holder.dataBinding as MsgConfigOtherSettingItemBinding
                // Only the taskLock setting type hides the setting button; all other types show
                // it.
                binding.tvSetting.isVisible = model.setting().type != VideoContent.taskLock
                binding.tvSetting.clickDelay(listener = activity.settingClickListener(model, activity))
                binding.videoView.apply {
                    setUseArtwork(true)
                    setBackgroundColor(Color.TRANSPARENT)
                    // A round outline of 20 dp shapes the video, and clipToOutline must be set for
                    // that outline to clip the content.
                    setKeepContentOnPlayerReset(false)
                    setShutterBackgroundColor(activity.getColor(R.color.dial_color_bg))
                    setOutlineProvider(RoundOutlineProvider(DensityUtils.dp2px(20.0f)))
                    clipToOutline = true
                }

                // A fresh flag is made on each bind, and it reaches a PlayerListener only when a
                // new player is built below.
                val firstFrameCatch = Ref.BooleanRef()
                // The player is built only when the view has none, so the playback speed and the
                // listener are set once per view, not on every bind.
                if (binding.videoView.player == null)
                    binding.videoView.player =
                        SimpleExoPlayer.Builder(activity).setTrackSelector(DefaultTrackSelector(activity))
                            .setLoadControl(DefaultLoadControl())
                            .setAudioAttributes(AudioAttributes.DEFAULT, false).build().apply {
                                // Plays at half speed.
                                playbackParameters = PlaybackParameters(0.5f)
                                addListener(PlayerListener(firstFrameCatch, binding))
                            }
                // without its own url the setting falls back to the stored url for its video type
                val url = model.setting().url.ifEmpty {
                    // Ordinals 2 and 3 share the same stored key, and any ordinal outside 0 to 4
                    // throws NoWhenBranchMatchedException.
                    when (model.setting().type.ordinal) {
                        0 -> MMKVUtils.getString("autoStartUrl")
                        1 -> MMKVUtils.getString("backGroundUrl")
                        2 -> MMKVUtils.getString("blankPassUrl")
                        3 -> MMKVUtils.getString("blankPassUrl")
                        4 -> MMKVUtils.getString("taskLockUrl")
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                binding.ivRetry.clickDelay(listener = activity.retryClickListener(url, activity, model, binding))
                // The retry button is only ever made visible here, and only when the setting asks
                // for retry and no url was resolved, for example an empty setting url together
                // with an empty stored value.
                if (model.setting().showRetry && url.isEmpty()) binding.ivRetry.isVisible = true
                // The cast holds for a player built above or kept from an earlier bind, and the
                // url passed on may be empty.
                activity.playCachedVideo(binding.videoView.player as SimpleExoPlayer, url)
            }
            else -> {
                model as MsgConfigY007WatchSettingModel
                val binding = holder.dataBinding as MsgConfigY007WatchSettingBinding
                // Uses the same drawables as the Y007 branch of MsgConfigAppBinder, but places
                // image 4 on the left, 2 on the right and 3 at the bottom.
                when (activity.getString(R.string.lang)) {
                    "zh" -> {
                        activity.loadImageDp(activity, R.drawable.msg_config1cn, binding.ivTop)
                        activity.loadImageDp(activity, R.drawable.msg_config4cn, binding.ivLeft)
                        activity.loadImageDp(activity, R.drawable.msg_config2cn, binding.ivRight)
                        activity.loadImageDp(activity, R.drawable.msg_config3cn, binding.ivBottom)
                    }
                    else -> {
                        activity.loadImageDp(activity, R.drawable.msg_config1, binding.ivTop)
                        activity.loadImageDp(activity, R.drawable.msg_config4, binding.ivLeft)
                        activity.loadImageDp(activity, R.drawable.msg_config2, binding.ivRight)
                        activity.loadImageDp(activity, R.drawable.msg_config3, binding.ivBottom)
                    }
                }
            }
        }
    }
}
