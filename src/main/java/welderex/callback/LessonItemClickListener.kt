/*
 * Opens lesson screens from items of the home lesson tab, and the constructor used fixes which
 * screen. Kind 0 opens the introduction for one product. Kind 1 opens a banner-mode list of child
 * dtypes, but only for the "other" group.
 */
package welderex.callback

import android.content.Intent
import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment.HomeTabLessonAdapter
import cn.telleto.android.digitize.module.lesson.ui.LessonIntroductionActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo

class LessonItemClickListener private constructor(
    private val kind: Int,
    private val adapter: HomeTabLessonAdapter,
    private val entity: HomeModuleIntroInfo,
    private val fragment: HomeTabLessonFragment,
) : View.OnClickListener {
    /**
     * The two public constructors take the same types in a different order: adapter first gives
     * kind 0, entity first gives kind 1.
     */
    constructor(
        adapter: HomeTabLessonAdapter,
        entity: HomeModuleIntroInfo,
        fragment: HomeTabLessonFragment,
    ) : this(0, adapter, entity, fragment)
    constructor(
        entity: HomeModuleIntroInfo,
        adapter: HomeTabLessonAdapter,
        fragment: HomeTabLessonFragment,
    ) : this(1, adapter, entity, fragment)

    override fun onClick(view: View?) {
        if (kind == 0) {
            val intent = Intent(adapter.context, LessonIntroductionActivity::class.java)
            intent.putExtra("product_dtype", entity.dtype)
            fragment.startActivity(intent)
        } else {
            // Kind 1 does nothing for any group except "other".
            if (entity.groupKey != "other") {
                return
            }
            val intent = Intent(adapter.context, HomeLessonListActivity::class.java)
            // A null childDtypes leaves the list empty, and an ArrayList is built because
            // putStringArrayListExtra requires that type.
            val list = java.util.ArrayList<String>()
            entity.childDtypes?.let { list.addAll(it) }
            intent.putStringArrayListExtra("extra_dtype_list", list)
            intent.putExtra("extra_key_title", fragment.getString(R.string.other_area))
            intent.putExtra("extra_is_banner_mode", true)
            fragment.startActivity(intent)
        }
    }
}
