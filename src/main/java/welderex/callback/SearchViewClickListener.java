/*
 * A click listener for a SearchView. Its type picks one of three static SearchView handlers, each
 * given the search view and the clicked View.
 */
package welderex.callback;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {

    public final int type;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int type) {
        this.type = type;
        this.searchView = searchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 and 1 choose j and f, and any other value reaches a.
        switch (this.type) {
            case 0:
                SearchView.j(this.searchView, view);
                return;
            case 1:
                SearchView.f(this.searchView, view);
                return;
            default:
                SearchView.a(this.searchView, view);
                return;
        }
    }
}
