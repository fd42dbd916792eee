/*
 * Holds five nullable fields and carries them through an Android Parcel. writeToParcel writes them
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Only id and title can be reached from outside the class.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CalligraphyContentInfo() : Parcelable {
    var id: Int? = null
    var title: String? = null
    private var phase: Int? = null
    private var publish_date: String? = null
    private var video: String? = null


    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(p: Parcel, flags: Int) {
        // The Int? fields go through writeValue so that a null survives. In the constructor,
        // readValue with as? Int restores them and yields null for anything that is not an Int.
        p?.apply {
            writeValue(id)
            writeString(title)
            writeValue(phase)
            writeString(publish_date)
            writeString(video)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        phase = parcel.readValue(Int::class.java.classLoader) as? Int
        publish_date = parcel.readString()
        video = parcel.readString()

    }


    companion object CREATOR : Parcelable.Creator<CalligraphyContentInfo> {
        override fun createFromParcel(parcel: Parcel): CalligraphyContentInfo {
            return CalligraphyContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<CalligraphyContentInfo?> {
            return arrayOfNulls(size)
        }
    }

}
