package com.mivivan.spiderletter.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.spiderletter.AppTestBase;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MineMenuModel;
import com.mivivan.spiderletter.ui.adapter.MineMenuAdapter;
import com.mivivan.spiderletter.ui.common.MainActivity;

import org.robolectric.annotation.Config;

/**
 * Steps shared by the studio jobs (the expression shop, speeches, spider shadow stage and
 * spider guest), on a tall phone's screen: reaching a screen from the main shell, rows of lists, dialog buttons, results.
 */
@Config(qualifiers = "w360dp-h880dp")
public abstract class StudioTestBase extends AppTestBase {

    /** As AppTestBase's, once the screen was started: many start after a reply from the stand-in. */
    @Override
    protected <T extends Activity> T next(Class<T> type) {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return super.next(type);
    }

    /** Opens the row named menu of the mine tab and returns the screen it starts. */
    protected <T extends Activity> T fromMine(int menu, Class<T> type) {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        RecyclerView rv = main.findViewById(R.id.rv_menu);
        MineMenuAdapter adapter = (MineMenuAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MineMenuModel item = adapter.getItem(i);
            if (item.getName().equals(app.getString(menu))) {
                click(row(rv, i));
                return next(type);
            }
        }
        fail("no menu row " + app.getString(menu));
        return null;
    }

    /** Taps an entry of the home tab and returns the screen it starts. */
    protected <T extends Activity> T fromHome(int entry, Class<T> type) {
        MainActivity main = launch(MainActivity.class);
        click(main, entry);
        return next(type);
    }

    /** The view of a list row, scrolled into place. */
    @Override
    protected View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected View row(Activity activity, int position) {
        return row((RecyclerView) activity.findViewById(R.id.rv_list), position);
    }

    /** Taps a view of the dialog fragment the screen shows. */
    protected void tapDialog(FragmentActivity activity, Class<? extends DialogFragment> type, int id) {
        click(dialog(activity, type).getDialog().findViewById(id));
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    protected void result(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }
}
