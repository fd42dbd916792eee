/*
 * Wraps one share-result flag as a Parcelable. The Boolean travels as a single byte, 1 for true
 * and 0 for false, and the parcel constructor treats any nonzero byte as true.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 微信分享回掉使用到的ee对象
 */
class WeiXinShareEvent(private var shareStatus:Boolean):Parcelable {
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (shareStatus) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WeiXinShareEvent> {
        override fun createFromParcel(parcel: Parcel): WeiXinShareEvent {
            return WeiXinShareEvent(parcel)
        }

        override fun newArray(size: Int): Array<WeiXinShareEvent?> {
            return arrayOfNulls(size)
        }
    }

}
