/*
 * Video lesson item that Android can pass between components as a Parcelable. The parcel
 * constructor and writeToParcel must handle the same fields in the same order. num, title and
 * subid are not written to the parcel, so they come back null after a round trip.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class VideoMicrolessonContentInfo() : Parcelable {
    var num: String? = null
    var title: String? = null
    var subid: List<VideoMicrolessonContentInfo>? = null

    var publish_date: String? = null
    var def: String? = null
    var display_time: Long? = null
    var id: String? = null
    var videoid: String? = null // 视频id
    var img: String? = null
    var parentUwid: String? = null // 所属视频的uwid
    var chn: String? = null // 视频标题
    var dtype: String? = null //听写标志 如果是听写 = 1
    var grant: String? = null // 1 免费 0 收费
    var isFree: Boolean? = null

    /**
     * Reads mirror writeToParcel one for one. Inserting or moving a field on only one side shifts
     * every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        publish_date = parcel.readString()
        def = parcel.readString()
        // The value was written with writeValue, so a stored null reads back as null. The safe
        // cast also gives null for any other type.
        display_time = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readString()
        videoid = parcel.readString()
        img = parcel.readString()
        parentUwid = parcel.readString()
        chn = parcel.readString()
        dtype = parcel.readString()
        grant = parcel.readString()

        // Same null-preserving read as display_time, for the nullable Boolean.
        isFree = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publish_date)
        parcel.writeString(def)
        // writeValue is used here because writeLong cannot carry the null case of Long?.
        parcel.writeValue(display_time)
        parcel.writeString(id)
        parcel.writeString(videoid)
        parcel.writeString(img)
        parcel.writeString(parentUwid)
        parcel.writeString(chn)
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeValue(isFree)
    }

    /**
     * The companion is named CREATOR so Android finds the static CREATOR field it requires to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<VideoMicrolessonContentInfo> {
        override fun createFromParcel(parcel: Parcel): VideoMicrolessonContentInfo {
            return VideoMicrolessonContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<VideoMicrolessonContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
