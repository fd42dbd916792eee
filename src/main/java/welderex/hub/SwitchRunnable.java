/*
 * Runnable carrying one owner object and a position that picks what run does with it. Position 0
 * stops a recording through reflection, 1 writes an app profile on a new single-thread executor, 2
 * scrolls an exam view to its options, 3 delivers collected speech text to a listener, and 4
 * invokes a ResultSupplier. Any other position paginates a web page activity. The owner must match
 * the type its position expects, or run fails with a ClassCastException.
 */
package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstaller;

import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding;

import com.welderex.asr.dao.aliyun.DaoAliyunSpeechRecognizer;
import com.welderex.asr.impl.AppSpeechRecognizerListener;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.policy.ui.AppWebShowActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SwitchRunnable implements Runnable
{

    public SwitchRunnable( Object owner, int position )
    {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        Object owner = this.owner;
        int position = this.position;
        switch( position )
        {
        default:
            AppWebShowActivity activity = (AppWebShowActivity)owner;
            activity.setLayoutState( 1 );
            View gestureView = activity.getGestureView();
            if( gestureView != null )
                gestureView.measure( 0, 0 );
            ViewGroup group = activity.getGestureView();
            // Unlike the guarded measure above, these reads throw if the gesture view is null, and
            // they cast it to WebView.
            Intrinsics.checkNotNull( group );
            // pageHeight is the laid-out height of the view; the measured height stands for the
            // content height.
            activity.setPageHeight( ( (WebView)group ).getHeight() );
            ViewGroup measuredGroup = activity.getGestureView();
            Intrinsics.checkNotNull( measuredGroup );
            int measuredHeight = ( (WebView)measuredGroup ).getMeasuredHeight();
            activity.setContentHeight( measuredHeight );
            int pageHeight = activity.getPageHeight();
            int pages;
            // A zero or negative measured height or page height gives one page.
            if( measuredHeight > 0 && pageHeight > 0 )
            {
                pages = 0;
                int leftHeight = measuredHeight;
                int margin;
                while( true )
                {
                    // Each pass counts one page. For example, with content 2500, page 1000 and
                    // margin 100, the remaining height goes 2500, 1500, 600, and the third pass
                    // stops because 600 + 100 is less than 1000, giving 3 pages. Content no taller
                    // than one page stops on the first pass with 1 page.
                    pages++;
                    margin = activity.getPageMargin();
                    if( measuredHeight <= pageHeight || leftHeight + margin < pageHeight )
                        break;
                    int rest = leftHeight - pageHeight;
                    // Only pages after the first carry the margin back into the remaining height.
                    if( pages == 1 )
                        margin = 0;
                    leftHeight = rest + margin;
                    WelderexLogApi.INSTANCE.error( activity.getTag(),
                            FailableDoubleToIntAdapter.newBuilder( "getTotalPages() left pageHeight=", pageHeight, " canvasLeftHeight=", leftHeight, " pages=" )
                            .append( pages ).toString() );
                }
                // margin here is the value read on the last pass.
                WelderexLogApi.INSTANCE.error( activity.getTag(), "getTotalPages() contentHeight=" + ( measuredHeight + margin ) + " pageHeight=" + pageHeight + " pages=" + pages );
            }
            else
            {
                pages = 1;
            }
            activity.setTotalPages( pages );
            WelderexLogApi api = WelderexLogApi.INSTANCE;
            String tag = activity.getTag();
            StringBuilder stringbuilder = new StringBuilder( "gestureView(" ).append( activity.getGestureView() ).append( ") pageHeight(" )
                    .append( activity.getPageHeight() ).append( ") contentHeight(" );
            ViewGroup current = activity.getGestureView();
            // A gesture view that is not a WebView logs null for this content height.
            WebView webView = current instanceof WebView ? (WebView)current : null;
            api.error( tag, stringbuilder.append( webView != null ? Integer.valueOf( webView.getContentHeight() ) : null )
                    .append( ") contentHeight(" ).append( activity.getContentHeight() ).append( ") totalPages(" ).append( activity.getTotalPages() )
                    .append( ')' ).toString() );
            // With no usable size, or only one page, the gesture view is cleared.
            if( activity.getPageHeight() <= 0 || activity.getContentHeight() <= 0 || activity.getTotalPages() <= 1 )
                activity.setGestureView( null );
            return;
        case 0:
            // The old CameraX VideoCapture is not in the served CameraX: its stop is reached by name.
            try {
                owner.getClass().getMethod( "stopRecording" ).invoke( owner );
            } catch( ReflectiveOperationException e ) {
                // Any reflective failure, including a missing method, is rethrown unchecked and
                // escapes run.
                throw new RuntimeException( e );
            }
            return;
        case 1:
            // A new executor is made on each run, so the profile is written off the calling
            // thread; shutdown lets the queued task finish and then ends the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute( () -> ProfileInstaller.writeProfile( (Context)owner ) );
            executor.shutdown();
            return;
        case 2:
            FragmentExamSelectionsBinding binding = (FragmentExamSelectionsBinding)owner;
            Intrinsics.checkNotNullParameter( binding, "$this_apply" );
            // Scrolls so that the options list's top edge reaches the top of the scroller.
            binding.svExamScroller.smoothScrollTo( 0, binding.rvExamSelectionOption.getTop() );
            return;
        case 3:
            DaoAliyunSpeechRecognizer holder = (DaoAliyunSpeechRecognizer)owner;
            Intrinsics.checkNotNullParameter( holder, "this$0" );
            AppSpeechRecognizerListener callback = holder.getListener();
            // Nothing is delivered when no listener is set; the result is the builder's text so
            // far, with null as the second argument.
            if( callback != null )
                callback.onSpeechRecognizerResult( holder.getAsrResultBuilder().toString(), null );
            return;
        case 4:
            ResultSupplier action = (ResultSupplier)owner;
            Intrinsics.checkNotNullParameter( action, "$tmp0" );
            // The return value of invoke is ignored.
            action.invoke();
            return;
        }
    }

    /**
     * Selects the branch in run; values outside 0 to 4 take the default branch.
     */
    public final int position;
    public final Object owner;
}
