/*
 * Shows one of seven fixed lists of theory-course topics, chosen by the "lawint" intent extra, and
 * passes completion ids from the server to the list adapter. onCreate binds the views, checks the
 * extra, builds the adapter and picks the title and list. onResume posts the completion request
 * each time the screen comes to the foreground, and loadingData splits the returned id string and
 * refreshes the adapter. Each topic's required study time in minutes is part of its display text
 * and is never parsed.
 */
package org.jy.driving.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.net.GsonRequest;
import org.jy.driving.ui.api.FinishedCourseApi;
import org.jy.driving.ui.examination.adapter.LawsAndRegulationsAdapter;
import org.jy.driving.ui.examination.bean.BaseCourseResult;

public class LawsAndRegulationsActivity extends org.jy.driving.base.ui.BaseActivity {
    @BindView(R.id.activity_patrol_record)
    ListView mListView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back_btn)
    LinearLayout mBackBtn;
    /**
     * Category number from the intent: 1 to 7 select a list, -1 means the extra was missing.
     */
    private int mType;
    private LawsAndRegulationsAdapter mAdapter;

    /**
     * Topics for category 1; the minutes in the text add up to 285 (25+60+10+30+15+35+60+50).
     */
    private ArrayList<String> subjectText = new ArrayList<String>() {{
        add("机动车驾驶证申领与使用（规定学时：25分钟）");
        add("道路交通信号（规定学时：60分钟）");
        add("道路通行规则（规定学时：10分钟）");
        add("驾驶行为（规定学时：30分钟）");
        add("违法行为处罚（规定学时：15分钟）");
        add("机动车登记（规定学时：35分钟）");
        add("交通事故处理（规定学时：60分钟）");
        add("地方性法规（规定学时：50分钟）");
    }};

    /**
     * Topics for category 2, totalling 89 minutes.
     */
    private ArrayList<String> subjectTextTwo = new ArrayList<String>() {{
        add("车辆结构常识（规定学时：12分钟）");
        add("车辆主要安全装置（规定学时：12分钟）");
        add("驾驶操纵机构的作用（规定学时：10分钟）");
        add("车辆性能（规定学时：10分钟）");
        add("车辆检查和维护（规定学时：10分钟）");
        add("车辆运行材料（规定学时：35分钟）");
    }};

    private ArrayList<String> subjectTextThree = new ArrayList<String>() {{
        add("安全驾驶生理心理状态（规定学时：25分钟）");
        add("安全驾驶（规定学时：45分钟）");
        add("文明礼让（规定学时：12分钟）");
        add("常见道路交通信号辨识（规定学时：60分钟）");

    }};

    private ArrayList<String> subjectTextFour = new ArrayList<String>() {{
        add("险情预测与分析（规定学时：40分钟）");
    }};

    private ArrayList<String> subjectTextFive = new ArrayList<String>() {{
        add("夜间驾驶（规定学时：10分钟）");
        add("高速公路驾驶（规定学时：10分钟）");
    }};
    /**
     * Topics for category 6: nine 8-minute items plus one of 10 and one of 12, which gives 94
     * minutes.
     */
    private ArrayList<String> subjectTextSix = new ArrayList<String>() {{
        add("雨天驾驶（规定学时：8分钟）");
        add("冰雪道路驾驶（规定学时：10分钟）");
        add("雾（霾）天驾驶（规定学时：8分钟）");
        add("大风天气驾驶（规定学时：8分钟）");
        add("泥泞道路驾驶（规定学时：8分钟）");
        add("涉水驾驶（规定学时：8分钟）");
        add("施工道路驾驶（规定学时：8分钟）");
        add("通过铁路道口（规定学时：8分钟）");
        add("山区道路驾驶（规定学时：12分钟）");
        add("通过桥梁（规定学时：8分钟）");
        add("通过隧道（规定学时：8分钟）");
    }};

    private ArrayList<String> subjectTextSeven = new ArrayList<String>() {{
        add("紧急情况临危处置（规定学时：25分钟）");
        add("高速公路驾驶紧急避险（规定学时：8分钟）");
        add("发生交通事故后的处置（规定学时：12分钟）");
    }};
    /**
     * Latest completion ids from the server; it stays null until a response with status 0 arrives.
     */
    private String[] mResultIds;

    private void getResult() {
        // A POST with FinishedCourseApi's URL and parameters, parsed into BaseCourseResult;
        // loadingData below handles that result type.
        Request<BaseCourseResult> request = new GsonRequest<>(Request.Method.POST, FinishedCourseApi.URL, FinishedCourseApi.getParams(),
                BaseCourseResult.class, responseListener(), errorListener());
        executeRequest(request);
    }

    @Override
    protected void loadingData(BaseModel result) {
        super.loadingData(result);
        if (result instanceof BaseCourseResult) {
            BaseCourseResult baseCourseResult = (BaseCourseResult) result;
            // Only status 0 updates the list; any other status keeps the ids already shown.
            if (baseCourseResult.getStatus() == 0) {
                // The data is a comma-separated string, so "3,5,12" becomes {"3","5","12"} before
                // it reaches the adapter.
                mResultIds = baseCourseResult.getData().split(",");
                mAdapter.setIds(mResultIds);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laws_and_regulations);
        ButterKnife.bind(this);
        mBackBtn.setOnClickListener(this);

        // -1 is the default when the extra is absent; that case finishes the activity and returns
        // before the adapter is created.
        mType = getIntent().getIntExtra("lawint", -1);
        if (mType == -1) {
            finish();
            return;
        }

        mAdapter = new LawsAndRegulationsAdapter(this,mType);
        mListView.setAdapter(mAdapter);

        // A value other than -1 and 1 to 7 still gets an adapter, but no list and no title is set.
        if (mType == 1) {
            mTitle.setText("法律、法规及道路交通信号");
            mAdapter.setList(subjectText);
        } else if (mType == 2) {
            mTitle.setText("机动车基本知识");
            mAdapter.setList(subjectTextTwo);
        } else if (mType == 3) {
            mTitle.setText("安全、文明驾驶知识");
            mAdapter.setList(subjectTextThree);
        } else if (mType == 4) {
            mTitle.setText("危险源辨识知识");
            mAdapter.setList(subjectTextFour);
        } else if (mType == 5) {
            mTitle.setText("夜间和高速公路安全驾驶知识");
            mAdapter.setList(subjectTextFive);
        } else if (mType == 6) {
            mTitle.setText("恶劣气象和复杂道路条件下的安全驾驶知识");
            mAdapter.setList(subjectTextSix);
        } else if (mType == 7) {
            mTitle.setText("紧急情况应急处置知识");
            mAdapter.setList(subjectTextSeven);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not only once, so the ids are fetched again after
        // returning from another screen.
        getResult();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; only the back button is handled here, and it closes the
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
