package melvoRix.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;

public final class WebRequestUri {
	public static Uri getUri(WebResourceRequest req) {
		return req.getUrl();
	}
}
