/** Stand-in for iFlytek speech (not served): parameter names. */
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String APPID = "appid";
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String AUDIO_FORMAT = "audio_format";
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
}
