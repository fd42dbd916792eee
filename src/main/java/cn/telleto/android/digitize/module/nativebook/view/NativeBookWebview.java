/*
 * WebView for book pages that decides which touches its grandparent container may intercept and
 * that freezes scrolling in magnifier mode. Each touch event first reports the first pointer's
 * location and the pointer count to their listeners. It then sets the grandparent's intercept
 * permission and feeds the gesture detector, whose single tap calls clickListener, before the base
 * WebView handles the event. onOverScrolled records whether horizontal scrolling hit an edge, and
 * onTouchEvent uses that flag to let the container take the swipe. While magnifierStatus is true,
 * over-scroll is refused and scrollTo always goes to the origin.
 */
package cn.telleto.android.digitize.module.nativebook.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebChromeClient;

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment;
import cn.telleto.android.digitize.pojo.PointerLocation;

import com.welderex.framework.base.AppBaseApplication;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.web.js.WelderexBaseInterface;
import com.welderex.web.view.WelderexWebView;

public class NativeBookWebview extends WelderexWebView {
    public View.OnClickListener clickListener;
    public OnTouchLocationListener locationListener;
    public OnTouchPointerChangeListener pointerChangeListener;
    public boolean magnifierStatus;
    public boolean clampedX = false;
    /**
     * One instance is overwritten on every touch event and handed to the listener, so a listener
     * that keeps it will see later values.
     */
    public final PointerLocation pointerLocation;
    public final GestureDetector gestureDetector;

    public NativeBookWebview(Context context, WelderexBaseInterface baseInterface, NativeBookPageFragment fragment) {
        // The base class gets the application context; the context argument is used only for the
        // gesture detector.
        super(AppBaseApplication.getInstance(), baseInterface, fragment);
        this.setWebChromeClient(new WebChromeClient());
        this.pointerLocation = new PointerLocation();
        this.gestureDetector = new NativeBookWebview.DictGestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onSingleTapUp(MotionEvent e) {
                View.OnClickListener listener = NativeBookWebview.this.clickListener;
                if (listener != null) {
                    listener.onClick(NativeBookWebview.this);
                }

                // SimpleOnGestureListener returns false here, so the tap is still treated as
                // unconsumed.
                return super.onSingleTapUp(e);
            }
        });
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Stays true after the page is pushed against a horizontal limit until the next
        // ACTION_DOWN resets it.
        this.clampedX = clampedX;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Index 0 is the first pointer down, so with two fingers only the first one's position is
        // reported.
        this.pointerLocation.x = event.getX(0);
        this.pointerLocation.y = event.getY(0);
        if (this.locationListener != null) {
            this.locationListener.onTouchLocation(this.pointerLocation);
        }

        int pointerCount = event.getPointerCount();
        if (this.pointerChangeListener != null) {
            this.pointerChangeListener.onPointerCountChanged(pointerCount);
        }

        ViewParent parent = this.getParent();
        if (parent != null) {
            ViewParent grandParent = parent.getParent();
            if (grandParent != null) {
                // multi-touch gestures stay with the web view
                if (pointerCount > 1) {
                    // The request goes to the grandparent, not the direct parent.
                    grandParent.requestDisallowInterceptTouchEvent(true);
                    this.gestureDetector.onTouchEvent(event);
                    return super.onTouchEvent(event);
                }

                // once the page is clamped at its horizontal edge the container may take the swipe
                switch (event.getAction()) {
                    // 0 is ACTION_DOWN and 2 is ACTION_MOVE; up, cancel and any other action let
                    // the container intercept again. Because getAction is unmasked, a second
                    // finger's down value falls to default, but multi-touch has already returned
                    // above.
                    case 0:
                        this.clampedX = false;
                        grandParent.requestDisallowInterceptTouchEvent(true);
                        break;
                    case 2:
                        // Example: the user drags right while the page is at its right edge, so
                        // clampedX is true and the container is allowed to intercept.
                        grandParent.requestDisallowInterceptTouchEvent(!this.clampedX);
                        break;
                    default:
                        grandParent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Also reached when there is no parent or grandparent, so taps still work in that case.
        this.gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returning false skips super, so onOverScrolled is not called from here and clampedX is
        // not updated while the magnifier is on.
        return this.magnifierStatus ? false : super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public final void scrollTo(int x, int y) {
        // the page stays pinned while the magnifier is shown
        if (this.magnifierStatus) {
            // Example: scrollTo(0, 500) with the magnifier on becomes scrollTo(0, 0), so the page
            // jumps to its top-left.
            x = 0;
        }

        if (this.magnifierStatus) {
            y = 0;
        }

        super.scrollTo(x, y);
    }

    public void setLocationListener(OnTouchLocationListener listener) {
        this.locationListener = listener;
    }

    public void setMagnifierStatus(boolean status) {
        WelderexLogApi.INSTANCE.error("NativeBookWebview", "setMagnifierStatus: " + status);
        this.magnifierStatus = status;
    }

    public void setOnTouchPointerChangeListener(OnTouchPointerChangeListener listener) {
        this.pointerChangeListener = listener;
    }

    public void setOnWebviewClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnTouchPointerChangeListener {
        void onPointerCountChanged(int pointerCount);
    }

    public interface OnTouchLocationListener {
        void onTouchLocation(PointerLocation location);
    }

    /**
     * Adds nothing over GestureDetector and passes both arguments straight through.
     */
    public class DictGestureDetector extends GestureDetector {
        public DictGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
            super(context, listener);
        }
    }
}
