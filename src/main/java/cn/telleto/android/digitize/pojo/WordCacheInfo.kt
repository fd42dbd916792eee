/*
 * A cached word record that can be cloned and compares by uwid and header only.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.log.api.WelderexLogApi

class WordCacheInfo : Cloneable {


    var header: String? = null
    var word: String? = null
    var pos: String? = null
    var uwid: String? = null
    var status: Int = 0

    var source: String? = null

    /**
     * Two instances are equal when uwid and header match, even if word, pos, status or source
     * differ. hashCode uses the same two fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is WordCacheInfo) {
            return uwid == other.uwid && header == other.header
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = uwid?.hashCode() ?: 0
        result = 31 * result + (header?.hashCode() ?: 0)
        return result
    }


    public override fun clone(): WordCacheInfo {

        var returnVar: WordCacheInfo? = null
        try {
            // super.clone makes a shallow field copy. Because the class implements Cloneable,
            // Object.clone does not throw here.
            returnVar = super.clone() as WordCacheInfo
        } catch (e: CloneNotSupportedException) {
            WelderexLogApi.error("WordCacheInfo", e.message)
        }

        return returnVar!!
    }
}
