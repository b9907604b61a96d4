/*
 * Defines a checked exception that carries a script error, with its file, source line, message,
 * line number, column and script stack text, next to an optional Java cause. setCoreException
 * joins the cause's Java frames with frames built from the script data and stores the result,
 * which getStackTrace then returns in place of the default trace. Script frames come from
 * parseStackTraceElement when stack text is present, or else from one frame built from fileName,
 * sourceLine and lineNumber. A native handle may be attached with setJSObject; finalize passes any
 * non-zero handle to the runtime stored at construction. call runs a member chosen by an integer
 * code.
 */
package com.solvavo.vm;

import com.solvavo.android.KonyMain;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.ClassNameDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.KeySource;
import melvoRix.ui.LabelDecoder;
import melvoRix.ui.MaskSource;
import melvoRix.ui.NativeRef;
import melvoRix.ui.OffsetSource;
import melvoRix.ui.PadSource;
import melvoRix.ui.PathDecoder;
import melvoRix.ui.SaltSource;
import melvoRix.ui.SeedSource;
import melvoRix.ui.ShiftSource;
import melvoRix.ui.StringCipher;
import melvoRix.ui.TaskDispatcher;
import melvoRix.ui.TextDecoder;
import melvoRix.ui.TweakSource;
import melvoRix.ui.TypeNameDecoder;

public class KonyJSException extends Exception {
  public String fileName = null;
  public String sourceLine = null;
  /**
   * Holds the error text separately from the superclass message, because the seven-argument
   * constructor passes the error name to super instead.
   */
  public String message;
  /**
   * -1 means no line is known; toString leaves the line out only when the value is exactly -1.
   */
  public int lineNumber = -1;
  /**
   * Uses the same -1 marker for an unknown column.
   */
  public int columnPos = -1;
  /**
   * Set only through setCoreException; its frames come first in the combined trace.
   */
  public Throwable javaException;
  /**
   * Zero means no native handle is attached, and finalize skips the hand-off in that case.
   */
  private long jsObject = 0;
  /**
   * Raw script stack text; when it is non-null, setCoreException builds frames from it and ignores
   * fileName and sourceLine.
   */
  public String stackTrack = null;
  /**
   * Transient, so a deserialized instance has null here and its finalize never enqueues anything.
   */
  transient TaskDispatcher jsRuntime = null;
  /**
   * Stays null until setCoreException runs with a non-null cause, so getStackTrace falls back to
   * the default trace.
   */
  private StackTraceElement[] stackTraceElements = null;

  public KonyJSException(String message) {
    super(message);
    this.message = message;
    // Both constructors store the runtime at creation time, so finalize does not have to look it
    // up later.
    this.jsRuntime = KonyMain.jv();
  }

  public KonyJSException(String errorName, String fileName, String sourceLine, String errorMessage, int lineNumber, int columnPos, String stackTrack) {
    super(errorName);
    this.fileName = fileName;
    this.sourceLine = sourceLine;
    this.message = errorMessage;
    this.lineNumber = lineNumber;
    this.columnPos = columnPos;
    this.stackTrack = stackTrack;
    this.jsRuntime = KonyMain.jv();
  }

  public void setJSObject(long jsObject) {
    this.jsObject = jsObject;
  }

  public long getJSObject() {
    return jsObject;
  }

  public String stackTrace() {
    return stackTrack;
  }

  public Throwable getCoreException() {
    return javaException;
  }

  /**
   * Stores the cause and, when it is non-null, replaces the reported stack with its frames plus
   * script frames; a null cause only clears javaException and leaves any earlier merged trace in
   * place.
   */
  public void setCoreException(Throwable exception) {
    try {
      this.javaException = exception;
      if (exception != null) {
        StackTraceElement[] coreStack = exception.getStackTrace();
        // Copies into an ArrayList because the list from Arrays.asList has a fixed size and the
        // script frames are appended to it.
        ArrayList<StackTraceElement> stackList = new ArrayList<>(Arrays.asList(coreStack));
        if (this.stackTrack != null) {
          // separator between the frames of the script stack
          short frameKey = (short) (ShiftSource.value() ^ 0x48f3);
          int[] frameCodes = new int[2];
          CodePointIterator frameIterator = new CodePointIterator("");
          int frameCount = 0;
          while (frameIterator.hasNext()) {
            int codePoint = frameIterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            frameCodes[frameCount] = decoder.fromValue(decoder.toValue(codePoint) - (StringCipher.table[frameCount % StringCipher.table.length] ^ frameKey + frameCount));
            frameCount++;
          }
          // String.split reads its separator as a regular expression and drops trailing empty
          // parts.
          String[] frames = this.stackTrack.split(new String(frameCodes, 0, frameCount));
          // With two or more parts each one becomes a frame, in order; a single part means no
          // separator was found, so the whole text is parsed as one frame.
          if (frames.length > 1) {
            int n = frames.length;
            int i;
            for (i = 0; i < n; i++) {
              stackList.add(parseStackTraceElement(frames[i]));
            }
          } else {
            StackTraceElement element = parseStackTraceElement(this.stackTrack);
            stackList.add(element);
          }
        } else {
          // Needs fileName and sourceLine to be non-null on this branch, since both are used
          // directly; only the last segment of the path is kept, so parts ["a","b","c"] give
          // jsFile "c".
          String[] splitText = this.fileName.split(PathDecoder.decode("", (short) (PadSource.value() ^ 0x3150), (short) (PadSource.value() ^ 0x23f7)));
          String jsFile = this.fileName;
          int n = splitText.length;
          if (n > 1) {
            jsFile = splitText[n - 1];
          }
          String jsPath = this.sourceLine;
          // pattern removed from the source line before it is split
          short removeKey = (short) (PadSource.value() ^ 0x6430);
          short removeShift = (short) (PadSource.value() ^ 0x798d);
          int[] removeCodes = new int[2];
          CodePointIterator removeIterator = new CodePointIterator("");
          int removeCount = 0;
          while (removeIterator.hasNext()) {
            int codePoint = removeIterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            removeCodes[removeCount] = decoder.fromValue(removeKey + removeCount + decoder.toValue(codePoint) - removeShift);
            removeCount++;
          }
          // replaceAll also reads the removed pattern as a regular expression, so every match is
          // deleted before the line is split.
          jsPath = jsPath.replaceAll(new String(removeCodes, 0, removeCount), "");
          splitText = jsPath.split(StringCipher.unmask("", (short) (KeySource.value() ^ 0xffffe752)));
          n = splitText.length;
          String jsFunction = jsPath;
          // Takes the last two parts as path and function; for parts ["x","p","f"], n is 3, so
          // jsPath is "p" and jsFunction is "f".
          if (n > 1) {
            jsPath = splitText[n - 2];
            jsFunction = splitText[n - 1];
            // When the function part contains the marker, only the text before the closure
            // separator is kept, through split(...)[0].
            boolean isClosure = jsFunction.contains(LabelDecoder.decode("", (short) (SaltSource.value() ^ 0xffffd636)));
            if (isClosure) {
              short closureKey = (short) (TweakSource.value() ^ 0xffffdfa6);
              short closureStep = (short) (TweakSource.value() ^ 0xfffff820);
              int[] closureCodes = new int[2];
              CodePointIterator closureIterator = new CodePointIterator("");
              int closureCount = 0;
              while (closureIterator.hasNext()) {
                int codePoint = closureIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int value = decoder.toValue(codePoint);
                closureCodes[closureCount] = decoder.fromValue((StringCipher.table[closureCount % StringCipher.table.length] ^ closureKey + closureKey + closureCount * closureStep) + value);
                closureCount++;
              }
              jsFunction = jsFunction.split(new String(closureCodes, 0, closureCount))[0];
            }
          } else {
            short pathKey = (short) (PadSource.value() ^ 0x4649);
            short pathStep = (short) (PadSource.value() ^ 0x5a54);
            int[] pathCodes = new int[1];
            CodePointIterator pathIterator = new CodePointIterator("");
            int pathCount = 0;
            while (pathIterator.hasNext()) {
              int codePoint = pathIterator.next();
              CharDecoder decoder = CharDecoder.of(codePoint);
              pathCodes[pathCount] = decoder.fromValue(decoder.toValue(codePoint) - (StringCipher.table[pathCount % StringCipher.table.length] ^ pathCount * pathStep + pathKey));
              pathCount++;
            }
            jsPath = new String(pathCodes, 0, pathCount);
          }
          int jsLine = this.lineNumber;
          short classKey = (short) (SeedSource.value() ^ 0xffff9ff5);
          int[] classCodes = new int[27];
          CodePointIterator classIterator = new CodePointIterator("");
          int classCount = 0;
          while (classIterator.hasNext()) {
            int codePoint = classIterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            classCodes[classCount] = decoder.fromValue(decoder.toValue(codePoint) - (classKey + classKey + classKey + classCount));
            classCount++;
          }
          // Loads the frame class by name at runtime; the new instance is cast to
          // StackTraceElement further down, so it must be one.
          Class traceClass = Class.forName(new String(classCodes, 0, classCount));
          Class[] paramTypes = new Class[4];
          short firstTypeKey = (short) (TweakSource.value() ^ 0xffff9d43);
          short firstTypeStep = (short) (TweakSource.value() ^ 0xffff94f4);
          int[] firstTypeCodes = new int[16];
          CodePointIterator firstTypeIterator = new CodePointIterator("");
          int firstTypeCount = 0;
          while (firstTypeIterator.hasNext()) {
            int codePoint = firstTypeIterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            firstTypeCodes[firstTypeCount] = decoder.fromValue((firstTypeCount * firstTypeStep ^ firstTypeKey) + decoder.toValue(codePoint));
            firstTypeCount++;
          }
          paramTypes[0] = Class.forName(new String(firstTypeCodes, 0, firstTypeCount));
          short secondTypeKey = (short) (MaskSource.value() ^ 0x19f1);
          int[] secondTypeCodes = new int[16];
          CodePointIterator secondTypeIterator = new CodePointIterator("");
          int secondTypeCount = 0;
          while (secondTypeIterator.hasNext()) {
            int codePoint = secondTypeIterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.toValue(codePoint);
            secondTypeCodes[secondTypeCount] = decoder.fromValue((StringCipher.table[secondTypeCount % StringCipher.table.length] ^ secondTypeKey + secondTypeKey + secondTypeCount) + value);
            secondTypeCount++;
          }
          paramTypes[1] = Class.forName(new String(secondTypeCodes, 0, secondTypeCount));
          short thirdTypeKey = (short) (OffsetSource.value() ^ 0x2aac);
          int[] thirdTypeCodes = new int[16];
          CodePointIterator thirdTypeIterator = new CodePointIterator("");
          int thirdTypeCount = 0;
          while (thirdTypeIterator.hasNext()) {
            int codePoint = thirdTypeIterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            thirdTypeCodes[thirdTypeCount] = decoder.fromValue(decoder.toValue(codePoint) - (thirdTypeKey + thirdTypeCount));
            thirdTypeCount++;
          }
          paramTypes[2] = Class.forName(new String(thirdTypeCodes, 0, thirdTypeCount));
          // The fourth constructor parameter is a primitive int, and jsLine is autoboxed in args
          // and unboxed again by newInstance.
          paramTypes[3] = int.class;
          Object[] args = {jsPath, jsFunction, jsFile, jsLine};
          // getConstructor finds only public constructors whose parameter types match exactly.
          Constructor traceConstructor = traceClass.getConstructor(paramTypes);
          Object element;
          try {
            traceConstructor.setAccessible(true);
            element = traceConstructor.newInstance(args);
          } catch (InvocationTargetException e) {
            Throwable targetException = e.getCause();
            throw targetException;
          }
          stackList.add((StackTraceElement) element);
        }
        // The final order is the Java frames of the cause, followed by the script frames.
        coreStack = stackList.toArray(new StackTraceElement[stackList.size()]);
        stackTraceElements = coreStack;
      }
    } catch (Throwable thrown) {
      // Any failure, including a class that cannot be found, leaves the method unchecked through
      // rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * Builds fileName plus a suffix, then the line number and the source line, each followed by the
   * separator, and then the message. A part that is null, or a line number of -1, is left out, so
   * a lineNumber of 12 adds "12" and then the separator.
   */
  public String toString() {
    String ret = "";
    if (fileName != null) {
      ret = fileName + TextDecoder.decode("", (short) (SeedSource.value() ^ 0xffffe68f), (short) (SeedSource.value() ^ 0xffffec97));
    }

    short separatorKey = (short) (SaltSource.value() ^ 0xffff9861);
    int[] separatorCodes = new int[1];
    CodePointIterator separatorIterator = new CodePointIterator("");
    int separatorCount = 0;
    while (separatorIterator.hasNext()) {
      int codePoint = separatorIterator.next();
      CharDecoder decoder = CharDecoder.of(codePoint);
      separatorCodes[separatorCount] = decoder.fromValue(separatorKey + separatorCount + decoder.toValue(codePoint));
      separatorCount++;
    }
    String separator = new String(separatorCodes, 0, separatorCount);

    if (lineNumber != -1) {
      ret = ret + lineNumber + separator;
    }

    if (sourceLine != null) {
      ret = ret + sourceLine + separator;
    }

    if (message != null) {
      ret = ret + message;
    }

    return ret;
  }

  /**
   * When the object is collected and has a non-zero handle and a runtime with a handler, it wraps
   * the handle in a NativeRef and queues it on the runtime; without a handler, nothing is queued.
   */
  protected void finalize() throws Throwable {
    super.finalize();
    if (jsObject != 0 && jsRuntime != null && jsRuntime.hasHandler()) {
      NativeRef referenceContainer = new NativeRef(jsObject);
      jsRuntime.enqueueTask(referenceContainer);
    }

  }

  /**
   * Returns the merged trace once setCoreException has built one, and the default trace before
   * that.
   */
  public StackTraceElement[] getStackTrace() {
    return stackTraceElements != null ? stackTraceElements : super.getStackTrace();
  }

  /**
   * Turns one frame of script stack text into a StackTraceElement. The method part is the
   * second-to-last field, the file is the last segment of the path, and the line comes from the
   * location field.
   */
  private StackTraceElement parseStackTraceElement(String frame) {
    try {
      String callerMethod = frame;
      // A frame with no separator gives one part, so n is 1 and the whole frame is used as the
      // method name.
      String[] details = frame.split(StringCipher.decode("", (short) (SeedSource.value() ^ 0xffffb64f)));
      int n = details.length;
      short classKey = (short) (MaskSource.value() ^ 0x446f);
      short classShift = (short) (MaskSource.value() ^ 0x1a72);
      int[] classCodes = new int[1];
      CodePointIterator classIterator = new CodePointIterator("");
      int classCount = 0;
      while (classIterator.hasNext()) {
        int codePoint = classIterator.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        classCodes[classCount] = decoder.fromValue(classKey + classCount + decoder.toValue(codePoint) + classShift);
        classCount++;
      }
      // The class name for every parsed frame is this fixed decoded value, which also serves as
      // the file name when the frame has no details.
      String callerClass = new String(classCodes, 0, classCount);
      int callerLine;
      String callerFile;
      if (n > 1) {
        callerMethod = details[n - 2];
        String[] fileInfo = details[n - 1].split(StringCipher.unscramble("", (short) (SaltSource.value() ^ 0xffffb5fd)));
        int length = fileInfo.length;
        if (length > 1) {
          String filePath;
          String lineText;
          // For location parts ["p","7",""] the length is 3, so the path is "p" and the line text
          // is "7"; with two parts there is no line text and the line becomes 0.
          if (length > 2) {
            filePath = fileInfo[length - 3];
            lineText = fileInfo[length - 2];
          } else {
            filePath = fileInfo[length - 2];
            lineText = null;
          }
          if (lineText != null) {
            try {
              // Line text that is not a number gives 0 instead of failing.
              callerLine = Integer.parseInt(lineText);
            } catch (NumberFormatException e) {
              callerLine = 0;
            }
          } else {
            callerLine = 0;
          }
          // separator between the parts of the file path
          short pathKey = (short) (MaskSource.value() ^ 0x4564);
          int[] pathCodes = new int[1];
          CodePointIterator pathIterator = new CodePointIterator("");
          int pathCount = 0;
          while (pathIterator.hasNext()) {
            int codePoint = pathIterator.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            pathCodes[pathCount] = decoder.fromValue(decoder.toValue(codePoint) - (pathKey + pathKey + pathCount));
            pathCount++;
          }
          String[] pathParts = filePath.split(new String(pathCodes, 0, pathCount));
          int partCount = pathParts.length;
          // Keeps only the last path segment, or the whole path when the separator is absent.
          callerFile = partCount > 1 ? pathParts[partCount - 1] : pathParts[0];
        } else {
          callerFile = fileInfo[0];
          callerLine = 0;
        }
      } else {
        callerFile = callerClass;
        callerLine = 0;
      }

      short traceKey = (short) (ShiftSource.value() ^ 0x2b25);
      int[] traceCodes = new int[27];
      CodePointIterator traceIterator = new CodePointIterator("");
      int traceCount = 0;
      while (traceIterator.hasNext()) {
        int codePoint = traceIterator.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        traceCodes[traceCount] = decoder.fromValue(traceKey + traceKey + traceKey + traceCount + decoder.toValue(codePoint));
        traceCount++;
      }
      Class traceClass = Class.forName(new String(traceCodes, 0, traceCount));
      Class[] paramTypes = new Class[4];
      short typeKey = (short) (SeedSource.value() ^ 0xfffffddb);
      int[] typeCodes = new int[16];
      CodePointIterator typeIterator = new CodePointIterator("");
      int typeCount = 0;
      while (typeIterator.hasNext()) {
        int codePoint = typeIterator.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        typeCodes[typeCount] = decoder.fromValue(decoder.toValue(codePoint) - (typeKey ^ typeCount));
        typeCount++;
      }
      paramTypes[0] = Class.forName(new String(typeCodes, 0, typeCount));
      paramTypes[1] = Class.forName(TypeNameDecoder.decode("", (short) (KeySource.value() ^ 0xffff9911), (short) (KeySource.value() ^ 0xffff98f7)));
      paramTypes[2] = Class.forName(ClassNameDecoder.decode("", (short) (OffsetSource.value() ^ 0x6d9e), (short) (OffsetSource.value() ^ 0x2b66)));
      paramTypes[3] = int.class;
      // The class, method, file and line fill the four constructor parameters in order.
      Object[] args = {callerClass, callerMethod, callerFile, callerLine};
      Constructor traceConstructor = traceClass.getConstructor(paramTypes);
      Object element;
      try {
        traceConstructor.setAccessible(true);
        element = traceConstructor.newInstance(args);
      } catch (InvocationTargetException e) {
        Throwable targetException = e.getCause();
        throw targetException;
      }
      return (StackTraceElement) element;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Runs the member selected by an operation code.
  public Object call(int code, Object... params) {
    try {
      // The remainder of the code selects the member to run; any remainder without a case returns
      // null, and params[0] must have the type the chosen member expects.
      switch (code % (KeySource.value() ^ 0xda93f36f)) {
        case 1:
          return getCoreException();
        case 2:
          return getJSObject();
        case 3:
          setCoreException((Throwable) params[0]);
          return null;
        case 4:
          setJSObject((Long) params[0]);
          return null;
        case 5:
          return stackTrace();
        case 8:
          return parseStackTraceElement((String) params[0]);
        case 9:
          // Calls finalize directly, so the handle can be queued before collection, and again if
          // the object is later collected.
          finalize();
          return null;
        case 10:
          return getStackTrace();
        case 4945:
          return toString();
        default:
          return null;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Generic erasure makes this cast unchecked, so a checked throwable escapes without being
    // declared; the RuntimeException return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
