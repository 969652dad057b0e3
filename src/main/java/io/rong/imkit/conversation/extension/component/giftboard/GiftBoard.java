/*
 * Shows gift items as a paged grid with a row of page indicator dots. The constructor inflates the
 * container, reads how many gifts fit on a page, loads the gift modules for the conversation and
 * binds a ViewPager2 whose pages are each a GridView showing one slice of the shared module list.
 * As the pager moves, the previous dot is reset and the selected one switches to the hover
 * drawable. addGift and removeGift change the same list, then recompute the page count and adjust
 * the dots. A separate custom pager view can be laid over the container and is hidden again by
 * getView.
 */
package io.rong.imkit.conversation.extension.component.giftboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import io.rong.imkit.R;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GiftBoard {
    private final String TAG = getClass().getSimpleName();
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private ViewGroup mViewContainer;
    private ViewGroup mRoot;
    private ViewPager2 mViewPager;
    private Fragment mFragment;
    private View mCustomPager;
    private List<IGiftModule> mGiftModules = new ArrayList<>();
    private LinearLayout mIndicator;
    private GiftPagerAdapter mPagerAdapter;
    /**
     * Index of the last selected page; it is used to reset the previous dot and, in the grid click
     * handler, to turn a grid slot into a list index.
     */
    private int currentPage = 0;
    /**
     * Gifts per page; it is the divisor for every page count and the stride for each page's
     * offset, so it must be set before initPlugins runs.
     */
    private int mGiftCountPerPage;

    public GiftBoard(
            Fragment fragment,
            ViewGroup viewRoot,
            Conversation.ConversationType conversationType,
            String targetId) {
        mFragment = fragment;
        mRoot = viewRoot;
        mConversationType = conversationType;
        mTargetId = targetId;
        // Runs after the fields are assigned because initPlugins reads the conversation type and
        // target id.
        initView(mFragment.getContext(), mRoot);
    }

    public ViewGroup getView() {
        // Only hides the custom pager so the gift grid shows through; the view stays attached
        // until removePager.
        if (mCustomPager != null) {
            mCustomPager.setVisibility(View.GONE);
        }
        return mViewContainer;
    }

    private void initView(Context context, ViewGroup viewRoot) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_ext_gift_container, viewRoot, false);
        mViewContainer = (ViewGroup) view;
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the integer resource is absent, and getInteger(0) then
            // throws, so the catch below supplies 8.
            mGiftCountPerPage = resources.getInteger(resources.getIdentifier(
                    "rc_extension_gift_count_per_page", "integer", context.getPackageName()));
        } catch (Exception e) {
            mGiftCountPerPage = 8;
        }

        mViewPager = mViewContainer.findViewById(R.id.rc_view_pager);
        mIndicator = mViewContainer.findViewById(R.id.rc_indicator);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The old page gets its normal dot back only while it still has an indicator
                // child; otherwise -1 skips that reset.
                onIndicatorChanged(currentPage < mIndicator.getChildCount() ? currentPage : -1, position);
                currentPage = position;
            }
        });

        // Must come after the pager and indicator lookups, since it sets the adapter and builds
        // the dots.
        initPlugins(mConversationType);
    }

    /**
     * Appends one dot per page without clearing existing ones, so a caller wanting a fresh row
     * removes the children first. With one page the dot is added but hidden; with zero pages the
     * loop never runs and visibility is left as it was.
     */
    private void initIndicator(Context context, int page, LinearLayout indicator) {
        for (int i = 0; i < page; i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.rc_ext_indicator, null);
            imageView.setImageResource(R.drawable.rc_ext_indicator);
            indicator.addView(imageView);
            if (page <= 1) {
                indicator.setVisibility(View.INVISIBLE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initPlugins(Conversation.ConversationType conversationType) {
        // Loads the modules only while the list is empty.
        if (mGiftModules.size() > 0) return;

        mGiftModules = RongExtensionManager.getInstance().getExtensionConfig().getGiftBoards(mConversationType,
                mTargetId);
        int size = mGiftModules.size();

        int pages = 0;
        if (size > 0) {
            // Ceiling division, for example 17 gifts at 8 per page give 2 + 1 = 3 pages.
            pages = size / mGiftCountPerPage + (size % mGiftCountPerPage > 0 ? 1 : 0);
        }

        mPagerAdapter = new GiftPagerAdapter(pages, size);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        initIndicator(mFragment.getContext(), pages, mIndicator);
        // Highlights the first dot; this does nothing when there are no dots.
        onIndicatorChanged(-1, 0);
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 移除礼物项
     * @param gift 添加到礼物列表的对象
     */
    public void removeGift(IGiftModule gift) {
        // The list changes even before the adapter exists. The pager is refreshed after every
        // removal, including the last gift.
        mGiftModules.remove(gift);
        if (mPagerAdapter == null || mViewPager == null) return;

        int size = mGiftModules.size();
        // For example, going from 9 to 8 gifts at 8 per page leaves exactly 1 page, and 0 gifts
        // give 0 pages.
        int pages = size / mGiftCountPerPage + (size % mGiftCountPerPage > 0 ? 1 : 0);
        mPagerAdapter.setPages(pages);
        mPagerAdapter.setItems(size);
        mPagerAdapter.notifyDataSetChanged();

        // Drops at most one trailing dot per call, matching one removed gift.
        removeIndicator(pages, mIndicator);
    }

    /**
     * 添加一个自定义礼物项
     * @param gift 添加到礼物列表的对象
     */
    public void addGift(IGiftModule gift) {
        mGiftModules.add(gift);
        int size = mGiftModules.size();

        // The gift is already in the list, so an early return still keeps it.
        if (mPagerAdapter == null || size <= 0 || mIndicator == null) return;

        int pages = size / mGiftCountPerPage + (size % mGiftCountPerPage > 0 ? 1 : 0);
        mPagerAdapter.setPages(pages);
        mPagerAdapter.setItems(size);
        mPagerAdapter.notifyDataSetChanged();

        // Rebuilds the dots from scratch, then highlights the current page; the highlight is
        // skipped if that page is now out of range.
        mIndicator.removeAllViews();
        initIndicator(mFragment.getContext(), pages, mIndicator);
        onIndicatorChanged(-1, currentPage);
    }

    /**
     * Acts only when there are more dots than pages, and then removes just the last one.
     */
    private void removeIndicator(int page, LinearLayout indicator) {
        int size = indicator.getChildCount();
        if (size > page) {
            int last = size - 1;
            if (last >= 0) {
                indicator.removeViewAt(last);
                onIndicatorChanged(size, last);
                if (page <= 1) {
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Returns without changing anything when there are no dots or either index is past the last
     * dot. A negative index skips that side only.
     */
    private void onIndicatorChanged(int front, int current) {
        int size = mIndicator.getChildCount();
        if (size <= 0 || front >= size || current >= size) return;

        if (front >= 0) {
            ((ImageView) mIndicator.getChildAt(front)).setImageResource(R.drawable.rc_ext_indicator);
        }
        if (current >= 0) {
            ((ImageView) mIndicator.getChildAt(current)).setImageResource(R.drawable.rc_ext_indicator_hover);
        }
    }

    /**
     * 向面板插入自定义横滑版面
     * @param pagerView 自定义的横向滑动版面
     */
    public void addPager(View pagerView) {
        mCustomPager = pagerView;
        // Fills the container and is added as a later child, so it draws over the pager. The
        // centering rule only has an effect when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mViewContainer.addView(pagerView, params);
    }

    /**
     * @return 自定义的横向滑动版面
     */
    public View getPager() {
        return mCustomPager;
    }

    /**
     * 移除自定义的面板版面
     * @param pagerView 自定义的面板版面
     */
    public void removePager(View pagerView) {
        // Removes only the instance currently held; any other view is ignored.
        if (mCustomPager != null && mCustomPager == pagerView) {
            mViewContainer.removeView(pagerView);
            mCustomPager = null;
        }
    }

    /**
     * 获取插件对象
     * @param module 插件
     *
     * @return 对象在 gridview 的位置
     */
    public int getPluginPosition(IPluginModule module) {
        // Uses the list's equals-based lookup and returns -1 when the module is not present.
        return mGiftModules.indexOf(module);
    }

    /**
     * 获取插件
     * @param position 在 gridview 的位置
     *
     * @return 插件对象，null 表示不存在该插件
     */
    public IGiftModule getPluginModule(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position < 0 || position >= mGiftModules.size()) return null;
        return mGiftModules.get(position);
    }

    /**
     * 获取插板功能列表
     *
     * @return 插板功能列表
     */
    public List<IGiftModule> getPluginModules() {
        // Returns the live list rather than a copy, so changes made through it do not refresh the
        // pager or the dots.
        return mGiftModules;
    }

    /**
     * Each adapter item is one page; items holds the total gift count, which every page's grid
     * uses to size its slice.
     */
    private class GiftPagerAdapter extends RecyclerView.Adapter<GiftPagerViewHolder> {
        int pages;
        int items;

        @NonNull
        @Override
        public GiftPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rc_ext_plugin_grid_view, parent, false);
            return new GiftPagerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GiftPagerViewHolder holder, int position) {
            // A fresh grid adapter is made on each bind, starting at this page's offset; for
            // example, page 2 at 8 per page starts at 16.
            holder.gridView.setAdapter(new GiftItemAdapter(position * mGiftCountPerPage, items));
        }

        @Override
        public int getItemCount() {
            return pages;
        }

        public GiftPagerAdapter(int pages, int items) {
            this.pages = pages;
            this.items = items;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setItems(int items) {
            this.items = items;
        }
    }

    private class GiftPagerViewHolder extends RecyclerView.ViewHolder {
        GridView gridView;

        public GiftPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root of the inflated layout is cast directly, so that layout's root must be a
            // GridView.
            gridView = (GridView) itemView;
        }
    }

    private class GiftItemAdapter extends BaseAdapter {
        int index;
        int count;

        public GiftItemAdapter(int index, int total) {
            // The last page may be short: with 17 gifts and an index of 16, count is min(8, 1) =
            // 1.
            count = Math.min(mGiftCountPerPage, total - index);
            this.index = index;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;
            final Context context = parent.getContext();
            if (convertView != null) {
                view = convertView;
            } else {
                ViewHolder holder = new ViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_ext_plugin_item, null);
                holder.imageView = view.findViewById(R.id.rc_ext_plugin_icon);
                holder.textView = view.findViewById(R.id.rc_ext_plugin_title);
                view.setTag(holder);
            }
            // The listener is set again on every call because a recycled view can now stand for a
            // different slot. The module index comes from the selected page plus the slot.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IGiftModule module = mGiftModules.get(currentPage * mGiftCountPerPage + position);
                    // Only a ConversationFragment can supply the RongExtension, so clicks in any
                    // other fragment do nothing.
                    if (mFragment instanceof ConversationFragment) {
                        module.onClick(
                                mFragment,
                                ((ConversationFragment) mFragment).getRongExtension(),
                                currentPage * mGiftCountPerPage + position);
                    }
                }
            });
            ViewHolder holder = (ViewHolder) view.getTag();
            // Turns the page-relative slot into a list index by adding this page's start offset.
            final IGiftModule module = mGiftModules.get(position + index);
            holder.imageView.setImageDrawable(module.obtainDrawable(context));
            holder.textView.setText(module.obtainTitle(context));
            return view;
        }

        class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }
}
