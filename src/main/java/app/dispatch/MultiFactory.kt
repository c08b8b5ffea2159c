/*
 * Serves Bundleable.Creator, both extractor factories, an Epoxy span-size callback, ResultSource
 * and PairMapper from one class. The kind fixed at construction picks which library routine a
 * method forwards to, and unmatched kinds fall to each method's else branch. The extractor-array
 * and span-size methods read kind, and the Bundleable restore reads it too. The HLS factory and
 * both apply methods ignore it. The companion exposes ready instances for kind 0 and kinds 2
 * through 17.
 */
package app.dispatch

import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Bundle
import app.helper.GsonHolder
import app.util.SportHelpers
import com.airbnb.epoxy.EpoxyModel
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PercentageRating
import com.google.android.exoplayer2.StarRating
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.exoplayer2.video.VideoSize
import com.google.gson.Gson
import com.health.yanhe.family.controller.FamilyWarnHistoryListController
import com.health.yanhe.module.bean.CurrentVipView
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.response.CurrentVipAndFree
import com.health.yanhe.module.response.FreeVipCardRespond
import com.health.yanhe.module.response.VipFreeItem
import com.health.yanhe.third.controller.ThirdClassController
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.module.BasicResponse
import combine.PairMapper
import logging.Logger3
import mapping.ResultSource

// One shared implementation of several callbacks; [kind] selects which one each method performs.
class MultiFactory(val kind: Int) :
    ResultSource,
    Bundleable.Creator<Bundleable>,
    ExtractorsFactory,
    HlsExtractorFactory,
    EpoxyModel.SpanSizeOverrideCallback,
    PairMapper {
    /**
     * Kinds 2 to 7 and 11 pick their own routine, while every other kind, including 0, 8 and 12 to
     * 17, falls to VideoSize.a. For example, FACTORY_4.fromBundle(b) returns
     * PercentageRating.b(b).
     */
    override fun fromBundle(p0: Bundle): Bundleable {
        return when (kind) {
            2 -> ExoPlaybackException.a(p0)
            3 -> MediaItem.a(p0)
            4 -> PercentageRating.b(p0)
            5 -> StarRating.b(p0)
            6 -> AudioAttributes.a(p0)
            7 -> DeviceInfo.a(p0)
            11 -> AdPlaybackState.AdGroup.a(p0)
            else -> {
                VideoSize.a(p0)
            }
        }
    }

    /**
     * Kind 8 goes to FlvExtractor, kind 9 to Mp4Extractor, and every other kind to PsExtractor.
     */
    override fun createExtractors(): Array<Extractor> {
        return when(kind){
            8 -> FlvExtractor.a()
            9 -> Mp4Extractor.b()
            else -> PsExtractor.a()
        }
    }

    /**
     * All three branches make the same call, handing this instance, the URI and the header map to
     * b_2.a.
     */
    override fun createExtractors(
        p0: Uri,
        p1: MutableMap<String, MutableList<String>>
    ): Array<Extractor> {
        return when(kind){
            8 -> com.google.android.exoplayer2.extractor.b_2.a(this@MultiFactory,p0,p1)
            9 -> com.google.android.exoplayer2.extractor.b_2.a(this@MultiFactory,p0,p1)
            else -> com.google.android.exoplayer2.extractor.b_2.a(this@MultiFactory,p0,p1)
        }
    }

    /**
     * Ignores kind and forwards all six arguments unchanged.
     */
    override fun createExtractor(
        p0: Uri,
        p1: Format,
        p2: MutableList<Format>?,
        p3: TimestampAdjuster,
        p4: MutableMap<String, MutableList<String>>,
        p5: ExtractorInput
    ): HlsMediaChunkExtractor {
        return MediaParserHlsMediaChunkExtractor.a(p0,p1,p2,p3,p4,p5)
    }

    /**
     * Merges two responses into one CurrentVipAndFree. The first response carries the user and the
     * second carries the free VIP card list. Neither response failing throws; a failure yields
     * defaults instead.
     */
    override fun apply(t: Any, u: Any): Any {
        t as BasicResponse
        u as BasicResponse
        // A placeholder CurrentVipView(0,"","") is used when the response failed, had no data, or
        // parsed to a UserBean without a user. Only a real user's view is also pushed to
        // UserHelper.
        val currentVipView =  if(t.data != null && t.isSuccess()){
            val temp = SportHelpers.parseResponseData(t, Gson(), UserBean::class.java) as UserBean
            if(temp.user != null) {
                UserHelper.updateCurrentVipView(temp.user.currentVipView)
                temp.user.currentVipView
            } else {
                CurrentVipView(0,"","")
            }
        } else {
            t.iserr()
            CurrentVipView(0,"","")
        }

        // The list starts empty and stays empty when the second response failed or its list was
        // empty, so the result always holds a non-null list.
        val freeList = arrayListOf<VipFreeItem>()
        if(u.data != null && u.isSuccess()){
            val freeVipCardRespond = GsonHolder.GsonInstance.fromJson(u.data,FreeVipCardRespond::class.java) as FreeVipCardRespond
            Logger3.tag("devtestvip").log("$freeVipCardRespond")
            if(freeVipCardRespond.list.isNotEmpty()){
                freeList.addAll(freeVipCardRespond.list)
            }
        } else {
            u.iserr()
        }

        return CurrentVipAndFree(currentVipView,freeList)
    }

    /**
     * Epoxy passes total span count, position and item count, which are forwarded unchanged. Kind
     * 14 uses the family warning controller, kind 16 the error span, and all others, including 15
     * and 17, the no-more span.
     */
    override fun getSpanSize(p0: Int, p1: Int, p2: Int): Int {
        return when(kind){
            14 -> FamilyWarnHistoryListController.spanSizeOfLoadState(p0,p1,p2)
            16 -> ThirdClassController.spanSizeError(p0,p1,p2)
            else -> ThirdClassController.spanSizeNoMore(p0,p1,p2)
        }
    }

    /**
     * A null argument passes the cast and any other non-TotalCaptureResult throws
     * ClassCastException. Otherwise the result is false whatever the value.
     */
    override fun apply(t: Any?): Any {
        t as TotalCaptureResult?
        return false
    }

    /**
     * One shared instance for kind 0 and for each kind from 2 to 17; no constant exists for kind
     * 1.
     */
    companion object{
        val FACTORY_0: MultiFactory = MultiFactory(0)
        val FACTORY_2: MultiFactory =MultiFactory(2)
        val FACTORY_3: MultiFactory =MultiFactory(3)
        val FACTORY_4: MultiFactory =MultiFactory(4)
        val FACTORY_5: MultiFactory =MultiFactory(5)
        val FACTORY_6: MultiFactory =MultiFactory(6)
        val FACTORY_7: MultiFactory =MultiFactory(7)
        val FACTORY_8: MultiFactory =MultiFactory(8)
        val FACTORY_9: MultiFactory =MultiFactory(9)
        val FACTORY_10: MultiFactory =MultiFactory(10)
        val FACTORY_11: MultiFactory =MultiFactory(11)
        val FACTORY_12: MultiFactory =MultiFactory(12)
        val FACTORY_13: MultiFactory =MultiFactory(13)
        val FACTORY_14: MultiFactory =MultiFactory(14)
        val FACTORY_15: MultiFactory =MultiFactory(15)
        val FACTORY_16: MultiFactory =MultiFactory(16)
        val FACTORY_17: MultiFactory =MultiFactory(17)
    }
}
