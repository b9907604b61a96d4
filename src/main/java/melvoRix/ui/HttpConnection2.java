/*
 * Declares an HTTP connection that is set up with headers, name-value pairs, parameters, request
 * and response types, a read timeout and redirect flags. It is then invoked and read through its
 * status, headers, and response or error streams.
 */
package melvoRix.ui;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;

public interface HttpConnection2 {
  int STATE_IDLE = 0;
  int STATE_DONE = 1;
  /**
   * The constants take only two values: STATE_IDLE and STATE_NONE are 0, while STATE_DONE and
   * STATE_ACTIVE are both 1.
   */
  int STATE_ACTIVE = STATE_DONE;
  int STATE_NONE = 0;

  boolean isConnected();

  void addNameValuePair(Object name, Object value);

  void setHeader(String name, String value);

  void close();

  HashMap<String, Object> getHeaders();

  int getStatusCode();

  String getContentType();

  InputStream getInputStream();

  void invoke();

  String getHeader(String name);

  void setFollowRedirects(boolean follow);

  InputStream getErrorStream();

  void setReadTimeout(int timeout);

  void setParameters(Hashtable<Object, Object> parameters);

  void setRequestType(int requestType);

  int getResponseCode();

  InputStream openResponseStream();

  void setResponseType(int type);

  void setAllowRedirect(boolean value);
}
