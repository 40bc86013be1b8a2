package com.fenrivel.framelib.scan.activity

/**
 * Receives the decoded text after the scan screen reads a code.
 */
interface ScanCheckCallBack{
   fun onResult(res:String)
}
