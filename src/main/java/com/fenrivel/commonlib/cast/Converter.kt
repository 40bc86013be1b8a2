/*
 * Converts loosely typed values to strings and numbers by parsing their toString() text. Null
 * input gives the default, and so does unparseable text in the methods wrapped in try.
 */
package com.fenrivel.commonlib.cast

object Converter {

    fun toString(obj: Any?, defaultVal: String = ""): String {
        return obj?.toString() ?: defaultVal
    }

    /**
     * For example, "12" gives 12, while "1.5" or "abc" throw inside the try and return defaultVal.
     */
    fun toInt(obj: Any?, defaultVal: Int? = 0): Int? {
        return try {
            if (obj != null) {
                toString(obj, "0").toInt()
            } else {
                defaultVal
            }
        } catch (e: Exception) {
            defaultVal
        }
    }

    fun toInteger(obj: Any): Int? {
        return toInt(obj, null)
    }

    /**
     * No try surrounds this parse, so text like "abc" throws NumberFormatException to the caller;
     * toLong behaves the same way.
     */
    fun toFloat(obj: Any?, defaultVal: Float = 0f): Float? {
        return if (obj != null) {
            toString(obj, "0").toFloat()
        } else {
            defaultVal
        }
    }

    fun toLong(obj: Any?, defaultVal: Long = 0): Long? {
        return if (obj != null) {
            toString(obj, "0").toLong()
        } else {
            defaultVal
        }
    }

    fun toDouble(obj: Any, defaultVal: Double?): Double? {
        return try {
            toString(obj, "0").toDouble()
        } catch (e: Exception) {
            defaultVal
        }
    }

    fun toDouble(obj: Any): Double {
        return toDouble(obj, 0.0)!!

    }

    /**
     * Casts each element unchecked, so the key and value types are not verified.
     */
    fun converterForMapList(list: List<Any?>): List<Map<String, Any>> {
        val mapList = ArrayList<HashMap<String, Any>>()
        for (any in list) {
            mapList.add(any as HashMap<String, Any>)
        }
        return mapList
    }
}
