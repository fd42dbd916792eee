/*
 * Bridges a callback completer to a future: when CallbackToFutureAdapter calls attachCompleter,
 * the stored provider, the completer and the CameraX instance are passed to
 * ProcessCameraProvider.c, and its result is returned.
 */
package welderex.hub;

import androidx.camera.core.CameraX;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraBindResolver implements CallbackToFutureAdapter.Resolver {
  public final ProcessCameraProvider provider;

  public final CameraX cameraX;

  public CameraBindResolver(ProcessCameraProvider provider, CameraX cameraX) {
    this.provider = provider;
    this.cameraX = cameraX;
  }

  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer it) {
    return ProcessCameraProvider.c(this.provider, it, this.cameraX);
  }
}
