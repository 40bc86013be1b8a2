/*
 * Shows a shop's sales detail as one tab per goods type. Routed extras pick the shop, type and
 * date, the presenter is asked for the detail, and showSuccess builds a fragment and a tab title
 * for each list entry before binding them to a ViewPager and TabLayout. initData needs the
 * presenter made in initView and the fields injected in layoutId, so both of those must run before
 * it. Construction and onDestroy go through aspects: ActivityInjection wraps them for
 * Puppet-annotated classes, and the destroy body then passes through SwipeInjection before the
 * base onDestroy runs and the presenter detaches.
 */
package com.fenrivel.admin.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.swiper.aop.SwipeInjection;
import com.fenrivel.admin.R;
import com.fenrivel.admin.mvp.contract.GetMerchantShopTotalDetailContract;
import com.fenrivel.admin.mvp.model.bean.ShopTotalDetail;
import com.fenrivel.admin.mvp.presenter.GetMerchantShopTotalDetailPresenter;
import com.fenrivel.admin.ui.adpter.TabAdapter;
import com.fenrivel.admin.ui.fragment.MerchantShopTotalDetailFragment;
import com.fenrivel.baselib.ui.status.MultipleStatusView;
import com.fenrivel.framelib.BaseSkinActivity;
import com.fenrivel.framelib.ui.nav.DefaultNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

/**
 * Reached through ARouter at this path; callers pass shop_id, type, date_type and date_value as
 * string extras.
 */
@Route(path = "/app/ui/SalesBoardDetailItem")
public class MerchantShopTotalDetailActivity extends BaseSkinActivity implements GetMerchantShopTotalDetailContract.View {
    /**
     * Set by ajc$preClinit from the static block, so both exist before any constructor or
     * onDestroy builds a join point from them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private GetMerchantShopTotalDetailPresenter presenter;
    private MultipleStatusView multiplestatisDetallView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * fragments and tabs are filled together in showSuccess, so index i in each comes from the
     * same detail entry.
     */
    private List<Fragment> fragments;
    private TabAdapter adapter;
    private String title;
    /**
     * Filled by ARouter from the extra of the same name during layoutId, and null when the caller
     * left that extra out.
     */
    @Autowired(name = "shop_id")
    public String mShopId;
    @Autowired(name = "type")
    public String type;
    @Autowired(name = "date_type")
    public String date_type;
    @Autowired(name = "date_value")
    public String date_value;
    private List<String> tabs;

    static {
        ajc$preClinit();
    }

    // Static join points for the constructor and onDestroy, used by the fragment-rigger aspects
    private static void ajc$preClinit() {
        Factory factory = new Factory("MerchantShopTotalDetailActivity.java", MerchantShopTotalDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "com.fenrivel.admin.ui.activity.MerchantShopTotalDetailActivity", "", "",
                ""), 46);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.fenrivel.admin.ui.activity.MerchantShopTotalDetailActivity",
                "", "", "", "void"), 128);
    }

    /**
     * Builds a constructor join point, then lets ActivityInjection drive construction through
     * AjcClosure1 for Puppet-annotated classes, or runs initBody directly otherwise.
     */
    public MerchantShopTotalDetailActivity() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            // Puppet-annotated classes let the rigger aspect drive construction
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.constructProcess(new MerchantShopTotalDetailActivity$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
                // Returns so initBody is not also run here; reaching it is left to the aspect
                // through the closure.
                return;
            }
            initBody(this, point);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves the constructor unchanged by way of rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static and taking the activity as an argument so AjcClosure1 can call it; it creates the two
     * lists that showSuccess appends to.
     */
    static final void initBody(MerchantShopTotalDetailActivity activity, JoinPoint point) {
        activity.fragments = new ArrayList<>();
        activity.tabs = new ArrayList<>();
    }

    @Override
    public int layoutId() {
        // Injecting here means any step run after layoutId sees mShopId, type and the date fields
        // set.
        ARouter.getInstance().inject(this);
        return R.layout.activity_merchant_shop_total_detail;
    }

    @Override
    public void initData() {
        // Uses the presenter created in initView, so calling this before initView throws a
        // NullPointerException.
        presenter.getMerchantShopTotalDetail(mShopId, type, date_type, date_value);
    }

    @Override
    public void initView() {
        presenter = new GetMerchantShopTotalDetailPresenter();
        // Registers this activity as the contract View; superDestroyBody undoes this with
        // detachView.
        presenter.attachView(this);
        multiplestatisDetallView = findViewById(R.id.multiplestatisDetallView);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpage);
        // Scrollable mode because the tab count equals the number of goods types returned, which
        // nothing here bounds.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void initTitle() {
        // A type of "1" picks the first fixed title and any other value the second; the same type
        // string is also handed to every fragment in showSuccess.
        if (type.equals("1")) {
            title = "新品销售详情";
        } else {
            title = "旧料回收详情";
        }
        new DefaultNavigationBar.Builder(this)
                .setTitle(title)
                .builder();
    }

    @Override
    public void start() {
    }

    @Override
    public void showSuccess(@NotNull ShopTotalDetail mShopTotalDetail) {
        // An empty list shows the empty state and builds no tabs; with three entries, three titles
        // and three fragments are added in list order.
        if (!mShopTotalDetail.getData().getList().isEmpty()) {
            for (int i = 0; i < mShopTotalDetail.getData().getList().size(); i++) {
                tabs.add(mShopTotalDetail.getData().getList().get(i).getGoods_type_name());
                fragments.add(new MerchantShopTotalDetailFragment(mShopTotalDetail.getData().getList().get(i), type));
            }
            // The adapter is built only after both lists are complete, so it is given one fragment
            // per tab title.
            adapter = new TabAdapter(getSupportFragmentManager(), fragments, tabs);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // Keeps every other page alive: with 3 fragments the limit is 2, so all three pages
            // stay loaded while any one is shown.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
        } else {
            multiplestatisDetallView.showEmpty();
        }
    }

    @Override
    public void showError() {
        multiplestatisDetallView.showError();
    }

    @Override
    public void showLoading() {
        multiplestatisDetallView.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Ending a load switches the status view back to its content layer.
        multiplestatisDetallView.showContent();
    }

    /**
     * Runs the base onDestroy first, then detaches the presenter; in the shown code it is reached
     * only through AjcClosure3.
     */
    static final void superDestroyBody(MerchantShopTotalDetailActivity activity, JoinPoint point) {
        activity.super$onDestroy();
        activity.presenter.detachView();
    }

    /**
     * Wraps the destroy step in AjcClosure3 and hands it to SwipeInjection, so the base onDestroy
     * and the presenter detach run only through that aspect's handling.
     */
    static final void destroyBody(MerchantShopTotalDetailActivity activity, JoinPoint point) {
        try {
            SwipeInjection injection = SwipeInjection.aspectOf();
            Object[] args = {activity, point};
            injection.onDestroyProcess(new MerchantShopTotalDetailActivity$AjcClosure3(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Follows the constructor's pattern: Puppet-annotated classes go through ActivityInjection
     * with AjcClosure5, which leads to destroyBody, and others call destroyBody directly.
     */
    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.onDestroyProcess(new MerchantShopTotalDetailActivity$AjcClosure5(args)
                        .linkClosureAndJoinPoint(69648));
                return;
            }
            destroyBody(this, point);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static superDestroyBody reach the base class's onDestroy, which a static method
     * cannot call through super.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
