/*
 * Shows one exam question and grades the user's taps on its options. setData supplies the
 * AnswerModule before the view exists. Once the views are bound in onCreateView, onViewCreated
 * draws the question text, a type tag, an optional image or looping video, the option list, the
 * answer, the difficulty stars and an HTML explanation. Taps go to an AnswerFragmentItemClick and
 * submit clicks to an AnswerFragmentClick, both built with this fragment. The two handler methods
 * update the module's per-option status array, its check and status flags and the picked letters,
 * redraw the adapter, and report each result to the registered OnItemClickListener.
 */
package org.jy.driving.ui.train;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jy.driving.R;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseFragment;
import org.jy.driving.adapter.AnswerSelectAdapter;
import org.jy.driving.util.ImageAssetsUtil;
import org.jy.driving.util.LogUtil;
import org.jy.driving.util.WebUtil;
import org.jy.driving.util.widget.RatingBarView;

public class AnswerFragment extends BaseFragment<BaseView, BasePresenter> {

  @BindView(R.id.answer_item_video)
  VideoView mAnswerItemVideo;
  @BindView(R.id.answer_item_img)
  ImageView mAnswerItemImg;
  @BindView(R.id.answer_item_topic_tag)
  TextView mAnswerItemTopicTag;
  @BindView(R.id.answer_item_topic)
  TextView mAnswerItemTopic;
  @BindView(R.id.answer_item_option)
  RecyclerView mAnswerItemOption;
  @BindView(R.id.answer_item_web_view)
  WebView mWebview;
  @BindView(R.id.answer_item_submit)
  TextView mAnswerItemSubmit;
  @BindView(R.id.answer_item_analysis)
  LinearLayout mAnswerItemAnalysis;
  @BindView(R.id.answer_item_rank)
  RatingBarView mAnswerItemRank;
  @BindView(R.id.answer_item_answer)
  TextView mAnswerItemAnswer;

  /**
   * Set in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;

  /**
   * Must be set through setData before onViewCreated. When it is null, initView returns at once
   * and the views stay as inflated.
   */
  private AnswerModule module;
  private AnswerSelectAdapter selectAdapter;

  /**
   * Maps option position to letter for positions 0 to 3 only. selToPos below is the inverse, used
   * to turn a letter of getDa() back into an index of the item status array.
   */
  private Map<Integer, String> posToSel = new HashMap<Integer, String>(){
    {
      put(0, "A");
      put(1, "B");
      put(2, "C");
      put(3, "D");
    }
  };

  /**
   * For example, a correct answer "BD" maps to status indexes 1 and 3.
   */
  private Map<String, Integer> selToPos = new HashMap<String, Integer>(){
    {
      put("A", 0);
      put("B", 1);
      put("C", 2);
      put("D", 3);
    }
  };

  /**
   * Holds the letters the user has picked so far, in the order they were clicked. A multiple-choice
   * submit sorts them before comparing with getDa(), so the click order does not matter.
   */
  private String answer = "";
  /**
   * When true, a wrong single-choice or true/false tap still records the result but does not open
   * the analysis panel.
   */
  private boolean virtual = false;
  /**
   * Receives each graded result. When it is null, the handlers still recolor options but never
   * turn the module's check flag off or set its status.
   */
  protected OnItemClickListener mOnItemClickListener;

  @Override
  protected int getLayoutId() {
    return R.layout.item_answer;
  }

  @Override
  protected void initView(View contentView) {

  }

  /**
   * Full path of the video last shown, built from the external storage root plus Train/Media/ and
   * the module's tp name.
   */
  private String path = "";
  @SuppressLint("NewApi")
  private void initView() {
    if (module == null) {
      return;
    }

    // getTm() holds the question and its options separated by <br/>. Piece 0 is the question and
    // every later piece is one option, so "Q<br/>A. x<br/>B. y" gives two options.
    String[] tmList = module.getTm().split("<br/>");
    mAnswerItemTopic.setText("          " + module.getId() + "、" + tmList[0]);

    String tx = "";
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setCornerRadius(60);
    // tx values 1, 2 and 3 give the true/false, single-choice and multiple-choice labels, each
    // with its own pill color. Any other value leaves the tag text empty on an uncolored rounded
    // background.
    switch (module.getTx()) {
      case 1:
        tx = "判断";
        drawable.setColor(Color.parseColor("#F39C12"));
        break;
      case 2:
        tx = "单选";
        drawable.setColor(Color.parseColor("#5DA1DE"));
        break;
      case 3:
        tx = "多选";
        drawable.setColor(Color.parseColor("#FF5A5A"));
        break;
    }

    mAnswerItemTopicTag.setBackground(drawable);
    mAnswerItemTopicTag.setText(tx);

    // 图片和视频
    String tp = module.getTp();
    // Only a non-empty tp shows media. Otherwise the video and image views keep the visibility
    // they have in the layout.
    if (module.getTp() != null && !module.getTp().isEmpty()) {

      int index = module.getTp().lastIndexOf(".");
      LogUtil.d("loggerPic", module.getTp() + ":" + module.getTp().substring(0, index) + ".webp");
      // 试题类型
      tp = module.getTp();
      // The extension is cut at the last dot, so "q12.mp4" yields ".mp4" and plays as video. Any
      // other extension is loaded as an image from assets under webp_v2/.
      String type = tp.substring(index, tp.length());
      if (type.equals(".mp4")) {
        mAnswerItemVideo.setVisibility(View.VISIBLE);

        path = Environment.getExternalStorageDirectory().getPath() + "/Train/Media/" + module.getTp();
        File videoFile = new File(path);
        // The video file in external storage is handed to the VideoView as a FileProvider content
        // URI.
        Uri uri = FileProvider.getUriForFile(mContext, "org.lanlenex.driving.fileprovider", videoFile);
        mAnswerItemVideo.setVideoURI(uri);

        LogUtil.d("TAGFile", videoFile.getAbsolutePath() + ":" + uri.getPath());
        mAnswerItemVideo.seekTo(0);
        mAnswerItemVideo.start();
        // Restarts from the beginning on completion, so the video loops for as long as the
        // fragment shows it.
        mAnswerItemVideo.setOnCompletionListener(mp -> {
          mAnswerItemVideo.seekTo(0);
          mAnswerItemVideo.start();
        });

      } else {
        mAnswerItemImg.setVisibility(View.VISIBLE);
        ImageAssetsUtil.loadAssetsImg(mAnswerItemImg, "webp_v2/" + module.getTp());
      }
    }


    // The options are the pieces after the question. The adapter also gets the module's item
    // status array, and the handlers pass that array again before each redraw.
    ArrayList<String> options = new ArrayList<>();
    for (int i = 1; i < tmList.length; i++) {
      options.add(tmList[i]);
    }
    // The adapter is created once and reused if initView runs again, receiving the new options.
    if (selectAdapter == null) {
      selectAdapter = new AnswerSelectAdapter();
    }
    selectAdapter.setData(options);
    selectAdapter.setItemStatus(module.getItemStatus());
    mAnswerItemOption.setLayoutManager(new LinearLayoutManager(mContext));
    mAnswerItemOption.setAdapter(selectAdapter);

    // 解析
    if (!module.isParsing()) {
      mAnswerItemAnalysis.setVisibility(View.GONE);
    }
    mAnswerItemAnswer.setText(module.getDa());
    mAnswerItemRank.setStar(module.getEasyRank());

    // 详解
    String content = module.getContent();
    initWebView(content);

    // Only multiple-choice questions show the submit button. Single-choice and true/false
    // questions are graded on the tap itself.
    if (module.getTx() == 3) {
      mAnswerItemSubmit.setVisibility(View.VISIBLE);
    }
    mAnswerItemSubmit.setOnClickListener(new AnswerFragmentClick(this));


    selectAdapter.setOnItemClickListener(new AnswerFragmentItemClick(this));

  }

  /**
   * The submit button of a multiple-choice question.
   */
  void onAnswerFragmentClick8899(View v) {
    // Fewer than two picks does nothing, matching the gray submit button. For example, with
    // getDa() "ABD", picks "DA" sort to "AD" and fail with no letter marked wrong. Picks "BCA"
    // sort to "ABC" and fail with C marked 2.
    if (answer.length() <= 1) {
      return;
    }
    // The picks are graded as a set: sorted, "CA" counts as "AC".
    char[] picked = answer.toCharArray();
    Arrays.sort(picked);
    if (module.getDa().equals(new String(picked))) {
      if (mOnItemClickListener != null) {
        // The module is marked as answered (check off, status 1 or 2) and reported only when a
        // listener is registered. The position passed is getId() minus one, so id 1 reports
        // position 0.
        module.setCheck(false);
        module.setStatus(1);
        mOnItemClickListener.onItemClick(module.getId() - 1, true, module);
      }
    } else {
      if (mOnItemClickListener != null) {
        module.setCheck(false);
        module.setStatus(2);
        mOnItemClickListener.onItemClick(module.getId() - 1, false, module);
      }

      // Each picked letter missing from getDa() is marked 2. Correct picks keep the 1 they got
      // when tapped.
      char[] choiceA = answer.toCharArray();
      for (int k = 0; k < choiceA.length; k++) {
        if (!module.getDa().contains(String.valueOf(choiceA[k]))) {
          module.getItemStatus()[selToPos.get(String.valueOf(choiceA[k]))] = 2;
        }
      }

      char[] choiceF = module.getDa().toCharArray();
      for (int h = 0; h < choiceF.length; h++) {
      }
      mAnswerItemAnalysis.setVisibility(View.VISIBLE);
    }
    selectAdapter.setItemStatus(module.getItemStatus());
    selectAdapter.notifyDataSetChanged();
  }

  /**
   * A tap on an option.
   */
  void onAnswerFragmentItemClick10638(int position, Object[] status) {

    // Once the check flag is off, the question counts as graded and every later tap is ignored.
    if (!module.isCheck()) {
      return;
    }

    // On a multiple-choice question, a wrong letter is just toggled in or out of the picks. On
    // single-choice and true/false it ends the question: every correct letter is marked 1, the
    // tapped one 2, parsing is set and a false result is reported. For example, with getDa() "B",
    // a tap on position 2 marks B as 1 and C as 2.
    if (!module.getDa().contains(posToSel.get(position))) {
      if (module.getTx() == 3) {
        if (!answer.contains(posToSel.get(position))) {
          module.getItemStatus()[position] = 1;
          answer += posToSel.get(position);
        } else {
          module.getItemStatus()[position] = 0;
          answer = answer.replace(posToSel.get(position), "");
          LogUtil.d("answer", answer);
        }
      } else {
        char[] choiceArr = module.getDa().toCharArray();
        for (int i1 = 0; i1 < choiceArr.length; i1++) {
          module.getItemStatus()[selToPos.get(String.valueOf(choiceArr[i1]))] = 1;
        }

        module.getItemStatus()[position] = 2;
        module.setParsing(true);
        if (!virtual) {
          mAnswerItemAnalysis.setVisibility(View.VISIBLE);
        }
        if (mOnItemClickListener != null) {
          module.setCheck(false);
          module.setStatus(2);
          mOnItemClickListener.onItemClick(module.getId() - 1, false, module);
        }
      }
    } else {
      // A correct letter is toggled for every type. The first tap adds it and marks it 1; a second
      // tap removes it and marks it 0.
      if (!answer.contains(posToSel.get(position))) {
        module.getItemStatus()[position] = 1;
        answer += posToSel.get(position);
      } else {
        module.getItemStatus()[position] = 0;
        answer = answer.replace(posToSel.get(position), "");
        LogUtil.d("answer", answer);
      }
    }

    // 判断是否提交
    if (answer.length() > 1) {
      mAnswerItemSubmit.setBackgroundResource(R.drawable.comment_blue);
      mAnswerItemSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    } else {
      mAnswerItemSubmit.setBackgroundResource(R.drawable.comment_gray);
      mAnswerItemSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.bar_left));
    }

    // 答案刷新
    selectAdapter.setItemStatus(module.getItemStatus());
    selectAdapter.notifyDataSetChanged();

    // Single-choice and true/false questions pass as soon as the picks equal getDa(). For example,
    // with getDa() "A", a tap on position 0 makes answer "A" and reports true with status 1.
    // Multiple-choice waits for submit.
    if (module.getDa().equals(answer) && module.getTx() != 3) {
      if (mOnItemClickListener != null) {
        module.setCheck(false);
        module.setStatus(1);
        mOnItemClickListener.onItemClick(module.getId() - 1, true, module);
      }
    }

  }

  @SuppressLint("NewApi")
  private void initWebView(String content) {
    // 允许使用DomStorage
    mWebview.getSettings().setDomStorageEnabled(true);
    // 支持JS
    mWebview.getSettings().setJavaScriptEnabled(true);
    // 支持双指缩放
    mWebview.getSettings().setSupportZoom(true);
    // 解除图片阻塞
    mWebview.getSettings().setBlockNetworkImage(false);
    // Mixed content mode exists only from API 21, so older devices skip this setting.
    if (Build.VERSION.SDK_INT >= 21) {
      mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    // getHtmlData turns the content into the page that is loaded. The asset base URL lets relative
    // paths in that page resolve from assets/webp/.
    content = WebUtil.getHtmlData(content);
    mWebview.loadDataWithBaseURL("file:///android_asset/webp/", content, "text/html", "UTF-8", null);

    WebChromeClient wvcc = new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
      }
    };

    mWebview.setWebChromeClient(wvcc);
    // Returning true after loadUrl tells the WebView the app handled the link itself, so links
    // open inside this WebView.
    mWebview.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }
    });
    mWebview.setWebChromeClient(new WebChromeClient());
  }

  /**
   * Pairs the fragment with a plain BasePresenter, and createViewer returns the fragment itself as
   * the view.
   */
  @Override
  public BasePresenter createPresenter() {
    return new BasePresenter<>(this);
  }

  @Override
  public BaseView createViewer() {
    return this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Binding runs against the root returned by the superclass, so every @BindView field is set
    // before onViewCreated calls initView.
    View root = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super.onDestroyView. The bound fields are null afterwards, and a second call
    // throws.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * initView runs here, after binding, so data handed to setData after this point is not drawn.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initView();
  }

  public interface OnItemClickListener {
    /**
     * realPosition is the module id minus one, flag tells whether the answer was right, and module
     * carries the updated status and item statuses.
     */
    void onItemClick(int realPosition, boolean flag, AnswerModule module);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  /**
   * Must be called before the view is created, because initView reads module only once, from
   * onViewCreated.
   */
  public void setData(AnswerModule module, boolean virtual) {
    this.module = module;
    this.virtual = virtual;
  }
}
