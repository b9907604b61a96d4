/*
 * Routes navigation in a Cordova-based WebView. shouldOverrideUrlLoading tests each URL in a fixed
 * order against strings built at run time: an exact match, prefixes, path suffixes and substrings.
 * Depending on the result, it consumes the URL, hands it to the KonyMain instance as an Intent,
 * passes it to the object from KonyCordovaWeb.Qg, or falls back to the Cordova superclass. The
 * page callbacks log URLs, call methods on the KonyMain instance from getActContext, and refresh
 * back and forward state after loads and history updates. Safe Browsing responses are queued per
 * URL when KonyCordovaWeb.xg returns non-null.
 */
package melvoRix.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyCordovaWeb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class AppWebViewClient extends SystemWebViewClient {
    /**
     * The web view this client serves. Callbacks cast it to WebView and View, so at run time it
     * must be a WebView subclass, or those casts throw ClassCastException.
     */
    final KonyCordovaWeb cordovaWeb;

    /**
     * The engine goes to the Cordova superclass, and every fallback path here reaches that
     * superclass's default handling through super calls.
     */
    public AppWebViewClient(KonyCordovaWeb cordovaWeb, SystemWebViewEngine engine) {
        super(engine);
        this.cordovaWeb = cordovaWeb;
    }

    /**
     * Launches url as an Intent on the KonyMain instance and returns true after the reflective
     * call returns. It also returns true when getActContext is null and nothing is launched. It
     * returns false only when ActivityNotFoundException surfaces, after logging it. Other
     * exceptions, including failed reflection lookups, propagate to the caller.
     */
    private boolean openExternalUrl(String url) throws Throwable {
        // Both keys come from the same cached value XORed with different constants, then cast to
        // short so only the low 16 bits remain. For example, a cached value of 5 gives 5 ^ 0x19c9
        // = 0x19cc.
        short actionKey1 = (short) (KeyVault.getCachedValue() ^ 0x19c9);
        short actionKey2 = (short) (KeyVault.getCachedValue() ^ 0x3e53);
        // The capacity bounds the result: the source must yield at most 26 code points, or the
        // store into actionCodes throws ArrayIndexOutOfBoundsException.
        int[] actionCodes = new int[26];
        CodePointReader actionReader = new CodePointReader("");
        int actionIndex = 0;
        // GlyphCodec.of picks a codec for each code point. Its decode value is shifted by both
        // keys plus the running index, then encoded back. Because of the index term, equal input
        // code points at positions 0 and 1 are shifted by amounts one apart.
        while(actionReader.hasNext()) {
            int codePoint = actionReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            actionCodes[actionIndex] = codec.encode(actionKey1 + actionIndex + codec.decode(codePoint) + actionKey2);
            actionIndex++;
        }
        // Only the first actionIndex entries are used, so unused capacity never adds zero code
        // points to the string.
        String action = new String(actionCodes, 0, actionIndex);

        try {
            Intent intent = new Intent(action);
            // Uri.parse does not validate its input, so a malformed url still yields an Intent,
            // and any failure appears only when the Intent is resolved.
            intent.setData(Uri.parse(url));
            // Without a KonyMain instance the Intent is built but never sent, and the method still
            // returns true.
            if(KonyMain.getActContext() != null) {
                KonyMain actContext = KonyMain.getActContext();
                String className = StringDecoder.decode("", (short) (KeyProvider.getKey() ^ 0x7c08));
                // The class, the parameter type and the method name are all resolved by name at
                // run time. A name that does not resolve fails here or at getMethod with a checked
                // exception, which leaves shouldOverrideUrlLoading unchanged.
                Class targetClass = Class.forName(className);
                Class[] parameterTypes = new Class[1];

                // Each string pairs one key source with one arithmetic scheme, and changing either
                // changes the produced name and breaks the Class.forName lookup that follows.
                short parameterKey = (short) (RandomSource.getValue() ^ 0x4662);
                int[] parameterCodes = new int[22];
                CodePointReader parameterReader = new CodePointReader("");
                int parameterIndex = 0;
                while(parameterReader.hasNext()) {
                    int codePoint = parameterReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    // This loop subtracts twice the key plus the index. The result becomes the
                    // single parameter type passed to getMethod, so it must name a loadable class.
                    parameterCodes[parameterIndex] = codec.encode(codec.decode(codePoint) - (parameterKey + parameterKey + parameterIndex));
                    parameterIndex++;
                }
                String parameterName = new String(parameterCodes, 0, parameterIndex);
                parameterTypes[0] = Class.forName(parameterName);
                Object[] arguments = new Object[]{intent};

                short methodKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffffa8);
                int[] methodCodes = new int[13];
                CodePointReader methodReader = new CodePointReader("");
                int methodIndex = 0;
                while(methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    methodCodes[methodIndex] = codec.encode(methodKey + methodKey + methodKey + methodIndex + codec.decode(codePoint));
                    methodIndex++;
                }
                String methodName = new String(methodCodes, 0, methodIndex);

                // getMethod finds only public methods, declared or inherited, taking exactly this
                // one parameter type. Invoke targets actContext, so actContext must be an instance
                // of targetClass or invoke throws IllegalArgumentException.
                Method method = targetClass.getMethod(methodName, parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(actContext, arguments);
                }
                catch(InvocationTargetException e) {
                    // Unwrapping the cause lets an ActivityNotFoundException raised inside the
                    // invoked method reach the catch below, instead of staying wrapped in
                    // InvocationTargetException.
                    throw e.getCause();
                }
            }
        }
        catch(ActivityNotFoundException e) {
            // Logs twice under the same tag: first the exception message alone, then a prefix
            // built at run time followed by url. The "" + concatenation turns a null message into
            // the text null rather than failing.
            AppLogger logger = KonyApplication.yg();
            String message = "" + e.getMessage();
            String tag = TagDecoder.decode("", (short) (AuxKeyProvider.getKey() ^ 0xfffffb29));
            logger.log(0, tag, message);

            AppLogger detailLogger = KonyApplication.yg();
            StringBuilder builder = new StringBuilder();
            short detailKey1 = (short) (KeyProviderA.getKey() ^ 0xffffe262);
            short detailKey2 = (short) (KeyProviderA.getKey() ^ 0xffff8d7e);
            int[] detailCodes = new int[29];
            CodePointReader detailReader = new CodePointReader("");
            int detailIndex = 0;
            while(detailReader.hasNext()) {
                int codePoint = detailReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                detailCodes[detailIndex] = codec.encode(codec.decode(codePoint) - (detailKey1 + detailIndex) - detailKey2);
                detailIndex++;
            }
            detailLogger.log(0, tag, builder.append(new String(detailCodes, 0, detailIndex)).append(url).toString());
            // This value becomes the override's result, and false there means the WebView loads
            // the URL itself.
            return false;
        }

        return true;
    }

    /**
     * Runs after the superclass records the history entry. When tg is set, it passes cordovaWeb's
     * current canGoForward and canGoBack values to updateState, so history changes without a full
     * page load still refresh both states.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if(this.cordovaWeb.tg != null) {
            this.cordovaWeb.tg.updateState(ChatOwner.FORWARD, ((WebView)this.cordovaWeb).canGoForward());
            this.cordovaWeb.tg.updateState(ChatOwner.BACK, ((WebView)this.cordovaWeb).canGoBack());
        }
    }

    /**
     * Logs every subresource URL after the superclass sees it; "" + turns a null url into the text
     * null.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        KonyApplication.yg().log(0, "", "" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Steps run in this order: log, call Kl on the KonyMain instance, call ugv, run the
        // superclass handler, then the one-time layout and the navigation-state refresh.
        KonyApplication.yg().log(0, "", "" + url);
        if(KonyMain.getActContext() != null) {
            KonyMain.getActContext().Kl();
        }

        // ugv gets true, the finished url and null. onReceivedError makes the same call with
        // false, the failing url and the error description.
        if(KonyCordovaWeb.Jg(this.cordovaWeb) != null) {
            KonyCordovaWeb.Jg(this.cordovaWeb).ugv(true, url, null);
        }

        super.onPageFinished(view, url);
        // requestLayout runs only while this flag is false; this method sets the flag and never
        // clears it.
        if(!this.cordovaWeb.Ig) {
            ((View)this.cordovaWeb).requestLayout();
            this.cordovaWeb.Ig = true;
        }

        // Same refresh as in doUpdateVisitedHistory, repeated so both states match the history
        // once the load completes.
        if(this.cordovaWeb.tg != null) {
            this.cordovaWeb.tg.updateState(ChatOwner.FORWARD, ((WebView)this.cordovaWeb).canGoForward());
            this.cordovaWeb.tg.updateState(ChatOwner.BACK, ((WebView)this.cordovaWeb).canGoBack());
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // zo runs only when hg is true for this web view and a KonyMain instance exists; the
        // superclass is called last either way.
        KonyApplication.yg().log(0, "", "" + url);
        if(KonyCordovaWeb.hg(this.cordovaWeb) && KonyMain.getActContext() != null) {
            KonyMain.getActContext().zo();
        }

        super.onPageStarted(view, url, favicon);
    }

    /**
     * This is the int-code overload; the default request-based overload forwards main-frame errors
     * to it. It logs the failing URL, the description and the code, then calls ugv, then the
     * superclass.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        KonyApplication.yg().log(0, "", "" + failingUrl + "" + description + "" + errorCode);
        if(KonyCordovaWeb.Jg(this.cordovaWeb) != null) {
            KonyCordovaWeb.Jg(this.cordovaWeb).ugv(false, failingUrl, description);
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Kl is called first in every case. When xg returns non-null, the response is not answered
     * here but appended to a per-URL list in the map from Ig, so two hits on one URL leave a list
     * of two. kvv then receives the URL and the threat type. Otherwise the superclass applies its
     * default handling.
     */
    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse response) {
        if(KonyMain.getActContext() != null) {
            KonyMain.getActContext().Kl();
        }

        // Locks the web view first and then the map. Any other code that takes both locks needs
        // the same order, or the two threads can deadlock.
        synchronized(this.cordovaWeb) {
            if(KonyCordovaWeb.xg(this.cordovaWeb) != null) {
                // The map key is the string form of the request URI, so keys match only on
                // identical text.
                String requestUrl = WebRequestUri.getUri(request).toString();
                synchronized(KonyCordovaWeb.Ig(this.cordovaWeb)) {
                    ArrayList responses = (ArrayList) KonyCordovaWeb.Ig(this.cordovaWeb).get(requestUrl);
                    // The first hit for a URL creates its list, and later hits append, keeping
                    // arrival order.
                    if(responses == null) {
                        ArrayList newResponses = new ArrayList<>();
                        newResponses.add(response);
                        KonyCordovaWeb.Ig(this.cordovaWeb).put(requestUrl, newResponses);
                    }
                    else {
                        responses.add(response);
                    }
                }

                KonyCordovaWeb.xg(this.cordovaWeb).kvv(requestUrl, threatType);
            }
            else {
                super.onSafeBrowsingHit(view, request, threatType, response);
            }
            return;
        }
    }

    /**
     * Returning true means the WebView does not load url; returning false means it loads it. The
     * whole body sits in one try, so checked reflection exceptions can leave this override, which
     * declares none, through sneakyThrow.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            AppLogger logger = KonyApplication.yg();
            StringBuilder builder = new StringBuilder();
            // The log message is a prefix built at run time followed by url. Its tag is reused by
            // the path log below.
            short logKey1 = (short) (RandomSource.getValue() ^ 0x4a2);
            short logKey2 = (short) (RandomSource.getValue() ^ 0x517);
            int[] logCodes = new int[25];
            CodePointReader logReader = new CodePointReader("");
            // handled stays false and is returned only from the scheme branch, letting the WebView
            // load the URL when Yg is false.
            boolean handled = false;
            int logIndex = 0;
            while(logReader.hasNext()) {
                int codePoint = logReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                logCodes[logIndex] = codec.encode(codec.decode(codePoint) - (logKey1 + logIndex) + logKey2);
                logIndex++;
            }
            String message = builder.append(new String(logCodes, 0, logIndex)).append(url).toString();
            String tag = TextDecoder.decode("", (short) (KeyProviderA.getKey() ^ 0xffffa69b));
            logger.log(0, tag, message);

            String path = null;
            try {
                // On URISyntaxException, path stays null and the exception is logged. The suffix
                // checks below are then skipped while the rest of the routing still runs. A null
                // url throws NullPointerException here, which the outer catch rethrows.
                path = new URI(url).getPath();
                AppLogger pathLogger = KonyApplication.yg();
                StringBuilder pathBuilder = new StringBuilder();
                String pathLabel = DualKeyDecoder.decode("", (short) (KeyProviderA.getKey() ^ 0xffffd07f), (short) (KeyProviderA.getKey() ^ 0xffffe0ba));
                pathLogger.log(0, tag, pathBuilder.append(pathLabel).append(path).toString());
            }
            catch(URISyntaxException e) {
                KonyApplication.yg().log(0, tag, "" + e);
            }

            short ignoredKey1 = (short) (KeyVault.getCachedValue() ^ 0x7f1a);
            short ignoredKey2 = (short) (KeyVault.getCachedValue() ^ 0x297f);
            int[] ignoredCodes = new int[11];
            CodePointReader ignoredReader = new CodePointReader("");
            int ignoredIndex = 0;
            while(ignoredReader.hasNext()) {
                int codePoint = ignoredReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                ignoredCodes[ignoredIndex] = codec.encode(ignoredKey1 + ignoredIndex + codec.decode(codePoint) - ignoredKey2);
                ignoredIndex++;
            }
            // An exact match on this string consumes the navigation, with nothing loaded or
            // launched.
            if(Objects.equals(url, new String(ignoredCodes, 0, ignoredIndex))) {
                return true;
            }

            // A URL starting with either of these two prefixes skips every check below and goes to
            // openExternalUrl at the end. Every other URL is tested in order: path suffixes, a
            // scheme prefix, a mail prefix, then substring and prefix tests.
            if(!url.startsWith(StringDecoder.decodeAlternate("", (short) (RandomSource.getValue() ^ 0x759e)))
                    && !url.startsWith(TextDecoder.decodeAlternate("", (short) (RandomSource.getValue() ^ 0x4060)))) {
                if(path != null) {
                    // The two three-slot suffixes are matched against the parsed path rather than
                    // the whole URL. A query or fragment after a matching path therefore does not
                    // stop the match.
                    short suffixKey1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff927d);
                    short suffixKey2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbbe6);
                    int[] suffixCodes = new int[3];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixIndex = 0;
                    while(suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        int offset = codec.decode(codePoint);
                        // Mixes in StringDecoder.KEY, cycling through it by index modulo its
                        // length; with a 4-entry KEY, for example, index 5 uses entry 1.
                        suffixCodes[suffixIndex] = codec.encode((StringDecoder.KEY[suffixIndex % StringDecoder.KEY.length] ^ suffixKey1 + suffixKey1 + suffixIndex * suffixKey2) + offset);
                        suffixIndex++;
                    }
                    if(path.endsWith(new String(suffixCodes, 0, suffixIndex))) {
                        // On a suffix match, openExternalUrl's result becomes this method's return
                        // value.
                        return this.openExternalUrl(url);
                    }

                    short otherSuffixKey1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc3f8);
                    short otherSuffixKey2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe04a);
                    int[] otherSuffixCodes = new int[3];
                    CodePointReader otherSuffixReader = new CodePointReader("");
                    int otherSuffixIndex = 0;
                    while(otherSuffixReader.hasNext()) {
                        int codePoint = otherSuffixReader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        otherSuffixCodes[otherSuffixIndex] = codec.encode(codec.decode(codePoint) - (StringDecoder.KEY[otherSuffixIndex % StringDecoder.KEY.length] ^ otherSuffixIndex * otherSuffixKey2 + otherSuffixKey1));
                        otherSuffixIndex++;
                    }
                    if(path.endsWith(new String(otherSuffixCodes, 0, otherSuffixIndex))) {
                        return this.openExternalUrl(url);
                    }
                }

                // Scheme prefix check: when Yg is true, the URL is launched through
                // openExternalUrl; otherwise false is returned and the WebView loads the URL.
                short schemeKey = (short) (ExtraKeyProvider.getKey() ^ 0xffff8523);
                int[] schemeCodes = new int[4];
                CodePointReader schemeReader = new CodePointReader("");
                int schemeIndex = 0;
                while(schemeReader.hasNext()) {
                    int codePoint = schemeReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    schemeCodes[schemeIndex] = codec.encode(codec.decode(codePoint) - (schemeKey + schemeKey + schemeKey + schemeIndex));
                    schemeIndex++;
                }
                if(url.startsWith(new String(schemeCodes, 0, schemeIndex))) {
                    return KonyCordovaWeb.Yg(this.cordovaWeb) ? this.openExternalUrl(url) : handled;
                }

                short mailKey1 = (short) (ExtraKeyProvider.getKey() ^ 0xfffff3ab);
                short mailKey2 = (short) (ExtraKeyProvider.getKey() ^ 0xffffe19a);
                int[] mailCodes = new int[7];
                CodePointReader mailReader = new CodePointReader("");
                int mailIndex = 0;
                while(mailReader.hasNext()) {
                    int codePoint = mailReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    mailCodes[mailIndex] = codec.encode((mailIndex * mailKey2 ^ mailKey1) + codec.decode(codePoint));
                    mailIndex++;
                }
                // A mail-prefix match always returns true, so the WebView never loads such a URL,
                // whether or not a KonyMain instance exists to receive the Intent.
                if(url.startsWith(new String(mailCodes, 0, mailIndex))) {
                    MailTo mailTo = MailTo.parse(url);

                    short actionKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffb5c);
                    int[] actionCodes = new int[26];
                    CodePointReader actionReader = new CodePointReader("");
                    int actionIndex = 0;
                    while(actionReader.hasNext()) {
                        int codePoint = actionReader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        int offset = codec.decode(codePoint);
                        actionCodes[actionIndex] = codec.encode((StringDecoder.KEY[actionIndex % StringDecoder.KEY.length] ^ actionKey + actionKey + actionIndex) + offset);
                        actionIndex++;
                    }
                    String action = new String(actionCodes, 0, actionIndex);
                    Intent intent = new Intent(action);
                    // setType clears any data URI; none is set here, so the Intent carries only
                    // the action, the type and extras.
                    intent.setType(StringDecoder.decodeVariant("", (short) (KeyVault.getCachedValue() ^ 0x12bd)));

                    String to = mailTo.getTo();
                    // Each MailTo field is added only when non-null. The recipient, cc and header
                    // value go in as one-element String arrays; subject and body go in as plain
                    // strings.
                    if(to != null) {
                        intent.putExtra(PairedKeyDecoder.decode("",
                                (short) (AuxKeyProvider.getKey() ^ 0xfffff3d1), (short) (AuxKeyProvider.getKey() ^ 0xffffb979)), new String[]{to});
                    }

                    String subject = mailTo.getSubject();
                    if(subject != null) {
                        intent.putExtra(StringDecoder.decode("",
                                (short) (KeyProviderA.getKey() ^ 0xffff883a)), subject);
                    }

                    String cc = mailTo.getCc();
                    if(cc != null) {
                        short ccKey = (short) (KeyVault.getCachedValue() ^ 0x6471);
                        int[] ccCodes = new int[23];
                        CodePointReader ccReader = new CodePointReader("");
                        int ccIndex = 0;
                        while(ccReader.hasNext()) {
                            int codePoint = ccReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            ccCodes[ccIndex] = codec.encode(codec.decode(codePoint) - (ccKey + ccKey + ccIndex));
                            ccIndex++;
                        }
                        intent.putExtra(new String(ccCodes, 0, ccIndex), new String[]{cc});
                    }

                    String body = mailTo.getBody();
                    if(body != null) {
                        short bodyKey = (short) (ExtraKeyProvider.getKey() ^ 0xffff8b4e);
                        int[] bodyCodes = new int[25];
                        CodePointReader bodyReader = new CodePointReader("");
                        int bodyIndex = 0;
                        while(bodyReader.hasNext()) {
                            int codePoint = bodyReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            bodyCodes[bodyIndex] = codec.encode(bodyKey + bodyKey + bodyKey + bodyIndex + codec.decode(codePoint));
                            bodyIndex++;
                        }
                        intent.putExtra(new String(bodyCodes, 0, bodyIndex), body);
                    }

                    // A single header, named by a three-slot string built at run time, is looked
                    // up in the parsed headers; when it is absent, get returns null and no extra
                    // is added.
                    Map<String, String> headers = mailTo.getHeaders();
                    short headerKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa937);
                    int[] headerCodes = new int[3];
                    CodePointReader headerReader = new CodePointReader("");
                    int headerIndex = 0;
                    while(headerReader.hasNext()) {
                        int codePoint = headerReader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        // Subtracts the key XOR the index, so the shift varies by position without
                        // growing with it: index 0 shifts by the key, index 1 by the key with its
                        // low bit flipped.
                        headerCodes[headerIndex] = codec.encode(codec.decode(codePoint) - (headerKey ^ headerIndex));
                        headerIndex++;
                    }
                    String headerValue = headers.get(new String(headerCodes, 0, headerIndex));
                    if(headerValue != null) {
                        intent.putExtra(TwinKeyDecoder.decode("",
                                (short) (RandomSource.getValue() ^ 0x37e7), (short) (RandomSource.getValue() ^ 0x6adf)), new String[]{headerValue});
                    }

                    // Same reflective launch as in openExternalUrl, with names built by different
                    // key schemes. Here, however, ActivityNotFoundException is not caught and
                    // leaves through the outer catch.
                    if(KonyMain.getActContext() != null) {
                        KonyMain actContext = KonyMain.getActContext();
                        short classKey1 = (short) (KeyProvider.getKey() ^ 0x7f26);
                        short classKey2 = (short) (KeyProvider.getKey() ^ 0x39f6);
                        int[] classCodes = new int[23];
                        CodePointReader classReader = new CodePointReader("");
                        int classIndex = 0;
                        while(classReader.hasNext()) {
                            int codePoint = classReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            classCodes[classIndex] = codec.encode(codec.decode(codePoint) - (classKey1 + classIndex) + classKey2);
                            classIndex++;
                        }
                        Class<?> targetClass = Class.forName(new String(classCodes, 0, classIndex));
                        Class[] parameterTypes = new Class[1];

                        short parameterKey = (short) (KeyVault.getCachedValue() ^ 0x33fd);
                        int[] parameterCodes = new int[22];
                        CodePointReader parameterReader = new CodePointReader("");
                        int parameterIndex = 0;
                        while(parameterReader.hasNext()) {
                            int codePoint = parameterReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            parameterCodes[parameterIndex] = codec.encode(codec.decode(codePoint) - (StringDecoder.KEY[parameterIndex % StringDecoder.KEY.length] ^ parameterKey + parameterIndex));
                            parameterIndex++;
                        }
                        parameterTypes[0] = Class.forName(new String(parameterCodes, 0, parameterIndex));
                        Object[] arguments = {intent};

                        short methodKey1 = (short) (ExtraKeyProvider.getKey() ^ 0xffffe704);
                        short methodKey2 = (short) (ExtraKeyProvider.getKey() ^ 0xffffd46a);
                        int[] methodCodes = new int[13];
                        CodePointReader methodReader = new CodePointReader("");
                        int methodIndex = 0;
                        while(methodReader.hasNext()) {
                            int codePoint = methodReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            methodCodes[methodIndex] = codec.encode(codec.decode(codePoint) - (methodIndex * methodKey2 ^ methodKey1));
                            methodIndex++;
                        }
                        Method method = targetClass.getMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(actContext, arguments);
                        }
                        catch(InvocationTargetException e) {
                            // Unwrapped so callers see the invoked method's own exception rather
                            // than the reflection wrapper.
                            throw e.getCause();
                        }
                    }

                    return true;
                }

                // Both eight-slot strings are searched anywhere in url. A URL containing either
                // one skips the four prefix checks and goes to the Qg branch further down.
                short hostKey1 = (short) (KeyVault.getCachedValue() ^ 0x7a20);
                short hostKey2 = (short) (KeyVault.getCachedValue() ^ 0xc97);
                int[] hostCodes = new int[8];
                CodePointReader hostReader = new CodePointReader("");
                int hostIndex = 0;
                while(hostReader.hasNext()) {
                    int codePoint = hostReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    hostCodes[hostIndex] = codec.encode(hostKey1 + hostIndex + codec.decode(codePoint) - hostKey2);
                    hostIndex++;
                }
                if(!url.contains(new String(hostCodes, 0, hostIndex))) {
                    short otherHostKey = (short) (ExtraKeyProvider.getKey() ^ 0xffff8287);
                    int[] otherHostCodes = new int[8];
                    CodePointReader otherHostReader = new CodePointReader("");
                    int otherHostIndex = 0;
                    while(otherHostReader.hasNext()) {
                        int codePoint = otherHostReader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        otherHostCodes[otherHostIndex] = codec.encode(otherHostKey + otherHostKey + otherHostIndex + codec.decode(codePoint));
                        otherHostIndex++;
                    }
                    if(!url.contains(new String(otherHostCodes, 0, otherHostIndex))) {
                        // When Qg returns non-null, qzv decides the result, and the prefix checks
                        // below are skipped.
                        if(KonyCordovaWeb.Qg(this.cordovaWeb) != null) {
                            return KonyCordovaWeb.Qg(this.cordovaWeb).qzv(url);
                        }

                        // A URL starting with none of these four prefixes leaves through
                        // openExternalUrl; a URL matching any one of them falls through to the
                        // superclass.
                        if(!url.startsWith(TextDecoder.decodeAlternate("", (short) (KeyVault.getCachedValue() ^ 0x21d5)))) {
                            short prefixKey1 = (short) (ExtraKeyProvider.getKey() ^ 0xffffe352);
                            short prefixKey2 = (short) (ExtraKeyProvider.getKey() ^ 0xffff8321);
                            int[] prefixCodes = new int[10];
                            CodePointReader prefixReader = new CodePointReader("");
                            int prefixIndex = 0;
                            while(prefixReader.hasNext()) {
                                int codePoint = prefixReader.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int offset = codec.decode(codePoint);
                                prefixCodes[prefixIndex] = codec.encode((StringDecoder.KEY[prefixIndex % StringDecoder.KEY.length] ^ prefixKey1 + prefixKey1 + prefixIndex * prefixKey2) + offset);
                                prefixIndex++;
                            }
                            if(!url.startsWith(new String(prefixCodes, 0, prefixIndex)) && !url.startsWith(DoubleKeyDecoder.decode("",
                                    (short) (ExtraKeyProvider.getKey() ^ 0xffffe6e6), (short) (ExtraKeyProvider.getKey() ^ 0xffffa84c)))) {
                                short lastPrefixKey = (short) (AuxKeyProvider.getKey() ^ 0xffffefcc);
                                int[] lastPrefixCodes = new int[8];
                                CodePointReader lastPrefixReader = new CodePointReader("");
                                int lastPrefixIndex = 0;
                                while(lastPrefixReader.hasNext()) {
                                    int codePoint = lastPrefixReader.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    lastPrefixCodes[lastPrefixIndex] = codec.encode(codec.decode(codePoint) - (lastPrefixKey + lastPrefixKey + lastPrefixKey + lastPrefixIndex));
                                    lastPrefixIndex++;
                                }
                                if(!url.startsWith(new String(lastPrefixCodes, 0, lastPrefixIndex))) {
                                    return this.openExternalUrl(url);
                                }
                            }
                        }

                        // The Cordova superclass decides whether it handles the URL itself.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                // Reached only when url contains one of the two eight-slot strings.
                if(KonyCordovaWeb.Qg(this.cordovaWeb) != null) {
                    return KonyCordovaWeb.Qg(this.cordovaWeb).qzv(url);
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            // Reached only when url starts with one of the two prefixes tested at the branch
            // above.
            return this.openExternalUrl(url);
        }
        catch(Throwable thrown) {
            // Catches every Throwable, including unchecked exceptions and errors, and rethrows the
            // same object, so nothing is wrapped or swallowed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(x) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
