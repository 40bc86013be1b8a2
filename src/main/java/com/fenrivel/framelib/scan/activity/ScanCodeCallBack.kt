/*
 * Receives the decoded text from ScanCodeActivity after a successful scan.
 */
package com.fenrivel.framelib.scan.activity

interface ScanCodeCallBack {
    fun onResult(res: String)
}
