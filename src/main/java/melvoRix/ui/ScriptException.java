/*
 * An exception that carries an integer code, a message and an optional map of extras. Every getter
 * and setter goes through dispatchField, which picks a field from the tag's remainder modulo a
 * divisor derived at run time. Remainders 1 to 3 read the code, the message and the extras.
 * Remainders 4 to 6 write them from the first argument, and any other remainder does nothing and
 * returns null. The constructor sets its values through the same setters.
 */
package melvoRix.ui;

import java.util.HashMap;

public class ScriptException extends Exception {

	private int code;
	private String errorMessage;

	/**
	 * @param code
	 *            Error code
	 * @param message
	 *            Error Message
	 */
	public ScriptException(int code, String message) {
		super();
		setCode(code);
		setErrorMessage(message);
	}
	private HashMap<String, Object> extras;

	// reads (1-3) or writes (4-6) a field, chosen by the remainder of the tag
	private Object dispatchField(int tag, Object... args) {
	    Object returnValue = null;
	    // The divisor depends on MersenneTwisterRandom.key(), so each fixed tag below reaches its
	    // case only through that runtime value.
	    switch (tag % (MersenneTwisterRandom.key() ^ 0xda93f36f)) {
	    case 1:
	        returnValue = code;
	        break;
	    case 2:
	        returnValue = errorMessage;
	        break;
	    case 3:
	        returnValue = extras;
	        break;
	    case 4:
	        // The argument must be an Integer, otherwise a ClassCastException is thrown.
	        code = (Integer) args[0];
	        returnValue = null;
	        break;
	    case 5:
	        errorMessage = (String) args[0];
	        returnValue = null;
	        break;
	    case 6:
	        extras = (HashMap<String, Object>) args[0];
	        returnValue = null;
	        break;
	    default:
	        returnValue = null;
	        break;
	    }
	    return returnValue;
	}

	/**
	 * Hands any caller the raw dispatcher with an arbitrary tag.
	 */
	public Object accessField(int tag, Object... args) {
	    return dispatchField(tag, args);
	}

	public void setExtras(HashMap<String, Object> extraInfo) {
	    dispatchField(472426, extraInfo);
	}

	public void setErrorMessage(String message) {
	    dispatchField(498100, message);
	}
	
	public HashMap<String, Object> getExtras() {
	    return (HashMap<String, Object>) dispatchField(349183);
	}

	public int getCode() {
	    // The result is unboxed, so this tag must reach case 1 for a non-null value.
	    return (Integer) dispatchField(71891);
	}
	
	public void setCode(int code) {
	    dispatchField(30814, code);
	}

	/**
	 * @return Error Message
	 */
	public String getErrorMessage() {
	    return (String) dispatchField(482692);
	}

}
