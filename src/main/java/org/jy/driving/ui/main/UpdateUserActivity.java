/*
 * Lets the user edit their details: on creation it requests user data and fills the form, and
 * tapping the area or car-type row fetches an option list and opens a picker dialog. Every server
 * reply arrives in loadingData, which branches on the reply's class rather than on which request
 * was sent. Picker choices are kept in mAreaCode and mCarType, which checkInput requires before
 * the submit button opens a confirmation and sends the form. A successful submit stores the
 * returned user fields in shared preferences, opens MainActivity, posts three EventBus strings and
 * closes this screen.
 */
package org.jy.driving.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.net.GsonRequest;
import org.jy.driving.base.ui.BaseActivity;
import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.ui.api.GetCarTypsApi;
import org.jy.driving.ui.api.GetCityApi;
import org.jy.driving.ui.api.GetUserMessageApi;
import org.jy.driving.ui.api.RegisterApi;
import org.jy.driving.ui.bean.BaseUserMessage;
import org.jy.driving.ui.bean.BaseUserModule;
import org.jy.driving.ui.bean.CityArea;
import org.jy.driving.ui.bean.CityAreas;
import org.jy.driving.ui.bean.TrainType;
import org.jy.driving.ui.bean.TrainTypes;
import org.jy.driving.util.ConfigManager;

public class UpdateUserActivity extends BaseActivity {
    @BindView(R.id.reg_btn)
    Button mRegButton;
    @BindView(R.id.reg_name)
    EditText mRegNameEt;
    @BindView(R.id.reg_phone)
    EditText mRegPhone;
    @BindView(R.id.reg_are_tv)
    TextView mRegAreaTv;
    @BindView(R.id.reg_are_lin)
    LinearLayout mRegAreaLin;
    @BindView(R.id.reg_care_type_tv)
    TextView mRegCarTypeTv;
    @BindView(R.id.reg_number)
    EditText mRegNumber;
    @BindView(R.id.reg_exit)
    ImageView mRegExit;
    @BindView(R.id.reg_care_type_lin)
    LinearLayout mRegAreaTypeLin;
    private Unbinder unbinder;
    /**
     * Option lists from the latest non-empty city or car-type reply; the dialogs build their items
     * in list order, so a tapped index maps straight back to the same element.
     */
    private ArrayList<CityArea> mCityAreas = new ArrayList<>();
    private ArrayList<TrainType> mTrainTypes = new ArrayList<>();
    /**
     * Only the area dialog sets this, so it stays empty until the user picks an area and
     * checkInput refuses to submit.
     */
    private String mAreaCode = "";
    /**
     * Set only by the car-type dialog; prefilling the form from fetched user data changes the
     * visible label, not this field.
     */
    private String mCarType = "";
    /**
     * Last user data fetched by getUserMessage, used to prefill the form.
     */
    private UserInfoModule mUserModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        // Binding must follow setContentView so the views exist, and precede initView, which
        // attaches listeners to the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
    }


    /**
     * Returns false at the first failing check and shows only that check's toast. Example: with
     * area and type chosen and a 17-character number, the length check fails before name or phone
     * are examined. Because the length check runs first, an empty number gets the number-format
     * message rather than the empty-fields one.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mAreaCode)) {
            ToastUtils.showShort("请选择地区");
            return false;
        } else if (TextUtils.isEmpty(mCarType)) {
            ToastUtils.showShort("请选择培训车型");
            return false;
        } else if (!(mRegNumber.getText().length() == 18)) {
            ToastUtils.showShort("请输入正确的证件号码");
            return false;
        } else if (TextUtils.isEmpty(mRegNameEt.getText()) || TextUtils.isEmpty(mRegNumber.getText())
                || TextUtils.isEmpty(mRegPhone.getText())) {
            ToastUtils.showShort("姓名，证件号码和电话号码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 获取用户信息
     */

    private void getUserMessage() {
        // Passes 0 as the first argument where the other requests here pass 1; the parsed
        // BaseUserMessage is handled by its own branch in loadingData.
        executeRequest(new GsonRequest<BaseUserMessage>(0,
                GetUserMessageApi.URL,
                GetUserMessageApi.getParams(),
                BaseUserMessage.class, responseListener(),
                errorListener()));
    }

    private void initView() {
        // The activity itself listens to all four views; onClick tells them apart by view id.
        mRegExit.setOnClickListener(this);
        mRegButton.setOnClickListener(this);
        mRegAreaLin.setOnClickListener(this);
        mRegAreaTypeLin.setOnClickListener(this);
        // Requested once per creation, so the form fills in only after the reply arrives.
        getUserMessage();
    }

    private void showAreasDialog() {
        // Labels are copied in list order so the dialog's which index selects the matching
        // CityArea; loadingData only calls this with a non-empty list.
        String[] mItems = new String[mCityAreas.size()];
        for (int i = 0; i < mCityAreas.size(); i++) {
            mItems[i] = mCityAreas.get(i).getAreaName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择地区:");
        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The area code and its label are set together only here.
                mAreaCode = mCityAreas.get(which).getAreaCode();
                mRegAreaTv.setText(mCityAreas.get(which).getAreaName());
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    private void showTrainTypesDialog() {
        // Same index-to-element mapping as the area dialog; here the displayed name is also the
        // value later sent, since mCarType takes getTrainType itself.
        String[] mItems = new String[mTrainTypes.size()];
        for (int i = 0; i < mTrainTypes.size(); i++) {
            mItems[i] = mTrainTypes.get(i).getTrainType();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择培训车型:");
        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mRegCarTypeTv.setText(mTrainTypes.get(which).getTrainType());
                mCarType = mTrainTypes.get(which).getTrainType();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * 获取车型
     */

    public void getCarTyps() {
        // Each tap fetches the list afresh; the picker opens only if the reply has status 0 and at
        // least one type.
        executeRequest(new GsonRequest<TrainTypes>(1,
                GetCarTypsApi.URL, GetCarTypsApi.getParams(), TrainTypes.class,
                responseListener(), errorListener()));
    }

    /**
     * 获取城市
     */

    public void getCitys() {
        // Each tap fetches the list afresh; the picker opens only if the reply has status 0 and at
        // least one area.
        executeRequest(new GsonRequest<CityAreas>(1,
                GetCityApi.URL, GetCityApi.getParams(), CityAreas.class,
                responseListener(), errorListener()));
    }


    @Override
    protected void loadingData(BaseModel baseModel) {
        super.loadingData(baseModel);
        if (baseModel instanceof CityAreas) {
            CityAreas cityAreas = (CityAreas) baseModel;
            if (cityAreas.getStatus() == 0) {
                if (cityAreas.getData().size() > 0) {
                    mCityAreas = cityAreas.getData();
                    showAreasDialog();
                }
            } else {
                ToastUtils.showShort(cityAreas.getMsg());
            }
        }

        if (baseModel instanceof TrainTypes) {
            TrainTypes trainTypes = (TrainTypes) baseModel;
            if (trainTypes.getStatus() == 0) {
                if (trainTypes.getData().size() > 0) {
                    mTrainTypes = trainTypes.getData();
                    showTrainTypesDialog();
                }
            } else {
                ToastUtils.showShort(trainTypes.getMsg());
            }
        }
        // Reply to the submit sent from the confirmation dialog.
        if (baseModel instanceof BaseUserModule) {
            BaseUserModule mBaseUserModel = (BaseUserModule) baseModel;
            if (mBaseUserModel.getStatus() == 0) {
                UserModule userModule = mBaseUserModel.getData();
                ToastUtils.showShort(mBaseUserModel.getMsg());
                //保存登录信息
                ConfigManager.setStringSharedPreferences
                        ("user_name", userModule.getName(), BaseApplication.getInstance());
                ConfigManager.setStringSharedPreferences
                        ("user_phone", userModule.getPhone(), BaseApplication.getInstance());
                ConfigManager.setStringSharedPreferences
                        ("user_id", userModule.getUserId(), BaseApplication.getInstance());
                // faceid goes through String.valueOf because every value here is stored as a
                // string preference.
                ConfigManager.setStringSharedPreferences
                        ("faceid", String.valueOf(userModule.getFaceId()), BaseApplication.getInstance());
                ConfigManager.setStringSharedPreferences
                        ("token", userModule.getToken(), BaseApplication.getInstance());

                // MainActivity is started and the three refresh events are posted on the default
                // EventBus before this screen finishes.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post("put_head_success");
                EventBus.getDefault().post("refresh_subscribe");
                EventBus.getDefault().post("refresh_home");
                finish();
            } else {
                // On failure the server message is shown in a dialog whose button only dismisses
                // it; nothing clears the form, so the user can correct it and resubmit.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage(mBaseUserModel.getMsg());
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setCancelable(true);
                builder.show();
            }

        }
        if (baseModel instanceof BaseUserMessage) {
            BaseUserMessage mBaseUserModel = (BaseUserMessage) baseModel;
            if (mBaseUserModel.getStatus() == 0) {
                // Only the visible fields are filled; the area label is not, and mCarType stays
                // unset even though the car-type label shows the fetched value, so both must still
                // be picked before checkInput passes. A non-zero status is ignored silently.
                mUserModel = mBaseUserModel.getData();
                mRegNameEt.setText(mUserModel.getName());
                mRegPhone.setText(mUserModel.getPhone());
                mRegNumber.setText(mUserModel.getIdCard());
                mRegCarTypeTv.setText(mUserModel.getTrainType());
            }

        }

    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reg_exit:
                finish();
                break;
            case R.id.reg_are_lin:
                // Only starts the fetch; the dialog opens later from loadingData.
                getCitys();

                break;
            case R.id.reg_care_type_lin:
                getCarTyps();
                break;
            case R.id.reg_btn:
                // Invalid input stops here with checkInput's toast; nothing is sent until the
                // confirmation's positive button.
                if (checkInput()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("确定修改？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends number, name, mCarType and mAreaCode; the phone field is
                            // checked for emptiness but is not part of the request.
                            executeRequest(new GsonRequest<BaseUserModule>(1,
                                    RegisterApi.URL,
                                    RegisterApi.getParams(mRegNumber.getText().toString(),
                                            mRegNameEt.getText().toString(),
                                            mCarType,
                                            mAreaCode),
                                    BaseUserModule.class, responseListener(),
                                    errorListener()));

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(true);
                    builder.show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind would throw, so this must run once per
        // bind.
        unbinder.unbind();
    }
}
