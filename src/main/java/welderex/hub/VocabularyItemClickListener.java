/*
 * Handles child clicks for two views in the vocabulary list's right-hand node adapter, ignoring
 * rows that are not DictWordNode. The tv_category_addtag view toggles a row's expansion,
 * collapsing the previously expanded row first. It tracks the expanded row in the activity's
 * selectedPosition and stores its headword under a key per indexType. The tv_category_addscb view
 * adds the headword to a favorites collection. It first sends signed-out users to a sign-in prompt
 * and opens a folder picker when needed. All state lives in the activity passed to the
 * constructor.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.index.ui.VocabularyListActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welderex.framework.api.WelderexAppAccountApi;

import kotlin.reflect.KProperty;

public final class VocabularyItemClickListener implements OnItemChildClickListener {
    public final VocabularyListActivity activity;

    public VocabularyItemClickListener(VocabularyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // variance[1] is the property handed to DbPreferenceDelegate.getValue further down.
        KProperty<Object>[] variance = VocabularyListActivity.PROPERTIES;
        VocabularyListActivity self = activity;
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        // Negative positions, such as RecyclerView.NO_POSITION, make the click a no-op.
        if (position >= 0) {
            if (view.getId() == R.id.tv_category_addtag) {
                BaseQuickAdapter adaptR = self.rightAdapter;
                Intrinsics.checkNotNull(adaptR);
                BaseNode node = (BaseNode) adaptR.getItem(position);
                if (node instanceof DictWordNode) {
                    int selectedPosition = self.selectedPosition;
                    String positionText = "";
                    // A click on a different row moves the expansion there; a click on the
                    // selected row collapses it.
                    if (selectedPosition != position) {
                        // selectedPosition -1 means nothing is expanded, so nothing is collapsed.
                        // Example: with row 2 expanded, clicking row 5 collapses row 2, expands
                        // row 5 and sets selectedPosition to 5.
                        if (selectedPosition >= 0) {
                            BaseQuickAdapter rightAdapter = self.rightAdapter;
                            Intrinsics.checkNotNull(rightAdapter);
                            BaseNode item = (BaseNode) rightAdapter.getItem(self.selectedPosition);
                            if (item instanceof DictWordNode) {
                                DictWordNode dictWordNode = (DictWordNode) item;
                                dictWordNode.expanded = false;
                                BaseNodeAdapter baseNodeAdapter = self.rightAdapter;
                                Intrinsics.checkNotNull(baseNodeAdapter);
                                // setData writes the node back at its index, so the adapter
                                // redraws the row collapsed.
                                baseNodeAdapter.setData(self.selectedPosition, item);
                            }
                        }
                        DictWordNode dictWordNode = (DictWordNode) node;
                        dictWordNode.expanded = true;
                        BaseNodeAdapter baseNodeAdapter = self.rightAdapter;
                        Intrinsics.checkNotNull(baseNodeAdapter);
                        baseNodeAdapter.setData(position, node);
                        String word = dictWordNode.headword;
                        self.selectedPosition = position;
                        String varianceKey = "tag_index_category_vocabulary_" + self.indexType;
                        Intrinsics.checkNotNullParameter(varianceKey, "key");
                        // A null headword stores an empty string instead.
                        if (word != null) {
                            String concatenated = word.toString();
                            if (concatenated != null) {
                                positionText = concatenated;
                            }
                        }
                        // The key includes indexType, so each index type keeps its own stored
                        // headword.
                        MiscUtils3.putKeyValue("sw_gjxhdzd_10010", varianceKey, positionText);
                    } else {
                        DictWordNode dictWordNode = (DictWordNode) node;
                        dictWordNode.expanded = false;
                        BaseNodeAdapter baseNodeAdapter = self.rightAdapter;
                        Intrinsics.checkNotNull(baseNodeAdapter);
                        baseNodeAdapter.setData(position, node);
                        // -1 marks that no row is expanded, and the stored headword is cleared to
                        // match.
                        self.selectedPosition = -1;
                        String varianceKey = "tag_index_category_vocabulary_" + self.indexType;
                        Intrinsics.checkNotNullParameter(varianceKey, "key");
                        MiscUtils3.putKeyValue("sw_gjxhdzd_10010", varianceKey, "");
                    }
                }
            } else if (view.getId() == R.id.tv_category_addscb) {
                BaseQuickAdapter rightAdapter = self.rightAdapter;
                Intrinsics.checkNotNull(rightAdapter);
                BaseNode node = (BaseNode) rightAdapter.getItem(position);
                if (node instanceof DictWordNode) {
                    String word = ((DictWordNode) node).headword;
                    // A null or empty headword makes the click do nothing.
                    if (!(word == null || word.length() == 0)) {
                        // Signed-out users only see a prompt whose confirm action goes to a
                        // SignInListener holding the activity.
                        if (!WelderexAppAccountApi.Companion.isLogin()) {
                            ActivityHelper.Dialogs.getClass();
                            ActivityHelper.Dialogs.showCommonDialogWithCancel(
                                    self.activityContext,
                                    null,
                                    Integer.valueOf(R.string.add_collection_after_sign_on),
                                    Integer.valueOf(R.string.sign_on_now),
                                    null,
                                    new SignInListener(self)
                            );
                        } else {
                            FavoriteCollectionStore.instance.getClass();
                            boolean wordInCollection = FavoriteCollectionStore.store.isWordInCollection(word);
                            // Reads the stored default_scb_fid setting, with 99999 as its default
                            // value.
                            DbPreferenceDelegate defaultFid = new DbPreferenceDelegate<>("default_scb_fid", 99999);
                            // 99999 means no default collection folder has been chosen yet
                            if (wordInCollection || ((Number) defaultFid.getValue(null, variance[1])).intValue() == 99999) {
                                ActivityHelper.Dialogs.getClass();
                                DialogFragment dismissListener = ActivityHelper.Dialogs.showAddCollection(
                                        self.activityContext,
                                        1,
                                        word
                                );
                                // showAddCollection or its dialog may be null. The dismiss
                                // listener, which gets the clicked position, is attached only when
                                // both exist.
                                if (dismissListener != null) {
                                    Dialog dialog = dismissListener.getDialog();
                                    if (dialog != null) {
                                        dialog.setOnDismissListener(new DismissListener(self, position));
                                    }
                                }
                            } else {
                                // The folder id is read again from the delegate rather than reused
                                // from the check above.
                                FavoriteCollectionStore.store.addCollectionWord2(1, ((Number) defaultFid.getValue(null, variance[1])).intValue(), word);
                                RecyclerView.Adapter rightAdapterAfter = self.rightAdapter;
                                // Refreshes just the clicked row so its collection state can
                                // redraw; a null adapter skips this.
                                if (rightAdapterAfter != null) {
                                    rightAdapterAfter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
