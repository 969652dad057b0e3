/*
 * Collects a card holder's name, card number, reserved phone, bank and SMS code, and submits them
 * to bind the card. initData attaches the input watchers and asks the presenter for the bank list,
 * which codeTypeList receives and the bank picker shows. getCode requests an SMS with the card
 * details. startCountDown receives that result, keeps its request number and locks the SMS view
 * for 60 seconds. add sends every field with that request number, and addSuccess moves on to the
 * confirmation screen. Every input change re-checks whether the add view is enabled, using the
 * same rule.
 */
package com.mivivan.spiderletter.ui.bank;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.model.CertificationResultModel;
import com.mivivan.spiderletter.ui.bank.present.BankInfoPresent;
import com.mivivan.spiderletter.utils.BankInfoUtil;
import com.mivivan.spiderletter.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankInfoActivity extends BaseReturnActivity<BankInfoPresent> {
  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.tv_bank_type)
  TextView mTvBankType;
  @BindView(R.id.et_bank_id)
  EditText mEtBankId;
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.tv_add_bank)
  TextView mTvAddBank;
  @BindView(R.id.et_sms)
  EditText mEtSms;
  @BindView(R.id.tv_sms)
  TextView mTvSms;
  /**
   * The picker shows this list and the callbacks read it by index. codeTypeList replaces it, so
   * until then the picker has nothing to select.
   */
  private List<BankCardModel> mBankCardModels = new ArrayList<>();
  /**
   * 卡号类型(已绑定的需要传,分别为0:储蓄卡  1:信用卡)
   */
  String type;
  /**
   * 银行简称
   */
  String mBankCode;
  /**
   * Created once in initData and restarted for each SMS request. It is cancelled in onDestroy so
   * ticks stop updating the views.
   */
  CountDownTimer mCountDownTimer;
  /**
   * 认证接口返回的结果model
   */
  CertificationResultModel.resultModel mResultModel;

  @Override
  public BankInfoPresent newP() {
    return new BankInfoPresent();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bank_info;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setNavTitle(R.string.detail_info);
    mEtBankId.addTextChangedListener(cardWatcher);
    mEtPhone.addTextChangedListener(textWatcher);
    mEtName.addTextChangedListener(textWatcher);
    getP().getBankCodeList();
    mEtSms.addTextChangedListener(textWatcher);
    // Runs 60000 ms with 1000 ms ticks. onTick shows whole seconds left, so 42500 ms remaining
    // shows 42. onFinish re-enables the SMS view and restores its label.
    mCountDownTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        int time = (int) (millisUntilFinished / 1000);
        mTvSms.setText(getString(R.string.count_down, time));
      }

      @Override
      public void onFinish() {
        mTvSms.setEnabled(true);
        mTvSms.setText(R.string.get_sms);
      }
    };
  }

  /**
   * Bank names are added in list order, so the picker's first-column index maps straight back to
   * mBankCardModels.
   */
  @OnClick(R.id.tv_bank_type)
  public void bankType() {
    KeyboardUtil.hideSoftInput(context);
    //选项1
    List<String> typeList = new ArrayList<>();
    for (BankCardModel bankCardModel : mBankCardModels) {
      typeList.add(bankCardModel.getBankName());
    }
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String tx = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
        // An out-of-range position returns early and leaves the previously chosen bank in place.
        if (options1 < 0 || options1 >= mBankCardModels.size()) {
          return;
        }
        mTvBankType.setText(mBankCardModels.get(options1).getBankName());
        // add sends this code as bankCode and the displayed name as bankName.
        mBankCode = mBankCardModels.get(options1).getBankCode();
        // Rule shared with the watchers: the phone has exactly 11 characters, the name is not
        // empty, the card number has 16 or more characters, a bank is chosen, and the SMS code has
        // 6 characters.
        mTvAddBank.setEnabled(mEtPhone.getText().toString().length() == 11
            && mEtName.getText().toString().length() > 0
            && mEtBankId.getText().toString().length() > 15
            && !TextUtils.isEmpty(mTvBankType.getText())
            && mEtSms.getText().toString().length() == 6);
      }
    })
        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
          @Override
          public void onOptionsSelectChanged(int options1, int options2, int options3) {
            String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
            // Scrolling the wheel already updates the shown bank and code before the user
            // confirms.
            mTvBankType.setText(mBankCardModels.get(options1).getBankName());
            mBankCode = mBankCardModels.get(options1).getBankCode();
            mTvAddBank.setEnabled(mEtPhone.getText().toString().length() == 11
                && mEtName.getText().toString().length() > 0
                && mEtBankId.getText().toString().length() > 15
                && !TextUtils.isEmpty(mTvBankType.getText())
                && mEtSms.getText().toString().length() == 6);
          }
        })
        .setSubmitText("确定")
        .setCancelText("取消")
        .setTitleText("选择银行")
        .setSubCalSize(18)
        .setTitleSize(16)
        .setTitleColor(getResources().getColor(R.color.colorTip))
        .setSubmitColor(getResources().getColor(R.color.color313233))
        .setCancelColor(getResources().getColor(R.color.color313233))
        .setTitleBgColor(getResources().getColor(R.color.white))
        .setBgColor(getResources().getColor(R.color.white))
        .setContentTextSize(18)
        .isCenterLabel(false)
        .setCyclic(false, false, false)
        .setSelectOptions(0, 1, 1)
        .setOutSideCancelable(false)
        .isRestoreItem(true)
        .build();
    // Only the first level is given, so the picker has a single column.
    pvOptions.setPicker(typeList, null, null);
    pvOptions.show();
  }

  @OnClick(R.id.tv_sms)
  public void getCode() {
    // Rapid repeat taps are dropped before any check or request.
    if (ButtonUtils.isFastDoubleClick()) {
      return;
    }
    String mobile = mEtPhone.getText().toString().trim();
    String bankCardNumber = mEtBankId.getText().toString().trim();
    String realName = mEtName.getText().toString().trim();
    // The checks run phone, then card number, then name, and only the first empty one is reported.
    // Values are trimmed, so whitespace-only input counts as empty.
    if (TextUtils.isEmpty(mobile)) {
      toast(R.string.please_input_bank_phone);
      return;
    }
    if (TextUtils.isEmpty(bankCardNumber)) {
      toast(R.string.please_input_bank_id);
      return;
    }
    if (TextUtils.isEmpty(realName)) {
      toast(R.string.please_enter_the_card_name_own);
      return;
    }
    // The SMS request carries only the card number, phone and name. add sends the bank and card
    // type later.
    HashMap<String, Object> params = new HashMap<>();
    params.put("bankCardNumber", bankCardNumber);
    params.put("mobile", mobile);
    params.put("realName", realName);
    showLoadDialog();
    getP().getSms(params);
  }

  /**
   * Sends the fields as they are at this moment. Card number, name and phone are trimmed, and the
   * SMS code is sent as typed. cardType is whatever cardWatcher last recognized.
   */
  @OnClick(R.id.tv_add_bank)
  public void add() {
    // The request number comes with the SMS code, so a code typed before asking for one is refused.
    if (mResultModel == null) {
      toast(R.string.wallet_get_sms_first);
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("bankCardNumber", mEtBankId.getText().toString().trim());
    params.put("bankCode", mBankCode);
    params.put("bankName", mTvBankType.getText().toString());
    params.put("cardType", type);
    params.put("requestNo", mResultModel.getRequestNo());
    params.put("verifyCode", mEtSms.getText().toString());
    params.put("realName", mEtName.getText().toString().trim());
    params.put("mobile", mEtPhone.getText().toString().trim());
    showLoadDialog();
    getP().add(params);
  }

  /**
   * Finishes this screen after launching the confirmation, so going back skips the form.
   */
  public void addSuccess() {
    Router.newIntent(context).to(AddSuccessActivity.class).launch();
    finish();
  }

  public void startCountDown(CertificationResultModel.resultModel model) {
    mResultModel = model;
    // Stores the SMS result for add().
    mTvSms.setEnabled(false);
    mCountDownTimer.start();
  }

  /**
   * Only the reference is replaced. A picker that is already open keeps the names it was built
   * with.
   */
  public void codeTypeList(List<BankCardModel> cardModels) {
    this.mBankCardModels = cardModels;
  }

  @Override
  protected void onDestroy() {
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Attached to the phone, name and SMS fields. Only afterTextChanged acts, re-running the add
   * rule on each edit.
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      mTvAddBank.setEnabled(mEtPhone.getText().toString().length() == 11
          && mEtName.getText().toString().length() > 0
          && mEtBankId.getText().toString().length() > 15
          && !TextUtils.isEmpty(mTvBankType.getText())
          && mEtSms.getText().toString().length() == 6);
    }
  };

  /**
   * Attached to the card number field. Once the number has 16 or more characters, it looks the
   * card up with BankInfoUtil to set type. The bank code and name from that lookup are only
   * logged, and mBankCode still comes from the picker.
   */
  private TextWatcher cardWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
      if (mEtBankId.getText().toString().length() > 15) {
        BankInfoUtil bankInfoUtil = new BankInfoUtil(mEtBankId.getText().toString());
        String bankCode = bankInfoUtil.getBankId();
        String bankName = bankInfoUtil.getBankName();
        String cardType = bankInfoUtil.getCardType();
        String reg = bankInfoUtil.getReg();
        // If the card type is 无法识别, type keeps its earlier value. 储蓄卡 maps to "0", 信用卡 maps to
        // "1", and any other label sets it to an empty string.
        if (!cardType.equals("无法识别")) {
          if (cardType.equals("储蓄卡")) {
            type = "0";
          } else if (cardType.equals("信用卡")) {
            type = "1";
          } else {
            type = "";
          }
        }
        XLog.d("BankCardInfoBean", "bankCode= " + bankCode + "----bankName= " + bankName + "----cardType= " + cardType + "---reg=" + reg);
      }

      // Runs on every card edit, lookup or not, so shortening the number below 16 characters
      // disables the add view.
      mTvAddBank.setEnabled(mEtPhone.getText().toString().length() == 11
          && mEtName.getText().toString().length() > 0
          && mEtBankId.getText().toString().length() > 15
          && !TextUtils.isEmpty(mTvBankType.getText())
          && mEtSms.getText().toString().length() == 6);
    }
  };

}
