/*
 * Fixed layout configuration that passes constant values to its base and reports ten rows.
 */
package welderex.hub;

public final class ChipLayoutConfig extends BaseLayoutConfig {
    public ChipLayoutConfig() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public final int getRowCount() {
        return 10;
    }

    @Override
    public final int getItemSize(int i) {
        // Indices up to 8 give 156 and later ones 155, so index 8 gives 156 and index 9 gives 155.
        return i <= 8 ? 156 : 155;
    }
}
