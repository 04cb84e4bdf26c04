/*
 * Collects a driver's vehicle licence, driving licence, ID card and bank card details, three
 * further photos and a vehicle energy type, then submits them as one registration form. Each of
 * the four documents has a bottom-sheet Dialog of EditTexts built once in initView. Tapping a
 * document image opens a photo chooser, and the chosen or captured file is uploaded with a numeric
 * type. For types 1 to 4 the fields returned by the server are written back into the matching
 * dialog. Fields shared across these steps hold the document in progress (photoType,
 * currentPhotoViewId), the returned image paths and the edit-mode *Filled flags. The complete
 * button checks every dialog's fields, posts the form, then reloads the user profile into
 * progressHelper and closes the screen.
 */
package com.belteno.freight.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belteno.freight.PhotoBigActivity;
import com.belteno.freight.R;
import com.belteno.freight.bean.InfoBean;
import com.belteno.freight.bean.UserInfoBean;

import app.base.BaseActivity;
import app.net.http.LoadingCallback;
import app.photo.PhotoSelector;
import app.ui.ImageLoader;
import app.ui.PermissionUtils;
import app.util.TextUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;
import http.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import view.InfoView;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.iv_driver_idcard)
    public InfoView ivDriverIdcard;
    @BindView(R.id.iv_driver_bank)
    public InfoView ivDriverBank;
    @BindView(R.id.iv_driver_car)
    public InfoView ivDriverCar;
    @BindView(R.id.iv_license)
    public InfoView ivLicense;
    @BindView(R.id.iv_driver_license)
    public InfoView ivDriverLicense;
    @BindView(R.id.iv_driver_state)
    public InfoView ivDriverState;
    @BindView(R.id.iv_com_state)
    public InfoView ivComState;
    @BindView(R.id.btn_complete)
    public Button btnComplete;
    @BindView(R.id.tv_is_rely)
    public TextView tvIsRely;
    @BindView(R.id.rb_oil)
    public RadioButton rbOil;
    @BindView(R.id.rb_lng)
    public RadioButton rbLng;
    @BindView(R.id.rb_cng)
    public RadioButton rbCng;
    @BindView(R.id.rg)
    public RadioGroup rg;
    @BindView(R.id.ll_company)
    public LinearLayout llCompany;
    /**
     * Each dialog is created once by its init method and then reused. show and dismiss only toggle
     * it, so typed text survives, which lets fillPhotoForm, bindBankCard and onViewClicked read
     * the EditTexts long after a dialog has closed.
     */
    public Dialog idCardDialog, driverLicenseDialog, bankDialog, carLicenseDialog;
    /**
     * ID card fields. The name and number also supply the account holder for bindBankCard and the
     * bank part of the final form.
     */
    public EditText idCardNameEt, idCardTypeEt, idCardNumberEt, idCardAddressEt;
    public EditText driverNameEt, driverLicenceNoEt, driverModelEt, driverIssuedByEt, driverStartDateEt, driverEndDateEt, driverCertificationEt;
    /**
     * Bank fields. Outside edit mode all four, including the verification code, are mandatory both
     * in the bank dialog and at submit time.
     */
    public EditText bankNameEt, bankAccountEt, bankPhoneEt, bankVerifyCodeEt;
    /**
     * Label in the bank dialog that both starts the countdown when tapped and displays the seconds
     * remaining.
     */
    public TextView tvSendVerify;
    /**
     * The sixteen vehicle licence fields, filled from a type 4 upload response and checked in the
     * same order by the dialog button and by onViewClicked.
     */
    public EditText carCodeEt, carOwnerEt, carPropertyEt, carVinEt, carIssuingAuthorityEt, carRegisterDateEt, carIssueDateEt, carWeightEt, carTransportLicenceEt,
            carDrivingLicenceEt, carModelEt, carLengthEt, carLoadEt, carBrandEt, carOwnerTypeEt, carPlateTypeCodeEt;
    /**
     * Becomes true on every tick and false in onFinish. The send-code listener reads it to refuse
     * a restart while a countdown is running.
     */
    public boolean countingDown = false;    // 验证码是否正在倒数
    /**
     * Sixty-second countdown with a one-second interval that drives the tvSendVerify label. onTick
     * shows whole seconds by integer division, so 45000 ms remaining displays "45S", and onFinish
     * restores the prompt. tvSendVerify is assigned in initBankDialog, and the timer is only
     * started from that view's listener, so the view exists whenever a tick runs.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countingDown = true;
            tvSendVerify.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            countingDown = false;
            countDownTimer.cancel();
            tvSendVerify.setText("发送验证码");
        }
    };
    /**
     * Set by an image click listener before the chooser opens and read again in onActivityResult,
     * so it must not change while the camera or gallery is in front. Besides the four listed
     * values, the listeners also use 8, 9 and 10. Every value is sent as the upload's "type"
     * parameter, but fillPhotoForm only acts on 1 to 4.
     */
    public int photoType;  // 照片类型（身份证-1，银行卡-2，驾驶证-3，行驶证-4）
    /**
     * Built just before the camera is launched with request code 1000. onActivityResult reads it
     * back because that case does not use the result intent.
     */
    public String cameraPhotoPath; // 拍照图片地址
    /**
     * In edit mode, fillPhotoForm sets this flag when the bank name already held text before an
     * upload overwrote it. The flag then decides whether the bank dialog and onViewClicked require
     * a verification code.
     */
    public boolean bankFilled = false; // 银行卡是否填充过
    /**
     * Written only by bindBankCard's callbacks: true on success or empty success, false on error
     * or failure.
     */
    public boolean bankVerified = false;   // 银行卡是否认证过
    /**
     * While false, every bank field including the code is mandatory. While true, saving needs at
     * least one *Filled flag and adds carId, userId and bindId to the form.
     */
    public boolean editMode = false;   // 是否处于修改模式
    /**
     * These flags are set only by fillPhotoForm in edit mode, and only when a probe field of that
     * dialog already held text before the upload refilled it. The probe fields are issuing
     * authority, issued-by and name.
     */
    public boolean carFilled = false, comStateFilled = false, driverLicenseFilled = false, idCardFilled = false;   // 各个内容是否进行过拍照填充
    /**
     * A null path hides the look option in showPhotoDialog. A null or empty vehicle licence,
     * driving licence or ID card path blocks submission. The vehicle licence, driving licence, ID
     * card and bank paths are set from upload responses in fillPhotoForm.
     */
    public String comStatePhotoPath, driverStatePhotoPath,
            vehiclePhotoPath, driverLicensePhotoPath, idCardPhotoPath, carPhotoPath, bankCardPhotoPath; // 图片路径
    /**
     * Holds the view id of the tapped InfoView. showPhotoDialog uses it to choose which path
     * controls the look option and which path PhotoBigActivity receives.
     */
    public int currentPhotoViewId; // 当前点击的组件id
    /**
     * Parsed from a bank upload response and sent as "bindBankId" in the final form. It stays 0
     * until such a response arrives.
     */
    public int bindBankId; // 银行卡绑定的id
    /**
     * carId, userId and bindId are added to the form only in edit mode, using whatever values
     * these fields hold at submit time.
     */
    public int carId;  // 车辆id
    public int userId;
    public int bindId;
    /**
     * Null until a radio button is checked. onViewClicked refuses to submit while it is empty and
     * otherwise sends it as "carEnergyType".
     */
    public String energyType;

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up every @BindView field in the activity and attaches onViewClicked to
        // btn_complete through @OnClick.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The four dialogs are built before anything else because the listeners below and
        // fillPhotoForm read their Dialog and EditText fields. Building them later would leave
        // those fields null when a click or response arrives.
        initCarLicenseDialog();
        initDriverLicenseDialog();
        initIdCardDialog();
        initBankDialog();
        // 获取车主认证信息
        fetchCarOwnerAuth();
        // 行驶证
        ivLicense.getIvImg().setOnClickListener(v -> {
            // Every document image follows the same pattern: record which view was tapped and the
            // upload type, then open the chooser. Both values are read back when the picture
            // returns.
            currentPhotoViewId = ivLicense.getId();
            photoType = 4;
            showPhotoDialog();
        });
        // Tapping the label reopens the dialog with whatever text it holds, so fields can be
        // reviewed or edited without another upload.
        ivLicense.getTv().setOnClickListener(v -> carLicenseDialog.show());
        // 驾驶证
        ivDriverLicense.getIvImg().setOnClickListener(v -> {
            currentPhotoViewId = ivDriverLicense.getId();
            photoType = 3;
            showPhotoDialog();
        });
        ivDriverLicense.getTv().setOnClickListener(v -> driverLicenseDialog.show());
        // 身份证
        ivDriverIdcard.getIvImg().setOnClickListener(v -> {
            currentPhotoViewId = ivDriverIdcard.getId();
            photoType = 1;
            showPhotoDialog();
        });
        ivDriverIdcard.getTv().setOnClickListener(v -> idCardDialog.show());
        // 车辆照片
        ivDriverCar.getIvImg().setOnClickListener(v -> {
            currentPhotoViewId = ivDriverCar.getId();
            photoType = 8;
            showPhotoDialog();
        });
        // For the vehicle photo, qualification and business licence rows, the label opens
        // PhotoBigActivity directly with the stored path under "path", since these rows have no
        // editing dialog. The path may still be null here.
        ivDriverCar.getTv().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("path", carPhotoPath);
            openActivityWithBundle(PhotoBigActivity.class, bundle);
        });
        // 银行卡
        ivDriverBank.getIvImg().setOnClickListener(v -> {
            currentPhotoViewId = ivDriverBank.getId();
            photoType = 2;
            showPhotoDialog();
        });
        // Same effect as the lambdas on the other rows: the label just shows the reusable bank
        // dialog.
        ivDriverBank.getTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankDialog.show();
            }
        });
        // 从业资格认证
        ivDriverState.getIvImg().setOnClickListener(v -> {
            currentPhotoViewId = ivDriverState.getId();
            photoType = 9;
            showPhotoDialog();
        });
        ivDriverState.getTv().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("path", driverStatePhotoPath);
            openActivityWithBundle(PhotoBigActivity.class, bundle);
        });
        // 营业执照
        ivComState.getIvImg().setOnClickListener(v -> {
            currentPhotoViewId = ivComState.getId();
            photoType = 10;
            showPhotoDialog();
        });
        ivComState.getTv().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("path", comStatePhotoPath);
            openActivityWithBundle(PhotoBigActivity.class, bundle);
        });

        // Maps the checked radio button to the string sent as "carEnergyType". An id outside the
        // three cases leaves energyType at its previous value.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_oil:
                    energyType = "柴油";
                    break;
                case R.id.rb_lng:
                    energyType = "LNG";
                    break;
                case R.id.rb_cng:
                    energyType = "CNG";
                    break;
                default:
                    break;
            }

        });
    }

    // 填充表单
    public void fillPhotoForm(HashMap<String, Object> data, int type) {
        // Writes one upload response into the dialog picked by the same type that was uploaded: 4
        // vehicle licence, 3 driving licence, 1 ID card, 2 bank card. Any other type matches no
        // branch and changes nothing. In edit mode each branch first tests whether a probe field
        // already had text, so the flag marks a replacement of earlier data rather than a first
        // fill. That test must come before setText, or it would always see the new value.
        if (type == 4) {
            if (!TextUtils.isEmpty(carIssuingAuthorityEt.getText().toString().trim()) && editMode) {
                carFilled = true;
            }
            carCodeEt.setText(TextUtil.getMapString(data, "carCode"));
            carOwnerEt.setText(TextUtil.getMapString(data, "carOwner"));
            carPropertyEt.setText(TextUtil.getMapString(data, "carProperty"));
            carVinEt.setText(TextUtil.getMapString(data, "carVin"));
            carIssuingAuthorityEt.setText(TextUtil.getMapString(data, "carDrivingSsuedBy"));
            carRegisterDateEt.setText(TextUtil.getMapString(data, "carDrivingRegistDate"));
            carIssueDateEt.setText(TextUtil.getMapString(data, "carDrivingIssueDate"));
            carWeightEt.setText(TextUtil.getMapString(data, "carWeight"));
            carTransportLicenceEt.setText(TextUtil.getMapString(data, "carTransportLicence"));
            carDrivingLicenceEt.setText(TextUtil.getMapString(data, "carDrivingLicence"));
            carModelEt.setText(TextUtil.getMapString(data, "carModel"));
            carLengthEt.setText(TextUtil.getMapString(data, "carLength"));
            carLoadEt.setText(TextUtil.getMapString(data, "carLoad"));
            carBrandEt.setText(TextUtil.getMapString(data, "carBrand"));
            carOwnerTypeEt.setText(TextUtil.getMapString(data, "carOwnerType"));
            carPlateTypeCodeEt.setText(TextUtil.getMapString(data, "motCarPlatetypeCode"));
            // get returns null when the response lacks this key, and toString on null throws
            // NullPointerException. This branch, like the other three, therefore requires its
            // image key in every response.
            vehiclePhotoPath = data.get("carDrivingImage").toString();
            ImageLoader.loadImage(this, vehiclePhotoPath, ivLicense.getIvImg());
            // The watermark and the label change mark the row as holding a document. The dialog is
            // then shown so the filled values can be checked before confirming.
            ivLicense.setWaterMark(R.mipmap.info_is);
            ivLicense.setText("查看");
            carLicenseDialog.show();
        }
        if (type == 3) {
            if (!TextUtils.isEmpty(driverIssuedByEt.getText().toString().trim()) && editMode) {
                driverLicenseFilled = true;
            }
            driverNameEt.setText(TextUtil.getMapString(data, "driverName"));
            driverLicenceNoEt.setText(TextUtil.getMapString(data, "driverLicence"));
            driverModelEt.setText(TextUtil.getMapString(data, "driverModel"));
            driverIssuedByEt.setText(TextUtil.getMapString(data, "driverIssuedBy"));
            driverStartDateEt.setText(TextUtil.getMapString(data, "driverStartDate"));
            driverEndDateEt.setText(TextUtil.getMapString(data, "driverEndDate"));
            driverCertificationEt.setText(TextUtil.getMapString(data, "driverCertification"));
            driverLicensePhotoPath = data.get("driverLicenceImage").toString();
            ImageLoader.loadImage(this, driverLicensePhotoPath, ivDriverLicense.getIvImg());
            ivDriverLicense.setWaterMark(R.mipmap.info_is);
            ivDriverLicense.setText("查看");
            driverLicenseDialog.show();
        }
        if (type == 1) {
            if (!TextUtils.isEmpty(idCardNameEt.getText().toString().trim()) && editMode) {
                idCardFilled = true;
            }
            idCardNameEt.setText(TextUtil.getMapString(data, "idcardRealname"));
            idCardTypeEt.setText("身份证");
            idCardNumberEt.setText(TextUtil.getMapString(data, "idcardCode"));
            idCardAddressEt.setText(TextUtil.getMapString(data, "idcardAddress"));
            idCardPhotoPath = data.get("idcardFront").toString();
            ImageLoader.loadImage(this, idCardPhotoPath, ivDriverIdcard.getIvImg());
            ivDriverIdcard.setWaterMark(R.mipmap.info_is);
            ivDriverIdcard.setText("查看");
            idCardDialog.show();
        }
        if (type == 2) {
            if (!TextUtils.isEmpty(bankNameEt.getText().toString().trim()) && editMode) {
                bankFilled = true;
            }
            bankNameEt.setText(TextUtil.getMapString(data, "bankName"));
            bankAccountEt.setText(TextUtil.getMapString(data, "bindBankAccount"));
            // The id arrives as an Object and is parsed from its string form. So "12" gives 12,
            // while a value printed as "12.0" would throw NumberFormatException.
            bindBankId = Integer.parseInt(data.get("bindBankId").toString());
            bankCardPhotoPath = data.get("bankImage").toString();
            ImageLoader.loadImage(this, bankCardPhotoPath, ivDriverBank.getIvImg());
            ivDriverBank.setWaterMark(R.mipmap.info_is);
            ivDriverBank.setText("查看");
            bankDialog.show();
        }
    }

    // 初始化司机身份证信息填写对话框
    public final void initIdCardDialog() {
        // All four init methods share this setup. The Dialog uses the custom style, the content is
        // inflated without a parent, and outside taps do not dismiss it. The window is anchored to
        // the bottom with layout(-1, -2), meaning MATCH_PARENT width and WRAP_CONTENT height.
        idCardDialog = new Dialog(InfoActivity.this, R.style.Dialog);
        View idCardView = View.inflate(InfoActivity.this, R.layout.dialog_info_idcard_license, null);
        idCardDialog.setContentView(idCardView);
        idCardDialog.setCanceledOnTouchOutside(false);
        Window window = idCardDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);
        idCardNameEt = idCardView.findViewById(R.id.dialog_idcard_name);
        idCardTypeEt = idCardView.findViewById(R.id.dialog_idcard_type);
        idCardNumberEt = idCardView.findViewById(R.id.dialog_idcard_number);
        idCardAddressEt = idCardView.findViewById(R.id.dialog_idcard_add);
        Button btnIdcard = idCardView.findViewById(R.id.btn_idcard);
        // The confirm button checks the fields in order, stops at the first empty one with its
        // message, and otherwise dismisses. Nothing is sent from here; bindBankCard and
        // onViewClicked read the values later.
        btnIdcard.setOnClickListener(v -> {
            if (TextUtil.checkEditEmptyWithMessage(idCardNameEt, "请输入车主姓名")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(idCardTypeEt, "请输入身份证类型")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(idCardNumberEt, "请输入身份证号")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(idCardAddressEt, "请输入所属地区")) {
                return;
            }
            idCardDialog.dismiss();
        });
    }

    // 初始化驾驶证信息填写对话框
    public final void initDriverLicenseDialog() {
        driverLicenseDialog = new Dialog(InfoActivity.this, R.style.Dialog);
        View driverLicenseView = View.inflate(InfoActivity.this, R.layout.dialog_info_driver_license, null);
        driverLicenseDialog.setContentView(driverLicenseView);
        driverLicenseDialog.setCanceledOnTouchOutside(false);
        Window window = driverLicenseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);
        driverNameEt = driverLicenseView.findViewById(R.id.dialog_dirver_license_name);
        driverLicenceNoEt = driverLicenseView.findViewById(R.id.dialog_dirver_license_number);
        driverModelEt = driverLicenseView.findViewById(R.id.dialog_dirver_license_class);
        driverIssuedByEt = driverLicenseView.findViewById(R.id.dialog_dirver_license_authority);
        driverStartDateEt = driverLicenseView.findViewById(R.id.dialog_dirver_license_valid_period_from);
        driverEndDateEt = driverLicenseView.findViewById(R.id.dialog_dirver_license_valid_period_to);
        driverCertificationEt = driverLicenseView.findViewById(R.id.dialog_dirver_license_occupational);
        Button btnDriverLicense = driverLicenseView.findViewById(R.id.btn_dirver_license);
        // Same first-empty-stops check as the ID card dialog, over seven fields, in the same order
        // and with the same messages as the driving licence part of onViewClicked.
        btnDriverLicense.setOnClickListener(v -> {
            if (TextUtil.checkEditEmptyWithMessage(driverNameEt, "请输入驾驶员姓名")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(driverLicenceNoEt, "请输入驾驶证编号")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(driverModelEt, "请输入准驾车型")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(driverIssuedByEt, "请输入驾驶证发证机关")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(driverStartDateEt, "请输入驾驶证有效期自")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(driverEndDateEt, "请输入驾驶证有效期至")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(driverCertificationEt, "请输入从业资格证号")) {
                return;
            }
            driverLicenseDialog.dismiss();
        });
    }

    // 初始化银行卡信息填写对话框
    public final void initBankDialog() {
        bankDialog = new Dialog(InfoActivity.this, R.style.Dialog);
        View bankView = View.inflate(InfoActivity.this, R.layout.dialog_info_bank, null);
        bankDialog.setContentView(bankView);
        bankDialog.setCanceledOnTouchOutside(false);
        Window window = bankDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);
        bankNameEt = bankView.findViewById(R.id.dialog_bank_name);
        bankAccountEt = bankView.findViewById(R.id.dialog_bank_code);
        bankPhoneEt = bankView.findViewById(R.id.dialog_bank_phone);
        bankVerifyCodeEt = bankView.findViewById(R.id.dialog_bank_verify);
        tvSendVerify = bankView.findViewById(R.id.dialog_bank_sent_verify);
        Button btnBank = bankView.findViewById(R.id.btn_bank);
        btnBank.setOnClickListener(v -> {
            if (TextUtil.checkEditEmptyWithMessage(bankNameEt, "请输入开户行")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(bankAccountEt, "请输入银行卡号")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(bankPhoneEt, "请输入银行卡预留手机号")) {
                return;
            }
            // Outside edit mode the code is required and bindBankCard is called. In edit mode both
            // happen only when bankFilled is set; otherwise the dialog closes after the three
            // basic checks.
            if (editMode) {
                if (bankFilled) {
                    if (TextUtil.checkEditEmptyWithMessage(bankVerifyCodeEt, "请输入验证码")) {
                        return;
                    }
                    bindBankCard();
                }
            } else {
                if (TextUtil.checkEditEmptyWithMessage(bankVerifyCodeEt, "请输入验证码")) {
                    return;
                }
                bindBankCard();
            }
            // Dismissal follows right after bindBankCard starts, before its response arrives, so
            // the outcome shows only as a toast and in bankVerified.
            bankDialog.dismiss();
        });
        tvSendVerify.setOnClickListener(v -> {
            // A tap during a countdown only shows a toast. Otherwise the sixty-second timer starts
            // and takes over the label.
            if (countingDown) {
                showToast("验证码已发送");
                return;
            }
            countDownTimer.start();
        });
    }

    // 初始化行驶证信息填写对话框
    public final void initCarLicenseDialog() {
        carLicenseDialog = new Dialog(InfoActivity.this, R.style.Dialog);
        View carView = View.inflate(InfoActivity.this, R.layout.dialog_info_license, null);
        carLicenseDialog.setContentView(carView);
        carLicenseDialog.setCanceledOnTouchOutside(false);
        Window window = carLicenseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);
        carCodeEt = carView.findViewById(R.id.dialog_license_plate_no);
        carOwnerEt = carView.findViewById(R.id.dialog_license_owner);
        carPropertyEt = carView.findViewById(R.id.dialog_license_use_character);
        carVinEt = carView.findViewById(R.id.dialog_license_vin);
        carIssuingAuthorityEt = carView.findViewById(R.id.dialog_license_issuing_authority);
        carRegisterDateEt = carView.findViewById(R.id.dialog_license_register_date);
        carIssueDateEt = carView.findViewById(R.id.dialog_license_issue_date);
        carWeightEt = carView.findViewById(R.id.dialog_license_total_mass);
        carTransportLicenceEt = carView.findViewById(R.id.dialog_license_road_tranport_no);
        carDrivingLicenceEt = carView.findViewById(R.id.dialog_license_number);
        carModelEt = carView.findViewById(R.id.dialog_license_vehicle_type);
        carLengthEt = carView.findViewById(R.id.dialog_license_car_long);
        carLoadEt = carView.findViewById(R.id.dialog_license_load);
        carBrandEt = carView.findViewById(R.id.dialog_license_model);
        carOwnerTypeEt = carView.findViewById(R.id.dialog_license_owner_type);
        carPlateTypeCodeEt = carView.findViewById(R.id.dialog_license_vehicle_type_word);
        Button btnLicense = carView.findViewById(R.id.btn_license);
        // Sixteen required fields, checked in the same order as the vehicle part of onViewClicked,
        // whose messages differ only by a prefix.
        btnLicense.setOnClickListener(v -> {
            if (TextUtil.checkEditEmptyWithMessage(carCodeEt, "请输入承运车牌号码")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carOwnerEt, "请输入所有人")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carPropertyEt, "请输入使用性质")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carVinEt, "请输入车辆识别代号")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carIssuingAuthorityEt, "请输入发证机关")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carRegisterDateEt, "请输入注册日期")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carIssueDateEt, "请输入发证日期")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carWeightEt, "请输入总质量")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carTransportLicenceEt, "请输入道路运输证号")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carDrivingLicenceEt, "请输入行驶证号")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carModelEt, "请输入承运车型")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carLengthEt, "请输入承运车长")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carLoadEt, "请输入承运载重（核定载质量）")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carBrandEt, "请输入承运车辆品牌")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carOwnerTypeEt, "请输入车辆所有人类型")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(carPlateTypeCodeEt, "请输入车辆类型代码")) {
                return;
            }
            carLicenseDialog.dismiss();
        });
    }

    // 选择照片/拍照对话框
    public final void showPhotoDialog() {
        // A new chooser Dialog is built on every call, so its listeners always refer to this
        // instance. The chain below shows the look option only when the tapped row's path is
        // non-null; an empty string still shows it. If currentPhotoViewId matches no row, the
        // layout's own visibility stays.
        Dialog photoDialog = new Dialog(InfoActivity.this, R.style.Dialog);
        View photoView = View.inflate(InfoActivity.this, R.layout.dialog_custom_layout, null);
        photoDialog.setContentView(photoView);
        photoDialog.setCanceledOnTouchOutside(false);
        Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);
        if (currentPhotoViewId == ivLicense.getId() && vehiclePhotoPath == null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentPhotoViewId == ivLicense.getId() && vehiclePhotoPath != null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentPhotoViewId == ivDriverLicense.getId() && driverLicensePhotoPath == null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentPhotoViewId == ivDriverLicense.getId() && driverLicensePhotoPath != null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentPhotoViewId == ivDriverIdcard.getId() && idCardPhotoPath == null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentPhotoViewId == ivDriverIdcard.getId() && idCardPhotoPath != null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentPhotoViewId == ivDriverCar.getId() && carPhotoPath == null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentPhotoViewId == ivDriverCar.getId() && carPhotoPath != null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentPhotoViewId == ivDriverBank.getId() && bankCardPhotoPath == null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentPhotoViewId == ivDriverBank.getId() && bankCardPhotoPath != null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentPhotoViewId == ivDriverState.getId() && driverStatePhotoPath == null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentPhotoViewId == ivDriverState.getId() && driverStatePhotoPath != null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        } else if (currentPhotoViewId == ivComState.getId() && comStatePhotoPath == null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.GONE);
        } else if (currentPhotoViewId == ivComState.getId() && comStatePhotoPath != null) {
            photoDialog.findViewById(R.id.tv_look_photo).setVisibility(View.VISIBLE);
        }
        photoDialog.show();
        photoDialog.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            // Requests both storage and camera permission. When the call returns false, the
            // chooser stays open with a toast.
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            boolean hasPermission = PermissionUtils.requestPermissions(InfoActivity.this, permissions);
            if (!hasPermission) {
                showToast("需要照相机权限");
                return;
            }
            // A unique file name comes from the current time in milliseconds; 1234 would give
            // PRO_PATH + "/Image1234.png". The camera then writes to that path under request code
            // 1000.
            cameraPhotoPath = Constant.PRO_PATH + "/Image" + System.currentTimeMillis() + ".png";
            PhotoSelector.takePhoto(InfoActivity.this, cameraPhotoPath, 1000);
            photoDialog.dismiss();
        });
        photoDialog.findViewById(R.id.tv_take_pic).setOnClickListener(v -> {
            // The gallery option asks for the same two permissions and uses request code 100. Its
            // file path comes back through the result intent, so cameraPhotoPath is left
            // untouched.
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            boolean hasPermission = PermissionUtils.requestPermissions(InfoActivity.this, permissions);
            if (!hasPermission) {
                showToast("需要照相机权限");
                return;
            }
            PhotoSelector.pickPhoto(InfoActivity.this, 100);
            photoDialog.dismiss();
        });
        photoDialog.findViewById(R.id.tv_look_photo).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Resolves the path from the same row id as the visibility chain. An unmatched id
            // sends an empty Bundle to PhotoBigActivity.
            if (currentPhotoViewId == ivLicense.getId()) {
                bundle.putString("path", vehiclePhotoPath);
            } else if (currentPhotoViewId == ivDriverLicense.getId()) {
                bundle.putString("path", driverLicensePhotoPath);
            } else if (currentPhotoViewId == ivDriverIdcard.getId()) {
                bundle.putString("path", idCardPhotoPath);
            } else if (currentPhotoViewId == ivDriverCar.getId()) {
                bundle.putString("path", carPhotoPath);
            } else if (currentPhotoViewId == ivDriverBank.getId()) {
                bundle.putString("path", bankCardPhotoPath);
            } else if (currentPhotoViewId == ivDriverState.getId()) {
                bundle.putString("path", driverStatePhotoPath);
            } else if (currentPhotoViewId == ivComState.getId()) {
                bundle.putString("path", comStatePhotoPath);
            }
            openActivityWithBundle(PhotoBigActivity.class, bundle);
            photoDialog.dismiss();
        });
        photoDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> photoDialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and any request code other than 100 or 1000 falls through
        // the switch. Both handled cases upload with the photoType recorded when the row was
        // tapped.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // For a gallery pick, the Uri in the intent is resolved to a file path before
                    // uploading.
                    String filePath = PhotoSelector.getRealPathFromUri(this, data.getData());
                    uploadImage(filePath, photoType);
                    break;
                case 1000:
                    // The camera case ignores the intent and rebuilds the path from
                    // cameraPhotoPath through a file Uri.
                    Uri uri = Uri.fromFile(new File(cameraPhotoPath));
                    uploadImage(uri.getPath(), photoType);
                    break;
            }
        }
    }

    // 上传图片并填充表单
    public void uploadImage(final String photoPath, final int type) {
        // The image is compressed with argument 500 before sending. The request carries the type
        // parameter and the file, so the server reply can be matched back to a dialog by type.
        File file = PhotoSelector.compressImage(photoPath, 500);
        PostRequest<QueryMsg<HashMap<String, Object>>> postRequest = OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.app-server.example/order/v1/pub/upload/upLoadImg").params("type", type);
        postRequest.params("file", file);

        postRequest.execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {

            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                // Shows the server message, then fills the dialog for this type. A null data body
                // only produces the toast.
                showToast(msg);
                HashMap<String, Object> data = response.body().getData();
                if (data != null) {
                    fillPhotoForm(data, type);
                }
            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                // The other outcomes run the base callback's handling first and then show the
                // message; the dialogs stay as they were.
                super.onEmptySuccess(response, msg);
                showToast(msg);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
            }
        });
    }

    // 获取用户信息
    public final void fetchUserInfo() {
        // Called only after the form save succeeds. Each block copies its part of the response
        // into progressHelper only when that part is non-null. On empty success, error or failure
        // this code does not call finish, so the screen stays open.
        OkGo.<QueryMsg<UserInfoBean>>get("https://www.app-server.example/user/v1/tmsUser/appUserInfo")
                .execute(new LoadingCallback<QueryMsg<UserInfoBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<QueryMsg<UserInfoBean>> response, String msg) {
                        UserInfoBean data = response.body().getData();

                        if (data.getTmsUserDriver() != null) {
                            progressHelper.setDriverName(data.getTmsUserDriver().getDriverName());
                        }
                        if (data.getTmsUserCarBean() != null) {
                            // Reads index 0 of the car list, so a present but empty list throws
                            // IndexOutOfBoundsException.
                            progressHelper.setCarId(data.getTmsUserCarBean().get(0).getCarId());
                            progressHelper.setCarCode(data.getTmsUserCarBean().get(0).getCarCode());
                        }
                        if (data.getTmsUser() != null) {
                            progressHelper.setUserName(data.getTmsUser().getUserName());
                            progressHelper.setUserId(data.getTmsUser().getUserId());
                            progressHelper.setGroupId(data.getTmsUser().getGroupId());
                            progressHelper.setUserMobile(data.getTmsUser().getUserMobile());
                            progressHelper.setUserLoginPwd(data.getTmsUser().getUserLoginPwd());
                            progressHelper.setUserPayPwd(data.getTmsUser().getUserPayPwd());
                        }
                        // Closing the screen is the last step of a successful submission.
                        finish();
                    }

                    @Override
                    public void onEmptySuccess(Response<QueryMsg<UserInfoBean>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                });
    }

    // 车主认证信息获取
    public final void fetchCarOwnerAuth() {
        // Requested once from initView as soon as the screen is built. Empty replies, errors and
        // failures only show the server message.
        OkGo.<QueryMsg<InfoBean>>get("https://www.app-server.example/user/v1/register/findCarOwnerAuth")
                .execute(new LoadingCallback<QueryMsg<InfoBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<InfoBean>> response, String msg) {
                        // 返回的司机信息未被使用
                        response.body().getData().getTmsUserDriver();
                    }

                    @Override
                    public void onEmptySuccess(Response<QueryMsg<InfoBean>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast(msg);
                    }
                });
    }

    // 绑定银行卡
    public final void bindBankCard() {
        // Sends the verification code and card details together with the name and number typed in
        // the ID card dialog, which act as the account holder. Those ID card fields should
        // therefore be filled before the bank dialog is confirmed.
        HttpParams params = new HttpParams();
        params.put("code", bankVerifyCodeEt.getText().toString().trim());
        params.put("bindBankAccount", bankAccountEt.getText().toString().trim());
        params.put("bindBankMobile", bankPhoneEt.getText().toString().trim());
        params.put("bindBankRealname", idCardNameEt.getText().toString().trim());
        params.put("bindBankIdcard", idCardNumberEt.getText().toString().trim());
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.app-server.example/user/v1/tmsUserBindBanks/bankCard4C")
                .params(params)
                .execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        bankVerified = true;
                    }
                    @Override
                    public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                        showToast(msg);
                        bankVerified = true;
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Error and failure show a fixed message instead of the server's and clear
                        // bankVerified.
                        showToast("认证失败");
                        bankVerified = false;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        showToast("认证失败");
                        bankVerified = false;
                    }
                });
    }

    /**
     * Checks run in a fixed order: vehicle licence photo and sixteen fields, driving licence photo
     * and seven fields, ID card photo and four fields, bank fields, then energy type. The first
     * problem stops the method with its message. Photo checks use TextUtils.isEmpty, so null and
     * empty paths both block.
     */
    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        // 行车证检查
        if (TextUtils.isEmpty(vehiclePhotoPath)) {
            showToast("请拍摄/上传司机行驶证");
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carCodeEt, "请输入行驶证承运车牌号码")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carOwnerEt, "请输入行驶证所有人")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carPropertyEt, "请输入行驶证使用性质")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carVinEt, "请输入行驶证车辆识别代号")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carIssuingAuthorityEt, "请输入行驶证发证机关")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carRegisterDateEt, "请输入行驶证注册日期")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carIssueDateEt, "请输入行驶证发证日期")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carWeightEt, "请输入行驶证总质量")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carTransportLicenceEt, "请输入行驶证道路运输证号")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carDrivingLicenceEt, "请输入行驶证行驶证号")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carModelEt, "请输入行驶证承运车型")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carLengthEt, "请输入行驶证承运车长")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carLoadEt, "请输入行驶证承运载重（核定载质量）")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carBrandEt, "请输入行驶证承运车辆品牌")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carOwnerTypeEt, "请输入行驶证车辆所有人类型")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(carPlateTypeCodeEt, "请输入行驶证车辆类型代码")) {
            return;
        }
        // 驾驶证检查
        if (TextUtils.isEmpty(driverLicensePhotoPath)) {
            showToast("请拍摄/上传司机驾驶证");
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(driverNameEt, "请输入驾驶员姓名")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(driverLicenceNoEt, "请输入驾驶证编号")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(driverModelEt, "请输入准驾车型")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(driverIssuedByEt, "请输入驾驶证发证机关")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(driverStartDateEt, "请输入驾驶证有效期自")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(driverEndDateEt, "请输入驾驶证有效期至")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(driverCertificationEt, "请输入从业资格证号")) {
            return;
        }
        // 身份证检查
        if (TextUtils.isEmpty(idCardPhotoPath)) {
            showToast("请拍摄/上传司机身份证");
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(idCardNameEt, "请输入车主姓名")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(idCardTypeEt, "请输入身份证类型")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(idCardNumberEt, "请输入身份证号")) {
            return;
        }
        if (TextUtil.checkEditEmptyWithMessage(idCardAddressEt, "请输入所属地区")) {
            return;
        }
        // 银行卡信息填写检查
        if (editMode) {
            // Mirrors the bank dialog's confirm button: in edit mode the four bank fields are
            // required only when bankFilled is set. Outside edit mode all four, including the
            // code, are always required.
            if (bankFilled) {
                if (TextUtil.checkEditEmptyWithMessage(bankNameEt, "请输入开户行")) {
                    return;
                }
                if (TextUtil.checkEditEmptyWithMessage(bankAccountEt, "请输入银行卡号")) {
                    return;
                }
                if (TextUtil.checkEditEmptyWithMessage(bankPhoneEt, "请输入银行卡预留手机号")) {
                    return;
                }
                if (TextUtil.checkEditEmptyWithMessage(bankVerifyCodeEt, "请输入验证码")) {
                    return;
                }
            }
        } else {
            if (TextUtil.checkEditEmptyWithMessage(bankNameEt, "请输入开户行")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(bankAccountEt, "请输入银行卡号")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(bankPhoneEt, "请输入银行卡预留手机号")) {
                return;
            }
            if (TextUtil.checkEditEmptyWithMessage(bankVerifyCodeEt, "请输入验证码")) {
                return;
            }
        }

        if (TextUtils.isEmpty(energyType)) {
            showToast("请选择车辆能源类型");
            return;
        }

        // 构造表单参数
        HttpParams form = new HttpParams();
        // Most keys match those read in fillPhotoForm, so text filled from an upload goes back
        // under the same name. The bank holder name and id number reuse the ID card fields, and
        // bindBankId stays 0 unless a bank image response was received.
        form.put("idcardRealname", idCardNameEt.getText().toString().trim());
        form.put("idcardCode", idCardNumberEt.getText().toString().trim());
        form.put("idcardAddress", idCardAddressEt.getText().toString().trim());
        form.put("idcardFront", idCardPhotoPath);
        form.put("bindBankId", bindBankId);
        form.put("bindBankAccount", bankAccountEt.getText().toString().trim());
        form.put("bankName", bankNameEt.getText().toString().trim());
        form.put("bindBankMobile", bankPhoneEt.getText().toString().trim());
        form.put("bindBankRealname", idCardNameEt.getText().toString().trim());
        form.put("bindBankIdcard", idCardNumberEt.getText().toString().trim());
        form.put("driverName", driverNameEt.getText().toString().trim());
        form.put("driverLicence", driverLicenceNoEt.getText().toString().trim());
        form.put("driverModel", driverModelEt.getText().toString().trim());
        form.put("driverIssuedBy", driverIssuedByEt.getText().toString().trim());
        form.put("driverStartDate", driverStartDateEt.getText().toString().trim());
        form.put("driverEndDate", driverEndDateEt.getText().toString().trim());
        form.put("driverCertification", driverCertificationEt.getText().toString().trim());
        form.put("driverLicenceImage", driverLicensePhotoPath);
        form.put("carCode", carCodeEt.getText().toString().trim());
        form.put("motCarPlatetypeCode", carPlateTypeCodeEt.getText().toString().trim());
        form.put("carOwner", carOwnerEt.getText().toString().trim());
        form.put("carProperty", carPropertyEt.getText().toString().trim());
        form.put("carVin", carVinEt.getText().toString().trim());
        form.put("carDrivingSsuedBy", carIssuingAuthorityEt.getText().toString().trim());
        form.put("carDrivingRegistDate", carRegisterDateEt.getText().toString().trim());
        form.put("carDrivingIssueDate", carIssueDateEt.getText().toString().trim());
        form.put("carWeight", carWeightEt.getText().toString().trim());
        form.put("carTransportLicence", carTransportLicenceEt.getText().toString().trim());
        form.put("carDrivingLicence", carDrivingLicenceEt.getText().toString().trim());
        form.put("carModel", carModelEt.getText().toString().trim());
        form.put("carLength", carLengthEt.getText().toString().trim());
        form.put("carLoad", carLoadEt.getText().toString().trim());
        form.put("carBrand", carBrandEt.getText().toString().trim());
        form.put("carOwnerType", carOwnerTypeEt.getText().toString().trim());
        form.put("carDrivingImage", vehiclePhotoPath);
        form.put("carEnergyType", energyType);

        // 如果是编辑模式
        if (editMode) {
            // Edit mode refuses to save unless at least one document was re-uploaded over existing
            // data; with all five flags false, only the toast appears. Once past this check, the
            // record ids are added to the form.
            if (!idCardFilled && !carFilled && !bankFilled && !driverLicenseFilled && !comStateFilled) {
                showToast("如需修改请重新拍摄/上传照片");
                return;
            }
            form.put("carId", carId);
            form.put("userId", userId);
            form.put("bindId", bindId);
        }

        // Success and empty success both reload the user profile, which then closes the screen.
        // Error and failure keep the screen and its entries, showing the message.
        OkGo.<QueryMsg<HashMap<String, Object>>>post("https://www.app-server.example/user/v1/tmsUserDriver/driverSave")
                .params(form)
                .execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                showToast(msg);
                fetchUserInfo();
            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                super.onEmptySuccess(response, msg);
                showToast(msg);
                fetchUserInfo();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep writing to tvSendVerify after
        // the activity is gone. The flag is cleared at the same time.
        countDownTimer.cancel();
        countingDown = false;
    }

}
