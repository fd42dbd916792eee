/*
 * Carries one idiom-story home module as an object that can be put in an Android Parcel. Its
 * title, counts, cover, grant, dtype and introduction are written and read back in a fixed order.
 * The feature, content and author lists are not written, so they are null in a copy rebuilt from a
 * Parcel. The two child methods read only the content list.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class HomeModuleIdiomStoryInfo : BaseHomeStudyInfo, Parcelable {
    var grant: String? = null
    var dtype: String? = null
    var cover: String? = null
    var title: String? = null // 书名
    var content_count: Int? = null // 目录数量
    var update_count: Int? = null // 最新更新目录数量
    var feature: ArrayList<String>? = null
    var content: ArrayList<IdiomStoryContentInfo>? = null // 目录列表
    var author: ArrayList<CourseAuthorInfo>? = null // 听课老师信息
    var introduction: String? = null // 简介：introduction

    constructor() : super()


    /**
     * Reads the fields in exactly the order writeToParcel writes them, since a Parcel holds no
     * field names and any change to one order must be made in the other.
     */
    constructor(parcel: Parcel) : this() {
        grant = parcel.readString()
        dtype = parcel.readString()
        cover = parcel.readString()
        title = parcel.readString()
        // A null count written by writeValue reads back as null, and the safe cast also yields
        // null if the stored value is not an Int.
        content_count = parcel.readValue(Int::class.java.classLoader) as? Int
        update_count = parcel.readValue(Int::class.java.classLoader) as? Int
        introduction = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keeps list order and skips entries whose id is null, so a null content list gives an empty
     * list.
     */
    override fun getAllChildsIds(): MutableList<String> {
        val result = mutableListOf<String>()
        content?.forEach { item ->
            item.id?.let {
                result.add(it)
            }
        }
        return result
    }

    /**
     * The string templates turn a null id or title into the text "null", and a repeated id keeps
     * the last title seen.
     */
    override fun getChildTitleMap(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            content?.forEach {
                put("${it.id}", "${it.title}")
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grant)
        parcel.writeString(dtype)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeValue(content_count)
        parcel.writeValue(update_count)
        parcel.writeString(introduction)
    }

    companion object CREATOR : Parcelable.Creator<HomeModuleIdiomStoryInfo> {
        override fun createFromParcel(parcel: Parcel): HomeModuleIdiomStoryInfo {
            return HomeModuleIdiomStoryInfo(parcel)
        }

        override fun newArray(size: Int): Array<HomeModuleIdiomStoryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
