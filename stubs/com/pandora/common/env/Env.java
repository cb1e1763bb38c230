// Stand-in for the VOD SDK's environment holder: its config is set only by a VOD init after a
// licence was granted; until then getConfig() is null and no player engine is made.
package com.pandora.common.env;

public final class Env {
    private static volatile Object config;

    private Env() {
    }

    public static void init(Object vodConfig) {
        config = vodConfig;
    }

    public static Object getConfig() {
        return config;
    }
}
