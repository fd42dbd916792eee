/*
 * Holds a calligraphy module for the home study screens and can pass it, including its content
 * list, through a Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * matching order and with matching methods. The two BaseHomeStudyInfo overrides read the content
 * entries: one collects their ids and the other maps ids to titles.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Description：书法
 */
class HomeModuleCalligraphyInfo : BaseHomeStudyInfo, Parcelable {
    var grant: String? = null
    var dtype: String? = null
    var title: String? = null
    var content_count: Int? = null
    var update_count: Int? = null
    var id: String? = null
    var cover: String? = null
    var version: String? = null
    var content: MutableList<CourseContentDataInfo>? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        grant = parcel.readString()
        dtype = parcel.readString()
        title = parcel.readString()
        // readValue pairs with the writeValue call in writeToParcel. Together they keep a null
        // count as null instead of turning it into 0.
        content_count = parcel.readValue(Int::class.java.classLoader) as? Int
        update_count = parcel.readValue(Int::class.java.classLoader) as? Int
        id = parcel.readString()
        cover = parcel.readString()
        version = parcel.readString()
        // Rebuilds the list written by writeTypedList, using CourseContentDataInfo.CREATOR for
        // each element.
        content = parcel.createTypedArrayList(CourseContentDataInfo.CREATOR)
    }

    override fun describeContents() = 0

    /**
     * Returns ids in content order and skips entries whose id is null. If content is null, the
     * result is an empty list.
     */
    override fun getAllChildsIds(): List<String> {
        val arr = mutableListOf<String>()
        content?.forEach {
            it.id?.let { it1 -> arr.add(it1) }
        }
        return arr
    }

    /**
     * Only entries that have both an id and a title are added. When an id repeats, the title that
     * comes later replaces the earlier one.
     */
    override fun getChildTitleMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        content?.forEach {
            if (it.id != null && it.title != null) {
                map[it.id!!] = it.title!!
            }
        }
        return map
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grant)
        parcel.writeString(dtype)
        parcel.writeString(title)
        parcel.writeValue(content_count)
        parcel.writeValue(update_count)
        parcel.writeString(id)
        parcel.writeString(cover)
        parcel.writeString(version)
        parcel.writeTypedList(content)
    }

    companion object CREATOR : Parcelable.Creator<HomeModuleCalligraphyInfo> {
        override fun createFromParcel(parcel: Parcel): HomeModuleCalligraphyInfo {
            return HomeModuleCalligraphyInfo(parcel)
        }

        override fun newArray(size: Int): Array<HomeModuleCalligraphyInfo?> {
            return arrayOfNulls(size)
        }
    }


}
