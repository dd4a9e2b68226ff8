/*
 * Lists sign categories in a vertical list with dividers, filled from the presenter's querySigns
 * for the fid carried in the intent. A click on entry 11 opens this same screen again with fid 11,
 * and onResume gives that screen the title 交通标志大全. Any other click opens LearnIconMidActivity with
 * that id and the entry's name. Glide's in-memory cache is cleared on creation, before the icon
 * images load.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.presenter.LearnIconPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.adapter.LearnIconAdapter;

/**
 * 图标速记首页
 */
public class LearnIconActivity extends BaseActivity<ILearnIconView, LearnIconPresenter> implements ILearnIconView {

    @BindView(R.id.learn_icon_rv)
    RecyclerView mLearnIconRv;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Intent extra key for fid; fid stays -1 when the extra is missing.
     */
    private static final String fidFlag = "One_One";
    private int fid = -1;

    private LearnIconAdapter adapter;

    public static void start(Context context, int fid) {
        Intent intent = new Intent(context, LearnIconActivity.class);
        intent.putExtra(fidFlag, fid);
        context.startActivity(intent);
    }

    @Override
    public LearnIconPresenter createPresenter() {
        return new LearnIconPresenter(this);
    }

    @Override
    public ILearnIconView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public String getMyTitle() {
        return "图标速记";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes first and ButterKnife.bind second, so the bound RecyclerView and
        // title exist before super.onCreate and the list setup below.
        setContentView(R.layout.activity_learn_icon);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Clears Glide's memory cache and bitmap pool through both the application and the
        // activity context, freeing decoded images from earlier screens before this list loads its
        // icons.
        Glide.get(BaseApplication.getInstance()).clearMemory();
        Glide.get(this).clearMemory();
        fid = getIntent().getIntExtra(fidFlag, -1);
        if (adapter == null) {
            adapter = new LearnIconAdapter();
        }
        mLearnIconRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(LearnIconActivity.this, R.drawable.divider_decoration);
        dividerItemDecoration.setDrawable(drawable);
        mLearnIconRv.addItemDecoration(dividerItemDecoration);
        mLearnIconRv.setAdapter(adapter);

        if (fid==11){
            adapter.setData(mPresenter.querySigns(this, fid));
        }else {
            adapter.setData(mPresenter.querySigns(this, fid));
        }
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new LearnIconActivityItemClick(this));
    }

    /**
     * Routes a click by item id. Id 11 starts a new instance of this activity with fid 11; any
     * other id opens the detail grid, with objects[0] cast to String as the category name.
     */
    void onLearnIconActivityItemClick2730(int id, Object[] objects) {
        switch (id){
            case 11:
                start(this, id);
                break;
            default:

                LearnIconMidActivity.start(this, id, (String) objects[0]);
                break;

        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the fid 11 screen keeps its own heading after returning from a
        // child screen.
        if (fid==11){
            mTitle.setText("交通标志大全");
        }
    }
}
