package melvoRix.ui;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Handling Safe Browsing privacy policy URL.
 */
public final class SafeBrowsingPolicy {

  public static Uri getPrivacyPolicyUri() {
    return WebView.getSafeBrowsingPrivacyPolicyUrl();
  }
}
