/*
 * Knowledge point with a title and timestamp, usable as an adapter row of type 0 that can hold
 * child rows. The raw buchong strings and the subItems list of child items sit side by side, and
 * isExpanded holds the open state. The Parcel carries only title and timestamp.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.ArrayList

class CourseKnowledgePointInfo() : MultiItemEntity, Parcelable{

    var title : String? = null
    var timestamp : Long = 0
    var buchong: ArrayList<String>? = null
    var subItems: List<CourseKnowledgePointBuchongInfo>? = null
    var isExpanded = false

    override val itemType: Int get() {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(timestamp)
    }

    /**
     * Reads title then timestamp, matching writeToParcel; every other field keeps its default.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        timestamp = parcel.readLong()
    }

    companion object CREATOR : Parcelable.Creator<CourseKnowledgePointInfo> {
        override fun createFromParcel(parcel: Parcel): CourseKnowledgePointInfo = CourseKnowledgePointInfo(parcel)
        override fun newArray(size: Int): Array<CourseKnowledgePointInfo?> = arrayOfNulls(size)
    }
}
