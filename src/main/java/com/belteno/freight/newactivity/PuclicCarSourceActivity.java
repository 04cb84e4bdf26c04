/*
 * Lets a user publish a vehicle's availability: car type, load, length, contact details, and up to
 * two long-haul routes are collected and posted to the car-source save endpoint. Choosing a car
 * opens MyCarActivity for a result, which fills the car code, type and load fields. Car types come
 * from a bundled JSON asset, and provinces and cities come from CityDataUtil. Each feeds an
 * options picker. Route rows live in the shared paths list that AddPathAdapter displays. The
 * address picker writes the chosen city into that list, and submitCarSource reads it back.
 * initListeners must run before initExtras, because the click listener is attached to the adapter
 * created there.
 */
package com.belteno.freight.newactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.ToolbarBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.R;
import com.belteno.freight.adapter.AddPathAdapter;
import com.belteno.freight.bean.AddressBean;
import com.belteno.freight.bean.SelectBean;
import com.belteno.freight.uitl.CityDataUtil;

import app.common.DataMap;

import helper.RecyclerHelper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import http.model.QueryMsg;
import http.utils.Constant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.http.JsonCallback;
import app.net.http.HttpClient;

import org.json.JSONArray;

import app.ui.AssetReader;
import app.ui.DateFormatter;
import app.ui.ViewHelper;

import view.MyEditText2;
import view.dialog.DisplayedDialog;
import view.tableview.TitleRowEditView;

import widget.CommonToolbar;

public class PuclicCarSourceActivity extends ToolbarBaseActivity {
    @BindView(R.id.ctoobar)
    public CommonToolbar commonToobar;
    @BindView(R.id.trv_select_car)
    public TitleRowEditView trvSelectCar;
    @BindView(R.id.trv_cartype)
    public TitleRowEditView trvCartype;
    @BindView(R.id.trv_carweight)
    public TitleRowEditView trvCarweight;
    @BindView(R.id.trv_carlong)
    public TitleRowEditView trvCarlong;
    @BindView(R.id.trv_contact)
    public TitleRowEditView trvContact;
    @BindView(R.id.trv_telephone)
    public TitleRowEditView trvTelephone;
    @BindView(R.id.tv_public)
    public TextView tvPublic;
    @BindView(R.id.ry_add_path)
    public RecyclerView mRecyclerView;

    /**
     * One map per route row, holding "startcity" and "endcity" strings. The same list object is
     * handed to AddPathAdapter, so writes here are what the adapter shows.
     */
    public List<DataMap<String, Object>> paths = new ArrayList<>();
    public AddPathAdapter pathAdapter;
    public OptionsPickerView addressPicker;
    public OptionsPickerView carTypePicker;

    public List<AddressBean> provinces;
    /**
     * Parallel to provinces: cities.get(i) lists the city names of provinces.get(i), and the
     * address picker's second column uses the same indexing.
     */
    public ArrayList<ArrayList<String>> cities;
    /**
     * Decides whether the next address pick is stored under "startcity" (true) or "endcity"
     * (false). It is switched by the route-row click callbacks in initExtras.
     */
    public boolean startSelected = true;//是否选择的是起始地
    /**
     * Filled once from the asset in initListeners. Its order defines the type picker's indices and
     * is also scanned in onActivityResult to turn a car model value into a display name.
     */
    public ArrayList<SelectBean> carTypes = new ArrayList<>();

    public static void start(Activity context) {
        Intent starter = new Intent(context, PuclicCarSourceActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_carsource;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1998 is the same request code passed to MyCarActivity.startForResult in onViewClicked.
        // The chosen car comes back as a JSON string under "carMap".
        if (requestCode == 1998 && resultCode == RESULT_OK) {
            Type type = new TypeToken<DataMap<String, Object>>() {
            }.getType();
            DataMap<String, Object> carMap = (DataMap<String, Object>) HttpClient.fromJsonType(data.getStringExtra("carMap"), type);
            trvSelectCar.setValue(carMap.getAllString("carCode"));
            // The loop has no break, so every entry whose value equals carModel sets the label and
            // the last match wins. If nothing matches, the type field keeps whatever it showed
            // before.
            for (int i = 0; i < carTypes.size(); i++) {
                if (carTypes.get(i).getValue().equals(carMap.getAllString("carModel"))) {
                    trvCartype.setValue(carTypes.get(i).getName());
                }
            }
            // The numeric car id has no visible field of its own. It rides on the view's tag and
            // is read back in submitCarSource.
            trvSelectCar.setTag(carMap.getInteger("carId"));
            trvCarweight.setValue(carMap.getDoubleDecimalString("carLoad"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.trv_select_car, R.id.trv_cartype, R.id.tv_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trv_select_car:
                MyCarActivity.startForResult(this, 1998);
                break;
            case R.id.trv_cartype:
                // The picker is shown against the inner value view so its select callback receives
                // that view and can write the chosen type text into it.
                if (view instanceof TitleRowEditView) {
                    MyEditText2 valueView = ((TitleRowEditView) view).getValueView();
                    carTypePicker.show(valueView);
                }
                break;
            case R.id.tv_public:
                submitCarSource();
                break;
            default:
                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        RecyclerHelper.setUp(mRecyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the paths list itself, not a copy, so picker callbacks that update
        // paths and the adapter share one source.
        pathAdapter = new AddPathAdapter(this, paths);
        mRecyclerView.setAdapter(pathAdapter);

        //本地添加城市
        provinces = CityDataUtil.instance(this).getProvince();
        cities = CityDataUtil.instance(this).getCity();
        //省市选择器
        OptionsPickerBuilder regionPickerBuilder = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    // options1 indexes the province and options2 the city within it. For example,
                    // options1 = 2 and options2 = 0 gives provinces.get(2)'s text, a space, then
                    // cities.get(2).get(0). An empty source list contributes "" to its side of the
                    // space.
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx =
                                (provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "")
                                        + " "
                                        + (cities.size() > 0 && cities.get(options1).size() > 0
                                        ? cities.get(options1).get(options2) : "");
                        // v is the view given to addressPicker.show, and its tag must be an
                        // Integer holding the route's position in paths, or the cast fails.
                        if (v instanceof TextView && tx != null) {
                            ((TextView) v).setText(tx);
                            if (startSelected) {
                                paths.get((int) v.getTag()).put("startcity", tx);
                            } else {
                                paths.get((int) v.getTag()).put("endcity", tx);
                            }
                        }
                    }
                });
        regionPickerBuilder.setTextColorCenter(Color.parseColor("#333333"));
        regionPickerBuilder.setDividerColor(Color.parseColor("#4F70C3"));
        regionPickerBuilder.setTitleBgColor(Color.parseColor("#ffffff"));
        regionPickerBuilder.setBgColor(Color.parseColor("#eeeeee"));
        regionPickerBuilder.setContentTextSize(16);
        regionPickerBuilder.setOutSideCancelable(true);
        addressPicker = regionPickerBuilder.build();
        // Passing both lists makes a two-column picker whose second column follows the first
        // column's selection.
        addressPicker.setPicker(provinces, cities);//两级选择器


        //车型
        carTypes.addAll(loadCarTypes("cartype.json"));
        OptionsPickerBuilder typePickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = carTypes.size() > 0
                        ? carTypes.get(options1).getPickerViewText()
                        : "";

                // The text is only written when the anchor view is an EditText, and the same value
                // view is the one submitCarSource later reads.
                if (v instanceof EditText) {
                    ((EditText) v).setText(tx);
                }
            }
        });
        typePickerBuilder.setTextColorCenter(Color.parseColor("#333333"));
        typePickerBuilder.setDividerColor(Color.parseColor("#4F70C3"));
        typePickerBuilder.setTitleBgColor(Color.parseColor("#ffffff"));
        typePickerBuilder.setBgColor(Color.parseColor("#eeeeee"));
        typePickerBuilder.setContentTextSize(16);
        typePickerBuilder.setOutSideCancelable(true);
        carTypePicker = typePickerBuilder.build();
        carTypePicker.setPicker(carTypes);
    }

    @Override
    public void initExtras() {
        // pathAdapter is created in initListeners, so this must run after it.
        pathAdapter.setOnPathClickListener(new AddPathAdapter.OnPathClickListener() {
            @Override
            public void onEndPathClick(int position, View v) {
                // Setting the flag after show is enough, because the select callback fires only
                // when the user confirms a choice later.
                addressPicker.show(v);
                startSelected = false;
            }

            @Override
            public void onStartPathClick(int position, View v) {
                addressPicker.show(v);
                startSelected = true;
            }
        });
    }

    /**
     * Required fields are checked in a fixed order, and the first empty one shows its hint and
     * stops the submit. Car code and car id are not required: a missing tag is sent as an empty
     * carId.
     */
    public final void submitCarSource() {
        if (ViewHelper.checkEmptyAndHint(trvCartype.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(trvCarweight.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(trvCarlong.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(trvContact.getValueView())) return;
        if (ViewHelper.checkEmptyAndHint(trvTelephone.getValueView())) return;
        // Only routes 1 and 2 are validated and sent, and an empty paths list passes straight
        // through.
        for (int i = 0; i < paths.size(); i++) {
            if (i == 0) {
                if (paths.get(i).getAllString("startcity").isEmpty()) {
                    showToast("请选择长跑路线1中的起始地");
                    return;
                }
                if (paths.get(i).getAllString("endcity").isEmpty()) {
                    showToast("请选择长跑路线1中的目的地");
                    return;
                }
            }
            if (i == 1) {
                if (paths.get(i).getAllString("startcity").isEmpty()) {
                    showToast("请选择长跑路线2中的起始地");
                    return;
                }
                if (paths.get(i).getAllString("endcity").isEmpty()) {
                    showToast("请选择长跑路线2中的目的地");
                    return;
                }
            }
        }
        HttpParams params = new HttpParams();
        params.put("carTypeName", ViewHelper.getViewText(trvCartype.getValueView()));
        params.put("carWeight", ViewHelper.getViewText(trvCarweight.getValueView()));
        params.put("carLength", ViewHelper.getViewText(trvCarlong.getValueView()));
        params.put("carPerson", ViewHelper.getViewText(trvContact.getValueView()));
        params.put("carMobile", ViewHelper.getViewText(trvTelephone.getValueView()));
        params.put("carCode", ViewHelper.getViewText(trvSelectCar.getValueView()));
        // the selected car's id is kept in the view's tag
        Object carId = trvSelectCar.getTag();
        params.put("carId", carId != null ? String.valueOf(carId) : "");
        params.put("sourceStatus", 1);
        // Both timestamps come from two separate DateFormatter.getCurrentTime calls with the same
        // formatting.
        params.put("createTime", DateFormatter.getCurrentTime());
        params.put("updateTime", DateFormatter.getCurrentTime());
        params.put("createUserId", Constant.mPreManager.getUserId());
        params.put("createUserName", Constant.mPreManager.getUserName());
        // Route 1 maps to the "…1" keys and route 2 to the "…2" keys. Any further rows are
        // ignored.
        for (int i = 0; i < paths.size(); i++) {
            if (i == 0) {
                params.put("carLoadAddress1", paths.get(i).getAllString("startcity"));
                params.put("carUnloadAddress1", paths.get(i).getAllString("endcity"));
            }
            if (i == 1) {
                params.put("carLoadAddress2", paths.get(i).getAllString("startcity"));
                params.put("carUnloadAddress2", paths.get(i).getAllString("endcity"));
            }
        }
        PostRequest<QueryMsg<HashMap<String, Object>>> request = OkGo.post("https://www.cargo-service.example/order/v1/tmsCarSource/save");
        request.params(params).execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
            @Override
            public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> hashMapHttpResponse, String msg) {
                // The dialog shows the server message, and both buttons close this screen because
                // the listener ignores confirm.
                DisplayedDialog displayedDialog = new DisplayedDialog(PuclicCarSourceActivity.this);
                displayedDialog.setNegativeButton("取消")
                        .setPositiveButton("我知道了")
                        .setTitle1(msg)
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                //确定 confirm  取消 cancel
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showToast(msg);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                showToast(errMsg);
            }
        });

    }


    /**
     * Reads the asset as text, parses it as a JSON array and maps each element to a SelectBean
     * with Gson. On any parse failure the exception is printed and the items read so far are
     * returned, so a missing or malformed asset yields a shorter or empty list.
     */
    public ArrayList<SelectBean> loadCarTypes(String fileName) {
        AssetReader reader = new AssetReader();
        currentContext();
        String Json = reader.readAssetFile(this, fileName);
        ArrayList<SelectBean> items = new ArrayList<>();
        JsonMapperHolder:
        {
        }
        try {
            JSONArray jsonObject = new JSONArray(Json);
            Gson jsonMapper = new Gson();
            for (int i = 0; i < jsonObject.length(); i++) {
                SelectBean info = jsonMapper.fromJson(jsonObject.optJSONObject(i).toString(), SelectBean.class);
                items.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
}
