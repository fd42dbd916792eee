/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package cn.telleto.android.digitize.module.base

interface IModel
