/*
 * Holds a classical Chinese explanation module for the home study screens and can pass its scalar
 * fields through a Parcel. feature and content are not part of the parcel, so an instance rebuilt
 * from one has both set to null. The child id list and the id-to-word map come from two levels of
 * data: each content entry's subcont items.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Description：古文释俗
 */
class HomeModuleChineseExplainInfo : BaseHomeStudyInfo, Parcelable {
    var grant: String? = null
    var dtype: String? = null
    var cover: String? = null
    var title: String? = null
    var content_count: String? = null
    var update_count: String? = null
    var introduction: String? = null
    var author: String? = null
    var feature: List<String>? = null
    var content: List<ChineseExplainContentInfo>? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        grant = parcel.readString()
        dtype = parcel.readString()
        cover = parcel.readString()
        title = parcel.readString()
        content_count = parcel.readString()
        update_count = parcel.readString()
        introduction = parcel.readString()
        author = parcel.readString()
    }

    override fun describeContents() = 0

    /**
     * Collects the id of every subcont item under every content entry, in order, and skips null
     * ids. If content is null, the result is an empty list.
     */
    override fun getAllChildsIds(): List<String> {
        val arr = mutableListOf<String>()
        content?.forEach {
            it.subcont?.forEach {
                it.id?.let { it1 -> arr.add(it1) }
            }
        }
        return arr
    }

    override fun getChildTitleMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        content?.forEach {
            it.subcont?.forEach {
                // Calling toString on a null value gives the text "null". A missing id becomes the
                // key "null", and a missing word becomes the value "null". When an id repeats, the
                // later word replaces the earlier one.
                map[it.id.toString()] = it.word.toString()
            }
        }
        return map
    }

    /**
     * The write order must match the reads in the Parcel constructor, from grant through author.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grant)
        parcel.writeString(dtype)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeString(content_count)
        parcel.writeString(update_count)
        parcel.writeString(introduction)
        parcel.writeString(author)
    }

    companion object CREATOR : Parcelable.Creator<HomeModuleChineseExplainInfo> {
        override fun createFromParcel(parcel: Parcel): HomeModuleChineseExplainInfo {
            return HomeModuleChineseExplainInfo(parcel)
        }

        override fun newArray(size: Int): Array<HomeModuleChineseExplainInfo?> {
            return arrayOfNulls(size)
        }
    }

}
