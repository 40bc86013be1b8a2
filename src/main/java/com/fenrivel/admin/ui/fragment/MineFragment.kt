/*
 * Shows the admin's own page: role text, name, avatar, push toggle, app version, and rows that
 * open other screens. The data comes from two sources. A JSON copy stored under the preference key
 * mine_index is shown by lazyLoad. A fresh request from UserIndexPresenter runs on every onResume,
 * and its successful reply is written back to that key and drawn through setMineData. The
 * presenter is attached at construction and detached in onDestroy, so a late reply still reaches
 * showSuccess, which checks the view before drawing.
 */
package com.fenrivel.admin.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jkb.fragment.rigger.annotation.Puppet
import com.fenrivel.admin.R
import com.fenrivel.admin.mvp.contract.UserIndexContract
import com.fenrivel.admin.mvp.model.bean.UserIndex
import com.fenrivel.admin.mvp.presenter.UserIndexPresenter
import com.fenrivel.admin.ui.activity.UpgradeApp
import com.fenrivel.baselib.net.bean.BaseJson
import com.fenrivel.baselib.ui.BaseFragment
import com.fenrivel.baselib.view.CircleImage
import com.fenrivel.commonlib.utils.CommonUtils
import com.fenrivel.commonlib.utils.Preference
import com.fenrivel.glide.GlideApp

@Puppet(containerViewId = R.id.fl_content)
class MineFragment : BaseFragment(), UserIndexContract.View, View.OnClickListener {

    /**
     * Its first use is in init, so the presenter exists from construction.
     */
    private val mPresenter: UserIndexPresenter by lazy {
        UserIndexPresenter()
    }

    /**
     * This is a read-only view of the stored reply. showSuccess writes the same key through
     * Preference.Delegate, not through this property.
     */
    private val mUserIndexJson: String by Preference("mine_index", "")

    // True while setMineData shows the stored push state, which is no change to send.
    private var mShowingPush = false

    /**
     * The JSON is parsed once, on first access. Replies saved later by showSuccess do not change
     * this value, so lazyLoad keeps showing the copy that was read first.
     */
    private val mUserIndex: UserIndex? by lazy {
        JSON.parseObject(mUserIndexJson, UserIndex::class.java)
    }

    /**
     * The presenter is attached before any view exists. Callbacks that touch views must therefore
     * cope with a null view.
     */
    init {
        this.mPresenter.attachView(this)
    }

    companion object {
        fun newInstance(): MineFragment {

            // No arguments are put into the bundle.
            val fragment = MineFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {
        // These two rows stay disabled while only the stored copy is shown. showSuccess enables
        // them once a reply with return code 000000 arrives.
        view!!.findViewById<RelativeLayout>(R.id.rl_mine_account_manage_columns).isEnabled = false
        view!!.findViewById<RelativeLayout>(R.id.rl_mine_setting_columns).isEnabled = false

        // If the fragment has no context, the text is set to null.
        view!!.findViewById<TextView>(R.id.tv_mine_admin_version).text =
            context?.let { "v" + CommonUtils.getVerName(it) }

        view!!.findViewById<RelativeLayout>(R.id.rl_mine_account_manage_columns)
            .setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rl_mine_modify_gold_columns).setOnClickListener(
            this
        )
        view!!.findViewById<RelativeLayout>(R.id.rl_mine_setting_columns)
            .setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_message).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rl_mine_admin_update).setOnClickListener(
            this
        )
        view!!.findViewById<RelativeLayout>(R.id.rl_mine_admin_introduce).setOnClickListener(
            this
        )
        view!!.findViewById<RelativeLayout>(R.id.rl_mine_admin_apply).setOnClickListener(
            this
        )

        // Setting isChecked in code also fires this listener; only a change that setMineData did
        // not make is sent to the server.
        view!!.findViewById<CheckBox>(R.id.cb_push).setOnCheckedChangeListener { buttonView, isChecked ->
            if (!mShowingPush) mPresenter.chagnePushStatus(if (isChecked) "1" else "0")
        }
    }


    /**
     * This draws the stored copy with no network call. Fresh data follows from the request made in
     * onResume.
     */
    override fun lazyLoad() {
        mUserIndex?.data?.let {
            setMineData(it)
        }

    }

    /**
     * Showing a hidden fragment again reruns onResume, which fetches fresh data. Hiding it does
     * nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onResume()
    }

    /**
     * Every resume issues a new request, so the page refreshes each time it returns to the front.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getUserIndex()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showSuccess(user: UserIndex) {
        // Any other return code leaves the stored copy, the rows and the screen unchanged.
        if (user.return_code == "000000") {
            //如果从本地获取，不允许修改
            // The reply may come after the view is gone; it is still stored.
            view?.findViewById<RelativeLayout>(R.id.rl_mine_account_manage_columns)?.isEnabled = true
            view?.findViewById<RelativeLayout>(R.id.rl_mine_setting_columns)?.isEnabled = true
            // The whole reply is stored, so the next new instance can draw it before its own
            // request returns.
            Preference.Delegate.setValue("mine_index", JSON.toJSONString(user))
            user.data?.let {
                if (view != null) setMineData(it)
            }
        }
    }

    override fun showChagneSuccess(json: BaseJson) {
    }

    override fun showError() {
    }

    override fun showChagneError() {
    }

    /**
     * Each row or icon maps to one destination. Clicks on the disabled rows never arrive until
     * showSuccess enables them.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_message -> {
                //消息
                ARouter.getInstance().build("/admin/ui/Message").navigation()
            }
            R.id.rl_mine_admin_introduce -> {
                ARouter.getInstance().build("/admin/ui/VersionInfo").navigation()
            }
            R.id.rl_mine_account_manage_columns -> {
                ARouter.getInstance().build("/admin/ui/AccountManage").navigation()
            }
            R.id.rl_mine_modify_gold_columns -> {
                ARouter.getInstance().build("/admin/ui/GoldPrice").navigation()
            }
            R.id.rl_mine_setting_columns -> {
                ARouter.getInstance().build("/admin/ui/Setting").navigation()
            }
            R.id.rl_mine_admin_update -> {
                // Without a context the click does nothing.
                context?.let { UpgradeApp.with(it, 1).builder() }
            }
            R.id.rl_mine_admin_apply -> {
                ARouter.getInstance().build("/admin/ui/Adminapply").navigation()
            }
        }
    }

    /**
     * The caller must make sure the view exists, because every view lookup here uses !!.
     */
    private fun setMineData(data: UserIndex.DataBean) {
        // The role_list field is shown in the shop-name text view.
        view!!.findViewById<TextView>(R.id.tv_mine_shop_name).text = data.role_list
        view!!.findViewById<TextView>(R.id.tv_mine_name).text = data.real_name
        // The listener registered in initView sends nothing for this.
        mShowingPush = true
        // Only the exact string "1" checks the box. Any other value, including null, unchecks it.
        view!!.findViewById<CheckBox>(R.id.cb_push).isChecked = "1" == data.is_push
        mShowingPush = false

        // This needs the fragment attached to an activity. A load that finishes after the view is
        // gone sets nothing.
        GlideApp.with(activity!!).load(data.head_ico_url).centerCrop()
            .placeholder(R.mipmap.head_default)
            .error(R.mipmap.head_default)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
            .transition(DrawableTransitionOptions().crossFade())
            .into(object : SimpleTarget<Drawable>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    // The placeholder passed in is the head_default image set above, so it shows
                    // while the load runs.
                    view?.findViewById<CircleImage>(R.id.iv_mine_head)?.setImageDrawable(placeholder)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The transition argument is not used; the drawable is set directly on the
                    // view.
                    view?.findViewById<CircleImage>(R.id.iv_mine_head)?.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    view?.findViewById<CircleImage>(R.id.iv_mine_head)?.setImageDrawable(errorDrawable)
                }
            })
    }

    /**
     * No loading indicator is shown for the request.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }
}
