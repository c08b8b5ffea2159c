/*
 * Holds one health-risk report and derives its display values: title, risk level, advice text,
 * score, unit, background and color. levelInfo is the core step. It maps type, together with
 * rawScore or score, to a level from 0 to 2 and an advice sentence. reportLevel, reportLevelBg and
 * reportLevelColor each recompute it on every read. Parceling is written by hand, so writeToParcel
 * and Creator.createFromParcel must keep the same field order.
 */
package com.health.yanhe.healthanalysis.viewmodel

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.health.yanhe.doctornew.R

import kotlinx.serialization.Serializable

import kotlin.math.roundToInt

import androidx.core.content.ContextCompat

import app.AppContext

@Serializable
@Keep
data class TotalReport(
    val id: Int = 0,
    val createTime: String = "",
    val type: Int = 0,
    val score: Int = 0,
    val result: String = "",
    val scoreTotal: Int = 100,
    val rawScore: Int = 0,    // 原始分数
    val rawScoreTotal: Int = 0,
) : Parcelable {

    /**
     * 列表标题
     *
     * 0: 高血压
     * 1: 心血管
     * 2: 脑卒中
     */
    val titleListText: String
        get() {
            // The type picks a string resource, which is resolved through AppContext.context on
            // every read.
            return when (type) {
                0 -> R.string.health_report_bp
                1 -> R.string.health_report_xlxg
                2 -> R.string.health_report_nzzf
                3 -> R.string.health_report_gxb
                else -> 0
            }.let { AppContext.context.getString(it) }
        }

    /** 中文风险等级 (低危、中危、高危) */
    val reportLevel: String
        get() {
            // Levels 0, 1 and 2 map to the low, medium and high risk labels.
            val level = this.levelInfo.first

            return when (level) {
                0 -> "低危"
                1 -> "中危"
                2 -> "高危"
                else -> ""
            }
        }

    /**
     * 风险等级（0 低危，1 中危，2 高危）及对应的评估文字
     */
    val levelInfo: Pair<Int, String>
        get() {
            // These defaults stay for any type other than 0, 1 or 2, so such a report reads as
            // level 0 with empty advice text.
            var hd: String = ""
            var level = 0

            when (type) {
                0 -> {
                    // Type 0 grades rawScore: 0..6 is low and 7..12 is medium. Anything else,
                    // including a negative value, is high. For example, rawScore 9 gives level 1.
                    if (this.rawScore in 0..6) {
                        level = 0
                        hd =
                            "您患高血压病可能性较低，建议您养成良好的生活习惯，维持这种低风险状态。"
                    } else if (7 <= this.rawScore && this.rawScore < 13) {
                        level = 1
                        hd =
                            "您患高血压病可能性中等，建议您合理膳食、适量运动，并关注血压变动情况。"
                    } else {
                        level = 2
                        hd =
                            "您患高血压病可能性较高，建议您主动关注血压健康，并选择健康生活方式。"
                    }
                }

                1 -> {
                    // 低危 中危 高危
                    if (this.score in 0..9) {
                        level = 0
                        hd =
                            "您患心血管疾病可能性较低，建议您养成良好的生活习惯，维持这种低风险状态。"
                    } else if (10 <= this.score && this.score < 15) {
                        level = 1
                        hd =
                            "您患心血管疾病可能性中等，建议您合理膳食、适量运动，并关注血压变动情况。"
                    } else {
                        level = 2
                        hd =
                            "您患心血管疾病可能性较高，建议您密切关注血压健康，并遵从医嘱。"
                    }
                }

                2 -> {
                    // 低危 中危 高危
                    if (this.score in 0..5) {
                        level = 0
                        hd =
                            "您患脑卒中疾病可能性较低，建议您养成良好的生活习惯，维持这种低风险状态。"
                    } else if (6 <= this.score && this.score < 28) {
                        level = 1
                        hd =
                            "您患脑卒中可能性中等，建议您合理膳食、适量运动，并关注血压变动情况。"
                    } else {
                        level = 2
                        hd =
                            "您患脑卒中疾病可能性较高，建议您密切关注血压健康，并遵从医嘱。"
                    }
                }
            }
            return Pair(level, hd)
        }

    val scoreText: String
        get() {
            // Type 2 shows score as a rounded percentage of scoreTotal, and other types show 100
            // minus that percentage. For example, score 20 with scoreTotal 80 gives 2000 / 80 =
            // 25, so type 2 shows "25" and the others show "75". The float division keeps the
            // fraction until roundToInt.
            return if (type == 2) {
                ((score * 100).toFloat() / scoreTotal).roundToInt().toString()
            } else {
                (100 - ((score * 100).toFloat() / scoreTotal).roundToInt()).toString()
            }
        }

    val unitText: String
        get() {
            // The percent sign matches the type 2 percentage in scoreText, and the other types use
            // the points unit.
            return if (type == 2) {
                "%"
            } else {
                "分"
            }
        }

    val timeText: String
        get() = "测量完成时间：$createTime"

    /**
     * 风险等级对应的背景
     */
    val reportLevelBg: Drawable?
        get() {
            // Each read recomputes levelInfo and then fetches the drawable through ContextCompat.
            val level: Int = this.levelInfo.first

            return when (level) {
                0 -> ContextCompat.getDrawable(AppContext.context, R.drawable.shape_bg_green_4)
                1 -> ContextCompat.getDrawable(
                    AppContext.context,
                    R.drawable.shape_bg_yellow_4
                )

                2 -> ContextCompat.getDrawable(AppContext.context, R.drawable.shape_bg_red_4)
                else -> ContextCompat.getDrawable(AppContext.context, R.drawable.shape_bg_green_4) // 颜色错误 默认使用绿色的
            }
        }

    val reportLevelColor: Int
        get() {
            val level: Int = this.levelInfo.first
            return when (level) {
                // Packed ARGB color ints, one per level, with the level 0 value reused as the
                // fallback.
                0 -> -10689361
                1 -> -18424
                2 -> -44519
                else -> -10689361
            }
        }

    /**
     * Compares all eight constructor properties, the same set the data class uses.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TotalReport) {
            return false
        }
        return if ((id == other.id && createTime == other.createTime) && (type == other.type && score == other.score) && (result == other.result && scoreTotal == other.scoreTotal) && (rawScore == other.rawScore && rawScoreTotal == other.rawScoreTotal)) {
            true
        } else false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format. createFromParcel reads by position, so any added,
     * removed or reordered field must change in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(createTime)
        out.writeInt(type)
        out.writeInt(score)
        out.writeString(result)
        out.writeInt(scoreTotal)
        out.writeInt(rawScore)
        out.writeInt(rawScoreTotal)
    }

    /**
     * Reads the eight values back in writeToParcel order. The !! relies on both strings having
     * been written from non-null properties.
     */
    class Creator : Parcelable.Creator<TotalReport> {
        override fun createFromParcel(parcel: Parcel): TotalReport {
            return TotalReport(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an empty array of the requested size.
         */
        override fun newArray(size: Int): Array<TotalReport?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalReport> = Creator()
    }

}
