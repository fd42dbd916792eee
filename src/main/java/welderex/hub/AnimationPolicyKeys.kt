/*
 * Exposes the coroutine-context key of InfiniteAnimationPolicy through static methods; the policy
 * argument is ignored, so every call returns the same key.
 */
package welderex.hub

import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.CoroutineContext

object AnimationPolicyKeys {
    private val key = InfiniteAnimationPolicy.Key

    // 返回 InfiniteAnimationPolicy 在协程上下文中的 Key
    @JvmStatic
    fun getKey(policy: InfiniteAnimationPolicy): CoroutineContext.Key<*> = key

    // 与 getKey 相同
    @JvmStatic
    fun getKeyAlias(policy: InfiniteAnimationPolicy): CoroutineContext.Key<*> = getKey(policy)
}
