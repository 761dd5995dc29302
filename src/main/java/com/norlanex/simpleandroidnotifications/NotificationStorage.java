package com.norlanex.simpleandroidnotifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationStorage {
    /**
     * Get a notification from SharedPreferences
     *
     * @param context Context used to access SharedPreferences
     * @param id      Notification id
     * @return the stored notification, or null if it is missing or cannot be deserialized
     */
    public static Notification getNotification(Context context, int id) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String key = "Notification." + id;
        if (!sharedPreferences.contains(key)) {
            return null;
        }

        String serialized = sharedPreferences.getString(key, null);
        Notification notification;
        try {
            // Any failure, including a stored object that is not a Notification, is reported as
            // null rather than thrown.
            notification = (Notification) Serializer.deserialize(serialized);
        } catch (Exception e) {
            return null;
        }

        return notification;
    }

    /**
     * Get all notification ids currently in SharedPreferences
     *
     * @param context Context used to access SharedPreferences
     * @return the stored ids; entries that are not integers are skipped
     */
    public static List<Integer> getNotificationIds(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        String serialized = sharedPreferences.getString("Notifications", null);
        if (serialized == null) {
            return new ArrayList<>();
        }

        List<Integer> notificationIds = new ArrayList<>();
        // Unparseable parts are skipped, so "3,,x,7" yields [3, 7] and an empty string yields no
        // ids.
        String[] ids = serialized.split(",");
        for (String str : ids) {
            try {
                notificationIds.add(Integer.parseInt(str));
            } catch (NumberFormatException ignore) {
            }
        }

        return notificationIds;
    }

    /**
     * Remove a notification from SharedPreferences
     *
     * @param context Context used to access SharedPreferences
     * @param id      Notification id
     */
    public static void removeNotification(Context context, int id) {
        List<Integer> notificationIds = getNotificationIds(context);
        if (notificationIds.size() == 0) {
            return;
        }

        // Remove by value, not index: the boxed list makes every entry equal to id go, where
        // remove(int) would drop the entry at position id.
        notificationIds.removeAll(Arrays.asList(id));

        // Save the remaining ids and drop the stored notification
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Joining an empty list stores "", which reads back as no ids.
        editor.putString("Notifications", TextUtils.join(",", notificationIds));
        editor.remove("Notification." + id);
        // Both edits are committed together, and apply writes to disk in the background.
        editor.apply();
    }
}
