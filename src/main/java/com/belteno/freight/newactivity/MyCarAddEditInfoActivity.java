/*
 * Lets a driver review, edit and submit one vehicle record. initView fills the form from a JSON
 * map passed in the launching Intent, initData builds a shared date picker, and onViewClicked
 * sends each tap to a picker, a photo chooser or the submit checks. clickedViewId is the shared
 * state that tells later callbacks (option picks, activity results, upload responses) which field
 * they belong to. Each chosen photo is uploaded at once, and its path is replaced by the server's
 * value on success or cleared on failure. Submit checks the fields in order, stops at the first
 * one that fails, then posts every value in one request and closes the screen on success.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import app.base.BaseActivity;
import app.base.BaseEventMessage;
import app.photo.PhotoSelector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belteno.freight.R;
import com.belteno.freight.bean.SelectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.net.http.LoadingCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import app.ui.AssetReader;
import app.ui.DateFormatter;
import app.ui.ViewHelper;

import app.util.ImageLoader;
import app.util.TextUtil;

import view.MyEditText;
import view.MyTextView;
import view.CircleImage;

public class MyCarAddEditInfoActivity extends BaseActivity {
    /**
     * The vehicle record parsed from the "map" Intent extra; it prefills the form and supplies the
     * three existing image fields on submit. Gson turns JSON numbers in an Object map into Double,
     * so numeric entries read back as decimals.
     */
    public HashMap<String, Object> mCarInfoMap;
    /**
     * myColor, carModel and carEnergy hold the submitted values, which can differ from the display
     * names shown in the matching text views once a picker choice is made.
     */
    public String myColor;
    public String carModel;

    public String carEnergy;

    @BindView(R.id.met_car_driver_no)
    public MyEditText metCarDriverNo;
    @BindView(R.id.met_car_transport_no)
    public MyEditText metCarTransportNo;
    @BindView(R.id.met_car_num)
    public MyEditText metCarNum;
    @BindView(R.id.mtv_car_color)
    public MyTextView mtvCarColor;
    @BindView(R.id.met_car_owner)
    public MyEditText metCarOwner;
    @BindView(R.id.met_car_model)
    public MyTextView metCarModel;
    @BindView(R.id.mtv_car_energy)
    public MyTextView mtvCarEnergy;
    @BindView(R.id.met_car_nature)
    public MyEditText metCarNature;
    @BindView(R.id.met_car_weight)
    public MyEditText metCarWeight;
    @BindView(R.id.met_car_office)
    public MyEditText metCarOffice;
    @BindView(R.id.mtv_car_size)
    public MyTextView mtvCarSize;
    @BindView(R.id.met_car_sure_weight)
    public MyEditText metCarSureWeight;
    @BindView(R.id.tv_register_time)
    public TextView mtvCarRegisterTime;
    @BindView(R.id.tv_sent_certificate_time)
    public TextView mtvCarSentCertificateTime;
    @BindView(R.id.met_car_vin)
    public MyEditText metCarVin;
    @BindView(R.id.img_driver_qualifications)
    public CircleImage imgDriverQualifications;
    @BindView(R.id.met_car_driver_qualifications_no)
    public EditText metCarDriverQualificationsNo;
    @BindView(R.id.img_transport)
    public CircleImage imgTransport;
    @BindView(R.id.met_car_way_transport_no)
    public EditText metCarWayTransportNo;
    @BindView(R.id.sure)
    public TextView sure;


    /**
     * Option lists loaded once from asset JSON in initView; a list stays empty if its asset fails
     * to parse, and the picker then has nothing to select.
     */
    public ArrayList<SelectBean> colorOptions = new ArrayList<>();
    public ArrayList<SelectBean> carTypeOptions = new ArrayList<>();
    public ArrayList<SelectBean> energyOptions = new ArrayList<>();

    /**
     * Opens the photo chooser and supplies the real-path, compression and current-photo helpers
     * used by onActivityResult and uploadImage.
     */
    public PhotoSelector photoHelper;
    /**
     * Holds the local file path after a pick, the server value after a successful upload, or ""
     * after a failed one; submit refuses to send while it is empty.
     */
    public String transportLicensePath;
    public String driverQualificationPath;

    /**
     * Shared by both date fields; the target text view is passed to show(), so the select listener
     * writes into whichever field opened it.
     */
    public TimePickerView registerTimePicker;
    /**
     * Set on every click before dispatch and read later by onOptionSelected, setPickedImagePath
     * and showUploadedImage to choose which field a result fills.
     */
    public int clickedViewId;
    /**
     * Created lazily on the first option tap and then reused for every option field, with its list
     * swapped through setPicker before each show.
     */
    public OptionsPickerView optionsPicker;



    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car_add_info;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
    @Override
    public void initView() {
        // If the "map" extra is absent, Gson returns null for a null string, so mCarInfoMap can be
        // null; submit guards the image fields against that.
        mCarInfoMap = new Gson().fromJson(getIntent().getStringExtra("map"), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Must run before any option tap, because the picker and onOptionSelected index into these
        // lists by position.
        colorOptions.addAll(loadSelectOptions("color.json"));
        carTypeOptions.addAll(loadSelectOptions("cartype.json"));
        energyOptions.addAll(loadSelectOptions("carenergy.json"));

        metCarNum.setTvContent(TextUtil.getMapString(mCarInfoMap, "carCode"));
        metCarOwner.setTvContent(TextUtil.getMapString(mCarInfoMap, "carOwner"));
        mtvCarColor.setTvContent(TextUtil.getMapString(mCarInfoMap, "carColor"),
                Color.parseColor("#333333"));
        metCarModel.setTvContent(TextUtil.getMapString(mCarInfoMap, "motCarPlatetypeCode"));
        mtvCarEnergy.setTvContent(TextUtil.getMapString(mCarInfoMap, "carEnergyType"),
                Color.parseColor("#333333"));
        metCarNature.setTvContent(TextUtil.getMapString(mCarInfoMap, "carProperty"));
        metCarWeight.setTvContent(TextUtil.getMapString(mCarInfoMap, "carWeight"));
        metCarOffice.setTvContent(TextUtil.getMapString(mCarInfoMap, "carDrivingSsuedBy"));
        // The size field gets a fixed text here rather than a value from the record.
        mtvCarSize.setTvContent("12000*2500*4000", Color.parseColor("#333333"));
        metCarSureWeight.setTvContent(TextUtil.getMapString(mCarInfoMap, "carLoad"));
        mtvCarRegisterTime.setText(TextUtil.getMapString(mCarInfoMap, "carDrivingRegistDate"));
        mtvCarSentCertificateTime.setText(TextUtil.getMapString(mCarInfoMap, "carDrivingIssueDate"));
        metCarDriverNo.setTvContent(TextUtil.getMapString(mCarInfoMap, "carDrivingLicence"));
        metCarTransportNo.setTvContent(TextUtil.getMapString(mCarInfoMap, "carTransportLicence"));
        metCarVin.setTvContent(TextUtil.getMapString(mCarInfoMap, "carVin"));
        metCarWayTransportNo.setText(TextUtil.getMapString(mCarInfoMap, "transportBusinessLicense"));
        metCarDriverQualificationsNo.setText(TextUtil.getMapString(mCarInfoMap, "driverQualification"));
        // Seeds the submitted values from the record so an unchanged form posts the stored codes
        // rather than empty values.
        myColor = TextUtil.getMapString(mCarInfoMap, "carColor");
        carModel = TextUtil.getMapString(mCarInfoMap, "motCarPlatetypeCode");
        carEnergy = TextUtil.getMapString(mCarInfoMap, "carEnergyType");

    }

    @Override
    public void initData() {
        super.initData();
        photoHelper = new PhotoSelector(this);
        // 日期选择
        PickerOptions pvTime = new PickerOptions(2);
        // Configures the single time picker; the listener below receives the view that was passed
        // to show().
        pvTime.context = this;
        pvTime.textContentCancel = "取消";

        pvTime.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates later than the current moment are rejected with a toast, and the field
                // keeps its previous text.
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                    return;
                }
                String time = DateFormatter.formatDate(date);
                // Both the text and the view tag are set to the formatted date; the date is
                // written only when the target is a TextView.
                if (v instanceof TextView) {
                    ((TextView) v).setText(time);
                    v.setTag(time);
                }
            }
        };
        // The picker is built once here; onViewClicked relies on initData having run before any
        // date field is tapped.
        registerTimePicker = new TimePickerView(pvTime);
        registerTimePicker.setTitleText("请选择时间");


    }

    @OnClick({R.id.img_driver_qualifications, R.id.img_transport, R.id.tv_register_time,
            R.id.mtv_car_color, R.id.tv_sent_certificate_time,
            R.id.met_car_model, R.id.mtv_car_energy, R.id.sure, R.id.mtv_car_size})
    public void onViewClicked(View view) {
        // Recorded for every click, including submit, so a later async callback reads whichever
        // view was tapped last.
        clickedViewId = view.getId();
        switch (view.getId()) {
            case R.id.img_driver_qualifications:
                // The current path goes to the chooser; the chosen image comes back through
                // onActivityResult, which uses clickedViewId to pick the slot.
                photoHelper.showPickerDialog(driverQualificationPath);
                break;
            case R.id.img_transport:
                photoHelper.showPickerDialog(transportLicensePath);
                break;
            case R.id.tv_register_time:
                registerTimePicker.show(mtvCarRegisterTime);
                break;
            case R.id.mtv_car_color:
                // The first option tap builds the picker through showOptionsPicker; later taps
                // only replace its data list before showing it.
                if (optionsPicker != null) {
                    optionsPicker.setPicker(colorOptions);
                    optionsPicker.show();
                } else {
                    // The select listener built here keeps this first list, but onOptionSelected
                    // reads the field lists directly for color, model and energy, so reusing the
                    // picker for another field still indexes the right list.
                    showOptionsPicker(colorOptions);
                    optionsPicker.setPicker(colorOptions);
                    optionsPicker.show();
                }
                break;
            case R.id.tv_sent_certificate_time:
                registerTimePicker.show(mtvCarSentCertificateTime);
                break;
            case R.id.met_car_model:
                if (optionsPicker != null) {
                    optionsPicker.setPicker(carTypeOptions);
                    optionsPicker.show();
                } else {
                    showOptionsPicker(carTypeOptions);
                    optionsPicker.setPicker(carTypeOptions);
                    optionsPicker.show();
                }
                break;
            case R.id.mtv_car_energy:
                if (optionsPicker != null) {
                    optionsPicker.setPicker(energyOptions);
                    optionsPicker.show();
                } else {
                    showOptionsPicker(energyOptions);
                    optionsPicker.setPicker(energyOptions);
                    optionsPicker.show();
                }
                break;
            case R.id.sure:
                // The checks run in on-screen order and each receives its prompt text; the first
                // one that returns true ends handling before any request is built.
                if (TextUtil.checkPayPassword(metCarNum.getTvContent(), "请输入车牌号")) {

                    return;
                }
                if (TextUtil.checkEmptyWithToast(mtvCarColor.getText(), "请选择车辆颜色")) {

                    return;
                }
                if (TextUtil.checkPayPassword(metCarOwner.getTvContent(), "请输入所有人")) {

                    return;
                }
                if (TextUtil.checkEmptyWithToast(metCarModel.getText(), "请选择车辆类型")) {

                    return;
                }
                if (TextUtil.checkEmptyWithToast(mtvCarEnergy.getText(), "请选择车辆能源类型")) {

                    return;
                }
                if (TextUtil.checkPayPassword(metCarNature.getTvContent(), "请输入使用性质")) {

                    return;
                }
                if (TextUtil.checkPayPassword(metCarWeight.getTvContent(), "请输入总质量")) {

                    return;
                }
                if (TextUtil.checkPayPassword(metCarOffice.getTvContent(), "请输入发证机关")) {

                    return;
                }
                if (TextUtil.checkEmptyWithToast(mtvCarSize.getText(), "请选择外廓尺寸")) {

                    return;
                }
                if (TextUtil.checkPayPassword(metCarSureWeight.getTvContent(), "请输入核定载质量")) {

                    return;
                }
                if (ViewHelper.checkEmptyAndHint(mtvCarRegisterTime)) {

                    return;
                }
                if (ViewHelper.checkEmptyAndHint(mtvCarSentCertificateTime)) {

                    return;
                }
                if (TextUtil.checkPayPassword(metCarDriverNo.getTvContent(), "请输入车辆行驶证档案编号")) {

                    return;
                }
                if (TextUtil.checkPayPassword(metCarTransportNo.getTvContent(), "请输入道路运输证号")) {

                    return;
                }
                if (TextUtil.checkPayPassword(metCarVin.getTvContent(), "请输入道车辆识别号")) {

                    return;
                }
                // An empty path means no photo was chosen or its upload failed and was cleared by
                // clearImagePath.
                if (TextUtils.isEmpty(driverQualificationPath)) {
                    showToast("请上传驾驶员从业资格证照片");
                    return;
                }
                if (TextUtils.isEmpty(transportLicensePath)) {
                    showToast("请上传道路运输经营许可证照片");
                    return;
                }
                if (TextUtil.checkEditEmptyWithMessage(metCarWayTransportNo, "请输入路运输经营许可证号")) {
                    return;
                }
                if (TextUtil.checkEditEmptyWithMessage(metCarDriverQualificationsNo, "请输入驾驶员从业资格证号")) {
                    return;
                }

                HttpParams params = new HttpParams();
                // Per-user values come from the shared preference manager; groupId is sent only
                // when it is zero or greater.
                params.put("userId", http.utils.Constant.mPreManager.getUserId());//会员id

                if (http.utils.Constant.mPreManager.getGroupId() > -1) {
                    params.put("groupId", http.utils.Constant.mPreManager.getGroupId());
                }

                //行驶证正面和背面以及道路运输证图片
                if (mCarInfoMap != null) {
                    // String concatenation turns a missing key into the text "null", and a numeric
                    // value into its Double form.
                    params.put("carDrivingImage", mCarInfoMap.get("carDrivingImage") + "");
                    params.put("carDrivingImageSubface", mCarInfoMap.get("carDrivingImageSubface") + "");
                    params.put("carTransportLicenceImg", mCarInfoMap.get("carTransportLicenceImg") + "");
                }

                params.put("carCode", metCarNum.getText());//车牌号
                // myColor, carModel and carEnergy start from the prefilled record and are replaced
                // by picker choices.
                params.put("carColor", myColor); //车辆颜色
                params.put("carOwner", metCarOwner.getText()); //所有人
                params.put("carModel", carModel);
                // carModel is sent under both carModel and motCarPlatetypeCode.
                params.put("motCarPlatetypeCode", carModel);//车辆型号
                params.put("carEnergyType", carEnergy);//车辆能源类型
                params.put("carProperty", metCarNature.getText());//使用性质 输入
                params.put("carWeight", metCarWeight.getText());//总质量
                params.put("carDrivingSsuedBy", metCarOffice.getText());//发证机关
                params.put("carLength", mtvCarSize.getText());//车辆尺寸
                params.put("carLoad", metCarSureWeight.getText());//核定载质量
                params.put("carDrivingRegistDate", ViewHelper.getViewText(mtvCarRegisterTime));//初次登记日期
                params.put("carDrivingIssueDate", ViewHelper.getViewText(mtvCarSentCertificateTime));//发证日期
                params.put("carDrivingLicence", metCarDriverNo.getText());//车辆行驶证档案编码
                params.put("carTransportLicence", metCarTransportNo.getText());//道路运输证号
                params.put("carVin", metCarVin.getText());//道路车辆识别号
                // After a successful upload these hold the values returned by the server, not the
                // local file paths.
                params.put("driverQualificationImg", driverQualificationPath);//驾驶员从业资格证图片
                params.put("transportBusinessLicenseImg", transportLicensePath);//路运输经营许可证
                params.put("transportBusinessLicense", ViewHelper.getViewText(metCarWayTransportNo));//路运输经营许可证号
                params.put("driverQualification", ViewHelper.getViewText(metCarDriverQualificationsNo));//驾驶员从业资格证号


                // Submits only after every check above has passed; the request itself shows a
                // loading indicator through LoadingCallback.
                submitCar(params);

                break;
        }
    }

    /**
     * Posts the form and closes the screen on either kind of success, leaving it open with a toast
     * on error or failure so the user can retry.
     */
    public final void submitCar(HttpParams params) {
        ((PostRequest) OkGo.post("https://www.logistics-demo.example/user/v1/tmsUserCar/driverSaveCar")
                .params(params)).execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {

            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response,
                                  String msg) {
                showToast(msg);

                finish();
                // The two success paths post different event objects, a plain String here and a
                // BaseEventMessage below, and EventBus delivers each only to subscribers of its
                // own type.
                EventBus.getDefault().post("info");

            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response,
                                       String msg) {
                super.onEmptySuccess(response, msg);
                showToast(msg);
                finish();
                EventBus.getDefault().post(new BaseEventMessage("success"));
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the stored path and the image view keep their
        // previous state.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100: // 在相册中选取
                // Request code 100 is the album pick; its content Uri is turned into a file path
                // before the upload.
                String picturePath = PhotoSelector.getRealPathFromUri(this, data.getData());
                setPickedImagePath(picturePath);
                break;
            case 1000:
                // Request code 1000 carries no Intent data here; the path is read from
                // PhotoSelector.currentPhotoPath instead.
                setPickedImagePath(Uri.fromFile(new File(PhotoSelector.currentPhotoPath)).getPath());
                break;
        }
    }

    /**
     * Stores the local path in the slot chosen by clickedViewId and starts the upload, using type
     * 18 for the driver qualification image and 17 for the transport image.
     */
    public final void setPickedImagePath(String picturePath) {
        switch (clickedViewId) {
            case R.id.img_driver_qualifications:
                driverQualificationPath = picturePath;
                uploadImage(picturePath, 18);
                break;
            case R.id.img_transport:
                transportLicensePath = picturePath;
                uploadImage(picturePath, 17);
                break;
        }
    }

    /**
     * The type value is captured by the callback, so clearImagePath clears the slot that matches
     * the upload that failed.
     */
    public void uploadImage(String imagePath, int type) {
        // The image is passed through PhotoSelector.compressImage with 500 before being sent as
        // the "file" part.
        PostRequest post = ((PostRequest) ((PostRequest) OkGo.post("https://www.logistics-demo.example/order/v1/pub/upload/upLoadImg")
                .params("type", type))
                .params("file", PhotoSelector.compressImage(imagePath, 500)));

        post.execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response,
                                  String msg) {
                showToast(msg);
                // The response's data map is expected to carry the key that matches the tapped
                // image; showUploadedImage reads that key with toString.
                HashMap<String, Object> map = response.body().getData();
                showUploadedImage(map);
            }

            @Override
            public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response,
                                       String msg) {
                super.onEmptySuccess(response, msg);
                showToast(msg);

                // A response with no data clears the slot, so submit asks for the photo again.
                clearImagePath(type);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);

                clearImagePath(type);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                showToast(msg);

                clearImagePath(type);
            }
        });
    }

    /**
     * Chooses its slot by clickedViewId at the moment the response arrives, not by the type used
     * for the upload; it replaces the local path with the returned value and loads it into the
     * matching image view.
     */
    public final void showUploadedImage(HashMap<String, Object> map) {
        switch (clickedViewId) {
            case R.id.img_driver_qualifications:
                driverQualificationPath = map.get("driverQualificationImg").toString();
                ImageLoader.getInstance(this).loadImageFromUrl(driverQualificationPath,
                        imgDriverQualifications);
                break;
            case R.id.img_transport:
                transportLicensePath = map.get("transportBusinessLicenseImg").toString();
                ImageLoader.getInstance(this).loadImageFromUrl(transportLicensePath,
                        imgTransport);
                break;
        }
    }

    /**
     * Uses the same type codes as setPickedImagePath; any other type leaves both paths unchanged.
     */
    public final void clearImagePath(int type) {
        switch (type) {
            case 18:
                driverQualificationPath = "";
                break;
            case 17:
                transportLicensePath = "";
                break;

        }

    }

    /**
     * Builds the shared options picker with a custom layout whose confirm and cancel buttons drive
     * the picker; the select listener passes the chosen first-level index to onOptionSelected.
     */
    public final void showOptionsPicker(ArrayList<SelectBean> options) {
        // 条件选择器
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            onOptionSelected(options, options1);
        });
        // The custom buttons call returnData, which fires the select listener, and then dismiss;
        // cancel only dismisses, so no value changes.
        pvOptions.setLayoutRes(R.layout.pickerview_custom_options,
                new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView btnConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView btnCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        btnConfirm.setOnClickListener(v1 -> {
                            // optionsPicker is the field assigned after build(), so these clicks
                            // depend on build having finished before the layout is shown.
                            optionsPicker.returnData();//保存选择数据
                            optionsPicker.dismiss();
                        });
                        btnCancel.setOnClickListener(v2 -> optionsPicker.dismiss());
                    }
                });
        // Shown as an in-window picker rather than a dialog, over a transparent background.
        pvOptions.isDialog(false);
        pvOptions.isCenterLabel(false);
        pvOptions.setBgColor(Color.parseColor("#00000000"));
        optionsPicker = pvOptions.build();

    }

    /**
     * Updates both the submitted value and the display name for the field in clickedViewId; for
     * example, index 2 on the color field stores colorOptions.get(2).getValue() in myColor and
     * shows its getName() in mtvCarColor.
     */
    public final void onOptionSelected(ArrayList<SelectBean> options, int options1) {
        switch (clickedViewId) {

            case R.id.mtv_car_color:
                myColor = colorOptions.get(options1).getValue();
                mtvCarColor.setTvContent(colorOptions.get(options1).getName(),
                        Color.parseColor("#333333"));
                break;
            case R.id.met_car_model:
                carModel = carTypeOptions.get(options1).getValue();
                metCarModel.setTvContent(carTypeOptions.get(options1).getName(),
                        Color.parseColor("#333333"));
                break;
            case R.id.mtv_car_energy:
                carEnergy = energyOptions.get(options1).getValue();
                mtvCarEnergy.setTvContent(energyOptions.get(options1).getName(),
                        Color.parseColor("#333333"));
                break;

            // The size branch reads the list captured when the picker was first built and changes
            // only the shown text; no separate value field is kept.
            case R.id.mtv_car_size:
                mtvCarSize.setTvContent(options.get(options1).getName(),
                        Color.parseColor("#333333"));
                break;
        }
    }

    /**
     * Reads a JSON array from assets and maps each element to a SelectBean with Gson.
     */
    public ArrayList<SelectBean> loadSelectOptions(String fileName) {
        String json = new AssetReader().readAssetFile(this, fileName);
        ArrayList<SelectBean> options = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            Gson jsonMapper = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for an element that is not an object, which throws
                // here and ends the loop.
                SelectBean option = jsonMapper.fromJson(array.optJSONObject(i).toString(), SelectBean.class);
                options.add(option);
            }
        } catch (Exception e) {
            // A parse failure is logged and the items parsed before it are still returned, so a
            // bad asset yields a short or empty list instead of a crash.
            e.printStackTrace();
        }
        return options;
    }
}
