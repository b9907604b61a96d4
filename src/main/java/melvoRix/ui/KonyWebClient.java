/*
 * Routes WebView callbacks for one KonyWeb widget into that widget's listeners, and decides which
 * URLs leave the WebView for other apps. Page start and finish callbacks reset or compare the
 * widget's current and original URL markers, hide the loading indicator and republish back/forward
 * state. The error callbacks turn platform or HTTP codes into LuaTable records through
 * webErrorTable and httpErrorTable, then pass them to the event listener. shouldOverrideUrlLoading
 * runs a chain of prefix, suffix and substring tests whose comparison strings are built at
 * runtime. It ends by keeping the load in the WebView, deferring to a request handler, sending a
 * MailTo-based intent, or calling openExternalApp; reflection failures escape unchecked through
 * sneakyThrow.
 */
package melvoRix.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyWeb;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class KonyWebClient extends WebViewClient {

    /**
     * The widget this client serves. Every callback reads and writes its URL markers, listeners
     * and flags through KonyWeb's static accessors, so one client instance stays bound to one
     * widget.
     */
    final KonyWeb web;

    public KonyWebClient(KonyWeb kWeb) {
        // The reference is stored without a check; a null widget would only fail later, inside the
        // first callback that touches it.
        this.web = kWeb;
    }

    // The strings used here are decoded at runtime from obfuscated literals.
    private boolean openExternalApp(String url) throws Throwable {
        // This is the decoding loop used throughout the class. Each code point is mapped by
        // CharCodec to a code, shifted by a key-derived offset mixed with its index, mapped back
        // and written into a fixed int array. The array length caps the decoded length, and a
        // longer input would raise ArrayIndexOutOfBoundsException.
        short actionKey = (short) (KeyVault.key() ^ 0xffffad31);
        int[] actionCodes = new int[26];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            actionCodes[actionLength] = codec.fromCode((actionKey ^ actionLength) + codec.toCode(codePoint));
            actionLength++;
        }
        // Only the first actionLength slots of the array are used, and the resulting text becomes
        // the intent action.
        String action = new String(actionCodes, 0, actionLength);
        try {
            // Only ActivityNotFoundException is caught below. Any other failure, such as a
            // reflection lookup that finds nothing, propagates to shouldOverrideUrlLoading and
            // leaves it through sneakyThrow.
            Intent intent = new Intent(action);
            // The full URL becomes the intent data, so the receiving app gets it exactly as the
            // WebView reported it.
            intent.setData(Uri.parse(url));
            // When getActContext yields no instance, the intent is never dispatched, yet the
            // method still returns true and the caller treats the URL as handled.
            if (KonyMain.getActContext() != null) {
                KonyMain instance = KonyMain.getActContext();
                // This variant also mixes in an entry from KeyTable.keys, cycling with the modulo,
                // with the index scaled by classStep. It yields the class name looked up just
                // below.
                short classKey = (short) (SeedProvider.key() ^ 0x5f93);
                short classStep = (short) (SeedProvider.key() ^ 0x1e37);
                int[] classCodes = new int[23];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.toCode(codePoint);
                    classCodes[classLength] = codec.fromCode((KeyTable.keys[classLength % KeyTable.keys.length] ^ classKey + classKey + classLength * classStep) + code);
                    classLength++;
                }
                // Class.forName throws ClassNotFoundException if the decoded name does not
                // resolve. That exception is not caught in this method.
                Class<?> cls = Class.forName(new String(classCodes, 0, classLength));
                // This loop decodes the name of the single parameter type by subtracting the
                // key-derived offset instead of adding it.
                short paramKey = (short) (KeyVault.key() ^ 0xffff98d8);
                short paramStep = (short) (KeyVault.key() ^ 0xfffff4ff);
                int[] paramCodes = new int[22];
                CodePointReader paramReader = new CodePointReader("");
                int paramLength = 0;
                while (paramReader.hasNext()) {
                    int codePoint = paramReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    paramCodes[paramLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[paramLength % KeyTable.keys.length] ^ paramLength * paramStep + paramKey));
                    paramLength++;
                }
                // getMethod needs the exact parameter list, so the lookup only matches a method
                // that takes exactly one argument of this decoded type.
                Class[] paramTypes = new Class[]{Class.forName(new String(paramCodes, 0, paramLength))};
                // The intent built above is the only argument passed to the invoked method.
                Object[] args = new Object[]{intent};
                // Here the offset is methodKey taken three times plus the index, with no table
                // entry.
                short methodKey = (short) (KeyVault.key() ^ 0xffffd3e9);
                int[] methodCodes = new int[13];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    methodCodes[methodLength] = codec.fromCode(codec.toCode(codePoint) - (methodKey + methodKey + methodKey + methodLength));
                    methodLength++;
                }
                // getMethod finds only public methods, inherited ones included.
                // NoSuchMethodException follows if the decoded name and signature are not public
                // on cls.
                Method declaredMethod = cls.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                try {
                    declaredMethod.setAccessible(true);
                    // invoke needs instance to be of cls or a subclass; otherwise reflection
                    // throws IllegalArgumentException rather than dispatching.
                    declaredMethod.invoke(instance, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping rethrows the invoked method's own exception. This lets an
                    // ActivityNotFoundException raised during dispatch reach the catch below
                    // instead of staying wrapped in InvocationTargetException.
                    throw e.getCause();
                }
            }
            // This point is reached after a dispatch, or when no instance was available.
            return true;
        } catch (ActivityNotFoundException e) {
            // The tag and the message prefix are decoded only on this failure path, so a
            // successful dispatch pays nothing for them. Both log lines share this tag.
            String tag = StringDecoder.decodeTag("", (short) (SeedProvider.key() ^ 0x10d2), (short) (SeedProvider.key() ^ 0x533a));
            // Concatenating with a string turns a null exception message into the text "null"
            // instead of handing null to the logger.
            KonyApplication.getLogger().log(0, tag, "" + e.getMessage());
            short prefixKey = (short) (RandomSource.key() ^ 0xffffbcd8);
            int[] prefixCodes = new int[29];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.toCode(codePoint);
                prefixCodes[prefixLength] = codec.fromCode((KeyTable.keys[prefixLength % KeyTable.keys.length] ^ prefixKey + prefixKey + prefixLength) + code);
                prefixLength++;
            }
            // The second log line ties the failure to the URL, with a decoded prefix in front of
            // it.
            KonyApplication.getLogger().log(0, tag, new String(prefixCodes, 0, prefixLength) + url);
            // Returning false tells the WebView to load the URL itself, because no other app
            // accepted the intent.
            return false;
        }
    }

    // Maps an HTTP status code to the error table passed to the load listener.
    private LuaTable httpErrorTable(int statusCode) {
        // Each table carries four keys. errorCode groups statuses into broad families: for example
        // 401, 402, 403, 407 and 511 all become 1003. httpStatusCode keeps the original status so
        // listeners can still tell them apart.
        LuaTable luaTable = new LuaTable();
        int errorCode;
        String message, details;
        // Only the listed statuses have entries. Any other status, including 2xx and 3xx codes,
        // 418, 425 or 509, falls to the default branch with errorCode 1000.
        switch (statusCode) {
            case 400:
                errorCode = 1008;
                message = "Request failed";
                details = "Bad Request";
                break;
            case 401:
                errorCode = 1003;
                message = "Permission Related";
                details = "Unauthorized";
                break;
            case 402:
                errorCode = 1003;
                message = "Permission Related";
                details = "Payment Required";
                break;
            case 403:
                errorCode = 1003;
                message = "Permission Related";
                details = "Forbidden";
                break;
            case 404:
                errorCode = 1016;
                message = "Resource related Errors";
                details = "Not Found";
                break;
            case 405:
                errorCode = 1005;
                message = "Invalid method provided";
                details = "Method Not Allowed";
                break;
            case 406:
                errorCode = 1016;
                message = "Resource related Errors";
                details = "Not Acceptable";
                break;
            case 407:
                errorCode = 1003;
                message = "Permission Related";
                details = "Proxy Authentication";
                break;
            case 408:
                errorCode = 1010;
                message = "Request timed out";
                details = "Request Timed Out";
                break;
            case 409:
                errorCode = 1008;
                message = "Request failed";
                details = "Conflict";
                break;
            case 410:
                errorCode = 1016;
                message = "Resource related Errors";
                details = "Gone";
                break;
            case 411:
                errorCode = 1016;
                message = "Resource related Errors";
                details = "Length Required";
                break;
            case 412:
                errorCode = 1008;
                message = "Request failed";
                details = "Precondition Failed";
                break;
            case 413:
                errorCode = 1004;
                message = "Invalid input url";
                details = "Payload Too Large";
                break;
            case 414:
                errorCode = 1004;
                message = "Invalid input url";
                details = "Uri Too Long";
                break;
            case 415:
                errorCode = 1016;
                message = "Resource related Errors";
                details = "Unsupported Media Type";
                break;
            case 416:
                errorCode = 1016;
                message = "Resource related Errors";
                details = "Payment Required";
                break;
            case 417:
                errorCode = 1008;
                message = "Request failed";
                details = "Expectation Failed";
                break;
            case 421:
                errorCode = 1012;
                message = "Redirection related Errors";
                details = "Misdirected Request";
                break;
            case 422:
                errorCode = 1004;
                message = "Invlaid input url";
                details = "Unprocessable Entity";
                break;
            case 423:
                errorCode = 1016;
                message = "Resource related Errors";
                details = "Locked";
                break;
            case 424:
                errorCode = 1008;
                message = "Request failed";
                details = "Failed Dependency";
                break;
            case 426:
                errorCode = 1018;
                message = "SSL related error";
                details = "Upgrade Required";
                break;
            case 428:
                errorCode = 1008;
                message = "Request failed";
                details = "Precondition Required";
                break;
            case 429:
                errorCode = 1013;
                message = "Too many rrequests during this load";
                details = "Too Many Requests";
                break;
            case 431:
                errorCode = 1004;
                message = "Invalid input url";
                details = "Request Header Fields Too Large";
                break;
            // Most 5xx statuses map to 1017. The exceptions are 501 to 1005, 503 to 1001, 506 and
            // 508 to 1012, and 511 to 1003.
            case 500:
                errorCode = 1017;
                message = "Server Side Errors";
                details = "Internal Server Error";
                break;
            case 501:
                errorCode = 1005;
                message = "Invalid method provided";
                details = "Not Implemented";
                break;
            case 502:
                errorCode = 1017;
                message = "Server Side Errors";
                details = "Bad Gateway";
                break;
            case 503:
                errorCode = 1001;
                message = "Cannot connect to host";
                details = "Service Unavailable";
                break;
            case 504:
                errorCode = 1017;
                message = "Server Side Errors";
                details = "Gateway Time-out";
                break;
            case 505:
                errorCode = 1017;
                message = "Server Side Errors";
                details = "HTTP Version Not Supported";
                break;
            case 506:
                errorCode = 1012;
                message = "Redirection related Errors";
                details = "Variant Also Negotiates";
                break;
            case 507:
                errorCode = 1017;
                message = "Server Side Errors";
                details = "Insufficient Storage";
                break;
            case 508:
                errorCode = 1012;
                message = "Redirection related Errors";
                details = "Loop Detected";
                break;
            case 510:
                errorCode = 1017;
                message = "Server Side Errors";
                details = "Not Extended";
                break;
            case 511:
                errorCode = 1003;
                message = "Permission Related";
                details = "Network Authentication Required";
                break;
            // Unlike webErrorTable's default, the details text here does not include the status.
            // The status is still stored under httpStatusCode below.
            default:
                errorCode = 1000;
                message = "Unknown error while connecting";
                details = "ERROR_UNKNOWN";
                break;
        }
        // These string keys are what the listener receives from onResult, so renaming one changes
        // what every consumer of the table sees.
        luaTable.setTable("errorCode", errorCode);
        luaTable.setTable("errorMessage", message);
        luaTable.setTable("errorDetails", details);
        // Worked case: a 404 gives errorCode 1016, errorMessage "Resource related Errors",
        // errorDetails "Not Found" and httpStatusCode 404.
        luaTable.setTable("httpStatusCode", statusCode);
        return luaTable;
    }

    // Maps a WebView or SSL error code to the error table passed to the load listener.
    private LuaTable webErrorTable(int code) {
        // Two code ranges share this switch without overlap. The values -1 to -15 match
        // WebViewClient's ERROR_ constants and the values 0 to 6 match SslError's primary error
        // constants, so onReceivedError and onReceivedSslError can both call it.
        LuaTable luaTable = new LuaTable();
        int errorCode;
        String message, details;
        // A code outside both ranges, such as -16, reaches the default branch.
        switch (code) {
            case -15:
                errorCode = 1013;
                message = "Too many requests during this load";
                details = "ERROR_TOO_MANY_REQUESTS";
                break;
            case -14:
                errorCode = 1006;
                message = "File Errors";
                details = "ERROR_FILE_NOT_FOUND";
                break;
            case -13:
                errorCode = 1006;
                message = "File Errors";
                details = "ERROR_FILE";
                break;
            case -12:
                errorCode = 1004;
                message = "Invalid input url";
                details = "ERROR_BAD_URL";
                break;
            case -11:
                errorCode = 1018;
                message = "SSL related error";
                details = "ERROR_FAILED_SSL_HANDSHAKE";
                break;
            case -10:
                errorCode = 1004;
                message = "Invalid input url";
                details = "ERROR_UNSUPPORTED_SCHEME";
                break;
            case -9:
                errorCode = 1012;
                message = "Redirection related Errors";
                details = "ERROR_REDIRECT_LOOP";
                break;
            case -8:
                errorCode = 1010;
                message = "Request timed out";
                details = "ERROR_TIMEOUT";
                break;
            case -7:
                errorCode = 1002;
                message = "Input Stream Related Errors";
                details = "ERROR_IO";
                break;
            case -6:
                errorCode = 1001;
                message = "Cannot connect to host";
                details = "ERROR_CONNECT";
                break;
            case -5:
                errorCode = 1003;
                message = "Permission Related";
                details = "ERROR_PROXY_AUTHENTICATION";
                break;
            case -4:
                errorCode = 1003;
                message = "Permission Related";
                details = "ERROR_AUTHENTICATION";
                break;
            case -3:
                errorCode = 1003;
                message = "Permission Related";
                details = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                break;
            case -2:
                errorCode = 1001;
                message = "Cannot connect to host";
                details = "ERROR_HOST_LOOKUP";
                break;
            case -1:
                errorCode = 1000;
                message = "Unknown error while connecting";
                details = "ERROR_UNKNOWN";
                break;
            // Codes 0 through 6 come from SslError.getPrimaryError in onReceivedSslError, and all
            // of them map to errorCode 1018.
            case 0:
                errorCode = 1018;
                message = "SSL related error";
                details = "SSL_NOTYETVALID";
                break;
            case 1:
                errorCode = 1018;
                message = "SSL related error";
                details = "SSL_EXPIRED";
                break;
            case 2:
                errorCode = 1018;
                message = "SSL related error";
                details = "SSL_IDMISMATCH";
                break;
            case 3:
                errorCode = 1018;
                message = "SSL related error";
                details = "SSL_UNTRUSTED";
                break;
            case 4:
                errorCode = 1018;
                message = "SSL related error";
                details = "SSL_DATE_INVALID";
                break;
            case 5:
                errorCode = 1018;
                message = "SSL related error";
                details = "SSL_INVALID";
                break;
            case 6:
                errorCode = 1018;
                message = "SSL related error";
                details = "SSL_MAX_ERROR";
                break;
            default:
                errorCode = 1000;
                message = "Unknown error while connecting";
                // The raw code is appended so unmapped values stay visible: -16 gives
                // "ERROR_UNKNOWN -16".
                details = "ERROR_UNKNOWN " + code;
                break;
        }
        luaTable.setTable("errorCode", errorCode);
        luaTable.setTable("errorMessage", message);
        luaTable.setTable("errorDetails", details);
        // -1 marks that the failure came from a WebView or SSL error code, not from an HTTP
        // response status.
        luaTable.setTable("httpStatusCode", -1);
        return luaTable;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // super runs first. Both flags are then republished, because a history update can change
        // whether back or forward navigation is possible.
        super.doUpdateVisitedHistory(view, url, isReload);
        // navigationState is optional; when it is null, nothing is listening for navigation flags
        // and the update is skipped.
        if (this.web.navigationState != null) {
            this.web.navigationState.updateState(ScriptRunner.CAN_GO_FORWARD, this.web.canGoForward());
            this.web.navigationState.updateState(ScriptRunner.CAN_GO_BACK, this.web.canGoBack());
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Every subresource is logged, so this line fires many times for each page.
        KonyApplication.getLogger().log(0, "KonyWeb", "onLoadResource " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        KonyApplication.getLogger().log(0, "KonyWeb", "onPageFinished " + url);
        // The loading indicator is hidden on every finish, whether the load succeeded or failed.
        if (KonyMain.getActContext() != null) {
            KonyMain.getActContext().hideLoadingIndicator();
        }
        // A success result is sent only for a URL that matches neither marker. The error callbacks
        // store the failing URL as the current URL, so a failed page is not also reported as a
        // success. Storing the URL as the original URL after reporting suppresses a second report
        // for the same page.
        if (KonyWeb.getEventListener(this.web) != null && !Objects.equals(KonyWeb.getCurrentUrl(this.web), url) && !Objects.equals(KonyWeb.getOriginalUrl(this.web), url)) {
            KonyWeb.getEventListener(this.web).onResult(true, url, null, null);
            // Clearing the current marker removes any error flag. The original marker still blocks
            // repeats until onPageStarted resets both.
            KonyWeb.setCurrentUrl(this.web, "NO_URL");
            KonyWeb.setOriginalUrl(this.web, url);
        }
        super.onPageFinished(view, url);
        // Only the first finish triggers requestLayout, because the flag is then set. This class
        // never clears it, so later finishes skip the relayout.
        if (!this.web.pendingReload) {
            this.web.requestLayout();
            this.web.pendingReload = true;
        }
        // Back/forward state is refreshed after the page settles, matching what
        // doUpdateVisitedHistory publishes.
        if (this.web.navigationState != null) {
            this.web.navigationState.updateState(ScriptRunner.CAN_GO_FORWARD, this.web.canGoForward());
            this.web.navigationState.updateState(ScriptRunner.CAN_GO_BACK, this.web.canGoBack());
        }
        // The request handler's finish callback is skipped for the URL that onReceivedSslError
        // stored as pending. The marker is reset only when a different URL finishes, so repeated
        // finishes of the failed URL stay suppressed.
        if (KonyWeb.getRequestHandler(this.web) != null && !Objects.equals(KonyWeb.getPendingUrl(this.web), url)) {
            KonyWeb.getRequestHandler(this.web).onPageFinished(url);
            KonyWeb.setPendingUrl(this.web, "NO_URL");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Both markers are reset at every start, so the comparisons in onPageFinished and the
        // error flags apply to the current load only.
        KonyWeb.setCurrentUrl(this.web, "NO_URL");
        KonyWeb.setOriginalUrl(this.web, "NO_URL");
        KonyApplication.getLogger().log(0, "KonyWeb", "onPageStarted " + url);
        // The widget's load-enabled flag and an available KonyMain instance must both hold before
        // the next call is made.
        if (KonyWeb.getLoadEnabled(this.web) && KonyMain.getActContext() != null) {
            KonyMain.getActContext().zo();
        }
        super.onPageStarted(view, url, favicon);
        // The request handler is told about the start after the platform's own handling.
        if (KonyWeb.getRequestHandler(this.web) != null) {
            KonyWeb.getRequestHandler(this.web).onPageStarted(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Recording the failing URL as the current URL is what stops onPageFinished from reporting
        // the same URL as a success.
        KonyWeb.setCurrentUrl(this.web, failingUrl);
        // Here errorCode is one of WebViewClient's negative ERROR_ constants, so webErrorTable's
        // first group applies. For example, -2 gives 1001, "Cannot connect to host".
        LuaTable webErrorTable = webErrorTable(errorCode);
        KonyApplication.getLogger().log(0, "KonyWeb", "Failed to load URL " + failingUrl + "\n\tReason : " + description + "\n\tErrorCode : " + errorCode);
        if (KonyWeb.getEventListener(this.web) != null) {
            // This overload passes the platform's description as the message, alongside the mapped
            // table.
            KonyWeb.getEventListener(this.web).onResult(false, failingUrl, description, webErrorTable);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest rR, WebResourceError rE) {
        // The code taken from rE goes through the same mapping as in the older overload.
        int i = WebResourceErrorHelper.getErrorCode(rE);
        String url = WebResourceRequestHelper.getRequestUrl(rR).toString();
        // The request URL becomes the current URL, which blocks a success report for it in
        // onPageFinished.
        KonyWeb.setCurrentUrl(this.web, url);
        LuaTable webErrorTable = webErrorTable(i);
        KonyApplication.getLogger().log(0, "KonyWeb", "Failed to load URL " + url + "\n\tErrorCode : " + i);
        if (KonyWeb.getEventListener(this.web) != null) {
            // The listener receives the error's description converted to a String, together with
            // the mapped table.
            KonyWeb.getEventListener(this.web).onResult(false, url, WebErrorHelper.describe(rE).toString(), webErrorTable);
        }
        super.onReceivedError(view, rR, rE);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The handler is kept on the widget so that proceed or cancel can be answered later,
        // outside this callback. The platform holds the request until one of them is called.
        KonyWeb.setHttpAuthHandler(this.web, handler);
        // With a state listener present, onIndexChanged(1) hands the prompt off and super is
        // skipped. Without one, super applies WebViewClient's default, which cancels the request.
        if (KonyWeb.getWebStateListener(this.web) != null) {
            KonyWeb.getWebStateListener(this.web).onIndexChanged(1);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse resp) {
        // The response status is mapped through httpErrorTable, so httpStatusCode in the table
        // holds the real status.
        LuaTable httpErrorTable = httpErrorTable(WebResponseHelper.getResponseStatusCode(resp));
        // This callback can fire for any resource of a page. Each occurrence overwrites the
        // current URL and sends a failure result for that request's URL.
        KonyWeb.setCurrentUrl(this.web, WebRequestHelper.getUrl(request).toString());
        // The table is concatenated through its toString, so the log shows whatever LuaTable
        // prints.
        KonyApplication.getLogger().log(0, "KonyWeb", "XXX Failed to load URL " + KonyWeb.getCurrentUrl(this.web) + "\n\tErrorObject : " + httpErrorTable);
        if (KonyWeb.getEventListener(this.web) != null) {
            KonyWeb.getEventListener(this.web).onResult(false, KonyWeb.getCurrentUrl(this.web), null, httpErrorTable);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // getPrimaryError returns one of SslError's constants, 0 to 6, which webErrorTable maps to
        // errorCode 1018.
        LuaTable webErrorTable = webErrorTable(error.getPrimaryError());
        String url = error.getUrl();
        // Setting the pending URL makes onPageFinished skip the request handler's finish callback
        // for this URL. Setting the current URL blocks the success report.
        KonyWeb.setPendingUrl(this.web, url);
        KonyWeb.setCurrentUrl(this.web, url);
        KonyApplication.getLogger().log(0, "KonyWeb", "Failed to load URL " + url + "\n\tErrorObject : " + webErrorTable);
        if (KonyWeb.getEventListener(this.web) != null) {
            KonyWeb.getEventListener(this.web).onResult(false, url, null, webErrorTable);
        }
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threat, SafeBrowsingResponse safeBrowsingResponse) {
        // The indicator is hidden first, whichever branch follows.
        if (KonyMain.getActContext() != null) {
            KonyMain.getActContext().hideLoadingIndicator();
        }
        // Locking the widget serializes this callback with any other code that synchronizes on the
        // same widget object.
        synchronized (this.web) {
            // With a host callback present, the response is held for later instead of letting the
            // platform decide now.
            if (KonyWeb.getHostCallback(this.web) != null) {
                String url = RequestUrlHelper.getRequestUrl(request).toString();
                // The inner lock on the map makes the lookup and insert one step. Without it, two
                // hits for one URL could each create a list, and one response would be lost.
                synchronized (KonyWeb.getPendingSafeBrowsingResponses(this.web)) {
                    // The map is keyed by the request URL string and holds a raw ArrayList of
                    // responses for it.
                    ArrayList pendingSafeBrowsingResponses = (ArrayList) KonyWeb.getPendingSafeBrowsingResponses(this.web).get(url);
                    if (pendingSafeBrowsingResponses == null) {
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(safeBrowsingResponse);
                        // The first hit for a URL creates its list.
                        KonyWeb.getPendingSafeBrowsingResponses(this.web).put(url, arrayList);
                    } else {
                        // Later hits for the same URL append to it, so the list keeps its
                        // responses in arrival order.
                        pendingSafeBrowsingResponses.add(safeBrowsingResponse);
                    }
                }
                // The callback runs after the response is queued, so any code it triggers can
                // already find the response under this URL.
                KonyWeb.getHostCallback(this.web).onSafeBrowsingHit(url, threat);
            } else {
                // Without a host callback, WebViewClient's default Safe Browsing handling applies.
                super.onSafeBrowsingHit(view, request, threat, safeBrowsingResponse);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The whole decision runs in one try. Any Throwable, including reflection failures from
        // openExternalApp or the mail branch, is rethrown unchecked rather than swallowed.
        try {
            // The first log message is a decoded prefix followed by the raw URL.
            short logPrefixKey = (short) (SeedProvider.key() ^ 0x7ee0);
            int[] logPrefixCodes = new int[25];
            CodePointReader logPrefixReader = new CodePointReader("");
            int logPrefixLength = 0;
            while (logPrefixReader.hasNext()) {
                int codePoint = logPrefixReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                logPrefixCodes[logPrefixLength] = codec.fromCode(codec.toCode(codePoint) - (logPrefixKey + logPrefixLength));
                logPrefixLength++;
            }
            String logMessage = new String(logPrefixCodes, 0, logPrefixLength) + url;
            // The tag decoder adds two key-derived values plus the index. The same tag is used for
            // every log line in this method.
            short tagKey = (short) (KeyVault.key() ^ 0xffffabce);
            short tagOffset = (short) (KeyVault.key() ^ 0xffffdad3);
            int[] tagCodes = new int[7];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                tagCodes[tagLength] = codec.fromCode(tagKey + tagLength + codec.toCode(codePoint) + tagOffset);
                tagLength++;
            }
            String tag = new String(tagCodes, 0, tagLength);
            // The URL is logged before any routing test runs.
            KonyApplication.getLogger().log(0, tag, logMessage);
            // path stays null when URI parsing fails, which skips both suffix tests below.
            String path = null;
            try {
                URI uri = new URI(url);
                path = uri.getPath();
                KonyApplication.getLogger().log(0, tag, KeyTable.decodePrefix("", (short) (KeyProvider.key() ^ 0xffff83d0)) + uri.getPath());
            } catch (URISyntaxException e) {
                // A parse failure is only logged, and routing continues with a null path.
                KonyApplication.getLogger().log(0, tag, "" + e);
            }
            short handledKey = (short) (PcgRandom.key() ^ 0xffffaadc);
            int[] handledCodes = new int[11];
            CodePointReader handledReader = new CodePointReader("");
            int handledLength = 0;
            while (handledReader.hasNext()) {
                int codePoint = handledReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                handledCodes[handledLength] = codec.fromCode(codec.toCode(codePoint) - (handledKey + handledKey + handledLength));
                handledLength++;
            }
            // An exact match returns true, which consumes the navigation: the WebView does not
            // load it and no other action is taken.
            if (Objects.equals(url, new String(handledCodes, 0, handledLength))) {
                return true;
            }
            // A URL starting with this prefix, or with the one tested next, skips every remaining
            // test and reaches openExternalApp at the end of the method.
            if (!url.startsWith(TextDecoder.decode("", (short) (PcgRandom.key() ^ 0xffffd8fc)))) {
                short externalKey = (short) (PcgRandom.key() ^ 0xffffee76);
                int[] externalCodes = new int[6];
                CodePointReader externalReader = new CodePointReader("");
                int externalLength = 0;
                while (externalReader.hasNext()) {
                    int codePoint = externalReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    externalCodes[externalLength] = codec.fromCode(codec.toCode(codePoint) - (externalKey ^ externalLength));
                    externalLength++;
                }
                if (!url.startsWith(new String(externalCodes, 0, externalLength))) {
                    // The suffix tests apply only when the URI parsed; each match sends the URL to
                    // openExternalApp.
                    if (path != null) {
                        if (path.endsWith(PairKeyDecoder.decode("", (short) (KeyProvider.key() ^ 0xfffffdab), (short) (KeyProvider.key() ^ 0xffffee94)))) {
                            return openExternalApp(url);
                        }
                        short suffixKey = (short) (KeyVault.key() ^ 0xffff962a);
                        short suffixOffset = (short) (KeyVault.key() ^ 0xffffa99e);
                        int[] suffixCodes = new int[3];
                        CodePointReader suffixReader = new CodePointReader("");
                        int suffixLength = 0;
                        while (suffixReader.hasNext()) {
                            int codePoint = suffixReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            suffixCodes[suffixLength] = codec.fromCode(codec.toCode(codePoint) - (suffixKey + suffixLength) + suffixOffset);
                            suffixLength++;
                        }
                        // This is the second suffix, decoded with a key and an offset, and it is
                        // handled the same way as the first.
                        if (path.endsWith(new String(suffixCodes, 0, suffixLength))) {
                            return openExternalApp(url);
                        }
                    }
                    short gatedKey = (short) (KeyProvider.key() ^ 0xffffaf86);
                    int[] gatedCodes = new int[4];
                    CodePointReader gatedReader = new CodePointReader("");
                    int gatedLength = 0;
                    while (gatedReader.hasNext()) {
                        int codePoint = gatedReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        gatedCodes[gatedLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[gatedLength % KeyTable.keys.length] ^ gatedKey + gatedLength));
                        gatedLength++;
                    }
                    // For this prefix the external app opens only when the widget's scroll-enabled
                    // flag is set. Otherwise false lets the WebView load the URL.
                    if (url.startsWith(new String(gatedCodes, 0, gatedLength))) {
                        return KonyWeb.getScrollEnabled(this.web) ? openExternalApp(url) : false;
                    }
                    short mailKey = (short) (KeyVault.key() ^ 0xffffa24f);
                    short mailStep = (short) (KeyVault.key() ^ 0xffffd689);
                    int[] mailCodes = new int[7];
                    CodePointReader mailReader = new CodePointReader("");
                    int mailLength = 0;
                    while (mailReader.hasNext()) {
                        int codePoint = mailReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        mailCodes[mailLength] = codec.fromCode(codec.toCode(codePoint) - (mailLength * mailStep ^ mailKey));
                        mailLength++;
                    }
                    // URLs with this prefix are parsed by MailTo.parse, and each field found is
                    // copied into the intent.
                    if (url.startsWith(new String(mailCodes, 0, mailLength))) {
                        MailTo parse = MailTo.parse(url);
                        // The intent action comes from a decoder with two keys. Its type is set
                        // right after.
                        Intent intent = new Intent(StringDecoder.decodeAction("", (short) (NonceSource.key() ^ 0x5d7f), (short) (NonceSource.key() ^ 0x18c9)));
                        short typeKey = (short) (PcgRandom.key() ^ 0xffffddb9);
                        int[] typeCodes = new int[10];
                        CodePointReader typeReader = new CodePointReader("");
                        int typeLength = 0;
                        while (typeReader.hasNext()) {
                            int codePoint = typeReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            typeCodes[typeLength] = codec.fromCode(typeKey + typeKey + typeLength + codec.toCode(codePoint));
                            typeLength++;
                        }
                        intent.setType(new String(typeCodes, 0, typeLength));
                        // The variable named to is reused for each field. Recipient and cc go in
                        // as single-element String arrays, subject and body as plain strings, and
                        // a null field adds no extra.
                        String to = parse.getTo();
                        if (to != null) {
                            short toKey = (short) (SaltSource.key() ^ 0x1772);
                            int[] toCodes = new int[26];
                            CodePointReader toReader = new CodePointReader("");
                            int toLength = 0;
                            while (toReader.hasNext()) {
                                int codePoint = toReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                toCodes[toLength] = codec.fromCode((toKey ^ toLength) + codec.toCode(codePoint));
                                toLength++;
                            }
                            intent.putExtra(new String(toCodes, 0, toLength), new String[]{to});
                        }
                        to = parse.getSubject();
                        if (to != null) {
                            short subjectKey = (short) (NonceSource.key() ^ 0x1140);
                            short subjectStep = (short) (NonceSource.key() ^ 0x7f0);
                            int[] subjectCodes = new int[28];
                            CodePointReader subjectReader = new CodePointReader("");
                            int subjectLength = 0;
                            while (subjectReader.hasNext()) {
                                int codePoint = subjectReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int code = codec.toCode(codePoint);
                                subjectCodes[subjectLength] = codec.fromCode((KeyTable.keys[subjectLength % KeyTable.keys.length] ^ subjectKey + subjectKey + subjectLength * subjectStep) + code);
                                subjectLength++;
                            }
                            intent.putExtra(new String(subjectCodes, 0, subjectLength), to);
                        }
                        to = parse.getCc();
                        if (to != null) {
                            short ccKey = (short) (PcgRandom.key() ^ 0xffff8be0);
                            short ccStep = (short) (PcgRandom.key() ^ 0xffffeaa4);
                            int[] ccCodes = new int[23];
                            CodePointReader ccReader = new CodePointReader("");
                            int ccLength = 0;
                            while (ccReader.hasNext()) {
                                int codePoint = ccReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                ccCodes[ccLength] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.keys[ccLength % KeyTable.keys.length] ^ ccLength * ccStep + ccKey));
                                ccLength++;
                            }
                            intent.putExtra(new String(ccCodes, 0, ccLength), new String[]{to});
                        }
                        to = parse.getBody();
                        if (to != null) {
                            intent.putExtra(KeyTable.decodeExtraKey("", (short) (SeedProvider.key() ^ 0x7ae9)), to);
                        }
                        // One header name is decoded and looked up in the parsed headers. Only
                        // that header's value is copied, as a single-element array.
                        Map<String, String> headers = parse.getHeaders();
                        short headerNameKey = (short) (SaltSource.key() ^ 0x3037);
                        short headerNameStep = (short) (SaltSource.key() ^ 0x3c2a);
                        int[] headerNameCodes = new int[3];
                        CodePointReader headerNameReader = new CodePointReader("");
                        int headerNameLength = 0;
                        while (headerNameReader.hasNext()) {
                            int codePoint = headerNameReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            headerNameCodes[headerNameLength] = codec.fromCode((headerNameLength * headerNameStep ^ headerNameKey) + codec.toCode(codePoint));
                            headerNameLength++;
                        }
                        to = headers.get(new String(headerNameCodes, 0, headerNameLength));
                        if (to != null) {
                            short headerKey = (short) (PcgRandom.key() ^ 0xffff801b);
                            int[] headerCodes = new int[24];
                            CodePointReader headerReader = new CodePointReader("");
                            int headerLength = 0;
                            while (headerReader.hasNext()) {
                                int codePoint = headerReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                int code = codec.toCode(codePoint);
                                headerCodes[headerLength] = codec.fromCode((KeyTable.keys[headerLength % KeyTable.keys.length] ^ headerKey + headerKey + headerLength) + code);
                                headerLength++;
                            }
                            intent.putExtra(new String(headerCodes, 0, headerLength), new String[]{to});
                        }
                        // Dispatch works as in openExternalApp: the same reflection lookups, with
                        // true returned even when no instance exists.
                        if (KonyMain.getActContext() != null) {
                            KonyMain instance = KonyMain.getActContext();
                            Class<?> cls = Class.forName(KeyTable.decodeClassName("", (short) (RandomSource.key() ^ 0xffffa456)));
                            Class[] paramTypes = new Class[1];
                            short paramKey = (short) (SaltSource.key() ^ 0x7e61);
                            short paramOffset = (short) (SaltSource.key() ^ 0x6335);
                            int[] paramCodes = new int[22];
                            CodePointReader paramReader = new CodePointReader("");
                            int paramLength = 0;
                            while (paramReader.hasNext()) {
                                int codePoint = paramReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                paramCodes[paramLength] = codec.fromCode(paramKey + paramLength + codec.toCode(codePoint) + paramOffset);
                                paramLength++;
                            }
                            paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                            Object[] args = new Object[]{intent};
                            short methodKey = (short) (SaltSource.key() ^ 0x5276);
                            int[] methodCodes = new int[13];
                            CodePointReader methodReader = new CodePointReader("");
                            int methodLength = 0;
                            while (methodReader.hasNext()) {
                                int codePoint = methodReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                methodCodes[methodLength] = codec.fromCode(methodKey + methodLength + codec.toCode(codePoint));
                                methodLength++;
                            }
                            Method declaredMethod = cls.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                            try {
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(instance, args);
                            } catch (InvocationTargetException e) {
                                // This path has no ActivityNotFoundException catch, so such an
                                // exception from the dispatch leaves this method through
                                // sneakyThrow.
                                throw e.getCause();
                            }
                        }
                        // Returning true consumes the navigation after the intent step, whether or
                        // not the intent was dispatched.
                        return true;
                    }
                    // A URL containing neither of the two decoded markers goes to the handler and
                    // scheme checks below. A URL containing either marker skips those checks and
                    // goes only to the request handler or to super.
                    short markerKey = (short) (PcgRandom.key() ^ 0xffff9888);
                    int[] markerCodes = new int[8];
                    CodePointReader markerReader = new CodePointReader("");
                    int markerLength = 0;
                    while (markerReader.hasNext()) {
                        int codePoint = markerReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        markerCodes[markerLength] = codec.fromCode(codec.toCode(codePoint) - (markerKey + markerKey + markerLength));
                        markerLength++;
                    }
                    if (!url.contains(new String(markerCodes, 0, markerLength))) {
                        short altMarkerKey = (short) (SeedProvider.key() ^ 0x6946);
                        int[] altMarkerCodes = new int[8];
                        CodePointReader altMarkerReader = new CodePointReader("");
                        int altMarkerLength = 0;
                        while (altMarkerReader.hasNext()) {
                            int codePoint = altMarkerReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            altMarkerCodes[altMarkerLength] = codec.fromCode(altMarkerKey + altMarkerKey + altMarkerKey + altMarkerLength + codec.toCode(codePoint));
                            altMarkerLength++;
                        }
                        if (!url.contains(new String(altMarkerCodes, 0, altMarkerLength))) {
                            // When a request handler exists, it alone decides, before any scheme
                            // check runs.
                            if (KonyWeb.getRequestHandler(this.web) != null) {
                                return KonyWeb.getRequestHandler(this.web).shouldOverrideUrlLoading(url);
                            }
                            short inAppKey = (short) (SaltSource.key() ^ 0x57);
                            int[] inAppCodes = new int[4];
                            CodePointReader inAppReader = new CodePointReader("");
                            int inAppLength = 0;
                            while (inAppReader.hasNext()) {
                                int codePoint = inAppReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                inAppCodes[inAppLength] = codec.fromCode(codec.toCode(codePoint) - (inAppKey ^ inAppLength));
                                inAppLength++;
                            }
                            // A URL starting with any of the four decoded prefixes falls through
                            // to super, and the WebView loads it. Any other URL is passed to
                            // openExternalApp.
                            if (!url.startsWith(new String(inAppCodes, 0, inAppLength))
                                    && !url.startsWith(PairKeyDecoder.decode("", (short) (MaskSource.key() ^ 0x35d8), (short) (MaskSource.key() ^ 0x571b)))) {
                                short altInAppKey = (short) (RandomSource.key() ^ 0xffff9704);
                                short altInAppOffset = (short) (RandomSource.key() ^ 0xffff9568);
                                int[] altInAppCodes = new int[6];
                                CodePointReader altInAppReader = new CodePointReader("");
                                int altInAppLength = 0;
                                while (altInAppReader.hasNext()) {
                                    int codePoint = altInAppReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    altInAppCodes[altInAppLength] = codec.fromCode(codec.toCode(codePoint) - (altInAppKey + altInAppLength) + altInAppOffset);
                                    altInAppLength++;
                                }
                                if (!url.startsWith(new String(altInAppCodes, 0, altInAppLength))
                                        && !url.startsWith(SimpleDecoder.decode("", (short) (KeyProvider.key() ^ 0xffffb522)))) {
                                    return openExternalApp(url);
                                }
                            }
                            // WebViewClient's default returns false, so the WebView loads the URL
                            // itself.
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                    // URLs that contain a marker get the same request-handler delegation, but they
                    // never reach openExternalApp.
                    if (KonyWeb.getRequestHandler(this.web) != null) {
                        return KonyWeb.getRequestHandler(this.web).shouldOverrideUrlLoading(url);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            // Reached only through the two opening prefix tests.
            return openExternalApp(url);
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw statement is never reached. It is there to
            // satisfy Java's definite-return rule.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so Java's checked-exception rule does
     * not require a throws clause. The cast is erased at runtime, so the original throwable
     * propagates unchanged and never becomes wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
