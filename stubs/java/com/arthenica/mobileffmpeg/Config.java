// Stand-in for mobile-ffmpeg's Config (com.arthenica.mobileffmpeg). The ffmpeg renderer is not
// here (see FFmpeg), so its font and environment settings have nothing to configure.
package com.arthenica.mobileffmpeg;

import android.content.Context;

import java.util.Map;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;

    public static void setFontDirectory(Context context, String fontDirectoryPath, Map<String, String> fontNameMapping) {
    }

    public static void setEnvironmentVariable(String variableName, String variableValue) {
    }
}
