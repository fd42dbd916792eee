/*
 * Implements several unrelated callbacks on one object by casting the single owner to whatever
 * each callback needs. That is a home fragment for history long clicks, a reading result activity
 * for calendar month changes, a video player for rendering start, a predicate for test, and a Type
 * for getType. An instance works only for the callbacks that match its owner's type; the others
 * throw ClassCastException.
 */
package welderex.hub;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.databinding.ActivityReadingResultBinding;
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV6;
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity;
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

import com.aliyun.player.IPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.haibin.calendarview.CalendarView;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.media.player.WelderexVideoPlayer;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.reflect.KProperty;

import org.apache.commons.lang3.function.FailableIntPredicate;
import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.commons.lang3.reflect.Typed;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class MultiListener implements OnItemLongClickListener, CalendarView.f, IPlayer.OnRenderingStartListener, FailableIntPredicate , Typed {
    public final Object owner;

    public MultiListener(Object owner) {
        super();
        this.owner = owner;
    }

    /**
     * The and, negate and or methods hand this object to i41 helpers instead of composing here.
     */
    @Override
    public final FailableIntPredicate and(FailableIntPredicate other) {
        return i41.a(this, other);
    }

    /**
     * The owner itself is passed to TypeUtils.a as the Type.
     */
    @Override
    public final Type getType() {
        return TypeUtils.a((Type) owner);
    }

    @Override
    public final FailableIntPredicate negate() {
        return i41.b(this);
    }

    @Override
    public final FailableIntPredicate or(FailableIntPredicate other) {
        return i41.c(this, other);
    }

    @Override
    public final boolean test(int value) throws Throwable {
        return i41.e((FailableIntPredicate) owner, value);
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Deletes the pressed history entry for the logged-in user from the database, removes it
        // from the adapter, and always returns true to consume the long click.
        HomeMainFragmentV6 homeMainFragmentV6 = (HomeMainFragmentV6) owner;
        ku1.g(homeMainFragmentV6, "this$0");
        ku1.g(adapter, "adapter");
        ku1.g(view, "view");
        BaseQuickAdapter baseQuickAdapter = homeMainFragmentV6.historyAdapter;
        List data;
        if (baseQuickAdapter != null) {
            data = baseQuickAdapter.getData();
        } else {
            data = null;
        }
        ku1.d(data);
        // Items are uwid strings; a null item skips the database delete but is still removed from
        // the list below.
        String uwid = (String) data.get(position);
        if (uwid != null) {
            HistoryDao.Companion companion = HistoryDao.companion;
            String currentLoginUserUid = WelderexAppAccountApi.Companion.getCurrentLoginUserUid();
            // Holding the HistoryDao companion lock keeps this delete from interleaving with other
            // code synchronized on the same object.
            synchronized (companion) {
                ku1.g(currentLoginUserUid, "uid");
                try {
                    BaseApplication.Companion.getClass();
                    BaseApplication.Holder.get();
                    // A null database skips the delete without any log entry.
                    SQLiteDatabase openDatabase = BaseApplication.openDatabase(true);
                    if (openDatabase != null) {
                        // Both bound values must match, so only that user's row for that uwid is
                        // removed.
                        openDatabase.execSQL("DELETE FROM table_history WHERE uid=? and uwid=?;", new String[]{currentLoginUserUid, uwid});
                    }
                } catch (Exception e) {
                    WelderexLogApi.INSTANCE.exception(companion.getTag(), e);
                }
            }
        }
        BaseQuickAdapter baseQuickAdapter2 = homeMainFragmentV6.historyAdapter;
        if (baseQuickAdapter2 != null) {
            baseQuickAdapter2.remove(position);
        }
        return true;
    }

    @Override
    public final void a(int year, int month) {
        // On a calendar month change, formats the year and month into the review time text through
        // the year_month string.
        ReadingResultShareActivity activity = (ReadingResultShareActivity) owner;
        int modeDefault = ReadingResultShareActivity.MODE_DEFAULT;
        ku1.g(activity, "this$0");
        ViewDataBinding value = activity.binding;
        ku1.d(value);
        ((ActivityReadingResultBinding) value).layoutResultContent.tvReviewLocalTime
                .setText(activity.getString(R.string.year_month, Integer.valueOf(year), Integer.valueOf(month)));
    }

    @Override
    public final void onRenderingStart() {
        // The owner is passed as the player whose rendering has started.
        WelderexVideoPlayer.handleRenderingStart((WelderexVideoPlayer) owner);
    }
}
