/*
 * A view binding for the floating media player layout. It inflates the layout, looks up each
 * required child by id and exposes the views it keeps as final fields. Both inflate overloads end
 * in bind, which either returns a complete binding or throws an exception naming the first id it
 * could not find. Callers reach the player buttons, the progress bar and the lesson titles through
 * the fields, and the layout root through getRoot.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.welderex.framework.ui.view.AppMediaProgressBar;

public final class MediaPlayFloatingBinding implements ViewBinding {
    /**
     * The root of the inflated layout; bind casts the view it is given to FrameLayout, so the
     * layout root must be one.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView ivAuthor;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivMediaNext;

    @NonNull
    public final ImageView ivMediaPlay;

    @NonNull
    public final ImageView ivMediaPrevious;

    @NonNull
    public final ImageView ivPlayState;

    @NonNull
    public final CardView mediaView;

    /**
     * The framework's media progress bar, separate from the plain ProgressBar that bind checks for
     * under loading_progress_bar.
     */
    @NonNull
    public final AppMediaProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlControlView;

    @NonNull
    public final TextView tvLessonSubTitle;

    @NonNull
    public final TextView tvLessonTitle;

    /**
     * Stores the views as given without checking them; only bind guarantees that none is missing.
     */
    public MediaPlayFloatingBinding(@NonNull FrameLayout rootView,
                                     @NonNull ShapeableImageView ivAuthor,
                                     @NonNull ImageView ivClose,
                                     @NonNull ImageView ivMediaNext,
                                     @NonNull ImageView ivMediaPlay,
                                     @NonNull ImageView ivMediaPrevious,
                                     @NonNull ImageView ivPlayState,
                                     @NonNull CardView mediaView,
                                     @NonNull AppMediaProgressBar progressBar,
                                     @NonNull RelativeLayout rlControlView,
                                     @NonNull TextView tvLessonSubTitle,
                                     @NonNull TextView tvLessonTitle) {
        this.rootView = rootView;
        this.ivAuthor = ivAuthor;
        this.ivClose = ivClose;
        this.ivMediaNext = ivMediaNext;
        this.ivMediaPlay = ivMediaPlay;
        this.ivMediaPrevious = ivMediaPrevious;
        this.ivPlayState = ivPlayState;
        this.mediaView = mediaView;
        this.progressBar = progressBar;
        this.rlControlView = rlControlView;
        this.tvLessonSubTitle = tvLessonSubTitle;
        this.tvLessonTitle = tvLessonTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout root, not the media card inside it.
        return rootView;
    }

    @NonNull
    public static MediaPlayFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout_ attributes on the root have no container to be
        // resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPlayFloatingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view afterward, so bind receives
        // the layout root itself rather than the parent that LayoutInflater returns when it
        // attaches.
        View root = inflater.inflate(R.layout.base_layout_media_play_floating_simple, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPlayFloatingBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when a lookup fails, it still holds the id that
        // was not found.
        int id;
        // Each break out of this labeled block skips the constructor and falls through to the
        // exception below.
        missingId: {
            id = R.id.iv_author;
            // findChildViewById searches the root's children and their descendants, not the root
            // view itself.
            ShapeableImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthor == null) {
                break missingId;
            }
            // iv_author_parent must exist for binding to succeed even though no field keeps it;
            // the same holds for ll_control_view and loading_progress_bar.
            id = R.id.iv_author_parent;
            RelativeLayout ivAuthorParent = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthorParent == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_media_next;
            ImageView ivMediaNext = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaNext == null) {
                break missingId;
            }
            id = R.id.iv_media_play;
            ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaPlay == null) {
                break missingId;
            }
            id = R.id.iv_media_previous;
            ImageView ivMediaPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaPrevious == null) {
                break missingId;
            }
            id = R.id.iv_play_state;
            ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayState == null) {
                break missingId;
            }
            id = R.id.ll_control_view;
            LinearLayout llControlView = ViewBindings.findChildViewById(rootView, id);
            if (llControlView == null) {
                break missingId;
            }
            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }
            id = R.id.media_view;
            CardView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            AppMediaProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.rl_control_view;
            RelativeLayout rlControlView = ViewBindings.findChildViewById(rootView, id);
            if (rlControlView == null) {
                break missingId;
            }
            id = R.id.tv_lesson_sub_title;
            TextView tvLessonSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLessonSubTitle == null) {
                break missingId;
            }
            id = R.id.tv_lesson_title;
            TextView tvLessonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLessonTitle == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups found a view; the cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new MediaPlayFloatingBinding((FrameLayout) rootView, ivAuthor,
                    ivClose, ivMediaNext, ivMediaPlay, ivMediaPrevious,
                    ivPlayState,
                    mediaView, progressBar, rlControlView, tvLessonSubTitle, tvLessonTitle);
        }
        // getResourceName turns the int id into its full resource name. For example, a missing
        // title view gives a message ending in ":id/tv_lesson_title", which names the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
