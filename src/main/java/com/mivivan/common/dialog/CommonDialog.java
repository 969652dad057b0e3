package com.mivivan.common.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * 应用内各对话框的基类（androidx DialogFragment）；样式、布局和窗口参数由子类设置。
 */
public class CommonDialog extends DialogFragment {
}
