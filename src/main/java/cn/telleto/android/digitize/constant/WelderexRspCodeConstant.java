/*
 * Declares an empty class with no constants, fields or methods.
 */
package cn.telleto.android.digitize.constant;

public class WelderexRspCodeConstant {
}
