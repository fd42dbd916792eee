/*
 * Declares the empty public class BR, which has no fields or methods.
 */
package com.welderex.collection;

public class BR {}
