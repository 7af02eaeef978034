// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Base ad model. */
public class ca {

    private final StatHolder statHolder = new StatHolder();

    public StatHolder getStatHolder() {
        return statHolder;
    }

    /** Stat links by event type. */
    public static class StatHolder {

        private final Map<String, List<String>> stats = new HashMap<>();

        public void add(String type, String url) {
            List<String> list = stats.get(type);
            if (list == null) {
                list = new ArrayList<>();
                stats.put(type, list);
            }
            list.add(url);
        }

        /** Links for the event type, or an empty list. */
        public List<String> K(String type) {
            List<String> list = stats.get(type);
            return list == null ? Collections.<String>emptyList() : list;
        }
    }
}
