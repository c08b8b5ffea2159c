/*
 * One class implements several playback-library and list-UI callback interfaces. Each method
 * either casts its arguments and forwards them to a fixed static helper, or picks a result by the
 * integer kind given at construction. Only fromBundle and the no-argument createExtractors read
 * kind; every other method acts the same for all instances. The companion holds one shared
 * instance per kind from 1 to 15, so callers choose behavior by choosing an instance. The casts
 * are unchecked, so an argument of the wrong type ends in ClassCastException.
 */
package app.factory

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import app.databinding.RemindTitleConfigBinding
import app.epoxy.models.MineVipMoreModel
import app.epoxy.models.RemindTitleConfigItemModel
import app.epoxy.models.ThirdInfoItemBindingModel
import ui2.ItemPicker.CacheKeyProvider

import com.airbnb.epoxy.a1_2
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.u_2
import com.airbnb.epoxy.x0_2
import com.airbnb.epoxy.z0_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.HeartRating
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.flac.FlacExtractor
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.health.yanhe.healthremind.HealthRemindHelper
import com.health.yanhe.sport.SportMonthFrag
import com.health.yanhe.third.controller.ThirdClassController
import com.health.yanhe.third.controller.ThirdInfoController
import com.health.yanhe.vip.controller.MineVipController

import java.util.Objects

class MultiFactory(@JvmField val kind: Int) :
    Bundleable.Creator<Bundleable>, ListenerSet.IterationFinishedEvent<Any>, Consumer<Any>, ExtractorsFactory,
    CacheKeyFactory, a1_2<u_2<Any>, Any>, CacheKeyProvider, u_2.b_2,
    z0_2<u_2<Any>, Any>, x0_2<u_2<Any>, Any> {
    /**
     * Casts the generic controller and view model to the concrete model and holder types, then
     * hands all four arguments to ThirdInfoController.onModelClick.
     */
    override fun n(controller: u_2<Any>, viewModel: Any, view: View, position: Int) {
        ThirdInfoController.onModelClick(
            controller as ThirdInfoItemBindingModel,
            viewModel as j_2.a_2,
            view,
            position
        )
    }

    override fun b(controller: u_2<Any>, viewModel: Any) {
        val binderModel: RemindTitleConfigItemModel = controller as RemindTitleConfigItemModel
        val binder: j_2.a_2 = viewModel as j_2.a_2
        val tag: HealthRemindHelper = HealthRemindHelper
        val binding: ViewDataBinding? = binder.a
        // A null binding throws NullPointerException carrying this message before the cast below
        // runs.
        Objects.requireNonNull(
            binding,
            "null cannot be cast to non-null type com.health.yanhenew.databinding.RemindTitleConfigItemBinding"
        )
        (binding as RemindTitleConfigBinding).switchButton.setOnCheckedChangeListener(null)
    }

    /**
     * The span count, position and item count pass unchanged to
     * ThirdClassController.spanSizeEmpty, and its return value is returned as is.
     */
    override fun a(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ): Int = ThirdClassController.spanSizeEmpty(totalSpanCount, position, itemCount)

    /**
     * The argument must be a DrmSessionEventListener.EventDispatcher, and drmKeysRestored is
     * called on it once per accept.
     */
    override fun accept(dispatcher: Any) = (dispatcher as DrmSessionEventListener.EventDispatcher).drmKeysRestored()

    override fun buildCacheKey(dataSpec: DataSpec): String =
        com.google.android.exoplayer2.upstream.cache.a_2.a(dataSpec)


    /**
     * Kind 6 gives the FLAC extractors and kind 7 the fragmented MP4 ones. Every other kind, 5 and
     * 8 to 15 included, falls to the ADTS extractors.
     */
    override fun createExtractors(): Array<com.google.android.exoplayer2.extractor.Extractor> =
        if (kind == 6) FlacExtractor.a() else if (kind == 7) run { FragmentedMp4Extractor.a() } else run { AdtsExtractor.a() }


    /**
     * All three branches make the identical call with this instance, the URI and the header map,
     * so no branch here is chosen by kind.
     */
    override fun createExtractors(
        uri: Uri,
        map: MutableMap<String, MutableList<String>>
    ): Array<com.google.android.exoplayer2.extractor.Extractor> =
        if (kind == 6) com.google.android.exoplayer2.extractor.b_2.a(this, uri, map) else if (kind == 7) run {
            com.google.android.exoplayer2.extractor.b_2.a(this, uri, map)
        } else run { com.google.android.exoplayer2.extractor.b_2.a(this, uri, map) }


    /**
     * Kind 1 restores a HeartRating, 2 a Rating and 3 a Timeline.Window. Any other kind, 4 to 15
     * included, restores an AdPlaybackState, and the bundle is passed on unchanged.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable =
        if (kind == 1) HeartRating.b(bundle) else if (kind == 2) Rating.a(bundle) else if (kind == 3) Timeline.Window.a(
            bundle
        ) else run { AdPlaybackState.a(bundle) }

    /**
     * Casts the controller and model, then forwards them with the position to
     * MineVipController.bindMoreRights.
     */
    override fun h(epoxyController: u_2<Any>, baseEpoxyModel: Any, position: Int) {
        MineVipController.bindMoreRights(
            epoxyController as MineVipMoreModel,
            baseEpoxyModel as j_2.a_2,
            position
        )
    }

    /**
     * The listener must be an AnalyticsListener; it and the flag set go unchanged to
     * AnalyticsCollector.Q.
     */
    override fun invoke(listener: Any, flags: FlagSet) = AnalyticsCollector.Q(listener as AnalyticsListener, flags)

    override fun onItemClick(position: Int) {
        val companion: SportMonthFrag.Companion = SportMonthFrag.Companion
    }

    /**
     * The names only label the instances, since behavior comes from kind alone: for example
     * ADTS_EXTRACTOR and CREATOR_12 both yield ADTS extractors and an AdPlaybackState.
     */
    companion object {
        @JvmField val HEART_RATING: MultiFactory = MultiFactory(1)
        @JvmField val RATING: MultiFactory = MultiFactory(2)
        @JvmField val TIMELINE_WINDOW: MultiFactory = MultiFactory(3)
        @JvmField val AD_PLAYBACK_STATE: MultiFactory = MultiFactory(4)
        @JvmField val ADTS_EXTRACTOR: MultiFactory = MultiFactory(5)
        @JvmField val FLAC_EXTRACTOR: MultiFactory = MultiFactory(6)
        @JvmField val FRAGMENTED_MP4_EXTRACTOR: MultiFactory = MultiFactory(7)
        @JvmField val CREATOR_8: MultiFactory = MultiFactory(8)
        @JvmField val CREATOR_9: MultiFactory = MultiFactory(9)
        @JvmField val CREATOR_10: MultiFactory = MultiFactory(10)
        @JvmField val CREATOR_11: MultiFactory = MultiFactory(11)
        @JvmField val CREATOR_12: MultiFactory = MultiFactory(12)
        @JvmField val CREATOR_13: MultiFactory = MultiFactory(13)
        @JvmField val CREATOR_14: MultiFactory = MultiFactory(14)
        @JvmField val CREATOR_15: MultiFactory = MultiFactory(15)
    }
}
