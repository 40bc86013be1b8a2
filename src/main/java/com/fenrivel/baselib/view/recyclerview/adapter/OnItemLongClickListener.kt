/*
 * Callback for a long press; returning true marks it as handled.
 */
package com.fenrivel.baselib.view.recyclerview.adapter

interface OnItemLongClickListener {
    fun onItemLongClick(obj: Any?, position: Int): Boolean
}
