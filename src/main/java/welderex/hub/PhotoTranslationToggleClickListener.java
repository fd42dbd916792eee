/*
 * Click handler for the photo translation screen. It sets the activity's translation toggle
 * property to true through its delegate and hides the binding's mask view. The same activity and
 * binding are kept for every click, so repeated clicks only set the same state again.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBinding;
import com.welderex.lib.ocr.PhotoTranslationActivity;

public final class PhotoTranslationToggleClickListener implements View.OnClickListener {

        public final PhotoTranslationActivity activity;
    public final ActivityPhotoTranslationBinding binding;
    public PhotoTranslationToggleClickListener(final PhotoTranslationActivity a, final ActivityPhotoTranslationBinding b) {
        this.activity = a;
        this.binding = b;
    }

    @Override
    public final void onClick(View it) {
        PhotoTranslationActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ActivityPhotoTranslationBinding this_with = this.binding;
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        // Passes the owning activity and the first entry of propertyDelegates, because the
        // delegate's setValue takes both the owner and the property.
        this$0.translationToggle.setValue(this$0, PhotoTranslationActivity.propertyDelegates[0], true);
        // GONE removes the mask from layout as well as hiding it.
        this_with.maskView.setVisibility(View.GONE);
    }
}
