/*
 * Wraps Android's TextToSpeech so one shared helper speaks strings in US English. speak stores the
 * text, then either creates an engine, whose onInit callback speaks it once ready, or speaks at
 * once on the existing engine; stopTTS releases the engine.
 */
package com.dratano.memorymatchlite;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * Helper class to handle TTS
 * Singleton class.
 */
public class TextToSpeechHelper implements TextToSpeech.OnInitListener {
	private Context context;
	private String textToSpeak;
	private TextToSpeech myTTS;
	/**
	 * Passed as speak parameters; each getInstance call re-puts the same utterance id, overwriting
	 * the previous value.
	 */
	static HashMap<String, String> myHashRender = new HashMap<String, String>();
	private static TextToSpeechHelper textToSpeechHelper;
	private static final String TAG = "TextToSpeechHelper";

	/**
	 * Every caller gets the same instance, which keeps the Context from the first call; later
	 * contexts are ignored.
	 */
	public static TextToSpeechHelper getInstance(Context ctx) {
		myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "ttsid");

		if (textToSpeechHelper == null) {
			textToSpeechHelper = new TextToSpeechHelper(ctx);
		}

		return textToSpeechHelper;
	}

	private TextToSpeechHelper(Context ctx) {
		context = ctx;
	}

	public void speak(String text) {
		// Kept in a field so onInit can read it later.
		textToSpeak = text;

		// The engine is created lazily on the first speak and again after stopTTS has cleared it;
		// a new engine speaks the text from onInit once it is ready.
		if (this.myTTS == null) {
			try {
				myTTS = new TextToSpeech(this.context, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			sayText();
		}
	}

	@Override
	public void onInit(int initStatus) {
		// check for successful instantiation
		if (initStatus == TextToSpeech.SUCCESS) {
			if (myTTS.isLanguageAvailable(Locale.US) == TextToSpeech.LANG_AVAILABLE)
				myTTS.setLanguage(Locale.US);
			Log.e(TAG, "TTS is supported !!!!!:initStatus:" + initStatus);
		}
		if (initStatus == TextToSpeech.SUCCESS) {
			
			int result = myTTS.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e(TAG, "TTS missing or not supported (" + result + ")");
			} else {
				Log.e(TAG, "Error occured:initStatus:" + initStatus);
			}
			sayText();
		}
	}

	private void sayText() {
		// QUEUE_FLUSH drops any utterance still pending, so the newest text wins.
		myTTS.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, myHashRender);
	}

	public void stopTTS() {
		if (myTTS != null) {
			myTTS.shutdown();
			myTTS.stop();
			// Cleared so the next speak creates a fresh engine.
			myTTS = null;
		}
	}
}
