package com.fenrivel.baselib.view

/**
 * Chooses the row layout for an item; CommonAdapter uses the layout id as the view type.
 */
interface MultipleType<in T> {
    fun getLayoutId(item: T, position: Int): Int
}
