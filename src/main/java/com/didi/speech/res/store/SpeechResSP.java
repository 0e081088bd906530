/*
 * Stores each speech resource's file path and version in the speech_res preferences, under the
 * keys <type>_path and <type>_version. init must run before any read or save. Reads fill a TTSRes
 * or AssistantRes record with the type, path and version.
 */
package com.didi.speech.res.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.speech.res.consts.SpeechResFile;

import java.io.File;

/**
 * Keeps the record of each speech resource in SharedPreferences. A type never stored gets its
 * default file under files/speech_res with version 0.
 */
public class SpeechResSP {

    private static final String SP_NAME = "speech_res";
    private static final SpeechResSP INSTANCE = new SpeechResSP();

    private SharedPreferences sp;
    private File rootDir;

    public static SpeechResSP getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Context appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        rootDir = new File(appContext.getFilesDir(), SpeechResFile.RES_ROOT_DIR);
    }

    public TTSRes getTTSRes(String resType) {
        return read(resType, new TTSRes());
    }

    public AssistantRes getAssistantRes(String resType) {
        return read(resType, new AssistantRes());
    }

    /** Records a downloaded resource: its version and file. */
    public void save(String resType, int version, String path) {
        // apply writes to disk in the background, while the new values are visible to reads at
        // once.
        sp.edit().putString(resType + "_path", path).putInt(resType + "_version", version).apply();
    }

    private <T extends SpeechRes> T read(String resType, T res) {
        res.type = resType;
        // A type never saved gets the path of its file under the resource root and version 0,
        // whether or not that file exists.
        res.path = sp.getString(resType + "_path", new File(rootDir, resType).getAbsolutePath());
        res.version = sp.getInt(resType + "_version", 0);
        return res;
    }
}
