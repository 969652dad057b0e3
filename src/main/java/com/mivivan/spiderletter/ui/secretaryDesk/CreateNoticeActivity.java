/*
 * Collects the schedule and host for a new group whose type, name and description arrive by intent
 * from the previous screen, then hands everything to ChoiceMemberActivity. initData shapes the
 * layout by type, and the anchor picker and the two time pickers each fill a text view and then
 * re-run canPublish to gate the publish button. publish checks that the begin time sorts after the
 * sign time before launching the next screen. A CREATE_GROUP event on RxBus closes this screen.
 */
package com.mivivan.spiderletter.ui.secretaryDesk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.rxbus.RxBus;
import com.mivivan.common.utils.ACache;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.constant.ConfigConstant;
import com.mivivan.spiderletter.model.ContactModel;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.contact.SelectFriendActivity;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.ui.secretaryDesk.present.CreateNoticePresent;
import com.mivivan.spiderletter.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class CreateNoticeActivity extends BaseReturnActivity<CreateNoticePresent> {

    /**
     * Request code that ties the SelectFriendActivity launch in anchor() to its result branch in
     * onActivityResult.
     */
    private final static int REQUEST_ANCHOR_CODE = 0x20;

    @BindView(R.id.tv_publish)
    TextView tvPublish;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_convener)
    TextView tvConvener;

    @BindView(R.id.ll_anchor)
    LinearLayout llAnchor;

    @BindView(R.id.tv_anchor)
    TextView tvAnchor;

    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;

    @BindView(R.id.ll_sign_time)
    LinearLayout llSignTime;

    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;

    @BindView(R.id.tv_join_object)
    TextView tvJoinObject;

    /**
     * Group type from the intent, default 0. Type 0 uses a simpler layout with no anchor or
     * sign-time rows; its begin time is fixed to now and publish starts enabled.
     */
    private int type;

    private String name;

    private String explain;

    /**
     * Host chosen in SelectFriendActivity. It stays null if none was picked, and compereMemberId
     * is then sent as 0.
     */
    private ContactModel anchor;

    @Override
    public CreateNoticePresent newP() {
        return new CreateNoticePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // Types 1, 2, 5 and 6 get the notice title. Every other type, including 0, gets the
        // invitation title. Both titles are filled with the type's display name.
        if (type == 1 || type == 2 || type == 5 || type == 6) {
            tvTitle.setText(getString(R.string.show_type_notice, ConfigConstant.getGroupTypeName(context, type)));
        } else {
            tvTitle.setText(getString(R.string.group_invitation, ConfigConstant.getGroupTypeName(context, type)));
        }

        name = getIntent().getStringExtra("name");
        explain = getIntent().getStringExtra("explain");

        tvName.setText(name);
        tvJoinObject.setText(explain);

        // For type 0 publish is enabled at once, because canPublish is never reached. The anchor
        // and sign-time rows are hidden and beginTime() returns early.
        tvPublish.setEnabled(type == 0);
        llAnchor.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        tvCreateTime.setText(type == 0 ? R.string.create_time : R.string.begin_time);
        llSignTime.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        if (type == 0) {
            // Type 0 stamps the current time and removes the row's compound drawables, since this
            // time cannot be picked.
            tvBeginTime.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
            tvBeginTime.setCompoundDrawables(null, null, null, null);
        }

        // Expects a UserInfoModel cached in ACache under "userInfo"; the convener name is read
        // from it.
        UserInfoModel infoModel = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        tvConvener.setText(infoModel.getNickName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the anchor request is handled. Other request codes and cancelled results leave the
        // state unchanged.
        switch (requestCode) {
            case REQUEST_ANCHOR_CODE: {
                if (resultCode == RESULT_OK) {
                    anchor = (ContactModel) data.getSerializableExtra("data");
                    tvAnchor.setText(anchor.getNickName());
                    canPublish();
                }
                break;
            }
        }
    }

    /**
     * Enables publish only when the anchor, begin time and sign time texts are all non-empty. It
     * runs after each picker result.
     */
    private void canPublish() {
        tvPublish.setEnabled(tvAnchor.getText().length() > 0 &&
                tvBeginTime.getText().length() > 0 &&
                tvSignTime.getText().length() > 0);
    }

    @OnClick(R.id.tv_publish)
    public void publish() {
        // Both texts use "yyyy-MM-dd HH:mm", where string order matches time order, so compareTo >
        // 0 means begin is later than sign. Equal times are rejected. For type 0 the sign text is
        // empty, so any non-empty begin text compares greater and passes.
        if (tvBeginTime.getText().toString().compareTo(tvSignTime.getText().toString()) > 0) {
            requestCreateGroup();
        } else {
            toast(R.string.sign_time_must_be_earlier_than_begin_time);
        }
    }

    @OnClick(R.id.ll_anchor)
    public void anchor() {
        Router.newIntent(context)
                .to(SelectFriendActivity.class)
                .putString("type", "selectFriend")
                .putBoolean("hasOwner", true)
                .requestCode(REQUEST_ANCHOR_CODE)
                .launch();
    }

    @OnClick(R.id.ll_begin_time)
    public void beginTime() {
        if (type == 0) {
            return;
        }
        // The picker shows year through minute with seconds off, and allows only times from now
        // onward. Confirming writes the formatted time and re-checks the publish gate.
        TimePickerView pvTime = new TimePickerBuilder(context, (date, v1) -> {
            tvBeginTime.setText(DateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
            canPublish();
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(Calendar.getInstance(), null)
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleText(getString(R.string.begin_time))
                .build();
        pvTime.show();
    }

    @OnClick(R.id.ll_sign_time)
    public void signTime() {
        // Same picker setup as beginTime, but with no type-0 early return. Its row is hidden for
        // type 0, so it is reachable only for other types.
        TimePickerView pvTime = new TimePickerBuilder(context, (date, v1) -> {
            tvSignTime.setText(DateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
            canPublish();
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(Calendar.getInstance(), null)
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleText(getString(R.string.sign_time))
                .build();
        pvTime.show();
    }

    /**
     * Copies the chosen times onto the returned group and opens member selection for it. It then
     * posts CREATE_GROUP, which this screen and CreateSecretaryDeskActivity treat as a signal to
     * close.
     */
    public void createSuccess(GroupModel data) {
        data.setBeginTime(tvBeginTime.getText().toString());
        data.setSignTime(tvSignTime.getText().toString());
        Router.newIntent(context)
                .to(ChoiceMemberActivity.class)
                .putLong("compereMemberId", anchor == null ? 0 : anchor.getMemberId())
                .putLong("groupId", data.getId())
                .putSerializable("data", data)
                .launch();
        RxBus.getDefault().post(new EventBase(EventBase.CREATE_GROUP));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_notice;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        // Subscribed with this activity as the owner; a CREATE_GROUP event backs out of this
        // screen.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<EventBase>() {
            @Override
            public void onEvent(EventBase eventBase) {
                if (eventBase.getTag() == EventBase.CREATE_GROUP) {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Passes the collected fields on to ChoiceMemberActivity rather than creating the group here.
     * compereMemberId is 0 when no anchor was chosen.
     */
    private void requestCreateGroup() {
        Router.newIntent(context)
                .to(ChoiceMemberActivity.class)
                .putString("beginTime", tvBeginTime.getText().toString())
                .putLong("compereMemberId", anchor == null ? 0 : anchor.getMemberId())
                .putString("groupDescription", explain)
                .putString("groupName", name)
                .putString("signTime", tvSignTime.getText().toString())
                .putInt("type", type)
                .launch();
    }

}
