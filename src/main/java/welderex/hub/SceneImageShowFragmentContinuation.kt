/*
 * Holds the suspended state of SceneImageShowFragment.layoutImage: on resume it stores the result,
 * sets the sign bit of label, and re-enters layoutImage with itself as the continuation.
 */
package welderex.hub

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowFragment

/**
 * [SceneImageShowFragment.layoutImage] 的挂起续体。
 */
public class SceneImageShowFragmentContinuation(
  public val fragment: SceneImageShowFragment,
  completion: Continuation<in SceneImageShowFragmentContinuation>?
) : ContinuationImpl(completion) {
  public var sceneFragment: SceneImageShowFragment? = null

  public var result: Any? = null

  public var label: Int = 0

  public override fun invokeSuspend(result: Any): Any? {
    this.result = result
    this.label = this.label or Int.MIN_VALUE
    return SceneImageShowFragment.layoutImage(this.fragment, null, this)
  }
}
