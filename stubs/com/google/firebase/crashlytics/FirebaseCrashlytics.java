// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served by Maven Central): sends
// nothing; one instance keeps the user id last set, in userId, for a test to read.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public volatile String userId;

    /**
     * Returns the instance even when no FirebaseApp is set up, unlike Firebase, whose getInstance
     * throws IllegalStateException when the default app is not initialized.
     */
    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
