/*
 * One click listener for several kinds of list rows, chosen by type, with first, second and third
 * holding each row's captured objects in an order that differs per type. Type 1 flips the expanded
 * flag of a JuyifansanInfo item and redraws its row. Any type other than 0 and 1 passes a
 * translation chat message's content and its voice view to the owner's voiceClickListener.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.home.adapter.IdiomStoryAdapter;
import cn.telleto.android.digitize.pojo.IdiomStoryContentInfo;
import cn.telleto.android.digitize.pojo.SchoolWordData;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBinding;
import com.welderex.lib.ocr.bean.TranslationChatContentInfo;
import com.welderex.widget.AppAudioPlayView;

public final class ViewClickHandler2 implements android.view.View.OnClickListener
{

    public ViewClickHandler2( Object first, Object second, int type, Object third )
    {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void onClick( View view )
    {
    	int type1 = type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch(type1) {
            default:
            {
                // In this branch first is the message, second the owner and third the binding.
                TranslationChatContentInfo info = (TranslationChatContentInfo)first;
                ChatAdapterOwner owner = (ChatAdapterOwner)second;
                LayoutTranslationChatUserBinding binding = (LayoutTranslationChatUserBinding)third;
                Intrinsics.checkNotNullParameter(info, "$dataInfo");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                String content = info.getContent();
                // Nothing happens when the message has no content or the owner has no listener
                // set.
                if (content != null) {
                    Function2 listener = owner.voiceClickListener;
                    if (listener != null) {
                        AppAudioPlayView audioView = binding.ivVoiceContent;
                        Intrinsics.checkNotNullExpressionValue(audioView, "ivVoiceContent");
                        listener.invoke(content, audioView);
                    }
                }
                return;
            }
            case 0:{
                IdiomStoryAdapter adapter = (IdiomStoryAdapter)first;
                IdiomStoryContentInfo info = (IdiomStoryContentInfo)second;
                BaseDataBindingHolder holder = (BaseDataBindingHolder)third;
                int defaultType = IdiomStoryAdapter.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(info, "$item");
                Intrinsics.checkNotNullParameter(holder, "$helper");
                return;
            }
            case 1:{
                // Here first is the item, second the binder and third the holder.
                SchoolWordData.JuyifansanInfo info = (SchoolWordData.JuyifansanInfo)first;
                JuyifansanItemBinder binder = (JuyifansanItemBinder)second;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)third;
                Intrinsics.checkNotNullParameter(info, "$item");
                Intrinsics.checkNotNullParameter(binder, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // XOR with true inverts the flag, so an expanded item collapses and a collapsed
                // one expands.
                info.setExpanded(info.getExpanded() ^ true);
                // Redraws just this row so it is rebound with the new expanded state.
                binder.notifyItemChanged(holder.getAdapterPosition());
                return;
            }
        }
    }

    /**
     * Selects the branch in onClick; the meaning of each object field depends on it.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
}
