/*
 * Immutable holder for a name, a parameter map, a config and extras; the constructor stores each
 * as given, with no copying or null checks.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.F4_2;
import com.google.android.gms.internal.measurement.K5;

import java.util.Map;

public final class ConfigBundle {
    public final F4_2 config;
    public final K5 extras;
    public final String name;
    public final Map params;

    public ConfigBundle(String name, Map params, F4_2 config, K5 extras) {
        this.name = name;
        this.params = params;
        this.config = config;
        this.extras = extras;
    }
}
