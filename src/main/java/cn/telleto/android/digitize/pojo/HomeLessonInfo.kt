/*
 * Carries a lesson navigation entry across an Android Parcel. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them: grant, dtype, banner, cover, then id.
 * If one order is changed and the other is not, values land in the wrong fields. Android rebuilds
 * instances through CREATOR.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 课堂导航model
 */
class HomeLessonInfo : Parcelable{
    var grant = 0
    var dtype = 0
    var banner: String? = null
    var cover: String? = null
    var id: String? = null

    constructor() {}
    constructor(parcel: Parcel) : this() {
        grant = parcel.readInt()
        dtype = parcel.readInt()
        banner = parcel.readString()
        cover = parcel.readString()
        id = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(grant)
        parcel.writeInt(dtype)
        parcel.writeString(banner)
        parcel.writeString(cover)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray gives an array of nulls of the requested size, which Android fills as it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<HomeLessonInfo> {
        override fun createFromParcel(parcel: Parcel): HomeLessonInfo {
            return HomeLessonInfo(parcel)
        }

        override fun newArray(size: Int): Array<HomeLessonInfo?> {
            return arrayOfNulls(size)
        }
    }


}
