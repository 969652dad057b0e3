/*
 * Manages three notification switches: new messages, sound and message details. The presenter
 * loads the user's config and passes it to setData, which sets each switch and mirrors it into
 * RongIM's per-user config cache. Each toggle sends a single flag to the presenter with an index
 * from 0 to 2 and updates the cache right away. If an update fails, the presenter calls
 * error(index), which flips that switch back and resyncs the cache.
 */
package com.mivivan.spiderletter.ui.mine;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;

import com.bumptech.glide.load.engine.Resource;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.MineConfigModel;
import com.mivivan.spiderletter.ui.mine.present.NewMsgTipPresent;

import io.rong.imkit.RongIM;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.utils.UserConfigCache;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

public class NewMsgTipActivity extends BaseReturnActivity<NewMsgTipPresent> {

    /**
     * Config record id parsed in setData and sent with every putMineConfig call. It stays 0 until
     * a non-null model arrives.
     */
    long id;

    /**
     * True only while error() is running. Every switch listener returns early while it is set.
     */
    boolean isError = false;

    @BindView(R.id.sw_new_msg)
    Switch mSwNewMsg;
    @BindView(R.id.sw_voice)
    Switch mSwVoice;
    @BindView(R.id.sw_show_detail)
    Switch mSwShowDetail;

    /**
     * Per-user notification settings, keyed by the current RongIM user id. It is created in
     * initData before the config request, so setData can write to it.
     */
    UserConfigCache configCache;

    @Override
    public NewMsgTipPresent newP() {
        return new NewMsgTipPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.new_message_tip);
        configCache = new UserConfigCache(context);
        showLoadDialog();
        getP().getMineConfigDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_msg_tip;
    }

    /**
     * Clears RongIM's notification quiet hours and, on success, records do-not-disturb as off in
     * the cache. The returned LiveData is given no value here.
     */
    public MutableLiveData<Resource<Boolean>> removeNotificationQuietHours() {
        final MutableLiveData<Resource<Boolean>> resourceMutableLiveData = new MutableLiveData<>();
        RongNotificationManager.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                configCache.setNotifiDonotDistrabStatus(RongIM.getInstance().getCurrentUserId(), false);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        return resourceMutableLiveData;
    }

    /**
     * A flag of exactly 1 means on, and any other value, or a null model, means off. Each setting
     * is written to both its switch and the cache.
     */
    public void setData(MineConfigModel model) {
        if (model != null) {
            id = Long.parseLong(model.getId());
            mSwNewMsg.setChecked(model.getReceiveMsgFlag() == 1);
            configCache.setNewMessageRemind(RongIM.getInstance().getCurrentUserId(), model.getReceiveMsgFlag() == 1);
            mSwVoice.setChecked(model.getVoiceFlag() == 1);
            configCache.setNewMessageRing(RongIM.getInstance().getCurrentUserId(), model.getVoiceFlag() == 1);
            mSwShowDetail.setChecked(model.getNoticeDetailsFlag() == 1);
            configCache.setNewMessageShow(RongIM.getInstance().getCurrentUserId(), model.getNoticeDetailsFlag() == 1);
        } else {
            mSwNewMsg.setChecked(false);
            configCache.setNewMessageRemind(RongIM.getInstance().getCurrentUserId(), false);
            mSwVoice.setChecked(false);
            configCache.setNewMessageRing(RongIM.getInstance().getCurrentUserId(), false);
            mSwShowDetail.setChecked(false);
            configCache.setNewMessageShow(RongIM.getInstance().getCurrentUserId(), false);
        }

        // Listeners are attached only after the initial setChecked calls, so loading the config
        // does not send it back to the server.
        mSwNewMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isError) {
                    return;
                }
                if (b) {
                    removeNotificationQuietHours();
                } else {
                    // Turning new messages off sets a quiet period that starts at midnight and
                    // lasts 1439 minutes (24 * 60 - 1).
                    RongNotificationManager.getInstance().setNotificationQuietHours("00:00:00", 24 * 60 - 1, null);
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("receiveMsgFlag", b ? 1 : 0);
                showLoadDialog();
                // Index 0 tells error() which switch to revert if this update fails.
                getP().putMineConfig(id, map, 0);
                // The cache is updated before the server replies, and error() rewrites it from the
                // reverted switch.
                configCache.setNewMessageRemind(RongIM.getInstance().getCurrentUserId(), b);
            }
        });

        mSwVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isError) return;
                HashMap<String, Object> map = new HashMap<>();
                map.put("voiceFlag", b ? 1 : 0);
                showLoadDialog();
                getP().putMineConfig(id, map, 1);
                configCache.setNewMessageRing(RongIM.getInstance().getCurrentUserId(), b);
            }
        });

        mSwShowDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isError) return;
                HashMap<String, Object> map = new HashMap<>();
                map.put("noticeDetailsFlag", b ? 1 : 0);
                showLoadDialog();
                getP().putMineConfig(id, map, 2);
                configCache.setNewMessageShow(RongIM.getInstance().getCurrentUserId(), b);
            }
        });
    }

    /**
     * The index matches the one passed to putMineConfig: 0 is new messages, 1 is voice, 2 is
     * details. The failed switch is flipped back to its previous state.
     */
    public void error(int index) {
        // Suppress the switch listeners while the failed setting is reset
        isError = true;
        switch (index) {
            case 0:
                mSwNewMsg.setChecked(!mSwNewMsg.isChecked());
                // Reading the state back after the flip stores the restored value, undoing the
                // listener's earlier cache write.
                configCache.setNewMessageRemind(RongIM.getInstance().getCurrentUserId(), mSwNewMsg.isChecked());
                break;
            case 1:
                mSwVoice.setChecked(!mSwVoice.isChecked());
                configCache.setNewMessageRing(RongIM.getInstance().getCurrentUserId(), mSwVoice.isChecked());
                break;
            case 2:
                mSwShowDetail.setChecked(!mSwShowDetail.isChecked());
                configCache.setNewMessageShow(RongIM.getInstance().getCurrentUserId(), mSwShowDetail.isChecked());
                break;
        }
        // Clearing the flag after the revert lets later user taps reach the server again.
        isError = false;
    }
}
