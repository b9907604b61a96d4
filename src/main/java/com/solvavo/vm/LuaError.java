/*
 * Defines an unchecked error that carries a numeric code, an optional name and a message, together
 * with a stack trace that can be replaced. getMessage joins decoded labels with these three
 * values, and toString returns the same text. call runs a member chosen by an integer code.
 */
package com.solvavo.vm;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.KeySource;
import melvoRix.ui.MaskSource;
import melvoRix.ui.ShiftSource;
import melvoRix.ui.StringDecoder;

public class LuaError extends RuntimeException {
   /**
    * Set once at construction and only read after that.
    */
   private int errorCode;
   private String errorName;
   private String errorMessage;
   private StackTraceElement[] stackTraceElements = null;
   /**
    * Leaves the superclass message null; the text always comes from the getMessage override.
    */
   public LuaError(int errorCode, String errorName, String errorMessage) {
      this.errorCode = errorCode;
      this.errorName = errorName;
      this.errorMessage = errorMessage;
   }
   /**
    * Leaves errorName null, which getMessage then prints as "null".
    */
   public LuaError(String errorMessage, int errorCode) {
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
   }
   
   public void setStackTraceElements(StackTraceElement[] stackTraceElements) {
      this.stackTraceElements = stackTraceElements;
   }
   public void appendErrorMessage(String error) {
      // String concatenation turns a null current message or a null argument into the text "null".
      this.errorMessage += error;
   }
   public int getErrorCode() {
      return this.errorCode;
   }
   
   public String getErrorName() {
      return this.errorName;
   }
   
   public String getErrorMessage() {
      return this.errorMessage;
   }
   
   @Override
   public String getMessage() {
      // Builds a decoded prefix and the code, a label and the name, and then a second label and
      // the message, in that order; a null name or message shows up as "null".
      StringBuilder builder = new StringBuilder()
            .append(StringDecoder.decodeWithShift("", (short) (MaskSource.value() ^ 0x725d)))
            .append(errorCode);
      short nameKey = (short) (ShiftSource.value() ^ 0x587f);
      int[] nameCodes = new int[13];
      CodePointIterator nameIterator = new CodePointIterator("");
      int nameCount = 0;
      while (nameIterator.hasNext()) {
         int codePoint = nameIterator.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         nameCodes[nameCount] = decoder.fromValue(decoder.toValue(codePoint) - (nameKey + nameCount));
         nameCount++;
      }
      builder.append(new String(nameCodes, 0, nameCount)).append(errorName);
      short messageKey = (short) (ShiftSource.value() ^ 0xcf4);
      short messageShift = (short) (ShiftSource.value() ^ 0x55a3);
      int[] messageCodes = new int[10];
      CodePointIterator messageIterator = new CodePointIterator("");
      int messageCount = 0;
      while (messageIterator.hasNext()) {
         int codePoint = messageIterator.next();
         CharDecoder decoder = CharDecoder.of(codePoint);
         messageCodes[messageCount] = decoder.fromValue(messageKey + messageCount + decoder.toValue(codePoint) + messageShift);
         messageCount++;
      }
      return builder.append(new String(messageCodes, 0, messageCount)).append(errorMessage).toString();
   }
   
   @Override
   public StackTraceElement[] getStackTrace() {
      // An injected trace, once set, takes the place of the trace recorded when the error was
      // created.
      if(stackTraceElements!=null)
         return stackTraceElements;
      return super.getStackTrace();
   }
   
   @Override
   public String toString() {
      // Delegates to getMessage, so the printed form and the message are identical.
      return getMessage();
   }
   
   // Runs the member selected by an operation code.
   public Object call(int code, Object... params) {
      // The remainder of the code picks the member to run; any remainder without a case returns
      // null.
      switch (code % (KeySource.value() ^ 0xda93f36f)) {
         case 1:
            return getErrorCode();
         case 2:
            return getErrorMessage();
         case 3:
            return getErrorName();
         case 4:
            appendErrorMessage((String) params[0]);
            return null;
         case 5:
            setStackTraceElements((StackTraceElement[]) params[0]);
            return null;
         case 8:
            return getMessage();
         case 9:
            return getStackTrace();
         case 4945:
            return toString();
         default:
            return null;
      }
   }
}
