/*
 * Creates a NotificationChannel from an ID, display name and importance level.
 */
package app.text;

import android.app.NotificationChannel;

public final class ChannelFactory {

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
