/*
 * Empty constant holder class with no members.
 */
package com.welderex.framework.constant

class AppBasePageRouteConstant
