/*
 * Gives Retrofit Gson converters for request and response bodies. It adds one string converter
 * that turns marked File parameters into Base64 text and declines every other type.
 */
package lib.shared.network.retrofit.converter

import android.util.Base64
import com.google.gson.Gson
import lib.shared.basic.annotation.UploadFile
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.lang.reflect.Type

object ResponseConverterFactory {

    /**
     * Gson bodies; a File parameter marked @UploadFile is sent as the Base64 of its bytes.
     */
    @JvmStatic
    fun create(gson: Gson): Converter.Factory = object : Converter.Factory() {
        private val gsonFactory = GsonConverterFactory.create(gson)

        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? = gsonFactory.responseBodyConverter(type, annotations, retrofit)

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

        // Matches only the exact File class with @UploadFile on the parameter. For anything else
        // it returns null, so Retrofit falls back to its own toString conversion, which for a File
        // gives its path.
        override fun stringConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, String>? =
            if (type == File::class.java && annotations.any { it is UploadFile }) {
                // Reads the whole file into memory when the request is built, so a missing file
                // throws at that point; NO_WRAP keeps the Base64 on one line.
                Converter<File, String> { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
            } else null
    }
}
