/*
 * IdDispatcher is a single class that implements many library callback interfaces, and its one
 * constructor value, id, picks the behaviour where the interfaces need it. fromBundle, both
 * createExtractors overloads and h switch on id. The other overrides behave the same for every id.
 * mergeVipResponses joins three server replies into one CurrentVipAndFreeAndRight, and each reply
 * falls back to a default on its own when it fails. The companion keeps shared instances for ids 0
 * to 18.
 */
package app.dispatch

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import app.epoxy.models.LastLiveModel
import app.epoxy.models.MineFriendItemBindingModel
import app.epoxy.models.MineVipHelpModel
import app.epoxy.models.PlanModel
import app.epoxy.models.WeightHistoryModel
import app.helper.GsonHolder
import app.log.Logger3
import app.result.ResultSource
import app.scroll.ScrollHandler
import app.util.SportHelpers
import app.util.StringUtils
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.util.Consumer
import com.google.gson.Gson
import com.health.yanhe.MainActivity
import com.health.yanhe.bpmanger.control.BpMangerController
import com.health.yanhe.fragments.newui.controller.MineFriendController
import com.health.yanhe.module.bean.CurrentVipView
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.response.CurrentVipAndFreeAndRight
import com.health.yanhe.module.response.FreeVipCardRespond
import com.health.yanhe.module.response.VipFreeItem
import com.health.yanhe.module.response.VipLeftRightRespond
import com.health.yanhe.third.controller.LastLiveControllernew
import com.health.yanhe.third.controller.ThirdClassController
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.controller.MineVipController
import com.health.yanhe.weight.controller.WeightHistoryController
import com.zhpan.idea.net.module.BasicResponse

/**
 * id is the only state. It is fixed at construction, and any value no branch matches takes that
 * method's else path.
 */
class IdDispatcher(val id: Int) : ResultSource<Any?, Any>, Bundleable.Creator<Bundleable>, Callback, Consumer<Any>,
    ExtractorsFactory, ChunkExtractor.Factory, androidx.activity.result.a_2<ActivityResult>,
    com.airbnb.epoxy.x0_2<com.airbnb.epoxy.u_2<Any>, Any>, com.airbnb.epoxy.z0_2<com.airbnb.epoxy.u_2<Any>, Any>,
    com.airbnb.epoxy.u_2.b_2, ScrollHandler<Any, Any, Any, Any> {
    /**
     * Returns true for every input, null included.
     */
    override fun apply(p0: Any?): Any {
        return true
    }

    /**
     * The argument must be a DrmSessionEventListener.EventDispatcher. Any other object, or null,
     * makes the cast throw before drmKeysRemoved is called.
     */
    override fun accept(p0: Any?) {
        (p0 as DrmSessionEventListener.EventDispatcher).drmKeysRemoved()
    }

    override fun fromBundle(p0: Bundle): Bundleable {
        // Only id 5 uses ClippingProperties. Every other id, for example 0 or 8, rebuilds a
        // PlaybackException from the bundle.
        return when (id){
            5->{
                MediaItem.ClippingProperties.a(p0)
            }
            else->{
                PlaybackException(p0)
            }
        }

    }

    override fun createExtractors(): Array<Extractor> {
        // id 8 returns the Matroska set, and every other id returns the TS set.
        return when (id){
            8 -> MatroskaExtractor.a()
            else -> TsExtractor.a()
        }
    }

    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return when (id) {
            // Passes this dispatcher itself along with the uri and headers.
            8 -> {
                com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
            }
            else ->
                com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
        }
    }

    /**
     * Does not read id. All five arguments are forwarded unchanged to BundledChunkExtractor.
     */
    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        representationFormat: Format,
        enableEmsgTrack: Boolean,
        muxedCaptionFormats: List<Format>,
        playerEmsgTrackOutput: TrackOutput?
    ): ChunkExtractor {
        return BundledChunkExtractor.a(
            primaryTrackType,
            representationFormat,
            enableEmsgTrack,
            muxedCaptionFormats,
            playerEmsgTrackOutput
        )
    }

    /**
     * Only logs the result under the MainActivity tag. defaultCode is read but has no effect on
     * the outcome.
     */
    override fun d(result: ActivityResult) {
        val defaultCode = MainActivity.DEFAULT_CODE
        Logger3.withTag("MainActivity").info("launchBlue resultCode $result")
    }

    /**
     * Span sizing goes to ThirdClassController for every id.
     */
    override fun a(
        position: Int,
        spanCount: Int,
        totalSpanSize: Int
    ): Int {
        return ThirdClassController.spanSizeEnd(position, spanCount, totalSpanSize)
    }

    /**
     * One instance per id, so callers can reuse these shared objects instead of building new ones.
     */
    companion object {
        val ZERO = IdDispatcher(0)
        val ONE = IdDispatcher(1)
        val TWO = IdDispatcher(2)
        val THREE = IdDispatcher(3)
        val FOUR = IdDispatcher(4)
        val FIVE = IdDispatcher(5)
        val SIX = IdDispatcher(6)
        val SEVEN = IdDispatcher(7)
        val EIGHT = IdDispatcher(8)
        val NINE = IdDispatcher(9)
        val TEN = IdDispatcher(10)
        val ELEVEN = IdDispatcher(11)
        val TWELVE = IdDispatcher(12)
        val THIRTEEN = IdDispatcher(13)
        val FOURTEEN = IdDispatcher(14)
        val FIFTEEN = IdDispatcher(15)
        val SIXTEEN = IdDispatcher(16)
        val SEVENTEEN = IdDispatcher(17)
        val EIGHTEEN = IdDispatcher(18)
    }

    override fun n(
        controller: com.airbnb.epoxy.u_2<Any>,
        model: Any,
        view: View,
        position: Int
    ) {
        // Every id goes to openLiveDetail. The casts throw if the controller is not a
        // LastLiveModel.
        LastLiveControllernew.openLiveDetail(controller as LastLiveModel,model as com.airbnb.epoxy.j_2.a_2,view,position)
    }

    /**
     * Each reply is handled on its own: success with data means it is parsed, iserr means it is
     * logged, and in any other case the default is kept. For example, if r1 succeeds, r2 reports
     * an error and r3 has null data, the result holds the parsed view, an empty list and a new
     * VipLeftRightRespond.
     */
    override fun mergeVipResponses(
        r1: Any,
        r2: Any,
        r3: Any
    ): Any {
        // Only the BasicResponse type is checked at run time, because the String type argument is
        // erased.
        val currentVipRespond =r1 as BasicResponse<String>
        val freeVipRespond = r2 as BasicResponse<String>
        val right = r3 as BasicResponse<String>
        // This is the fallback view when r1 fails or its user has no currentVipView.
        var currentVipView = CurrentVipView(0, "", "")
        if (currentVipRespond.data != null && currentVipRespond.isSuccess) {
            val user =
                SportHelpers.parseResponseData(
                    currentVipRespond,
                    Gson(),
                    UserBean::class.java
                ) as UserBean
            // The stored current VIP is updated before the local copy is taken. If the parsed user
            // has no user field, the default view is kept.
            user.user?.let {
                UserHelper.updateCurrentVip(it.currentVipView)
            }
            currentVipView = user.user?.currentVipView ?: currentVipView
        }else if (currentVipRespond.iserr()) {
            val msg = currentVipRespond.msg
            StringUtils.logMessage(msg, "currentVipRespond.msg", msg, 18)
        }
        val freeVipList = arrayListOf<VipFreeItem>()
        if (freeVipRespond.data != null && freeVipRespond.isSuccess) {
            val freeVipdata = GsonHolder
                .GsonInstance
                .fromJson<FreeVipCardRespond>(
                    freeVipRespond.data,
                    FreeVipCardRespond::class.java
                ) as FreeVipCardRespond
            freeVipdata.let {
                Logger3.withTag("devtestvip").info(it.toString())
            }
            // Items are copied only when the parsed list has entries, so the result list is empty
            // otherwise.
            if (freeVipdata.list.isNotEmpty() == true) {
                freeVipList.addAll(freeVipdata.list)
            }
        }else if (freeVipRespond.iserr()) {
            val msg = freeVipRespond.msg
            StringUtils.logMessage(msg, "freeVipRespond.msg", msg, 18)
        }

        // A fresh VipLeftRightRespond is returned when r3 fails, so the third field of the result
        // is never null on that path.
        var vipLeftRightRespond = VipLeftRightRespond()
        if (right.data != null && right.isSuccess){
            vipLeftRightRespond =GsonHolder.GsonInstance.fromJson<VipLeftRightRespond>(
                right.data,
                VipLeftRightRespond::class.java
            )
        }else if (right.iserr()) {
            val msg = right.msg
            StringUtils.logMessage(msg, "right.msg", msg, 18)
        }
        return CurrentVipAndFreeAndRight(currentVipView, freeVipList, vipLeftRightRespond)
    }

    override fun h(
        controller: com.airbnb.epoxy.u_2<Any>,
        model: Any,
        position: Int
    ) {
        // ids 12, 13 and 17 have their own binders. Every other id, 0 included, goes to
        // WeightHistoryController, and each cast throws on a mismatched model type.
        when(id){
            12->{
                BpMangerController.bindPlan(controller as PlanModel,model as com.airbnb.epoxy.j_2.a_2,position)
            }
            13->{
                MineFriendController.bindAddButton(controller as MineFriendItemBindingModel,model as com.airbnb.epoxy.j_2.a_2,position)
            }
            17->{
                MineVipController.bindHelpLinks(controller as MineVipHelpModel,model as com.airbnb.epoxy.j_2.a_2,position)
            }
            else->{
                WeightHistoryController.findHistoryCard(controller as WeightHistoryModel,model as com.airbnb.epoxy.j_2.a_2,position)
            }
        }

    }

    /**
     * Does not read id. It returns true only when flags.d and flags.c are both true.
     */
    fun isBothFlagsSet(flags: androidx.camera.core.impl.s_2.a_2): Boolean {
        return flags.d && flags.c
    }
}
