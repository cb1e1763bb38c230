/*
 * Encrypts and decrypts JSON event payloads with a per-instance AES key for a DataEye config.
 * initKey creates the key lazily, and encryptPayload calls it before use. The outgoing object
 * carries the payload, the key in encrypted form and the key version. decryptPayload reverses the
 * payload step with the same key. Every failure path hands back the caller's object unchanged
 * instead of throwing.
 */
package app.dataeye.crypto;

import app.ads.FontLoadCallback;

import android.text.TextUtils;

import cn.dataeye.android.DataEyeConfig;
import cn.dataeye.android.utils.DataEyeLog;
import cn.dataeye.android.utils.c_2;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class DataEyeEncryptor {
    /**
     * Instances keyed by token; reads lock the map itself, so any code that adds entries must lock
     * it too.
     */
    public static final HashMap instances = new HashMap();
    public DataEyeConfig config;
    public byte[] aesKey;
    public String encryptedKey;

    public static DataEyeEncryptor getInstance(String token) {
        synchronized (DataEyeEncryptor.instances) {
            return (DataEyeEncryptor) DataEyeEncryptor.instances.get(token);
        }
    }

    /**
     * Creates a new 128-bit AES key only while either the raw key or its encrypted form is
     * missing, so one key is reused across calls once both are set. If encryption of the key
     * throws, aesKey stays set but encryptedKey stays empty, and the next call generates a new
     * key.
     */
    public final void initKey() {
        if (this.aesKey == null || TextUtils.isEmpty(this.encryptedKey)) {
            DataEyeConfig config = this.config;
            if (config != null) {
                SecretKeyInfo keyInfo = config.getSecreteKey();
                if (keyInfo != null && !TextUtils.isEmpty(keyInfo.secretKey)) {
                    try {
                        KeyGenerator generator = KeyGenerator.getInstance("AES");
                        generator.init(128);
                        this.aesKey = generator.generateKey().getEncoded();
                        this.encryptedKey = FontLoadCallback.encryptKey(config.getSecreteKey().secretKey, this.aesKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the input unchanged when it has no encrypted payload or no key has been made yet;
     * only this instance's current aesKey can decrypt the payload.
     */
    public final JSONObject decryptPayload(JSONObject value) {
        if (!FontLoadCallback.hasEncryptedPayload(value)) {
            return value;
        }
        if (this.aesKey == null) {
            return value;
        }
        String decoded = null;
        String encoded = value.optString("payload");
        if (this.aesKey != null && encoded != null) {
            try {
                byte[] keyBytes = this.aesKey;
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The key bytes double as the IV
                IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                byte[] decrypted = cipher.doFinal(c_2.a(encoded));
                decoded = new String(decrypted);
            } catch (Exception e) {
                DataEyeLog.d("DataEyeAnalytics.DataEyeEncryptUtils", "aesDecrypt:" + e.getMessage());
            }
        }
        // If decryption failed, decoded is still null and parsing it throws, so the original
        // object is returned; the same happens for plaintext that is not a JSON object.
        try {
            value = new JSONObject(decoded);
            return value;
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Returns the input untouched when there is no config, encryption is off, no secret key is
     * set, or key setup failed. Otherwise it returns a new object with exactly ekey, pkv and
     * payload.
     */
    public final JSONObject encryptPayload(JSONObject value) {
        if (this.config == null) {
            return value;
        }
        try {
            if (!this.config.isEnableEncrypt()) {
                return value;
            }
            SecretKeyInfo keyInfo = this.config.getSecreteKey();
            boolean valid = keyInfo != null && !TextUtils.isEmpty(keyInfo.secretKey);
            if (!valid) {
                return value;
            }
            this.initKey();
            if (this.aesKey == null || TextUtils.isEmpty(this.encryptedKey)) {
                return value;
            }
            String payloadStr = value.toString();
            String encoded = FontLoadCallback.aesEncrypt(payloadStr, this.aesKey);
            JSONObject result = new JSONObject();
            result.put("ekey", this.encryptedKey);
            result.put("pkv", keyInfo.keyVersion);
            result.put("payload", encoded);
            return result;
        } catch (Exception e) {
            return value;
        }
    }
}
