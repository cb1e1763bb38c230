/*
 * Logs license manager callbacks for loading and updating: success and retry go to debug level,
 * and errors go to error level with the exception and whether the retry limit was reached.
 */
package com.bytedance.sdk.shortplay.detail;

import com.pandora.ttlicense2.LicenseManager;

final class LicenseCallback implements LicenseManager.Callback {

    public LicenseCallback() {
    }

    @Override
    public void onLicenseLoadSuccess(String licenseId, String licenseContent) {
        PssdkLog.logDebug("license load success, id is ", licenseContent);
    }

    @Override
    public void onLicenseLoadError(String licenseId, Exception e, boolean reachMaxRetryTime) {
        // Each error is one message holding the id and the retry-limit flag, with the exception
        // passed alongside.
        PssdkLog.logError("license load error, " + licenseId + ", " + reachMaxRetryTime, e);
    }

    @Override
    public void onLicenseLoadRetry(String licenseId) {
        PssdkLog.logDebug("license load retry, ", licenseId);
    }

    @Override
    public void onLicenseUpdateSuccess(String licenseExpired, String licenseData) {
        PssdkLog.logDebug("license update success, ", licenseExpired, ", ", licenseData);
    }

    @Override
    public void onLicenseUpdateError(String licenseId, Exception e, boolean reachMaxRetryTime) {
        PssdkLog.logError("license update error, " + licenseId + ", " + reachMaxRetryTime, e);
    }

    @Override
    public void onLicenseUpdateRetry(String licenseId) {
        PssdkLog.logDebug("license update retry, ", licenseId);
    }
}
