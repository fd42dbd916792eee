/*
 * Groups the parts of one course's content: popup items, a timeline, the difficult-points block
 * and knowledge points. Of these, only difficult goes through the Parcel, written with
 * writeParcelable and read back with readParcelable.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class CourseContentInfo() : Parcelable{

    var shutong : ArrayList<CoursePopupInfo>? = null
    var timeaxis : ArrayList<CourseTimeaxisInfo>? = null
    var difficult: CourseDifficultInfo? = null
    var point: ArrayList<CourseKnowledgePointInfo>? = null

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeParcelable(difficult, flags)

    }

    constructor(parcel: Parcel) : this() {

        // The class loader lets the Parcel resolve the CourseDifficultInfo class recorded in the
        // data. The nullable cast covers a null difficult, which writeParcelable records as null.
        difficult = parcel.readParcelable(CourseDifficultInfo::class.java.getClassLoader()) as CourseDifficultInfo?


    }

    companion object CREATOR : Parcelable.Creator<CourseContentInfo> {
        override fun createFromParcel(parcel: Parcel): CourseContentInfo = CourseContentInfo(parcel)
        override fun newArray(size: Int): Array<CourseContentInfo?> = arrayOfNulls(size)
    }


}
