package com.fenrivel.baselib.ui.nav;

/**
 * AbsNavigationBar's constructor calls these in order: layout first, then binding.
 */
interface INavigationBar {

    /**
     * 1. 加载布局
     * @return 导航条布局
     */
    int bindHeadLayout();

    /**
     * 2. 绑定视图，可通过 AbsNavigationBar#findViewByID(int id) 获取控件
     */
    void appleView();

}
