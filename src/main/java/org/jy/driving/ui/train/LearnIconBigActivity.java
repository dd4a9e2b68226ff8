/*
 * Shows a list of sign details as a horizontal zooming carousel, opened at a given position with a
 * position counter in the title. start() packs the start index, the item count and the list into
 * the intent. onCreate unpacks them, builds the carousel and scrolls to the index. A selection
 * callback keeps pos and the title current, a scroll listener steers settling flings back to pos,
 * and both the back key and the toolbar's left button finish the screen.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.module.sqlite_module.SignsDetailModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.adapter.BigIconAdapter;
import org.jy.driving.util.LogUtil;

/**
 * 图片轮播界面
 */
public class LearnIconBigActivity extends BaseActivity {

    @BindView(R.id.big_icon_rv)
    RecyclerView mBigIconRv;
    @BindView(R.id.title)
    TextView mTitle;

    private BigIconAdapter adapter;
    private static final String bigPos = "Big_Pos";
    private static final String bigTotal = "Big_Total";
    private static final String bigData = "Big_data";
    /**
     * Zero-based index of the centered item. The title shows it one-based, so pos 0 with total 12
     * reads 1/12.
     */
    private int pos = 0;
    private int total = 0;
    /**
     * Received through the intent as a Serializable extra, so every SignsDetailModule in it must
     * be serializable.
     */
    private ArrayList<SignsDetailModule> data;

    @Override
    public String getMyTitle() {
        return (pos + 1) + "/" + total;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    public static void start(Context context, int pos, int total, ArrayList<SignsDetailModule> datas) {
        Intent intent = new Intent(context, LearnIconBigActivity.class);
        intent.putExtra(bigPos, pos);
        intent.putExtra(bigTotal, total);
        intent.putExtra(bigData, datas);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createViewer() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_icon_big);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Logs the bitmap pool's maximum size before and after Glide's memory is cleared, so
        // memory use can be checked.
        LogUtil.d("memory0", "" + Glide.get(this).getBitmapPool().getMaxSize());
        Glide.get(BaseApplication.getInstance()).clearMemory();
        Glide.get(this).clearMemory();
        LogUtil.d("memory1", "" + Glide.get(this).getBitmapPool().getMaxSize());
        pos = getIntent().getIntExtra(bigPos, 0);
        total = getIntent().getIntExtra(bigTotal, 0);
        data = (ArrayList<SignsDetailModule>) getIntent().getSerializableExtra(bigData);
        if (adapter == null) {
            adapter = new BigIconAdapter();
        }
        final CarouselLayoutManager layoutManager = new CarouselLayoutManager(RecyclerView.HORIZONTAL, false);
        // At most three items are drawn at once, and the zoom listener scales the side items down
        // around the centered one.
        layoutManager.setMaxVisibleItems(3);
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        layoutManager.addOnItemSelectionListener(new LearnIconBigActivityCenterSelected(this));
        mBigIconRv.setLayoutManager(layoutManager);
        mBigIconRv.setHasFixedSize(true);
        mBigIconRv.setAdapter(adapter);
        mBigIconRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When a fling starts settling, the scroll is redirected to pos, which
                // onLearnIconBigActivityCenterSelected3397 updates, so the carousel lands on a
                // whole item.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mBigIconRv.smoothScrollToPosition(pos);
                }

            }
        });

        // Places the carousel at the item tapped on the previous screen.
        mBigIconRv.scrollToPosition(pos);
        adapter.setData(data);
        adapter.notifyDataSetChanged();

    }

    /**
     * Records the newly centered index and rewrites the title in the same one-based form as
     * getMyTitle, e.g. index 4 of 20 shows 5/20.
     */
    void onLearnIconBigActivityCenterSelected3397(int pos) {
        LearnIconBigActivity.this.pos = pos;
        mTitle.setText((pos + 1) + "/" + total);
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }

    /**
     * The back key finishes the activity and returns true, so the default back handling does not
     * also run; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
