/*
 * Holds a reading material and its tasks, and each task carries a list of questions. ReadTask
 * turns the first question's line lists into newline-joined text. Its reformatQuestions copies the
 * task's own fields and each question's position onto every question. ReadQuestion reads its
 * answer from a JsonElement and grades a chosen option in getSavingHistoryEntity, which also keeps
 * the entity it builds in historyEntity. Both nested classes are inner, so each instance needs an
 * enclosing ReadMaterialInfo.
 */
package cn.telleto.android.digitize.pojo

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 阅读材料及对应的问题列表。
 */
class ReadMaterialInfo {
    var material: JsonElement?=null
    var tasks: List<ReadTask>?=null
    inner class ReadTask {
        var describe : String ?= null
        var type : Int = 0
        var taskIndex : Int = 0
        var task : String ?= null
        var isblank : Int = 0
        var tishi : List<String>?=null
        var question : List<ReadQuestion>?=null
        var audio : String?=null

        val imgs : List<String>?
            get() = question?.first()?.img

        val plainContents: String?
            get() {
                val question = question?.first()
                // content is used whenever it is non-null, and en only when content is null. An
                // empty content list therefore yields null instead of falling back to en.
                val contentList = question?.content ?: question?.en
                return getPlainContentByList(contentList)
            }

        val plainTranslateContent: String?
            get() {
                val question = question?.first()
                val contentList = question?.cn
                return getPlainContentByList(contentList)
            }

        val plainWxfxContent: String?
            get() {
                val question = question?.first()
                val contentList = question?.wxfx
                return getPlainContentByList(contentList)
            }

        val plainTishi: String
            get() {
                val sb = StringBuilder()
                tishi?.forEach {
                    sb.append(it).append('\n')
                }
                return sb.toString()
            }

        /**
         * Each line is followed by a newline, so ["a","b"] gives "a\nb\n". A null or empty list
         * gives null, unlike plainTishi, which gives an empty string.
         */
        private fun getPlainContentByList(contentList: List<String>?): String? {
            return if (contentList.isNullOrEmpty()) {
                null
            } else {
                StringBuilder().also { builder ->
                    contentList.forEach { line ->
                        builder.append(line)
                        builder.append('\n')
                    }
                }.toString()
            }
        }

        /**
         * Run this before saving questions: getSavingHistoryEntity uses index for progress and for
         * the answer's number, and index stays 0 until it is set here.
         */
        fun reformatQuestions() {
            question?.forEachIndexed { index: Int, readQuestion: ReadQuestion ->
                readQuestion.describe = describe
                readQuestion.task = task
                readQuestion.taskIndex = taskIndex
                readQuestion.type = type
                readQuestion.index = index
            }
        }
    }

    inner class ReadQuestion {
        var selection : Int ?= -1
        var describe: String?=null
        var content:List<String>?=null
        var en:List<String>?=null
        var img:List<String>?=null
        var cn:List<String>?=null
        var option:List<String>?=null
        var answer: JsonElement ?= null
        var wxfx:List<String>?=null
        var tips:String?=null
        var title:String?=null
        var task: String? = null
        var taskIndex = 0
        var index = 0
        var adapterPosition = 0
        var historyEntity: ReadHistoryEntity?= null
        var type: Int = 0

        val showingContent: String
            get() = if (content==null) "" else content!!.joinToString("<br>")

        /**
         * Only a JSON array answer produces entries, and each element is read with asString. A
         * null or non-array answer gives an empty list.
         */
        val answerList : List<String>
            get() = if (answer == null || !answer!!.isJsonArray) {
                ArrayList()
            } else  {
                val ja: JsonArray = answer?.asJsonArray ?: return ArrayList()
                val list = ArrayList<String>(ja.size())
                ja.forEach {
                    list.add(it.asString)
                }
                list
            }

        val answerContentString : String
            get() = answerList.joinToString()

        fun getSavingHistoryEntity(bookId:String) : ReadHistoryEntity {
            val entity = ReadHistoryEntity()
            entity.source = bookId
            entity.taskIndex = 0
            entity.progress = index
            entity.modifyTime = WelderexAppEnvApi.getServertime()
            var result = "0"
            // A null selection counts as -1, so grading happens only when the answer is an array
            // and an option has been chosen. Otherwise result stays "0" and showingAnswer is left
            // unset.
            if (answer != null && answer!!.isJsonArray  && (selection?:-1) >= 0) {
                val right = answer?.asJsonArray?.get(0)?.asString
                val input = option?.get(selection?:0)
                val resultColor = if(right == input ) "#19D664" else "#FF5E4D"
                // With index 2, option ["A","B"], selection 1 and answer ["B"], both right and
                // input are "B". result becomes "1", and showingAnswer wraps "3.B" in the matching
                // color.
                val showingAnswer = "<font color='$resultColor'>${(index + 1)}${"."}${right}</font>"
                if (right == input) {
                    result = "1"
                }
                entity.showingAnswer = showingAnswer
            }
            entity.result = result
            entity.userInput = selection.toString()
            historyEntity = entity
            return entity
        }
    }
}
