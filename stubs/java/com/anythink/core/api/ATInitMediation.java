// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: no ad is ever available.
package com.anythink.core.api;

import java.util.Map;

/** The SDK base of network init managers, with its helpers that read server extras. */
public abstract class ATInitMediation {
    public static String getStringFromMap(Map<String, Object> map, String key) { return getStringFromMap(map, key, ""); }

    public static String getStringFromMap(Map<String, Object> map, String key, String fallback) {
        Object value = map == null ? null : map.get(key);
        return value == null ? fallback : value.toString();
    }

    public static long getLongFromMap(Map<String, Object> map, String key, long fallback) {
        try {
            return Long.parseLong(getStringFromMap(map, key, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean getBooleanFromMap(Map<String, Object> map, String key) { return getBooleanFromMap(map, key, false); }

    public static boolean getBooleanFromMap(Map<String, Object> map, String key, boolean fallback) {
        return Boolean.parseBoolean(getStringFromMap(map, key, String.valueOf(fallback)));
    }
}
