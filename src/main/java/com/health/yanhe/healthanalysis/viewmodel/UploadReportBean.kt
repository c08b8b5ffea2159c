/*
 * Carries bpH, bpL, sex, age and a list of QuestionAnswer across a Parcel. The secondary
 * constructor reads the four ints and then the answers in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package com.health.yanhe.healthanalysis.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UploadReportBean(
    var bpH: Int = 0,
    var bpL: Int = 0,
    var sex: Int = 0,
    var age: Int = 0, //年龄
    var answer: List<QuestionAnswer> = emptyList() //答案列表
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<QuestionAnswer>().also { dest ->
            val size = parcel.readInt()
            repeat(size) {
                dest.add(QuestionAnswer.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(bpH)
            writeInt(bpL)
            writeInt(sex)
            writeInt(age)
            // The size goes before the items so the reader knows how many to read back. Each
            // answer then writes itself inline into the same parcel.
            writeInt(answer.size)
            answer.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UploadReportBean> {
        override fun createFromParcel(parcel: Parcel): UploadReportBean {
            return UploadReportBean(parcel)
        }

        override fun newArray(size: Int): Array<UploadReportBean?> {
            return arrayOfNulls(size)
        }
    }
}
