/*
 * Data class whose data list nests further ExamExampleEntity values, forming a tree; every field
 * defaults to null.
 */
package cn.telleto.android.digitize.pojo

 data class ExamExampleEntity(
    var def: String? = null,
    var pron: List<DictWord.DictPronounce>? = null,
    var word: String? = null,
    var prop: String? = null,
    var collo: String? = null,
    var uwid: String? = null,
    var data: List<ExamExampleEntity>? = null
)
