package welderex.callback;

import com.chad.library.adapter.base.BaseQuickAdapter$OnItemClickListener;

/**
 * Adds no behavior of its own beyond the interface defaults.
 */
public final class NoOpItemClickListener implements BaseQuickAdapter$OnItemClickListener {}
