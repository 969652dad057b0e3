/*
 * Generic base adapter where subclasses supply a layout id per view type and a convert method that
 * fills a recycled VH from one item. This class owns the item list and calls notifyDataSetChanged
 * after each change. Holders cache child views by id, so repeated binds skip findViewById.
 */
package com.mivivan.common.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出布局和绑定，数据由这里持有。
 * setData 按引用保存传入的列表（调用方之后对该列表的增删会反映到列表上），null 视为空列表。
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {

    /**
     * Protected and replaceable through setData, so subclasses and callers may end up sharing one
     * list object.
     */
    protected List<T> mData = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    public abstract void convert(VH holder, T item, int position);

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * A null or empty batch is ignored and does not trigger a redraw.
     */
    public void appendData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addItem(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * An out-of-range index is ignored rather than throwing.
     */
    public void removeIndex(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        // There is no bounds check here, unlike removeIndex; a bad position makes the list throw
        // IndexOutOfBoundsException.
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is passed on so a subclass can return a different layout per type.
        return new VH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, getItem(position), position);
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * Keyed by view id and filled lazily by getView; it lives as long as the holder does.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                // If the id is missing, findViewById returns null and null is stored; the null
                // check above then repeats the lookup on every later call.
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            // Unchecked cast: the type the caller assigns to must match the real view, or a
            // ClassCastException is thrown at the call site.
            return (V) view;
        }

        public void setText(int id, CharSequence text) {
            TextView view = getView(id);
            view.setText(text);
        }

        public void setVisibility(int id, boolean visible) {
            // false means GONE, so a hidden view takes no layout space.
            getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
