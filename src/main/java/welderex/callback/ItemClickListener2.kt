/*
 * Handles clicks for two callers, and each public constructor fixes the kind: the fragment
 * constructor sets 0 and the chat adapter constructor sets 1, so onClick can cast target and item
 * back to those types.
 */
package welderex.callback

import android.view.View

import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment
import cn.telleto.android.digitize.pojo.HomeModuleInfo

import com.welderex.lib.ocr.adapter.TranslationChatAdapter
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

public class ItemClickListener2 private constructor(public val kind: Int, public val target: Any?, public val index: Int, public val item: Any?) : View.OnClickListener {
    public constructor(target : HomeTabLessonFragment, item : HomeTabLessonFragment.BannerPagerAdapter, index : Int): this(0, target, index, item) {
    }

    public constructor(target : TranslationChatAdapter, index : Int, item : TranslationChatContentInfo): this(1, target, index, item) {
    }

    public override fun onClick(view: View?) {
        if (kind == 0) {
            val fragment = target as HomeTabLessonFragment
            val banners = (item as HomeTabLessonFragment.BannerPagerAdapter).banners
            // Opens the intro for the banner at index; a null banner list throws, and the same
            // element is read again for its id.
            BaseFragment.openModuleIntro(fragment, banners!![index] as HomeModuleInfo.HomeModuleIntroInfo, null, (banners[index] as HomeModuleInfo.HomeModuleIntroInfo).id)
            return
        }
        val adapter = target as TranslationChatAdapter
        val info = item as TranslationChatContentInfo
        // Items whose view type is 2 ignore clicks; all others pass their text content to the
        // adapter's listener, if one is set.
        if (adapter.getItemViewType(index) != 2) {
            adapter.onItemClickListener?.invoke(info.content)
        }
    }
}
