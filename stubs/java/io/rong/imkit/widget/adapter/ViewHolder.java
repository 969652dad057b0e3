// Stand-in for the RongCloud IM SDK class ViewHolder: a RecyclerView holder that knows its context.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
