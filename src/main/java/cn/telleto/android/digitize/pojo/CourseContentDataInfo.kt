/*
 * Course content entry with text fields, a video reference, video pixel size and a parent id,
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel is read back strictly in sequence.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CourseContentDataInfo() : Parcelable{

    var id : String? = null
    var title : String? = null
    var publish_date : String? = null
    var time : String? = null
    var videoid : String? = null
    var image : String? = null
    var videoHeight : Int = 0
    var videoWidth : Int = 0
    var subid: List<CourseContentDataInfo>? = null
    var parentId : String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(publish_date)
        parcel.writeString(time)
        parcel.writeString(videoid)
        parcel.writeString(image)
        parcel.writeInt(videoHeight)
        parcel.writeInt(videoWidth)
        parcel.writeString(parentId)
    }

    /**
     * Reads in the exact write order: six strings, two ints, then parentId. Moving one line here
     * without the matching line in writeToParcel shifts every later value.
     */
    constructor(parcel: Parcel) : this() {

        id = parcel.readString()
        title = parcel.readString()
        publish_date = parcel.readString()
        time = parcel.readString()
        videoid = parcel.readString()
        image = parcel.readString()
        videoHeight = parcel.readInt()
        videoWidth = parcel.readInt()
        parentId = parcel.readString()

    }

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that Android looks up to rebuild this
     * class from a Parcel. newArray returns slots that stay null until filled.
     */
    companion object CREATOR : Parcelable.Creator<CourseContentDataInfo> {
        override fun createFromParcel(parcel: Parcel): CourseContentDataInfo = CourseContentDataInfo(parcel)
        override fun newArray(size: Int): Array<CourseContentDataInfo?> = arrayOfNulls(size)
    }
}
