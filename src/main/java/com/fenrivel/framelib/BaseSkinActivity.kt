/*
 * Supplies the shared dialog and picker helpers for this app's screens, plus a launcher for the
 * image cropping screen. Most helpers inflate a layout through the base library's AlertDialog
 * builder, wire its buttons, and pass the user's input to a Kotlin callback. A helper either
 * dismisses the dialog itself after the callback or hands the dialog to the caller to close. The
 * camera and gallery flows start separate activities and register result callbacks through those
 * activities' static setters. Each helper stands alone; no state is shared between calls.
 */
package com.fenrivel.framelib

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.util.ConvertUtils

import com.apkfuns.logutils.LogUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.fenrivel.baselib.BaseActivity
import com.fenrivel.baselib.CameraActivity
import com.fenrivel.baselib.CameraCallBack
import com.fenrivel.baselib.GalleryActivity
import com.fenrivel.baselib.GalleryCall
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.commonlib.constants.Storage
import com.fenrivel.commonlib.utils.CommonUtils
import com.fenrivel.commonlib.utils.EditTextUtils
import com.fenrivel.framelib.picker.AddressPickTask

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The dialog helpers are member extensions on BaseActivity, so they can only be called where a
 * BaseSkinActivity is the dispatch receiver, such as inside subclasses, with any BaseActivity as
 * the extension receiver.
 */
abstract class BaseSkinActivity : BaseActivity() {
    /**
     * Launches uCrop on sourceUri with a square crop by default; uCrop.start(this) opens
     * UCropActivity for a result, so the cropped file comes back through this activity's
     * onActivityResult.
     */
    fun startUCrop(sourceUri: Uri, aspectRatioX: Float = 1f, aspectRatioY: Float = 1f, color: Int = R.color._4b89fb) {
        val directory = File(Storage.STORAGE_CROP_PICTURE)
        // The output file is written inside this directory, so it has to exist before the crop
        // screen saves into it.
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // Naming the output by the current millisecond count keeps successive crops from
        // overwriting each other unless two start within the same millisecond.
        val uCrop = UCrop.of(sourceUri, Uri.fromFile(File(Storage.STORAGE_CROP_PICTURE, "${System.currentTimeMillis()}.jpg")))
        val cropOptions = UCrop.Options()
        cropOptions.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL)
        // color is a color resource id, not an ARGB value, so it is resolved through
        // ActivityCompat before being applied to the toolbar and status bar.
        cropOptions.setToolbarColor(ActivityCompat.getColor(this, color))
        cropOptions.setStatusBarColor(ActivityCompat.getColor(this, color))
        cropOptions.setHideBottomControls(true)
        uCrop.withOptions(cropOptions)
        uCrop.withAspectRatio(aspectRatioX, aspectRatioY)
        uCrop.start(this)
    }

    companion object {

        var ADD: Boolean = false
        val REQUEST_CODE: Int = 10000

    }

    /**
     * 输入普通类型弹层
     *
     * @receiver 上下文实体
     * @param title    弹层标题
     * @param content  标题内容
     * @param hint     输入框内容
     * @param inputType  输入类型(默认文本)
     * @param isnotSymbol  是否不含有特殊字符
     * @param callback 返回值
     */
    fun BaseActivity.openCommonAlert(title: String= "", content: String ="", hint: String ="", inputType: Int = InputType.TYPE_CLASS_TEXT, isnotSymbol:Boolean=false, callback: (CharSequence) -> Unit) {
        // Single-line input dialog whose confirm button returns the text only when it passes the
        // checks below; cancel closes without calling back.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_input)
                .setText(R.id.tv_dialog_common_title, title)
                .show()
        var mEditText = dialog.getView<EditText>(R.id.et_dialog_common_input)
        mEditText.hint = hint
        mEditText.inputType = inputType
        // isnotSymbol replaces the caller's inputType with the visible-password variation before
        // applying the code-type rule from EditTextUtils.
        if(isnotSymbol) {
            mEditText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            EditTextUtils.setEditCodeType(mEditText)
        }
        // The two special titles are checked last, so their 11-character limit and numeric
        // keyboard override both inputType and the isnotSymbol setting.
        if(title == "手机号码" || title == "推荐人") {
            mEditText.filters = arrayOf(InputFilter.LengthFilter(11))
            mEditText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Non-empty text is accepted at once. For the title "手机号码" it must also reach 11
        // characters; the length filter caps it at 11, so exactly 11 passes. Empty text passes
        // only for "推荐人". For any other title, an empty confirm leaves the dialog open with no
        // feedback.
        dialog.getView<Button>(R.id.btn_dialog_common_sure).setOnClickListener {
            if (!TextUtils.isEmpty(mEditText.text)) {
                if(title == "手机号码"){
                    if(mEditText.text.length < 11) {
                        this@openCommonAlert.toast("请输入正确的手机号码!")
                        return@setOnClickListener
                    }
                }
                // The callback gets the field's live Editable rather than a String copy.
                callback.invoke(mEditText.text)
                dialog.dismiss()
                // Returning here stops a non-empty "推荐人" entry from also reaching the
                // empty-referrer branch, which would call back and dismiss a second time.
                return@setOnClickListener
            }
            // 推荐人允许为空
            if(title == "推荐人") {
                callback.invoke(mEditText.text)
                dialog.dismiss()
            }
        }
        dialog.getView<Button>(R.id.btn_dialog_common_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 输入口令弹层
     *
     * @receiver   上下文实体
     * @param title      弹层标题
     * @param content    标题内容
     * @param hint       输入框内容
     * @param btnText    按钮文字
     * @param inputText  传递文本(默认查询顾客电话)
     * @param inputType  输入类型
     * @param isnotSymbol  是否不含有特殊字符
     * @param callback   返回值
     */
    fun BaseActivity.openCommonAlert2(title: String= "", content: String ="", hint: String ="", btnText: String = "取消", inputText:String = "", inputType: Int = InputType.TYPE_CLASS_TEXT, isnotSymbol:Boolean = false, callback: (Boolean, CharSequence) -> Unit) {
        // Built with setCancelable(false) and with its left button relabelled by btnText. The
        // callback reports true with the text from the confirm button and false from the left
        // button.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_input)
                .setCancelable(false)
                .setText(R.id.tv_dialog_common_title, title)
                .show()
        dialog.getView<Button>(R.id.btn_dialog_common_cancel).setText(btnText)
        var mEditText = dialog.getView<EditText>(R.id.et_dialog_common_input)
        // The length filter is installed before setText, and TextView runs filters on setText, so
        // prefilled inputText longer than 11 characters is cut to 11 under the "查询顾客" title.
        if(title == "查询顾客") {
            mEditText.filters = arrayOf(InputFilter.LengthFilter(11))
        }
        mEditText.setText(inputText)
        mEditText.hint = hint
        mEditText.inputType = inputType
        if(isnotSymbol) {
            mEditText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            EditTextUtils.setEditCodeType(mEditText)
        }
        // An empty field makes confirm do nothing; under "查询顾客", fewer than 11 characters shows a
        // toast and keeps the dialog open.
        dialog.getView<Button>(R.id.btn_dialog_common_sure).setOnClickListener {
            if (!TextUtils.isEmpty(mEditText.text)) {
                if(title == "查询顾客"){
                    if(mEditText.text.length < 11) {
                        this@openCommonAlert2.toast("请输入正确的手机号码!")
                        return@setOnClickListener
                    }
                }
                callback.invoke(true, mEditText.text)
                dialog.dismiss()
            }
        }
        // The left button always calls back with false and whatever text is present, which may be
        // empty.
        dialog.getView<Button>(R.id.btn_dialog_common_cancel).setOnClickListener {
            callback.invoke(false, mEditText.text)
            dialog.dismiss()
        }
    }

    /**
     * 输入备注
     *
     * @receiver 上下文实体
     * @param title    弹层标题
     * @param callback 返回值
     */
    fun BaseActivity.openTextBoxAlert(title: String= "", callback: (CharSequence) -> Unit) {
        // Multi-line remark dialog. Confirm is ignored while the field is empty, so the callback
        // only ever receives non-empty text.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_textbox_input)
                .setText(R.id.tv_dialog_textbox_title, title)
                .show()
        var mEditText = dialog.getView<EditText>(R.id.et_dialog_textbox_input)
        dialog.getView<Button>(R.id.btn_dialog_textbox_sure).setOnClickListener {
            if (!TextUtils.isEmpty(mEditText.text)) {
                callback.invoke(mEditText.text)
                dialog.dismiss()
            }
        }
        dialog.getView<Button>(R.id.btn_dialog_textbox_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }
    /**
     * 输入备注(没有判断)
     *
     * @receiver 上下文实体
     * @param title    弹层标题
     * @param callback 返回值
     */
    fun BaseActivity.openTextReturnAlert(title: String= "", callback: (CharSequence) -> Unit) {
        // Same layout as openTextBoxAlert, but confirm calls back even with an empty field.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_textbox_input)
                .setText(R.id.tv_dialog_textbox_title, title)
                .show()
        var mEditText = dialog.getView<EditText>(R.id.et_dialog_textbox_input)
        dialog.getView<Button>(R.id.btn_dialog_textbox_sure).setOnClickListener {
            callback.invoke(mEditText.text)
            dialog.dismiss()
        }
        dialog.getView<Button>(R.id.btn_dialog_textbox_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 顾客性别弹层
     *
     * @receiver 上下文实体
     * @param callback 返回值
     */
    fun BaseActivity.openGenderAlert(callback: (TextView) -> Unit) {
        // There is no confirm step here. The first selection in the radio group immediately hands
        // the checked RadioButton to the callback and closes the dialog. The extra button only
        // closes the dialog.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_sex_choose)
                .show()
        dialog.getView<RadioGroup>(R.id.rg_gender_choose).setOnCheckedChangeListener { group, _ ->
            val radioButton = dialog.getView<RadioButton>(group.checkedRadioButtonId)
            callback.invoke(radioButton)
            dialog.dismiss()
        }
        dialog.getView<Button>(R.id.btn_dialog_sex).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 地址选择弹层
     *
     * @receiver 上下文实体
     * @param callback 返回值
     */
    fun BaseActivity.openCityAlert(callback: (CharSequence) -> Unit) {
        // Address selection is delegated to AddressPickTask, whose callback joins the picked names
        // with no separator. For example, "北京市", "北京市", "东城区" become "北京市北京市东城区", or "北京市北京市" when
        // no county is given.
        val addressPickTask = AddressPickTask(this)
        addressPickTask.setHideProvince(false)
        addressPickTask.setHideCounty(false)
        addressPickTask.setCallback(object : AddressPickTask.Callback {
            // On an initialisation failure only a toast is shown; the caller's callback is never
            // invoked.
            override fun onAddressInitFailed() {
                this@openCityAlert.toast("数据初始化失败")
            }

            override fun onAddressPicked(province: Province?, city: City?, county: County?) {
                if (county == null) {
                    callback.invoke("${province!!.areaName}${city!!.areaName}")
                } else {
                    callback.invoke("${province!!.areaName}${city!!.areaName}${county.areaName}")
                }
            }
        })
        // These three names are the arguments handed to the task when it is started.
        addressPickTask.execute("北京市", "北京市", "东城区")
    }

    /**
     * 日期时间选择弹层
     *
     * @receiver 上下文实体
     * @param format   日期时间格式化
     * @param textColor 文本颜色
     * @param callback 返回值
     */
    fun BaseActivity.openDateTimeAlert(date: String ="", format: String = "", textColor:String ="#3366cc", callback: (CharSequence) -> Unit) {
        // Date picker limited to dates from 1900-01-01 up to today. Its initial selection is
        // parsed from date using format, or is today when nothing is parsed.
        val datePicker = DatePicker(this)
        datePicker.setTextColor(Color.parseColor("#323233"))
        datePicker.setLabelTextColor(Color.parseColor("#323233"))
        datePicker.setCancelTextColor(Color.parseColor("#323233"))
        datePicker.setSubmitTextColor(Color.parseColor(textColor))
        datePicker.setTopLineColor(Color.parseColor("#cccccc"))
        datePicker.setDividerColor(Color.parseColor("#cccccc"))
        datePicker.setCanceledOnTouchOutside(true)
        datePicker.setUseWeight(true)
        datePicker.setTopPadding(ConvertUtils.toPx(this, 10f))
        datePicker.setRangeStart(1900, 1, 1)

        // When the split is non-empty, indexes 0, 1 and 2 are read as year, month and day, so a
        // non-empty result needs at least three parts.
        val dateParts = CommonUtils.charSequenceSplit(date, format)
        val year = CommonUtils.getCurrentTime("yyyy")
        val month = CommonUtils.getCurrentTime("MM")
        val day = CommonUtils.getCurrentTime("dd")

        datePicker.setSelectedItem(
                ConvertUtils.toInt(if (dateParts.isEmpty()) year else dateParts[0]),
                ConvertUtils.toInt(if (dateParts.isEmpty()) month else dateParts[1]),
                ConvertUtils.toInt(if (dateParts.isEmpty()) day else dateParts[2])
        )
        // The end of the range is today's date, so future dates cannot be picked.
        datePicker.setRangeEnd(ConvertUtils.toInt(year), ConvertUtils.toInt(month), ConvertUtils.toInt(day))
        datePicker.setResetWhileWheel(false)
        // The lambda's year, month and day shadow the outer values and are the picker's own
        // strings, joined with hyphens as "year-month-day".
        datePicker.setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year, month, day ->
            callback.invoke("$year-$month-$day")
        })
        datePicker.show()
    }

    /**
     * 单双选弹层
     *
     * @receiver    上下文实体
     * @param charSequence1     按钮1
     * @param charSequence2     按钮2
     * @param callback    返回值
     */
    fun BaseActivity.openCommonChooseAlert(charSequence1: String?="", charSequence2: String?="", callback: (TextView) -> Unit) {
        // Null or empty labels fall back to the zbe_common_yes and zbe_common_no string resources.
        val text1 = if (charSequence1.isNullOrEmpty()) getString(R.string.zbe_common_yes) else charSequence1
        val text2 = if (charSequence2.isNullOrEmpty()) getString(R.string.zbe_common_no) else charSequence2
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_condition_choose)
                .setText(R.id.rb_condition_choose1, text1)
                .setText(R.id.rb_condition_choose2, text2)
                .show()
        // As with the gender dialog, the first check reports the chosen RadioButton and dismisses
        // the dialog; the extra button closes it without a callback.
        dialog.getView<RadioGroup>(R.id.rg_condition_choose).setOnCheckedChangeListener { group, _ ->
            val radioButton = dialog.getView<RadioButton>(group.checkedRadioButtonId)
            callback.invoke(radioButton)
            dialog.dismiss()
        }
        dialog.getView<Button>(R.id.btn_dialog_condition).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 消息提示弹层
     *
     * @receiver  上下文实体
     * @param title     标题
     * @param content   内容提示
     * @param button1   按钮1
     * @param button2   按钮2
     * @param callback  返回值
     */
    fun BaseActivity.openCommonTextHintAlert(title: CharSequence, content: CharSequence, button1: CharSequence ="", button2: CharSequence ="", callback: () -> Unit) {
        // Message dialog in which only the right button triggers the callback; the left button
        // just dismisses.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_text_hint)
                .setText(R.id.tv_dialog_common_title, title)
                .setText(R.id.tv_dialog_common_desc, content)
                .setText(R.id.btn_dialog_common_cancel, button1)
                .setText(R.id.btn_dialog_common_sure, button2)
                .show()
        dialog.getView<Button>(R.id.btn_dialog_common_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.getView<Button>(R.id.btn_dialog_common_sure).setOnClickListener {
            callback.invoke()
            dialog.dismiss()
        }
    }
    /**
     * 消息提示弹层2
     *
     * @receiver  上下文实体
     * @param title     标题
     * @param content   内容提示
     * @param button1   按钮1
     * @param button2   按钮2
     * @param callback  返回值
     */
    fun BaseActivity.openCommonTextHintAlert2(title: CharSequence, content: CharSequence,
                                 button1: CharSequence ="", button2: CharSequence ="", callback: (Boolean) -> Unit) {
        // Non-cancelable variant that reports which button was pressed: false for the left button
        // and true for the right one. The dialog is dismissed after the callback in both cases.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_text_hint)
                .setCancelable(false)
                .setText(R.id.tv_dialog_common_title, title)
                .setText(R.id.tv_dialog_common_desc, content)
                .setText(R.id.btn_dialog_common_cancel, button1)
                .setText(R.id.btn_dialog_common_sure, button2)
                .show()
        dialog.getView<Button>(R.id.btn_dialog_common_cancel).setOnClickListener {
            callback.invoke(false)
            dialog.dismiss()
        }
        dialog.getView<Button>(R.id.btn_dialog_common_sure).setOnClickListener {
            callback.invoke(true)
            dialog.dismiss()
        }
    }
    /**
     * 输入普通类型弹层
     *
     * @receiver 上下文实体
     * @param title 弹层标题
     * @param content 标题内容
     * @param hint 输入框内容
     * @param inputType   输入类型
     * @param button1   按钮1
     * @param button2   按钮2
     * @param callback 返回值
     */
    fun BaseActivity.openCommonInputAlert(title: String= "", content: String ="", hint: String ="", inputType: Int = InputType.TYPE_CLASS_TEXT, button1: CharSequence ="", button2: CharSequence ="", callback: (CharSequence) -> Unit) {
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_input)
                .setText(R.id.tv_dialog_common_title, title)
                .setText(R.id.tv_dialog_common_desc, content)
                .setText(R.id.btn_dialog_common_cancel, button1)
                .setText(R.id.btn_dialog_common_sure, button2)
                .show()
        var mEditText = dialog.getView<EditText>(R.id.et_dialog_common_input)
        mEditText.hint = hint
        // The amount rule applies only to exactly TYPE_CLASS_NUMBER or TYPE_NUMBER_FLAG_DECIMAL,
        // which is 2 | 8192 = 8194. A plain TYPE_CLASS_NUMBER (2) does not match.
        if(inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)){
            EditTextUtils.setEditAmountType(mEditText)
        }
        // inputType is assigned after the amount helper, so the caller's value is what stays on
        // the field even if the helper set one.
        mEditText.inputType = inputType
        // Confirm ignores an empty field; otherwise it passes the text and dismisses.
        dialog.getView<Button>(R.id.btn_dialog_common_sure).setOnClickListener {
            if (!TextUtils.isEmpty(mEditText.text)) {
                callback.invoke(mEditText.text)
                dialog.dismiss()
            }
        }
        dialog.getView<Button>(R.id.btn_dialog_common_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 相片来源弹层
     *
     * @param cameraCall 拍照
     * @param gallery    相册
     */
    fun openPictureChooseAlert(cameraCall: (String, String) -> Unit, gallery: (String) -> Unit) {
        // Bottom-style chooser between the camera and the gallery, where each choice starts a
        // separate activity and dismisses the chooser.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_picture_choose)
                .show()
        dialog.setOnclickListener(R.id.tv_dialog_choose_camera, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The timestamp names the photo file, for example IMG_20240101_093000.jpg, and is
                // passed back to the caller with the path.
                val timeStamp = CommonUtils.getCurrentTime("yyyyMMdd_HHmmss")
                val cameraPath = "${Storage.SYSTEM_CAMERA}IMG_$timeStamp.jpg"
                val file = File(cameraPath)
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(this@BaseSkinActivity, "$packageName.fileprovider", file)
                } else {
                    Uri.fromFile(file)
                }
                // The target URI travels as the intent data. The result callback is registered
                // through the static setter right after startActivity, within the same click
                // handler.
                val intent = Intent(this@BaseSkinActivity, CameraActivity::class.java)
                intent.data = uri
                startActivity(intent)
                CameraActivity.setCameraCall(object : CameraCallBack {
                    override fun success(data: Intent?) {
                        // The returned Intent is ignored; the caller gets the path and timestamp
                        // computed before launch.
                        cameraCall.invoke(file.path, timeStamp)
                    }

                    override fun failure() {
                        // A camera failure is only logged, and cameraCall is not invoked.
                        LogUtils.e("CameraActivity -> failure ...")
                    }

                })
                dialog.dismiss()
            }
        })
        dialog.setOnclickListener(R.id.tv_dialog_choose_gallery, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The gallery flow mirrors the camera one: the result string from GalleryActivity
                // is passed to gallery unchanged, and a failure is only logged.
                val intent = Intent(this@BaseSkinActivity, GalleryActivity::class.java)
                startActivity(intent)
                GalleryActivity.setGalleryCall(object : GalleryCall {
                    override fun success(res: String) {
                        gallery.invoke(res)
                    }

                    override fun failure() {
                        LogUtils.e("GalleryActivity -> failure ...")
                    }
                })
                dialog.dismiss()
            }
        })
        dialog.setOnclickListener(R.id.btn_dialog_picture_cancel, object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog.dismiss()
            }
        })
    }

    /**
     * 输入弹层
     *
     * @receiver  上下文实体
     * @param title     弹层标题
     * @param content   提示的内容
     * @param hint      输入框内容
     * @param inputType 输入框类型
     * @param button1   按钮1
     * @param button2   按钮2
     * @param callback 返回值
     */
    fun BaseActivity.openCommonEditTextAlert(title: String= "", content: String ="", hint: String ="", inputType: Int = InputType.TYPE_CLASS_TEXT, button1: CharSequence ="", button2: CharSequence ="", callback: ( EditText, AlertDialog) -> Unit) {
        // Unlike the other input dialogs, confirm does not dismiss. The EditText and the dialog
        // are handed to the caller, which must validate and close it itself. An empty field is
        // ignored.
        val dialog = AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_common_input)
                .setText(R.id.tv_dialog_common_title, title)
                .setText(R.id.tv_dialog_common_desc, content)
                .setText(R.id.btn_dialog_common_cancel, button1)
                .setText(R.id.btn_dialog_common_sure, button2)
                .show()
        var mEditText = dialog.getView<EditText>(R.id.et_dialog_common_input)
        mEditText.hint = hint
        mEditText.inputType = inputType
        dialog.getView<Button>(R.id.btn_dialog_common_sure).setOnClickListener {
            if (!TextUtils.isEmpty(mEditText.text)) {
                callback.invoke( mEditText, dialog)
            }
        }
        dialog.getView<Button>(R.id.btn_dialog_common_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * 获取现在时间
     *
     * @return 返回短时间格式 24小时制
     */
    @SuppressLint("SimpleDateFormat")
    fun getFormatedDateTime(): String {
       // Formats the current time as 24-hour HH:mm in the default time zone, such as "14:05" for
       // 2:05 pm, and returns "" if formatting throws.
       return try {
            val currentTime = Date()
            val formatter = SimpleDateFormat("HH:mm")
            formatter.format(currentTime)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}
