/*
 * Restricts a CameraX selection to the camera described by the stored CameraInfoInternal. filter
 * hands the list to CameraSelectorFactory.findCameraInfo, which returns only the matching entry or
 * throws.
 */
package welderex.callback;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Identifier;

import java.util.List;

/**
 * 根据关联相机信息进行筛选的 {@link CameraFilter}。
 */
public final class CameraInfoFilter implements CameraFilter {

    public final CameraInfoInternal cameraInfo;

    public CameraInfoFilter(CameraInfoInternal cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    @Override
    public final List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        return CameraSelectorFactory.findCameraInfo(cameraInfo, cameraInfos);
    }

    @Override
    public final Identifier getIdentifier() {
        // Uses the CameraFilter interface's default identifier rather than defining its own.
        return CameraFilter.super.getIdentifier();
    }
}
