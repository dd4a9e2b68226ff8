// Stand-in for com.jude.rollviewpager (RollViewPager library): only the members this app calls.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ShapeHintView;

/**
 * A banner: a ViewPager that moves on to the next page every PLAY_DELAY_MS while it is attached
 * and not touched, with an optional row of dots at the bottom and a page tap listener.
 */
public class RollPagerView extends FrameLayout {
    private static final int PLAY_DELAY_MS = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPlayNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            schedulePlay();
        }
    };
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateHint();
            schedulePlay();
        }
    };
    private ShapeHintView mHintView;
    private OnItemClickListener mOnItemClickListener;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // near either end of a loop, jump back to the same real page in the middle
                PagerAdapter adapter = mViewPager.getAdapter();
                if (state == ViewPager.SCROLL_STATE_IDLE && adapter instanceof LoopPagerAdapter) {
                    LoopPagerAdapter loop = (LoopPagerAdapter) adapter;
                    int real = loop.getRealCount();
                    int current = mViewPager.getCurrentItem();
                    if (real > 1 && (current < real || current >= loop.getCount() - real)) {
                        mViewPager.setCurrentItem(loop.getStartPosition() + current % real, false);
                    }
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().unregisterDataSetObserver(mDataObserver);
        }
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        if (adapter instanceof LoopPagerAdapter) {
            mViewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        updateHint();
        schedulePlay();
    }

    public PagerAdapter getAdapter() {
        return mViewPager.getAdapter();
    }

    public void setHintView(ShapeHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        if (hintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = Util.dip2px(getContext(), 8);
            addView(hintView, lp);
        }
        updateHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Called by the adapters when the page for real position {@code position} is tapped. */
    public void performItemClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    private int realCount() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private void updateHint() {
        if (mHintView == null) {
            return;
        }
        int count = realCount();
        if (mHintView.getChildCount() != count) {
            mHintView.setCount(count);
        }
        if (count > 0) {
            mHintView.setCurrent(mViewPager.getCurrentItem() % count);
        }
    }

    private void schedulePlay() {
        mHandler.removeCallbacks(mPlayNext);
        if (isAttachedToWindow() && realCount() > 1) {
            mHandler.postDelayed(mPlayNext, PLAY_DELAY_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // no paging on by itself while a finger is down
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mPlayNext);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            schedulePlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayNext);
        super.onDetachedFromWindow();
    }
}
