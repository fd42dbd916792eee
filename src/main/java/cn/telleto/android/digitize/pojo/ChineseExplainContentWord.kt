/*
 * List row of item type 1 holding word data. id, word and createData cross a Parcel in that order
 * through writeToParcel and the Parcel constructor, while img is not written and comes back null.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class ChineseExplainContentWord() : MultiItemEntity, Parcelable {
    var id: String? = null
    var word: String? = null
    var img: String? = null
    var createData: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override val itemType: Int
        get() = 1

    override fun writeToParcel(p: Parcel, flags: Int) {
        p?.apply {
            writeString(id)
            writeString(word)
            writeString(createData)
        }
    }

    /**
     * Reads the three strings in the order writeToParcel writes them, because a Parcel holds only
     * positions, not keys.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        word = parcel.readString()
        createData = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<ChineseExplainContentWord> {
        override fun createFromParcel(parcel: Parcel): ChineseExplainContentWord {
            return ChineseExplainContentWord(parcel)
        }

        override fun newArray(size: Int): Array<ChineseExplainContentWord?> {
            return arrayOfNulls(size)
        }
    }

}
