/*
 * Drives a page where a driver registers or updates a vehicle from front and back document photos.
 * Each picked photo is uploaded, and the fields returned by the server fill the form. Plate
 * colour, vehicle type and energy type come from pickers backed by asset JSON lists. When a new
 * car's 7-character plate loses focus, the server is asked whether the car already exists; if it
 * does, bindDialog offers to bind it instead of re-entering it. The shared clickedViewId routes
 * camera results and picker selections to the right field. View and dialog tags carry the selected
 * codes, the found car and a "save finished" marker.
 */
package com.belteno.freight.fragment.attestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.bean.SelectBean;
import com.belteno.freight.view.PhotoGroupView;

import app.base.BaseFragment;
import app.common.core.listener.AttestationFragment;
import app.common.core.listener.HttpMapListener;
import app.common.core.listener.ScrollFragmentListener;
import app.photo.PhotoSelector;

import app.common.DataMap;
import app.common.MessageEvent;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;

import http.model.QueryMsg;

import app.net.http.JsonCallback;

import app.util.TextUtil;

import app.ui.AssetReader;
import app.ui.DateFormatter;
import app.ui.MoneyFormat;
import app.ui.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import view.dialog.DisplayedDialog;
import view.platekeyview.PlateEditText;
import view.tableview.TitleRowEditText;

import win.smartown.android.library.certificateCamera.CameraActivity;

public class XingShiZhengAttestationFragment extends BaseFragment implements AttestationFragment {
    @BindView(R.id.pv_vehicle_front)
    public PhotoGroupView imgPvVehicleFront;
    @BindView(R.id.pv_vehicle_back)
    public PhotoGroupView imgPvVehicleBack;
    @BindView(R.id.tv_car_num)
    public PlateEditText tvCarNum;
    @BindView(R.id.tv_car_owner)
    public TitleRowEditText tvCarOwner;
    @BindView(R.id.tv_car_nature)
    public TitleRowEditText tvCarNature;
    @BindView(R.id.tv_car_vin)
    public TitleRowEditText tvCarVin;
    @BindView(R.id.tv_car_office)
    public TitleRowEditText tvCarOffice;
    @BindView(R.id.tv_sent_certificate_time)
    public TextView tvSentCertificateTime;
    @BindView(R.id.tv_register_time)
    public TextView tvRegisterTime;
    @BindView(R.id.tv_car_sure_weight)
    public TitleRowEditText tvCarSureWeight;

    @BindView(R.id.tv_car_weight)
    public TitleRowEditText tvCarWeight;
    @BindView(R.id.tv_carcolor_from)
    public TextView tvCarcolor;
    @BindView(R.id.tv_cartype_from)
    public TextView tvCartype;
    @BindView(R.id.tv_energy_from)
    public TextView tvEnergy;
    @BindView(R.id.tv_car_size)
    public TitleRowEditText tvCarSize;

    @BindView(R.id.sure)
    public TextView sure;

    /**
     * One time picker serves both date fields; each show call passes the TextView that receives
     * the chosen date as both text and tag.
     */
    public com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * Id of the last touched photo group or clicked field, written by the photo callbacks and by
     * onViewClicked. onPhotoPicked and onPickerSelected read it later, so any intervening click
     * retargets the result.
     */
    public int clickedViewId;

    /**
     * Its tag holds the car map returned by findCarByCode. While set, further lookups are skipped,
     * the sure button binds instead of submitting, and the success dialog scrolls with that car.
     */
    public DisplayedDialog bindDialog;
    /**
     * Its tag is set to a non-null string after any successful save or bind; the plate focus
     * listener checks it so no lookup runs after completion.
     */
    public DisplayedDialog successDialog;
    /**
     * Local paths of the last picked photos, kept so applyUploadResult can show the image once its
     * upload succeeds; upload failure clears them to "".
     */
    public String frontImagePath, backImagePath;
    public HttpMapListener httpMapListener;
    /**
     * frontData and backData hold the server response of each upload, or image-only maps built by
     * fillCarInfo; submitCarInfo refuses to run while either is null. carData is the existing car
     * given through fillInfo, and null means new-car mode.
     */
    public DataMap<String, Object> frontData, backData, carData;

    /**
     * Receives the page change once the success dialog closes; every use is null-checked, so
     * navigation is skipped when it is unset.
     */
    public ScrollFragmentListener scrollListener;
    /**
     * Created lazily by the first colour, type or energy click and then reused for all three lists
     * via setPicker.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    /**
     * Filled once in initAdapter from asset files; fillCarInfo maps codes to names through them,
     * and onPickerSelected indexes them by picker position.
     */
    public ArrayList<SelectBean> colorList = new ArrayList<>();
    public ArrayList<SelectBean> carTypeList = new ArrayList<>();
    public ArrayList<SelectBean> energyList = new ArrayList<>();
    /**
     * Size text last applied from a back-side upload, either the server's overallDimension or the
     * fixed fallback.
     */
    public String overallDimension;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xingshizheng_attestation;
    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // carData must be set through fillInfo before the view is built, or the page opens
        // in new-car mode.
        fillCarInfo(carData);
    }


    @Override
    public void initAdapter() {
        super.initAdapter();
        // Configures the date picker: the select callback rejects dates later than now with a
        // toast. Otherwise it formats the date and stores it on the passed view both as text and
        // as tag.
        com.bigkoo.pickerview.configure.PickerOptions pickerBuilder = new com.bigkoo.pickerview.configure.PickerOptions(2);
        pickerBuilder.context = getActivity();
        pickerBuilder.textContentCancel = "取消";
        pickerBuilder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                } else {
                    String time = DateFormatter.format(date);
                    if (v instanceof TextView) {
                        ((TextView) v).setText(time);
                        v.setTag(time);
                    }
                }
            }
        };

        timePicker = new com.bigkoo.pickerview.view.TimePickerView(pickerBuilder);
        timePicker.setTitleText("请选择时间");


        // The three option lists are loaded here, so fillCarInfo and the picker clicks depend on
        // this running first; a failed or empty asset file leaves a list empty.
        colorList.addAll(loadSelectList("color.json"));
        carTypeList.addAll(loadSelectList("cartype.json"));
        energyList.addAll(loadSelectList("carenergy.json"));

        // The title is chosen once, here, from carData: update wording when a car was given
        // through fillInfo, add wording otherwise. The close handler ignores which button was
        // pressed. Either way it hides sure, posts two events, and scrolls to page 1 with the
        // typed plate for a new car, or scrolls with the bound car map when bindDialog holds one.
        successDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定").setTitle1(null == carData ? "添加车辆成功!" : "信息更新成功")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        sure.setVisibility(View.GONE);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(2008));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(400));
                        if (null == bindDialog.getTag()) {
                            if (null != scrollListener)
                                scrollListener.scrollToPage(1, ViewHelper.getViewText(tvCarNum));
                        } else {
                            if (null != scrollListener) {
                                DataMap<String, Object> carMap = (DataMap<String, Object>) bindDialog.getTag();
                                scrollListener.scrollWithCar(carMap);
                            }
                        }

                    }
                });

        // Shown when a plate lookup finds an existing car. Both answers fill the form from the
        // found car; only confirm also binds it right away. Because the tag stays set after a
        // cancel, pressing sure later still binds rather than submits.
        bindDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("绑定").setTitle1("车辆在平台已经存在，无须添加信息，就可直接绑定!")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        final DataMap<String, Object> tag = (DataMap<String, Object>) bindDialog.getTag();
                        if (confirm) {
                            fillCarInfo(tag);
                            bindCar(tag.getAllString("carId"));
                        } else {
                            fillCarInfo(tag);
                        }
                    }
                });

        // Both photo groups get the same photo type 3; front and back are told apart only through
        // their callback ids.
        imgPvVehicleFront.setPhotoType(3);
        imgPvVehicleBack.setPhotoType(3);

    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The lookup fires only when the plate field loses focus with exactly 7 characters, no car
        // already found, no save already finished, and no existing car being edited. For example,
        // a 6-character plate or a second blur after a bind does nothing.
        tvCarNum.setOnSonFocusChange(new PlateEditText.OnSonFocusChange() {
            @Override
            public void sonOnFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (null == tvCarNum || ViewHelper.getViewText(tvCarNum).isEmpty() || ViewHelper.getViewText(tvCarNum).length() != 7) {
                        return;
                    }
                    if (null != bindDialog.getTag()) {
                        return;
                    }
                    if (null != successDialog.getTag()) {
                        return;
                    }
                    if (null == carData) {
                        findCarByCode(ViewHelper.getViewText(tvCarNum));
                    }
                }
            }
        });
        // PhotoGroupView reports a value that onPhotoPicked compares with the two view ids;
        // storing it here, just before the picker or camera opens, decides which side the result
        // belongs to.
        imgPvVehicleFront.setOnCallBackListener(new PhotoGroupView.OnCallBackListener() {
            @Override
            public void onCallBack(int type) {

                clickedViewId = type;
            }
        });
        imgPvVehicleBack.setOnCallBackListener(new PhotoGroupView.OnCallBackListener() {
            @Override
            public void onCallBack(int type) {
                clickedViewId = type;
            }
        });

    }


    @Override
    public void onVisible() {
        super.onVisible();
    }


    /**
     * Validates in a fixed order and stops at the first failure: both uploads, then each text
     * field via checkEmptyAndHint, then the three picker tags. It then builds the request. Tags,
     * not visible text, supply the colour, type and energy codes, so a field showing the fallback
     * text but carrying a tag still passes.
     */
    public final void submitCarInfo() {
        if (null == frontData) {
            showToast("请认证行驶证正面");
            return;
        }
        if (null == backData) {
            showToast("请认证行驶证背面");
            return;
        }
        if (ViewHelper.checkEmptyAndHint(tvCarNum)) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvCarOwner.getValueView())) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvCarNature.getValueView())) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvCarVin.getValueView())) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvCarOffice.getValueView())) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvRegisterTime)) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvSentCertificateTime)) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvCarSureWeight.getValueView())) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvCarWeight.getValueView())) {
            return;

        }
        if (ViewHelper.checkEmptyAndHint(tvCarSize.getValueView())) {
            return;

        }
        if (null == tvCarcolor.getTag()) {
            showToast("请选择车牌颜色");
            return;

        }
        if (null == tvCartype.getTag()) {
            showToast("请选择车辆类型");
            return;

        }
        if (null == tvEnergy.getTag()) {
            showToast("请选择能源类型");
            return;
        }

        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("type", "tmsUserCar");
        // groupId is sent only when the stored group id is zero or greater; a value of -1 or less
        // omits it.
        params.put("userId", http.utils.Constant.mPreManager.getUserId());
        if (http.utils.Constant.mPreManager.getGroupId() > -1)
            params.put("groupId", http.utils.Constant.mPreManager.getGroupId());

        // Editing switches the request type and adds the existing carId; the same two values are
        // put again before the direct post below.
        if (null != carData) {
            params.put("type", "icredit");
            params.put("carId", carData.getInteger("carId"));
        }

        params.put("carDrivingImage", frontData.getAllString("carDrivingImage")); //行驶证正面
        params.put("carDrivingImageSubface", backData.getAllString("carDrivingImageSubface"));  //行驶证反面
        params.put("carCode", ViewHelper.getViewText(tvCarNum));  //车牌号
        params.put("carOwner", ViewHelper.getViewText(tvCarOwner.getValueView()));          //所有者
        params.put("carColor", tvCarcolor.getTag().toString());           //车牌颜色
        // The vehicle-type code is sent under two keys, carModel and motCarPlatetypeCode, with the
        // same value.
        params.put("carModel", tvCartype.getTag().toString());            //车辆类型
        params.put("motCarPlatetypeCode", tvCartype.getTag().toString());            //车辆类型
        params.put("carEnergyType", tvEnergy.getTag().toString());      //能源类型
        params.put("carProperty", ViewHelper.getViewText(tvCarNature.getValueView()));                  //使用性质

        params.put("carWeight", ViewHelper.getViewText(tvCarWeight.getValueView()));                 //总质量
        params.put("carDrivingSsuedBy", ViewHelper.getViewText(tvCarOffice.getValueView()));          //发证单位
        params.put("carLength", ViewHelper.getViewText(tvCarSize.getValueView()));//车辆长宽
        params.put("carLoad", ViewHelper.getViewText(tvCarSureWeight.getValueView()));                 //核载吨位
        params.put("carDrivingRegistDate", ViewHelper.getViewText(tvRegisterTime)); //注册日期

        params.put("carDrivingIssueDate", ViewHelper.getViewText(tvSentCertificateTime)); //发证日期
        params.put("carVin", ViewHelper.getViewText(tvCarVin.getValueView()));     //车架号


        // Only edits are posted from here; on success the success dialog gets its non-null tag and
        // is shown, and errors are shown as toasts.
        if (null != carData) {
            params.put("type", "icredit");
            params.put("carId", carData.getInteger("carId"));

            ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.post("https://www.freight-api.example/user/v1/tmsUserCar/driverSaveCarStep").params(params)).execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(getActivity(), true) {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                    progressHelper.setLoading(true);
                    successDialog.setTag("不重复请求，无用字符串");
                    successDialog.show();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    showToast(msg);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    super.onFail(errorCode, msg);
                    showToast(msg);
                }
            });
        } else {
            // New cars are handed to the listener set through setFragHttpMapListener; it must be
            // set before sure is pressed.
            httpMapListener.postParams(params);
        }


    }


    /**
     * Results are ignored unless they are RESULT_OK and the page is visible. Each request code
     * yields a file path in its own way: the gallery from the returned Uri, the system camera from
     * the static PhotoSelector.currentPhotoPath, the custom camera from CameraActivity. The path
     * then goes to onPhotoPicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) return;
        if (!isPageVisible()) return;
        String path = null;
        Uri uri;
        switch (requestCode) {
            case 100:  //选择文件返回的
                uri = data.getData();
                path = PhotoSelector.getRealPathFromUri(getActivity(), uri);
                onPhotoPicked(path);
                break;
            case 1000:          //相机返回的

                onPhotoPicked(Uri.fromFile(new File(PhotoSelector.currentPhotoPath)).getPath());
                break;

            case 19://相机返回的    自定义
                onPhotoPicked(CameraActivity.getImagePath(data));
                break;

        }
    }

    /**
     * Uses clickedViewId to pick the side: the front path is uploaded with type 4, the back with
     * type 20. If the last touched id is neither photo group, the path is dropped without upload.
     */
    public final void onPhotoPicked(String path) {
        switch (clickedViewId) {


            case R.id.pv_vehicle_front:  //行驶证正面
                frontImagePath = path;
                uploadImage(frontImagePath, 4);
                break;

            case R.id.pv_vehicle_back:  //行驶证背面
                backImagePath = path;
                uploadImage(backImagePath, 20);
                break;


        }

    }


    /**
     * A found car is stored on bindDialog and the dialog shown; error and failure callbacks are
     * empty, so a failed lookup silently leaves the page in new-car mode.
     */
    public final void findCarByCode(String code) {
        if (null == code || code.isEmpty()) {
            return;
        }
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("carCode", code);

        ((com.lzy.okgo.request.GetRequest) com.lzy.okgo.OkGo.get("https://www.freight-api.example/user/v1/tmsUserCar/findByCardCode").params(params)).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), false) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                final DataMap<String, Object> carMap = (DataMap<String, Object>) response.body().data;
                bindDialog.setTag(carMap);
                bindDialog.show();
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    /**
     * Binds an already known car to the current user; success marks successDialog's tag and shows
     * it, which also stops later plate lookups.
     */
    public final void bindCar(String carId) {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("carId", carId);
        params.put("userId", http.utils.Constant.mPreManager.getUserId());

        ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.post("https://www.freight-api.example/user/v1/tmsUserCar/driverBindCar").params(params)).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                progressHelper.setLoading(true);
                successDialog.setTag("不重复请求，无用字符串");
                successDialog.show();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                super.onFail(errorCode, msg);
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.sure, R.id.tv_register_time, R.id.tv_sent_certificate_time, R.id.tv_carcolor_from, R.id.tv_cartype_from, R.id.tv_energy_from

    })
    public void onViewClicked(View view) {
        // Recorded before the switch so onPickerSelected later knows which of the three option
        // fields the shared picker is serving.
        clickedViewId = view.getId();
        switch (view.getId()) {

            case R.id.sure:

                // Once a lookup has found the car, sure binds that car by id instead of validating
                // and submitting the form.
                if (null != bindDialog.getTag()) {
                    bindCar(((DataMap<String, Object>) bindDialog.getTag()).getAllString("carId"));
                } else {
                    submitCarInfo();
                }

                break;


            case R.id.tv_carcolor_from:

                // The shared picker is built on first use and then reloaded with the list for the
                // clicked field; the list captured at creation is not what decides the result.
                if (pickerView != null) {
                    pickerView.setPicker(colorList);
                    pickerView.show();
                } else {
                    initPickerView(colorList);
                    pickerView.setPicker(colorList);
                    pickerView.show();
                }
                break;
            case R.id.tv_cartype_from:

                if (pickerView != null) {
                    pickerView.setPicker(carTypeList);
                    pickerView.show();
                } else {
                    initPickerView(carTypeList);
                    pickerView.setPicker(carTypeList);
                    pickerView.show();
                }
                break;
            case R.id.tv_energy_from:

                if (pickerView != null) {
                    pickerView.setPicker(energyList);
                    pickerView.show();
                } else {
                    initPickerView(energyList);
                    pickerView.setPicker(energyList);
                    pickerView.show();
                }
                break;


            case R.id.tv_register_time:
                timePicker.show(tvRegisterTime);

                break;
            case R.id.tv_sent_certificate_time:
                timePicker.show(tvSentCertificateTime);
                break;


        }
    }

    /**
     * Must be called before a new car is submitted, since submitCarInfo calls this listener
     * without a null check.
     */
    public void setFragHttpMapListener(HttpMapListener listener) {
        httpMapListener = listener;
    }

    public void setOnScrollFragmentListener(ScrollFragmentListener listener) {
        scrollListener = listener;
    }

    /**
     * Only stores the map; fromHome is not used. The form is filled later from initView through
     * fillCarInfo.
     */
    @Override
    public void fillInfo(DataMap<String, Object> carMap, boolean fromHome) {
        carData = carMap;
    }


    /**
     * With a car, the plate is locked. If confirmStatus is 1 every field is locked and sure is
     * hidden. Otherwise fields stay editable, sure becomes the update button, and
     * frontData/backData are rebuilt from the stored image URLs, so submit needs no new upload.
     * Without a car, the plate is editable and colour and type get fixed default text and tag
     * codes.
     */
    public void fillCarInfo(DataMap<String, Object> car) {
        String carColorName = null;
        String carTypeName = null;
        String carEnergyName = null;
        if (null != car) {
            tvCarNum.setFocusable(false);
            if(car.getInteger("confirmStatus")==1){
                tvCarOwner.setIsInput(false);
                tvCarNature.setIsInput(false);
                tvCarVin.setIsInput(false);
                tvCarOffice.setIsInput(false);
                tvSentCertificateTime.setClickable(false);
                tvRegisterTime.setClickable(false);
                tvCarSureWeight.setIsInput(false);
                tvCarWeight.setIsInput(false);
                tvCarcolor.setClickable(false);
                tvCartype.setClickable(false);
                tvEnergy.setClickable(false);
                tvCarSize.setIsInput(false);
                sure.setVisibility(View.GONE);
            }else {
                tvCarOwner.setIsInput(true);
                tvCarNature.setIsInput(true);
                tvCarVin.setIsInput(true);
                tvCarOffice.setIsInput(true);
                tvSentCertificateTime.setClickable(true);
                tvRegisterTime.setClickable(true);
                tvCarSureWeight.setIsInput(true);
                tvCarWeight.setIsInput(true);
                tvCarcolor.setClickable(true);
                tvCartype.setClickable(true);
                tvEnergy.setClickable(true);
                tvCarSize.setIsInput(true);
                sure.setText("更新车辆信息");
                sure.setVisibility(View.VISIBLE);
            }
            // Codes are mapped to display names by value; the loops do not break, so if a code
            // appears twice the last match wins, and an unknown code leaves the name null.
            for (int i = 0; i < colorList.size(); i++) {
                if (colorList.get(i).getValue().equals(car.getAllString("carColor"))) {
                    carColorName = colorList.get(i).getName();
                }
            }

            for (int i = 0; i < carTypeList.size(); i++) {
                if (carTypeList.get(i).getValue().equals(car.getAllString("carModel"))) {
                    carTypeName = carTypeList.get(i).getName();
                }
            }

            for (int i = 0; i < energyList.size(); i++) {
                if (energyList.get(i).getValue().equals(car.getAllString("carEnergyType"))) {
                    carEnergyName = energyList.get(i).getName();
                }
            }

            tvCarNum.setText(car.getAllString("carCode"));

            if(car.getInteger("confirmStatus")==1){
                imgPvVehicleFront.loadPhoto(car.getAllString("carDrivingImage"), false);
                imgPvVehicleBack.loadPhoto(car.getAllString("carDrivingImageSubface"), false);
                tvCarOwner.setValue(car.getAllString("carOwner"));
                tvCarNature.setValue(car.getAllString("carProperty"));
                tvCarVin.setValue(car.getAllString("carVin"));
                tvCarOffice.setValue(car.getAllString("carDrivingSsuedBy"));
                tvCarSureWeight.setValue(car.getAllString("carLoad"));
                tvCarWeight.setValue(car.getAllString("carWeight"));
                tvCarSize.setValue(car.getAllString("carLength"));
            }else {
                frontData = new DataMap<>();
                frontData.put("carDrivingImage", car.getAllString("carDrivingImage"));
                backData = new DataMap<>();
                backData.put("carDrivingImageSubface", car.getAllString("carDrivingImageSubface"));
                imgPvVehicleFront.loadPhoto(car.getAllString("carDrivingImage"), true);
                imgPvVehicleBack.loadPhoto(car.getAllString("carDrivingImageSubface"), true);
                tvCarOwner.setValue(car.getAllString("carOwner"),true);
                tvCarNature.setValue(car.getAllString("carProperty"),true);
                tvCarVin.setValue(car.getAllString("carVin"),true);
                tvCarOffice.setValue(car.getAllString("carDrivingSsuedBy"),true);
                tvCarSureWeight.setValue(car.getAllString("carLoad"),true);
                tvCarWeight.setValue(car.getAllString("carWeight"),true);
                tvCarSize.setValue(car.getAllString("carLength"),true);
            }

            tvSentCertificateTime.setText(car.getAllString("carDrivingIssueDate"));
            tvRegisterTime.setText(car.getAllString("carDrivingRegistDate"));

            // The fallback text is shown when no name was found, yet the tag still gets the raw
            // code from the car map, so submit passes the picker check.
            tvCarcolor.setText(TextUtils.isEmpty(TextUtil.storeLastResult(carColorName)) ? "暂无" : TextUtil.storeLastResult(carColorName));
            tvCarcolor.setTag(car.getAllString("carColor"));

            tvCartype.setText(TextUtils.isEmpty(TextUtil.storeLastResult(carTypeName)) ? "暂无" : TextUtil.storeLastResult(carTypeName));
            tvCartype.setTag(car.getAllString("carModel"));

            tvEnergy.setText(TextUtils.isEmpty(TextUtil.storeLastResult(carEnergyName)) ? "暂无" : TextUtil.storeLastResult(carEnergyName));
            tvEnergy.setTag(car.getAllString("carEnergyType"));
        } else {
            tvCarNum.setFocusable(true);
            tvCarcolor.setText("黄色");
            tvCarcolor.setTag("2");
            tvCartype.setText("重型半挂牵引车");
            tvCartype.setTag("Q11");

        }

    }


    /**
     * Reads a JSON array from assets and maps each element to a SelectBean with Gson. Any
     * exception, including a parse error, ends parsing and returns the beans collected so far,
     * possibly none, instead of throwing.
     */
    public ArrayList<SelectBean> loadSelectList(String filePath) {

        String carjson = (new AssetReader()).readAssetFile(getContext(), filePath);

        ArrayList<SelectBean> temp = new ArrayList<>();
        try {
            JSONArray carList = new JSONArray(carjson);

            Gson mapper = new Gson();
            for (int i = 0; i < carList.length(); i++) {
                JSONObject obj = carList.optJSONObject(i);
                SelectBean bean = mapper.fromJson(obj.toString(), SelectBean.class);
                temp.add(bean);
            }
            return temp;
        } catch (Exception e) {
            e.printStackTrace();
            return temp;
        }
    }


    /**
     * Sends the compressed file with the given type; on success the toast shows the server message
     * and the returned data fills the form. On error or failure only the local path for that type
     * is cleared, so frontData or backData from an earlier upload stays in place.
     */
    public void uploadImage(final String filePath, final int type) {

        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("type", type);
        params.put("file", PhotoSelector.compressImage(filePath, 500));


        ((com.lzy.okgo.request.PostRequest) com.lzy.okgo.OkGo.post("https://www.freight-api.example/order/v1/pub/upload/upLoadImg").params(params)).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<QueryMsg<DataMap<String, Object>>> response, String msg) {

                showToast(msg);
                DataMap<String, Object> data = response.body().getData();

                applyUploadResult(type, data);


            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
                clearPhotoPath(type);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                super.onFail(errorCode, msg);
                showToast(msg);
                clearPhotoPath(type);
            }
        });
    }

    /**
     * Type 4 replaces frontData and copies the recognised plate, owner, VIN, issuer and dates into
     * the form; use nature is applied only when non-empty, so a blank result keeps what was typed.
     * Type 20 replaces backData and fills size, load, weight and energy, each with a fixed
     * fallback when the field is empty.
     */
    public final void applyUploadResult(final int type, DataMap<String, Object> data) {
        switch (type) {


            case 4:  //行驶证正面
                frontData = data;
                imgPvVehicleFront.loadPhoto(frontImagePath, true);
                //填充车辆信息
                tvCarNum.setText(data.getAllString("carCode"));//车牌号 carCode
                tvCarOwner.setValue(data.getAllString("carOwner"),true);//所有者 carOwner
                if(!data.getAllString("carProperty").isEmpty()){
                    tvCarNature.setValue(data.getAllString("carProperty"));//使用性质 carProperty
                }
                tvCarVin.setValue(data.getAllString("carVin"),true);//车架号 carVin
                tvCarOffice.setValue(data.getAllString("carDrivingSsuedBy"),true);//发证单位carDrivingSsuedBy

                tvRegisterTime.setText(data.getAllString("carDrivingRegistDate"));//注册日期 carDrivingRegistDate
                tvSentCertificateTime.setText(data.getAllString("carDrivingIssueDate"));//发证日期 carDrivingIssueDate

                break;

            case 20://行驶证反面

                backData = data;
                imgPvVehicleBack.loadPhoto(backImagePath, true);


                    if(backData.getAllString("overallDimension").isEmpty()){
                        overallDimension="12000*2500*4000";
                    }else{
                        overallDimension=backData.getAllString("overallDimension");
                    }
                    tvCarSize.setValue(overallDimension);


                //填充车辆 的信息
                if(backData.getAllString("approvedLoad").isEmpty()){
                    tvCarSureWeight.setValue("40.00");
                }else{
                    // The server mass is divided by 1000 before formatting; for example
                    // approvedLoad 31000 gives 31.0 passed to MoneyFormat.format2. The same
                    // applies to grossMass below.
                    tvCarSureWeight.setValue(MoneyFormat.format2(backData.getDouble("approvedLoad")/1000));//核载质量 approvedLoad
                }

                if(backData.getAllString("grossMass").isEmpty()){
                    tvCarWeight.setValue("49.00");
                }else{
                    tvCarWeight.setValue(MoneyFormat.format2(backData.getDouble("grossMass")/1000));//总质量 grossMass
                }
                // A returned energy type is matched by display name, not by code. If no name in
                // energyList matches, the text and tag keep their previous values, and a
                // still-null tag makes submit ask for an energy type.
                if(backData.getAllString("energyType").isEmpty()){
                    tvEnergy.setText("天然气");
                    tvEnergy.setTag("E");
                }else{
                    for (int i = 0; i <energyList.size() ; i++) {
                        if(energyList.get(i).getName().equals(backData.getAllString("energyType"))){
                            tvEnergy.setText(energyList.get(i).getName());
                            tvEnergy.setTag(energyList.get(i).getValue());
                        }
                    }
                }


                break;

        }


    }

    /**
     * Clears only the stored local path; the photo view and the previous upload data are left
     * unchanged.
     */
    public final void clearPhotoPath(int type) {
        switch (type) {


            case 4://行驶证正面
                frontImagePath = "";
                break;
            case 20://行驶证反面
                backImagePath = "";
                break;
        }

    }

    /**
     * Builds the options picker with a custom layout whose confirm button calls returnData, which
     * fires the select listener, and then dismisses. Cancel only dismisses. The background is set
     * fully transparent.
     */
    public final void initPickerView(final ArrayList<SelectBean> list) {
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onPickerSelected(list, options1);
            }
        });

        pickerBuilder.setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        });
        pickerBuilder.isDialog(false);
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setBgColor(Color.parseColor("#00000000"));

        pickerView = pickerBuilder.build();

    }

    /**
     * The list argument is not used; the target field and list come from clickedViewId. The
     * position must index the same list that the last setPicker call loaded, which onViewClicked
     * guarantees by pairing each field with its own list.
     */
    public final void onPickerSelected(ArrayList<SelectBean> list, int position) {
        switch (clickedViewId) {
            case R.id.tv_carcolor_from:
                tvCarcolor.setText(colorList.get(position).getName());
                tvCarcolor.setTag(colorList.get(position).getValue());
                break;

            case R.id.tv_cartype_from:
                tvCartype.setText(carTypeList.get(position).getName());
                tvCartype.setTag(carTypeList.get(position).getValue());
                break;


            case R.id.tv_energy_from:

                tvEnergy.setText(energyList.get(position).getName());
                tvEnergy.setTag(energyList.get(position).getValue());

                break;

        }
    }


}
