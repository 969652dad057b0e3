// Stand-in for the RongCloud IM SDK class EmojiTab: a grid of emoji and a delete key; getEditInfo() gives the emoji tapped or "delete".
package io.rong.imkit.conversation.extension.component.emoticon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class EmojiTab {
    /**
     * The stub offers only these sixteen emoji on a single grid, whereas the SDK tab pages through
     * its full emoji set.
     */
    private static final int[] EMOJI = {0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F618, 0x1F61C, 0x1F622, 0x1F621,
            0x1F44D, 0x1F44F, 0x1F64F, 0x1F389, 0x2764, 0x1F339, 0x1F382, 0x1F381};
    private static final String DELETE = "\u232B";
    private final MutableLiveData<String> editInfo = new MutableLiveData<>();

    public View obtainTabPager(Context context, ViewGroup parent) {
        List<String> items = new ArrayList<>();
        for (int codePoint : EMOJI) items.add(new String(Character.toChars(codePoint)));
        items.add(DELETE);
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        grid.setOnItemClickListener((p, v, position, id) -> editInfo.setValue(DELETE.equals(items.get(position)) ? "delete" : items.get(position)));
        return grid;
    }

    public LiveData<String> getEditInfo() {
        return editInfo;
    }
}
