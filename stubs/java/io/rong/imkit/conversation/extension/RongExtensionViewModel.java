// Stand-in for the RongCloud IM SDK class RongExtensionViewModel: the input mode of a conversation screen.
package io.rong.imkit.conversation.extension;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RongExtensionViewModel extends ViewModel {
    private final MutableLiveData<InputMode> inputMode = new MutableLiveData<>(InputMode.TextInput);

    public MutableLiveData<InputMode> getInputModeLiveData() {
        return inputMode;
    }
}
