/*
 * Handles a tap on a word discrimination row. It records the word's uwid in the view model, starts
 * loading its images, asks the activity state holder to refresh, marks the word studied and opens
 * SceneImageShowPageActivity at that word. The row is read by position from the fragment's own
 * adapter, while the adapter held in this listener only supplies the Context for the Intent.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import cn.telleto.android.digitize.module.sceneimage.adapter.WordDiscriminationAdapter;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowPageActivity;
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageViewModel;
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class WordDiscriminationItemClickListener implements OnItemClickListener {
    public final SceneImageListFragment fragment;
    public final WordDiscriminationAdapter adapter;

    public WordDiscriminationItemClickListener(SceneImageListFragment sceneImageListFragment, WordDiscriminationAdapter wordDiscriminationAdapter) {
        this.fragment = sceneImageListFragment;
        this.adapter = wordDiscriminationAdapter;
    }

    /**
     * Ignores negative positions, such as RecyclerView's -1 no-position value, and rows that are
     * not WordDiscriminationInfo.
     */
    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int defaultIndex = SceneImageListFragment.DEFAULT_INDEX;
        SceneImageListFragment sceneImageListFragment = this.fragment;
        // The null checks on the captured fragment, the captured adapter and the callback
        // arguments throw at once instead of failing later.
        Intrinsics.checkNotNullParameter(sceneImageListFragment, "this$0");
        WordDiscriminationAdapter wordDiscriminationAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(wordDiscriminationAdapter, "$this_with");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        if (i >= 0) {
            BaseNode item = sceneImageListFragment.getAdapter().getItem(i);
            if (item instanceof WordDiscriminationInfo) {
                SceneImageViewModel viewModel = sceneImageListFragment.getViewModel();
                WordDiscriminationInfo wordDiscriminationInfo = (WordDiscriminationInfo) item;
                // The current uwid is set even when it is null, but image loading below runs only
                // for a non-null uwid.
                viewModel.setCurrentUwid(wordDiscriminationInfo.getUwid());
                SceneImageViewModel viewModel2 = sceneImageListFragment.getViewModel();
                String uwid = wordDiscriminationInfo.getUwid();
                if (uwid == null) {
                    viewModel2.getClass();
                } else {
                    SceneImageLoader.loadWordImages(viewModel2.sourceType, uwid);
                }
                // serviceManager and its refreshNeeded LiveData may each be absent; the refresh
                // flag is posted only when both exist.
                ActivityStateHolder activityStateHolder = sceneImageListFragment.serviceManager;
                if (activityStateHolder != null) {
                    MutableLiveData<Boolean> mutableLiveData = activityStateHolder.refreshNeeded;
                    if (mutableLiveData != null) {
                        mutableLiveData.postValue(Boolean.TRUE);
                    }
                }
                // Marking the word studied changes the model in place, so notifyItemChanged(i) is
                // needed for the row to redraw.
                wordDiscriminationInfo.setStudyState(true);
                sceneImageListFragment.getAdapter().notifyItemChanged(i);
                // The target screen receives the tapped position, the uwid, the view model's
                // source type and the fragment's indexType under these four extra keys.
                Intent intent = new Intent(wordDiscriminationAdapter.getContext(), SceneImageShowPageActivity.class);
                intent.putExtra("extra_list_position", i);
                intent.putExtra("extra_word_uwid", wordDiscriminationInfo.getUwid());
                intent.putExtra("image_page_dtype", sceneImageListFragment.getViewModel().sourceType);
                intent.putExtra("extra_list_type", sceneImageListFragment.indexType);
                // Skips the launch when the fragment is no longer attached to an activity, so a
                // late click does nothing.
                Context context = sceneImageListFragment.getActivity();
                if (context != null) {
                    context.startActivity(intent);
                }
            }
        }
    }
}
