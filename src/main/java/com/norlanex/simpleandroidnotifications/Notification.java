package com.norlanex.simpleandroidnotifications;

import java.io.Serializable;

/**
 * A notification kept in SharedPreferences by NotificationStorage
 */
public class Notification implements Serializable {
}
