/*
 * Screen where the user rates a school, picks or adds a tag and writes a comment, then posts it
 * through the presenter. onCreate binds views, reads the school code from the launching intent,
 * sets up a wrapping tag list and asks the presenter for tags. showTags receives the tags, fills
 * the adapter and only then attaches the tag, rating and submit listeners. Custom tags typed into
 * a reused edit dialog are appended to the same list the adapter shows, and postComment shows a
 * toast, sets a result and closes the screen.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.BaseRVAdapter;
import org.jy.driving.adapter.TagsAdapter;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.presenter.SchoolSubmitPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.EditDialog;

/**
 * Acts as its own view interface, since createViewer returns this, so the view callbacks land on
 * this activity.
 */
public class SchoolSubmitActivity extends BaseActivity<ISchoolSubmitView, SchoolSubmitPresenter> implements ISchoolSubmitView {

    @BindView(R.id.submit_button)
    Button mSubmitButton;
    @BindView(R.id.school_tags_rv)
    RecyclerView mSchoolTagsRv;
    @BindView(R.id.school_tags)
    FlexboxLayout mSchoolTags;
    @BindView(R.id.submit_star)
    RatingBar mSubmitStar;
    @BindView(R.id.submit_tv)
    EditText mSubmitTv;
    /**
     * Intent extra key shared by start and onCreate.
     */
    private static final String IN_SCODE = "in_scode";
    /**
     * Overwritten in onCreate by the intent extra, so this default lasts only until then; an
     * intent without the extra leaves it null.
     */
    private String inscode = "9934271865418118";
    /**
     * The rating that is sent if the bar is never changed; it updates only through the listener
     * set in showTags.
     */
    private float mRating = 3.0F;
    /**
     * Created in onCreate and kept; both showTags and the submit click read it, so it must exist
     * before the tags arrive.
     */
    private TagsAdapter adapter;
    /**
     * Created on the first showEidtDialog call and reused for every later tag entry.
     */
    private EditDialog mEditDialog;

    /**
     * Launches the screen for one school. The code passed here ends up in inscode and is sent with
     * the comment.
     */
    public static void start(Context context, String inscode) {
        Intent intent = new Intent(context, SchoolSubmitActivity.class);
        intent.putExtra(IN_SCODE, inscode);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return "我要点评";
    }

    @Override
    public SchoolSubmitPresenter createPresenter() {
        return new SchoolSubmitPresenter();
    }

    @Override
    public ISchoolSubmitView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and view bindings are set up before super.onCreate, so the bound fields are
        // already non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_school_submit);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        inscode = getIntent().getStringExtra(IN_SCODE);
        // Tags wrap onto new lines and pack to the start of each line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // An adapter that already exists is kept rather than replaced.
        if (adapter == null) {
            adapter = new TagsAdapter();
        }
        mSchoolTagsRv.setLayoutManager(flexboxLayoutManager);
        mSchoolTagsRv.setAdapter(adapter);
        // Only requests the tags. The rating and submit listeners are attached in showTags, not
        // here.
        mPresenter.getSchoolTags();
    }

    /**
     * Expects a non-null list. The method keeps a reference to it and adds custom tags to it, so
     * the caller's list is modified.
     */
    @Override
    public void showTags(final List<TagModule> result) {
        // With no tags the whole tag area is hidden. The submit and rating listeners are set
        // either way.
        if (result.size() == 0) {
            mSchoolTags.setVisibility(View.GONE);
        } else {
            mSchoolTags.setVisibility(View.VISIBLE);
            adapter.setData(result);
            adapter.notifyDataSetChanged();
            // The click position is not read: a click on any tag runs the same limit check and may
            // open the dialog.
            adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object[] params) {
                    // Reads the element two from the end when the list has at least two items. A
                    // negative id on that element is what stops further custom tags from being
                    // added.
                    if (result.size() >= 2 && result.get(result.size() - 2).getId() < 0) {
                        showToast("最多只能添加2个自定义标签");
                    } else {
                        // Opens the dialog with an empty tip, an add button label, the title
                        // shown, centred text and a cancel button.
                        showEidtDialog("", "添加", View.VISIBLE, Gravity.CENTER, true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Accepts 1 to 6 characters. A 6-character tag is added; a
                                    // 7-character or empty one only shows the warning and leaves
                                    // the dialog open.
                                    if (mEditDialog.getTip().length() > 6 || mEditDialog.getTip().isEmpty()) {
                                        showToast("标签长度不可以为空或超过6个字符");
                                    } else {
                                        TagModule temp = new TagModule();
                                        temp.setName(mEditDialog.getTip());
                                        // Appends to the list the adapter displays, so the new tag
                                        // becomes the last item and the next click's limit check
                                        // sees it.
                                        result.add(temp);
                                        adapter.setData(result);
                                        // Selects the new tag by its index, which is the last
                                        // position.
                                        adapter.setSelect(result.size() - 1);
                                        adapter.notifyDataSetChanged();
                                        disEidtDialog();
                                    }
                                }
                            });
                    }
                }
            });
        }
            // These listeners are set inside showTags, so they are attached only once tags arrive.
            // Each later call replaces them with new ones.
            mSubmitStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    mRating = v;
                }
            });
            mSubmitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only an empty comment is rejected; whitespace counts as content. The rating
                    // is cast to int, so 3.5 stars posts 3, and the tag sent is whatever the
                    // adapter reports as selected.
                    if (mSubmitTv.getText().length() > 0) {
                        ((SchoolSubmitPresenter)mPresenter).postEvaluate(inscode, (int) mRating, adapter.getSelect(), mSubmitTv
                            .getText()
                            .toString());
                    } else {
                        showToast("提示用户内容不能为空");
                    }
                }
            });
    }

    /**
     * Does nothing if the dialog has never been created.
     */
    public void disEidtDialog() {
        if (mEditDialog != null) {
            mEditDialog.dismiss();
        }
    }

    /**
     * Every setting is applied on each call, so values from an earlier use of the shared dialog
     * never carry over; only the title text is set once, at creation.
     */
    public void showEidtDialog(String tip, String okBtnText, int visibility, int gravity, boolean showCancelBtn,
        View.OnClickListener listener) {
        if (mEditDialog == null) {
            mEditDialog = new EditDialog(this);
            mEditDialog.setTitle("请输入标签");
        }
        mEditDialog.setCancelBtnVisibility(showCancelBtn ? View.VISIBLE : View.GONE);
        mEditDialog.setTip(tip);
        mEditDialog.setTitleVisibility(visibility);
        mEditDialog.setTipGravity(gravity);
        mEditDialog.setBtnText("取消", okBtnText);
        mEditDialog.setOkBtnListener(listener);
        mEditDialog.show();
    }

    /**
     * Hands result code 1002 and an intent for SchoolActivity back to a caller that started this
     * screen for a result, then closes the screen.
     */
    @Override
    public void postComment() {
        showToast("评论发送成功");
        Intent intent = new Intent(this, SchoolActivity.class);
        setResult(1002, intent);
        finish();
    }
}
