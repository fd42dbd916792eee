/*
 * Carries a title and timestamp for a course time-axis entry as a Parcelable; writeToParcel and
 * the Parcel constructor, reached through CREATOR, must both keep title before timestamp.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CourseTimeaxisInfo() : Parcelable {
    var title: String? = null
    var timestamp: Long = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<CourseTimeaxisInfo> {
        override fun createFromParcel(parcel: Parcel): CourseTimeaxisInfo {
            return CourseTimeaxisInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseTimeaxisInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them; reordering either side shifts the parcel
     * contents and corrupts both values.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        timestamp = parcel.readLong()
    }
}
