/*
 * List row of item type 0 whose title and number travel through a Parcel. subcont, subItems and
 * isExpanded are not written, so a copy rebuilt by CREATOR holds null for the lists and false for
 * isExpanded.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class ChineseExplainContentInfo() : MultiItemEntity, Parcelable {
    override val itemType: Int
        get() = 0
    var title: String? = null
    var subcont: List<ChineseExplainContentWord>? = null
    var number: Int? = null
    var subItems: List<ChineseExplainContentWord>? = null
    var isExpanded = false

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(p: Parcel, flags: Int) {
        p?.apply {
            writeString(title)
            writeValue(number)
        }

    }

    /**
     * Reads title, then number, in the order writeToParcel writes them. Changing either side alone
     * would misread the parcel, since its fields carry no names.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        number = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    companion object CREATOR : Parcelable.Creator<ChineseExplainContentInfo> {
        override fun createFromParcel(parcel: Parcel): ChineseExplainContentInfo {
            return ChineseExplainContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChineseExplainContentInfo?> {
            return arrayOfNulls(size)
        }

    }

}
