package com.fenrivel.commonlib.utils

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText

object EditTextUtils {

    /**
     * Letters and digits only: every other character typed or pasted is dropped.
     */
    fun setEditCodeType(editText: EditText) {
        addFilter(editText, InputFilter { source, start, end, _, _, _ ->
            val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() }
            if (kept.length == end - start) null else kept
        })
    }

    /**
     * An amount: decimal keyboard, digits with at most one point and two decimals.
     */
    fun setEditAmountType(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addFilter(editText, InputFilter { source, start, end, dest, dstart, dend ->
            val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
            if (AMOUNT.matches(result)) null else ""
        })
    }

    /**
     * A name without white space: spaces, tabs and line breaks are dropped.
     */
    fun setEditTabsType(editText: EditText) {
        addFilter(editText, InputFilter { source, start, end, _, _, _ ->
            val kept = source.subSequence(start, end).filterNot { it.isWhitespace() }
            if (kept.length == end - start) null else kept
        })
    }

    private val AMOUNT = Regex("^\\d*(\\.\\d{0,2})?$")

    /**
     * Keeps the filters already set (such as a length limit) and adds one.
     */
    private fun addFilter(editText: EditText, filter: InputFilter) {
        editText.filters = editText.filters + filter
    }
}
