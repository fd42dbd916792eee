/*
 * Declares an empty interface with no members, so implementing it adds no behavior.
 */
package cn.telleto.android.digitize.module.base

interface IView {
}
