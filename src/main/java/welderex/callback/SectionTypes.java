package welderex.callback;

import com.chad.library.adapter.base.entity.SectionEntity;

public abstract class SectionTypes {

    // -99 marks a header row, -100 a regular section item
    public static int itemTypeOf(SectionEntity entity) {
        // Any entity that is not a header counts as an item.
        return (entity.isHeader() ? -99 : -100);
    }
}
