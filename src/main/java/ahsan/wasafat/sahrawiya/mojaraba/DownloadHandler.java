package ahsan.wasafat.sahrawiya.mojaraba;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// Hands what the WebView can't show as a page to another app.
public class DownloadHandler implements DownloadListener {
  private final Activity activity;

  public DownloadHandler(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition,
      String mimetype, long contentLength) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
