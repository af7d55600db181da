/*
 * Gson adapter for string fields that arrive encrypted. Reading decrypts the JSON string with
 * CryptoUtils and the companion's fixed key, while writing emits the value unchanged, so
 * serializing a value and parsing it back does not give the same string.
 */
package com.lanlatra.report.api

import androidx.annotation.Keep
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import lib.common.security.crypto.CryptoUtils

@Keep
class ParserUrlGsonTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader?): String {
        // A null reader, a null decrypt result or a thrown decryption error all yield an empty
        // string, so a field read through this adapter is never null.
        return reader?.nextString()?.let { decrypt(it) } ?: ""
    }

    override fun write(writer: JsonWriter?, text: String?) {
        writer?.value(text)
    }

    companion object {
        /**
         * 解密请求秘钥
         */
        const val Key =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1YU9zEXsT7+NpDqmgZ2Pbsv8tAEm+zFM8etCIwBePdvUlgWmUCAtkkjrMpuoCJMF38ggpTgdatsIStrYakvzZBZYn/lHyHXii7DY7XMWSExjMt1dG8FHJK5c4IDFIpiXvUAPbAOFlQMr7ohuQqy6460PV8AkqFt9nWXltgjtJNr4b4fEZfIud9HRwX56/+uceOz3zteGzkmhhAMZ61L2YH/Nx0N3ZeeyUlwzWZmv2faFw1zk0NmrWzgmj/UuyHJE21Y2kM3tdIH5bidxuyM3WgiSZWPxCTTHc52b/1RUIOLTF422C6VlbPPxCpox93jJsJ0YWvmwWypS4c1JRfXvIwIDAQAB"

        fun getKey(): String {
            return Key
        }

        fun decrypt(encryptedData: String): String {
            return try {
                CryptoUtils.decrypt(encryptedData, getKey()) ?: ""
            } catch (ignored: Throwable) {
                ""
            }
        }
    }
}
