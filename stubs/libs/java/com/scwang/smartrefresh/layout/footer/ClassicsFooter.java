// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic text-and-spinner footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * Spinner and text only; the library's ClassicsFooter also shows an arrow that flips at release.
 */
public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullUpToLoad: return "上拉加载更多";
            case ReleaseToLoad: return "释放立即加载";
            case Loading: return "正在加载...";
            case LoadFinish: return "加载完成";
            default: return null;
        }
    }

    @Override
    protected boolean busyIn(RefreshState state) {
        return state == RefreshState.Loading;
    }
}
