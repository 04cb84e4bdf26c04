/*
 * Serves several modes chosen by the "type" extra. Mode 0 writes a new star rating for an order;
 * modes 2 and 3 show a rating fetched by id; any other value, including 4 from the list screen,
 * shows a comment passed in as JSON. initView reads the extras, sets up the image grid, chooses
 * which panel is visible and fills it, while initData creates the photo picker used by mode 0.
 * Picked photos come back through onActivityResult and are uploaded, and each returned address is
 * appended to imageList. onViewClicked joins that list with commas and submitComment posts it with
 * the score and text.
 */
package com.belteno.freight.newactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belteno.freight.PhotoBigActivity;
import com.belteno.freight.R;
import com.belteno.freight.adapter.AddImageAdapter;
import com.belteno.freight.bean.CommentBean;
import com.belteno.freight.bean.OrderBean;

import com.google.gson.Gson;
import app.base.BaseActivity;
import app.photo.PhotoSelector;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import http.model.QueryMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.http.LoadingCallback;
import app.util.TextUtil;
import app.ui.DateFormatter;

import view.StarBar;

/**
 *我的评价
 */
public class MyCommentDetailsActivity extends BaseActivity  {


    @BindView(R.id.location)
    public TextView location;
    @BindView(R.id.comment_user)
    public TextView commentUser;
    @BindView(R.id.comment_time)
    public TextView commentTime;
    @BindView(R.id.comment_order_no)
    public TextView commentOrderNo;
    @BindView(R.id.comment_bill_no)
    public TextView commentBillNo;
    @BindView(R.id.sb_satisfied_star)
    public StarBar sbSatisfiedStar;
    @BindView(R.id.ll_revice)
    public LinearLayout llRevice;

    @BindView(R.id.sb_transport_star)
    public StarBar sbTransportStar;
    @BindView(R.id.sb_security_star)
    public StarBar sbSecurityStar;
    @BindView(R.id.sb_attitude_star)
    public StarBar sbAttitudeStar;
    @BindView(R.id.ll_send)
    public LinearLayout llSend;
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.rlv_image)
    public RecyclerView rlvImage;
    @BindView(R.id.sure)
    public TextView sure;


    public GridLayoutManager layoutManager;
    public AddImageAdapter imageAdapter;

    public PhotoSelector photoPicker;

    /**
     * Set to -1 when the extra is absent, and -1 falls into the display-comment branch of
     * initView.
     */
    public int type;
    public OrderBean order;
    public List<String> imageList = new ArrayList<>();
    /**
     * Stays 0 unless an order bean was passed; it is the key sent with a new rating.
     */
    public int shippingId = 0;
    /**
     * Zero means no star has been chosen yet, and onViewClicked refuses to submit in that state;
     * the satisfaction bar's listener updates it.
     */
    public float score = 0F;
    public String imageUrls;//  格式  1,2,3
    public CommentBean comment;
    /**
     * Taken from the order first, then overwritten from the intent extra in mode 3 and in the
     * display-comment branch, giving -1 if that extra is missing.
     */
    public int appraisalDriverId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment_details;
    }

    @Override
    public void initView() {
        this.type = this.getIntent().getIntExtra("type", -1);
        // The bean extra is parsed in every mode; when it is absent Gson returns null, which
        // leaves shippingId and appraisalDriverId at their defaults.
        this.order=new Gson().fromJson(this.getIntent().getExtras().getString("bean"),OrderBean.class);

        layoutManager = new GridLayoutManager(this, 4);
        rlvImage.setLayoutManager(layoutManager);
        imageAdapter = new AddImageAdapter(this, imageList,type);
        rlvImage.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onImageClick(int position) {
                // In mode 0 a tap opens the picker dialog, which relies on initData having created
                // photoPicker. In other modes a tap opens the tapped path in the full-size viewer.
                if (type==0){
                    photoPicker.showPickerDialog(null);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("path",imageList.get(position));
                    openActivityWithBundle(PhotoBigActivity.class,bundle);
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the entry and re-renders with the same list and mode, so a later submit
                // no longer includes that image.
                imageList.remove(position);
                imageAdapter.updateData(imageList,type);
            }
        });
        if (order!=null){
            this.shippingId=order.getShippingId();
            appraisalDriverId=order.getAppraisalDriverId();
        }
        // Modes 0, 2 and 3 show the single satisfaction rating panel and hide the three-bar panel.
        // The submit button stays visible only for mode 0, because modes 2 and 3 hide it again
        // below.
        if (this.type==0||this.type==2||this.type==3){
            this.llRevice.setVisibility(View.VISIBLE);
            this.llSend.setVisibility(View.GONE);
            this.sure.setVisibility(View.VISIBLE);
            this.sbSatisfiedStar.setIntegerMark(true);
            // Only mode 0 fills the header from the order; the other two modes fill it from the
            // server response.
            if (this.type==0)
                fillOrderData(this.order);
            if (this.type == 2 || this.type == 3) {
                this.sure.setVisibility(View.GONE);
                // Mode 3 takes the id from the list screen's extra, while mode 2 keeps the id read
                // from the order.
                if (this.type==3 )
                    appraisalDriverId=this.getIntent().getIntExtra("AppraisalDriverId",-1);
                loadDetail(appraisalDriverId);
            }
        }else {
            this.llRevice.setVisibility(View.GONE);
            this.llSend.setVisibility(View.VISIBLE);
            this.sure.setVisibility(View.GONE);
            appraisalDriverId=this.getIntent().getIntExtra("AppraisalDriverId",-1);
            comment = new Gson().fromJson(this.getIntent().getExtras().getString("commentBean"),CommentBean.class);
            fillCommentData(comment);
        }
        // Registered in every mode; in the fetched modes loadDetail disables the bar, so the score
        // only changes while writing.
        sbSatisfiedStar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                score = mark;
            }
        });

    }

    /**
     * Fetches one rating by id and fills the header, the text and the star mark, then locks the
     * text field and star bar against edits. If the data is null the screen is left as initView
     * set it, and the error callbacks do nothing beyond the base class.
     */
    public final void loadDetail(int appraisalDriverId) {
        com.lzy.okgo.OkGo.<QueryMsg<CommentBean>>get("http://www.cargo-service.example/order/api/v1/tmsDriverAppraisal/get")
                .params("id",appraisalDriverId, new boolean[0])
                .execute(new LoadingCallback<QueryMsg<CommentBean>>(this,true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<CommentBean>>  response, String msg) {
                        if (response.body().getData()!=null){
                            CommentBean data = response.body().getData();
                            location.setText(data.getShippingLoadAddress()+"→"+data.getShippingUnloadAddress());
                            commentUser.setText(": "+data.getUserName());
                            commentTime.setText(": "+data.getCreateTime());
                            commentOrderNo.setText(": "+data.getOrderCode());
                            commentBillNo.setText(": "+data.getShippingCode());
                            etComment.setText(data.getAppraisalDriverDesc());
                            etComment.setEnabled(false);
                            sbSatisfiedStar.setStarMark(data.getAppraisalDriverStar());
                            sbSatisfiedStar.setIntegerMark(true);
                            sbSatisfiedStar.setEnabled(false);
                            // Image addresses arrive comma-separated, so "a,b" adds two grid
                            // entries; an empty or null value adds none.
                            if (!TextUtils.isEmpty(data.getAppraisalImg())){
                                String[] split = data.getAppraisalImg().split(",");
                                for (int i = 0; i < split.length; i++) {
                                    imageList.add(split[i]);
                                }
                                imageAdapter.updateData(imageList,type);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                    @Override
                    public void onEmptySuccess(Response<QueryMsg<CommentBean>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        photoPicker = new PhotoSelector(this);
    }


    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked OK are handled. Request 100 resolves the content Uri in the result
        // intent to a file path, and request 1000 reads the file at
        // PhotoSelector.currentPhotoPath. Both upload with type 100, and any other request code is
        // ignored.
        if (resultCode==RESULT_OK) {
            if (requestCode==100) {
                String imagePath = PhotoSelector.getRealPathFromUri(this, data.getData());
                uploadImage(imagePath, 100);
            } else if (requestCode==1000) {
                File file = new File(PhotoSelector.currentPhotoPath);
                Uri contentUri = Uri.fromFile(file);
                // Building a file Uri and reading its path back yields that file's path string for
                // uploadImage.
                String imagePath = contentUri.getPath();
                uploadImage(imagePath, 100);
            }
        }
    }
    @OnClick(R.id.sure)
    public void onViewClicked() {
        // The checks run in order: a star score, then the image join, then the text, and any
        // missing value stops the submit before the request.
        if (score==0){
            showToast("请评价满意度");
            return;
        }
        if (imageList.size()>0){
            // For example, two uploaded addresses "x" and "y" become "x,y"; with no images the
            // value is null, so submitComment leaves the image parameter out.
            imageUrls = String.join(",", imageList);
        } else {
            imageUrls = null;
        }
        // Stops when TextUtil.checkEditEmpty reports the comment field empty.
        if (TextUtil.checkEditEmpty(etComment)) return;
        submitComment(shippingId,score,etComment.getText().toString(),imageUrls);
    }

    /**
     * Fills the read-only three-bar view from a bean passed by the list screen, showing its group
     * description and transit time, safety and attitude stars. Its images are appended to the
     * shared imageList.
     */
    public final void fillCommentData(CommentBean bean) {
        location.setText(bean.getShippingLoadAddress()+"→"+bean.getShippingUnloadAddress());
        commentUser.setText(": "+bean.getUserName());
        commentTime.setText(": "+bean.getCreateTime());
        commentOrderNo.setText(": "+bean.getOrderCode());
        commentBillNo.setText(": "+bean.getShippingCode());
        etComment.setText(bean.getAppraisalGroupDesc());
        etComment.setEnabled(false);
        sbTransportStar.setStarMark(bean.getAppraisalTransitTime());
        sbSecurityStar.setStarMark(bean.getAppraisalTransitSafe());
        sbAttitudeStar.setStarMark(bean.getAppraisalServiceAttitude());

        if (!TextUtils.isEmpty(bean.getAppraisalImg())){
            String[] split = bean.getAppraisalImg().split(",");
            for (int i = 0; i < split.length; i++) {
                imageList.add(split[i]);
            }
            imageAdapter.updateData(imageList,type);
        }
    }

    public final void fillOrderData(OrderBean order) {
        location.setText(order.getShippingLoadAddress()+"→"+order.getShippingUnloadAddress());
        // Shows the stored display name, or the account when the display name is empty.
        String s = TextUtils.isEmpty(http.utils.Constant.mPreManager.getDisplayName()) ? http.utils.Constant.mPreManager.getAccount() : http.utils.Constant.mPreManager.getDisplayName();
        commentUser.setText(": "+s);
        commentTime.setText(": "+ DateFormatter.getCurrentTime());
        commentOrderNo.setText(": "+order.getOrderCode());
        commentBillNo.setText(": "+order.getShippingCode());
    }

    //发布评论
    public final void submitComment(int shippingId,float score,String des,String urls) {
        HttpParams params = new HttpParams();
        // The float score is truncated to an int, so a mark of 3.5 would be sent as 3.
        params.put("appraisalDriverStar",(int)score);
        // The description and image list are only sent when non-empty, while the star and shipping
        // id are always included.
        if (!TextUtils.isEmpty(des)){
            params.put("appraisalDriverDesc",des);
        }
        params.put("shippingId",shippingId);
        if (!TextUtils.isEmpty(urls)){
            params.put("appraisalImg",urls);
        }
        com.lzy.okgo.OkGo.<QueryMsg<HashMap<String, Object>>>post("http://www.cargo-service.example/order/api/v1/tmsDriverAppraisal/save")
                .params(params)
                .execute(new LoadingCallback<QueryMsg<HashMap<String, Object>>>(this,true) {
                    // Both success callbacks show the server message and close the screen; error
                    // and failure only show the message, so the user stays and can resubmit.
                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        finish();
                    }
                    @Override
                    public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                        showToast(msg);
                        finish();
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


    /**
     * 上传图片
     * @param imagePath 图片路径
     * @param type  类型
     */
    public void uploadImage(String imagePath, int type) {
        // The image is compressed with PhotoSelector.compressImage before posting. The parameter
        // type shadows the field, so the callback uses MyCommentDetailsActivity.this.type to keep
        // the adapter in the screen's mode.
        com.lzy.okgo.OkGo.<QueryMsg<HashMap<String,Object>>>post("http://www.cargo-service.example/order/v1/pub/upload/upLoadImg")
                .params("type",type)
                .params("file", PhotoSelector.compressImage(imagePath,500))
                .execute(new LoadingCallback<QueryMsg<HashMap<String,Object>>>(this,true) {
                    @Override
                    public void onSuccess(Response<QueryMsg<HashMap<String, Object>>>  response, String msg) {
                        showToast(msg);
                        HashMap<String, Object> data = response.body().getData();
                        // Appends the server's pubImage value, which is the address later joined
                        // into the submitted image list.
                        imageList.add(data.get("pubImage").toString());
                        imageAdapter.updateData(imageList,MyCommentDetailsActivity.this.type);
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

                    @Override
                    public void onEmptySuccess(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        super.onEmptySuccess(response, msg);
                        showToast(msg);
                    }
                });
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }


}
