package com.welderex.ciku;

/**
 * Has no fields or methods, so its instances carry no data and add no behaviour.
 */
public class AppHdbDrawText {
}
