/*
 * Implements the collapsed-view click listener interface of AppFloatingSearchView and declares no
 * members of its own.
 */
package com.welderex.framework.base

import com.welderex.framework.ui.view.AppFloatingSearchView

class FloatingSearchCollapsedClickListener: AppFloatingSearchView.OnFloatingSearchCollapsedViewClickListener  {
}
