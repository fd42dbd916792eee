/*
 * DialogUtils is another name for ActivityHelper and adds no behaviour.
 */
package welderex.hub

typealias DialogUtils = ActivityHelper
