/*
 * Builds the first consent dialog. onCreate formats the message around the link text and makes
 * that text a clickable span that calls load. It then hands the message, title and button labels
 * to showConsent, which builds the whole view in code and wires the buttons to dismiss and call
 * noPass or confirm. ApplyDialog uses showConsent too, so any change to that layout affects both
 * dialogs. No layout resource is used: sizes go through DensityUtils.dp2px, and the window takes
 * 80% of the screen width.
 */
package com.fenrivel.baselib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.fenrivel.baselib.R
import com.fenrivel.commonlib.utils.DensityUtils

/**
 * Asks the user to accept the user agreement and privacy policy before the app is used. The
 * agreement's name in the text opens it (load) and leaves this dialog open; the two buttons close
 * the dialog and report the choice (confirm or noPass). It cannot be cancelled otherwise.
 */
class PrivacyDialog(context: Context,
                    private val confirm: () -> Unit,
                    private val noPass: () -> Unit,
                    private val load: () -> Unit) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, and showConsent calls
        // setContentView, so this line has to stay ahead of that call.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val link = context.getString(R.string.privacy_dialog_link)
        val text = context.getString(R.string.privacy_dialog_message, link)
        val message = SpannableStringBuilder(text)
        // The formatted message must contain link. If it does not, start is -1 and setSpan throws.
        // Only the first occurrence becomes clickable.
        val start = text.indexOf(link)
        message.setSpan(object : ClickableSpan() {
            // Does not dismiss, so the user comes back to this dialog after viewing the agreement.
            override fun onClick(widget: View) = load()

            // Replaces the default link look: the span is drawn in blue with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#4b89fb")
                ds.isUnderlineText = false
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Argument order matters. The disagree label pairs with noPass and the agree label with
        // confirm, matching showConsent's parameter order.
        showConsent(this, R.string.privacy_dialog_title, message, R.string.privacy_dialog_disagree,
                R.string.privacy_dialog_agree, noPass, confirm)
    }
}

/**
 * The consent dialogs' content: a title, the message (its links work), and two buttons that close the
 * dialog and report the choice. The dialog cannot be cancelled otherwise.
 */
internal fun showConsent(dialog: Dialog, title: Int, message: CharSequence, disagree: Int, agree: Int,
                         noPass: () -> Unit, confirm: () -> Unit) {
    val context = dialog.context
    // The back key and taps outside do nothing, so the dialog ends only through one of its
    // buttons.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    // dp2px rounds to the nearest pixel. For example, 8 dp at density 2.75 is 22 + 0.5, giving 22
    // px, and 48 dp at density 3 gives 144 px.
    val dp = { value: Float -> DensityUtils.dp2px(context, value) }
    // Makes one button label whose click runs onClick. The callers below use onClick to dismiss
    // the dialog and report the choice.
    val button = { textResId: Int, color: String, onClick: () -> Unit ->
        TextView(context).apply {
            setText(textResId)
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor(color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setOnClickListener { onClick() }
        }
    }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // The rounded corners of this white background show only because the window background is
        // made transparent further down.
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(8f).toFloat()
        }
    }
    root.addView(TextView(context).apply {
        setText(title)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#333333"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        paint.isFakeBoldText = true
        setPadding(dp(20f), dp(20f), dp(20f), dp(10f))
    })
    root.addView(TextView(context).apply {
        setText(message)
        // Without LinkMovementMethod the ClickableSpan in the message gets no taps. The
        // transparent highlight hides the colored box a tap would otherwise leave on the link.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        setTextColor(Color.parseColor("#666666"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Adds 4 dp of extra space between lines and keeps the 1x multiplier.
        setLineSpacing(dp(4f).toFloat(), 1f)
        setPadding(dp(20f), 0, dp(20f), dp(20f))
    })
    // A horizontal divider 1 raw pixel high, not converted from dp.
    root.addView(View(context).apply { setBackgroundColor(Color.parseColor("#e5e5e5")) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
    val buttons = LinearLayout(context)
    // Width 0 with weight 1 on both buttons splits the row's width equally between them, either
    // side of the 1 px vertical divider. The row is horizontal because that is LinearLayout's
    // default orientation.
    buttons.addView(button(disagree, "#999999") {
        // Dismisses before reporting, so the callback runs with the dialog already closed.
        dialog.dismiss()
        noPass()
    }, LinearLayout.LayoutParams(0, dp(48f), 1f))
    buttons.addView(View(context).apply { setBackgroundColor(Color.parseColor("#e5e5e5")) },
            LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT))
    buttons.addView(button(agree, "#4b89fb") {
        dialog.dismiss()
        confirm()
    }, LinearLayout.LayoutParams(0, dp(48f), 1f))
    root.addView(buttons)

    dialog.setContentView(root)
    dialog.window?.apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Sized after setContentView to 80% of the screen width (1080 px gives 864 px) and as tall
        // as the content.
        setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
