package com.belteno.freight.uitl;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 系统语音播报: speaks push messages with the system TextToSpeech engine in Chinese. Text asked for
 * before the engine is ready is spoken once it is.
 */
public class SystemTTS implements TTS, TextToSpeech.OnInitListener {

    public static SystemTTS instance;
    public Context context;
    public TextToSpeech textToSpeech;
    public boolean ready;
    // Filled by the push thread and emptied on the main thread, always under its own lock.
    private final List<String> pendingTexts = new ArrayList<>();

    public SystemTTS(Context context) {
        this.context = context.getApplicationContext();
        textToSpeech = new TextToSpeech(this.context, this);
    }

    public static synchronized SystemTTS getInstance(Context context) {
        if (instance == null) {
            instance = new SystemTTS(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
            // Without Chinese data the engine still speaks in its default language.
            textToSpeech.setPitch(1.0f);
            textToSpeech.setSpeechRate(1.0f);
            List<String> queued;
            synchronized (pendingTexts) {
                ready = true;
                queued = new ArrayList<>(pendingTexts);
                pendingTexts.clear();
            }
            for (String text : queued) {
                playText(text);
            }
        }
    }

    @Override
    public void playText(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        synchronized (pendingTexts) {
            if (!ready) {
                pendingTexts.add(text);
                return;
            }
        }
        // Each new message is queued behind the one being spoken.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void stopSpeak() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
