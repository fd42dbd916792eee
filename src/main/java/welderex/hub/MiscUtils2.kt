/*
 * Static helpers with no shared state besides two mutable flags that nothing here reads. Each
 * method stands alone. The only one that calls another is handleBackPressed, which recurses into
 * nested navigation hosts.
 */
package welderex.hub

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

import com.welderex.log.api.WelderexLogApi

import java.util.Collections

import org.json.JSONArray

object MiscUtils2 {
    @JvmField
    var debugEnabled = false

    @JvmField
    var verboseEnabled = false

    /**
     * 通过反射读取系统属性，读取失败时返回空字符串
     */
    @JvmStatic
    fun getSystemProperty(key: String?): String? {
        // Any exception from the reflective lookup or call is swallowed, and this initial value is
        // returned.
        var value: String? = ""
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            // The class object is passed as receiver, which a static method ignores. The second
            // argument is the default value.
            value = clazz.getMethod("get", String::class.java, String::class.java)
                .invoke(clazz, key, "") as String?
        } catch (e: Exception) {}
        return value
    }

    /**
     * 将集合构建器标记为只读
     */
    @PublishedApi
    @SinceKotlin("1.3")
    @JvmStatic
    internal fun build(builder: ReadOnlySetBuilder): ReadOnlySetBuilder {
        val backing = builder.backingMap
        // Returns the same builder instance. Only its backing map's readOnly flag changes.
        backing.ensureMutable()
        backing.readOnly = true
        return builder
    }

    @SinceKotlin("1.3")
    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // Only the upper bound is checked: toIndex equal to size passes, while size + 1 throws.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    /**
     * 路径末尾没有分隔符时补上系统的文件分隔符
     */
    @JvmStatic
    fun appendFileSeparator(path: String?): String? {
        var result = path
        if (result != null) {
            val last = result[result.length - 1]
            // Backslash, slash and the platform separator all count as already terminated. On
            // Unix, "a/b" becomes "a/b/", while a path ending in a backslash is left unchanged.
            val separator = System.getProperty("file.separator")[0]
            if (last != '\\' && last != '/' && last != separator) {
                result = result + separator
            }
        }
        return result
    }

    /**
     * 路径末尾没有"/"时补上"/"
     */
    @JvmStatic
    fun appendSlash(path: String?): String? {
        // Unlike appendFileSeparator, only '/' counts, so a path ending in a backslash still gets
        // "/" appended.
        return if (path != null && path[path.length - 1] != '/') path + "/" else path
    }

    /**
     * 处理返回键：优先交给可见且能处理返回的Fragment，否则弹出回退栈
     */
    @JvmStatic
    fun handleBackPressed(manager: FragmentManager): Boolean {
        val fragments = manager.fragments ?: return false
        // Scans backwards from the end of the fragment list.
        for (i in fragments.size - 1 downTo 0) {
            val child = fragments[i]
            if (child is NavHostFragment) {
                // The first NavHostFragment found decides the result alone. Its child manager is
                // searched, and that answer is returned even when false, without popping this
                // manager's back stack.
                return handleBackPressed(child.childFragmentManager)
            }
            // A fragment consumes the press only if it is visible, has its user-visible hint set,
            // implements BackPressHandler and returns true. Otherwise the scan continues.
            if (child != null && child.isVisible && child.userVisibleHint
                && child is BackPressHandler && child.onBackPressed()
            ) {
                return true
            }
        }
        // With no handler found, one entry is popped through popBackStack, which runs
        // asynchronously, and the press counts as handled.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return true
        }
        return false
    }

    /**
     * 返回只包含该元素的集合
     */
    @JvmStatic
    fun Any?.singletonSet():Set<@UnsafeVariance Any?> = Collections.singleton(this)


    /**
     * Empty arrays give emptySet. Other arrays go through toSet, which drops duplicates, so
     * arrayOf(1, 1, 2) gives a set of two.
     */
    @JvmStatic
    fun Array<out Any>.toSetOf(): Set<Any> =
        when (size) {
            0 -> emptySet()
            else -> toSet()
        }

    /**
     * 将JSONArray转换为字符串列表
     */
    @JvmStatic
    fun JSONArray.toStringList(): ArrayList<String> {
        val list = ArrayList<String>()
        try {
            val length = length()
            for (i in 0 until length) {
                // optString converts each element to its string form instead of throwing on
                // non-string entries.
                val s = optString(i)
                list.add(s)
            }
        } catch (e: Throwable) {
            // On failure the error is logged and the items collected so far are still returned.
            WelderexLogApi.exception("JSONArray.toStringList()", e)
        }

        return list
    }
}
