/*
 * Interface for objects that expose a readable and replaceable anchor view state.
 */
package welderex.hub;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public interface AnchorStateHolder {
    AnchorViewState getAnchorState();

    void setAnchorState(AnchorViewState anchorViewState);
}
