/*
 * Groups review child items under a category for a multi-type list adapter, reporting item type
 * 101, and fills subItems either truncated with a trailing more-item or in full.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class ReviewCategoryBean(category: String, list: List<ReviewCategoryChildBean>) : MultiItemEntity {

    override val itemType: Int
        get() = 101

    var list: List<ReviewCategoryChildBean> = list
    var subItems: List<ReviewCategoryChildBean>? = null

    /**
     * 如果数量大于 max，就只展示前 max 个，并追加一个 viewType 为 102 的子项
     */
    fun createCategoryWithMore(max: Int): ReviewCategoryBean {
        val list: MutableList<ReviewCategoryChildBean>
        // With max 3 and five children, subItems gets the first three plus a viewType 102 entry,
        // four in all; copying into new lists leaves list itself untouched.
        if (this.list.isNotEmpty() && this.list.size > max) {
            list = ArrayList(this.list.subList(0, max))
            list.add(ReviewCategoryChildBean().apply {
                this.viewType = 102
            })
        } else {
            list = ArrayList(this.list)
        }
        this.subItems = list
        return this
    }

    fun showAllChild(): ReviewCategoryBean {
        this.subItems = ArrayList(list)
        return this
    }
}
