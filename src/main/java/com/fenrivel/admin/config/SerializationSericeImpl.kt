/*
 * Lets ARouter convert objects to and from JSON with Gson, registered as a routed service under
 * /service/json.
 */
package com.fenrivel.admin.config

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson

import java.lang.reflect.Type

@Route(path = "/service/json")
class SerializationSericeImpl : SerializationService {

    override fun <T> json2Object(input: String, clazz: Class<T>): T = Gson().fromJson(input, clazz)

    override fun object2Json(instance: Any): String =  Gson().toJson(instance)

    /**
     * Accepts a Type rather than a Class, so generic types can be parsed.
     */
    override fun <T> parseObject(input: String, clazz: Type): T? = Gson().fromJson<T>(input, clazz)

    override fun init(context: Context) {

    }
}
