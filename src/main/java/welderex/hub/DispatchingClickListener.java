/*
 * Routes a view click to one of six screen-specific actions, chosen by the integer kind given at
 * construction. The target object is cast to the type that kind expects. Each branch checks the
 * target against null, then closes a screen, shows a column picker, shows a stroke dialog,
 * dismisses a dialog, closes an overlay, or forwards the click to an OCR dialog fragment.
 */
package welderex.hub;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.module.camera.ui.BookScanGuideActivity;
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity;
import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment;
import cn.telleto.android.digitize.pojo.HomeModuleInfo;
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection;
import cn.telleto.android.digitize.widgets.dialog.DialogBottomList;

import com.welderex.lib.ocr.OcrTextRecognitionDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.KProperty;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Any kind other than 0 to 4 falls through to the OCR branch, so kind and target type must
     * match or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                int scanFlag = BookScanGuideActivity.INITIAL_FLAG;
                // Kind 0 expects a BookScanGuideActivity and just finishes it.
                RuntimeChecks.checkParameter((BookScanGuideActivity) obj, "this$0");
                ((BookScanGuideActivity) obj).finishActivity();
                return;
            case 1:
                FuluContentWebActivity fuluContentWebActivity = (FuluContentWebActivity) obj;
                RuntimeChecks.checkParameter(fuluContentWebActivity, "this$0");
                // The helper is keyed by "136_" plus the page's type, and its value is compared
                // with each column child's key to find the current column.
                CipherHelper cipherHelper = new CipherHelper("136_" + fuluContentWebActivity.pageDtype, "");
                HomeModuleInfo.HomeModuleIntroInfo homeModuleIntroInfo = fuluContentWebActivity.getViewModel8().introInfo;
                List<HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild> list = homeModuleIntroInfo != null ? homeModuleIntroInfo.getList() : null;
                int selection = 0;
                if (list != null) {
                    Iterator<HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild> it = list.iterator();
                    int index = 0;
                    // Linear search for the first child whose key matches. index becomes -1 when
                    // nothing matches.
                    while (true) {
                        if (!it.hasNext()) {
                            index = -1;
                            break;
                        } else if (RuntimeChecks.areEqual(it.next().getKey(), (String) cipherHelper.getValue(FuluContentWebActivity.properties[0]))) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    // selection stays 0 when the list is null or no key matches. For example, a
                    // match at the third child gives selection 2.
                    if (index >= 0) {
                        selection = index;
                    }
                }
                Object titles;
                if (list != null) {
                    ArrayList arrayList = new ArrayList();
                    titles = arrayList;
                    // Children with a null value are left out of the title list.
                    for (HomeModuleInfo.HomeModuleIntroInfo.StudyColumnChild studyColumnChild : list) {
                        String value = studyColumnChild.getValue();
                        if (value != null) {
                            arrayList.add(value);
                        }
                    }
                } else {
                    // A null list gives EmptyItems.INSTANCE, so the dialog shows no rows.
                    titles = EmptyItems.INSTANCE;
                }
                ActivityHelper.Dialogs dialogHelper = ActivityHelper.Dialogs;
                ArrayList titleList = new ArrayList((Collection) titles);
                // The click listener receives the original list, children with null values
                // included.
                ColumnChildClickListener columnChildClickListener = new ColumnChildClickListener(fuluContentWebActivity, list);
                dialogHelper.getClass();
                DialogBottomList dialogBottomList = new DialogBottomList();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("extra_titles", titleList);
                // The bundle always carries selection 0. The computed selection is applied through
                // selectedIndex after show.
                bundle.putInt("extra_selection", 0);
                dialogBottomList.setArguments(bundle);
                FragmentManager supportFragmentManager = fuluContentWebActivity.getSupportFragmentManager();
                RuntimeChecks.checkExpression(supportFragmentManager, "context.supportFragmentManager");
                dialogBottomList.show(supportFragmentManager, "DialogBottomList");
                // The listener and the selected index are assigned after show() is called, on the
                // dialog object itself rather than through its arguments.
                dialogBottomList.onItemClickListener = columnChildClickListener;
                dialogBottomList.selectedIndex = selection;
                return;
            case 2:
                int wordIndex = SchoolBookWordCardsDetailFragment.DEFAULT_INDEX;
                SchoolBookWordCardsDetailFragment schoolBookWordCardsDetailFragment = (SchoolBookWordCardsDetailFragment) obj;
                RuntimeChecks.checkParameter(schoolBookWordCardsDetailFragment, "this$0");
                ActivityHelper.Dialogs activityHelperHolder = ActivityHelper.Dialogs;
                // Kind 2 reads the word from the fragment's view model, which is cast to
                // WordDetailViewModel, and shows the stroke dialog for it.
                String str = ((WordDetailViewModel) schoolBookWordCardsDetailFragment.getViewModel()).word;
                activityHelperHolder.getClass();
                ActivityHelper.Dialogs.showStrokeShow(schoolBookWordCardsDetailFragment, str);
                return;
            case 3:
                int collectionFlag = DialogAddCollection.DEFAULT_VALUE;
                DialogAddCollection dialogAddCollection = (DialogAddCollection) obj;
                RuntimeChecks.checkParameter(dialogAddCollection, "this$0");
                Dialog dialog = dialogAddCollection.getDialog();
                // Kind 3 does nothing if the fragment has no dialog yet or no longer has one.
                if (dialog == null) {
                    return;
                }
                dialog.dismiss();
                return;
            case 4:
                MutableHolder mutableHolder = (MutableHolder) obj;
                RuntimeChecks.checkParameter(mutableHolder, "$options");
                // Kind 4 reads the overlay from the holder on each step, closing it and then
                // detaching it. A null value skips both steps.
                OptionsOverlay optionsOverlay = (OptionsOverlay) mutableHolder.value;
                if (optionsOverlay != null) {
                    optionsOverlay.close();
                }
                OverlayHost overlayHost = (OptionsOverlay) mutableHolder.value;
                if (overlayHost != null) {
                    overlayHost.detach();
                    return;
                }
                return;
            default:
                int ocrFlag = OcrTextRecognitionDialogFragment.DEFAULT_FLAG;
                OcrTextRecognitionDialogFragment ocrTextRecognitionDialogFragment = (OcrTextRecognitionDialogFragment) obj;
                RuntimeChecks.checkParameter(ocrTextRecognitionDialogFragment, "this$0");
                // The default branch handles every other kind by passing the click to the OCR
                // fragment's action handler.
                ocrTextRecognitionDialogFragment.handleActionClick();
                return;
        }
    }
}
