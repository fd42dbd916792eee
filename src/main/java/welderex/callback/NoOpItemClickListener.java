/*
 * Attaching this listener to a quick adapter makes row clicks do nothing; adapter, view and
 * position are all left unread.
 */
package welderex.callback;

import android.view.View;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Item clicks are taken and ignored.
 */
public final class NoOpItemClickListener implements OnItemClickListener {
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}
