/*
 * Contract for a node that vets and handles selecting and dropping child nodes.
 */
package welderex.hub;

public interface TreeNode {

    boolean isExpanded();

    boolean canSelect(ChildNode node);

    boolean canDrop(ChildNode node);

    void onSelect(ChildNode node);

    void onDrop(ChildNode node);

    TreeNode getRoot();

    boolean isSelectable(ChildNode node);
}
