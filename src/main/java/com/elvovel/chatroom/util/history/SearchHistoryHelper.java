/*
 * Keeps a capped list of search keywords in the "search_history" preferences, stored as one JSON
 * array string under "records". Each change reads the whole list, edits it in memory and writes it
 * back through save, which also notifies the optional listener. Readers get a fresh list from load
 * on every call.
 */
package com.elvovel.chatroom.util.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Search keywords kept in shared preferences, newest first, without repeats.
 */
public class SearchHistoryHelper {
    private static final String PREFS = "search_history";
    private static final String KEY = "records";
    private static final int MAX_RECORDS = 20;
    private final SharedPreferences prefs;
    private OnHistoryChangedListener listener;

    public interface OnHistoryChangedListener {
        void onHistoryChanged();
    }

    public SearchHistoryHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setOnHistoryChangedListener(OnHistoryChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the keyword to the top; blank keywords are not kept.
     */
    public void addRecord(String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        List<String> records = load();
        // The match is exact and case-sensitive, so adding "a" to [b, a, c] gives [a, b, c]. The
        // keyword is stored untrimmed, so " a" and "a" are kept as two entries.
        records.remove(keyword);
        records.add(0, keyword);
        // Drops the oldest entries past MAX_RECORDS, so a 21st distinct keyword pushes the oldest
        // one off.
        while (records.size() > MAX_RECORDS) {
            records.remove(records.size() - 1);
        }
        save(records);
    }

    /**
     * Up to count records, newest first.
     */
    public List<String> getRecords(int count) {
        List<String> records = load();
        return new ArrayList<>(records.subList(0, Math.min(count, records.size())));
    }

    public void deleteAllRecords() {
        save(new ArrayList<String>());
    }

    private List<String> load() {
        List<String> records = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                records.add(array.getString(i));
            }
        } catch (Exception e) {
            // A damaged entry reads as an empty history.
        }
        return records;
    }

    private void save(List<String> records) {
        // apply writes in the background. The listener is told on every save, deleteAllRecords
        // included, even when the list did not change.
        prefs.edit().putString(KEY, new JSONArray(records).toString()).apply();
        if (listener != null) {
            listener.onHistoryChanged();
        }
    }
}
