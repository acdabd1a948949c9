/*
 * Shows the About dialog on the first start only, using a flag in the default shared preferences.
 */
package ahsan.wasafat.sahrawiya.mojaraba;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class StartupHelper {
  // Shows dialog 0 (About) on the app's first start only.
  public static void start(Activity activity) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    if (!preferences.getBoolean("started", false)) {
      // commit writes at once, so the flag is stored before the dialog appears and every later
      // start skips it.
      preferences.edit().putBoolean("started", true).commit();
      activity.showDialog(0);
    }
  }
}
