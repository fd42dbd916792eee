/*
 * Holds the content of a course popup and passes it between Android components as a Parcelable,
 * with the CREATOR companion rebuilding it through the Parcel constructor.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CoursePopupInfo() : Parcelable {
    var title: String? = null
    var timestamp: Long = 0
    var def:ArrayList<String>? = null
    // Knowledge point of the plate: its explanation and the dictionary text.
    var detail: String? = null
    var dicText: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only title, then timestamp; the Parcel constructor must read them back in this same
     * order, and def, detail and dicText are not carried across.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<CoursePopupInfo> {
        override fun createFromParcel(parcel: Parcel): CoursePopupInfo {
            return CoursePopupInfo(parcel)
        }

        override fun newArray(size: Int): Array<CoursePopupInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        timestamp = parcel.readLong()
    }
}
