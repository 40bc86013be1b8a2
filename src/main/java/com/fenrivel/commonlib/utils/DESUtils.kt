package com.fenrivel.commonlib.utils

import android.util.Base64

import java.io.IOException

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * The DES that the API applies to a reply that is not plain JSON: the body is the Base64 text of
 * DES/ECB/PKCS5Padding ciphertext of the UTF-8 JSON, and the DES key is the first 8 bytes of the
 * UTF-8 key string (the PUBLIC_KEY preference).
 */
object DESUtils {

    private const val TRANSFORMATION = "DES/ECB/PKCS5Padding"

    /**
     * Turns such a reply back into its JSON text. A key shorter than 8 bytes, text without Base64
     * ciphertext, or (almost always) a wrong key gives an IOException, so the request fails as a
     * bad reply.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun decryptDES(data: String, key: String): String {
        try {
            val secretKey = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.toByteArray(Charsets.UTF_8)))
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val cipherText = Base64.decode(data.trim(), Base64.DEFAULT)
            if (cipherText.isEmpty()) throw IllegalArgumentException("no Base64 ciphertext")
            return String(cipher.doFinal(cipherText), Charsets.UTF_8)
        } catch (e: Exception) {
            throw IOException("reply could not be decrypted", e)
        }
    }
}
