/*
 * Shows the signed-in learner's profile and lets them change the head photo and submit a new
 * training car type. The presenter fills the profile in through showUserInfo. Tapping the head row
 * opens UploadActivity; its image is downsampled in setPic, written to a JPEG by setImg and handed
 * to the presenter, and showUpLoadSuccess shows the URL it gets back. Tapping the car-type row
 * fetches the type list, showTrainTypesDialog stores the pick in mCarType, and the update button
 * sends mChangeType and mCarType after a confirm dialog. loadingData tells the two server replies
 * apart by class, and a successful update closes this screen and opens LoginActivity.
 */
package org.jy.driving.ui.self;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.model.BaseSucess;
import org.jy.driving.base.net.GsonRequest;
import org.jy.driving.base.util.FileUtils;
import org.jy.driving.base.util.LogUtils;
import org.jy.driving.base.util.StringUtils;
import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.base.view.CircleImageView;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.presenter.UserPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.api.GetCarTypsApi;
import org.jy.driving.ui.api.UpdateUserApi;
import org.jy.driving.ui.bean.TrainType;
import org.jy.driving.ui.bean.TrainTypes;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;

public class UserActivity extends BaseActivity<IUserView, UserPresenter> implements IUserView {

    @BindView(R.id.user_head_img)
    CircleImageView mUserHeadImg;
    @BindView(R.id.user_head)
    RelativeLayout mUserHead;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.user_name)
    RelativeLayout mUserName;
    @BindView(R.id.user_phone_tv)
    TextView mUserPhoneTv;
    @BindView(R.id.user_phone)
    RelativeLayout mUserPhone;
    @BindView(R.id.user_id_tv)
    TextView mUserIdTv;
    @BindView(R.id.user_id)
    RelativeLayout mUserId;
    @BindView(R.id.user_school_tv)
    TextView mUserSchoolTv;
    @BindView(R.id.user_school)
    RelativeLayout mUserSchool;
    @BindView(R.id.reg_care_type_tv)
    TextView mRegCarTypeTv;
    @BindView(R.id.user_id_underline)
    View mUserIdUnderline;
    @BindView(R.id.user_school_underline)
    View mUserSchoolUnderline;
    @BindView(R.id.user_type_tv)
    TextView mUserCarType;
    @BindView(R.id.radioButton_zhuanxiao)
    RadioButton mZhuanxiaoRb;
    @BindView(R.id.radioButton_add)
    RadioButton mAddRb;
    @BindView(R.id.radioGroup_type)
    RadioGroup mTypeRa;
    @BindView(R.id.user_update)
    Button mUserUpdate;
    @BindView(R.id.reg_care_type_lin)
    LinearLayout mRegAreaTypeLin;

    /**
     * Replaced by each non-empty type list from the server; the selection dialog's tapped index
     * reads from it.
     */
    private ArrayList<TrainType> mTrainTypes = new ArrayList<>();
    /**
     * Stays empty until a type is picked in the dialog, and the update button refuses to send
     * while it is empty.
     */
    private String mCarType = "";

    /**
     * Sent as the change kind with the update. The radio-group listener set in onCreate keeps it
     * in step, and it holds "0" until the group first changes.
     */
    private String mChangeType = "0";//0 转校 1 追加

    @SuppressLint("NewApi")
    @OnClick({R.id.user_head, R.id.user_update, R.id.reg_care_type_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_head:
                // The picked image comes back through onActivityResult as result code 3.
                startActivityForResult(new Intent(this, UploadActivity.class), 100);
                break;
            case R.id.reg_care_type_lin:
                getCarTyps();
                break;
            case R.id.user_update:
                // mCarType is only set from the type dialog, so the user must pick a type before
                // the confirm dialog can appear.
                if (!TextUtils.isEmpty(mCarType)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("确认提交后，本账号之前的学时无效，请知悉");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends only on the positive button; the reply is parsed as
                            // BaseSucess, the class whose branch in loadingData handles the update
                            // outcome.
                            executeRequest(new GsonRequest<BaseSucess>(1, UpdateUserApi.URL, UpdateUserApi.getParams(mChangeType,mCarType)
                                    , BaseSucess.class, responseListener(), errorListener()));
                        }
                    });
                    // The negative button adds nothing beyond the dismissal the dialog does on its
                    // own.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(true);
                    builder.show();
                } else {
                    ToastUtils.showShort("请选择培训车型");
                }
                break;
        }
    }

    @Override
    public String getMyTitle() {
        return "个人信息";
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    protected boolean needShowBackIcon() {
        return true;
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public IUserView createViewer() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and fields are bound before super.onCreate, and mPresenter is only
        // used after that call returns.
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mPresenter.getUserInfo();
        // Keeps mChangeType matched to the checked radio button; any other id leaves it unchanged.
        mTypeRa.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton_zhuanxiao:
                        mChangeType = "0";
                        break;
                    case R.id.radioButton_add:
                        mChangeType = "1";
                        break;
                }
            }
        });
    }

    @Override
    public void showUserInfo(UserInfoModule userInfoModule) {
        mUserNameTv.setText(userInfoModule.getName());
        mUserPhoneTv.setText(userInfoModule.getPhone());
        mUserIdTv.setText(userInfoModule.getIdCard());
        mUserSchoolTv.setText(userInfoModule.getInsName());
        mUserCarType.setText(userInfoModule.getTrainType());
        // An empty photo value skips Glide and leaves the image view as the layout set it.
        if (!StringUtils.isEmpty(userInfoModule.getPhoto())) {
            Glide.with(this).load(userInfoModule.getPhoto()).into(mUserHeadImg);
        }
        // When the stored user_type is "1", the school and ID rows and their underlines are
        // hidden; any other value leaves them shown.
        if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()).equals("1")) {
            mUserSchool.setVisibility(View.GONE);
            mUserId.setVisibility(View.GONE);
            mUserIdUnderline.setVisibility(View.GONE);
            mUserSchoolUnderline.setVisibility(View.GONE);
        }
        userInfoModule.getPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code alone, so request code 100 is not checked; a result of 3
        // must carry a "key" Uri, and other codes are ignored.
        switch (resultCode) {
            case 3:
                Uri key = data.getParcelableExtra("key");
                setImg(key);
                break;
        }
    }

    private BitmapDrawable mDrawable;
    private File mFile;

    @SuppressLint("NewApi")
    private void setImg(Uri mImageUri) {
        LogUtils.error("hahaha", "2222222222222222222222222222222222" + mImageUri);
        // A null Uri skips both the file write and the upload.
        if (mImageUri != null) {
            Bitmap bitmap = setPic(mImageUri);
            mDrawable = new BitmapDrawable(getResources(), bitmap);
            // A timestamp name gives each picked image its own file in the temp folder.
            mFile = new File(FileUtils.TEMP_FOLDER_PATH + "/" + System.currentTimeMillis() + ".jpeg");
            mImageUri = Uri.fromFile(mFile);
            // An existing file is not rewritten, but it is still uploaded below; write errors are
            // only printed, and the upload still runs.
            if (!mFile.exists()) {
                try {
                    FileOutputStream fos = new FileOutputStream(mFile);
                    // JPEG at quality 50 shrinks the upload further after the downsampling done in
                    // setPic.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mPresenter.postHeader(mFile);
        }
    }

    @SuppressLint("NewApi")
    private Bitmap setPic(Uri mImageUri) {
        Bitmap bitmap = null;
        if (this != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            try {
                opts.inJustDecodeBounds = true;// 这个属性设置为true，他不为我们的图片分配内存空间，本质上减少了bitmap的内存
                // This first pass returns no bitmap and only fills outWidth and outHeight.
                bitmap = BitmapFactory.decodeStream(this
                        .getContentResolver().openInputStream(mImageUri), null,
                        opts);

                // 设置压缩倍数
                int w = opts.outWidth;
                int h = opts.outHeight;
                int hh = 800;
                int ww = 480;

                // Takes the smaller of the two integer ratios against a 480x800 target. For
                // example, a 1920x2560 photo gives min(4, 3) = 3. An image narrower than 480 or
                // shorter than 800 gives 0, and the decoder treats values of 1 or less as full
                // size.
                int scale = Math.min(w / ww, h / hh);

                opts.inJustDecodeBounds = false;
                // 设置压缩比例
                opts.inSampleSize = scale;

                opts.inPurgeable = true;

                // A new stream is opened because the bounds pass has already read the first one.
                // If either open fails, null is returned.
                bitmap = BitmapFactory.decodeStream(this
                        .getContentResolver().openInputStream(mImageUri), null,
                        opts);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        return bitmap;
    }

    @Override
    protected void loadingData(BaseModel baseModel) {
        super.loadingData(baseModel);
        // The dialog only opens when status is 0 and the list is non-empty; an empty list does
        // nothing, and a non-zero status shows the server message as a toast.
        if (baseModel instanceof TrainTypes) {
            TrainTypes bean = (TrainTypes) baseModel;
            if (bean.getStatus() == 0) {
                if (bean.getData().size() > 0) {
                    mTrainTypes = bean.getData();
                    showTrainTypesDialog();
                }
            } else {
                ToastUtils.showShort(bean.getMsg());
            }
        }
        if (baseModel instanceof BaseSucess) {
            BaseSucess sucess = (BaseSucess) baseModel;
            // On success the label is updated, this screen closes and LoginActivity starts. The
            // start goes through the application context, which has no task of its own, so
            // FLAG_ACTIVITY_NEW_TASK is needed.
            if (sucess.getStatus()==0) {
                mUserCarType.setText(mCarType);
                ToastUtils.showShort("修改成功");
                finish();
                Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intent);
            }else {
                // On failure the screen stays open, and the server's message is shown in a dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(UserActivity.this);
                builder.setTitle("提示");
                builder.setMessage(sucess.getMsg());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setCancelable(true);
                builder.show();
            }
        }
    }

    private void showTrainTypesDialog() {
        // Labels are copied in list order, so the tapped index maps straight back into
        // mTrainTypes.
        final String[] cars = new String[mTrainTypes.size()];
        for (int i = 0; i < mTrainTypes.size(); i++) {
            cars[i] = mTrainTypes.get(i).getTrainType();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(UserActivity.this);
        builder.setTitle("请选择培训车型:");
        builder.setItems(cars, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mRegCarTypeTv.setText(mTrainTypes.get(which).getTrainType());
                mCarType = mTrainTypes.get(which).getTrainType();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    public void getCarTyps() {
        // Fetches the type list. The reply is parsed as TrainTypes, which loadingData turns into
        // the selection dialog.
        executeRequest(new GsonRequest<TrainTypes>(1, GetCarTypsApi.URL, GetCarTypsApi.getParams()
                , TrainTypes.class, responseListener(), errorListener()));
    }

    @Override
    public void showUpLoadSuccess(String url) {
        // A null URL leaves the current head image in place.
        if (url != null) {
            Glide.with(this).load(url).into(mUserHeadImg);
        }
    }


}
