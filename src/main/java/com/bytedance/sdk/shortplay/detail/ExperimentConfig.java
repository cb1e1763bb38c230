/*
 * Callers always get back the value they pass as defaultValue, so any behaviour gated on a key is
 * fixed by the call site's default.
 */
package com.bytedance.sdk.shortplay.detail;

/**
 * Server-side experiment values. No experiment source is configured in this build, so every key
 * reads its default.
 */
public final class ExperimentConfig {
    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }
}
