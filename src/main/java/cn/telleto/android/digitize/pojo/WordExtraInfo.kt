/*
 * Carries a word's identifier and optional lookup and display attributes across Android Parcel
 * boundaries, such as Intent extras. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and CREATOR is how the platform rebuilds instances.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class WordExtraInfo(var word_uwid: String?) : Parcelable {
    var uwidIndex: Int? = null
    var auto_uwid: String? = null
    var senseIndex: String? = null
    var wordfinder: String? = null
    var indexTitle: String? = null
    var activeDtype: String? = null
    var needActives: String? = null
    var gtype: String? = null
    var hasTabs: String? = null
    var aimtype: String? = null
    var aimsense: String? = null

    override fun describeContents(): Int   = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word_uwid)
        // writeValue keeps a null Int apart from a number, which writeInt cannot do.
        parcel.writeValue(uwidIndex)
        parcel.writeString(auto_uwid)
        parcel.writeString(senseIndex)
        parcel.writeString(wordfinder)
        parcel.writeString(indexTitle)
        parcel.writeString(activeDtype)
        parcel.writeString(needActives)
        parcel.writeString(gtype)
        parcel.writeString(hasTabs)
        parcel.writeString(aimtype)
        parcel.writeString(aimsense)
    }


    /**
     * word_uwid is read first because it was written first and feeds the primary constructor; the
     * later reads follow writeToParcel's order.
     */
    constructor(parcel: Parcel):this( parcel.readString()) {
        // A null written by writeValue comes back as null, and the safe cast leaves the field null
        // for any non-Int value.
        uwidIndex = parcel.readValue(Int::class.java.classLoader) as? Int
        auto_uwid = parcel.readString()
        senseIndex = parcel.readString()
        wordfinder = parcel.readString()
        indexTitle = parcel.readString()
        activeDtype = parcel.readString()
        needActives = parcel.readString()
        gtype = parcel.readString()
        hasTabs = parcel.readString()
        aimtype = parcel.readString()
        aimsense = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<WordExtraInfo> {
        override fun createFromParcel(parcel: Parcel) = WordExtraInfo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<WordExtraInfo>(size)
    }
}
