/*
 * Collects a channel and five keyword tags and sends them as a recommendation for the circle whose
 * id arrives in the "circleId" extra. Choosing the channel opens SelectClassifyActivity for a
 * result under request code 33, and onActivityResult stores the returned ChannelModel and shows
 * its name. Each tag field has a watcher that toggles its selected state and delete icon, then
 * calls canSend. canSend enables the send button only when the channel label and all five tags
 * hold text. operate builds the request parameters for the presenter, and recommendSuccess shows a
 * toast and leaves the screen.
 */
package com.mivivan.spiderletter.ui.spiderGuest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.ChannelModel;
import com.mivivan.spiderletter.ui.spiderGuest.present.RecommendHeadLinePresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendHeadLineActivity extends BaseReturnActivity<RecommendHeadLinePresent> {

    /**
     * selectRecommend and onActivityResult must use this same value, or the picked channel is
     * never read back.
     */
    private static final int REQUEST_CHANNEL_CODE = 33;

    @BindView(R.id.tv_operate)
    TextView tvOperate;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.et_tag_one)
    EditText etTagOne;
    @BindView(R.id.iv_delete_one)
    ImageView ivDeleteOne;
    @BindView(R.id.et_tag_two)
    EditText etTagTwo;
    @BindView(R.id.iv_delete_two)
    ImageView ivDeleteTwo;
    @BindView(R.id.et_tag_three)
    EditText etTagThree;
    @BindView(R.id.iv_delete_three)
    ImageView ivDeleteThree;
    @BindView(R.id.et_tag_four)
    EditText etTagFour;
    @BindView(R.id.iv_delete_four)
    ImageView ivDeleteFour;
    @BindView(R.id.et_tag_five)
    EditText etTagFive;
    @BindView(R.id.iv_delete_five)
    ImageView ivDeleteFive;

    /**
     * Stays null until onActivityResult stores a picked channel. operate reads its code, and
     * selectRecommend sends an empty code while it is null.
     */
    private ChannelModel channel;
    private long circleId;

    @Override
    public RecommendHeadLinePresent newP() {
        return new RecommendHeadLinePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.recommend_to_spider_guest_hot);
        tvOperate.setText(R.string.send);
        // Falls back to 0 when the caller passed no "circleId" extra.
        circleId = getIntent().getLongExtra("circleId", 0);
        etTagOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selected mirrors whether the field has text. For example, typing "a" into an
                // empty field gives length 1, so the field becomes selected and its delete icon
                // VISIBLE; clearing the field sets the icon to GONE.
                etTagOne.setSelected(etTagOne.getText().length() > 0);
                ivDeleteOne.setVisibility(etTagOne.isSelected() ? View.VISIBLE : View.GONE);
                canSend();
            }
        });
        etTagTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The second field gets the same handling as the first, with its own delete icon.
                etTagTwo.setSelected(etTagTwo.getText().length() > 0);
                ivDeleteTwo.setVisibility(etTagTwo.isSelected() ? View.VISIBLE : View.GONE);
                canSend();
            }
        });
        etTagThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etTagThree.setSelected(etTagThree.getText().length() > 0);
                ivDeleteThree.setVisibility(etTagThree.isSelected() ? View.VISIBLE : View.GONE);
                canSend();
            }
        });
        etTagFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etTagFour.setSelected(etTagFour.getText().length() > 0);
                ivDeleteFour.setVisibility(etTagFour.isSelected() ? View.VISIBLE : View.GONE);
                canSend();
            }
        });
        etTagFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                etTagFive.setSelected(etTagFive.getText().length() > 0);
                ivDeleteFive.setVisibility(etTagFive.isSelected() ? View.VISIBLE : View.GONE);
                canSend();
            }
        });
        // Watchers fire only on edits, so the send button's state is set once here for the
        // starting contents.
        canSend();
    }

    /**
     * Enables send only when all six views hold text: the channel label and the five tags. For
     * example, a chosen channel with only four tags filled leaves send disabled.
     */
    private void canSend() {
        tvOperate.setEnabled(tvClassify.getText().length() > 0 &&
                etTagOne.getText().length() > 0 &&
                etTagTwo.getText().length() > 0 &&
                etTagThree.getText().length() > 0 &&
                etTagFour.getText().length() > 0 &&
                etTagFive.getText().length() > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the previous channel and label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHANNEL_CODE) {
                // "channel" is the key under which SelectClassifyActivity puts the chosen
                // ChannelModel.
                channel = (ChannelModel) data.getSerializableExtra("channel");
                tvClassify.setText(channel.getChannelName());
                // The label has no watcher, so the send state must be checked again here after it
                // changes.
                canSend();
            }
        }
    }

    @OnClick(R.id.tv_operate)
    public void operate() {
        // The loading dialog is shown before the request, and this method never closes it.
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("channelCode", channel.getChannelCode());

        // Only non-empty tags are collected, in field order, so blank fields add no empty entries
        // to the joined string.
        List<String> strings = new ArrayList<>();
        if (!etTagOne.getText().toString().isEmpty()) {
            strings.add(etTagOne.getText().toString());
        }
        if (!etTagTwo.getText().toString().isEmpty()) {
            strings.add(etTagTwo.getText().toString());
        }
        if (!etTagThree.getText().toString().isEmpty()) {
            strings.add(etTagThree.getText().toString());
        }
        if (!etTagFour.getText().toString().isEmpty()) {
            strings.add(etTagFour.getText().toString());
        }
        if (!etTagFive.getText().toString().isEmpty()) {
            strings.add(etTagFive.getText().toString());
        }
        // Tags are joined with commas. For example, "a", "b", "c", "d", "e" becomes "a,b,c,d,e" as
        // keyWord.
        params.put("keyWord", TextUtils.join(",", strings));

        // circleId is sent as its own argument; params carries only channelCode and keyWord.
        getP().recommend(circleId, params);
    }

    @OnClick(R.id.ll_recommend)
    public void selectRecommend() {
        // Passes the current channel code, or an empty string before any pick, so the picker
        // receives the current choice.
        Router.newIntent(context)
                .to(SelectClassifyActivity.class)
                .putString("channelCode", channel == null ? "" : channel.getChannelCode())
                .requestCode(REQUEST_CHANNEL_CODE)
                .launch();
    }

    @OnClick({R.id.iv_delete_one, R.id.iv_delete_two, R.id.iv_delete_three, R.id.iv_delete_four, R.id.iv_delete_five})
    public void deleteTag(View view) {
        // Clearing a field fires its TextWatcher, which hides this icon and runs canSend again, so
        // send becomes disabled.
        switch (view.getId()) {
            case R.id.iv_delete_one:
                etTagOne.setText("");
                break;
            case R.id.iv_delete_two:
                etTagTwo.setText("");
                break;
            case R.id.iv_delete_three:
                etTagThree.setText("");
                break;
            case R.id.iv_delete_four:
                etTagFour.setText("");
                break;
            case R.id.iv_delete_five:
                etTagFive.setText("");
                break;
        }
    }

    /**
     * Shows the success toast, then leaves the screen through Router.pop.
     */
    public void recommendSuccess() {
        toast(R.string.recommend_success);
        Router.pop(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_head_line;
    }
}
