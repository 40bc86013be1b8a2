/*
 * Callback that receives the picked image's file path or a failure signal.
 */
package com.fenrivel.baselib

interface GalleryCall {
    fun success(res:String)
    fun failure()
}
