package cn.telleto.android.digitize.pojo

/**
 * 测验题目（".quiz" 词库中一个单词的数据），questions 按单元 id 存放各题型的选项。
 */
class ExamQuestionEntity {
    var uwid: String? = null
    var reviewTag: String? = null
    var wordTags: String? = null
    var learn: Learn? = null
    var word: String? = null
    var answer: String? = null
    var symbol: String? = null
    var pos: String? = null
    var chdef: String? = null
    var endef: String? = null
    var phrase: String? = null
    var phraseDef: String? = null
    var phraseInput: String? = null
    var pron: List<DictWord.DictPronounce>? = null
    var phrasePron: List<DictWord.DictPronounce>? = null
    var example: List<ExamExampleEntity>? = null
    var options: ArrayList<ExamOptionEntity>? = null
    /**
     * The question type chosen for this showing.
     */
    var type: Int = 0
    var questions: Map<String, List<SubQuestion>>? = null

    class Learn {
        var tags: String? = null
    }

    class SubQuestion {
        var type: String? = null
        var phrase: String? = null
        var chdef: String? = null
        var options: ArrayList<ExamOptionEntity>? = null
    }
}
