package com.mivivan.spiderletter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.GroupModel;
import com.mivivan.spiderletter.model.GroupSectionModel;
import com.mivivan.spiderletter.ui.secretaryDesk.CreateSecretaryDeskActivity;

import java.util.List;

/**
 * Outer list of sections. Each row hosts its own SecretaryDeskGroupAdapter that shows the
 * section's show list. At most one section is expanded to its full list at a time.
 */
public class SecretaryDeskAdapter extends RecyclerView.Adapter<SecretaryDeskAdapter.SecretaryDeskViewHolder> {

    private List<GroupSectionModel> mData;
    private boolean isSelect = false;
    /**
     * Position of the section whose show list holds every group, or -1 when none is expanded.
     */
    private int expandIndex = -1;
    private SecretaryDeskGroupAdapter.OnGroupListener listener;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setListener(SecretaryDeskGroupAdapter.OnGroupListener listener) {
        this.listener = listener;
    }

    public void setData(List<GroupSectionModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SecretaryDeskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SecretaryDeskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_desk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SecretaryDeskViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        final GroupSectionModel groupSectionModel = getItem(position);
        holder.tvName.setText(groupSectionModel.getName());
        // In select mode both the create and manage buttons are hidden.
        holder.ivNew.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        holder.ivRemove.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        holder.ivNew.setOnClickListener((v) -> {
            // Creating is blocked while this row's nested list is in manage mode.
            if (!holder.adapter.isManage()) {
                Router.newIntent((Activity) context).to(CreateSecretaryDeskActivity.class).putInt("type", groupSectionModel.getType()).launch();
            }
        });
        holder.ivRemove.setOnClickListener((v) -> {
            // An empty show list means the section shows nothing. Expanding it first rebuilds the
            // previously expanded section with only its unread groups.
            if (groupSectionModel.getShowList().size() == 0) {
                if (expandIndex != -1) {
                    getItem(expandIndex).getShowList().clear();
                    for (GroupModel model : getItem(expandIndex).getList()) {
                        if (model.getUnreadCount() > 0) {
                            getItem(expandIndex).getShowList().add(model);
                        }
                    }
                    notifyItemChanged(expandIndex);
                }
                // The show list becomes the whole list, and manage mode below makes delete buttons
                // visible.
                groupSectionModel.getShowList().addAll(groupSectionModel.getList());
                expandIndex = position;
                holder.adapter.setManage(true);
            } else {
                // allRead stays true only when no shown group has a zero unread count, so the
                // section is showing just its unread groups.
                boolean allRead = true;
                for (GroupModel model : groupSectionModel.getShowList()) {
                    if (model.getUnreadCount() == 0) {
                        allRead = false;
                        break;
                    }
                }
                if (allRead) {
                    // Adds only groups not already shown, matched by id, so unread groups stay in
                    // front without duplicates. Example: list [A(2), B(0), C(1)] with shown [A, C]
                    // gives [A, C, B].
                    for (GroupModel model : groupSectionModel.getList()) {
                        boolean isAdd = false;
                        for (GroupModel model2 : groupSectionModel.getShowList()) {
                            if (model.getId() == model2.getId()) {
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            groupSectionModel.getShowList().add(model);
                        }
                    }
                    expandIndex = position;
                    holder.adapter.setManage(true);
                } else {
                    // Collapsing keeps the unread groups only, in list order, and clears
                    // expandIndex.
                    groupSectionModel.getShowList().clear();
                    expandIndex = -1;
                    for (GroupModel model : groupSectionModel.getList()) {
                        if (model.getUnreadCount() > 0) {
                            groupSectionModel.getShowList().add(model);
                        }
                    }
                    holder.adapter.setManage(false);
                }
            }
            holder.adapter.notifyDataSetChanged();
        });
        // This is the same expand or collapse toggle as the remove button, but the nested list
        // always leaves manage mode afterwards.
        holder.itemView.setOnClickListener((v) -> {
            if (groupSectionModel.getShowList().size() == 0) {
                if (expandIndex != -1) {
                    getItem(expandIndex).getShowList().clear();
                    for (GroupModel model : getItem(expandIndex).getList()) {
                        if (model.getUnreadCount() > 0) {
                            getItem(expandIndex).getShowList().add(model);
                        }
                    }
                    notifyItemChanged(expandIndex);
                }
                groupSectionModel.getShowList().addAll(groupSectionModel.getList());
                expandIndex = position;
            } else {
                boolean allRead = true;
                for (GroupModel model : groupSectionModel.getShowList()) {
                    if (model.getUnreadCount() == 0) {
                        allRead = false;
                        break;
                    }
                }
                if (allRead) {
                    for (GroupModel model : groupSectionModel.getList()) {
                        boolean isAdd = false;
                        for (GroupModel model2 : groupSectionModel.getShowList()) {
                            if (model.getId() == model2.getId()) {
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            groupSectionModel.getShowList().add(model);
                        }
                    }
                    expandIndex = position;
                } else {
                    groupSectionModel.getShowList().clear();
                    expandIndex = -1;
                    for (GroupModel model : groupSectionModel.getList()) {
                        if (model.getUnreadCount() > 0) {
                            groupSectionModel.getShowList().add(model);
                        }
                    }
                }
            }
            holder.adapter.setManage(false);
            holder.adapter.notifyDataSetChanged();
        });
        // A recycled holder's nested adapter still carries another section's list and flags, so
        // all of them are pushed again on every bind.
        holder.adapter.setData(groupSectionModel.getShowList());
        holder.adapter.setOnItemClickListener((o) -> {
            if (listener != null) {
                // o is the position reported by the nested list, looked up in that list.
                listener.onSelectGroup(holder.adapter.getItem(o));
            }
        });
        holder.adapter.setSelect(isSelect);
        holder.adapter.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // No data yet counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    private GroupSectionModel getItem(int position) {
        return mData.get(position);
    }

    /**
     * Empties both lists of every section but keeps the sections themselves.
     */
    public void resetList(){
        for (int i = 0; i < getItemCount(); i++) {
            GroupSectionModel model = getItem(i);
            model.getList().clear();
            model.getShowList().clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the group with this id from the first section whose full list contains it, then
     * returns. Sections after it are not searched.
     */
    public void deleteGroupById(long id) {
        for (int i = 0; i < getItemCount(); i++) {
            int index = -1;
            int childIndex = -1;
            GroupSectionModel model = getItem(i);
            for (int j = 0; j < model.getList().size(); j++) {
                if (id == model.getList().get(j).getId()) {
                    index = j;
                    break;
                }
            }
            // Both indices are found before any removal, so each refers to its unchanged list.
            for (int j = 0; j < model.getShowList().size(); j++) {
                if (id == model.getShowList().get(j).getId()) {
                    childIndex = j;
                    break;
                }
            }
            // A section without the id in its full list is skipped, even if its show list has it.
            if (index >= 0) {
                model.getList().remove(index);
                // the group may be in the full list without being shown
                if (childIndex >= 0) {
                    model.getShowList().remove(childIndex);
                }
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Each holder creates one nested adapter and reuses it across binds.
     */
    class SecretaryDeskViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivNew;
        ImageView ivRemove;
        RecyclerView recyclerView;
        SecretaryDeskGroupAdapter adapter;

        public SecretaryDeskViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivNew = itemView.findViewById(R.id.iv_new);
            ivRemove = itemView.findViewById(R.id.iv_remove);
            recyclerView = itemView.findViewById(R.id.rv_list);
            adapter = new SecretaryDeskGroupAdapter();
            recyclerView.setAdapter(adapter);
        }
    }
}
