/*
 * Controls native crash sessions over a session file store. beginSession records the current
 * session id and then prepares the session, either inline or on a new thread. The other methods
 * look up the store's file set for a session id.
 */
package app.ndk.sessions;

import core.FileBundle;

import crashnative.NdkSessionController;
import crashnative.SessionFiles;

import reporting.CrashRecord;
import reporting.SessionCallback;

import app.support.DelegatingAdapter;

import java.io.File;

public final class NdkSessionManager implements NdkSessionController {
    public final SessionFileStore store;
    public final boolean synchronous;
    /**
     * Written in beginSession under the lock but read without it in hasCurrentSession.
     */
    public String currentSessionId;

    public NdkSessionManager(SessionFileStore store, boolean synchronous) {
        this.store = store;
        this.synchronous = synchronous;
    }

    @Override
    public final boolean hasCurrentSession() {
        String sessionId = this.currentSessionId;
        // False before any session has begun.
        return sessionId != null && hasCrashFiles(sessionId);
    }

    @Override
    public final synchronized void beginSession(String sessionId, long startedAtMs, SessionCallback callback) {
        currentSessionId = sessionId;
        com.google.firebase.crashlytics.ndk.b_2 task = new com.google.firebase.crashlytics.ndk.b_2(this, sessionId, startedAtMs, callback);
        // The native session is prepared right away in synchronous mode, else on a background thread
        if (synchronous) {
            task.a();
        } else {
            new Thread(task::a).start();
        }
    }

    /**
     * True when the session's bundle has an existing file or a non-null record. A null bundle, or
     * one with neither, counts as no crash.
     */
    @Override
    public final boolean hasCrashFiles(String sessionId) {
        SessionFileSet files = store.getFileSet(sessionId);
        FileBundle bundle = files.bundle;
        if (bundle != null) {
            File file = (File) bundle.file;
            if (file != null && file.exists() || (CrashRecord) bundle.record != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SessionFiles getSessionFiles(String sessionId) {
        // Wraps the store's file set for the session in an adapter each time it is called.
        return new DelegatingAdapter(store.getFileSet(sessionId), 10);
    }
}
