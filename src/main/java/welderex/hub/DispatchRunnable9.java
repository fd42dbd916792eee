/*
 * Runnable whose position selects one of three deferred UI actions on the owner it was built with.
 * It can hide a fragment's index indicator, switch a self-write dialog into handwriting, or run an
 * activity's pending action. owner must be of the type its position expects, or run fails with a
 * ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.telleto.android.digitize.databinding.FragmentBookIndexBinding;
import cn.telleto.android.digitize.module.index.ui.IndexFirstLevelFragment;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite;

import com.welderex.lib.ocr.PhotoTranslationActivity;

public final class DispatchRunnable9 implements Runnable
{

    public DispatchRunnable9( Object owner, int position )
    {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        int j = position;
        Object obj = owner;
        switch( j )
        {
        // Any position other than 0 or 1 treats owner as the photo translation activity.
        default:
            PhotoTranslationActivity activity = (PhotoTranslationActivity)obj;
            // These Kotlin checks throw if the captured owner is null, naming the captured
            // parameter.
            Intrinsics.checkNotNullParameter( activity, "this$0" );
            activity.runPendingAction();
            return;
        case 0:
            IndexFirstLevelFragment fragment = (IndexFirstLevelFragment)obj;
            int defaultPosition = IndexFirstLevelFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter( fragment, "this$0" );
            FragmentBookIndexBinding binding = fragment.getBinding();
            View indicator = binding.tvIndexIndicator;
            Intrinsics.checkNotNull( indicator );
            // The hide animation is started and the indicator is set GONE in the same pass,
            // reading the view from the binding each time.
            Animation animation = AnimationUtils.loadAnimation( fragment.getContext(), R.anim.bottom_anim_hide );
            indicator.startAnimation( animation );
            indicator = binding.tvIndexIndicator;
            Intrinsics.checkNotNull( indicator );
            indicator.setVisibility( View.GONE );
            return;
        case 1:
            DialogWordSelfWrite dialog = (DialogWordSelfWrite)obj;
            int defaultMode = DialogWordSelfWrite.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter( dialog, "this$0" );
            ImageView stepLastView = (ImageView)dialog.ivStepLastView.getValue();
            // Rebinds the previous-step button to a DispatchClickListener with position 4, then
            // changes the title, turns on signature input and posts a refresh, in that order.
            stepLastView.setOnClickListener( new DispatchClickListener( dialog, 4 ) );
            dialog.getTvWordAnswer().setText( dialog.getString( R.string.title_write_by_hand ) );
            dialog.enableSignature();
            dialog.postRefresh();
            return;
        }
    }

    public final int position;

    public final Object owner;
}
