/*
 * Describes one keyword entry with its word, pinyin, definition, type, id and a timestamp. It
 * serves both as a multi-item adapter row of type 1 and as a Parcelable. Its Parcel layout follows
 * writeToParcel, not the order the fields are declared in.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class CourseKeywordLearningInfo() : MultiItemEntity, Parcelable{

    var def : String? = null
    var dtype : String? = null
    var word : String? = null
    var uwid : String? = null
    var timestamp : Long = 0
    var pinyin : String? = null

    override fun describeContents(): Int {
        return 0
    }

    override val itemType: Int get() {
        return 1
    }

    /**
     * The write order is uwid, dtype, word, pinyin, timestamp, def. The Parcel constructor must
     * read in this same order, since reading def first where uwid was written would give the
     * string fields each other's values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uwid)
        parcel.writeString(dtype)
        parcel.writeString(word)
        parcel.writeString(pinyin)
        parcel.writeLong(timestamp)
        parcel.writeString(def)
    }

    constructor(parcel: Parcel) : this() {
        uwid = parcel.readString()
        dtype = parcel.readString()
        word = parcel.readString()
        pinyin = parcel.readString()
        timestamp = parcel.readLong()
        def = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CourseKeywordLearningInfo> {
        override fun createFromParcel(parcel: Parcel): CourseKeywordLearningInfo = CourseKeywordLearningInfo(parcel)
        override fun newArray(size: Int): Array<CourseKeywordLearningInfo?> = arrayOfNulls(size)
    }

}
