/*
 * Interface with no members, so implementing it requires nothing.
 */
package cn.welderex.lib.welderex_lib_common_base.helper

interface BaseLocalDictRouteDelegate
