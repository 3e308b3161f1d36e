/*
 * Starts the mail composer or a viewer for a link from the given activity. When no installed app
 * handles the intent, the exception is printed and nothing else happens.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class LinkUtils {

    public static void sendFeedback(Activity activity) {
        // ACTION_SENDTO with a mailto: URI matches only apps that send email, so other share
        // targets are not offered.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@example.com"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app installed
            e.printStackTrace();
        }
    }

    public static void openLink(String link, Activity activity) {
        try {
            // Uri.parse does not validate the link, so a link with no matching app fails only at
            // startActivity.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
