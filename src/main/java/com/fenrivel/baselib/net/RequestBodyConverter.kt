package com.fenrivel.baselib.net

import com.google.gson.Gson

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Converter

/**
 * Writes a @Body value as UTF-8 JSON; the counterpart of ResponseBodyConverter.
 */
class RequestBodyConverter : Converter<Any, RequestBody> {

    override fun convert(value: Any): RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), Gson().toJson(value))
}
