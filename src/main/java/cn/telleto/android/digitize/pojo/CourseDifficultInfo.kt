/*
 * Holds the difficult-points data of a course: notes as keyword entries and fulldata as plain
 * strings. It is Parcelable so that CourseContentInfo can nest it with writeParcelable, and
 * CREATOR builds it through the Parcel constructor.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CourseDifficultInfo() : Parcelable{

    var notes : List<CourseKeywordLearningInfo>? = null
    var fulldata : List<String>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    constructor(parcel: Parcel) : this() {

    }

    companion object CREATOR : Parcelable.Creator<CourseDifficultInfo> {
        override fun createFromParcel(parcel: Parcel): CourseDifficultInfo = CourseDifficultInfo(parcel)
        override fun newArray(size: Int): Array<CourseDifficultInfo?> = arrayOfNulls(size)
    }
}
