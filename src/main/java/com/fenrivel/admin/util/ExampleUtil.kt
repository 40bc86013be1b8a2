package com.fenrivel.admin.util

object ExampleUtil {

    /**
     * True for null, "" and text made only of white space.
     */
    @JvmStatic
    fun isEmpty(s: String?): Boolean = s == null || s.trim().isEmpty()
}
