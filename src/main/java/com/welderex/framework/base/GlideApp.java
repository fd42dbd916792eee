/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.welderex.framework.base;

public final class GlideApp {}
