/*
 * Bundles many unrelated single-method roles into one class whose integer kind picks the branch
 * taken in apply, both createExtractors overloads and h, while every other override ignores kind
 * and always does the same work. The companion holds one shared instance per kind value from 0 to
 * 21, so callers pick a behavior by choosing an instance rather than constructing one. combine
 * merges three network responses into one CurrentVipAndFreeAndRight, falling back to defaults per
 * part. The remaining methods forward to ExoPlayer, Epoxy and controller helpers, casting their
 * loosely typed arguments first.
 */
package app.dispatch

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.epoxy.models.BpManagerNotifyItemModel
import app.epoxy.models.FeedbackHistoryRvItemModel
import app.epoxy.models.MineVipPhoneModel
import app.epoxy.models.ThirdHomeEpoxyController
import app.helper.GsonHolder
import text.StringUtils
import logging.Logger3
import mapping.ResultSource
import network.ResponseParser
import ui2.ItemPicker
import functions.ScrollHandler
import com.airbnb.epoxy.EpoxyModel
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.ogg.OggExtractor
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.Consumer
import com.google.gson.Gson
import com.health.yanhe.MainActivity
import com.health.yanhe.bpmanger.control.BpMangerController
import com.health.yanhe.family.controller.FamilyWarnHistoryListController
import com.health.yanhe.feedback.controller.FeedbackHistoryController
import com.health.yanhe.module.bean.CurrentVipView
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.response.CurrentVipAndFreeAndRight
import com.health.yanhe.module.response.FreeVipCardRespond
import com.health.yanhe.module.response.VipFreeItem
import com.health.yanhe.module.response.VipLeftRightRespond
import com.health.yanhe.msg.cache.ExoPlayerCacheManager
import com.health.yanhe.sport.SportWeekFrag
import com.health.yanhe.third.controller.ThirdHomeControllernew
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.MineVipActivity
import com.health.yanhe.vip.controller.MineVipController
import com.zhpan.idea.net.module.BasicResponse

/**
 * One callback object implementing several listener and factory interfaces;
 * [kind] selects the behavior of the methods that have more than one case.
 */
class MultiCallback(@JvmField val kind: Int) :
    ResultSource,
    Consumer<Any?>,
    ExtractorsFactory,
    Id3Decoder.FramePredicate,
    ProgressiveMediaExtractor.Factory,
    ChunkExtractor.Factory,
    HlsPlaylistTracker.Factory,
    ActivityResultCallback<Any?>,
    com.airbnb.epoxy.x0_2,
    EpoxyModel.SpanSizeOverrideCallback,
    CacheKeyFactory,
    ItemPicker.CacheKeyProvider,
    ScrollHandler {

    /**
     * With kind 0 the input must be a List, and the result is true when any element equals true,
     * so [false, true] gives true and an empty list gives false. Every other kind casts input to
     * List and returns null. For every kind, a non-list input throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            0 -> (input as List<*>).contains(true)
            1 -> {
                input as List<*>
                null
            }
            else -> {
                input as List<*>
                androidx.camera.core.l_2.I
                null
            }
        }
    }

    /**
     * Builds the combined VIP state from three responses; each argument must be a BasicResponse or
     * its cast throws. Each of the three sections keeps its own default when its response lacks
     * data or did not succeed, so one failed request does not stop the other two from being used.
     */
    override fun combine(currentVipRespond: Any, freeVipRespond: Any, right: Any): CurrentVipAndFreeAndRight {
        val currentVip = currentVipRespond as BasicResponse
        val freeVip = freeVipRespond as BasicResponse
        val leftRightVip = right as BasicResponse

        val defaultFlag = MineVipActivity.DEFAULT_FLAG

        // Parse current vip
        var userBean: CurrentVipView = CurrentVipView(0, "", "")
        // Only a successful response carrying data is parsed. A response that reports iserr()
        // instead has its message passed to StringUtils.reportError, and in every other case the
        // default CurrentVipView built above is kept.
        if (currentVip.data != null && currentVip.isSuccess) {
            val userBeanTemp = ResponseParser.parseResponseData(currentVip, Gson(), UserBean::class.java) as UserBean
            if (userBeanTemp.user != null) {
                // Writes the parsed view into UserHelper as a side effect, so shared user state
                // changes before the combined result is returned.
                UserHelper.setCurrentVipView(userBeanTemp.user.currentVipView)
            }
            userBean = userBeanTemp.user.currentVipView
        } else if (currentVip.iserr()) {
            val msg = currentVip.msg
            StringUtils.reportError(msg, "currentVipRespond.msg", msg, 18)
        }

        // Parse free vip cards
        val list = ArrayList<VipFreeItem>()
        val vipFreeRespond: FreeVipCardRespond
        // Free cards are parsed from the data with the shared GsonHolder.gson and copied into list
        // only when non-empty, so a failed or empty response yields an empty list, never null.
        if (freeVip.data != null && freeVip.isSuccess) {
            vipFreeRespond = GsonHolder.gson.fromJson(freeVip.data, FreeVipCardRespond::class.java) as FreeVipCardRespond
            Logger3.tag("devtestvip").log(vipFreeRespond.toString())
            if (vipFreeRespond.list.isNotEmpty()) {
                list.addAll(vipFreeRespond.list)
            }
        } else if (freeVip.iserr()) {
            val msg = freeVip.msg
            StringUtils.reportError(msg, "freeVipRespond.msg", msg, 18)
        }

        // Parse left right respond
        var vipLeftRightRespond = VipLeftRightRespond()
        val getLeftRightRespond: VipLeftRightRespond
        // Unlike the two sections above, a failed left/right response is not reported; the
        // default-constructed VipLeftRightRespond simply stays in place.
        if (leftRightVip.data != null && leftRightVip.isSuccess) {
            getLeftRightRespond = GsonHolder.gson.fromJson(leftRightVip.data, VipLeftRightRespond::class.java)
            vipLeftRightRespond = getLeftRightRespond
        }

        // Returns the three parts in the same order the responses were passed: current view, free
        // card list, left/right data.
        return CurrentVipAndFreeAndRight(userBean, list, vipLeftRightRespond)
    }

    /**
     * The key is the URI authority followed by the path, so scheme, query string and the DataSpec
     * position and length are ignored. Two requests for the same host and path that differ only in
     * query tokens share one cache entry. The key is logged under the ExoPlayerCacheManager tag
     * before it is returned.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String {
        Logger3.tag(ExoPlayerCacheManager.getTag())
            .log(StringUtils.newBuilder("url key ").append(dataSpec.uri.authority).append(dataSpec.uri.path).toString())
        return (dataSpec.uri.authority + dataSpec.uri.path)
    }

    /**
     * Span sizing for every kind is delegated to the date-header rule in
     * FamilyWarnHistoryListController, with all three arguments passed through.
     */
    override fun getSpanSize(spanCount: Int, position: Int, spanId: Int): Int {
        return FamilyWarnHistoryListController.spanSizeOfDateHeader(spanCount, position, spanId)
    }

    /**
     * As an ExoPlayer Consumer, each value must be a DrmSessionEventListener.EventDispatcher,
     * which is told the DRM keys were loaded; any other type throws ClassCastException.
     */
    override fun accept(eventDispatcher: Any?) {
        (eventDispatcher as DrmSessionEventListener.EventDispatcher).drmKeysLoaded()
    }

    /**
     * Kind 4 takes its extractors from b_2.b(), and kinds 5 and 6 take Mp3Extractor.a() and
     * OggExtractor.a(). Every other kind, including most companion instances, falls back to
     * WavExtractor.a().
     */
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            4 -> com.google.android.exoplayer2.extractor.b_2.b()
            5 -> Mp3Extractor.a()
            6 -> OggExtractor.a()
            else -> WavExtractor.a()
        }
    }

    /**
     * All four branches make the identical call with this, uri and responseHeaders, so the result
     * of this overload does not vary with kind except through what the callee does with this.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return when (kind) {
            4 -> com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
            5 -> com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
            6 -> com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
            else -> com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
        }
    }

    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        // A new MediaParserExtractorAdapter is created on each call, for every kind.
        return MediaParserExtractorAdapter()
    }

    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        format: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: MutableList<Format>,
        trackOutput: TrackOutput?
    ): ChunkExtractor {
        // All five arguments are forwarded unchanged to MediaParserChunkExtractor.a; trackOutput
        // may be null.
        return MediaParserChunkExtractor.a(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput)
    }

    override fun createTracker(
        dataSourceFactory: HlsDataSourceFactory,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playlistParserFactory: HlsPlaylistParserFactory
    ): HlsPlaylistTracker {
        // Each call builds a new DefaultHlsPlaylistTracker from the given factories and policy, so
        // trackers are never shared between calls.
        return DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory)
    }

    override fun onActivityResult(result: Any?) {
        // The result must be an ActivityResult or this cast throws; the result is then only logged
        // under the MainActivity tag.
        val activityResult = result as ActivityResult
        val resultCode = MainActivity.DEFAULT_CODE
        Logger3.tag("MainActivity").log("launchGps resultCode " + result)
    }

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // Frame filtering is delegated to Id3Decoder.a, with the major version and the four id
        // values passed through unchanged.
        return Id3Decoder.a(majorVersion, id0, id1, id2, id3)
    }

    /**
     * Kinds 13, 15 and 19 bind through the BpMangerController, FeedbackHistoryController and
     * ThirdHomeControllernew helpers. Every other kind goes to MineVipController.bindSpacer, so
     * its model must be a MineVipPhoneModel and its boundObject a j_2.a_2, or the cast throws.
     */
    override fun h(model: EpoxyModel<*>?, boundObject: Any?, position: Int) {
        when (kind) {
            13 -> BpMangerController.bindSwitch(model as BpManagerNotifyItemModel, boundObject as com.airbnb.epoxy.j_2.a_2, position)
            15 -> FeedbackHistoryController.bindItem(model as FeedbackHistoryRvItemModel, boundObject as com.airbnb.epoxy.j_2.a_2, position)
            19 -> ThirdHomeControllernew.bindVipItem(model as ThirdHomeEpoxyController, boundObject as com.airbnb.epoxy.j_2.a_2, position)
            else -> MineVipController.bindSpacer(model as MineVipPhoneModel, boundObject as com.airbnb.epoxy.j_2.a_2, position)
        }
    }

    override fun onItemClick(position: Int) {
        SportWeekFrag.Companion
    }


    /**
     * Holds one shared instance for each kind value from 0 through 21. kind is the only state and
     * is a val, so each instance behaves the same for every caller that reuses it.
     */
    companion object {
        @JvmField
        val ContainsTrueFilter = MultiCallback(kind = 0)

        @JvmField
        val NullListMapper = MultiCallback(kind = 1)

        @JvmField
        val ExtractorKindD = MultiCallback(kind = 2)

        @JvmField
        val ExtractorKindE = MultiCallback(kind = 3)

        @JvmField
        val Mp3Kind = MultiCallback(kind = 4)

        @JvmField
        val OggKind = MultiCallback(kind = 5)

        @JvmField
        val WavKind = MultiCallback(kind = 6)

        @JvmField
        val ControllerKindI = MultiCallback(kind = 7)

        @JvmField
        val ControllerKindJ = MultiCallback(kind = 8)

        @JvmField
        val ControllerKindK = MultiCallback(kind = 9)

        @JvmField
        val ControllerKindL = MultiCallback(kind = 10)

        @JvmField
        val ControllerKindM = MultiCallback(kind = 11)

        @JvmField
        val ControllerKindN = MultiCallback(kind = 12)

        @JvmField
        val BpManagerKind = MultiCallback(kind = 13)

        @JvmField
        val ControllerKindP = MultiCallback(kind = 14)

        @JvmField
        val FeedbackKind = MultiCallback(kind = 15)

        @JvmField
        val ControllerKindR = MultiCallback(kind = 16)

        @JvmField
        val ControllerKindS = MultiCallback(kind = 17)

        @JvmField
        val ControllerKindT = MultiCallback(kind = 18)

        @JvmField
        val ThirdHomeKind = MultiCallback(kind = 19)

        @JvmField
        val ControllerKindV = MultiCallback(kind = 20)

        @JvmField
        val ControllerKindW = MultiCallback(kind = 21)
    }
}
