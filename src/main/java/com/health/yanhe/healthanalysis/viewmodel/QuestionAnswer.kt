/*
 * Moves one answer of an uploaded assessment through a Parcel by writing its id and then its
 * answer, and reading them back in that same order.
 */
package com.health.yanhe.healthanalysis.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** One answer of an uploaded assessment: the question's id and the answer given. */
@Keep
data class QuestionAnswer(
    var id: Int = 0,
    var answer: String = ""
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them. A null string read back becomes an
     * empty answer.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString().orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuestionAnswer> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswer = QuestionAnswer(parcel)

        override fun newArray(size: Int): Array<QuestionAnswer?> = arrayOfNulls(size)
    }
}
