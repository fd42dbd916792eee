/*
 * Click listener that finishes the stored BaseActivity. Both kind values do the same thing and the
 * clicked view is ignored, so the kind passed to the constructor only decides which branch runs,
 * not the result.
 */
package welderex.callback;

import android.view.View;

import cn.telleto.android.digitize.module.base.BaseActivity;

/**
 * 点击后关闭所属 {@link BaseActivity} 的 {@link View.OnClickListener}。
 */
public final class FinishOnClickListener implements View.OnClickListener {

  public final int kind;
  public final BaseActivity activity;

  public FinishOnClickListener(BaseActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        activity.finish();
        break;
      default:
        activity.finish();
        break;
    }
  }
}
