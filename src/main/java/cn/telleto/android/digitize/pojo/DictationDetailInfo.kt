/*
 * Models one dictation item, a word with its sentence, pinyin, audio and score, as a Serializable.
 * Equality and hashing rest on word, task_id, audio_url and isHead only, so score, selection and
 * display flags don't affect set or map lookups.
 */
package cn.telleto.android.digitize.pojo

import java.io.Serializable

class DictationDetailInfo() : Serializable{
    var task_id: String? = null
    var word: String? = null       //练习词
    var lesson: String? = null          //语句
    var audio_url: String? = null             //播放音频
    var score: Int = STATUS_SCORE_WRONG
    var isShow: Boolean = false
    var isSelect: Boolean = false
    var isHead: Boolean = false
    var pinyin: String? = null        //短语拼音
    var isword = 0        //是否是 课本中独立的字
    var pinyinList: List<String>? = null


    /**
     * Splits audio_url on commas into separate URLs: "a.mp3,b.mp3" gives two entries, a single URL
     * gives one, and null gives an empty list; empty pieces, as from "a,,b", are kept.
     */
    fun getAudioUrlList(): List<String> {
        val urlList = ArrayList<String>()
        if (audio_url != null && audio_url!!.contains(",")) {
            val strings = audio_url!!.split(",")
            if(strings.isNotEmpty()){
                urlList.addAll(strings)
            }
        } else if (audio_url != null) {
            urlList.add(audio_url.toString())
        }
        return urlList
    }

    /**
     * Maps wordKey to word, soundId to audio_url and the pinyin list to pinyinList; the pinyin
     * string field stays null.
     */
    constructor(task_id: String?, wordKey: String?, lesson: String?, soundId: String?, pinyin : List<String>?) : this() {

        this.task_id = task_id
        this.word = wordKey
        this.lesson = lesson
        this.audio_url = soundId
        this.pinyinList = pinyin
    }

    override fun equals(other: Any?): Boolean {
        try {
            if (other is DictationDetailInfo) {
                return other.word == word
                        && other.task_id == task_id
                        && other.audio_url == audio_url
                        && other.isHead == isHead
            }
        } catch (e: Exception) {
            return false
        }
        return super.equals(other)
    }

    /**
     * Hashes the same four fields that equals compares, folding each in with 31, so equal items
     * land in the same bucket.
     */
    override fun hashCode(): Int {
        var result = word?.hashCode() ?: 0
        result = 31 * result + (task_id?.hashCode() ?: 0)
        result = 31 * result + (audio_url?.hashCode() ?: 0)
        result = 31 * result + isHead.hashCode()
        return result
    }

    companion object {
        const val TYPE_PHRASE = 0//短语
        const val TYPE_WORD = 1  //词语
        const val STATUS_SCORE_WRONG = 0
        const val STATUS_SCORE_RIGHT = 1
    }
}
