/*
 * Recovers text that was encrypted with an RSA private key, using only the matching public key.
 */
package lib.common.security.crypto

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object CryptoUtils {

    /**
     * Decrypts data (Base64 of RSA/PKCS#1 blocks made with the private key) with the public key
     * (Base64 of its X.509 encoding), block by block, as UTF-8 text; null when it cannot.
     */
    @JvmStatic
    fun decrypt(data: String, key: String): String? = try {
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))) as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        val bytes = Base64.decode(data, Base64.DEFAULT)
        // The block size is the modulus length in bytes, e.g. a 2048-bit key gives 256, so 512
        // bytes of data take two doFinal calls.
        val block = (publicKey.modulus.bitLength() + 7) / 8
        val out = ByteArrayOutputStream()
        for (offset in bytes.indices step block) {
            out.write(cipher.doFinal(bytes, offset, minOf(block, bytes.size - offset)))
        }
        String(out.toByteArray(), Charsets.UTF_8)
    } catch (e: Exception) {
        // Any failure, such as a bad key, bad Base64 or a short last block, gives null.
        null
    }
}
