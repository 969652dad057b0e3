/*
 * Runs hold-to-record voice input from one button and drives AudioRecordManager through a press,
 * slide and release gesture. On press it checks microphone permission and stops any playback. It
 * then refuses to record while the hardware request reports audio or video as occupied; otherwise
 * it starts recording and remembers the press x. Sliding left past a 70dp threshold marks the
 * recording for cancel, and sliding back resumes it, with mLeftDirection and mLastTouchX carrying
 * state between events. Release or cancel stops recording, and in private chats each event handled
 * past the early returns sends a typing status.
 */
package io.rong.imkit.conversation.extension.component.voicepanel;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import io.rong.imkit.R;
import io.rong.imkit.conversation.extension.InputMode;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.IMLibExtensionModuleManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HardwareResource;

public class VoicePanel {
    private final String TAG = getClass().getSimpleName();
    private Fragment mFragment;
    private View mVoicePanel;
    private Context mContext;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private RongExtensionViewModel mExtensionViewModel;
    private boolean mLeftDirection = false;
    private float mLastTouchX;
    private ImageView mVoiceToggleBtn;
    private View.OnTouchListener mOnVoiceBtnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Converts 70dp to pixels; for example, at density 2.0 the threshold is 140px.
            float touchThreshold = 70 * v.getContext().getResources().getDisplayMetrics().density;
            final String[] permissions = new String[] {Manifest.permission.RECORD_AUDIO};

            // Action 0 is ACTION_DOWN, so the permission request is made once per press with
            // request code 100. Later events in the same gesture fall through to the handling
            // below.
            if (!PermissionCheckUtil.checkPermissions(v.getContext(), permissions) && (event.getAction() == 0)) {
                PermissionCheckUtil.requestPermissions(mFragment, permissions, 100);
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (AudioPlayManager.getInstance().isPlaying()) {
                    AudioPlayManager.getInstance().stopPlay();
                }
                if (IMLibExtensionModuleManager.getInstance()
                                .onRequestHardwareResource(HardwareResource.ResourceType.VIDEO)
                        || IMLibExtensionModuleManager.getInstance()
                                .onRequestHardwareResource(HardwareResource.ResourceType.AUDIO)) {
                    Toast.makeText(
                                    v.getContext(),
                                    v.getContext()
                                            .getResources()
                                            .getString(R.string.rc_voip_occupying),
                                    Toast.LENGTH_SHORT)
                            .show();
                    // Returns before recording starts, so no typing status is sent for a refused
                    // press.
                    return true;
                } else {
                    AudioRecordManager.getInstance().startRecord(v.getRootView(), mConversationType, mTargetId);
                    mLastTouchX = event.getX();
                    mLeftDirection = false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The cancel state is entered once per crossing; the flag stops willCancelRecord
                // from repeating on every move.
                if ((mLastTouchX - event.getX()) > touchThreshold && !mLeftDirection) {
                    AudioRecordManager.getInstance().willCancelRecord();
                    mLeftDirection = true;
                } else if ((event.getX() - mLastTouchX) > (touchThreshold * -1) && mLeftDirection) {
                    AudioRecordManager.getInstance().continueRecord();
                    mLeftDirection = false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Release and system cancel both end the recording the same way.
                AudioRecordManager.getInstance().stopRecord();
            }
            if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
                RongIMClient.getInstance().sendTypingStatus(mConversationType, mTargetId, "RC:VcMsg");
            }
            // Consumes every event so the button keeps receiving the whole gesture.
            return true;
        }
    };

    public VoicePanel(
            Fragment fragment,
            ViewGroup voiceViewRoot,
            Conversation.ConversationType conversationType,
            String targetId) {
        mFragment = fragment;
        mConversationType = conversationType;
        mTargetId = targetId;
        initView(mFragment.getContext(), voiceViewRoot);

        // The view model comes from the fragment-scoped provider. It is observed with the view
        // lifecycle owner, which requires the fragment's view to exist when this constructor runs.
        mExtensionViewModel = new ViewModelProvider(fragment).get(RongExtensionViewModel.class);
        mExtensionViewModel
                .getInputModeLiveData()
                .observe(fragment.getViewLifecycleOwner(), new Observer<InputMode>() {
                    @Override
                    public void onChanged(InputMode inputMode) {}
                });
    }

    public View getView() {
        return mVoicePanel;
    }

    private void initView(Context context, ViewGroup voiceViewRoot) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.rc_extension_voice_panel, voiceViewRoot, false);
        mVoicePanel = view;
        mVoiceToggleBtn = view.findViewById(R.id.iv_transcribe);
        mVoiceToggleBtn.setOnTouchListener(mOnVoiceBtnTouchListener);
    }
}
