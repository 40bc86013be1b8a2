/*
 * Callback for a row tap, given the row's item and adapter position.
 */
package com.fenrivel.baselib.view.recyclerview.adapter

interface OnItemClickListener {
    fun onItemClick(obj: Any?, position: Int)
}
