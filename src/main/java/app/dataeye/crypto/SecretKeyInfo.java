/*
 * Secret key paired with its version, which is sent as pkv.
 */
package app.dataeye.crypto;

public final class SecretKeyInfo {
    public String keyVersion;
    public String secretKey;
}
