/*
 * Carries a video id, several string flags, an id list and a map of course content between Android
 * components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must be changed together. The CREATOR companion rebuilds
 * instances through that constructor and also holds the string constants for play order and
 * display mode.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class VideoPlayExtraData(val videoId:String?):Parcelable{


    /**
     * videoId comes first because writeToParcel writes it first. Every later field follows in the
     * same sequence, and a mismatch would shift each value into the wrong field.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        dtype = parcel.readString()
        grant = parcel.readString()
        moduleId = parcel.readString()
        isContinuousPlay = parcel.readString()
        isReverse = parcel.readString()
        isLesson = parcel.readString()
        lessonId = parcel.readString()
        isSubscription = parcel.readString()
        isShowInfo = parcel.readString()
        uwid = parcel.readString()
        videoIdList = parcel.createStringArrayList()
        // readHashMap returns an untyped map, so it is cast to the expected key and value types.
        // The class loader lets the CourseContentDataInfo values be recreated.
        itemIdHash = parcel.readHashMap(CourseContentDataInfo::class.java.classLoader) as HashMap<String, CourseContentDataInfo>?
    }
    /**
     * 音频的类型
     */
    var dtype:String?=null

    /**
     * 用来标识是否有权限
     */
    var grant:String?=null


    var moduleId:String?=null



    var isContinuousPlay:String? = null

    var isReverse:String? = null

    var isLesson:String? = null

    var lessonId:String? = null
    /**
     * 无  接口返回的是否订阅
     */
    var isSubscription:String? = null
    /**
     * 无  接口返回的是否显示信息
     */
    var isShowInfo:String? = null
    /**
     * 课单的uwid
     */
    var uwid:String? = null

    /**
     * 视频的所有id 集合
     */
    var videoIdList:ArrayList<String>?=null

    var itemIdHash:HashMap<String,CourseContentDataInfo>?=null

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeString(moduleId)
        parcel.writeString(isContinuousPlay)
        parcel.writeString(isReverse)
        parcel.writeString(isLesson)
        parcel.writeString(lessonId)
        parcel.writeString(isSubscription)
        parcel.writeString(isShowInfo)
        parcel.writeString(uwid)
        parcel.writeStringList(videoIdList)
        // writeMap runs last, matching the readHashMap call that ends the parcel constructor.
        parcel.writeMap(itemIdHash)
    }

    companion object CREATOR : Parcelable.Creator<VideoPlayExtraData> {
        /**
         * 正序 连播
         */
        const val PLAY_POSITIVE_SEQUENCE="0"

        /**
         * 倒叙
         */
        const val PLAY_REVERSE_SEQUENCE="1"

        /**
         * 签单（显示详情）
         */
        const val PLAY_SHOW_CONTENT_INFO="2"
        /**
         * Has the same value "1" as PLAY_REVERSE_SEQUENCE.
         */
        const val PLAY_ONLY_SHOW_VIDEO="1"

        override fun createFromParcel(parcel: Parcel): VideoPlayExtraData {
            return VideoPlayExtraData(parcel)
        }

        override fun newArray(size: Int): Array<VideoPlayExtraData?> {
            return arrayOfNulls(size)
        }
    }

}
