/*
 * Builds accessibility touch-delegate info from a region-to-view map by calling the platform
 * constructor, which is available from API 29.
 */
package welderex.callback;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

/**
 * 触控代理信息构造工厂。
 */
public abstract class TouchDelegateFactory {

    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }
}
