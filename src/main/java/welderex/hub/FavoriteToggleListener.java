/*
 * Toggles whether the dialog's word, identified by collectionUwid, belongs to one favourite
 * category, then redraws that row. When addMode is true the word is taken out. While holding a
 * lock on CollectionDBImpl.Companion, its row in table_scb_word_new is marked or deleted and the
 * category row is marked modified in one transaction. The category is then synced, and a type-1
 * category left empty also loses its review plan and study book. When addMode is false the word is
 * added through FavoriteCollectionStore. In both cases the category count moves by one and the
 * adapter redraws the holder's position.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.app.BaseApplication;
import com.welderex.collection.pojo.FavoriteCategory;
import cn.telleto.android.digitize.pojo.StudyBookEntity;
import cn.telleto.android.digitize.repo.database.api.DBReviewApi;
import cn.telleto.android.digitize.repo.database.api.StudyBookRepository;
import cn.telleto.android.digitize.repo.database.impl.CollectionDBImpl;
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppDBApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.log.api.WelderexLogApi;

import java.util.Collection;
import java.util.HashMap;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class FavoriteToggleListener implements View.OnClickListener
{

    public FavoriteToggleListener( boolean addMode, FavoriteCategory category, DialogAddCollection dialog, DialogAddCollection.CollectionAdapter adapter, BaseDataBindingHolder holder )
    {
        this.addMode = addMode;
        this.category = category;
        this.dialog = dialog;
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public final void onClick( View view )
    {
        boolean addMode = this.addMode;
        FavoriteCategory category = this.category;
        DialogAddCollection dialog = this.dialog;
        RecyclerView.Adapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        
        // Each check throws if a captured value is null, before any database work.
        Intrinsics.checkNotNullParameter( category, "$info" );
        Intrinsics.checkNotNullParameter( dialog, "this$0" );
        Intrinsics.checkNotNullParameter( adapter, "this$1" );
        Intrinsics.checkNotNullParameter( holder, "$baseViewHolder" );
        if( addMode )
        {
            int type = category.getType();
            int fid = category.getFid();
            String uwid = dialog.collectionUwid;
            // With a null or empty uwid the database, sync and cleanup steps are all skipped, but
            // the count below is still decremented.
            boolean emptyUwid = uwid == null || uwid.length() == 0;
            if( !emptyUwid )
            {
                String uid = WelderexAppAccountApi.Companion.getCurrentLoginUserUid();
                // Holding this lock makes the read of the state and the writes that follow one
                // step for any code that locks the same object.
                synchronized( CollectionDBImpl.Companion )
                {
                    SQLiteDatabase database = null;
                    Cursor cursor = null;
                    try
                    {
                        BaseApplication.Companion.getInstance();
                        // The database may be null; every use below is guarded, so a null database
                        // leads to no statements being run.
                        database = BaseApplication.getDatabase( true );
                        if( database != null )
                        {
                            cursor = database.rawQuery( "select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                    new String[]{ uid, String.valueOf( type ), String.valueOf( fid ), uwid } );
                        }
                        WelderexAppDBApi.Companion companion = WelderexAppDBApi.Companion;
                        // state is the stored row's state, or -1 when the query returned no row.
                        int state;
                        if( companion.isCursorNotEmpty( cursor ) )
                        {
                            cursor.moveToFirst();
                            state = cursor.getInt( 0 );
                        }
                        else
                        {
                            state = -1;
                        }
                        companion.closeCursor( cursor );
                        // The transaction begins only after the cursor is closed, so the select
                        // runs outside it.
                        if( database != null )
                        {
                            database.beginTransaction();
                        }
                        // One timestamp stamps both the word row and the category row. For
                        // example, a stored state of 0 or 2 is rewritten as 3, while a state of 1,
                        // or -1 for no row, takes the delete branch.
                        String ts = WelderexAppEnvApi.Companion.getTs();
                        // an existing row whose state is not 1 is flagged with state 3, otherwise the row is deleted
                        if( state >= 0 && state != 1 )
                        {
                            if( database != null )
                            {
                                database.execSQL( "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                        new Object[]{ ts, Integer.valueOf( 3 ), uid, Integer.valueOf( type ), Integer.valueOf( fid ), uwid } );
                            }
                        }
                        else if( database != null )
                        {
                            database.execSQL( "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                    new Object[]{ uid, Integer.valueOf( type ), Integer.valueOf( fid ), uwid } );
                        }
                        if( database != null )
                        {
                            // The category row for this uid, type and fid is set to state 2,
                            // whichever word branch ran.
                            database.execSQL( "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                                    new Object[]{ ts, Integer.valueOf( 2 ), uid, Integer.valueOf( type ), Integer.valueOf( fid ) } );
                        }
                        if( database != null )
                        {
                            // Success is marked only after all three statements have run; if one
                            // throws, the transaction is left unmarked when commitTransaction runs
                            // in finally.
                            database.setTransactionSuccessful();
                        }
                    }
                    catch( Exception e )
                    {
                        // Errors are logged, not rethrown, so the sync, cleanup and count change
                        // still run after a failed write.
                        WelderexLogApi.INSTANCE.exception( CollectionDBImpl.Companion.getTag(), e );
                    }
                    finally
                    {
                        WelderexAppDBApi.Companion.commitTransaction( database );
                    }
                }
                // Runs after the lock is released and the transaction is closed.
                FavoriteCollectionStore.CollectionOps.syncCategory( type, fid );
                // For a type 1 category with no word uids left, its review plan and book are
                // removed under the id fid + 60000. For example, fid 12 gives "60012".
                if( type == 1 && ( (Collection)FavoriteCollectionStore.CollectionOps.getCategoryWordUids( fid ) ).isEmpty() )
                {
                    String planId = String.valueOf( fid + 60000 );
                    DBReviewApi.Companion.removeReviewPlan( planId );
                    HashMap<String, StudyBookEntity> bookCache = StudyBookRepository.cache;
                    StudyBookRepository.StudyBookOperations.removeBook( planId );
                }
            }
            // Runs whether or not uwid was set or the write succeeded.
            category.setNum( category.getNum() - 1 );
        }
        else
        {
            int type = category.getType();
            int fid = category.getFid();
            String uwid = dialog.collectionUwid;
            // Adding is handed entirely to FavoriteCollectionStore; the count rises by one after
            // it returns.
            FavoriteCollectionStore.CollectionOps.addCollectionWord( type, fid, uwid );
            category.setNum( category.getNum() + 1 );
        }
        // Redraws only this row, so its shown count follows category.getNum().
        adapter.notifyItemChanged( holder.getAdapterPosition() );
    }

    /**
     * true selects the removal branch in onClick, false the add branch.
     */
    public final boolean addMode;

    public final FavoriteCategory category;

    public final DialogAddCollection dialog;

    public final DialogAddCollection.CollectionAdapter adapter;

    public final BaseDataBindingHolder holder;
}
