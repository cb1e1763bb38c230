// Stand-in for the VOD licence manager. There is no licence server here: every licence it is
// asked to load is refused, through the callback's onLicenseLoadError with the retry limit reached.
package com.pandora.ttlicense2;

public final class LicenseManager {
    private static final LicenseManager INSTANCE = new LicenseManager();

    public interface Callback {
        void onLicenseLoadSuccess(String licenseId, String licenseContent);

        void onLicenseLoadError(String licenseId, Exception e, boolean reachMaxRetryTime);

        void onLicenseLoadRetry(String licenseId);

        void onLicenseUpdateSuccess(String licenseId, String licenseContent);

        void onLicenseUpdateError(String licenseId, Exception e, boolean reachMaxRetryTime);

        void onLicenseUpdateRetry(String licenseId);
    }

    private LicenseManager() {
    }

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    public void addLicense(String licenseId, Callback callback) {
        callback.onLicenseLoadError(licenseId, new SecurityException("licence refused"), true);
    }
}
