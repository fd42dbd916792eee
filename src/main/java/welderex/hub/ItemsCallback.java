/*
 * Callback that receives an ItemGroup together with a raw LinkedList of items once they are ready.
 */
package welderex.hub;

import java.util.LinkedList;

public interface ItemsCallback {
    public void onItemsReady(ItemGroup group, LinkedList items);
}
