/*
 * Holds a WeChat login result as a Parcelable: an openId, an access token and an integer status.
 * The two strings are written before status, and the parcel constructor reads them in that same
 * order. status is not a constructor parameter, so it stays 0 until it is set or read back.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 微信登录返回实体类
 */
class WeiXinLoginEvent(var openId: String?, var access_token: String?) : Parcelable{
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
        status = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    var status:Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openId)
        parcel.writeString(access_token)
        parcel.writeInt(status)
    }


    companion object CREATOR : Parcelable.Creator<WeiXinLoginEvent> {
        override fun createFromParcel(parcel: Parcel): WeiXinLoginEvent {
            return WeiXinLoginEvent(parcel)
        }

        override fun newArray(size: Int): Array<WeiXinLoginEvent?> {
            return arrayOfNulls(size)
        }
    }

}
