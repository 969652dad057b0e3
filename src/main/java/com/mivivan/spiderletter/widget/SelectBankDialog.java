/*
 * Shows a bottom sheet that fetches the member's bound bank cards by itself and lists each one as
 * its bank name followed by its card number in brackets. showDialog only creates and shows the
 * fragment. onCreate sets the frameless style, onStart sizes the window, and onViewCreated wires
 * the shared list layout and then starts the request. On success the adapter is filled and the
 * empty hint and add-card button are shown or hidden; on failure the error is only toasted.
 * Tapping a row, the close button or the add-card button dismisses the sheet.
 */
package com.mivivan.spiderletter.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.toast.ToastManager;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.api.AppApiSubscriber;
import com.mivivan.spiderletter.model.BankCardModel;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.ui.adapter.BankAdapter;
import com.mivivan.spiderletter.ui.bank.BankInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 到账银行卡：自己拉取已绑定的银行卡并列出“银行名(卡号)”，点一张关闭；
 * 没有卡时提示并可去添加银行卡。
 */
public class SelectBankDialog extends CommonDialog {

    /**
     * Takes no arguments and stores no fields, so a recreated instance works the same. The
     * fragment manager tag is the simple class name.
     */
    public static SelectBankDialog showDialog(FragmentManager fragmentManager) {
        SelectBankDialog dialog = new SelectBankDialog();
        dialog.show(fragmentManager, SelectBankDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the DialogFragment builds its dialog, which is why it is
        // called in onCreate and not in a later callback.
        setStyle(STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.setCanceledOnTouchOutside(true);
                // The dialog window is only reachable from onStart on. It is stretched to full
                // width, wraps its content height, sits on the bottom edge and dims what lies
                // behind it to half.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.dlg_select_bank);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        TextView tvAdd = view.findViewById(R.id.tv_sure);
        tvAdd.setText(R.string.dlg_add_bank);
        // The add-card button stays hidden until a successful response shows an empty list, so a
        // failed request never reveals it.
        tvAdd.setVisibility(View.GONE);
        tvAdd.setOnClickListener(v -> {
            // The add-bank screen is launched from the host activity first, while the fragment is
            // still attached, and the sheet is dismissed afterwards.
            Router.newIntent(requireActivity()).to(BankInfoActivity.class).launch();
            dismiss();
        });
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        BankAdapter adapter = new BankAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> dismiss());

        // The response can arrive after the dialog is already gone, so both callbacks check
        // isAdded before they touch the context or the views.
        Api.getService().memberBankRecord()
                .compose(XApi.<BaseModel<List<BankCardModel>>>getApiTransformer())
                .compose(XApi.<BaseModel<List<BankCardModel>>>getScheduler())
                .subscribe(new AppApiSubscriber<BaseModel<List<BankCardModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (isAdded()) {
                            ToastManager.showToastInCenter(getContext(), error.getMessage());
                        }
                    }

                    @Override
                    public void onNextProcessed(BaseModel<List<BankCardModel>> model) {
                        if (!isAdded()) {
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        // A null result is handled like an empty list: names stays empty, so the
                        // empty hint and the add button both appear.
                        if (model.result != null) {
                            for (BankCardModel card : model.result) {
                                // For example, a card with bank name A and number 1234 is shown as
                                // A(1234).
                                names.add(card.getBankName() + "(" + card.getBankCardNumber() + ")");
                            }
                        }
                        adapter.setData(names);
                        tvEmpty.setText(R.string.dlg_empty_bank);
                        // The hint and the add button use the same condition, so they always
                        // appear or hide together.
                        tvEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                        tvAdd.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
