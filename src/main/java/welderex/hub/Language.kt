/*
 * Two-value language choice; ordinals are CHINESE 0, ENGLISH 1.
 */
package welderex.hub

enum class Language {
    CHINESE,
    ENGLISH
}
