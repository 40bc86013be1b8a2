/*
 * Builds Retrofit services whose OkHttp client rewrites each POST form into one parameter
 * envelope, applies a network-dependent cache policy and logs traffic in debuggable builds. init
 * must store a Context before any create call, because the client reads the cache directory, app
 * flags and network state from it. Each create or erpCreate call builds a fresh HttpUtils,
 * OkHttpClient and Retrofit; the two differ only in base URL. Interceptors run in registration
 * order, so logging sees the request after the envelope rewrite.
 */
package com.fenrivel.baselib.net

import android.content.Context
import android.content.pm.ApplicationInfo

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.fenrivel.commonlib.utils.NetworkUtil
import com.fenrivel.commonlib.utils.Preference

import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class HttpUtils {

    companion object {

        /**
         * Backed by Delegates.notNull, so reading it before init throws IllegalStateException.
         */
        var mContext: Context by Delegates.notNull<Context>()
            private set

        fun init(mContext: Context) {
            this.mContext = mContext
        }

        /**
         * Reads the baseUrl preference at call time, so a changed URL applies only to services
         * created afterwards.
         */
        fun <T> create(clazz: Class<T>): T {
            return HttpUtils().getRetrofit().create(clazz)
        }

        fun <T> erpCreate(clazz: Class<T>): T {
            return HttpUtils().getErpRetrofit().create(clazz)
        }
    }

    /**
     * 重建请求URL（不添加参数）
     */
    private fun addQueryParameterInterceptor(): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            val modifiedUrl = originalRequest.url().newBuilder()
                    .build()
            val request = originalRequest.newBuilder().url(modifiedUrl).build()
            chain.proceed(request)
        }
    }

    /**
     * 将POST表单参数与公共参数重新封装为表单
     */
    private fun addHeaderInterceptor(): Interceptor {
        val tToken by Preference("new_token", "")
        val tVersion by Preference("version", "")
        val tAccess_token by Preference("access_token", "")
        val tUser_id by Preference("user_id", "")
        val tMerchant_id by Preference("merchant_id", "")
        val tMerchant_shop_id by Preference("merchant_shop_id", "")
        val tRole_type by Preference("role_type", "")
        return Interceptor { chain ->
            val original: Request = chain.request()
            val requestBuilder:Request.Builder
            // Only POST requests are rewritten; any other method passes through with its original
            // body.
            if ("POST" == original.method()) {

                val body: RequestBody? = original.body()
                val mheader: Headers = original.headers()
                val map = HashMap<String, Any>()
                // Only form bodies contribute fields; any other POST body is replaced and its
                // content does not reach the server.
                if (body is FormBody) {
                    for (i in 0..(body.size()-1)) {
                        try {
                            // These fields are sent exactly as typed rather than parsed as JSON.
                            if (body.name(i)=="password" || body.name(i)=="old_pwd" || body.name(i)=="new_pwd" || body.name(i)=="barcode" || body.name(i)=="stock_code") {
                                map.put(body.name(i), body.value(i) ?: "" )
                            } else {
                                // Other values are parsed as JSON so they are embedded as such in
                                // r, for example a field value 5 becomes the number 5 rather than
                                // the string "5"; a null parse result becomes an empty string.
                                val curValue = JSON.parse(body.value(i), Feature.DisableSpecialKeyDetect) ?: "" //获取当前参数的值
                                map.put(body.name(i), curValue)
                            }

                        } catch (e: Exception) {
                            // If parsing throws, the raw string is kept.
                            map.put(body.name(i), body.value(i))
                        }
                    }
                }
                // Stored session values are put after the form fields, so they replace any form
                // field with the same name.
                map.put("merchant_id", tMerchant_id)
                map.put("merchant_shop_id", tMerchant_shop_id)
                map.put("user_id", tUser_id)
                map.put("access_token", tAccess_token)
                map.put("role_type", tRole_type)
                val builder = FormBody.Builder()
                // The m and a values come from request headers, not the form, and travel as
                // separate fields beside r.
                builder.add("m", mheader["m"])
                builder.add("a", mheader["a"])
                builder.add("t", tToken)
                builder.add("v", tVersion)
                builder.add("p","2")
                // All parameters, form and session alike, are serialized into a single JSON string
                // sent as r.
                builder.add("r", JSON.toJSONString(map))
                requestBuilder = original.newBuilder()
                        .method(original.method(), builder.build())
            } else {
                requestBuilder = original.newBuilder().method(original.method(), original.body())

            }
            val request = requestBuilder.build()
            chain.proceed(request)
        }
    }

    /**
     * 拦截器 缓存策略
     * @return
     */
    private fun addCacheInterceptor(): Interceptor {
        return Interceptor { chain ->
            //设置缓存
            var request = chain.request()
            // Offline requests are forced to the cache; with no cached entry OkHttp answers with a
            // 504 instead of going to the network.
            if (!NetworkUtil.isNetworkAvailable(mContext)) {//网络不可用
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build()
            }

            val originalResponse = chain.proceed(request)
            // Connectivity is checked again after the call, so the header written depends on the
            // state at that moment.
            val cachedResponse = if (NetworkUtil.isNetworkAvailable(mContext)) {
                //有网络时 缓存超时时间为0
                val maxAge = 60 * 0
                // 60 * 0 is 0 seconds, so online responses are marked stale at once.
                originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=$maxAge")//设置请求缓存时间
                        .removeHeader("Retrofit")
                        .build()
            } else {
                //无网络时，设置超时为4周
                val maxStale = 60 * 60 * 24 * 28
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, so offline a cached response up to four
                // weeks past expiry may be used.
                originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")//设置失效缓存时间
                        .removeHeader("nyn")
                        .build()
            }
            cachedResponse
        }
    }

    /**
     * 获取Retrofit对象
     */
    private fun getRetrofit(): Retrofit {
        // The stored value must be an absolute URL ending in a slash; Retrofit throws
        // IllegalArgumentException otherwise, including for the empty default.
        val baseUrl by Preference("baseUrl", "")
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactory.create())
                .build()
    }

    /**
     * 获取erpRetrofit对象
     */
    private fun getErpRetrofit(): Retrofit {
        return Retrofit.Builder()
                .baseUrl("http://api.example/")
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactory.create())
                .build()
    }

    /**
     * 获取OkHttp对象
     */
    private fun getOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Request bodies carry passwords and tokens: only a debuggable build writes them to the log.
        loggingInterceptor.level = if (mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val cacheFile = File(mContext.cacheDir, "cache")
        // The cache lives in cacheDir/cache and is capped at 1024 × 1024 × 50 = 52,428,800 bytes.
        val cache = Cache(cacheFile, 1024L * 1024L * 50L)

        return OkHttpClient.Builder()
                .addInterceptor(addQueryParameterInterceptor())
                .addInterceptor(addHeaderInterceptor())
                .addInterceptor(addCacheInterceptor())
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build()
    }


}
