// Stand-in for BelooS ChipsLayoutManager: its callers' builder, handed on to flexbox's FlexboxLayoutManager (rows that wrap).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class ChipsLayoutManager extends FlexboxLayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int STRATEGY_DEFAULT = 1;
    public static final int STRATEGY_FILL_SPACE = 4;
    public static final int STRATEGY_FILL_VIEW = 2;
    public static final int STRATEGY_CENTER = 5;

    private boolean scrollingEnabled = true;
    private int maxViewsInRow;

    ChipsLayoutManager(Context context, int orientation) {
        super(context, orientation == VERTICAL ? FlexDirection.COLUMN : FlexDirection.ROW, FlexWrap.WRAP);
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager(context, HORIZONTAL).new Builder();
    }

    @Override public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }

    @Override public boolean canScrollHorizontally() {
        return scrollingEnabled && super.canScrollHorizontally();
    }

    /** A row holds at most maxViewsInRow views: each later one starts a new row. */
    @Override public View getReorderedFlexItemAt(int index) {
        View view = super.getReorderedFlexItemAt(index);
        if (view != null && maxViewsInRow > 0) {
            ((LayoutParams) view.getLayoutParams()).setWrapBefore(index > 0 && index % maxViewsInRow == 0);
        }
        return view;
    }

    public class Builder {
        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public Builder setOrientation(int orientation) {
            setFlexDirection(orientation == VERTICAL ? FlexDirection.COLUMN : FlexDirection.ROW);
            return this;
        }

        /**
         * Both fill strategies spread spare room between views here, whereas the library's
         * STRATEGY_FILL_VIEW widens the views to fill the row.
         */
        public Builder setRowStrategy(int strategy) {
            setJustifyContent(strategy == STRATEGY_CENTER ? JustifyContent.CENTER
                    : strategy == STRATEGY_DEFAULT ? JustifyContent.FLEX_START : JustifyContent.SPACE_BETWEEN);
            return this;
        }

        /** The row strategy applies to the last row too: rows here are laid out alike already. */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }
}
