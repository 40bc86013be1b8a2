package com.fenrivel.commonlib.utils

import com.qiniu.android.collect.Config
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions

import org.json.JSONObject

/**
 * Uploads files to Qiniu storage through the upload host upload.qiniup.com over plain http. An
 * uploaded file is then served at FILE_HOST + key.
 */
class QiniuUtils private constructor() {

    private val uploadManager: UploadManager by lazy {
        // The SDK would otherwise also record upload statistics and send them to its own log
        // server; uploads here go to the one upload host only.
        Config.isRecord = false
        Config.isUpload = false
        val config = Configuration.Builder()
                .zone(FixedZone(arrayOf(UPLOAD_HOST)))
                .useHttps(false)
                .build()
        UploadManager(config)
    }

    /**
     * Uploads filePath under key with the upload token. The SDK calls back on the main thread:
     * complete gets the file's URL, error gets the reply's JSON (or the status and error text when
     * there is no reply), and process gets the share sent so far, from 0.0 to 1.0.
     */
    fun upload(filePath: String, key: String, token: String,
               complete: (String) -> Unit,
               error: (JSONObject) -> Unit,
               process: (Double) -> Unit) {
        val options = UploadOptions(null, null, false, UpProgressHandler { _, percent -> process(percent) }, null)
        uploadManager.put(filePath, key, token, UpCompletionHandler { upKey, info, response ->
            if (info.isOK) {
                complete(FILE_HOST + (upKey ?: key))
            } else {
                error(response ?: JSONObject().put("statusCode", info.statusCode).put("error", info.error ?: ""))
            }
        }, options)
    }

    companion object {
        private const val UPLOAD_HOST = "upload.qiniup.com"
        private const val FILE_HOST = "http://img.jewelry.example/"

        fun init(): QiniuUtils = QiniuUtils()
    }
}
