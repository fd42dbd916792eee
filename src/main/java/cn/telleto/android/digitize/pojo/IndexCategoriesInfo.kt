/*
 * Wraps one category map whose LinkedHashMap keeps entries in insertion order.
 */
package cn.telleto.android.digitize.pojo

class IndexCategoriesInfo(val category: LinkedHashMap<String, String>) {
}
