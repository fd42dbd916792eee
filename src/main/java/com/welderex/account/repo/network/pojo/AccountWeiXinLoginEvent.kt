/*
 * Carries an openId and an access token, plus a private status, as an Android Parcelable,
 * flattening all three into a Parcel and rebuilding them through CREATOR.
 */
package com.welderex.account.repo.network.pojo

import android.os.Parcel
import android.os.Parcelable

class AccountWeiXinLoginEvent(var openId: String?,
                              var access_token: String?) : Parcelable {
    private var status = 0

    /**
     * Reads must follow writeToParcel's order exactly: openId, then access_token, then status.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
        status = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openId)
        parcel.writeString(access_token)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up the parcel factory through this object named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<AccountWeiXinLoginEvent> {
        override fun createFromParcel(parcel: Parcel): AccountWeiXinLoginEvent {
            return AccountWeiXinLoginEvent(parcel)
        }

        override fun newArray(size: Int): Array<AccountWeiXinLoginEvent?> {
            return arrayOfNulls(size)
        }
    }
}
