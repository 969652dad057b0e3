/*
 * Edits a list of subtitle lines in place, one numbered EditText per string. Each bind attaches a
 * TextWatcher that writes typed text back into mData at that position and notifies the listener.
 * appendItem adds a blank line, which takes focus when bound.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mivivan.common.adapter.QuickAdapter;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.R;

public class InputSubtitleAdapter extends QuickAdapter<String> {

    private OnInputChangeListener listener;

    public void setListener(OnInputChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_input_subtitle;
    }

    @Override
    public void convert(VH holder, String item, int position) {
        // Rows are numbered from 1: position 0 shows "1".
        holder.setText(R.id.tv_sort, String.valueOf(position + 1));
        EditText et_content = (EditText) holder.getView(R.id.et_content);
        // The previous watcher is kept in the view's tag and removed first. Otherwise a recycled
        // EditText would keep writing into the position it was last bound to.
        if (et_content.getTag() != null) {
            et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mData.set(position, editable.toString());
                if (listener != null) {
                    listener.onChange();
                }
            }
        };
        // The watcher is attached before setText, so setText itself fires afterTextChanged. That
        // writes the same text back and calls onChange once on every bind.
        et_content.addTextChangedListener(watcher);
        et_content.setTag(watcher);
        et_content.setText(item);
        // A blank line takes focus, so a row added by appendItem is ready for typing.
        if (StringUtils.isEmpty(item)) {
            et_content.requestFocus();
        }

    }

    public interface OnInputChangeListener {
        void onChange();
    }

    public void appendItem() {
        // Inserts an empty string at index getItemCount(), the end of the list, then redraws all
        // rows.
        mData.add(getItemCount(), "");
        notifyDataSetChanged();
    }
}
