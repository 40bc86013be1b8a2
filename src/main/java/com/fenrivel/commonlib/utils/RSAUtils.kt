package com.fenrivel.commonlib.utils

import android.util.Base64
import android.util.Log

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

object RSAUtils {

    /**
     * The API's RSA public key, set by init(); null until then or when the stored key is not a
     * usable RSA key.
     */
    var publicKey: PublicKey? = null
        private set

    /**
     * Builds the RSA public key from the PUBLIC_KEY preference: Base64 of an X.509
     * SubjectPublicKeyInfo, with or without PEM header lines. Returns whether a key was made.
     */
    @JvmStatic
    fun init(): Boolean {
        val stored by Preference("PUBLIC_KEY", "")
        val base64 = stored.lines()
                .filterNot { it.startsWith("-----") }
                .joinToString("")
                .replace(Regex("\\s"), "")
        publicKey = try {
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)))
        } catch (e: Exception) {
            Log.w("RSAUtils", "PUBLIC_KEY is not an RSA public key", e)
            null
        }
        return publicKey != null
    }
}
