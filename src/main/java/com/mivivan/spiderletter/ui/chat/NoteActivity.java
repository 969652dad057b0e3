/*
 * Shows the notes kept about one member, titled with the name extra, and lets the user add a note
 * by pressing send in the input field. Notes are fetched by memberId and page through the
 * presenter. showList reverses each page so the list reads oldest to newest, and on page 1 it
 * scrolls to the last item. onResume and sendSuccess both reset to page 1, so coming back to the
 * screen or sending a note reloads the latest notes.
 */
package com.mivivan.spiderletter.ui.chat;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;

import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.base.BaseReturnRefreshActivity;
import com.mivivan.spiderletter.model.BasePageModel;
import com.mivivan.spiderletter.model.NoteMessageModel;
import com.mivivan.spiderletter.ui.adapter.NoteMessageAdapter;
import com.mivivan.spiderletter.ui.chat.present.NotePresent;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NoteActivity extends BaseReturnRefreshActivity<NotePresent> {

    private NoteMessageAdapter adapter;
    private long memberId;

    @Override
    public NotePresent newP() {
        return new NotePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        setNavTitle(name);
        // A missing extra gives 0. That value is then used both for listing and as noteMemberId
        // when sending.
        memberId = getIntent().getLongExtra("memberId", 0);
        srlRefresh.setRefreshFooter(new FalsifyFooter(context));
        // Pull-down does not reset page, so it requests the page after the last non-empty one,
        // which holds older notes.
        srlRefresh.setOnRefreshListener(refreshlayout -> requestData());
        // Load-more resets to page 1 and reloads the newest notes rather than fetching a further
        // page.
        srlRefresh.setOnLoadMoreListener(refreshlayout -> {
            page = 1;
            requestData();
        });
        adapter = new NoteMessageAdapter();
        recyclerView.setAdapter(adapter);

        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Any editor action other than send is consumed and ignored.
            if (actionId != EditorInfo.IME_ACTION_SEND) {
                return true;
            }
            // Only completely empty text is refused; text of spaces alone still goes through.
            if (etContent.getText().toString().isEmpty()) {
                toast(R.string.please_input);
                return true;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("noteMemberId", memberId);
            params.put("content", etContent.getText().toString());
            // The field is cleared later in sendSuccess, not here, so the typed text is kept until
            // that runs.
            getP().sendNote(params);
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after initData, so the list is
        // always reloaded from the newest page.
        page = 1;
        requestData();
    }

    @Override
    protected void requestData() {
        getP().list(memberId, page);
    }

    @BindView(R.id.et_content)
    EditText etContent;

    public void sendSuccess() {
        etContent.setText("");
        page = 1;
        requestData();
    }

    public void showList(BasePageModel<NoteMessageModel> data) {
        // Records arrive newest first; show them oldest first
        Collections.reverse(data.getRecords());
        if (page == 1) {
            adapter.setData(data.getRecords());
            // Page 1 puts the newest note at the bottom, so the list jumps there.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            adapter.appendData(data.getRecords());
        }

        // Page moves on only after a non-empty page. An empty result leaves it unchanged, so the
        // next pull-down asks for the same page again.
        if (!data.getRecords().isEmpty()) {
            page++;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }
}
