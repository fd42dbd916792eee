/*
 * A learning-center column record that can travel through an Android Parcel. writeToParcel writes
 * name, introduction, cover, grant and isSelect in that order, and the Parcel constructor reads
 * them back in the same order, so the two must be changed together. CREATOR lets the framework
 * rebuild single instances and arrays.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 学习中心栏目
 */

class StudyColumnInfo() : Parcelable {
    var name: String? = null
    var introduction: String? = null
    var cover: String? = null
    var grant: String? = null
    var isSelect: Int? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        introduction = parcel.readString()
        cover = parcel.readString()
        grant = parcel.readString()
        // readValue restores isSelect as written, including null.
        isSelect = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(introduction)
        dest.writeString(cover)
        dest.writeString(grant)
        // isSelect may be null; writeValue keeps that state.
        dest.writeValue(isSelect)
    }

    /**
     * No file descriptors are written, so the flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudyColumnInfo> {
        override fun createFromParcel(parcel: Parcel): StudyColumnInfo {
            return StudyColumnInfo(parcel)
        }

        override fun newArray(size: Int): Array<StudyColumnInfo?> {
            return arrayOfNulls(size)
        }
    }
}
