package com.fenrivel.baselib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

import com.fenrivel.baselib.R

/**
 * The second ask after the privacy policy was declined: the app can only be used once the user
 * agrees. Each button closes the dialog and reports the choice (confirm or noPass). It cannot be
 * cancelled otherwise.
 */
class ApplyDialog(context: Context,
                  private val confirm: () -> Unit,
                  private val noPass: () -> Unit) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val message = context.getString(R.string.apply_dialog_message, context.getString(R.string.privacy_dialog_link))
        showConsent(this, R.string.apply_dialog_title, message, R.string.apply_dialog_exit, R.string.apply_dialog_agree,
                noPass, confirm)
    }
}
