/*
 * Builds a title bar from multi_title_layout. Builder setters write into one
 * MultiNavigationBarParams object, builder() wraps that object in a MultiNavigationBar, and
 * appleView copies each field onto the view with the matching id. It differs from the default bar
 * in three ways: it has two left-side buttons that each finish the host Activity by default, its
 * background defaults to the fixed "#ffcc01", and its title takes no click listener.
 */
package com.fenrivel.framelib.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivel.baselib.ui.nav.AbsNavigationBar;
import com.fenrivel.framelib.R;

/**
 * Describe: 多个图标的导航条
 **/

public class MultiNavigationBar extends AbsNavigationBar<MultiNavigationBar.Builder.MultiNavigationBarParams> {

    public MultiNavigationBar(Builder.MultiNavigationBarParams mParams) {
        super(mParams);
    }

    @Override
    public int bindHeadLayout() {
        // appleView refers to ids from this layout, including text_multi_nav_back and
        // text_view_navigation_bar_close.
        return R.layout.multi_title_layout;
    }

    @Override
    public void appleView() {
        setText(R.id.text_multi_nav_title, getmParams().mTitle);
        setText(R.id.text_multi_nav_right_text, getmParams().mRightTitle);
        setDrawable(R.id.text_multi_nav_right_text, getmParams().mRightDrawble);
        setDrawable(R.id.text_multi_nav_back, getmParams().mLeftDrawble);
        // All three right-side drawables land on the single right text view: mRightDrawble via
        // setDrawable, mRightDrawbleToLeft via setLeftDrawable and mRightDrawbleToRight via
        // setRightDrawable.
        setLeftDrawable(R.id.text_multi_nav_right_text, getmParams().mRightDrawbleToLeft);
        setRightDrawable(R.id.text_multi_nav_right_text, getmParams().mRightDrawbleToRight);
        setOnClickListener(R.id.text_multi_nav_back, getmParams().mLeftOnClickLinstener);
        // The close view takes the second left listener. Both left listeners default to finishing
        // the Activity, so two separate views close the screen unless one is replaced.
        setOnClickListener(R.id.text_view_navigation_bar_close, getmParams().mLeftOnClickLinstener2);
        setOnClickListener(R.id.text_multi_nav_right_text, getmParams().mRightOnClickLinstener);
        setBackgroundColor(R.id.multi_nav_column, getmParams().mBackgroundColor);
    }

    /**
     * 参数建造类
     */
    public static class Builder extends AbsNavigationBar.Builder {
        /**
         * There is one params instance per Builder, and each builder() call hands this same object
         * to the new bar.
         */
        MultiNavigationBarParams P;

        /**
         * 带参数的构造方法
         *
         * @param context
         * @param mParent
         */
        public Builder(Context context, ViewGroup mParent) {
            super(context, mParent);
            P = new MultiNavigationBarParams(context, mParent);
        }

        /**
         * 不带参数的构造方法
         *
         * @param context
         */
        public Builder(Context context) {
            // Delegates with a null parent, so the base builder and the params are created exactly
            // as in the two-argument form.
            this(context, null);
        }

        /**
         * 创建导航条对象
         *
         * @return
         */
        @Override
        public AbsNavigationBar builder() {
            // The declared return type is the raw AbsNavigationBar, so a caller that wants a
            // MultiNavigationBar reference has to cast.
            return new MultiNavigationBar(P);
        }

        /**
         * 设置导航条背景颜色
         *
         * @param mBackgroundColor
         * @return
         */
        public Builder setBackgroundColor(String mBackgroundColor) {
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
         *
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
            P.mLeftOnClickLinstener = mLeftOnClickLinstener;
            return this;
        }

        /**
         * Sets the listener for the close view, text_view_navigation_bar_close, replacing its
         * default that finishes the Activity.
         */
        public Builder setLeftOnClickListener2(View.OnClickListener mLeftOnClickLinstener2) {
            P.mLeftOnClickLinstener2 = mLeftOnClickLinstener2;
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
         * 内部参数类
         */
        public static class MultiNavigationBarParams extends AbsNavigationBar.Builder.AbsNavigationParams {
            public String mBackgroundColor;
            public CharSequence mTitle;
            public CharSequence mRightTitle;
            public Drawable mLeftDrawble;
            public Drawable mRightDrawble;
            public Drawable mRightDrawbleToLeft;
            public Drawable mRightDrawbleToRight;
            public View.OnClickListener mLeftOnClickLinstener;
            public View.OnClickListener mLeftOnClickLinstener2;
            public View.OnClickListener mRightOnClickLinstener;

            public MultiNavigationBarParams(Context mContext, ViewGroup mParent) {
                super(mContext, mParent);
                // This is a fixed default rather than a Preference lookup, and setBackgroundColor
                // overrides it.
                mBackgroundColor = "#ffcc01";
                // Both default listeners cast the constructor's Context to Activity on click, so
                // building with a non-Activity Context makes a click on either left view throw
                // ClassCastException.
                mLeftOnClickLinstener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).finish();
                    }
                };
                mLeftOnClickLinstener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) mContext).finish();
                    }
                };

            }
        }
    }
}
