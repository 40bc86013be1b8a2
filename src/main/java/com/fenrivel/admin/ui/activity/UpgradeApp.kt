/*
 * Checks a server for a newer app version and, when one is offered, shows an upgrade dialog whose
 * button asks for storage permissions and starts a download through UpgradePresenter. The
 * presenter calls back into this view: loadingContentLen sizes the progress bar, loadingProgress
 * copies the stream to Storage.STORAGE_APP while advancing it, and loadingProgressError closes the
 * progress dialog. The progress dialog is created in the permission callback, so it must exist
 * before loadingContentLen, which in turn must run before loadingProgress. A finished download is
 * installed only if its package name and signatures match the running app.
 */
package com.fenrivel.admin.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.apkfuns.logutils.LogUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.UpgradeContract
import com.fenrivel.admin.mvp.model.bean.Upgrade
import com.fenrivel.admin.mvp.presenter.UpgradePresenter
import com.fenrivel.baselib.ui.dialog.AlertDialog
import com.fenrivel.baselib.view.ViewHolder
import com.fenrivel.baselib.view.recyclerview.adapter.CommonAdapter
import com.fenrivel.commonlib.cast.Converter
import com.fenrivel.commonlib.constants.Storage
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.ui.view.RecyclerView
import com.fenrivel.framelib.ui.view.TextProgressBar

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * flag matters only when no update is offered: a value of 1 shows a toast, and any other value
 * stays silent.
 */
class UpgradeApp private constructor(val mContext: Context, private val flag: Int) :
    UpgradeContract.View {

    /**
     * First touched by attachView in init, so each instance gets its own presenter at
     * construction.
     */
    private val mPresenter: UpgradePresenter by lazy {
        UpgradePresenter()
    }
    private lateinit var  mProgressBar:TextProgressBar
    internal lateinit var mProgressAlert:AlertDialog

    companion object {
        fun with(mContext: Context,flag: Int): UpgradeApp {
            return UpgradeApp(mContext,flag)
        }
    }


    init {

        mPresenter.attachView(this)
    }


    fun builder() {
        mPresenter.getServerUpgrade()
    }

    /**
     * Not cancelable, so only loadingProgress or loadingProgressError close this dialog.
     */
    internal fun showDownLoadingProgress(): AlertDialog {
        return AlertDialog.Builder(mContext).setCancelable(false)
                .setContentView(R.layout.layout_download_progress).show()
    }

    override fun showError() {

    }

    override fun showLoading() {


    }

    override fun showSuccess(res: Upgrade) {

        // Both checks must pass, return_code equal to "000000" and is_update equal to "1"; any
        // other pair falls through to the flag check.
        if ("000000" == res.return_code && "1" == res.data.is_update) {
            val dialog = AlertDialog.Builder(mContext).setCancelable(false)
                    .setText(R.id.tv_upgrade_version, res.data.version)
                    .setContentView(R.layout.layout_upgrade)
                    .show()

            dialog.setOnclickListener(R.id.btn_upgrade_now, View.OnClickListener {
                // The cast requires mContext to be a BaseSkinActivity, and any other Context type
                // throws ClassCastException here.
                val permissions = RxPermissions(mContext as BaseSkinActivity)
                permissions.setLogging(true)
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe { t ->

                            if (t) {
                                mProgressAlert = showDownLoadingProgress()
                                mPresenter.downloadFileWithDynamicUrlAsync(res.data.url)

                                // The presenter is detached when the progress dialog closes or
                                // when permissions are refused, so one instance serves one
                                // download attempt.
                                mProgressAlert.setOnDismissListener {
                                    mPresenter.detachView()
                                }
                            } else {
                                mPresenter.detachView()
                            }
                        }
                // Runs right after subscribing, so the upgrade dialog closes without waiting for
                // the permission result.
                dialog.dismiss()
            })
            (dialog.getView(R.id.btn_upgrade_cancel) as TextView).visibility = if (res.data.compulsory_upgrading) View.GONE else View.VISIBLE

            dialog.setOnclickListener(R.id.btn_upgrade_cancel, View.OnClickListener {
                dialog.dismiss()
            })
            // The nullable cast means a layout without this view simply shows no message list.
            val recyclerView = dialog.getView(R.id.rv_upgrade_content) as RecyclerView?
            //设置RecyclerView的adapter和layoutManger
            recyclerView?.layoutManager=LinearLayoutManager(mContext)
            recyclerView?.adapter= object :CommonAdapter<String>(mContext, res.data.message,
                    R.layout.item_upgrade_msg) {
                override fun bindData(holder: ViewHolder, data: String, position: Int) {
                    holder.setText(R.id.tv_upgrade_msg, data)
                }
            }
        }else if(flag==1){
            Toast.makeText(mContext,"当前是最新版本",Toast.LENGTH_LONG).show()
        }
    }

    override fun loadingContentLen(len: Long) {
        mProgressBar = mProgressAlert.getView(R.id.pb_upgrade_progress) as TextProgressBar
        // A length that Converter.toInt cannot convert gives max 0; for example, 5242880 bytes
        // gives max 5242880.
        mProgressBar.max=Converter.toInt(len) ?: 0
    }


    override fun dismissLoading() {

    }

    override fun loadingProgress(res: InputStream) {

        // The same path is reused each time, so a new download overwrites the earlier one.
        val file=File(Storage.STORAGE_APP)

        val fos=FileOutputStream(file)
        var current=0
        var len=0
        val buffer = ByteArray(1024)

        // Reads into the buffer and yields the count, so the loop stops at end of stream (-1).
        // Both streams are closed even when reading or writing fails part way.
        try {
            while ({ len = res.read(buffer);len }() != -1) {
                fos.write(buffer,0,len)
                current+=(if(len != -1 ) len else 0)
                // Progress counts bytes written, on the same scale as the byte length used for
                // max.
                mProgressBar.progress = current

            }
        } finally {
            res.close()
            fos.close()
        }

        // Installation starts only when the bytes written reach the announced length; a short
        // stream leaves the dialog open and installs nothing.
        if(mProgressBar.progress >= mProgressBar.max){
            mProgressAlert.dismiss()

            // A mismatched package is only logged, and the progress dialog has already closed.
            if (!matchesInstalledApp(file)) {
                LogUtils.e("downloaded package does not match the installed application")
                return
            }

            // 启动安装程序
            val installApkIntent = Intent()
            installApkIntent.addCategory(Intent.CATEGORY_DEFAULT)
            installApkIntent.action = Intent.ACTION_VIEW
            // NEW_TASK lets the installer start from a Context that is not an activity.
            installApkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            //判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                val apkUri = FileProvider.getUriForFile(mContext,"com.fenrivel.admin.fileprovider",file)
                installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                installApkIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")

            } else {
                installApkIntent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive")
                         }
            try {
                mContext.startActivity(installApkIntent)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }

    }

    override fun loadingProgressError() {
        mProgressAlert.dismiss()
    }

    /**
     * Returns true only when the archive parses, names the running package, and has a non-empty
     * signature set equal to the installed one; comparing sets ignores order and duplicates, and
     * any exception returns false.
     */
    private fun matchesInstalledApp(apk: File): Boolean {
        return try {
            val pm = mContext.packageManager
            val archive = pm.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNATURES) ?: return false
            if (archive.packageName != mContext.packageName) return false
            val installed = pm.getPackageInfo(mContext.packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archive.signatures ?: return false
            val installedSigs = installed.signatures ?: return false
            archiveSigs.isNotEmpty() &&
                    archiveSigs.map { it.toCharsString() }.toSet() == installedSigs.map { it.toCharsString() }.toSet()
        } catch (e: Exception) {
            LogUtils.e(e)
            false
        }
    }
}
