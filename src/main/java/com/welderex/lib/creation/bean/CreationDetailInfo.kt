/*
 * Read-only view joining a history row and a content row for one poemId, with each getter reading
 * through to whichever row holds that field.
 */
package com.welderex.lib.creation.bean

class CreationDetailInfo(
    val poemId: String,
    val historyInfo: CreationHistoryInfo? = null,
    val contentInfo: CreationContentInfo? = null
){
    val categoryId:Int
        get() = contentInfo?.categoryId ?: 0

    val data:String?
        get() = contentInfo?.data

    val modifyTime:Long?
        get() = historyInfo?.modifyTime

    val replaceData:String?
        get() = contentInfo?.replaceData

    val sentence:String?
        get() = contentInfo?.sentence

    /**
     * With no history row this reads 0, unlike the default of 2 that a new CreationHistoryInfo
     * gets.
     */
    val state:Int
        get() = historyInfo?.state ?: 0

    val subtypeId:Int
        get() = contentInfo?.subtypeId ?: 0

    val thinkData:String?
        get() = contentInfo?.thinkData

    val timestamp:String?
        get() = historyInfo?.timestamp

    val title:String
        get() = contentInfo?.title ?: ""
}
