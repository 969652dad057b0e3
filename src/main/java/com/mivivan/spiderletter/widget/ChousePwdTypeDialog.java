/*
 * Shows a centered dialog that lists strings in a RecyclerView through BankAdapter and reports the
 * tapped position through a selectCall callback. Only the four-argument constructor supplies the
 * strings and the callback; with the other constructors the list stays empty and taps do nothing.
 * Window sizing happens in onStart, and the list and click handling are set up in onViewCreated.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonDialog;
import com.mivivan.common.utils.DeviceUtils;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.ui.adapter.BankAdapter;
import com.mivivan.spiderletter.ui.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChousePwdTypeDialog extends CommonDialog {
    private TextView mTvMoney;
    private TextView mTvChange;
    private String type;
    /**
     * Starts as an empty list, so the adapter gets a non-null list unless the four-argument
     * constructor passes null.
     */
    private List<String> datas=new ArrayList<>();
    private selectCall mSelectCall;
    FragmentActivity mActivity;

    public ChousePwdTypeDialog(){
    }

    public ChousePwdTypeDialog(FragmentActivity activity,String type){
        this.type = type;
        this.mActivity=activity;

    }
    public ChousePwdTypeDialog(FragmentActivity activity,String type,List<String> data, selectCall call){
        this.type = type;
        this.mActivity=activity;
        this.datas=data;
        this.mSelectCall=call;


    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.setCancelable(true);
                // Back press closes the dialog, while a tap outside it does not.
                dialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is the screen width minus a 50dp margin on each side; for instance, if the
                // screen is 1080px and dip2px returns 150 for 50dp, the width is 1080 - 300 = 780.
                params.width = DeviceUtils.getScreenWidth(getContext())- DeviceUtils.dip2px(getContext(),50.0F)*2;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_chouse_pwd_type, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
            dismiss();
        });
        RecyclerView rvlist = view.findViewById(R.id.rv_list);
        BankAdapter adapter=new BankAdapter();
        rvlist.setAdapter(adapter);
        adapter.setData(datas);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a callback the tap is ignored and the dialog stays open; with one, the
                // position is delivered first and the dialog is dismissed after.
                if (mSelectCall!=null){
                    mSelectCall.result(position);
                    dismiss();
                }

            }
        });


    }



    /**
     * Callback receiving the adapter position of the row that was tapped.
     */
    public interface  selectCall{

        void result(int pos);
    }
}
