/*
 * Builds a CameraSelector whose only filter is a CameraInfoFilter, and supplies the matching that
 * filter performs. When CameraX applies the selector, filter calls findCameraInfo with the
 * candidate list, and that call narrows the list to the single entry whose camera ID equals the
 * stored one.
 */
package welderex.callback;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.core.util.Preconditions;

import java.util.Collections;
import java.util.List;

/** 根据关联 {@link CameraInfoInternal} 构造仅允许选择该相机的辅助。 */
public abstract class CameraSelectorFactory {

  /**
   * 返回一个仅允许选择对应相机的 {@link CameraSelector}。
   */
  public static CameraSelector buildSelector(CameraInfoInternal cameraInfo) {
    return new CameraSelector.Builder()
            .addCameraFilter(new CameraInfoFilter(cameraInfo))
            .build();
  }

  /**
   * 在所提供的相机信息列表中找出与给定相机 ID 相同的 {@link CameraInfo}，找不到时抛出异常。
   */
  public static List<CameraInfo> findCameraInfo(
          CameraInfoInternal cameraInfo,
          List<CameraInfo> cameraInfos) {
    // Matching uses the camera ID string only; the first equal entry in list order wins, giving a
    // one-element list.
    String id = cameraInfo.getCameraId();
    for (CameraInfo currentInfo : cameraInfos) {
      // Each entry examined must be a CameraInfoInternal; otherwise Preconditions throws
      // IllegalArgumentException before the ID is read.
      Preconditions.checkArgument(currentInfo instanceof CameraInfoInternal);
      if (((CameraInfoInternal) currentInfo).getCameraId().equals(id)) {
        return Collections.singletonList(currentInfo);
      }
    }
    // Reached for an empty list or when no ID matches.
    throw new IllegalStateException(
            HubUtils.concatThreeStrings("Unable to find camera with id ", id, " from list of available cameras."));
  }
}
