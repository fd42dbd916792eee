/*
 * Wraps a compiled java.util.regex.Pattern with find, whole-input matching and splitting. Each
 * call builds its own Matcher, so calls share no match state and results hold the Matcher they
 * came from.
 */
package welderex.hub

import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern

class Regex internal constructor(pattern: String) : Serializable
{
    @JvmField
    val nativePattern: Pattern = Pattern.compile(pattern)

    fun find(input: CharSequence): MatchResult?
    {
        val matcher = nativePattern.matcher(input)
        // find(0) resets the matcher and searches from the start of the input.
        return if (matcher.find(0)) MatchResult(matcher, input) else null
    }

    fun matches(input: CharSequence): Boolean = nativePattern.matcher(input).matches()

    override fun toString(): String = nativePattern.toString()

    fun split(input: CharSequence): List<String>
    {
        val match = nativePattern.matcher(input)
        // Without any match the whole input is returned through MiscUtils3.singletonListOf;
        // otherwise empty pieces are kept, so splitting ",a," on "," gives "", "a" and "".
        if (!match.find())
            return MiscUtils3.singletonListOf(input.toString())
        val result = ArrayList<String>(10)
        var lastStart = 0
        do
        {
            // 根据正则表达式分割字符串
            result.add(input.subSequence(lastStart, match.start()).toString())
            lastStart = match.end()
            // 没有更多匹配时退出循环
        } while (match.find())
        // 加上最后一次匹配之后剩余的部分
        result.add(input.subSequence(lastStart, input.length).toString())
        return result
    }
}
