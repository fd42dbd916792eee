/*
 * Serializable list entry holding one dictionary word's display fields, which always reports
 * itself as a non-header section.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.entity.SectionEntity
import java.io.Serializable
import java.util.ArrayList
import java.util.TreeMap

class DictSection : Serializable, SectionEntity {
    var title: String? = null
    var subtitle: String? = null
    var tag: String? = null
    var word: DictWord? = null
    var pronunciation: String? = null
    var examples: ArrayList<String>? = null
    var groupedExamples: TreeMap<String, ArrayList<String>>? = null

    /**
     * Fixed at false, so every instance is a content row and never a section header.
     */
    override val isHeader: Boolean get() = false
}
