/*
 * Keeps prepared video engines in insertion order, keyed by vid. preload builds and prepares an
 * engine for an unlocked episode the cache does not hold yet, stores it through put, and then
 * reports to the optional listener. obtain takes the engine out of the map, so from then on the
 * caller owns it and the cache will not release it. Every map access goes through the class lock,
 * but engine creation and prepare run outside it, on whatever thread calls preload.
 */
package com.bytedance.sdk.shortplay.detail;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Prepared engines for episodes about to play, keyed by vid, at most MAX_ENGINES of them. obtain
 * hands an engine out once; preloading more evicts (and releases) the oldest.
 */
public final class EngineCache {
    private static final int MAX_ENGINES = 3;
    private static final LinkedHashMap<String, TTVideoEngine> engines = new LinkedHashMap<>();

    public static synchronized TTVideoEngine obtain(Episode episode) {
        // A null episode or vid returns null without touching the map. Because the entry is
        // removed, a second obtain for the same vid gets null until that episode is preloaded
        // again.
        return episode != null && episode.vid != null ? engines.remove(episode.vid) : null;
    }

    public static void preload(Episode episode) {
        preload(episode, null);
    }

    public static void preload(Episode episode, PSSDK.ActionResultListener listener) {
        PSSDK.ErrorInfo error = null;
        // A null or locked episode fails without touching the cache. An episode that is already
        // cached creates no new engine, leaves error null, and so still reports onSuccess.
        if (episode == null || !episode.isUnlocked()) {
            error = new PSSDK.ErrorInfo(-1, "episode not loaded");
        } else if (!isCached(episode)) {
            TTVideoEngine engine = EngineFactory.createEngine(AppContextHolder.getContext(), episode, true);
            if (engine == null) {
                error = new PSSDK.ErrorInfo(-1, "engine create fail");
            } else {
                // prepare runs before the engine is stored, so whatever obtain later hands out has
                // already had prepare called on it.
                engine.prepare();
                put(episode.vid, engine);
            }
        }
        if (listener != null) {
            if (error == null) {
                listener.onSuccess();
            } else {
                listener.onFail(error);
            }
        }
    }

    /** Preloads the loaded episodes in list order while there is room. */
    public static void preloadAll(List<Episode> episodes) {
        for (Episode episode : episodes) {
            synchronized (EngineCache.class) {
                // Only the size check holds the lock, and the loop stops the first time the cache
                // holds three engines. The list order therefore decides which episodes get
                // engines, and locked episodes are skipped without using a slot.
                if (engines.size() >= MAX_ENGINES) {
                    return;
                }
            }
            if (episode.isUnlocked()) {
                preload(episode);
            }
        }
    }

    private static synchronized boolean isCached(Episode episode) {
        return engines.containsKey(episode.vid);
    }

    private static synchronized void put(String vid, TTVideoEngine engine) {
        engines.put(vid, engine);
        Iterator<Map.Entry<String, TTVideoEngine>> it = engines.entrySet().iterator();
        // The iterator walks entries in insertion order, so the oldest go first. With three
        // engines held and a fourth put, the first-inserted engine is released asynchronously and
        // removed, leaving the newest three.
        while (engines.size() > MAX_ENGINES && it.hasNext()) {
            it.next().getValue().releaseAsync();
            it.remove();
        }
    }
}
