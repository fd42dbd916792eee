/*
 * Holds name and a private jianjie, and moves both through a Parcel as two strings. writeToParcel
 * writes them, and the Parcel constructor that CREATOR calls reads them back in the same order.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CourseAuthorInfo() : Parcelable {
     var name:String? = null
    private var jianjie:String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p?.apply {
            writeString(name)
            writeString(jianjie)
        }
    }

    constructor(parcel: Parcel) : this() {
        // The read order must match writeToParcel: name first, then jianjie.
        name = parcel.readString()
        jianjie = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CourseAuthorInfo> {
        override fun createFromParcel(parcel: Parcel): CourseAuthorInfo {
            return CourseAuthorInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseAuthorInfo?> {
            return arrayOfNulls(size)
        }
    }


}
