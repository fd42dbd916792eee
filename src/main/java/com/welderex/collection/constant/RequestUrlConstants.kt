/*
 * An empty class with no members and only a no-argument constructor.
 */
package com.welderex.collection.constant

class RequestUrlConstants
