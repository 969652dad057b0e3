/*
 * Centered dialog that asks for a six-character entry in a password field for a given amount, with
 * an optional bank card label and picker. Constructors store the activity, amount, title, type,
 * optional banks and a resultCall. onViewCreated turns the banks into labels, wires the close,
 * card-change and password listeners, then fills in the title, card and amount. Once the password
 * field reaches six characters, resultCall receives true and the dialog dismisses.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.BankCardModel;

import java.util.ArrayList;
import java.util.List;

public class InputPayPwdDialog extends CommonDialog {
    /**
     * A type of "2" preselects the first bank card label; money is shown verbatim after a yen
     * sign.
     */
    private String money, title, type;
    private TextView mTvMoney;
    private PwdEditText mPwdEditText;
    private resultCall mResultCall;
    FragmentActivity mActivity;
    /**
     * One "name(number)" label per bank in list order, so a position picked in ChousePwdTypeDialog
     * maps straight to its label.
     */
    List<String> datas = new ArrayList<>();
    TextView mTvChange;
    private TextView mTvTitle;
    /**
     * Only the constructor with changeBank sets this; every other constructor keeps the
     * change-bank icon visible.
     */
    private boolean canChouse = true;
    private List<BankCardModel> banks;

    /**
     * DialogFragment needs a public no-argument constructor to recreate itself; such an instance
     * has no data and closes in onCreate.
     */
    public InputPayPwdDialog() {
    }

    public InputPayPwdDialog(FragmentActivity activity, String money, String type, resultCall resultCall) {
        this.money = money;
        this.type = type;
        this.mActivity = activity;
        mResultCall = resultCall;
    }

    public InputPayPwdDialog(FragmentActivity activity, String money, String title, String type, resultCall resultCall) {
        this.money = money;
        this.type = type;
        this.title = title;
        this.mActivity = activity;
        mResultCall = resultCall;
    }

    public InputPayPwdDialog(FragmentActivity activity, String money, String title, String type, resultCall resultCall, boolean changeBank) {
        this.money = money;
        this.type = type;
        this.title = title;
        this.mActivity = activity;
        mResultCall = resultCall;
        canChouse = changeBank;
    }

    public InputPayPwdDialog(FragmentActivity activity, String money, String title, String type, List<BankCardModel> banks, resultCall resultCall) {
        this.money = money;
        this.type = type;
        this.title = title;
        this.banks = banks;
        this.mActivity = activity;
        mResultCall = resultCall;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
        // Every field comes from a constructor and none is saved, so any restored instance is
        // dismissed.
        if (savedInstanceState != null) {
            // 系统重建时回调无法恢复，直接关闭
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // A 50dp margin on each side: at density 3, and if dip2px multiplies by density, a
                // 1080px screen gives 1080 − 2 × 150 = 780px.
                attributes.width = DeviceUtils.getScreenWidth(getContext())
                        - DeviceUtils.dip2px(getContext(), 50) * 2;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
                attributes.dimAmount = 0.5F;
                window.setAttributes(attributes);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input_pay_pwd, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (banks != null) {
            for (BankCardModel item : banks) {
                datas.add(item.getBankName() + "(" + item.getBankCardNumber() + ")");
            }
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // A pick only updates the tv_change label; the chosen card is not passed to resultCall.
        view.findViewById(R.id.iv_change_bank).setOnClickListener(v -> new ChousePwdTypeDialog(getActivity(), "1", datas, new ChousePwdTypeDialog.selectCall() {
            @Override
            public void result(int pos) {
                mTvChange.setText(datas.get(pos));
            }
        }).show(getChildFragmentManager(), ChousePwdTypeDialog.class.getSimpleName()));
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvChange = view.findViewById(R.id.tv_change);
        mTvTitle = view.findViewById(R.id.tv_title);
        mPwdEditText = view.findViewById(R.id.pwd_et);
        // INVISIBLE rather than GONE keeps the icon's layout space.
        view.findViewById(R.id.iv_change_bank).setVisibility(canChouse ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // For other types, or when there are no banks, tv_change keeps its layout text.
        if ("2".equals(type)) {
            if (banks != null && banks.size() > 0) {
                BankCardModel item = banks.get(0);
                mTvChange.setText(item.getBankName() + "(" + item.getBankCardNumber() + ")");
            }
        }
        mPwdEditText.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String content) {
                // Fires when the field reaches six characters and reports only true; the
                // characters themselves are not handed over.
                if (mResultCall != null && content.length() == 6) {
                    mResultCall.result(true);
                    dismiss();
                }
            }
        });
        mTvMoney.setText("￥" + money);
    }

    public interface resultCall {
        void result(boolean pwd);
    }
}
