/*
 * Shows one goods record for an admin, lets the user switch between its info grid and its log
 * list, add log entries, and replace or delete the goods image. The presenter, attached in the
 * constructor and detached in onDestroy, makes every network call and answers through the show*
 * callbacks, which fill the views and adapters. An image upload runs crop, then compression on a
 * worker thread, then a Qiniu upload with mImageToken, then getUploadImages. So getImgToken must
 * have succeeded before an upload can carry a token. Image changes are reported to the caller
 * through setResult with a pic_url extra.
 */
package com.fenrivel.admin.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCrop
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.GoodsDetailContract
import com.fenrivel.admin.mvp.model.bean.AddGoodsLog
import com.fenrivel.admin.mvp.model.bean.GoodsDetail
import com.fenrivel.admin.mvp.model.bean.ImgToken
import com.fenrivel.admin.mvp.model.bean.UploadGoodsImages
import com.fenrivel.admin.mvp.presenter.GoodsDetailPresenter
import com.fenrivel.admin.ui.adpter.GoodsDetailInfoAdapter
import com.fenrivel.admin.ui.adpter.GoodsDetailLogAdapter
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.commonlib.constants.Storage
import com.fenrivel.commonlib.utils.QiniuUtils
import com.fenrivel.framelib.BaseSkinActivity
import com.fenrivel.framelib.pregress.Loading
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar
import com.fenrivel.glide.GlideApp
import kotlinx.android.synthetic.main.activity_goods_detail.*
import org.json.JSONObject
import java.io.File

/**
 * ARouter opens this screen by this path and passes goods_id and shop_id as extras.
 */
@Route(path = "/app/ui/AdminGoodsDetail")
class GoodsDetailActivity : BaseSkinActivity(), GoodsDetailContract.View {

    /**
     * Filled by ARouter injection; it can be null, so every call site passes mGoodsId ?: "" to the
     * presenter.
     */
    @JvmField
    @Autowired(name = "goods_id")
    var mGoodsId: String? = ""

    @JvmField
    @Autowired(name = "shop_id")
    var mShopId: String = ""

    /**
     * Replaced by the server list in showSuccess and padded there to an even size before it
     * reaches the adapter.
     */
    internal var mGoodsInfoData: ArrayList<GoodsDetail.DataBean.GoodsBean> = ArrayList()

    internal var mGoodsLogData: ArrayList<GoodsDetail.DataBean.LogListBean> = ArrayList()

    /**
     * Empty until showImgTokenSuccess stores the server token; the Qiniu upload in
     * onActivityResult sends whatever value it holds at that moment.
     */
    internal var mImageToken: String = ""

    /**
     * Set from dataBean.isAuth on each successful detail load.
     */
    private var mIsAuth: String = ""

    internal val mAlert: Loading by lazy { Loading.init(this) }

    internal val mPresenter: GoodsDetailPresenter by lazy {
        GoodsDetailPresenter()
    }

    /**
     * Built lazily from whichever list mGoodsInfoData holds on first access, which is in initView;
     * later loads hand new lists over through setData.
     */
    private val mGoodsInfoAdapter: GoodsDetailInfoAdapter by lazy {
        GoodsDetailInfoAdapter(this, mGoodsInfoData, R.layout.item_goods_detail_info)
    }

    private val mGoodsLogAdapter: GoodsDetailLogAdapter by lazy {
        GoodsDetailLogAdapter(this, mGoodsLogData, R.layout.item_customer_detail_log)
    }

    internal val qiniuUtils: QiniuUtils by lazy { QiniuUtils.init() }

    /**
     * Runs at construction, before any lifecycle callback, so the presenter has its view before
     * initData or start issue requests.
     */
    init {
        mPresenter.attachView(this)
    }

    override fun layoutId(): Int {
        // Injection happens here, so goods_id and shop_id are in place whenever the layout id is
        // read.
        ARouter.getInstance().inject(this)
        return R.layout.activity_goods_detail
    }

    override fun initData() {
        // start does the same two requests: the upload token first, then the detail for this goods
        // and shop.
        mPresenter.getImgToken()
        mPresenter.getGoodsDeatil(mGoodsId ?: "", mShopId)
    }

    override fun initView() {
        /**
         * 主表
         */
        rv_goods_detail_info.layoutManager = LinearLayoutManager(this)
        rv_goods_detail_info.adapter = mGoodsInfoAdapter

        /**
         * 日志表
         */
        rv_goods_detail_log.layoutManager = LinearLayoutManager(this)
        rv_goods_detail_log.adapter = mGoodsLogAdapter

        /**
         * 状态视图
         */
        mLayoutStatusView = msv_goods_detail_status

        /**
         * 选择显示
         */
        rg_goods_detail_choose.setOnCheckedChangeListener { group, checkedId ->
            ll_goods_detail_info_container.visibility = View.GONE
            ll_goods_detail_log_container.visibility = View.GONE
            when (checkedId) {
                R.id.rb_goods_detail_nav1 -> ll_goods_detail_info_container.visibility = View.VISIBLE
                R.id.rb_goods_detail_nav2 -> ll_goods_detail_log_container.visibility = View.VISIBLE
            }
        }
        // Checking the first tab fires the listener above, so the info container is the one
        // visible at first.
        rg_goods_detail_choose.check(R.id.rb_goods_detail_nav1)

        /**
         * 添加日志
         */
        btn_detail_detail_log.setOnClickListener {
            openTextBoxAlert(
                    callback = {
                        if (it.isNotEmpty()) {
                            // Empty input from the text box is ignored; otherwise the text is sent
                            // as a new log for this goods.
                            mPresenter.getAddGoodsLog(mGoodsId ?: "", it.toString())
                        }
                    }
            )
        }

        /**
         * 删除商品图片
         */
        btn_goods_detail_del_img.setOnClickListener {
            // Deletion only runs after the user confirms the hint dialog.
            openCommonTextHintAlert(
                    getString(R.string.zbe_common_alert_title),
                    getString(R.string.goods_detail_btn_del_hint)) {
                mPresenter.getDeleteImages(mGoodsId ?: "")
            }
        }
        /**
         * 商品上传图片
         */
        btn_goods_detail_up_load_img.setOnClickListener {
            // Both chooser callbacks turn the chosen file path into a file URI and send it to the
            // crop screen, so every upload goes through cropping.
            openPictureChooseAlert({picPath, _ ->
                /**
                 * 裁剪
                 */
                val imageUri = Uri.fromFile(File(picPath))
                startUCrop(imageUri)
            }, {
                val imageUri = Uri.fromFile(File(it))
                startUCrop(imageUri)
            })
        }
    }

    override fun initTitle() {
        DefaultNavigationBar.Builder(this).setTitle(getString(R.string.goods_detail_nav_title)).builder()
    }

    override fun start() {
        mPresenter.getImgToken()
        mPresenter.getGoodsDeatil(mGoodsId ?: "", mShopId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop starts an upload; a crop error is only logged below, and any
        // other result is ignored.
        if (UCrop.REQUEST_CROP == requestCode && Activity.RESULT_OK == resultCode) {
            mAlert.startPregress()
            // The progress dialog cannot be dismissed, so it stays up until the compress and
            // upload chain reaches one of its stopPregress calls.
            mAlert.isCancelable = false
            val output = UCrop.getOutput(data!!)
            // Compression and upload run off the main thread; every view change is posted back
            // through a Handler.
            object : Thread() {
                override fun run() {
                    super.run()
                    // System.nanoTime makes each compressed file name distinct, so a new upload
                    // does not overwrite an earlier file.
                    val picPath = Storage.STORAGE_PICTURE + "zbe_" + System.nanoTime() + ".jpg"
                    val result = com.fenrivel.commonlib.utils.PictureHandleUtils.compressPicture(
                            com.fenrivel.commonlib.utils.GetPathFromUri.getPath(this@GoodsDetailActivity, output!!),
                            picPath,
                            50)
                    // Only the "1" result counts as a compressed file; any other result just hides
                    // the progress dialog.
                    if ("1" == result) {
                        qiniuUtils.upload(picPath, File(picPath).name, mImageToken,
                                complete = { url: String ->
                                    /**
                                     * 主线程刷新
                                     */
                                    Handler().post {
                                        /**
                                         * 开始上传
                                         */
                                            mAlert.stopPregress()
                                            // The Qiniu url is sent to the server for this goods;
                                            // the reply arrives in showUploadSuccess, which sets
                                            // the image and the result.
                                            mPresenter.getUploadImages(mGoodsId ?: "", url)
                                    }
                                },
                                error = { errorInfo: JSONObject ->
                                    LogUtils.e(errorInfo)
                                    Handler().post {
                                        mAlert.stopPregress()
                                    }
                                },
                                process = { _: Double ->
                                })
                    } else {
                        // The main looper is named here so the post reaches the UI thread from
                        // this worker thread.
                        Handler(Looper.getMainLooper()).post {
                            mAlert.stopPregress()
                        }
                    }
                }
            }.start()
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("-----------------------" + UCrop.getError(data!!))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showLoading() {
        mAlert.startPregress()
    }

    override fun dismissLoading() {
        mAlert.stopPregress()
        // Ends any loading state by switching the status view to its content layout.
        mLayoutStatusView?.showContent()
    }

    @SuppressLint("SetTextI18n")
    override fun showSuccess(res: GoodsDetail) {
        // Only return_code "000000" fills the screen; any other code just shows return_message as
        // a toast.
        if ("000000" == res.return_code) {
            val dataBean = res.data
            /**
             * 详情
             */
            val detail = dataBean.detail
            tv_goods_detail_name.text = detail.goods_name
            tv_goods_detail_library_name.text = "所在位置: " + detail.library_name
            tv_goods_detail_gold_weight.text = "克重: " + detail.gold_weight
            tv_goods_detail_code.text = String.format(getString(R.string.goods_list_item_code), detail.stock_code)
            // Html.fromHtml renders only the label price in red, inside the prefixed text.
            tv_goods_detail_label_price.text = Html.fromHtml("标签价: <font color='#FF0000'>" + detail.label_price + "</font>")
            tv_goods_detail_stock_count.text = String.format(getString(R.string.goods_list_item_stock), detail.stock_num)

            /**
             * 商品图片
             */
            setGoodsImage(detail.pic_url)
            // Stored on every successful load.
            mIsAuth = dataBean.isAuth

            /**
             * 状态
             */
            val status = detail.status
            tv_goods_detail_status.text = detail.status_name
            // Each of the codes "1" to "8" picks its own badge drawable; a null status or any
            // other code keeps the current background while status_name is still shown.
            if (status != null) {
                when (status) {
                    "1" ->
                        tv_goods_detail_status.background = ContextCompat.getDrawable(this, R.drawable.badge_green_radius)

                    "2" ->
                        tv_goods_detail_status.background = ContextCompat.getDrawable(this, R.drawable.badge_red_radius)

                    "3" ->
                        tv_goods_detail_status.background = ContextCompat.getDrawable(this, R.drawable.badge_purple_radius)

                    "4" ->
                        tv_goods_detail_status.background = ContextCompat.getDrawable(this, R.drawable.badge_brown_radius)

                    "5" ->
                        tv_goods_detail_status.background = ContextCompat.getDrawable(this, R.drawable.badge_blue_radius)

                    "6" ->
                        tv_goods_detail_status.background = ContextCompat.getDrawable(this, R.drawable.badge_yellow_radius)

                    "7" ->
                        tv_goods_detail_status.background = ContextCompat.getDrawable(this, R.drawable.badge_light_blue_radius)

                    "8" ->
                        tv_goods_detail_status.background = ContextCompat.getDrawable(this, R.drawable.badge_light_brown_radius)
                }
            }

            /**
             * 日志
             */
            mGoodsLogData = dataBean.log_list
            // Both fields now point to the server's lists, not the ones the adapters were built
            // with, so setData below is what shows them.
            mGoodsInfoData = dataBean.goods

            /**
             * 排版
             */
            if (mGoodsLogData.isEmpty()) {
                ll_goods_detail_empty.visibility = View.VISIBLE
                rv_goods_detail_log.visibility = View.GONE
            } else {
                ll_goods_detail_empty.visibility = View.GONE
                rv_goods_detail_log.visibility = View.VISIBLE
            }

            /**
             * 排版2
             */
            if (!mGoodsInfoData.isEmpty() && (mGoodsInfoData.size) % 2 != 0) {
                mGoodsInfoData.add(GoodsDetail.DataBean.GoodsBean())
            }

            /**
             * 载入
             */
            mGoodsInfoAdapter.setData(mGoodsInfoData)
            mGoodsLogAdapter.setData(mGoodsLogData)

            /**
             * 描述
             */
            webview.webChromeClient = WebChromeClient()
            webview.webViewClient = WebViewClient()
            // JavaScript and file access are both off for the description, which is shown as
            // static HTML only.
            webview.settings.javaScriptEnabled = false
            webview.settings.blockNetworkImage = false
            webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            webview.settings.loadWithOverviewMode = true
            webview.settings.useWideViewPort = true
            webview.settings.allowFileAccess = false
            // The description is inline HTML, not a URL: loadDataWithBaseURL takes it as it is, so a
            // "#" or "%" in it (an inline colour) does not cut it off.
            webview.loadDataWithBaseURL(null, detail.description, "text/html", "utf-8", null)

        } else {
            // Failure messages from the server are shown as they are.
            toast(res.return_message)
        }
    }

    override fun showError() {
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showImgTokenSuccess(res: ImgToken) {
        if ("000000" == res.return_code) {
            // A null token is stored as an empty string, not as null.
            mImageToken = res.data.token ?: ""
        } else {
            toast(res.return_message)
        }
    }

    override fun showImgTokenError() {
        mLayoutStatusView?.showNoNetwork()
    }

    override fun showUploadSuccess(res: UploadGoodsImages) {
        if ("000000" == res.return_code) {
            // On success the new image is shown at once, the caller gets RESULT_OK with the new
            // pic_url, and the detail is reloaded. The toast below shows for success and failure
            // alike.
            setGoodsImage(res.data.pic_url)
            val intent = Intent()
            intent.putExtra("pic_url", res.data.pic_url)
            setResult(Activity.RESULT_OK, intent)
            mPresenter.getGoodsDeatil(mGoodsId ?: "", mShopId)
        }
        toast(res.return_message)
    }

    override fun showUploadError() {
    }

    override fun showDelImgSuccess(res: BaseJson) {
        if ("000000" == res.return_code) {
            // The placeholder image replaces the deleted one and the delete button hides until a
            // reload shows it again.
            iv_goods_detail_img.setImageResource(R.mipmap.noimg)
            btn_goods_detail_del_img.visibility = View.GONE
            mPresenter.getGoodsDeatil(mGoodsId ?: "", mShopId)
            // The caller gets RESULT_OK with an empty pic_url once the server has deleted the image.
            val intent = Intent()
            intent.putExtra("pic_url", "")
            setResult(Activity.RESULT_OK, intent)
        }
        toast(res.return_message)
    }

    override fun showDelImgError() {
    }

    override fun showAddLogSuccess(res: AddGoodsLog) {
        if ("000000" == res.return_code) {
            // The AddGoodsLog data is copied into a LogListBean and put at index 0, so the newest
            // entry appears at the top of the log list.
            val data = com.fenrivel.commonlib.utils.BeanUtil.copy(res.data, GoodsDetail.DataBean.LogListBean::class.java)
                mGoodsLogData.add(0, data)
            /**
             * 排版
             */
            if (mGoodsLogData.isEmpty()) {
                ll_goods_detail_empty.visibility = View.VISIBLE
                rv_goods_detail_log.visibility = View.GONE
            } else {
                ll_goods_detail_empty.visibility = View.GONE
                rv_goods_detail_log.visibility = View.VISIBLE
            }
            // The adapter is refreshed as a whole rather than for the single inserted row.
            mGoodsLogAdapter.notifyDataSetChanged()
        } else {
            toast(res.return_message)
        }
    }

    override fun showAddlogError() {
    }

    /**
     * Loads imgUrl into the goods image through a custom target instead of into(view). It sets the
     * placeholder on start, the drawable once ready and the error drawable on failure, so a failed
     * or empty url shows the noimg image.
     */
    private fun setGoodsImage(imgUrl: String) {
        GlideApp
                .with(this)
                .load(imgUrl)
                .centerCrop()
                .placeholder(R.mipmap.noimg)
                .error(R.mipmap.noimg)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .transition(DrawableTransitionOptions().crossFade())
                .into(object : SimpleTarget<Drawable>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        iv_goods_detail_img.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        iv_goods_detail_img.setImageDrawable(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        iv_goods_detail_img.setImageDrawable(errorDrawable)
                    }
                })
    }

}
