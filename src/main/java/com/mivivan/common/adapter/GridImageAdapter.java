/*
 * Backs a RecyclerView grid of image URLs, reusing QuickAdapter.VH and one layout for both image
 * cells and the trailing add cell. The adapter owns its list, and setData, appendItem and the
 * delete badge each change it and then call notifyDataSetChanged. The view type comes from the
 * position alone: positions below the list size are images, and the one after them is the add
 * tile. That tile exists only in edit mode while the list is below maxCount. Clicks go to three
 * optional listeners: tapping an image, deleting one, or asking to add one.
 */
package com.mivivan.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivivan.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：显示图片地址列表；setAdd(true) 时为编辑模式，每张图带删除角标，未满 maxCount 时末尾多一格"添加"。
 * setData 复制传入的列表（调用方常传 Arrays.asList）。
 */
public class GridImageAdapter extends RecyclerView.Adapter<QuickAdapter.VH> {

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    /**
     * getData hands out this same list, so a caller that edits it through that reference must
     * notify the adapter itself.
     */
    private final List<String> mData = new ArrayList<>();
    private boolean isAdd;
    /**
     * Only limits whether the add tile is shown; setData and appendItem accept any number of URLs.
     */
    private int maxCount = 9;
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;
    private OnImageOperationListener onImageOperationListener;

    public void setAdd(boolean add) {
        isAdd = add;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendItem(String url) {
        mData.add(url);
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.onItemDeleteListener = listener;
    }

    public void setOnImageOperationListener(OnImageOperationListener listener) {
        this.onImageOperationListener = listener;
    }

    private boolean showAddTile() {
        // With edit mode on and maxCount 9, eight images give an add tile (getItemCount 9), while
        // nine images give none (getItemCount 9).
        return isAdd && mData.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (showAddTile() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // At most one position past the data can exist (the add tile), so anything not below the
        // size is TYPE_ADD.
        return position < mData.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public QuickAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because both cell kinds share one layout; onBindViewHolder switches
        // the add label and delete badge instead.
        return new QuickAdapter.VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuickAdapter.VH holder, int position) {
        ImageView image = holder.getView(R.id.iv_image);
        boolean add = getItemViewType(position) == TYPE_ADD;
        holder.setVisibility(R.id.tv_add, add);
        holder.setVisibility(R.id.iv_delete, !add && isAdd);
        if (add) {
            // A recycled holder may still carry a Glide request or bitmap from an image cell;
            // clearing it keeps a late load from painting into the add tile.
            Glide.with(image).clear(image);
            image.setImageDrawable(null);
            holder.itemView.setOnClickListener(v -> {
                if (onImageOperationListener != null) {
                    onImageOperationListener.onAddImage();
                }
            });
            return;
        }
        Glide.with(image).load(mData.get(position)).into(image);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays right after deletions shift the items.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // The adapter position can be -1 (NO_POSITION) while the layout is changing, or can
            // point past a list that has shrunk; such clicks are ignored.
            if (index < 0 || index >= mData.size()) {
                return;
            }
            mData.remove(index);
            // The item is removed and the grid redrawn before the listener runs, so the listener
            // gets the index the deleted URL used to have.
            notifyDataSetChanged();
            if (onItemDeleteListener != null) {
                onItemDeleteListener.onItemDelete(index);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public interface OnImageOperationListener {
        void onAddImage();
    }
}
