/*
 * Tests NotificationStorage under Robolectric by writing raw values into the default
 * SharedPreferences and then reading them back through its static methods. The storage keeps a
 * comma-separated id list under "Notifications" and one Base64 serialized entry per id under
 * "Notification.<id>". Each test expects to start with empty preferences.
 */
package com.norlanex.simpleandroidnotifications;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void getNotificationReadsStoredOnesAndNullOtherwise() {
        // apply() updates the in-memory preferences at once, so the reads just below see these
        // values.
        prefs.edit().putString("Notifications", "12,40")
                .putString("Notification.12", Serializer.serialize(new Notification()))
                .putString("Notification.40", Serializer.serialize(new Notification()))
                .putString("Notification.5", "not base64!")
                .putString("Notification.6", Serializer.serialize("text")).apply();
        assertNotNull(NotificationStorage.getNotification(context, 12));
        assertNotNull(NotificationStorage.getNotification(context, 40));
        // Ids 5 and 6 have entries but are not in the list. One is not Base64 and one holds a
        // String, so null is expected whichever check catches them.
        assertNull(NotificationStorage.getNotification(context, 7));
        assertNull(NotificationStorage.getNotification(context, 5));
        assertNull(NotificationStorage.getNotification(context, 6));
    }

    @Test
    public void getNotificationIdsSkipsNonIntegers() {
        assertEquals(asList(), NotificationStorage.getNotificationIds(context));
        prefs.edit().putString("Notifications", "3,,x,7").apply();
        // Splitting "3,,x,7" gives an empty piece and "x", and both are dropped, which leaves [3,
        // 7].
        assertEquals(asList(3, 7), NotificationStorage.getNotificationIds(context));
        prefs.edit().putString("Notifications", "").apply();
        assertEquals(asList(), NotificationStorage.getNotificationIds(context));
    }

    @Test
    public void removeNotificationDropsIdByValueAndItsEntry() {
        // Removing an id from empty storage must not throw.
        NotificationStorage.removeNotification(context, 12);
        prefs.edit().putString("Notifications", "12,40,12")
                .putString("Notification.12", "x").putString("Notification.40", "y").apply();
        // The list holds 12 twice, and both copies go, which leaves [40]. Only the entry for 12 is
        // deleted.
        NotificationStorage.removeNotification(context, 12);
        assertEquals(asList(40), NotificationStorage.getNotificationIds(context));
        assertFalse(prefs.contains("Notification.12"));
        assertTrue(prefs.contains("Notification.40"));
    }
}
