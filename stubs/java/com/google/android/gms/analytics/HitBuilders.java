// Stand-in for Play services' HitBuilders (analytics services are not rebuilt): builds a hit as
// a map of its fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            // The stub keys the type as hitType, unlike Play services' builders, which use the &t
            // parameter.
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
