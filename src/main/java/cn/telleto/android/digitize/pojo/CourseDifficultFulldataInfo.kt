/*
 * Wraps a single info string as a row for a multi-item adapter, reporting itemType 0 so the
 * adapter can pick its layout. As a Parcelable it writes and reads only that string.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class CourseDifficultFulldataInfo() : MultiItemEntity, Parcelable{

    var info : String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This returns 0, while CourseKeywordLearningInfo returns 1, so an adapter holding both kinds
     * can tell them apart.
     */
    override val itemType: Int get() {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
    }

    constructor(parcel: Parcel) : this() {
        info = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CourseDifficultFulldataInfo> {
        override fun createFromParcel(parcel: Parcel): CourseDifficultFulldataInfo = CourseDifficultFulldataInfo(parcel)
        override fun newArray(size: Int): Array<CourseDifficultFulldataInfo?> = arrayOfNulls(size)
    }
}
