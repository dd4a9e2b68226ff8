/*
 * Shows the topic list for the subject passed in the intent. onCreate reads the subject, fills
 * SpecialAdapter from the presenter's querySpecialList_V2 and wires up row clicks. A click builds
 * one query from Sql.getExamSpecial_V2 for that subject and topic id, then opens AnswerActivity
 * with it.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.adapter.SpecialAdapter;
import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.SpecialModule;
import org.jy.driving.presenter.SpecialPresenter;
import org.jy.driving.ui.BaseActivity;

/**
 * 专项练习：the topics of one subject with their question counts; a topic opens its questions.
 */
public class SpecialActivity extends BaseActivity<ISpecialView, SpecialPresenter> implements ISpecialView {

    @BindView(R.id.special_rv)
    RecyclerView mSpecialRv;

    /**
     * Extra key for the subject, "kmy" (科目一) or "kms" (科目四), as Sql takes it.
     */
    private static final String subjectFlag = "Special_Subject";
    /**
     * Read once in onCreate; both the list query and each topic's question query use it.
     */
    private String subject;
    private SpecialAdapter adapter;

    public static void start(Context context, String subject) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(subjectFlag, subject);
        context.startActivity(intent);
    }

    @Override
    public SpecialPresenter createPresenter() {
        return new SpecialPresenter(this);
    }

    @Override
    public ISpecialView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public String getMyTitle() {
        return "专项练习";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_special);
        // Binds mSpecialRv, after setContentView so the view exists to be found.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        subject = getIntent().getStringExtra(subjectFlag);
        if (adapter == null) {
            adapter = new SpecialAdapter();
        }
        mSpecialRv.setLayoutManager(new LinearLayoutManager(this));
        mSpecialRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The whole list is loaded in one call and set before the adapter is attached to the
        // RecyclerView.
        adapter.setData(mPresenter.querySpecialList_V2(subject));
        mSpecialRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SpecialActivityItemClick(this));
    }

    /**
     * A topic row: args[0] is the topic's id; its questions open under the topic's name.
     */
    void onSpecialActivityItemClick2160(int position, Object[] args) {
        // position indexes the adapter's current data, so it must be a row of that list.
        SpecialModule module = adapter.getData().get(position);
        ArrayList<String> querySql = new ArrayList<>();
        // args[0] must hold an Integer; the cast unboxes it and throws on anything else.
        querySql.add(Sql.getExamSpecial_V2(subject, (int) args[0]));
        // The query list holds only this topic's query, and the topic's name goes with it.
        AnswerActivity.start(this, module.getSpeName(), querySql, -1);
    }
}
