/*
 * mOffset is the one piece of state everything works through. A drag writes it from the finger's
 * distance, animateTo moves it over 200 ms, and applyOffset turns it into translations of the
 * content, header and footer, which stay laid out just outside the content. Touch handling runs in
 * two stages. onInterceptTouchEvent only watches until startDragIfNeeded picks a pull or a push,
 * then returns true so that the moves come to onTouchEvent, which drives dragTo and, on release,
 * finishPull or finishPush. The refreshing and loading flags block new drags until the caller
 * clears them.
 */
package org.jy.driving.util.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh and push-to-load-more around one scrolling child (the view given in the
 * layout). The caller supplies the header and footer views. Pulling down while the child is at
 * its top reveals the header; released past the header's height the layout stays open in the
 * refreshing state and calls {@link OnPullRefreshListener#onRefresh()}. Pushing up while the
 * child is at its end does the same with the footer and {@link OnPushLoadMoreListener#onLoadMore()}.
 * The caller ends either state with {@link #setRefreshing(boolean) setRefreshing(false)} or
 * {@link #setLoadMore(boolean) setLoadMore(false)}. During a drag the listeners get the distance
 * and, at the start and each time the release point is crossed, whether releasing would trigger.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Pull callbacks: onPullDistance gets the clamped offset in pixels, from 0 to twice the header
     * height.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * Push callbacks, with the same distance and enable rules as the pull ones, measured against
     * the footer.
     */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /**
     * Which edge the current gesture is dragging, if any.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_PULL = 1;
    private static final int DRAG_PUSH = 2;
    private static final int INVALID_POINTER = -1;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATE_DURATION = 200;

    private View mTarget;
    private View mHeaderView;
    private View mFooterView;
    private OnPullRefreshListener mPullRefreshListener;
    private OnPushLoadMoreListener mPushLoadMoreListener;

    /**
     * Set by a release past the trigger or by setRefreshing; while it is set, no new drag can
     * start.
     */
    private boolean mRefreshing;
    private boolean mLoadMore;
    /** Content offset: above 0 the header is pulled in, below 0 the footer is pushed in. */
    private int mOffset;
    /**
     * Kept so that a new animation can cancel the running one, and so that touches are refused
     * while it runs.
     */
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    /** Release distance used while a header or footer has no height yet. */
    private final int mDefaultTriggerDistance;
    private int mDragMode = DRAG_NONE;
    /**
     * The last enable value sent to a listener, so onPullEnable or onPushEnable fires only when it
     * changes.
     */
    private boolean mEnableShown;
    private int mActivePointerId = INVALID_POINTER;
    private float mInitialDownX;
    private float mInitialDownY;
    /**
     * The finger Y at which the offset is 0; offset = (y - mInitialMotionY) * 0.5.
     */
    private float mInitialMotionY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 64 dp in pixels.
        mDefaultTriggerDistance = Math.round(64 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = replaceEdgeView(mHeaderView, headerView);
    }

    public void setFooterView(View footerView) {
        mFooterView = replaceEdgeView(mFooterView, footerView);
    }

    private View replaceEdgeView(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            // Finds the content before the new view is added. The field still names the old edge
            // view at this point, so it could not exclude the new one.
            ensureTarget();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                // Default size: full width and the edge view's own height.
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(view, params);
        }
        return view;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushLoadMoreListener = listener;
    }

    /**
     * true opens the header in the refreshing state (the listener is not called: the caller
     * starts the load itself); false closes it.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current state does nothing.
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            if (mHeaderView != null) {
                animateTo(pullTriggerDistance());
            }
        } else if (mOffset > 0) {
            animateTo(0);
        }
    }

    /** Named get..., not is..., so Kotlin callers can use the property {@code refreshing}. */
    public boolean getRefreshing() {
        return mRefreshing;
    }

    /**
     * true opens the footer in the loading state (the listener is not called); false closes it.
     */
    public void setLoadMore(boolean loadMore) {
        if (mLoadMore == loadMore) {
            return;
        }
        mLoadMore = loadMore;
        if (loadMore) {
            if (mFooterView != null) {
                animateTo(-pushTriggerDistance());
            }
        } else if (mOffset < 0) {
            animateTo(0);
        }
    }

    private int pullTriggerDistance() {
        int height = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        // Before the first measure the height is 0, and 64 dp are used instead.
        return height > 0 ? height : mDefaultTriggerDistance;
    }

    private int pushTriggerDistance() {
        int height = mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
        return height > 0 ? height : mDefaultTriggerDistance;
    }

    private void ensureTarget() {
        // Found once and then kept: the first child that is neither header nor footer.
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mTarget = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec size for both EXACTLY and AT_MOST.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        ensureTarget();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTarget != null) {
            // The content exactly fills the space inside the padding.
            mTarget.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
        measureEdgeView(mHeaderView, width, height);
        measureEdgeView(mFooterView, width, height);
    }

    private void measureEdgeView(View view, int width, int height) {
        if (view != null) {
            // Full width. The height follows the view's layout params and is capped at the inner
            // height when it is WRAP_CONTENT.
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.AT_MOST),
                            0, view.getLayoutParams().height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mTarget != null) {
            // The content stays at its normal place; only translation moves it during a drag.
            mTarget.layout(left, top, left + mTarget.getMeasuredWidth(), top + mTarget.getMeasuredHeight());
        }
        // header just above the content, footer just below it: both come into view by translation
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
        // Reapplied after every layout, so views added since the last change also get the current
        // offset.
        applyOffset();
    }

    private void applyOffset() {
        if (mTarget != null) {
            // mOffset 50 moves the content and header down 50 and leaves the footer. -30 moves the
            // content and footer up 30 and leaves the header hidden above.
            mTarget.setTranslationY(mOffset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(Math.max(mOffset, 0));
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(Math.min(mOffset, 0));
        }
    }

    private void animateTo(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Already there, so there is no animation, and the cancelled one is not restarted.
        if (mOffset == offset) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(ANIMATE_DURATION);
        mAnimator.addUpdateListener(animation -> {
            // Each frame writes mOffset, so a drag or a later animation starts from where this one
            // stopped.
            mOffset = (Integer) animation.getAnimatedValue();
            applyOffset();
        });
        mAnimator.start();
    }

    private boolean canPull() {
        // No drag while either state is open. canScrollVertically(-1) returning false means the
        // content is at its top.
        return mHeaderView != null && !mRefreshing && !mLoadMore && !mTarget.canScrollVertically(-1);
    }

    private boolean canPush() {
        return mFooterView != null && !mRefreshing && !mLoadMore && !mTarget.canScrollVertically(1);
    }

    /** Starts a pull or a push once the finger has moved far enough, mostly vertically. */
    private void startDragIfNeeded(float x, float y) {
        float dy = y - mInitialDownY;
        float dx = x - mInitialDownX;
        // Within the slop, or when the move is more sideways than vertical, the gesture is left to
        // the content.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        if (dy > 0 && canPull()) {
            mDragMode = DRAG_PULL;
            // Shifted by the slop so the offset starts at 0 instead of jumping. Down at 100 with
            // slop 16 and the finger at 140 gives (140 - 116) * 0.5 = 12.
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mEnableShown = false;
            if (mPullRefreshListener != null) {
                mPullRefreshListener.onPullEnable(false);
            }
        } else if (dy < 0 && canPush()) {
            mDragMode = DRAG_PUSH;
            mInitialMotionY = mInitialDownY - mTouchSlop;
            mEnableShown = false;
            if (mPushLoadMoreListener != null) {
                mPushLoadMoreListener.onPushEnable(false);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // While an animation runs, the content keeps all touches.
        if (!isEnabled() || mTarget == null || (mAnimator != null && mAnimator.isRunning())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialDownX = ev.getX();
                // The down still goes to the content; only later moves can be taken.
                mInitialDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                if (mDragMode == DRAG_NONE) {
                    startDragIfNeeded(ev.getX(index), ev.getY(index));
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // A finger lifted before the drag starts hands tracking over here too.
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = DRAG_NONE;
                mActivePointerId = INVALID_POINTER;
                break;
        }
        // True once a drag mode is set, which takes the rest of the gesture from the content.
        return mDragMode != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || mTarget == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No gesture starts here during an animation.
                if (mAnimator != null && mAnimator.isRunning()) {
                    return false;
                }
                mActivePointerId = ev.getPointerId(0);
                mInitialDownX = ev.getX();
                mInitialDownY = ev.getY();
                mDragMode = DRAG_NONE;
                // True claims the gesture when the content did not take the down, so the moves
                // come here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                if (mDragMode == DRAG_NONE) {
                    startDragIfNeeded(ev.getX(index), y);
                }
                if (mDragMode != DRAG_NONE) {
                    dragTo((y - mInitialMotionY) * DRAG_RATE);
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                // The newest finger drives the drag from now on.
                mActivePointerId = ev.getPointerId(index);
                // keep the content where it is under the new finger
                mInitialMotionY = ev.getY(index) - mOffset / DRAG_RATE;
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Saved before the reset so that finishPull or finishPush still runs.
                int mode = mDragMode;
                mDragMode = DRAG_NONE;
                mActivePointerId = INVALID_POINTER;
                if (mode == DRAG_PULL) {
                    finishPull();
                } else if (mode == DRAG_PUSH) {
                    finishPush();
                }
                return true;
        }
        return true;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) == mActivePointerId) {
            // Only two pointers are considered: the other of indices 0 and 1 takes over.
            int newIndex = index == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newIndex);
            // Rebased like a new pointer: (y - (y - offset / 0.5)) * 0.5 gives back the current
            // offset.
            mInitialMotionY = ev.getY(newIndex) - mOffset / DRAG_RATE;
        }
    }

    private void dragTo(float distance) {
        if (mDragMode == DRAG_PULL) {
            int trigger = pullTriggerDistance();
            // Clamped to between 0 and twice the trigger. Trigger 120 and distance 300 give 240,
            // and a finger back above the start gives 0.
            int offset = (int) Math.max(0, Math.min(distance, trigger * 2));
            mOffset = offset;
            applyOffset();
            if (mPullRefreshListener != null) {
                mPullRefreshListener.onPullDistance(offset);
                // Enabled from the trigger distance on; the listener hears only the crossings.
                boolean enable = offset >= trigger;
                if (enable != mEnableShown) {
                    mEnableShown = enable;
                    mPullRefreshListener.onPullEnable(enable);
                }
            }
        } else if (mDragMode == DRAG_PUSH) {
            int trigger = pushTriggerDistance();
            // The push distance is negative, so it is negated, clamped like the pull, and stored
            // as a negative offset.
            int offset = (int) Math.max(0, Math.min(-distance, trigger * 2));
            mOffset = -offset;
            applyOffset();
            if (mPushLoadMoreListener != null) {
                mPushLoadMoreListener.onPushDistance(offset);
                boolean enable = offset >= trigger;
                if (enable != mEnableShown) {
                    mEnableShown = enable;
                    mPushLoadMoreListener.onPushEnable(enable);
                }
            }
        }
    }

    private void finishPull() {
        int trigger = pullTriggerDistance();
        if (mOffset >= trigger) {
            mRefreshing = true;
            // Settles with the header fully shown. The animation starts before onRefresh is
            // called.
            animateTo(trigger);
            if (mPullRefreshListener != null) {
                mPullRefreshListener.onRefresh();
            }
        } else {
            // Released short of the trigger, the header slides back and no refresh starts.
            animateTo(0);
        }
    }

    private void finishPush() {
        int trigger = pushTriggerDistance();
        // mOffset is negative here, so -mOffset is the pushed distance.
        if (-mOffset >= trigger) {
            mLoadMore = true;
            animateTo(-trigger);
            if (mPushLoadMoreListener != null) {
                mPushLoadMoreListener.onLoadMore();
            }
        } else {
            // Short of the trigger, the footer slides back and no load starts.
            animateTo(0);
        }
    }
}
