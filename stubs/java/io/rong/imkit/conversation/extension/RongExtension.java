// Stand-in for the RongCloud IM SDK class RongExtension: the conversation input (text box, send, plugin board from the extension config, the app kit's voice panel and gift board).
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.component.giftboard.GiftBoard;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.conversation.extension.component.voicepanel.VoicePanel;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 插件启动界面与申请权限的请求码为 ((插件位置 + 1) << 8) + (code & 0xff)，结果按位置交回插件，插件得到低 8 位。
 */
public class RongExtension extends LinearLayout {
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private List<IPluginModule> plugins = new ArrayList<>();
    private VoicePanel voicePanel;
    private GiftBoard giftBoard;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.rc_extension, this, true);
    }

    /** 由会话页面调用 */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(type, targetId);
        RongExtensionViewModel viewModel = new ViewModelProvider(fragment).get(RongExtensionViewModel.class);
        EditText input = findViewById(R.id.rc_edit_text);
        GridView board = findViewById(R.id.rc_plugin_board);
        board.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return plugins.size();
            }

            @Override
            public Object getItem(int position) {
                return plugins.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_ext_plugin_item, parent, false);
                ((ImageView) view.findViewById(R.id.rc_ext_plugin_icon)).setImageDrawable(plugins.get(position).obtainDrawable(parent.getContext()));
                ((TextView) view.findViewById(R.id.rc_ext_plugin_title)).setText(plugins.get(position).obtainTitle(parent.getContext()));
                return view;
            }
        });
        board.setOnItemClickListener((parent, view, position, id) -> plugins.get(position).onClick(fragment, this, position));
        ViewGroup panel = findViewById(R.id.rc_panel);
        findViewById(R.id.rc_plugin_toggle).setOnClickListener(v -> {
            boolean show = board.getVisibility() != VISIBLE;
            board.setVisibility(show ? VISIBLE : GONE);
            panel.setVisibility(GONE);
            // Only TextInput and PluginMode are ever posted here; the voice panel and gift board
            // leave the mode unchanged, whereas the SDK also reports modes such as VoiceInput and
            // EmoticonMode.
            viewModel.getInputModeLiveData().setValue(show ? InputMode.PluginMode : InputMode.TextInput);
        });
        findViewById(R.id.rc_voice_toggle).setOnClickListener(v -> {
            if (voicePanel == null) voicePanel = new VoicePanel(fragment, panel, type, targetId);
            togglePanel(panel, board, voicePanel.getView());
        });
        findViewById(R.id.rc_gift_toggle).setOnClickListener(v -> {
            if (giftBoard == null) giftBoard = new GiftBoard(fragment, panel, type, targetId);
            togglePanel(panel, board, giftBoard.getView());
        });
        findViewById(R.id.rc_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            input.setText("");
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
            if (fragment instanceof ConversationFragment) ((ConversationFragment) fragment).refresh();
        });
    }

    /** 面板里换成 view 并显示；已显示的是它时收起 */
    private void togglePanel(ViewGroup panel, View board, View view) {
        boolean show = panel.getVisibility() != VISIBLE || panel.getChildAt(0) != view;
        panel.removeAllViews();
        if (show) panel.addView(view);
        panel.setVisibility(show ? VISIBLE : GONE);
        board.setVisibility(GONE);
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        fragment.startActivityForResult(intent, ((plugins.indexOf(plugin) + 1) << 8) + (requestCode & 0xff));
    }

    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule plugin) {
        fragment.requestPermissions(permissions, ((plugins.indexOf(plugin) + 1) << 8) + (requestCode & 0xff));
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pluginOf(requestCode);
        if (plugin != null) plugin.onActivityResult(requestCode & 0xff, resultCode, data);
    }

    public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        IPluginModule plugin = pluginOf(requestCode);
        return plugin instanceof IPluginRequestPermissionResultCallback && ((IPluginRequestPermissionResultCallback) plugin)
                .onRequestPermissionResult(fragment, this, requestCode & 0xff, permissions, grantResults);
    }

    private IPluginModule pluginOf(int requestCode) {
        int index = (requestCode >> 8) - 1;
        return index >= 0 && index < plugins.size() ? plugins.get(index) : null;
    }
}
