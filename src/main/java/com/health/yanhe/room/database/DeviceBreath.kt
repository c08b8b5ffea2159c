package com.health.yanhe.room.database

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * A breathing-rate reading (breaths a minute, dayTimestamp in seconds), kept in table breath.
 * Gson names watchId device_id; kotlinx.serialization keeps watchId and rejects input missing
 * watchId or code.
 */
@Serializable
@Keep
@Entity(tableName = "breath")
data class DeviceBreath(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,

        @Expose
        val dayTimestamp: Long = 0,


        @Expose
        val breath: Int = 0,


        @Expose
        @SerializedName("device_id")
        val watchId: String,

        val userId: Int = 0,
        @Expose
        val code: String,
        @Expose
        val rt: Int = 0,
        val isUpload: Int = 0
)
