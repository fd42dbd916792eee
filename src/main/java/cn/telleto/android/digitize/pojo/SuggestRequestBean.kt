/*
 * A suggestion response model: data holds the lists pvt and sugg, and each entry has a key, title,
 * subtitle and content lines. Every setter is private, so code outside these classes cannot assign
 * the fields.
 */
package cn.telleto.android.digitize.pojo

class SuggestRequestBean : BaseRequestBean() {

    var data: SuggestDataInfo? = null
        private set

    inner class SuggestDataInfo{
        var pvt: List<SuggestSuggInfo>? = null//私有建议
            private set
        var sugg : List<SuggestSuggInfo>? = null
            private set
    }
    inner class SuggestSuggInfo{
        var key : String? = null
            private set
        var title : String? = null
            private set
        var subtitle : String? = null
            private set
        var content : List<String>? = null
            private set
    }
}
