package com.brinora.utils;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Times how long a page or event takes, from trackStart to trackStop, and records it in the device log. */
public class TimeElapseUtils {
    private static TimeElapseUtils instance;
    private final Map<String, TimeTrack> running = new HashMap<>();

    public static synchronized TimeElapseUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TimeElapseUtils();
        }
        return instance;
    }

    public void trackStart(String name, TimeTrack track) {
        track.start = SystemClock.elapsedRealtime();
        running.put(name, track);
    }

    public static class TimeTrack {
        final TimeUnit unit;
        final String category;
        final String name;
        final String label;
        long start;

        public TimeTrack(TimeUnit unit, String category, String name, String label) {
            this.unit = unit;
            this.category = category;
            this.name = name;
            this.label = label;
        }
    }

    /** Ends the timing started under {@code name}; the elapsed time goes to the device log. */
    public void trackStop(String name) {
        TimeTrack track = running.remove(name);
        if (track != null) {
            android.util.Log.i("TimeElapse", track.category + " " + track.name + " " + track.label + ": "
                    + track.unit.convert(SystemClock.elapsedRealtime() - track.start, TimeUnit.MILLISECONDS));
        }
    }
}
