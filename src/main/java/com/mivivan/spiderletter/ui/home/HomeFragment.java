/*
 * Home tab: a header with the user's profile, headline and circle rows, unread dots and a badge, a
 * short list of recent circle posts, and a panel of shortcut buttons. requestData sends three
 * presenter requests: homeData, the first 3 circle-info records and the secretary-desk unread
 * count. Their results come back through showData, showList and setUnReadCount. memberInfo is
 * shared state: showUser fills it from the cached "userInfo" in initData and later from home data,
 * and open reads it when choosing the blog and name-card targets. Every shortcut button goes
 * through open, which sets up one Router and launches it once.
 */
package com.mivivan.spiderletter.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseRefreshFragment;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.model.CircleInfoModel;
import com.mivivan.spiderletter.model.HomeModel;
import com.mivivan.spiderletter.model.SpiderNewsModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.adapter.HomeGroupAdapter;
import com.mivivan.spiderletter.ui.headLines.ArticleActivity;
import com.mivivan.spiderletter.ui.headLines.HeadLinesActivity;
import com.mivivan.spiderletter.ui.home.present.HomePresent;
import com.mivivan.spiderletter.ui.mine.MyNameCardActivity;
import com.mivivan.spiderletter.ui.publish.PublishQuotationActivity;
import com.mivivan.spiderletter.ui.publish.PublishSpiderGuestActivity;
import com.mivivan.spiderletter.ui.publish.PublishSpiderLetterActivity;
import com.mivivan.spiderletter.ui.quotations.QuotationSpaceActivity;
import com.mivivan.spiderletter.ui.quotations.QuotationsActivity;
import com.mivivan.spiderletter.ui.secretaryDesk.SecretaryDeskActivity;
import com.mivivan.spiderletter.ui.spiderGuest.SpiderGuestSpaceActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderGroupActivity;
import com.mivivan.spiderletter.ui.spiderLetter.SpiderLetterSpaceActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.PublishSpiderShadowActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SelectVideoActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowSpaceActivity;
import com.mivivan.spiderletter.ui.spiderShadowStage.SpiderShadowStageActivity;
import com.mivivan.spiderletter.utils.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页标签：mobileHome 的资料、头条文章、圈组和未读提示，蜘信圈最新几条动态，秘书台未读数，
 * 以及各功能的入口。每次显示都重新拉取，下拉也会刷新。
 */
public class HomeFragment extends BaseRefreshFragment<HomePresent> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.ll_articles)
    LinearLayout llArticles;
    @BindView(R.id.ll_circles)
    LinearLayout llCircles;
    @BindView(R.id.v_circle_dot)
    View vCircleDot;
    @BindView(R.id.v_quotation_dot)
    View vQuotationDot;
    @BindView(R.id.v_stage_dot)
    View vStageDot;
    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;

    private HomeGroupAdapter adapter;
    /** mobileHome 里的本人资料，未到之前用缓存的 "userInfo"。 */
    private UserInfoModel memberInfo;

    @Override
    public HomePresent newP() {
        return new HomePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setEnableLoadMore(false);
        adapter = new HomeGroupAdapter();
        // Each item opens SpiderGroupActivity; the position is not used.
        adapter.setOnItemClickListener(position -> Router.newIntent(context).to(SpiderGroupActivity.class).launch());
        recyclerView.setAdapter(adapter);
        // The cached profile fills the header before homeData answers. A null cache leaves the
        // header untouched.
        showUser((UserInfoModel) ACache.get(context).getAsObject("userInfo"));
    }

    @Override
    protected void onStartLazy() {
        // Resets the base class page counter on each lazy start. requestData always asks for page
        // 1 on its own anyway.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().homeData();
        Map<String, Object> params = new HashMap<>();
        // A fixed page 1 of size 3 means only the newest three records are shown, which is why
        // load-more is disabled.
        params.put("pageNo", 1);
        params.put("pageSize", 3);
        getP().circleInfoList(params);
        getP().secretaryDeskUnReadCount();
    }

    /**
     * Lets the presenter stop the refresh indicator.
     */
    public void finisRefresh() {
        srlRefresh.finishRefresh();
    }

    public void showData(HomeModel model) {
        // A null model leaves everything already shown unchanged, including the dots.
        if (model == null) {
            return;
        }
        showUser(model.getMemberInfo());
        // Cleared before rebuilding, so repeated refreshes do not stack duplicate rows. The same
        // holds for llCircles below.
        llArticles.removeAllViews();
        List<SpiderNewsModel> articles = model.getArticleInfos();
        if (articles != null) {
            for (SpiderNewsModel article : articles) {
                // Each lambda captures its own article. The article's id is sent along with
                // isHeadLine set to true.
                addRow(llArticles, article.getTitle(), v -> Router.newIntent(context).to(ArticleActivity.class)
                        .putLong("id", article.getId()).putBoolean("isHeadLine", true).launch());
            }
        }
        llCircles.removeAllViews();
        List<CircleGroupModel> circles = model.getFriendCircles();
        if (circles != null) {
            for (CircleGroupModel circle : circles) {
                addRow(llCircles, circle.getCircleName(), v -> Router.newIntent(context).to(GroupSpaceActivity.class)
                        .putSerializable("circleGroup", circle).launch());
            }
        }
        // 1 未读，0 不需要提示，2 没消息
        vCircleDot.setVisibility(model.getIsSpaceUnread() == 1 ? View.VISIBLE : View.GONE);
        // The same rule holds for all three dots: only the value 1 shows it, and 0, 2 or any other
        // value hides it.
        vQuotationDot.setVisibility(model.getIsAnaUnread() == 1 ? View.VISIBLE : View.GONE);
        vStageDot.setVisibility(model.getIsFilmsUnread() == 1 ? View.VISIBLE : View.GONE);
    }

    public void showList(BasePageModel<CircleInfoModel> model) {
        // Replaces the adapter's whole data with this page's records.
        adapter.setData(model.getRecords());
    }

    public void setUnReadCount(Integer count) {
        // A null count is 0. Example: 150 shows "99+", 99 shows "99", and 0 hides the badge.
        int num = count == null ? 0 : count;
        tvUnreadNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvUnreadNum.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    private void showUser(UserInfoModel info) {
        if (info != null) {
            // Only non-null info replaces memberInfo, so home data without a profile keeps the
            // earlier one.
            memberInfo = info;
            ImageUtil.showCircleAvatar(context, info.getAvatar(), ivAvatar);
            tvName.setText(info.getNickName());
            tvSignature.setText(info.getSignature());
        }
    }

    private void addRow(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        // 12dp is converted to pixels. Example: a density of 3 gives 36px of padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // The size is in sp (the default unit of setTextSize). The colour is opaque dark grey, and
        // each row is kept to one line.
        row.setTextSize(15);
        row.setTextColor(0xFF333333);
        row.setSingleLine(true);
        row.setText(text);
        row.setOnClickListener(listener);
        parent.addView(row);
    }

    @OnClick({R.id.ll_user, R.id.tv_head_lines, R.id.tv_publish_letter, R.id.tv_circle, R.id.tv_letter_space,
            R.id.tv_quotations, R.id.tv_record_quotation, R.id.tv_quotation_space, R.id.tv_stage, R.id.tv_shoot,
            R.id.tv_movie_space, R.id.tv_publish_news, R.id.tv_publish_movie, R.id.tv_publish_article,
            R.id.tv_guest_space, R.id.tv_blog, R.id.tv_template, R.id.tv_secretary_desk, R.id.tv_name_card, R.id.tv_max_card})
    public void open(View view) {
        int id = view.getId();
        // Read on every click, though only the four space screens use it, as "memberId".
        long userId = SharePreferenceUtil.getLong(context, "userId");
        Router router = Router.newIntent(context);
        // Each branch only sets the target and extras. The single launch at the end opens the
        // screen.
        if (id == R.id.ll_user) {
            router.to(ProfileActivity.class);
        } else if (id == R.id.tv_head_lines) {
            router.to(HeadLinesActivity.class);
        } else if (id == R.id.tv_publish_letter) {
            router.to(PublishSpiderLetterActivity.class);
        } else if (id == R.id.tv_circle) {
            router.to(SpiderGroupActivity.class);
        } else if (id == R.id.tv_letter_space) {
            router.to(SpiderLetterSpaceActivity.class).putLong("memberId", userId);
        } else if (id == R.id.tv_quotations) {
            router.to(QuotationsActivity.class);
        } else if (id == R.id.tv_record_quotation) {
            router.to(PublishQuotationActivity.class);
        } else if (id == R.id.tv_quotation_space) {
            router.to(QuotationSpaceActivity.class).putLong("memberId", userId);
        } else if (id == R.id.tv_stage) {
            router.to(SpiderShadowStageActivity.class);
        } else if (id == R.id.tv_shoot) {
            router.to(PublishSpiderShadowActivity.class);
        } else if (id == R.id.tv_movie_space) {
            router.to(SpiderShadowSpaceActivity.class).putLong("memberId", userId);
        } else if (id == R.id.tv_publish_news || id == R.id.tv_publish_movie) {
            // 选视频后按 type 去发蜘闻（1）或影视剧集（2）
            router.to(SelectVideoActivity.class).putInt("type", id == R.id.tv_publish_news ? 1 : 2);
        } else if (id == R.id.tv_publish_article) {
            router.to(PublishSpiderGuestActivity.class);
        } else if (id == R.id.tv_guest_space) {
            router.to(SpiderGuestSpaceActivity.class).putLong("memberId", userId);
        } else if (id == R.id.tv_blog) {
            // 已开通蜘客（spiderBlogFlag 1）时编辑，否则开通
            router.to(OpenSpiderActivity.class).putInt("type", memberInfo != null && memberInfo.getSpiderBlogFlag() == 1 ? 1 : 0);
        } else if (id == R.id.tv_template) {
            router.to(SelectTemplateActivity.class);
        } else if (id == R.id.tv_secretary_desk) {
            router.to(SecretaryDeskActivity.class);
        } else if (id == R.id.tv_name_card) {
            // 已完善名片（cardFlag 1）时查看，否则去编辑
            if (memberInfo != null && memberInfo.getCardFlag() == 1) {
                router.to(MyNameCardActivity.class);
            } else {
                router.to(EditNameCardActivity.class);
            }
        } else {
            router.to(MaxCardActivity.class);
        }
        router.launch();
    }
}
