/*
 * Lists the user's circle groups and lets the user add, rename, delete and drag them into a new
 * order, sending each change to the presenter. Rename and delete come from the adapter's item
 * callbacks and add comes from the button. Add and rename both go through editCircleGroup, and
 * only the contents of the map differ. When a drag ends, each item's sort is set to its index and
 * the whole list goes to circleGroupSort. If hasChange() has been called, closing the screen posts
 * a CIRCLE_GROUP event, which CommonListFragment handles by reloading its circle list.
 */
package com.mivivan.spiderletter.ui.contact;

import android.os.Bundle;
import android.os.Vibrator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnActivity;
import com.mivivan.spiderletter.model.CircleGroupModel;
import com.mivivan.spiderletter.ui.adapter.CircleGroupAdapter;
import com.mivivan.spiderletter.ui.contact.present.CircleGroupPresent;
import com.mivivan.spiderletter.ui.event.EventBase;
import com.mivivan.spiderletter.widget.CommonInputDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleGroupActivity extends BaseReturnActivity<CircleGroupPresent> {
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;

    private CircleGroupAdapter adapter;
    /**
     * This flag is set only through hasChange(), and onDestroy checks it to decide whether to post
     * the change event.
     */
    private boolean hasChange;

    @Override
    public CircleGroupPresent newP() {
        return new CircleGroupPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setNavTitle(R.string.circle_group);

        hasChange = false;
        adapter = new CircleGroupAdapter();
        recyclerView.setAdapter(adapter);
        // Any operation other than DELETE is treated as a rename.
        adapter.setOnItemOperateListener((type, position) -> {
            if (type == CircleGroupAdapter.OperationType.DELETE) {
                delete(adapter.getItem(position));
            } else {
                updateName(adapter.getItem(position));
            }
        });
        recyclerView.setNestedScrollingEnabled(false);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The device vibrates for 70 ms each time the helper asks for the flags, which
                // gives feedback as a drag begins.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(70);
                // Swipe flags are 0 in both branches, so items can only be dragged and onSwiped
                // has no work to do. Grid layouts allow dragging in all four directions, and lists
                // allow only up and down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //网格布局，不用支持右左滑动
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();

                // The item is moved one step at a time with adjacent swaps, so the items in
                // between shift by one. Example: moving from 1 to 3 swaps (1,2) then (2,3); the
                // dragged item ends at 3, and the former items 2 and 3 move to 1 and 2.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.getData(), i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

                // When the drag finishes, the sort values are rewritten from the current order.
                // The full list is then sent in one call instead of once for every onMove step.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    CircleGroupModel item = adapter.getItem(i);
                    item.setSort(i);
                }
                getP().circleGroupSort(adapter.getData());
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);

        showLoadDialog();
        getP().circleGroupList();
    }

    @Override
    protected void onDestroy() {
        if (hasChange) {
            BusProvider.getBus().post(new EventBase(EventBase.CIRCLE_GROUP));
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_add})
    public void add() {
        CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.add_circle_group), "", getString(R.string.hint_add_circle_group), 8, text -> {
            showLoadDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("circleName", text);
            // The new group's sort equals the current count, which places it after the existing
            // groups. Unlike the map in updateName, this map has no id.
            map.put("sort", adapter.getItemCount());
            getP().editCircleGroup(map);
        });
    }

    private void updateName(CircleGroupModel model) {
        // The dialog opens with the current name filled in, and the id in the map tells
        // editCircleGroup which group to change.
        CommonInputDialog.showDialog(getSupportFragmentManager(), getString(R.string.circle_group_update_name), model.getCircleName(), getString(R.string.hint_add_circle_group), 8, text -> {
            showLoadDialog();

            Map<String, Object> map = new HashMap<>();
            map.put("circleName", text);
            map.put("id", model.getId());
            getP().editCircleGroup(map);
        });
    }

    private void delete(CircleGroupModel model) {
        new CommonAlertDialogFragment.Builder(context)
                .setTitle(R.string.circle_group_delete)
                .setMessage(getString(R.string.tip_circle_group_delete, model.getCircleName()))
                .setPositiveButtonText(R.string.sure, which -> {
                    showLoadDialog();
                    // The id is sent as a string, and only after the user confirms; the cancel
                    // button passes no action.
                    getP().deleteCircleGroup(String.valueOf(model.getId()));
                })
                .setNegativeButtonText(R.string.cancel, null)
                .create()
                .show(getSupportFragmentManager(), getString(R.string.circle_group_delete));
    }

    public void showList(List<CircleGroupModel> list) {
        // The whole adapter list is replaced with the given groups.
        adapter.setData(list);
    }

    public void hasChange() {
        hasChange = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_group;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
