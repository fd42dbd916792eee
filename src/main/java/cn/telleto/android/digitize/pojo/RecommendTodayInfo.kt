/*
 * Holds nine nullable string fields for a recommended item and makes them Parcelable by hand.
 * Parcel values carry no names, so writeToParcel and the Parcel constructor must handle the fields
 * in exactly the same order. CREATOR builds instances through that constructor when Android
 * unpacks a parcel.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class RecommendTodayInfo() : Parcelable {
    var uwid: String? = null
    var dtype: String? = null
    var title: String? = null
    var moduleTitle: String? = null
    var id:String? = null
    var grant:String? = null
    var url: String? = null
    var live: String? = null
    var liveTime: String? = null

    override fun toString(): String {
        return "RecommendTodayInfo(uwid=$uwid, dtype=$dtype, title=$title, moduleTitle=$moduleTitle, id=$id, grant=$grant, url=$url, live=$live, liveTime=$liveTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire order, so a new field must go at the same position in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(uwid)
            writeString(dtype)
            writeString(title)
            writeString(moduleTitle)
            writeString(id)
            writeString(grant)
            writeString(url)
            writeString(live)
            writeString(liveTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecommendTodayInfo> {
        override fun createFromParcel(parcel: Parcel): RecommendTodayInfo {
            return RecommendTodayInfo(parcel)
        }

        override fun newArray(size: Int): Array<RecommendTodayInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them; writeString and readString both carry
     * null values through unchanged.
     */
    constructor(parcel: Parcel) : this() {
        uwid = parcel.readString()
        dtype = parcel.readString()
        title = parcel.readString()
        moduleTitle = parcel.readString()
        id = parcel.readString()
        grant = parcel.readString()
        url = parcel.readString()
        live = parcel.readString()
        liveTime = parcel.readString()
    }


}
