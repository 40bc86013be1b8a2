/*
 * Shows the signed-in account's username, shop name, role and avatar, parsed from JSON cached in
 * preferences, and lets the user change the avatar, log out or open password change. The avatar
 * row stays disabled until the presenter returns an upload token. After that, a picked photo goes
 * through UCrop, is compressed on a worker thread, uploaded with the token, and the upload result
 * is sent to the presenter. On a successful avatar update the image is reloaded and the activity
 * result carries the serialized UserIndex. A successful logout clears the login flag, opens the
 * login screen and finishes every stacked activity.
 */
package com.fenrivel.admin.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.yalantis.ucrop.UCrop
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.AccountManageContract
import com.fenrivel.admin.mvp.model.bean.ImgToken
import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.admin.mvp.presenter.AccountManagePresenter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.commonlib.constants.Storage
import com.fenrivel.commonlib.utils.GetPathFromUri
import com.fenrivel.commonlib.utils.PictureHandleUtils
import com.fenrivel.commonlib.utils.Preference
import com.fenrivel.commonlib.utils.QiniuUtils
import com.fenrivel.commonlib.utils.StackUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.pregress.Loading
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import com.fenrivel.glide.GlideApp

import java.io.File

import kotlinx.android.synthetic.main.activity_account_manage.*

@Route(path = "/admin/ui/AccountManage")
class AccountManageActivity : BaseSkinActivity(), AccountManageContract.View {

    // Filled only by showImgTokenSuccess and read by the upload in onActivityResult; it stays
    // empty until a token arrives.
    private var mImageToken: String = ""
    private val mPresenter: AccountManagePresenter by lazy { AccountManagePresenter() }
    private val mLoading: Loading by lazy { Loading.init(this) }
    private val qiniuUtils: QiniuUtils by lazy { QiniuUtils.init() }

    init {
        // Attaches at construction so the view is set before any lifecycle callback; onDestroy
        // detaches it.
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // Injects ARouter fields when the base class asks for the layout id.
        ARouter.getInstance().inject(this)
        return R.layout.activity_account_manage
    }

    override fun start() {
    }

    override fun initData() {
        // Reads the JSON cached under "mine_index", defaulting to an empty string, and parses it
        // unchecked on the next line.
        val index by Preference("mine_index", "")
        val userIndex: UserIndex = JSON.parseObject(index, UserIndex::class.java)
        val data: UserIndex.DataBean = userIndex.data
        tv_account_login_number.text = data.username
        tv_account_shop_name.text = data.shop_name
        // role_list can be null, in which case the field shows empty text.
        tv_account_job_name.text = data.role_list ?: ""
        setShowHeadImage(data.head_ico_url)
        // The token response decides whether the avatar row gets enabled.
        mPresenter.getImgToken()
    }

    override fun initView() {
        val parent = tv_account_head_img.parent as View
        // Kept disabled so no upload can start before showImgTokenSuccess stores a token.
        parent.isEnabled = false
        parent.setOnClickListener {
            // Camera and album results both become file URIs and go to UCrop; the camera
            // callback's second argument is ignored.
            openPictureChooseAlert({ fromCamera, _ ->
                val uri = Uri.fromFile(File(fromCamera))
                startUCrop(uri)
            }, { fromAlbum ->
                val uri = Uri.fromFile(File(fromAlbum))
                startUCrop(uri)
            })
        }
        btn_logout.setOnClickListener { mPresenter.getServerLogout() }
        rl_account_login_psd.setOnClickListener {
            ARouter.getInstance().build("/admin/ui/ModifyPwd").navigation()
        }
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this).setTitle(getString(R.string.account_manage_nav_title)).builder()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 头像处理
        if (UCrop.REQUEST_CROP == requestCode && RESULT_OK == resultCode) {
            mLoading.startPregress()
            // Non-cancelable so the dialog stays up until compression and upload report back.
            mLoading.setCancelable(false)
            val output = UCrop.getOutput(data!!)
            val thread = object : Thread() {
                override fun run() {
                    super.run()
                    // nanoTime makes each compressed file name distinct, so repeated uploads do
                    // not overwrite each other.
                    val outputFile = Storage.STORAGE_PICTURE + "zbe_" + System.nanoTime() + ".jpg"
                    val path01 = GetPathFromUri.getPath(this@AccountManageActivity, output!!)
                    // Only a return value of "1" leads to the upload; any other value just hides
                    // the loading dialog.
                    val handleLocal = PictureHandleUtils.compressPicture(path01, outputFile, 50)
                    if ("1" == handleLocal) {
                        // Uploads under the file's own name with the stored token; the success
                        // value goes to uploadImg, failure only hides the dialog, and the third
                        // callback does nothing.
                        qiniuUtils.upload(outputFile, File(outputFile).name, mImageToken, {
                            Handler().post {
                                mLoading.stopPregress()
                                mPresenter.uploadImg(it)
                            }
                        }, {
                            Handler().post {
                                mLoading.stopPregress()
                            }
                        }, {
                        })
                    } else {
                        // this runs on the worker thread, so post to the main looper explicitly
                        Handler(Looper.getMainLooper()).post {
                            mLoading.stopPregress()
                        }
                    }
                }
            }
            thread.start()
        }
    }

    override fun showError() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showSuccess(res: BaseJson) {
        // Logout counts as done only for return_code "000000"; any other code shows the server's
        // message.
        if ("000000" == res.return_code) {
            // Clears the flag before navigating, so later screens see the user as logged out.
            Preference.Delegate.setValue("isLogin", false)
            ARouter.getInstance().build("/admin/ui/Login").navigation()
            finish()
            // Finishes every activity tracked by StackUtils, leaving the login screen opened just
            // before.
            StackUtils.getInstance().finishAll()
        } else {
            toast(res.return_message)
        }
    }

    override fun showLoading() {
        mLoading.startPregress()
    }

    override fun dismissLoading() {
        mLoading.stopPregress()
    }

    override fun showImgTokenSuccess(res: ImgToken) {
        // On any other code the row keeps its current enabled state.
        if ("000000" == res.return_code) {
            val parent = tv_account_head_img.parent as View
            parent.isEnabled = true
            mImageToken = res.data.token
        }
    }

    override fun showImgTokenError() {
        val parent = tv_account_head_img.parent as View
        // Keeps the avatar row unusable when no token could be fetched.
        parent.isEnabled = false
    }

    override fun showUploadImgSuccess(res: UserIndex) {
        if ("000000" == res.return_code) {
            val data = res.data
            setShowHeadImage(data.head_ico_url)
            val intent = Intent()
            // Serialized with Gson under "userIndex" for the calling screen; the result is set
            // only on a successful update.
            val json = Gson().toJson(res)
            intent.putExtra("userIndex", json)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun showUploadImgError() {
    }

    // Uses a custom SimpleTarget instead of loading straight into the view, so each Glide callback
    // sets the drawable itself; head_default serves as both placeholder and error image.
    private fun setShowHeadImage(img: String) {
        GlideApp.with(this).load(img).centerCrop().skipMemoryCache(false).placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                .transition(DrawableTransitionOptions().crossFade()).into(object : SimpleTarget<Drawable>() {
                    /**
                     * @param placeholder The current placeholder drawable.
                     */
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        // Shows the placeholder while the load is running.
                        tv_account_head_img.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The crossFade transition is not applied here because the drawable is set
                        // directly.
                        tv_account_head_img.setImageDrawable(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // On failure the error drawable (head_default) replaces whatever was
                        // shown.
                        tv_account_head_img.setImageDrawable(errorDrawable)
                    }
                })
    }
}
