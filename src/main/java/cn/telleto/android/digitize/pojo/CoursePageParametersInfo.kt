/*
 * Collects seven nullable strings (key, title, id, itemId, dtype, grant and url) into one
 * Parcelable object so they travel together between components. writeToParcel and the Parcel
 * constructor must stay in step field by field.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CoursePageParametersInfo() : Parcelable{

    var key : String? = null
    var title : String? = null
    var id : String? = null
    var itemId : String? = null
    var dtype : String? = null
    var grant : String? = null
    var url : String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * title goes first and key second, the reverse of their declaration order. The Parcel
     * constructor reads title then key to match, so any reordering must change both methods
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(title)
        parcel.writeString(key)
        parcel.writeString(id)
        parcel.writeString(itemId)
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeString(url)
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        key = parcel.readString()
        id = parcel.readString()
        itemId = parcel.readString()
        dtype = parcel.readString()
        grant = parcel.readString()
        url = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CoursePageParametersInfo> {
        override fun createFromParcel(parcel: Parcel): CoursePageParametersInfo = CoursePageParametersInfo(parcel)
        override fun newArray(size: Int): Array<CoursePageParametersInfo?> = arrayOfNulls(size)
    }
}
