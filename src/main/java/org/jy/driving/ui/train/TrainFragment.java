/*
 * Builds the training tab: a title, two five-column grids of the same five practice entries, and a
 * banner carousel of ads. The first grid uses the subject key "kmy" and the second uses "kms".
 * onCreateView binds the views, and onViewCreated fills the title, sets up the grids and carousel,
 * then asks the presenter for ads. The presenter answers through showAdvs, which stores the list
 * and sets the carousel adapter. onDestroyView releases the bindings.
 */
package org.jy.driving.ui.train;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.BaseRVAdapter;
import org.jy.driving.adapter.HomeRollPagerAdapter;
import org.jy.driving.adapter.TrainAdapter;
import org.jy.driving.module.Sql;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.presenter.TrainPresenter;
import org.jy.driving.ui.BaseFragment;
import org.jy.driving.ui.home.HomeWebViewActivity;

public class TrainFragment extends BaseFragment<ITrainView, TrainPresenter> implements ITrainView {

  @BindView(org.lanlenex.driving.R.id.fm_title)
  TextView mFmTitle;
  @BindView(R.id.train_rv_1)
  RecyclerView mTrainRv1;
  @BindView(R.id.train_rv_4)
  RecyclerView mTrainRv4;
  @BindView(R.id.train_roll_pager)
  RollPagerView mTrainRollPager;
  /**
   * Set in onCreateView and released in onDestroyView, once for each view the fragment creates.
   */
  Unbinder unbinder;
  /**
   * subjectImg and subjectText are matched by index, and the click switches below rely on the same
   * order (0 to 4). Reordering either array means updating both arrays and both switches.
   */
  private int[] subjectImg = new int[]{R.drawable.learn_cell_icon_exam_orderby,
      R.drawable.learn_cell_icon_exam_random, R.drawable.learn_cell_icon_exam_special,
      R.drawable.learn_cell_icon_exam_virtual, R.drawable.learn_cell_icon_learn_icon};
  private ArrayList<String> subjectText = new ArrayList<String>() {
    {
      add("顺序练习");
      add("随机练习");
      add("专项练习");
      add("模拟考试");
      add("图标速记");
    }
  };
  /**
   * Each adapter is created only when null, so it survives a rebuilt view. It is then given its
   * data again and attached to the new RecyclerView.
   */
  private TrainAdapter subjectAdapter1;
  private TrainAdapter subjectAdapter4;
  /**
   * Stays null until showAdvs runs, so a carousel click that comes earlier does nothing.
   */
  private List<AdvsModule> advs;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_train;
  }

  /**
   * Left empty; setup happens in onViewCreated instead, after the binding made in onCreateView.
   */
  @Override
  protected void initView(View view) {

  }

  @Override
  public TrainPresenter createPresenter() {
    return new TrainPresenter();
  }

  @Override
  public ITrainView createViewer() {
    return this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The binding must happen here, before onViewCreated reads mFmTitle and the other bound
    // fields.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mFmTitle.setText("学车");
    initSubject();
    initRollPager();
    // Ads are requested last, after the carousel's dots and click listener are set, so showAdvs
    // only has to supply the adapter.
    mPresenter.getAdvs();
  }

  private void initSubject() {
    if (subjectAdapter1 == null) {
      subjectAdapter1 = new TrainAdapter();
    }

    if (subjectAdapter4 == null) {
      subjectAdapter4 = new TrainAdapter();
    }

    // With 5 columns and five entries, each grid fills exactly one row.
    mTrainRv1.setLayoutManager(new GridLayoutManager(mContext, 5));
    subjectAdapter1.setData(subjectText);
    subjectAdapter1.setImgs(subjectImg);
    mTrainRv1.setAdapter(subjectAdapter1);

    mTrainRv4.setLayoutManager(new GridLayoutManager(mContext, 5));
    subjectAdapter4.setData(subjectText);
    subjectAdapter4.setImgs(subjectImg);
    mTrainRv4.setAdapter(subjectAdapter4);

    subjectAdapter1.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, Object[] object) {
        switch (position) {
          case 0: // 顺序练习
            // Passes the title and a one-item list holding the sequential-order query string for
            // "kmy".
            AnswerActivity.start(mContext, "顺序练习", new ArrayList<String>() {
              {
                add(Sql.getExamOrderby_V2("kmy"));
              }
            }, -1);
            break;
          case 1: // 随机练习
            AnswerActivity.start(mContext, "随机练习", new ArrayList<String>() {
              {
                add(Sql.getExamRandom_V2("kmy"));
              }
            }, -1);
            break;
          case 2: // 专项练习
            SpecialActivity.start(mContext, "kmy");
            break;
          case 3: // 模拟考试
            Intent intent = new Intent(getActivity(), VirtualActivity.class);
            intent.putExtra("subject_tag", 1);
            intent.putExtra("subjectId",36);
            // Started through the host activity with request code 1, so the result goes to the
            // activity's onActivityResult, not to this fragment's. This grid sends subject_tag 1
            // and subjectId 36.
            getActivity().startActivityForResult(intent, 1);
            break;
          case 4: // 图标速记
            LearnIconActivity.start(mContext, 0);
            break;
          default:
            break;
        }
      }
    });

    // Works like the first grid, except that it uses "kms" and sends subject_tag 4 and subjectId
    // 37 to the exam.
    subjectAdapter4.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, Object[] objects) {
        switch (position) {
          case 0: // 顺序练习
            AnswerActivity.start(mContext, "顺序练习", new ArrayList<String>() {
              {
                add(Sql.getExamOrderby_V2("kms"));
              }
            }, -1);
            break;
          case 1: // 随机练习
            AnswerActivity.start(mContext, "随机练习", new ArrayList<String>() {
              {
                add(Sql.getExamRandom_V2("kms"));
              }
            }, -1);
            break;
          case 2: // 专项练习
            SpecialActivity.start(mContext, "kms");
            break;
          case 3: // 模拟考试
            Intent intent = new Intent(getActivity(), VirtualActivity.class);
            intent.putExtra("subject_tag", 4);
            intent.putExtra("subjectId",37);
            getActivity().startActivityForResult(intent, 1);
            break;
          case 4: // 图标速记
            LearnIconActivity.start(mContext, 0);
            break;
          default:
            break;
        }
      }
    });
  }

  private void initRollPager() {
    // Both dot drawables are 8dp squares with a 4dp corner radius, which is half the side, so they
    // draw as circles. The current dot is white and the others use white_30.
    mTrainRollPager.setHintView(new ShapeHintView(mContext) {
      @Override
      public Drawable makeFocusDrawable() {
        GradientDrawable dot_focus = new GradientDrawable();
        dot_focus.setColor(
            ContextCompat.getColor(TrainFragment.this.mContext, R.color.white)
        );
        dot_focus.setCornerRadius(Util.dip2px(getContext(), 4));
        dot_focus.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return dot_focus;
      }

      @Override
      public Drawable makeNormalDrawable() {
        GradientDrawable dot_normal = new GradientDrawable();
        dot_normal.setColor(
            ContextCompat.getColor(TrainFragment.this.mContext, R.color.white_30)
        );
        dot_normal.setCornerRadius(Util.dip2px(getContext(), 4));
        dot_normal.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return dot_normal;
      }
    });

    mTrainRollPager.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // The carousel position indexes the same list given to the adapter in showAdvs. Ads with a
        // null or empty URL are not clickable.
        if (advs != null && advs.get(position).getUrl() != null &&
            !advs.get(position).getUrl().isEmpty()) {
          HomeWebViewActivity.start(mContext, advs.get(position).getUrl());
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the bound view fields are cleared; the adapters and advs are kept for the next view.
    unbinder.unbind();
  }

  @Override
  public void showAdvs(List<AdvsModule> result) {
    // Stored for the click handler, and a new adapter is built on each call.
    advs = result;
    mTrainRollPager.setAdapter(new HomeRollPagerAdapter(mTrainRollPager, result));
  }
}
