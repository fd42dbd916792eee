/*
 * A serializable learning-center item that carries download, study and game progress along with
 * remote metadata. bookType decides how the item is shown: convertBookType maps a category code to
 * one of the VIEW_TYPE constants, and getCollectProgressText turns the counters into styled text
 * for game and scanning-pen items. createFromIntro builds an item from a home module intro,
 * copying its fields and then deriving bookType.
 */
package cn.telleto.android.digitize.pojo

import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication

import com.welderex.framework.api.WelderexAppStringApi

import java.io.Serializable

/**
 * 学习中心 详情
 */

data class StudyMaterialInfo(
    var bookType: Int,
    val title: String,
    var introduction: String
) : Serializable {
    var scbWordCount: Int = 0//背过的单词
    var scbSentenceCount: Int = 0//背过的例句
    var isSelect: Boolean = false
    var isFree = 0
    var progress = 0//下载进度
    var studyProgress = 0
    var publisher: String? = null
    var showRedPoint: Boolean = false//是否显示红点
    var state = 0
    var hasNew: Boolean = false//是否有新版本
    var hasDownload: Boolean = false//是否下载
    var durl: String? = null//下载地址

    var grant: String? = null
    var id = ""

    var subTitle: String? = null
    var v: String? = null

    var cover: String? = null//封面

    var gate: String? = null//关卡总数
    var updateInfo: String? = null
    var isForce: Int = 0
    var updateApp: Int = 0
    var gameLevelMax = 0
    var gameLevelProgress = 0//已闯关数
    var modify_time: Long = 0
    var bookId: String? = null
    var dtype: String? = null
    var bookGoldCount = 0
    var dtypeName: String? = null


    /**
     * Equality uses only bookType, title and introduction, so two items that differ only in
     * progress, id or download state are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudyMaterialInfo) return false

        if (bookType != other.bookType) return false
        if (title != other.title) return false
        if (introduction != other.introduction) return false

        return true
    }

    override fun hashCode(): Int {
        // The 31-multiplier hash covers the same three fields as equals, which keeps equal items'
        // hashes equal; changing bookType or introduction while an item sits in a hash-based set
        // changes its hash.
        var result = bookType
        result = 31 * result + title.hashCode()
        result = 31 * result + introduction.hashCode()
        return result
    }

    /**
     * Mutates bookType and returns it. An empty or unmapped category leaves the current value: "2"
     * gives VIEW_TYPE_GAME, while "3" keeps whatever was there.
     */
    fun convertBookType(category: String): Int {
        if (!TextUtils.isEmpty(category)) {
            when (category) {
                "1" -> this.bookType = VIEW_TYPE_BOOK
                "2" -> this.bookType = VIEW_TYPE_GAME
                "5" -> this.bookType = VIEW_TYPE_DICTATION
            }
        }

        // This grant check runs after the category mapping, so it overrides it and forces the
        // dictation type.
        if (grant == "1282816")
            this.bookType = VIEW_TYPE_DICTATION

        return bookType
    }

    /**
     * 获取学习列表收藏进度
     */
    fun getCollectProgressText(): Spanned? {
        return when (bookType) {
            // A downloaded game shows levels passed over gate. Otherwise it shows the download
            // percent while progress is above zero, or else the not-downloaded string.
            VIEW_TYPE_GAME -> if (hasDownload) {
                WelderexAppStringApi.text2Html("已闯关：<font color='#FFA112'>${gameLevelProgress}</font>/${gate}")
            } else {
                if (progress > 0) {
                    SpannedString.valueOf(
                        BaseApplication.getInstance().getString(R.string.download_progress_show, "${progress}%")
                    )
                } else {
                    SpannedString.valueOf(BaseApplication.getInstance().getString(R.string.ciku_undown))
                }
            }
            // Scanning-pen items show the word and sentence counts in red; every other type
            // returns null.
            VIEW_TYPE_SCB -> WelderexAppStringApi.text2Html("生词：<font color='#E4504F'>${scbWordCount}</font>个&emsp;&emsp;例句：<font color='#E4504F'>${scbSentenceCount}</font>个")
            else -> null
        }
    }

    override fun toString(): String {
        return "StudyMaterialInfo(bookType=$bookType, title=$title, introduction=$introduction)"
    }


    companion object {
        const val VIEW_TYPE_SCB = 6201//扫描笔
        const val VIEW_TYPE_BOOK = 6202//点读书
        const val VIEW_TYPE_GAME = 6203//学习游戏
        const val VIEW_TYPE_ADD = 6204
        const val VIEW_TYPE_DICTATION = 6205//点读听写
        const val VIEW_TYPE_CATEGORY = 6206//栏目分类
        const val VIEW_TYPE_ROBOT = 6207

        fun createFromIntro(introInfo: HomeModuleInfo.HomeModuleIntroInfo): StudyMaterialInfo {
          return StudyMaterialInfo(
                  VIEW_TYPE_GAME,
                    introInfo.title.toString(),
                    introInfo.subtitle.toString()
            ).also {
                it.dtype = introInfo.dtype
                it.id = introInfo.id.toString()
                it.dtypeName = introInfo.dtypeName
                it.bookId = introInfo.bookId
                it.isForce = introInfo.isForce
                it.updateInfo = introInfo.updateInfo
                it.v = introInfo.v
                it.grant = introInfo.grant
                it.cover = introInfo.cover
                it.publisher = introInfo.publisher
                // Replaces the subtitle that was passed to the constructor as introduction.
                it.introduction = introInfo.introduction.toString()
                it.gate = introInfo.gate
                it.updateApp = introInfo.updateApp
                // grant is assigned above, so convertBookType also applies the grant override.
                // With no category, the item stays VIEW_TYPE_GAME.
                it.bookType = introInfo.category?.let { cat -> it.convertBookType(cat) } ?: VIEW_TYPE_GAME
                it.durl = introInfo.dlurl
            }
        }
    }
}
