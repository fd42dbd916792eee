/*
 * Final BaseListAdapter for ListEntry items that adds no members of its own.
 */
package welderex.hub;

public final class SchoolListAdapter extends BaseListAdapter<ListEntry> {
}
