/*
 * Hosts the six tab screens in one activity and switches among them by hiding and showing
 * fragments, never replacing them. A tab button's click reaches onTabClicked, which maps the
 * button id to a tab index for showTab. On a tab's first visit showTab creates its fragment and
 * keeps it in mTabs; after that it only shows or hides it, so each fragment keeps its state while
 * other tabs are in front. testLogin and showCheckTimeDialog allow a course video only with a
 * stored token and, where required, a face record. String events from EventBus either switch to
 * the home tab or recheck the session with the server.
 */
package org.jy.driving.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.manager.HttpManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.util.StringUtils;
import org.jy.driving.module.db_module.AuthModule;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.module.http.CheckCookieRequest;
import org.jy.driving.presenter.MainPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.home.HomeFragment;
import org.jy.driving.ui.news.NewsFragment;
import org.jy.driving.ui.self.SelfFragment;
import org.jy.driving.ui.examination.ExaminationFragment;
import org.jy.driving.ui.examination.VideoNewActivity;
import org.jy.driving.ui.train.TrainFragment;
import org.jy.driving.ui.reservation.SubscribeFragment;
import org.jy.driving.util.ConfigManager;

/**
 * The main screen: the tab bar and the tab fragments.
 */
public class MainActivity extends BaseActivity<IMainView, MainPresenter> implements IMainView {
    /**
     * Tab order: position i here is tab index i in mTabs and in createTab, so the three must stay
     * in the same order.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_train, R.id.main_tab_course,
            R.id.main_tab_subscribe, R.id.main_tab_news, R.id.main_tab_self};
    /**
     * Fragments by tab index, filled lazily by showTab; a slot stays null until its tab is first
     * shown.
     */
    private final Fragment[] mTabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so showTab's same-tab check does not skip the first showTab(0)
     * call.
     */
    private int mCurrentTab = -1;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing main screen is reused and the activities above it
     * are closed, instead of a second main screen being stacked.
     */
    public static void star(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs and findViewById below finds every tab button.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(new MainActivityOnClickListener(this));
        }
        // Opens on the home tab, index 0.
        showTab(0);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public IMainView createViewer() {
        return this;
    }

    @Override
    protected boolean needShowBackIcon() {
        return false;
    }

    /** A tab button. */
    void onTabClicked(View view) {
        // Maps the clicked view's id to its tab index; an id not in TAB_IDS shows nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    /** The fragment of a tab; null while that tab's screen is not in the app. */
    private Fragment createTab(int index) {
        // Each case must match the TAB_IDS position of its button; for example, index 2 is
        // main_tab_course, which opens ExaminationFragment.
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new TrainFragment();
            case 2:
                return new ExaminationFragment();
            case 3:
                return new SubscribeFragment();
            case 4:
                return new NewsFragment();
            case 5:
                return new SelfFragment();
            default:
                return null;
        }
    }

    /**
     * index must lie within TAB_IDS; tapping the tab already shown does nothing.
     */
    public void showTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The old tab is hidden, not removed, so its fragment and view state survive until it is
        // shown again.
        if (mCurrentTab >= 0 && mTabs[mCurrentTab] != null) {
            transaction.hide(mTabs[mCurrentTab]);
        }
        // First visit creates and adds the fragment. For example, going from 0 to 2 the first time
        // hides Home and adds Examination; going back to 0 then hides Examination and shows the
        // Home fragment already added.
        if (mTabs[index] == null) {
            mTabs[index] = createTab(index);
            // A null from createTab adds nothing and the slot stays null, so the next visit tries
            // again; the button is still marked selected.
            if (mTabs[index] != null) {
                transaction.add(R.id.main_content, mTabs[index]);
            }
        } else {
            transaction.show(mTabs[index]);
        }
        // commitNow runs the transaction before returning, so the fragment is attached before the
        // next tap can call showTab.
        transaction.commitNow();
        // Exactly one tab button ends up selected: the one at index.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        // Recorded after the transaction, so the next call hides this tab.
        mCurrentTab = index;
    }

    /**
     * A course of the course tab for a student whose hours are already enough: asks whether to
     * study on, then takes the course as testLogin does.
     */
    public void showCheckTimeDialog(String videoUrl, int courseId) {
        showTipDialog("您的学时已满足要求，是否继续学习？", "继续学习", "取消", View.GONE, Gravity.CENTER, true,
                v -> testLogin(videoUrl, courseId));
    }

    /**
     * Takes a course: the student must be logged in (else the login screen opens) and, where the
     * school checks study by face photos, have a face on record (the cached user's faceId); then
     * the course's video opens.
     */
    public void testLogin(String videoUrl, int courseId) {
        // An empty stored token means not logged in; checkSession clears this same key when the
        // server refuses the session.
        if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
            LoginActivity.start(this);
            return;
        }
        UserInfoModule user = ConfigManager.getUser();
        // The face check applies only when openPhotograph is 1; any other value skips it.
        if (user.getOpenPhotograph() == 1 && StringUtils.isEmpty(user.getFaceId())) {
            showTipDialog("您还未录入人脸信息，请先到驾校采集人脸后再学习");
            return;
        }
        Intent intent = new Intent(this, VideoNewActivity.class);
        // The course reaches VideoNewActivity under these exact extra keys.
        intent.putExtra("vidoUrl", videoUrl);
        intent.putExtra("vidoId", courseId);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string event is ignored.
        if ("jump_home".equals(event)) {
            showTab(0);
        } else if ("exit".equals(event)) {
            checkSession();
        }
    }

    /**
     * Asks the server whether the stored token is still valid: a valid one refreshes the cached
     * profile, a refused one (status 1005) logs the user out; a request that got no answer keeps
     * the session.
     */
    private void checkSession() {
        HttpManager.getInstance().sendRequest(new CheckCookieRequest(), new MyCallback<AuthModule>() {
            @Override
            public void onSuccess(AuthModule result, String message) {
                // The token was accepted, so the profile is reloaded through the presenter.
                mPresenter.getUserInfo();
            }

            @Override
            public void onError(int errorCode, String message) {
                // Only 1005 ends the session; every other error code returns here and keeps the
                // stored token and profile.
                if (errorCode != 1005) {
                    return;
                }
                // Clears both the token, so testLogin sends later course taps to the login screen,
                // and the cached user JSON.
                ConfigManager.setStringSharedPreferences("token", "", BaseApplication.getInstance());
                ConfigManager.setStringSharedPreferences("user_json", "", BaseApplication.getInstance());
                LoginActivity.start(MainActivity.this);
            }
        });
    }
}
