/*
 * Holds one PackageInfo, given at construction, in a final field.
 */
package welderex.hub;

import android.content.pm.PackageInfo;

public final class PackageInfoHolder {
    public final PackageInfo packageInfo;

    public PackageInfoHolder(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
