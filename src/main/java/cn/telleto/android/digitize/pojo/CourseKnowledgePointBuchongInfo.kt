/*
 * Child-level text item for knowledge points; CourseKnowledgePointInfo keeps a list of these in
 * subItems. It carries one info string, reports itemType 1 to a multi-item adapter, and writes
 * only that string to a Parcel.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class CourseKnowledgePointBuchongInfo() : MultiItemEntity, Parcelable{

    var info : String? = null

    /**
     * This returns 1 against the 0 of CourseKnowledgePointInfo, which separates child rows from
     * point rows when both share one adapter.
     */
    override val itemType: Int get() {
        return 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
    }

    constructor(parcel: Parcel) : this() {
        info = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CourseKnowledgePointBuchongInfo> {
        override fun createFromParcel(parcel: Parcel): CourseKnowledgePointBuchongInfo = CourseKnowledgePointBuchongInfo(parcel)
        override fun newArray(size: Int): Array<CourseKnowledgePointBuchongInfo?> = arrayOfNulls(size)
    }
}
