/*
 * Supplies the row-oriented pieces of the chips layout manager. Horizontal extents come from
 * decorated left and right edges, and content bounds come from the left and right padding. Each
 * create method builds a fresh row-specific helper bound to the same manager. createLayouter wires
 * a row breaker, gravity modifiers and a row listener together with an anchor from the shared
 * factory. createCriteria picks unbounded criteria when the manager has no width constraint.
 */
package welderex.hub;

import android.view.View;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class ChipsLayoutHelper implements OrientationStrategy {
    /**
     * Created once in the constructor, so every layouter made by createLayouter draws its anchor
     * from this same factory.
     */
    public final AnchorFactory anchorFactory;
    public final ChipsLayoutManager layoutManager;

    public ChipsLayoutHelper(ChipsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.anchorFactory = new AnchorFactory();
    }

    @Override
    public PositionFinder createPositionFinder() {
        return new RowPositionFinder(layoutManager, layoutManager.a);
    }

    @Override
    public Layouter createLayouter(LayoutCriteria criteria, PlacerFactory placerFactory) {
        ViewCacheStorage viewCache = layoutManager.j;
        RowBreaker rowBreaker = new RowBreaker(layoutManager);
        RoundingUtil roundingUtil = new RoundingUtil();
        ChipsLayoutManager chipsLayoutManager = layoutManager;
        GravityResolver gravityResolver = chipsLayoutManager.g;
        // Each call builds a new breaker, rounding helper and listener, so layouters share no
        // state beyond the manager and the anchor factory.
        return new Layouter(chipsLayoutManager, rowBreaker, new GravityModifiers(viewCache, gravityResolver, roundingUtil), criteria, placerFactory, new RowLayoutListener(), this.anchorFactory.create(chipsLayoutManager.i));
    }

    @Override
    public int getViewEnd(View view) {
        return layoutManager.getDecoratedRight(view);
    }

    @Override
    public int getFirstViewStart() {
        // Casts the manager's holder to ChildViewsHolder and measures its firstView by its
        // decorated left edge; the cast fails if the holder is another type.
        return getViewStart(((ChildViewsHolder) layoutManager.a).firstView);
    }

    @Override
    public int getAnchorStart(AnchorViewState anchorViewState) {
        return anchorViewState.b.left;
    }

    @Override
    public int getContentEnd() {
        ChipsLayoutManager chipsLayoutManager = layoutManager;
        // Right content limit is width minus right padding, e.g. width 1080 with padding 16 gives
        // 1064.
        return chipsLayoutManager.getWidth() - chipsLayoutManager.getPaddingRight();
    }

    @Override
    public int getLastViewEnd() {
        // Mirrors getFirstViewStart, taking the decorated right edge of the holder's lastView.
        return getViewEnd(((ChildViewsHolder) layoutManager.a).lastView);
    }

    @Override
    public ScrollController createScrollController() {
        ChipsLayoutManager chipsLayoutManager = layoutManager;
        return new com.beloo.widget.chipslayoutmanager.a(chipsLayoutManager, chipsLayoutManager.r, chipsLayoutManager);
    }

    @Override
    public int getContentStart() {
        return layoutManager.getPaddingLeft();
    }

    @Override
    public MeasureHelper createMeasureHelper() {
        return new RowMeasureHelper(layoutManager);
    }

    @Override
    public LayoutCriteria createCriteria() {
        // Mode 0 is MeasureSpec.UNSPECIFIED; with that mode and a zero width there is no row
        // limit, so rows are laid out without bounds instead of wrapping at the content end.
        return (getLayoutWidthMode() == 0 && getLayoutWidth() == 0) ? new InfiniteCriteria() : new RowCriteria();
    }

    @Override
    public int getViewStart(View view) {
        return layoutManager.getDecoratedLeft(view);
    }

    public final int getLayoutWidth() {
        return layoutManager.getWidth();
    }

    public final int getLayoutWidthMode() {
        return layoutManager.getWidthMode();
    }
}
