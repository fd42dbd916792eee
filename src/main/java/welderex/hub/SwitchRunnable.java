package welderex.hub;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.camera.core.VideoCapture;
import androidx.profileinstaller.ProfileInstallerInitializer;

import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBinding;
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment;

import com.welderex.log.api.WelderexLogApi;
import com.welderex.policy.ui.AppWebShowActivity;

/**
 * Deferred action chosen by position. Any value other than 0 to 4 runs the page count for
 * AppWebShowActivity.
 */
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
        Object obj = owner;
        int j = position;
        switch( j )
        {
        default:
            AppWebShowActivity activity = (AppWebShowActivity)obj;
            activity.layoutState = 1;
            View gestureView = activity.gestureView;
            if( gestureView != null )
                gestureView.measure( 0, 0 );
            ViewGroup group = activity.gestureView;
            Intrinsics.checkNotNull( group );
            activity.pageHeight = ( (WebView)group ).getHeight();
            ViewGroup measuredGroup = activity.gestureView;
            Intrinsics.checkNotNull( measuredGroup );
            int measuredHeight = ( (WebView)measuredGroup ).getMeasuredHeight();
            activity.contentHeight = measuredHeight;
            int pageHeight = activity.pageHeight;
            int pages;
            // If either height is not positive, the content is treated as one page.
            if( measuredHeight > 0 && pageHeight > 0 )
            {
                pages = 0;
                int leftHeight = measuredHeight;
                int margin;
                // Counts pages by consuming pageHeight per step. From the second step on,
                // pageMargin is added back as overlap, so the loop ends only if pageMargin is
                // smaller than pageHeight. Example: content 2500, page 1000, margin 100 leaves
                // 1500, then 600, giving 3 pages.
                while( true )
                {
                    pages++;
                    margin = activity.pageMargin;
                    if( measuredHeight <= pageHeight || leftHeight + margin < pageHeight )
                        break;
                    int rest = leftHeight - pageHeight;
                    if( pages == 1 )
                        margin = 0;
                    leftHeight = rest + margin;
                    WelderexLogApi.INSTANCE.error( activity.getTag(),
                            FailableDoubleToIntAdapter.concatParts( "getTotalPages() left pageHeight=", pageHeight, " canvasLeftHeight=", leftHeight, " pages=" )
                            .append( pages ).toString() );
                }
                WelderexLogApi.INSTANCE.error( activity.getTag(), "getTotalPages() contentHeight=" + ( measuredHeight + margin ) + " pageHeight=" + pageHeight + " pages=" + pages );
            }
            else
            {
                pages = 1;
            }
            activity.totalPages = pages;
            WelderexLogApi api = WelderexLogApi.INSTANCE;
            String tag = activity.getTag();
            StringBuilder stringbuilder = new StringBuilder( "gestureView(" ).append( activity.gestureView ).append( ") pageHeight(" )
                    .append( activity.pageHeight ).append( ") contentHeight(" );
            ViewGroup current = activity.gestureView;
            WebView webView = current instanceof WebView ? (WebView)current : null;
            api.error( tag, stringbuilder.append( webView != null ? Integer.valueOf( webView.getContentHeight() ) : null )
                    .append( ") contentHeight(" ).append( activity.contentHeight ).append( ") totalPages(" ).append( activity.totalPages )
                    .append( ')' ).toString() );
            // Paging is turned off by clearing gestureView when a height is missing or one page is
            // enough.
            if( activity.pageHeight <= 0 || activity.contentHeight <= 0 || activity.totalPages <= 1 )
                activity.gestureView = null;
            return;
        case 0:
            VideoCapture.g( (VideoCapture)obj );
            return;
        case 1:
            ProfileInstallerInitializer.b( (Context)obj );
            return;
        case 2:
            FragmentExamSelectionsBinding binding = (FragmentExamSelectionsBinding)obj;
            int pageIndexNone = ExamTestSelectionFragment.PAGE_INDEX_NONE;
            Intrinsics.checkNotNullParameter( binding, "$this_apply" );
            // Scrolls so the top of the option list reaches the top of the scroller.
            binding.svExamScroller.smoothScrollTo( 0, binding.rvExamSelectionOption.getTop() );
            return;
        case 3:
            ErrorCallbackHolder holder = (ErrorCallbackHolder)obj;
            Intrinsics.checkNotNullParameter( holder, "this$0" );
            SpeechRecognitionCallback callback = holder.callback;
            // Passes the accumulated log text as the result with a null second argument. Nothing
            // is sent when no callback is set.
            if( callback != null )
                callback.onSpeechRecognizerResult( ( (StringBuilder)holder.logBuilder.getValue() ).toString(), null );
            return;
        case 4:
            ResultSupplier action = (ResultSupplier)obj;
            Intrinsics.checkNotNullParameter( action, "$tmp0" );
            action.invoke();
            return;
        }
    }

    public final int position;
    public final Object owner;
}
