/*
 * Supplies Retrofit with this package's converters: response bodies are decoded by
 * ResponseBodyConverter and request bodies are encoded by RequestBodyConverter, whatever the
 * declared type or annotations.
 */
package com.fenrivel.baselib.net

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class ConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *>? {
        // The declared type is forwarded so the converter can deserialize into it with Gson.
        return ResponseBodyConverter<Any>(type)
    }

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<Annotation>?, methodAnnotations: Array<Annotation>?, retrofit: Retrofit?): Converter<*, RequestBody>? {
        return RequestBodyConverter()
    }

    companion object {
        fun create(): ConverterFactory {
            return ConverterFactory()
        }
    }
}
