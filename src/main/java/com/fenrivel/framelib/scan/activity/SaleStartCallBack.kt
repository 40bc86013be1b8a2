package com.fenrivel.framelib.scan.activity

/**
 * Called when the scan screen's right navigation button is pressed.
 */
interface SaleStartCallBack{

    fun onStrat()
}
