/*
 * Lets the user pick a text size on a seek bar, previews it on two sample text views and saves it.
 * initData restores the saved seek position ("txtPro") and size ("txtSize") from shared
 * preferences. It then listens to the bar, so each move updates txtSize and both previews.
 * Confirming stores the bar's current position and the last previewed size, then pops the screen.
 * No presenter is used.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.SpiderLetterApplication;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.widget.RaeSeekBar;

public class TxtSizeActivity extends BaseReturnActivity {


    @BindView(R.id.tv_operate)
    TextView mTvOperate;
    @BindView(R.id.tv_txt_one)
    TextView mTvTxtOne;
    @BindView(R.id.tv_txt_two)
    TextView mTvTxtTwo;
    @BindView(R.id.seekBar)
    RaeSeekBar mSeekbar;
    SpiderLetterApplication instance;
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.set_font_size);
        mTvOperate.setText(R.string.confirm);
        instance=SpiderLetterApplication.instance;
        int pro= SharePreferenceUtil.getInt(context,"txtPro");
        int size=SharePreferenceUtil.getInt(context,"txtSize");
        // A value of 0 or below is treated as never saved, so the bar and the previews stay as
        // laid out.
        if(pro>0){
            mSeekbar.setTextSize(pro);
        }
        if(size>0){
            txtSize = size;
            mTvTxtOne.setTextSize(size);
            mTvTxtTwo.setTextSize(size);
        }
        // The listener is attached after the restore, so restoring the position does not pass
        // through it and does not overwrite txtSize.
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // txtSize is set here and from a saved size in initData. Confirming with neither saves 0,
                // which initData then treats as unset.
                txtSize = mSeekbar.getRawTextSize(progress);
                mTvTxtOne.setTextSize(txtSize);
                mTvTxtTwo.setTextSize(txtSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    int txtSize;
    @OnClick(R.id.tv_operate)
    public void operate(){
        // The stored position comes from getTextSize of the current progress, which is the value
        // initData hands back to setTextSize on the next visit.
        int progress=mSeekbar.getTextSize(mSeekbar.getProgress());
        SharePreferenceUtil.putInt(context,"txtPro",progress);
        SharePreferenceUtil.putInt(context,"txtSize",txtSize);
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_txt_size;
    }
}
