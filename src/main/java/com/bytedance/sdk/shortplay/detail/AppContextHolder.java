/*
 * Tracks SDK startup and notifies waiting listeners once. init stores the application context and
 * config, sets status 1, creates a new event log instance and session id, then registers a licence
 * callback. A successful licence load sets up the VOD environment and finishes init with success.
 * A load error finishes it with failure only once retries are used up. finishInit records the
 * result under the class lock, moves the queued listeners into a local copy and calls them outside
 * the lock. addInitListener queues a listener, or calls it at once with the stored result if init
 * has finished.
 */
package com.bytedance.sdk.shortplay.detail;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.shortplay.api.PSSDK;
import com.pandora.common.env.Env;
import com.pandora.ttlicense2.LicenseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SDK init and what it sets up: the application context, the host's config and the init state
 * (0 not started, 1 running, 2 finished). Init loads the VOD licence; only a granted licence
 * configures the VOD environment and ends init successfully.
 */
public final class AppContextHolder {
    public static volatile boolean isAgeEligible = true;
    /** Display language sent with list requests; empty means the device language. */
    public static volatile String displayLanguageIds;
    public static volatile String requestLanguage;
    private static volatile Context context;
    private static volatile PSSDK.Config config;
    /**
     * Read and written under the class lock; getInitStatus synchronizes on the same class object.
     */
    private static int initStatus;
    private static boolean initSuccess;
    private static PSSDK.ErrorInfo initError;
    /**
     * Listeners waiting for init. The list is emptied when init finishes, so each listener is
     * called once.
     */
    private static final List<PSSDK.PSSDKInitListener> initListeners = new ArrayList<>();

    public static void init(Context appContext, final PSSDK.Config sdkConfig) {
        synchronized (AppContextHolder.class) {
            // Keeps the application context rather than the one passed in, so holding it does not
            // keep an Activity alive.
            context = appContext.getApplicationContext();
            config = sdkConfig;
            // Status 1 is set before the licence request, so getInitStatus reports init as running
            // while the licence loads.
            initStatus = 1;
        }
        // Each init replaces the event log instance and the session id, so a second call starts a
        // new session.
        EventLogger.appLog = AppLog.newInstance();
        EventLogger.sessionId = UUID.randomUUID().toString();
        final LicenseCallback log = new LicenseCallback();
        LicenseManager.getInstance().addLicense(sdkConfig.vodAppId, new LicenseManager.Callback() {
            @Override
            public void onLicenseLoadSuccess(String licenseId, String licenseContent) {
                log.onLicenseLoadSuccess(licenseId, licenseContent);
                // The environment is set up only after the licence loads, and before listeners
                // hear of success.
                Env.init(sdkConfig);
                finishInit(true, null);
            }

            @Override
            public void onLicenseLoadError(String licenseId, Exception e, boolean reachMaxRetryTime) {
                log.onLicenseLoadError(licenseId, e, reachMaxRetryTime);
                // Errors before the last retry are only logged, and the status stays at 1 while
                // retries continue.
                if (reachMaxRetryTime) {
                    // Fails with code -1 and the exception message; listeners receive success
                    // false.
                    finishInit(false, new PSSDK.ErrorInfo(-1, "license load error: " + e.getMessage()));
                }
            }

            @Override
            public void onLicenseLoadRetry(String licenseId) {
                log.onLicenseLoadRetry(licenseId);
            }

            @Override
            public void onLicenseUpdateSuccess(String licenseId, String licenseContent) {
                // Update events only log; they never change the stored init result.
                log.onLicenseUpdateSuccess(licenseId, licenseContent);
            }

            @Override
            public void onLicenseUpdateError(String licenseId, Exception e, boolean reachMaxRetryTime) {
                log.onLicenseUpdateError(licenseId, e, reachMaxRetryTime);
            }

            @Override
            public void onLicenseUpdateRetry(String licenseId) {
                log.onLicenseUpdateRetry(licenseId);
            }
        });
    }

    private static void finishInit(boolean success, PSSDK.ErrorInfo error) {
        final List<PSSDK.PSSDKInitListener> listeners;
        synchronized (AppContextHolder.class) {
            // Status, result and error are set together, so a concurrent addInitListener sees a
            // complete result.
            initStatus = 2;
            initSuccess = success;
            initError = error;
            // Copying and clearing inside the lock means a listener added afterwards is called
            // directly rather than queued, so none is missed or called twice.
            listeners = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        // Called outside the lock, so a listener can call back into this class without blocking on
        // it.
        for (PSSDK.PSSDKInitListener listener : listeners) {
            listener.onInitFinished(success, error);
        }
    }

    /** Called now when init has finished, otherwise when it finishes. */
    public static void addInitListener(PSSDK.PSSDKInitListener listener) {
        final boolean success;
        final PSSDK.ErrorInfo error;
        synchronized (AppContextHolder.class) {
            // Status 0 and status 1 both queue the listener, so a listener added before init is
            // even called also waits.
            if (initStatus != 2) {
                initListeners.add(listener);
                return;
            }
            success = initSuccess;
            error = initError;
        }
        // Called on the caller's own thread, outside the lock.
        listener.onInitFinished(success, error);
    }

    public static synchronized int getInitStatus() {
        return initStatus;
    }

    /**
     * Null until init has run.
     */
    public static PSSDK.Config getConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }
}
