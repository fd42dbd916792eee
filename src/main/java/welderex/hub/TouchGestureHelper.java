/*
 * Turns raw touch events into drags and flings of an ImageZoomAttacher's image, reached by casting
 * the listener back to ImageZoomListener. onTouchEvent follows one active pointer: DOWN records
 * its position and starts a VelocityTracker, MOVE pans the drag matrix once movement passes the
 * touch slop and no pinch is in progress, and UP starts a fling bounded by the display rect when
 * velocity is high enough. POINTER_UP moves tracking to another finger, and activePointerIndex is
 * recomputed after every event.
 */
package welderex.hub;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Helper class for implement onTouchEvent of other Views
 */
public final class TouchGestureHelper {

    /**
     * Pointer ids from MotionEvent are never negative, so -1 marks no active pointer.
     */
    private static final int INVALID_POINTER_ID = -1;

    // Needed to track pointer movement during dragging.
    public int activePointerId = INVALID_POINTER_ID;
    /**
     * Index of the active pointer within the current event, recomputed at the end of every
     * onTouchEvent; findPointerIndex can leave it at -1.
     */
    public int activePointerIndex = 0;
    // Used to determine whether image is being dragged.
    public boolean isDragging;

    // Keep track of a move to the underlying imageView.
    public float lastX;
    public float lastY;

    /**
     * Both thresholds come from ViewConfiguration scaled to screen density; minFlingVelocity is in
     * pixels per second.
     */
    public final float touchSlop;
    public final float minFlingVelocity;

    /**
     * Obtained on each DOWN, then recycled and set to null on UP and CANCEL.
     */
    public VelocityTracker velocityTracker;

    public final ScaleGestureDetector scaleDetector;
    public final ScaleListener listener;

    public TouchGestureHelper(Context context, ImageZoomListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureForwarder(this));
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        // Masking strips the pointer index bits, so ACTION_POINTER_UP matches whichever finger
        // lifted.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = motionEvent.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(motionEvent);
                }

                try {
                    // activePointerIndex comes from the previous event and may be -1 or out of
                    // range for this one; on any exception the first pointer's coordinate is used.
                    lastX = motionEvent.getX(activePointerIndex);
                } catch (Exception e) {
                    lastX = motionEvent.getX();
                }

                try {
                    lastY = motionEvent.getY(activePointerIndex);
                } catch (Exception e) {
                    lastY = motionEvent.getY();
                }

                // Each gesture must cross the touch slop again before it pans.
                isDragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x = 0;
                try {
                    x = motionEvent.getX(activePointerIndex);
                } catch (Exception e) {
                    x = motionEvent.getX();
                }

                float y = 0;
                try {
                    y = motionEvent.getY(activePointerIndex);
                } catch (Exception e) {
                    y = motionEvent.getY();
                }

                final float dx = x - lastX;
                final float dy = y - lastY;

                // lastX and lastY only advance while dragging, so the slop is measured from the
                // DOWN point: with a slop of 8, a total move of dx 5 and dy 7 gives about 8.6 and
                // starts the drag.
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (isDragging) {
                    ImageZoomAttacher attacher = ((ImageZoomListener) listener).attacher;
                    // During a pinch the image is not panned, but lastX and lastY still advance
                    // below, so no jump follows when the pinch ends.
                    if (!attacher.gestureHelper.scaleDetector.isInProgress()) {
                        attacher.dragMatrix.postTranslate(dx, dy);
                        attacher.updateMatrix();

                        ViewParent parent = attacher.imageView.getParent();
                        // The else branch stops the parent from intercepting when edge release is
                        // off or blockParentIntercept is set.
                        if (attacher.allowParentInterceptOnEdge
                                && !attacher.gestureHelper.scaleDetector.isInProgress()
                                && !attacher.blockParentIntercept) {
                            // Edge code 2 always releases; code 0 releases on a rightward move of
                            // at least 1px and code 1 on a leftward one, with the same test on dy
                            // for the vertical edge. When no rule matches, the parent's state is
                            // left as it was.
                            int horizontalEdge = attacher.horizontalScrollEdge;
                            // Dragging past an edge hands the gesture back to the parent
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1.0F)
                                    || (horizontalEdge == 1 && dx <= -1.0F)
                                    || (attacher.verticalScrollEdge == 0 && dy >= 1.0F)
                                    || (attacher.verticalScrollEdge == 1 && dy <= -1.0F)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    lastX = x;
                    lastY = y;

                    // Velocity is fed only while dragging, so moves before the drag starts are
                    // left out.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(motionEvent);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER_ID;
                if (isDragging) {
                    if (null != velocityTracker) {

                        try {
                            lastX = motionEvent.getX(activePointerIndex);
                        } catch (Exception e) {
                            lastX = motionEvent.getX();
                        }

                        try {
                            lastY = motionEvent.getY(activePointerIndex);
                        } catch (Exception e) {
                            lastY = motionEvent.getY();
                        }

                        // Compute velocity within the last 1000ms
                        velocityTracker.addMovement(motionEvent);
                        // A units value of 1000 gives velocities in pixels per second, matching
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            ImageZoomAttacher attacher = ((ImageZoomListener) listener).attacher;
                            ImageZoomAttacher.FlingRunnable flingRunnable =
                                    attacher.new FlingRunnable(attacher.imageView.getContext());
                            attacher.flingRunnable = flingRunnable;
                            View imageView = attacher.imageView;
                            int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                            int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
                            // Scroll offsets grow as the image moves left or up, the reverse of
                            // finger motion, so velocities are negated: a leftward fling of -2000
                            // px/s becomes 2000.
                            int velocityX = (int) -vX;
                            int velocityY = (int) -vY;
                            RectF rect = attacher.getDisplayRect();
                            if (rect != null) {
                                // startX is how far the image's left edge sits left of the view:
                                // rect.left -300, width 1500 and view width 1000 give start 300
                                // within 0..500.
                                int startX = Math.round(-rect.left);
                                int minX;
                                int maxX;
                                if (viewWidth < rect.width()) {
                                    maxX = Math.round(rect.width() - viewWidth);
                                    minX = 0;
                                } else {
                                    // When the image is no wider than the view, min, max and start
                                    // coincide, so there is no horizontal travel.
                                    maxX = startX;
                                    minX = maxX;
                                }
                                int startY = Math.round(-rect.top);
                                int minY;
                                int maxY;
                                if (viewHeight < rect.height()) {
                                    maxY = Math.round(rect.height() - viewHeight);
                                    minY = 0;
                                } else {
                                    maxY = startY;
                                    minY = maxY;
                                }
                                flingRunnable.currentX = startX;
                                flingRunnable.currentY = startY;
                                // The scroller is left unstarted when start equals max on both
                                // axes, as for an image that fits the view both ways.
                                if (startX != maxX || startY != maxY) {
                                    flingRunnable.scroller.fling(startX, startY, velocityX, velocityY,
                                            minX, maxX, minY, maxY, 0, 0);
                                }
                            }
                            // Posted whenever velocity passes the threshold, even if the rect was
                            // null or the scroller was not started.
                            imageView.post(attacher.flingRunnable);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ((motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                int pointerId = motionEvent.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = motionEvent.getPointerId(newPointerIndex);
                    // Resetting to the new pointer's position keeps the next MOVE from treating
                    // the gap between fingers as a drag.
                    lastX = motionEvent.getX(newPointerIndex);
                    lastY = motionEvent.getY(newPointerIndex);
                }
                break;
            }
        }

        if (INVALID_POINTER_ID != activePointerId) {
            activePointerIndex = motionEvent.findPointerIndex(activePointerId);
        } else {
            // With no active pointer it looks up pointer id 0, which may be absent and yield -1;
            // the try/catch reads above then fall back to the first pointer.
            activePointerIndex = motionEvent.findPointerIndex(0);
        }
    }
}
