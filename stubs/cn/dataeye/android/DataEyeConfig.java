// Stand-in for DataEye's DataEyeConfig (cn.dataeye.android, not served by Maven Central): no
// secret key is configured, so reports are not encrypted.
package cn.dataeye.android;

import app.dataeye.crypto.SecretKeyInfo;

public class DataEyeConfig {
    public SecretKeyInfo getSecreteKey() {
        return null;
    }

    public boolean isEnableEncrypt() {
        return false;
    }
}
