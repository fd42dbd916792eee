/*
 * Click handler for adding a collection. A logged-in user gets an input dialog titled
 * add_collection, and the entered name is handed to CollectionNameCallback for the same fragment.
 * Otherwise the account module is opened from the fragment's activity.
 */
package cn.telleto.android.digitize.module.collection.ui;

import android.content.Context;
import android.view.View;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.widgets.dialog.DialogFactory;

import com.welderex.framework.repo.db.api.AppDBAccountApi;

public final class AddCollectionClickListener implements View.OnClickListener {
    public final CollectionContentFragment fragment;

    public AddCollectionClickListener(CollectionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Checks the login state on every click, not once at construction.
        if (AppDBAccountApi.Companion.isLoggedIn()) {
            DialogFactory.Companion companion = DialogFactory.Companion;
            Context context = this.fragment.getContext();
            Integer titleRes = Integer.valueOf(R.string.add_collection);
            final CollectionContentFragment collectionContentFragment = this.fragment;
            companion.showInputDialog(context, titleRes, new CollectionNameCallback(collectionContentFragment));
            // This return keeps a logged-in click from also opening the account module below.
            return;
        }
        // not logged in: open the account module instead
        BaseApplication application = BaseApplication.Companion.getApplication2();
        application.openAccountModule(this.fragment.getActivity(), null, null, null);
    }
}
