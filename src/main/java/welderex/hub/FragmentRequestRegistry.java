/*
 * Holds a manager factory from RequestManagerLookup and a raw HashMap for fragments by key. The
 * nested FragmentRequestHolder implements ManagerTreeNode, and its constructor takes a
 * FragmentManager but stores nothing.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public final class FragmentRequestRegistry {

    @NonNull
    public final RequestManagerLookup.ManagerFactory factory;
    public final HashMap fragmentsByKey = new HashMap();

    public FragmentRequestRegistry(@NonNull RequestManagerLookup.ManagerFactory bVar) {
        this.factory = bVar;
    }

    public final class FragmentRequestHolder implements ManagerTreeNode {
        public FragmentRequestHolder(FragmentManager fragmentManager) {
        }
    }
}
