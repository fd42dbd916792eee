/*
 * Binds the stroke display layout to typed view fields. Both inflate overloads inflate
 * hdb_layout_activity_stroke_show and pass the root to bind. bind looks up six required children
 * by ID and wraps them in one holder, with the root cast to a ConstraintLayout. getRoot returns
 * that root. If any child is absent, binding stops with an exception that names the first missing
 * ID in lookup order.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.welderex.ciku.component.WordStrokeAnimView;

/**
 * Each field is set once in the constructor and read directly by callers; all of them are non-null
 * once bind returns.
 */
public final class ActivityStrokeShowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final WordStrokeAnimView strokeAnimView;
   @NonNull
   public final RelativeLayout contentBack;
   @NonNull
   public final ImageView playButton;
   @NonNull
   public final ImageView defaultStrokeImage;
   @NonNull
   public final RecyclerView strokeStepList;
   @NonNull
   public final RecyclerView wordTitleList;

   public ActivityStrokeShowBinding(@NonNull ConstraintLayout rootView, @NonNull WordStrokeAnimView strokeAnimView, @NonNull RelativeLayout contentBack, @NonNull ImageView playButton, @NonNull ImageView defaultStrokeImage, @NonNull RecyclerView strokeStepList, @NonNull RecyclerView wordTitleList) {
      this.rootView = rootView;
      this.strokeAnimView = strokeAnimView;
      this.contentBack = contentBack;
      this.playButton = playButton;
      this.defaultStrokeImage = defaultStrokeImage;
      this.strokeStepList = strokeStepList;
      this.wordTitleList = wordTitleList;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityStrokeShowBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a container and is not
      // attached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityStrokeShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches here and the root is added by hand only on request, so bind
      // always receives the inflated root rather than the parent. Passing attachToParent true with
      // a null parent fails at addView.
      View root = inflater.inflate(R.layout.hdb_layout_activity_stroke_show, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityStrokeShowBinding bind(@NonNull View rootView) {
      // id always holds the ID being searched, so when a lookup returns null the nested checks
      // fall through and the message below reports exactly that ID.
      int id = R.id.container_stroke_anim;
      WordStrokeAnimView strokeAnimView = (WordStrokeAnimView)ViewBindings.findChildViewById(rootView, R.id.container_stroke_anim);
      if (strokeAnimView != null) {
         id = R.id.content_back;
         RelativeLayout contentBack = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.content_back);
         if (contentBack != null) {
            id = R.id.iv_play;
            ImageView playButton = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_play);
            if (playButton != null) {
               id = R.id.iv_word_stroke_default;
               ImageView defaultStrokeImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_word_stroke_default);
               if (defaultStrokeImage != null) {
                  id = R.id.recycler_view_stroke_step;
                  RecyclerView strokeStepList = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recycler_view_stroke_step);
                  if (strokeStepList != null) {
                     id = R.id.recycler_view_word_title;
                     RecyclerView wordTitleList = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recycler_view_word_title);
                     if (wordTitleList != null) {
                        // The cast assumes the layout's top element is a ConstraintLayout; any
                        // other root type throws ClassCastException.
                        return new ActivityStrokeShowBinding((ConstraintLayout)rootView, strokeAnimView, contentBack, playButton, defaultStrokeImage, strokeStepList, wordTitleList);
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry name, so a missing play button is
      // reported by its iv_play entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
