/*
 * Turns a raw response body into the caller's type: the text is DES-decrypted with the stored
 * PUBLIC_KEY when it is not valid JSON, then read once as a map to store the returned token and
 * detect return code 008001, and finally deserialized by Gson into the requested type.
 */
package com.fenrivel.baselib.net

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.google.gson.Gson
import com.fenrivel.commonlib.utils.DESUtils
import com.fenrivel.commonlib.utils.JsonValidator
import com.fenrivel.commonlib.utils.Preference

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.ResponseBody

import okio.Okio

import org.greenrobot.eventbus.EventBus

import retrofit2.Converter

class ResponseBodyConverter<T>(private val mType: Type?) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody?): T {
        val source = value!!.source()
        val bufferedSource = Okio.buffer(source)
        //进行对应实体类的解码
        // 1.获得Response
        var responseOrigin = bufferedSource.readUtf8()
        // 2.校验数据是否被加密
        // 3.对数据进行解密,拿到对应实体json
        if (!JsonValidator().validate(responseOrigin)) {
            val serverKey by Preference("PUBLIC_KEY", "")
            responseOrigin = DESUtils.decryptDES(responseOrigin, serverKey)
        }
        // The map is used only for token and return_code; the token is stored on every response,
        // even when that field is absent.
        val response = JSON.parseObject(responseOrigin, MutableMap::class.java, Feature.DisableSpecialKeyDetect)

        //将token存入Prefrence
        Preference.setValue("new_token", response["token"])
        // Code 008001 posts the string event isLogin and sets the stored isLogin flag to false.
        if("008001"==response["return_code"]){
            EventBus.getDefault().post("isLogin")
            Preference.setValue("isLogin", false)
        }
        // 4.返回一个实体类
        bufferedSource.close()
        return Gson().fromJson(responseOrigin, mType)
    }

}
