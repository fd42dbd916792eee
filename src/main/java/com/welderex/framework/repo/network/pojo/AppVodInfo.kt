/*
 * Holds what is needed to play either a video on demand, through playauth and the nested
 * VideoMetaData, or a live stream, through liveStreamUrl. It also carries the state, msg and
 * servertime fields inherited from AppBaseRequestBean. Instances arrive as JSON through Moshi and
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order, with one int marking whether the
 * nested metadata follows.
 */
package com.welderex.framework.repo.network.pojo

import android.os.Parcel
import android.os.Parcelable

import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.JsonClass

/**
 * Marks the class for Moshi, which serializes it through AppVodInfoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class AppVodInfo() : AppBaseRequestBean(), Parcelable {

    @JsonClass(generateAdapter = true)
    class VideoMetaData {
        /**
         * Moshi uses these property names as the JSON keys exactly as written, so their capital
         * first letters are part of the expected format.
         */
        var CoverURL: String? = null
        var Status: String? = null
        var VideoId: String? = null
        var Duration: String? = null
        var Title: String? = null

        override fun toString(): String =
                "VideoMetaData(CoverURL=$CoverURL, Status=$Status, VideoId=$VideoId, Duration=$Duration, Title=$Title)"
    }

    var region: String? = null
    var playauth: String? = null
    var videometa: VideoMetaData? = null
    /**
     * 直播
     */
    var liveStreamUrl: String? = null

    /**
     * Valid when both playauth and a video id are present, or when a live stream url is present.
     */
    fun isVideoValid(): Boolean =
            (!playauth.isNullOrEmpty() && videometa?.VideoId.isNullOrEmpty().not() || liveStreamUrl.isNullOrEmpty().not())
                    .also { WelderexLogApi.nLog("checkVideoParams result=$it") }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Prints playauth as it is, so any log of this string contains it.
     */
    override fun toString(): String = "AppVodInfo(region=$region, playauth=$playauth, videometa=${videometa?.toString()}, liveStreamUrl=$liveStreamUrl)"

    /**
     * Write order is region, playauth, liveStreamUrl, state, msg, servertime, a presence int, then
     * five metadata strings; any change must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeString(playauth)
        parcel.writeString(liveStreamUrl)
        parcel.writeInt(state)
        parcel.writeString(msg)
        parcel.writeString(servertime)
        // The 1 or 0 tells the reader whether five metadata strings follow, so a null videometa
        // costs one int and reads back as null.
        parcel.writeInt(if (videometa != null) 1 else 0)
        videometa?.let {
            parcel.writeString(it.CoverURL)
            parcel.writeString(it.Status)
            parcel.writeString(it.VideoId)
            parcel.writeString(it.Duration)
            parcel.writeString(it.Title)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when rebuilding an AppVodInfo from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppVodInfo> {
        override fun createFromParcel(parcel: Parcel): AppVodInfo = AppVodInfo(parcel)

        override fun newArray(size: Int): Array<AppVodInfo?> = arrayOfNulls(size)
    }

    /**
     * Delegating to this() first applies every default before the parcel values overwrite them one
     * by one, in the order they were written.
     */
    constructor(parcel: Parcel) : this() {
        region = parcel.readString()
        playauth = parcel.readString()
        liveStreamUrl = parcel.readString()
        state = parcel.readInt()
        msg = parcel.readString()
        servertime = parcel.readString()
        // Any non-zero flag means metadata was written; otherwise videometa stays at its default
        // of null and nothing more is read.
        if (parcel.readInt() != 0) {
            videometa = VideoMetaData().apply {
                CoverURL = parcel.readString()
                Status = parcel.readString()
                VideoId = parcel.readString()
                Duration = parcel.readString()
                Title = parcel.readString()
            }
        }
    }

}
