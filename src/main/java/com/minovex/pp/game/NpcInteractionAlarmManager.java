/*
 * Process-wide single holder of the system AlarmManager, created lazily on first request.
 */
package com.minovex.pp.game;

import android.app.AlarmManager;
import android.content.Context;

public class NpcInteractionAlarmManager {
    private static NpcInteractionAlarmManager instance;

    private final Context context;
    private final AlarmManager alarmManager;

    private NpcInteractionAlarmManager(Context context) {
        this.context = context;
        alarmManager = context.getSystemService(AlarmManager.class);
    }

    /**
     * Synchronized so two first calls racing each other still build only one instance.
     */
    public static synchronized NpcInteractionAlarmManager getOrCreateInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the static instance cannot hold an activity
            // alive. Later calls ignore the context they pass.
            instance = new NpcInteractionAlarmManager(context.getApplicationContext());
        }
        return instance;
    }
}
