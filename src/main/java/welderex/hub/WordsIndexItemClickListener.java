/*
 * Handles taps on an item's point icon in the words index list. A logged-in user toggles the
 * word's level: the item is changed in place, the adapter row is refreshed, and the new level is
 * saved through CollectionRepository. The index is reloaded when the settings call for it, and an
 * "all" refresh event is posted. A user who is not logged in sees a dialog asking them to sign in,
 * and taps on any other child view are ignored.
 */
package welderex.hub;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment;
import cn.telleto.android.digitize.pojo.IndexSettingInfo;
import cn.telleto.android.digitize.pojo.WordIndexInfo;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welderex.framework.api.WelderexAppAccountApi;

public final class WordsIndexItemClickListener implements OnItemChildClickListener {
    public final WordsIndexListFragment fragment;

    public WordsIndexItemClickListener(WordsIndexListFragment wordsIndexListFragment) {
        this.fragment = wordsIndexListFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int flag = WordsIndexListFragment.DEFAULT_FLAG;
        WordsIndexListFragment wordsIndexListFragment = this.fragment;
        RuntimeChecks.checkParameter(wordsIndexListFragment, "this$0");
        RuntimeChecks.checkParameter(baseQuickAdapter, "<anonymous parameter 0>");
        RuntimeChecks.checkParameter(view, "view");
        if (view.getId() == R.id.iv_point) {
            if (WelderexAppAccountApi.Companion.isLogin()) {
                // A negative position, such as one for a row no longer in the adapter, is ignored.
                if (i < 0) {
                    return;
                }
                MultiItemEntity multiItemEntity = (MultiItemEntity) wordsIndexListFragment.getAdapter().getItem(i);
                if (multiItemEntity == null) {
                    return;
                }
                // Only WordIndexInfo rows take a level. Other kinds of item are left unchanged.
                if (multiItemEntity instanceof WordIndexInfo) {
                    WordIndexInfo wordIndexInfo = (WordIndexInfo) multiItemEntity;
                    // A level above 1 becomes 1, and any other level becomes 4. So 4 becomes 1,
                    // and 1 or 0 becomes 4.
                    wordIndexInfo.setLevel(wordIndexInfo.getLevel() > 1 ? 1 : 4);
                    // The adapter row is updated before the save, so the icon changes without
                    // waiting for the repository.
                    wordsIndexListFragment.getAdapter().setData(i, multiItemEntity);
                    BookIndexViewModel viewModel = wordsIndexListFragment.getViewModel();
                    int indexType = wordsIndexListFragment.indexType;
                    CollectionRepository.CollectionOps collectionOps = CollectionRepository.instance;
                    String uwid = String.valueOf(wordIndexInfo.getUwid());
                    String level = String.valueOf(wordIndexInfo.getLevel());
                    collectionOps.getClass();
                    CollectionRepository.CollectionOps.saveWordLevel(uwid, level);
                    IndexSettingInfo indexSettingInfo = viewModel.settingInfo;
                    boolean reload = false;
                    // A reload is needed unless settings exist with filter mode 0. When settings
                    // are missing, loadIndex gets a null filter mode.
                    if (indexSettingInfo == null || indexSettingInfo.getFilterMode() != 0) {
                        reload = true;
                    }
                    if (reload) {
                        IndexSettingInfo indexSettingInfo2 = viewModel.settingInfo;
                        viewModel.loadIndex(indexType, indexSettingInfo2 == null ? null : Integer.valueOf(indexSettingInfo2.getFilterMode()));
                    }
                    ActivityStateHolder activityStateHolder = wordsIndexListFragment.serviceManager;
                    // The refresh event is posted only when the fragment has a service manager.
                    // postValue lets it be delivered to observers on the main thread.
                    MutableLiveData<String> mutableLiveData = activityStateHolder == null ? null : activityStateHolder.refreshEvent;
                    if (mutableLiveData != null) {
                        mutableLiveData.postValue("all");
                    }
                }
            } else {
                ActivityHelper.Dialogs activityHelperHolder = ActivityHelper.Dialogs;
                Context context = wordsIndexListFragment.getContext();
                Integer tipRes = R.string.familiar_login_tip;
                // The confirm listener keeps the fragment so that signing in can start from it.
                LoginConfirmListener loginListener = new LoginConfirmListener(wordsIndexListFragment);
                activityHelperHolder.getClass();
                ActivityHelper.Dialogs.showCommonDialog(context, tipRes, R.string.sign_on_now, loginListener);
            }
        }
    }
}
