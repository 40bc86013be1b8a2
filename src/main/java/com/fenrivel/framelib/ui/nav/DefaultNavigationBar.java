/*
 * Builds a title bar from default_title_layout. The nested Builder collects a title, right-side
 * text, icons, click listeners and a background color string into one DefaultNavigationBarParams
 * object. builder() wraps that object in a new DefaultNavigationBar, and appleView pushes each
 * field onto the view with the matching id. The params constructor seeds two defaults: a
 * background color read from Preference under "background_color" with "#ffffff" as the fallback
 * argument, and a back-button listener that finishes the host Activity, so a caller only sets what
 * differs.
 */
package com.fenrivel.framelib.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivel.baselib.ui.nav.AbsNavigationBar;
import com.fenrivel.commonlib.utils.Preference;
import com.fenrivel.framelib.R;

/**
 * 默认样式的导航条
 */

public class DefaultNavigationBar extends AbsNavigationBar<DefaultNavigationBar.Builder.DefaultNavigationBarParams> {

    public DefaultNavigationBar(Builder.DefaultNavigationBarParams mParams) {
        super(mParams);
    }

    @Override
    public int bindHeadLayout() {
        // appleView addresses its views by ids from this layout, such as text_def_nav_title and
        // default_nav_column.
        return R.layout.default_title_layout;
    }

    @Override
    public void appleView() {
        // Each params field goes to one view id, and fields never set are passed on as null, so
        // how an empty title or a missing icon looks is decided by the base class setters.
        setText(R.id.text_def_nav_title, getmParams().mTitle);
        setText(R.id.text_def_nav_right_text, getmParams().mRightTitle);
        setDrawable(R.id.text_def_nav_right_text, getmParams().mRightDrawble);
        setDrawable(R.id.text_def_nav_back, getmParams().mLeftDrawble);
        // The right text view gets two drawables, mRightDrawble through setDrawable and
        // mRightDrawbleToRight through setRightDrawable. mRightDrawbleToLeft goes to a separate
        // view, text_def_nav_right_left_text, which also has its own click listener.
        setRightDrawable(R.id.text_def_nav_right_text, getmParams().mRightDrawbleToRight);
        setRightDrawable(R.id.text_def_nav_right_left_text, getmParams().mRightDrawbleToLeft);
        // Unless replaced through setLeftOnClickListener, this is the listener from the params
        // constructor that finishes the Activity.
        setOnClickListener(R.id.text_def_nav_back, getmParams().mLeftOnClickLinstener);
        setOnClickListener(R.id.text_def_nav_right_text, getmParams().mRightOnClickLinstener);
        setOnClickListener(R.id.text_def_nav_right_left_text, getmParams().mRightToLeftOnClickLinstener);
        setOnClickListener(R.id.text_def_nav_title, getmParams().mTitleClickListener);
        setBackgroundColor(R.id.default_nav_column, getmParams().mBackgroundColor);
    }

    /**
     * 参数建造类
     */
    public static class Builder extends AbsNavigationBar.Builder {
        /**
         * Every setter writes into this one params object, and builder() passes the same instance
         * on, so two bars built from one Builder share it.
         */
        DefaultNavigationBarParams P;

        /**
         * 带参数的构造方法
         *
         * @param context
         * @param mParent
         */
        public Builder(Context context, ViewGroup mParent) {
            super(context, mParent);
            P = new DefaultNavigationBarParams(context, mParent);
        }

        /**
         * 不带参数的构造方法
         *
         * @param context
         */
        public Builder(Context context) {
            // Passes a null parent to both the base builder and the params, which gives the same
            // result as the two-argument constructor with mParent null.
            super(context, null);
            P = new DefaultNavigationBarParams(context, null);
        }

        /**
         * 创建导航条对象
         *
         * @return
         */
        @Override
        public DefaultNavigationBar builder() {
            return new DefaultNavigationBar(P);
        }

        /**
         * 设置导航条背景颜色
         *
         * @param mBackgroundColor
         * @return
         */
        public Builder setBackgroundColor(String mBackgroundColor) {
            // The string, for example "#ffffff", reaches setBackgroundColor in appleView unchanged
            // and replaces the Preference value chosen in the params constructor.
            P.mBackgroundColor = mBackgroundColor;
            return this;
        }

        /**
         * 设置导航条标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        /**
         * 设置导航条右边标题
         *
         * @param rightTitle
         * @return
         */
        public Builder setRightTitle(CharSequence rightTitle) {
            P.mRightTitle = rightTitle;
            return this;
        }

        /**
         * 设置右边展示的图标
         *
         * @param mRightDrawble
         * @return
         */
        public Builder setRightIcon(Drawable mRightDrawble) {
            P.mRightDrawble = mRightDrawble;
            return this;
        }

        /**
         * 设置右边第二个的图标
         *
         * @param mRightDrawbleToLeft
         * @return
         */
        public Builder setRightIconToLeft(Drawable mRightDrawbleToLeft) {
            P.mRightDrawbleToLeft = mRightDrawbleToLeft;
            return this;
        }

        /**
         * 设置右边展示的图标
         * @param mRightDrawbleToRight
         * @return
         */
        public Builder setRightIconToRight(Drawable mRightDrawbleToRight) {
            P.mRightDrawbleToRight = mRightDrawbleToRight;
            return this;
        }
        /**
         * 设置左边展示的图标
         *
         * @param mLeftDrawble
         * @return
         */
        public Builder setLeftIcon(Drawable mLeftDrawble) {
            P.mLeftDrawble = mLeftDrawble;
            return this;
        }

        /**
         * 设置导航条左边点击事件
         *
         * @param mLeftOnClickLinstener
         * @return
         */
        public Builder setLeftOnClickListener(View.OnClickListener mLeftOnClickLinstener) {
            // Replaces the default listener that finishes the Activity, and passing null drops
            // that default as well.
            P.mLeftOnClickLinstener = mLeftOnClickLinstener;
            return this;
        }

        /**
         * 设置导航条右边点击事件
         *
         * @param mRightOnClickLinstener
         * @return
         */
        public Builder setRightOnClickListener(View.OnClickListener mRightOnClickLinstener) {
            P.mRightOnClickLinstener = mRightOnClickLinstener;
            return this;
        }

        /**
         * 设置导航条右边点击事件
         *
         * @param mRightToLeftOnClickLinstener
         * @return
         */
        public Builder setRightToLeftOnClickListener(View.OnClickListener mRightToLeftOnClickLinstener) {
            P.mRightToLeftOnClickLinstener = mRightToLeftOnClickLinstener;
            return this;
        }

        /**
         * 设置导航条中间标题点击事件
         *
         * @param mTitleClickListener
         * @return
         */
        public Builder setTitleOnClickListener(View.OnClickListener mTitleClickListener) {
            P.mTitleClickListener = mTitleClickListener;
            return this;
        }

        /**
         * 内部参数类
         */
        public static class DefaultNavigationBarParams extends AbsNavigationBar.Builder.AbsNavigationParams {
            public String mBackgroundColor;
            public CharSequence mTitle;
            public CharSequence mRightTitle;
            public Drawable mLeftDrawble;
            public Drawable mRightDrawble;
            public Drawable mRightDrawbleToLeft;
            public Drawable mRightDrawbleToRight;
            public View.OnClickListener mLeftOnClickLinstener;
            public View.OnClickListener mRightOnClickLinstener;
            public View.OnClickListener mRightToLeftOnClickLinstener;
            public View.OnClickListener mTitleClickListener;

            public DefaultNavigationBarParams(Context mContext, ViewGroup mParent) {
                super(mContext, mParent);
                // The Preference delegate is read every time a params object is constructed, with
                // "#ffffff" as the fallback argument.
                mBackgroundColor = Preference.Delegate.INSTANCE.getValue("background_color", "#ffffff");

                // The cast only holds when the Context given to the Builder is an Activity, and
                // with any other Context a click on the back view throws ClassCastException.
                mLeftOnClickLinstener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).finish();
                    }
                };
            }
        }
    }
}
