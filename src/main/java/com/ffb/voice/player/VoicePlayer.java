/*
 * A single instance per application context owns one TextToSpeech engine. Until the engine's
 * onInit reports success, speak keeps its texts in a list; onInit then speaks them in order, and
 * later calls speak at once. speak and onInit are synchronized, so a text can't slip in between
 * the flag check and the flush.
 */
package com.ffb.voice.player;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

/**
 * Speaks texts with Android's TextToSpeech, one after the other. Texts given before the engine is
 * ready are spoken once it is.
 */
public class VoicePlayer implements TextToSpeech.OnInitListener {
    private static VoicePlayer instance;
    private final Context context;
    private final TextToSpeech tts;
    private final List<String> pending = new ArrayList<>();
    private boolean ready;

    private VoicePlayer(Context context) {
        this.context = context;
        tts = new TextToSpeech(context, this);
    }

    /**
     * One instance per application context.
     */
    public static synchronized VoicePlayer getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context gets a new instance with its own engine.
        if (instance == null || instance.context != appContext) {
            instance = new VoicePlayer(appContext);
        }
        return instance;
    }

    @Override
    public synchronized void onInit(int status) {
        // If init fails, ready stays false and the queued texts are dropped; later texts are only
        // added to pending.
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            for (String text : pending) {
                say(text);
            }
        }
        pending.clear();
    }

    public synchronized void speak(String text) {
        if (ready) {
            say(text);
        } else {
            pending.add(text);
        }
    }

    private void say(String text) {
        // QUEUE_ADD appends to what is already playing, and System.nanoTime() gives each utterance
        // its own id.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
    }
}
