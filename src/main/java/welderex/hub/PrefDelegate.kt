/*
 * Acts as a property delegate for one key in the private SharedPreferences file
 * "com_welderex_module_log". Reads go through getValue and writes through setValue, which picks
 * the typed putter from the value's runtime type and commits with apply, so the disk write is
 * asynchronous. PrefHelper's companion functions bind local delegated variables to fixed keys: one
 * stores a version string and one reads a stored public IP string.
 */
package welderex.hub

import android.content.Context
import android.content.SharedPreferences
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty

class PrefDelegate<T>(val context: android.content.Context, val key: String) {


    companion object {
        val helper = PrefHelper()
    }


    class PrefHelper {
        companion object {

            fun saveVersion(c: Context, v: String) {
                // Assigning to this local delegated variable calls setValue, which writes v under
                // the key.
                var ddVer by PrefDelegate<String>(c.applicationContext, "010001")
                ddVer = v

            }

            fun getPublicIp(c: Context?): String {
                if (c == null) {
                    WelderexLogApi.eLog("[dns] getPublicIp() context is null")
                    return ""
                }
                // Returns the empty string when nothing has been stored under this key.
                val pIData by PrefDelegate<String>(c.applicationContext, "010002")
                return pIData

            }

        }
    }

    /**
     * The default is always the empty string cast to T, so getValue always takes the String branch
     * and reads via getString, whatever T is declared as.
     */
    private val defaultValue: T = "" as T
    private val fileName: String = "com_welderex_module_log"


    /**
     * The preferences file is opened on the first read or write and then reused for the life of
     * this delegate instance.
     */
    private val sharedPreference: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val p = sharedPreference.value
        return when (defaultValue) {
            is Long -> p.getLong(key, defaultValue as Long) as T
            is String -> (p.getString(key, defaultValue as String) ?: String()) as T
            is Int -> p.getInt(key, defaultValue as Int) as T
            is Boolean -> p.getBoolean(key, defaultValue as Boolean) as T
            is Float -> p.getFloat(key, defaultValue as Float) as T
            is Set<*> -> (p.getStringSet(key, defaultValue as Set<String>) ?: emptySet<String>()) as T
            else -> throw IllegalArgumentException("SharedPreferences can't be get this type")
        }
    }

    /**
     * A value of an unsupported runtime type throws IllegalArgumentException before anything is
     * put into the editor.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val e = sharedPreference.value.edit()

        when (value) {
            is Long -> e.putLong(key, value)
            is String -> e.putString(key, value)
            is Int -> e.putInt(key, value)
            is Boolean -> e.putBoolean(key, value)
            is Float -> e.putFloat(key, value)
            is Set<*> -> e.putStringSet(key, value as Set<String>)
            else -> throw IllegalArgumentException("SharedPreferences can't be save this type value=$value")
        }

        e.apply()
    }
}
