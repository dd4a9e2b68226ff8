/*
 * Shows the signs of one category in a two-column grid, loaded by the presenter's querySignsDetail
 * for the fid in the intent. The category name from the intent goes to the adapter as a tag, and
 * onResume shows it in the title with the text up to the first dot removed. Tapping a sign whose
 * own fid is 14 opens its remark as HTML in BigIconWebViewActivity. Any other sign opens the
 * carousel at that position with the whole list.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.sqlite_module.SignsDetailModule;
import org.jy.driving.presenter.LearnIconMidPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.adapter.MidIconAdapter;
import org.jy.driving.util.widget.DividerGridItemDecoration;

/**
 * 图标速记详细图标列表页
 */
public class LearnIconMidActivity extends BaseActivity<ILearnIconMidView, LearnIconMidPresenter> implements ILearnIconMidView {

    @BindView(R.id.learn_icon_mid_rv)
    RecyclerView mLearnIconMidRv;
    @BindView(R.id.title)
    TextView mTitle;
    private MidIconAdapter adapter;

    /**
     * Intent extra keys. fid defaults to -1, and title holds the name passed to start().
     */
    private static final String fidFlag = "Mid_Fid";
    private static final String nameFlag = "Mid_Name";
    private int fid = -1;
    private String title = "";

    public static void start(Context context, int fid, String name) {
        Intent intent = new Intent(context, LearnIconMidActivity.class);
        intent.putExtra(fidFlag, fid);
        intent.putExtra(nameFlag, name);
        context.startActivity(intent);
    }

    @Override
    public LearnIconMidPresenter createPresenter() {
        return new LearnIconMidPresenter(this);
    }

    @Override
    public ILearnIconMidView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public String getMyTitle() {
        return "指示标志";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_icon_mid);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Glide.get(BaseApplication.getInstance()).clearMemory();
        Glide.get(this).clearMemory();
        fid = getIntent().getIntExtra(fidFlag, -1);
        title = getIntent().getStringExtra(nameFlag);
        if (adapter == null) {
            adapter = new MidIconAdapter();
        }
        mLearnIconMidRv.setLayoutManager(new GridLayoutManager(this, 2));
        DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(this);
        mLearnIconMidRv.addItemDecoration(itemDecoration);
        // The data and the tag are set before the adapter is attached, so the first layout already
        // sees the loaded list.
        adapter.setData(mPresenter.querySignsDetail(fid));
        adapter.setTag(title);
        mLearnIconMidRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new LearnIconMidActivityItemClick(this));

    }

    void onLearnIconMidActivityItemClick2670(int position, Object[] objects) {
        // The sign is looked up in the adapter's own list, and its fid, not the category fid,
        // picks the target screen.
        SignsDetailModule module = (SignsDetailModule) adapter.getData().get(position);

        switch (module.getFid()) {
            case 14:
                BigIconWebViewActivity.start(LearnIconMidActivity.this, module.getName(), module.getRemark());
                break;
            default:
                // Glide's memory is cleared on the UI thread before the carousel opens. The
                // carousel gets the position, the item count and the adapter's list, cast to
                // ArrayList so it can travel as a Serializable extra.
                runOnUiThread(new LearnIconMidActivityRunnable(this));
                LearnIconBigActivity.start(LearnIconMidActivity.this, position, adapter.getItemCount(), (ArrayList) adapter.getData());
                break;
        }
    }

    void onLearnIconMidActivityRunnable3039() {
        Glide.get(BaseApplication.getInstance()).clearMemory();
        Glide.get(LearnIconMidActivity.this).clearMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the part between the first and second dot is shown, e.g. "3.警告标志" becomes 警告标志; a
        // name without a dot is shown as it is.
        if (title.contains(".")) {
            String[] temp = title.split("\\.");
            mTitle.setText(temp[1]);
        } else {

            mTitle.setText(title);

        }

    }
}
