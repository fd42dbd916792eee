/*
 * Closes the add-to-collection dialog and opens the collection screen for the tapped category. The
 * dialog's collection type picks the activity and the item type passed to it. The category's fid
 * and name go along as intent extras.
 */
package welderex.hub;

import android.content.Intent;
import android.view.View;

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity;
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity;
import com.welderex.collection.pojo.FavoriteCategory;
import cn.telleto.android.digitize.widgets.dialog.DialogAddCollection;

public final class AddCollectionClickListener implements View.OnClickListener {
    /**
     * The dialog is dismissed and then used to launch the next screen, so it must still be able to
     * start an activity after dismiss.
     */
    public final DialogAddCollection dialog;
    public final DialogAddCollection.CollectionAdapter adapter;
    public final FavoriteCategory category;

    public AddCollectionClickListener(DialogAddCollection dialogAddCollection, DialogAddCollection.CollectionAdapter collectionAdapter, FavoriteCategory favoriteCategory) {
        this.dialog = dialogAddCollection;
        this.adapter = collectionAdapter;
        this.category = favoriteCategory;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first means that returning from the opened screen does not show the dialog
        // again.
        dialog.dismiss();
        // Type 1 opens the word collection, anything else the sentence collection
        if (dialog.getCollectionType() == 1) {
            Intent intent = new Intent(adapter.getContext(), CollectionWordActivity.class);
            // The receiving activity reads this item type: 1 pairs with the word screen here and 5
            // with the sentence screen below. The id and name extras are the same in both
            // branches.
            intent.putExtra("extra_item_type", 1);
            intent.putExtra("extra_item_id", category.getFid());
            intent.putExtra("extra_item_name", category.getName());
            dialog.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.getContext(), CollectionSentenceActivity.class);
            intent.putExtra("extra_item_type", 5);
            intent.putExtra("extra_item_id", category.getFid());
            intent.putExtra("extra_item_name", category.getName());
            dialog.startActivity(intent);
        }
    }
}
