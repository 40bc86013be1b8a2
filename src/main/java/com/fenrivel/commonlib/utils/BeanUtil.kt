package com.fenrivel.commonlib.utils

import com.google.gson.Gson

object BeanUtil {

    private val gson = Gson()

    /**
     * A new instance of clazz carrying the values of source's fields of the same names (as Gson
     * names them); fields that source does not have are not set from it.
     */
    fun <T> copy(source: Any, clazz: Class<T>): T = gson.fromJson(gson.toJsonTree(source), clazz)
}
