package welderex.hub;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A {@link Drawable} which contains multiple {@link Drawable children}. Sub-classes must
 * implement {@link #createChildren()} to create children.
 */
public abstract class MultiDrawable extends AnimatedProperties {

    /**
     * Runs during this class's field initialization, before any subclass constructor body, so
     * createChildren sees subclass fields still at their defaults. A null result is allowed by the
     * null checks below.
     */
    public final AnimatedProperties[] children = createChildren();
    public int color;

    public MultiDrawable() {
        if (children != null) {
            for (AnimatedProperties child : children) {
                child.setCallback(this);
            }
        }
        // Receives the same array, possibly null, after every child has this as its callback.
        onChildrenSet(children);
    }

    @Override
    public ValueAnimator createAnimator() {
        return null;
    }

    /**
     * Do nothing in this method. All drawing should be delegated to children by {@link #drawChildren(Canvas)}.
     */
    @Override
    public final void onDraw(Canvas canvas) {
    }

    @Override
    public final int getColor() {
        return color;
    }

    /**
     * Sub-class must implement this method to provide children. After children are created, they are
     * set to this {@link MultiDrawable} by {@link Drawable#setCallback(Drawable.Callback)}.
     * <p/>
     * It is invoked while this {@link MultiDrawable} is being constructed.
     *
     * @return the children
     */
    public abstract AnimatedProperties[] createChildren();

    public void onChildrenSet(AnimatedProperties... children) {
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        drawChildren(canvas);
    }

    /**
     * Forward {@link #setColor(int)} to each of {@link #children}.
     */
    @Override
    public final void setColor(int color) {
        // Stored first so getColor reports the new value even with no children.
        this.color = color;
        for (int i = 0; i < getChildCount(); i++) {
            getChild(i).setColor(color);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (children != null) {
            for (AnimatedProperties child : children) {
                child.setBounds(bounds);
            }
        }
    }

    public void drawChildren(Canvas canvas) {
        if (children != null) {
            for (AnimatedProperties child : children) {
                // Save and restore around each child so canvas changes made by one child never
                // reach the next.
                final int saved = canvas.save();
                child.draw(canvas);
                canvas.restoreToCount(saved);
            }
        }
    }

    public final AnimatedProperties getChild(int index) {
        // Returns null for every index when there are no children; otherwise an out-of-range index
        // throws.
        return children == null ? null : children[index];
    }

    @Override
    public final void start() {
        super.start();
        ModuleRouter.startAll(children);
    }

    @Override
    public final void stop() {
        super.stop();
        ModuleRouter.stopAll(children);
    }

    @Override
    public final boolean isRunning() {
        // Reports running while any child is, even if this drawable's own animation has stopped.
        return ModuleRouter.isAnyRunning(children) || super.isRunning();
    }

    public final int getChildCount() {
        return children == null ? 0 : children.length;
    }

}
