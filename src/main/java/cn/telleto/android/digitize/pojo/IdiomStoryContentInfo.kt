/*
 * Holds an idiom story's text, audio, HTML and timing values, and lets Android pass it between
 * components as a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: six strings, then long, long, int, long, long, then the date string.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class IdiomStoryContentInfo() : Parcelable {
    var title: String? = null
    var id: String? = null
    var createData: String? = null
    var audio: String? = null
    var html: String? = null
    /**
     * htmlhead has no public accessor, yet it still travels through the parcel with the other
     * fields.
     */
    private var htmlhead: String? = null
    var start: Long? = null
    var end: Long? = null
    var endState: Int? = null
    var endAfter: Long? = null
    var startBefore: Long? = null
    var date: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        id = parcel.readString()
        createData = parcel.readString()
        audio = parcel.readString()
        html = parcel.readString()
        htmlhead = parcel.readString()
        // Numbers come back as plain values: a null start is written as 0 and reads back as 0,
        // never null. After a round trip, null and zero look the same.
        start = parcel.readLong()
        end = parcel.readLong()
        endState = parcel.readInt()
        endAfter = parcel.readLong()
        startBefore = parcel.readLong()
        date = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(createData)
        parcel.writeString(audio)
        parcel.writeString(html)
        parcel.writeString(htmlhead)
        parcel.writeLong(start ?: 0L)
        parcel.writeLong(end ?: 0L)
        parcel.writeInt(endState ?: 0)
        parcel.writeLong(endAfter ?: 0L)
        parcel.writeLong(startBefore ?: 0L)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild instances. newArray returns an array
     * of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<IdiomStoryContentInfo> {
        override fun createFromParcel(parcel: Parcel): IdiomStoryContentInfo {
            return IdiomStoryContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<IdiomStoryContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
