/*
 * Confirms a login request identified by a uuid passed in the "uuid" intent extra. initData reads
 * the uuid and the user object cached at login, and shows its avatar when one is cached. The login
 * button sends the uuid and the checkbox state as 1 or 0 to the presenter; cancel just pops.
 * loginSuccess stores the returned token, user id, IM token and user under the same preference
 * keys and cache entry as the login screens, then pops without opening the main screen.
 */
package com.mivivan.spiderletter.ui.account;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.githang.statusbar.StatusBarCompat;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseActivity;
import com.mivivan.spiderletter.model.BaseModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.account.present.LoginPCPresent;
import com.mivivan.spiderletter.utils.ImageUtil;

public class LoginPCActivity extends BaseActivity<LoginPCPresent> {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.cb)
    CheckBox mCb;
    String uuid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar; the true flag asks for dark status bar icons so they stay
        // visible.
        StatusBarCompat.setStatusBarColor(context,0xffffffff, true);
    }

    @Override
    public LoginPCPresent newP() {
        return new LoginPCPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_p_c;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the extra is absent, and then passed on unchanged.
        uuid = getIntent().getStringExtra("uuid");
        // The login screens write this cache entry in loginSuccess; if it is missing, showUser
        // does nothing and the avatar stays as laid out.
        UserInfoModel user = (UserInfoModel) ACache.get(context).getAsObject("userInfo");
        showUser(user);
    }

    public void showUser(UserInfoModel user) {
        if (user!=null){
            ImageUtil.showCircleAvatar(context,user.getAvatar(),mIvAvatar);
        }
    }

    @OnClick(R.id.tv_login)
    public void login() {
        showLoadDialog();
        // Checked maps to 1 and unchecked to 0.
        getP().login(uuid,mCb.isChecked()?1:0);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        Router.pop(context);
    }

    public void loginSuccess(BaseModel<UserInfoModel> data) {
        SharePreferenceUtil.putString(context, "X-Access-Token", data.result.getToken());
        SharePreferenceUtil.putLong(context, "userId", data.result.getId());
        SharePreferenceUtil.putString(context, "imToken", data.result.getTripartiteToken());
        ACache.get(context).put("userInfo", data.result);
        Router.pop(context);
    }

}
