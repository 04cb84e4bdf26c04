package com.belteno.freight.uitl;

/**
 * 语音播报接口
 */
public interface TTS {
    /**
     * 播放语音
     *
     * @param text
     */
    void  playText(String text);

    /**
     * Stops the speech started by playText.
     */
    void stopSpeak();
}
