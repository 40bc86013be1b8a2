/*
 * Turns a URI into a readable file path in one pass through getPath. File URIs give their path,
 * and known document providers map to a storage path or a MediaStore row. Other content URIs are
 * asked for their data column. Anything that gives no readable path is copied into the cache
 * directory by copyToCache. dataColumn is the shared lookup and returns null instead of throwing.
 */
package com.fenrivel.commonlib.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import java.io.File

object GetPathFromUri {

    /**
     * The file-system path behind a file:, content: or document URI. When the provider does not
     * expose a path, the content is copied to a file in the cache directory and that path is
     * returned.
     */
    fun getPath(context: Context, uri: Uri): String {
        // A URI with no scheme is treated as a plain path, and a missing path gives "".
        if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true) || uri.scheme == null) {
            return uri.path ?: ""
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    // A document id such as "primary:DCIM/a.jpg" becomes the external storage
                    // directory plus "/DCIM/a.jpg". Ids for other volumes fall through to the
                    // copy.
                    val split = docId.split(":")
                    if ("primary".equals(split[0], ignoreCase = true) && split.size > 1) {
                        @Suppress("DEPRECATION")
                        return Environment.getExternalStorageDirectory().path + File.separator + split[1]
                    }
                }
                "com.android.providers.downloads.documents" -> {
                    // A "raw:" id already holds the path after its 4-character prefix.
                    if (docId.startsWith("raw:")) return docId.substring(4)
                    // Only numeric ids are looked up in the public downloads table; any other id
                    // goes to the copy.
                    docId.toLongOrNull()?.let { id ->
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                        dataColumn(context, contentUri, null, null)?.let { return it }
                    }
                }
                "com.android.providers.media.documents" -> {
                    val split = docId.split(":")
                    // An id such as "image:42" selects the images table and row _id 42. Any other
                    // type falls through to the copy.
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    if (contentUri != null && split.size > 1) {
                        dataColumn(context, contentUri, "_id=?", arrayOf(split[1]))?.let { return it }
                    }
                }
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            dataColumn(context, uri, null, null)?.let { return it }
        }
        return copyToCache(context, uri)
    }

    @Suppress("DEPRECATION")
    private fun dataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // The index is -1 when the provider has no data column, and an empty cursor has no
                // row; both give null.
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }?.takeIf { it.isNotEmpty() && File(it).canRead() }
        } catch (e: Exception) {
            // Query failures, such as a refused permission, count as no path, so getPath falls
            // back to copying.
            null
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String {
        // nanoTime gives a new name on each call, so every copy is a separate file left in the
        // cache directory.
        val file = File(context.cacheDir, "uri_" + System.nanoTime())
        // A null stream returns "". An exception while opening or copying is not caught here and
        // reaches the caller.
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        } ?: return ""
        return file.path
    }
}
