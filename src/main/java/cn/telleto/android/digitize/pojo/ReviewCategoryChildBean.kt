package cn.telleto.android.digitize.pojo

/**
 * 复习计划 (table_review_plan): the book (indexkey) with its chosen units, daily limit and order;
 * viewType 102 marks the "more" row of a category.
 */
class ReviewCategoryChildBean {
    var indexkey: String? = null
    var title: String? = null
    var bookType: Int? = null
    var count: Int = 0
    var limit: Int = 0
    var order: Int = 0
    var units: List<String>? = null
    var unitData: String? = null
    var viewType: Int = 0
}
