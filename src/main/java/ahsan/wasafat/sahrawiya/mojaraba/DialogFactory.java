/*
 * Builds the About alert, with the app name as title, the about text as message and an OK button
 * with no listener, which just dismisses it.
 */
package ahsan.wasafat.sahrawiya.mojaraba;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogFactory {
  // Dialog 0: About
  public static Dialog createDialog(Activity activity) {
    return new AlertDialog.Builder(activity)
        .setTitle(R.string.app_name)
        .setMessage(R.string.about_text)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
