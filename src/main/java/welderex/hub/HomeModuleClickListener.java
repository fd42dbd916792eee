/*
 * Click listener that opens the intro for the banner at a fixed adapter position by calling
 * BaseFragment.Companion.openModuleIntro with the fragment, that banner, null and the banner's id.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.base.fragment.BaseFragment;
import cn.telleto.android.digitize.module.home.ui.HomeTabLessonFragment;

public final class HomeModuleClickListener implements View.OnClickListener
{
    public final HomeTabLessonFragment fragment;
    public final HomeTabLessonFragment.BannerPagerAdapter moduleList;
    public final int position;

    public HomeModuleClickListener(final HomeTabLessonFragment fragment, final HomeTabLessonFragment.BannerPagerAdapter moduleList, final int position) {
        this.fragment = fragment;
        this.moduleList = moduleList;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The banner list is read at click time, so it reflects the adapter's current list rather
        // than the list at the time the listener was created.
        BaseFragment.Companion.openModuleIntro(this.fragment, this.moduleList.getBanners().get(this.position), null, this.moduleList.getBanners().get(this.position).getId());
    }
}
