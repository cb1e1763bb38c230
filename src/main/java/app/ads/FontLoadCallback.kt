/*
 * Pairs an abstract failure callback with static helpers. One helper memory-maps a font file.
 * aesEncrypt and encryptKey produce two Base64 strings: the content under an AES key, and that key
 * under an RSA public key. hasEncryptedPayload recognises a JSON object that carries both an ekey
 * and a payload field.
 */
package app.ads

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.core.graphics.TypefaceCompatUtil
import org.json.JSONObject
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A class merged from library code: emoji2's metadata loader callback (onFailed), core's font file
 * mapping and DataEye's payload encryption helpers.
 */
abstract class FontLoadCallback {

    abstract fun onFailed(throwable: Throwable?)

    companion object {
        /** Maps the font file behind [uri] into memory; null when it cannot be opened. */
        @JvmStatic
        fun openFontBuffer(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)

        /** Encrypts the AES key with the RSA public key [publicKey] (Base64 X.509); Base64 result. */
        @JvmStatic
        fun encryptKey(publicKey: String, aesKey: ByteArray): String {
            // Decodes the Base64 text with DEFAULT flags into X.509 bytes and builds the RSA
            // public key from them; malformed input throws.
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
            // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, for example
            // 245 bytes for a 2048-bit key, which an AES key fits well within.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // NO_WRAP keeps the Base64 on one line so it can go into a JSON string value.
            return Base64.encodeToString(cipher.doFinal(aesKey), Base64.NO_WRAP)
        }

        /** True for an envelope built by DataEyeEncryptor.encryptPayload. */
        @JvmStatic
        fun hasEncryptedPayload(value: JSONObject?): Boolean =
            value != null && value.has("ekey") && value.has("payload")

        /** AES/CBC/PKCS5Padding with the key bytes as IV, as DataEyeEncryptor.decryptPayload reads it; Base64 result. */
        @JvmStatic
        fun aesEncrypt(content: String, aesKey: ByteArray): String {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // A CBC IV must be 16 bytes, so only a 16-byte key passes here; a 32-byte key makes
            // init throw.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(aesKey))
            // Kotlin's toByteArray encodes the text as UTF-8.
            return Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
        }
    }
}
