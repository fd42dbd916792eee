/*
 * Class with no properties, constructor parameters or methods.
 */
package cn.welderex.lib.welderex_lib_common_base.helper

class BaseAccountHelper
