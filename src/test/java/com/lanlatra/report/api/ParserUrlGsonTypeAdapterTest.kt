/*
 * Checks two ways a string field can arrive: as RSA ciphertext, which CryptoUtils.decrypt must
 * turn back into the URL, and as plain text, which the Gson adapter registered for String reads as
 * an empty string.
 */
package com.lanlatra.report.api

import android.util.Base64
import com.google.gson.GsonBuilder
import lib.common.security.crypto.CryptoUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class ParserUrlGsonTypeAdapterTest {

    @Test
    fun aUrlEncryptedWithThePrivateKeyDecryptsBlockByBlock() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        // The URL is 384 UTF-8 bytes (20 + 60 × 6 + 4). That is more than the 245 bytes one
        // PKCS#1-padded block of a 2048-bit RSA key can hold, so it needs two blocks.
        val url = "https://img.example/" + "封面".repeat(60) + ".jpg"
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, keys.private) }
        val bytes = url.toByteArray()
        // Blocks start at offsets 0 and 245 and hold 245 and 139 bytes. Each one encrypts to 256
        // bytes, so 512 bytes are joined before Base64 encoding.
        val encrypted = bytes.indices.step(245).flatMap { cipher.doFinal(bytes, it, minOf(245, bytes.size - it)).toList() }
        val data = Base64.encodeToString(encrypted.toByteArray(), Base64.NO_WRAP)
        val key = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        assertEquals(url, CryptoUtils.decrypt(data, key))
    }

    @Test
    fun anythingElseParsesAsEmpty() {
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, ParserUrlGsonTypeAdapter()).create()
        assertEquals("", gson.fromJson("{\"cover\":\"not encrypted\"}", Cover::class.java).cover)
    }

    class Cover(val cover: String)
}
