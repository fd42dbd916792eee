/*
 * Describes one reading plan, its progress flags and the listen tasks under it, which can travel
 * in a Parcel.
 */
package cn.telleto.android.digitize.pojo

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

class ReadPlanInfo {
    var hometitle: String?=null
    var wordCount: Int = 0
    var qustionCount: Int = 0
    var zeroTime: Long = 0
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var sub_id: ArrayList<ListenTaskInfo>? = null
    var bookName: String? = null
    var starCount: Int = 0
    var starsGet: Int = 0
    var passed: Boolean = false
    var passedDate: String?=null
    var readStarted: Boolean = false
    var listenStarted: Boolean = false
    var listenTodayTask: String?=null
    var unlocked: Boolean = false
    var allTaskDone: Boolean = false

    /**
     * There are three states. Locked plans share one color whatever passed says, while unlocked
     * plans get one color when passed and another otherwise.
     */
    val stateColor: Int
        get() {
            if (unlocked) {
                return if (passed) Color.parseColor("#19D664") else Color.parseColor("#FFBB00")
            }
            return Color.parseColor("#999999")
        }

    class ListenTaskInfo() : Parcelable {
        var id: String?=null
        var title: String?=null
        var subtitle: String?=null

        /**
         * Reads the fields in the same order writeToParcel writes them: id, title, then subtitle.
         * Changing one order without the other mixes up the values.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readString()
            title = parcel.readString()
            subtitle = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(subtitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so Android can find it when it rebuilds ListenTaskInfo
         * objects from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<ListenTaskInfo> {
            override fun createFromParcel(parcel: Parcel): ListenTaskInfo {
                return ListenTaskInfo(parcel)
            }

            override fun newArray(size: Int): Array<ListenTaskInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
