/*
 * Puts each page title the WebView reports into the screen title while the activity's showTitle
 * flag is set, and drops it otherwise.
 */
package ahsan.wasafat.sahrawiya.mojaraba;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeHandler extends WebChromeClient {
  private final Custompage207997 activity;

  public WebChromeHandler(Custompage207997 activity) {
    this.activity = activity;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    if (activity.showTitle) {
      activity.setTitle(title);
    }
  }
}
