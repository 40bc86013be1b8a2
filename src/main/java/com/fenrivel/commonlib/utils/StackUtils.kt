package com.fenrivel.commonlib.utils

import android.app.Activity

/**
 * The activities that are open, in the order they were created.
 */
class StackUtils private constructor() {

    private val mStack = ArrayList<Activity>()

    fun addStack(activity: Activity) {
        if (!mStack.contains(activity)) mStack.add(activity)
    }

    fun removeStack(activity: Activity) {
        mStack.remove(activity)
    }

    /**
     * Finishes every activity still in the stack, newest first, and empties it.
     */
    fun finishAll() {
        val activities = ArrayList(mStack)
        mStack.clear()
        for (activity in activities.asReversed()) {
            if (!activity.isFinishing) activity.finish()
        }
    }

    companion object {
        private val INSTANCE by lazy { StackUtils() }

        @JvmStatic
        fun getInstance(): StackUtils = INSTANCE
    }
}
