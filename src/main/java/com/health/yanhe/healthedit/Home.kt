/*
 * Holds two comma separated id strings, hide and show, plus a version number. getHideItems and
 * getShowItems turn each string into copies of items from HealthSettingViewModel.defaultItems.
 * Hidden copies are tagged type 0 and shown copies type 1.
 */
package com.health.yanhe.healthedit

import android.os.Parcel
import android.os.Parcelable
import com.health.yanhe.healthedit.controller.HealthSettingItem

data class Home(
    val hide: String,
    val show: String,
    val version: Int
    )
    : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    fun getHideItems(): List<HealthSettingItem>{
        // Hidden items are tagged type 0, shown items 1.
        return unpackItems(hide, 0)
    }
    fun getShowItems(): List<HealthSettingItem>{
        return unpackItems(show, 1)
    }
    // Maps comma separated ids (skipping "0" and empty entries) to known items tagged with versionState
    private fun unpackItems(items: String, versionState: Int = 1): List<HealthSettingItem> {
        val pkItems = mutableListOf<HealthSettingItem>()
        items
            .split(",")
            .filter { it != "0" }
            .forEachIndexed { _, id ->
                if (id.isNotEmpty()) {
                    // A non-numeric id makes toInt throw NumberFormatException. Ids missing from
                    // defaultItems are skipped. For example, "3,0,,7" splits into "3", "0", "" and
                    // "7": the filter drops "0", the empty check drops "", and only 3 and 7 are
                    // looked up.
                    HealthSettingViewModel.defaultItems[id.toInt()]?.let {
                        pkItems.add(it.copy(type = versionState))
                    }
                }
            }
        return pkItems
    }
    override fun hashCode(): Int {
        // Uses the same three fields that the generated equals compares, so equal instances give
        // equal hashes.
        return (hide.hashCode() * 31 + show.hashCode()) * 31 + version;
    }
    /**
     * The order hide, show, version must match the reads in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hide)
        parcel.writeString(show)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Home> {
        override fun createFromParcel(parcel: Parcel): Home {
            return Home(parcel)
        }

        override fun newArray(size: Int): Array<Home?> {
            return arrayOfNulls(size)
        }
    }
}
