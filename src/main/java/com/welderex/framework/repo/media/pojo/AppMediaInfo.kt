/*
 * Holds the metadata for one playable item as mutable properties and carries it across process
 * boundaries through Parcel and to and from JSON through a Moshi-generated adapter. The Parcel
 * constructor and writeToParcel handle the same fourteen fields in the same order and types, and
 * CREATOR turns a parcel back into an instance. isAudio and isVideo are derived from mediaType.
 */
package com.welderex.framework.repo.media.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up AppMediaInfoJsonAdapter instead of using reflection.
 */
@JsonClass(generateAdapter = true)
class AppMediaInfo() : Parcelable {

    var dtype: String? = null
    var grant: String? = null
    var cikuName: String? = null
    var mediaId: String? = null
    /**
     * The default 0 equals MEDIA_TYPE_VIDEO, so a freshly built item reports isVideo true.
     */
    var mediaType: Int = 0
    var kcId: String? = null
    var title: String? = null
    var mainTitle: String? = null
    var parentTitle: String? = null
    var subTitle: String? = null
    var cover: String? = null
    var mediaIndex: Int = -1

    /**
     * Carried through Parcel and JSON but left out of toString.
     */
    var tempProgress = 0
    var lyrics: List<String>? = null

    /**
     * Any mediaType other than 0 or 1 makes both isAudio and isVideo false.
     */
    val isAudio: Boolean
        get() = mediaType == MEDIA_TYPE_AUDIO

    val isVideo: Boolean
        get() = mediaType == MEDIA_TYPE_VIDEO

    /**
     * Reads must match writeToParcel exactly; swapping any two reads would shift every later field
     * into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        dtype = parcel.readString()
        grant = parcel.readString()
        cikuName = parcel.readString()
        mediaId = parcel.readString()
        mediaType = parcel.readInt()
        kcId = parcel.readString()
        title = parcel.readString()
        mainTitle = parcel.readString()
        parentTitle = parcel.readString()
        subTitle = parcel.readString()
        cover = parcel.readString()
        mediaIndex = parcel.readInt()
        tempProgress = parcel.readInt()
        lyrics = parcel.createStringArrayList()
    }

    /**
     * Android looks up the Parcelable creator through the static field named CREATOR, which a
     * companion object with that name provides.
     */
    companion object CREATOR : Parcelable.Creator<AppMediaInfo> {
        const val MEDIA_TYPE_VIDEO = 0
        const val MEDIA_TYPE_AUDIO = 1
        const val MEDIA_DEFAULT_KC = "0"
        override fun createFromParcel(parcel: Parcel): AppMediaInfo {
            return AppMediaInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppMediaInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeString(cikuName)
        parcel.writeString(mediaId)
        parcel.writeInt(mediaType)
        parcel.writeString(kcId)
        parcel.writeString(title)
        parcel.writeString(mainTitle)
        parcel.writeString(parentTitle)
        parcel.writeString(subTitle)
        parcel.writeString(cover)
        parcel.writeInt(mediaIndex)
        parcel.writeInt(tempProgress)
        parcel.writeStringList(lyrics)
    }

    /**
     * cikuName, tempProgress and lyrics are left out of this text.
     */
    override fun toString(): String {
        return "WelderexMediaInfo(dtype=$dtype, grant=$grant, mediaId=$mediaId, mediaType=$mediaType, kcId=$kcId, " +
            "title=$title, mainTitle=$mainTitle, parentTitle=$parentTitle, subTitle=$subTitle, cover=$cover, " +
            "mediaIndex=$mediaIndex)"
    }
}
