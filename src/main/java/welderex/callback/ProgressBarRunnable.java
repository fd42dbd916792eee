/*
 * Runnable that passes its ContentLoadingProgressBar to one of four static methods of that class,
 * chosen by kind. Kinds 0, 1 and 2 each have a branch, and any other value takes the last one.
 */
package welderex.callback;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {

  /**
   * Fixed at construction, so each posted instance runs the same branch every time.
   */
  public final int kind;
  public final ContentLoadingProgressBar bar;

  public ProgressBarRunnable(ContentLoadingProgressBar bar, int kind) {
    this.kind = kind;
    this.bar = bar;
  }

  @Override
  public final void run() {
    switch (kind) {
        case 0:
            ContentLoadingProgressBar.d(bar);
            break;
        case 1:
            ContentLoadingProgressBar.c(bar);
            break;
        case 2:
            ContentLoadingProgressBar.a(bar);
            break;
        default:
            ContentLoadingProgressBar.b(bar);
            break;
    }
  }
}
