package melvoRix.ui;

import android.content.Intent;
import android.net.Uri;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyWeb;

public class KonyWebActivityListener implements ActivityLaunchListener{
    final KonyWeb webView;

    public KonyWebActivityListener(KonyWeb konyWeb) {
        this.webView = konyWeb;
    }

    @Override
    public void startForResult(Intent data, int resultCode) {

        if (KonyMain.zy >= 21) {
            if (resultCode != -1) {
                KonyWeb.Ig(this.webView).onReceiveValue(null);
                KonyWeb.yv(this.webView, null);
                KonyWeb.gv(this.webView, null);
                return;
            }
            if (data == null) {
                if (KonyWeb.yg(this.webView) == null) {
                    return;
                }
                Uri[] captured = {KonyWeb.yg(this.webView)};
                KonyWeb.Ig(this.webView).onReceiveValue(captured);
                KonyWeb.gv(this.webView, null);
            } else if (data.getClipData() != null) {
                Uri[] picked = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < picked.length; i++) {
                    picked[i] = data.getClipData().getItemAt(i).getUri();
                }
                KonyWeb.Ig(this.webView).onReceiveValue(picked);
            } else if (data.getDataString() != null) {
                Uri[] picked = {Uri.parse(data.getDataString())};
                KonyWeb.Ig(this.webView).onReceiveValue(picked);
            } else if (KonyWeb.yg(this.webView) != null) {
                Uri[] captured = {KonyWeb.yg(this.webView)};
                KonyWeb.Ig(this.webView).onReceiveValue(captured);
                KonyWeb.gv(this.webView, null);
            }
        } else if (resultCode != -1) {
            KonyWeb.Wg(this.webView).onReceiveValue(null);
            KonyWeb.ov(this.webView, null);
            KonyWeb.gv(this.webView, null);
        } else if (data == null || data.getData() == null) {
            if (KonyWeb.yg(this.webView) == null) {
                return;
            }
            KonyWeb.Wg(this.webView).onReceiveValue(KonyWeb.yg(this.webView));
            KonyWeb.gv(this.webView, null);
        } else {
            Uri picked = data.getData();
            KonyWeb.Wg(this.webView).onReceiveValue(picked);
        }
    }
}
