/*
 * Carries an image's name, url, def and res through an Android Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR rebuilds instances from a Parcel.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class InsideImage() : Parcelable {

    var name: String? = null
    var url: String? = null
    var def: String? = null
    var res: Int = 0

    /**
     * Reads in the order writeToParcel writes: three strings, then the int. Reordering either side
     * would shift every field.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        url = parcel.readString()
        def = parcel.readString()
        res = parcel.readInt()
    }

    fun InsideImage() {}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(def)
        dest.writeInt(res)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this object up by the name CREATOR when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<InsideImage> {
        override fun createFromParcel(parcel: Parcel): InsideImage {
            return InsideImage(parcel)
        }

        override fun newArray(size: Int): Array<InsideImage?> {
            return arrayOfNulls(size)
        }
    }
}
