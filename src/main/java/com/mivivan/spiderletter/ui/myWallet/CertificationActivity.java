/*
 * Collects identity verification data (a name, an ID number, front and back ID card photos, an
 * occupation and a card expiry date) and submits it as one map. Existing data is fetched by the
 * stored userId when the screen opens and filled in by getInfoSuccess. The photos come back
 * through onActivityResult, the occupation through a sticky bus event, and the expiry date from a
 * date picker. Each path sets its own flag (idPhoto, occupation, cardVid), and the same check then
 * runs: Finish is enabled only when the name is non-empty, the ID number is exactly 18 characters,
 * and all three flags are true.
 */
package com.mivivan.spiderletter.ui.myWallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.TimeUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.CertificationModel;
import com.mivivan.spiderletter.model.CertificationResultModel;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.myWallet.present.CertificationPresent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CertificationActivity extends BaseReturnActivity<CertificationPresent> {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;
    @BindView(R.id.tv_id_photo_state)
    TextView mTvIdPhotoState;
    @BindView(R.id.ll_id_card_photo)
    LinearLayout mLlIdCardPhoto;
    @BindView(R.id.tv_occupation)
    TextView mTvOccupation;
    @BindView(R.id.ll_occupation_category)
    LinearLayout mLlOccupationCategory;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_card_vid)
    LinearLayout mLlCardVid;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    private long userId;
    /**
     * Completion flags for the parts entered outside the text fields; each is set true by its own
     * input path and recomputed from the loaded record in getInfoSuccess.
     */
    private boolean idPhoto = false;
    private boolean occupation = false;
    private boolean cardVid = false;

    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    Date star = new Date();
    Date end = new Date();

    /**
     * Record returned by getInfo; when present, its id is sent with the submission.
     */
    private CertificationModel mCertificationModel;

    /**
     * The photo URLs and their base64 forms come only from the upload screen's result, and
     * expiryDate only from the picker; any that were never set go into the submission map as null.
     */
    String frontUrl, backdropUrl, expiryDate,front64Url,back64dropUrl;
    String profession;

    @Override
    public CertificationPresent newP() {
        return new CertificationPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.certification);
        // Both fields share one watcher, so editing either one re-evaluates whether Finish is
        // enabled.
        mEtName.addTextChangedListener(textWatcher);
        mEtIdNumber.addTextChangedListener(textWatcher);
        // Because the subscription is sticky, an occupation event posted before this point is
        // still delivered.
        event();

        userId = SharePreferenceUtil.getLong(context, "userId");
        getP().getInfo(userId);
    }

    @OnClick(R.id.ll_id_card_photo)
    public void cardPhoto() {
        if (!ButtonUtils.isFastDoubleClick()) {
            // The request code 10001 must match the check in onActivityResult, or the returned
            // photos are ignored.
            Router.newIntent(context).to(UploadIdCardActivity.class).requestCode(10001).launch();
        }
    }

    @OnClick(R.id.ll_occupation_category)
    public void occupation() {
        if (!ButtonUtils.isFastDoubleClick()) {
            // The current profession, possibly null, is passed as the major extra; the choice
            // comes back through the bus subscription from event(), not as an activity result.
            Router.newIntent(context).putString("major",profession).to(MajorTypeActivity.class).launch();
        }
    }

    @OnClick(R.id.ll_card_vid)
    public void cardVid(){
        // The range is reset to 1 January 1900 through 31 December 2100 (months are zero-based)
        // each time, before the picker is built.
        startDate.set(1900,0,1);
        endDate.set(2100,11,31);
        showEnd();
    }

    @OnClick(R.id.tv_finish)
    public void submit() {
        String name = mEtName.getText().toString().trim();
        String idNumber = mEtIdNumber.getText().toString().trim();

        // No input checks run here; the inputs are checked only through Finish's enabled state.
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();

        // The id is included only when getInfo returned a record, so a first-time submission
        // carries no id key.
        if(mCertificationModel != null){
            map.put("id",mCertificationModel.getId());
        }
        map.put("idCardNumber",idNumber);
        map.put("realName",name);
        map.put("idCardNumberBackUrl",backdropUrl);
        map.put("idCardNumberFrontUrl",frontUrl);
        map.put("base64imageBack",back64dropUrl);
        map.put("base64imageFront",front64Url);
        map.put("expiryDate",expiryDate);
        map.put("profession",profession);

        getP().submit(map);
    }

    // Picker for the ID card expiry date
    private void showEnd() {
        // The chosen day is passed to TimeUtil as epoch milliseconds, and picking any date marks
        // the expiry part complete; the picker shows year, month and day columns.
        TimePickerView pvCustomTime = new TimePickerBuilder(CertificationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                end = date;
                expiryDate = TimeUtil.getDefaultDate(end.getTime());
                mTvTime.setText(R.string.improved);
                cardVid = true;
                mTvFinish.setEnabled(mEtName.getText().toString().length() > 0
                        && mEtIdNumber.getText().toString().length() == 18&& idPhoto && occupation && cardVid);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.button_sure))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText(getString(R.string.end_time))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorTip))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    // Receives the occupation chosen in MajorTypeActivity
    private void event() {
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                // Events with any other tag are ignored.
                if (eventBase.getTag() == EventBase.MAJOR) {
                   profession = eventBase.getValue();
                   mTvOccupation.setText(R.string.improved);
                   occupation = true;
                    mTvFinish.setEnabled(mEtName.getText().toString().length() > 0
                            && mEtIdNumber.getText().toString().length() == 18&& idPhoto && occupation && cardVid);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos returned from UploadIdCardActivity
        if (resultCode == 10001&&requestCode == 10001) {
            // Reaching this point needs both codes at 10001, so the upload screen must return
            // 10001 as its result code rather than RESULT_OK; data is read without a null check.
            frontUrl = data.getStringExtra("frontUrl");
            backdropUrl = data.getStringExtra("backdropUrl");
            front64Url = data.getStringExtra("front64Url");
            back64dropUrl = data.getStringExtra("back64dropUrl");
            idPhoto = true;
            mTvIdPhotoState.setText(R.string.improved);
            mTvFinish.setEnabled(mEtName.getText().toString().length() > 0
                    && mEtIdNumber.getText().toString().length() == 18&& idPhoto && occupation && cardVid);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: a name plus a 17-character ID number keeps Finish disabled even with all
            // three flags true, and typing the 18th character enables it.
            mTvFinish.setEnabled(mEtName.getText().toString().length() > 0
                    && mEtIdNumber.getText().toString().length() == 18&& idPhoto && occupation && cardVid);
        }
    };

    public void getInfoSuccess(CertificationModel certificationModel) {
        if(certificationModel != null){
            mCertificationModel = certificationModel;
            // setText fires the text watcher here, which still sees the flags as they were before
            // the assignments below, so Finish is checked again after them.
            mEtName.setText(certificationModel.getRealName());
            mEtIdNumber.setText(certificationModel.getIdCardNumber());
            mTvIdPhotoState.setText(TextUtils.isEmpty(certificationModel.getIdCardNumberBackUrl())||TextUtils.isEmpty(certificationModel.getIdCardNumberFrontUrl())?R.string.to_be_improved:R.string.improved);
            mTvTime.setText(TextUtils.isEmpty(certificationModel.getExpiryDate())?R.string.to_be_improved:R.string.improved);
            mTvOccupation.setText(TextUtils.isEmpty(certificationModel.getProfession())?R.string.to_be_improved:R.string.improved);
            profession = certificationModel.getProfession();
            occupation = !TextUtils.isEmpty(profession);
            // cardVid follows the expiry text set just above, which reads improved only when the
            // record has an expiry date.
            cardVid = mTvTime.getText().toString().equals(getString(R.string.improved));
            // Needs both front and back URLs; if either is missing, idPhoto stays false, matching
            // the photo state text set above.
            idPhoto = !(TextUtils.isEmpty(certificationModel.getIdCardNumberBackUrl())||TextUtils.isEmpty(certificationModel.getIdCardNumberFrontUrl()));
            mTvFinish.setEnabled(mEtName.getText().toString().length() > 0
                    && mEtIdNumber.getText().toString().length() == 18&& idPhoto && occupation && cardVid);
        }
    }

    public void setResultModel(CertificationResultModel certificationResultModel){
        // On success the caller receives RESULT_OK and this screen closes; otherwise the model's
        // error message is shown and the form keeps its contents.
        if(certificationResultModel.isSuccess()){
            setResult(RESULT_OK);
            finish();
        }else{
            toast(certificationResultModel.getErrorMsg());
        }
    }
}
