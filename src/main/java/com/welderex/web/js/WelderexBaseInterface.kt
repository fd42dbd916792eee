package com.welderex.web.js

/**
 * Base of the objects a WelderexWebView exposes to its pages' JavaScript.
 */
open class WelderexBaseInterface
