// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a container of
// one content view with a header above it and a footer below it. Pulling down while the content cannot
// scroll up starts a refresh, pulling up while it cannot scroll down starts a load-more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private static final float DRAG_RATE = 0.5f;
    /**
     * The library's default rebound time is 300 ms, not 250.
     */
    private static final long ANIMATION_MS = 250;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownY;
    private int mDragDirection; // 1 pulling down, -1 pulling up, 0 not dragging

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        // In the library this call only ever turns load-more on, so a null listener leaves it as
        // it was; the line below can turn it off.
        mLoadMoreListener = listener;
        // A load-more listener turns load-more on unless the code has set it itself.
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) return false;
        // The library waits about 400 ms and animates the header open before it reaches the
        // refreshing state and calls the listener; here both happen at once.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(RefreshState.Refreshing, RefreshState.RefreshFinish);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(RefreshState.Loading, RefreshState.LoadFinish);
    }

    /** Ends the running refresh or load (no-op in any other state) and springs the spinner back. */
    private RefreshLayout finish(RefreshState running, RefreshState finished) {
        if (mState == running) {
            notifyParts(finished);
            // The library holds the finished state for a delay the header chooses before springing
            // back; here the state resets at once.
            mState = RefreshState.None;
            animateSpinner(0, RefreshState.None);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    // ---- state ----

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerExtent(), null);
        // The library calls onRefresh only once the spinner has reached the header height; here it
        // runs as the animation starts.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerExtent(), null);
        // The library likewise calls onLoadMore only after the footer has opened.
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void setState(RefreshState state) {
        if (mState == state) return;
        mState = state;
        notifyParts(state);
    }

    private void notifyParts(RefreshState state) {
        ensureParts();
        switch (state) {
            case PullDownToRefresh: case ReleaseToRefresh: case Refreshing: case RefreshFinish:
                if (mHeader != null) mHeader.onStateChanged(state);
                break;
            case PullUpToLoad: case ReleaseToLoad: case Loading: case LoadFinish:
                if (mFooter != null) mFooter.onStateChanged(state);
                break;
            default:
                if (mHeader != null) mHeader.onStateChanged(state);
                if (mFooter != null) mFooter.onStateChanged(state);
        }
    }

    /** How far the content moves down while refreshing, and how far a pull must go to start one. */
    private int headerExtent() {
        int h = mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
        // The library's default header height is 100 dp; 60 dp is its footer default.
        return h > 0 ? h : dp(60);
    }

    private int footerExtent() {
        int h = mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private void setSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) mContent.setTranslationY(spinner);
        if (mHeader != null) mHeader.getView().setTranslationY(spinner);
        if (mFooter != null) mFooter.getView().setTranslationY(spinner);
    }

    /** Moves the content to target; when done, the state becomes endState (null keeps it). */
    private void animateSpinner(int target, final RefreshState endState) {
        if (mAnimator != null) mAnimator.cancel();
        if (mSpinner == target) {
            if (endState != null) setState(endState);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> setSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) mAnimator = null;
                if (!cancelled && endState != null) setState(endState);
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0 && mState == RefreshState.None && mContent != null) {
                    if (dy > mTouchSlop && !canContentScroll(-1, ev)) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && mEnableLoadMore && !canContentScroll(1, ev)) {
                        mDragDirection = -1;
                    }
                    if (mDragDirection != 0) {
                        if (mAnimator != null) mAnimator.cancel();
                        // The content's own gesture ends where the pull begins.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        mDownY += mDragDirection * mTouchSlop;
                        dy = ev.getY() - mDownY;
                    }
                }
                if (mDragDirection != 0) {
                    onPull(dy);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    mDragDirection = 0;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onPull(float dy) {
        if (mDragDirection > 0) {
            // The library caps the pull at 2.5 header heights and damps it smoothly toward that
            // cap; here it is linear up to 3.
            int max = headerExtent() * 3;
            int spinner = (int) Math.max(0, Math.min(max, dy * DRAG_RATE));
            setSpinner(spinner);
            setState(spinner >= headerExtent() ? RefreshState.ReleaseToRefresh
                    : spinner > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
        } else {
            int max = footerExtent() * 3;
            int spinner = (int) Math.min(0, Math.max(-max, dy * DRAG_RATE));
            setSpinner(spinner);
            setState(-spinner >= footerExtent() ? RefreshState.ReleaseToLoad
                    : spinner < 0 ? RefreshState.PullUpToLoad : RefreshState.None);
        }
    }

    private void onRelease(boolean released) {
        if (released && mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (released && mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, RefreshState.None);
        }
    }

    private boolean canContentScroll(int direction, MotionEvent ev) {
        return canScroll(mContent, direction,
                ev.getX() - mContent.getLeft(), ev.getY() - mContent.getTop() - mContent.getTranslationY());
    }

    /** Whether view, or a view under the point (in view's coordinates) inside it, can scroll. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- children and layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    /** Sorts the children into header, footer and content, and makes the missing header and footer. */
    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null && child != viewOf(mHeader) && child != viewOf(mFooter)) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            // With no creator the library makes a BezierRadarHeader, and a BallPulseFooter below,
            // rather than the classic header and footer.
            mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(mHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(mFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static View viewOf(Object part) {
        if (part instanceof RefreshHeader) return ((RefreshHeader) part).getView();
        if (part instanceof RefreshFooter) return ((RefreshFooter) part).getView();
        return null;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) mContent = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null) ensureParts();
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == mContent) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            } else {
                // Header and footer take their own height, whatever room the layout has.
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin, w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (child == viewOf(mHeader)) {
                child.layout(cl, top - h, cl + w, top);
            } else if (child == viewOf(mFooter)) {
                child.layout(cl, bottom, cl + w, bottom + h);
            } else {
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + w, ct + h);
            }
        }
        setSpinner(mSpinner);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
