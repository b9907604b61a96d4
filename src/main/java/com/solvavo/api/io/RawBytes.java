/*
 * Holds one payload (a file, input stream, bitmap, URI, byte array or char array) with a numeric
 * content type picked at construction, and every accessor branches on that type to produce a
 * stream, text, a path or a copy of the array. Types 1000 and 1002 are files, 1001 and 1006
 * streams, 1003 a URI, 1004 a bitmap, 1005 bytes and 1007 chars, while 0 makes most accessors
 * return null. clear wipes array contents and drops the payload, and it also resets the JS wrapper
 * that createJSObject caches under the instance lock.
 */
package com.solvavo.api.io;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vmintf.KonyJSVM;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ConstantSource;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.KeyedStringDecoder;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.StringUnmasker;

public class RawBytes extends KonyJSObject {
   private static final int BUFFER_SIZE = 8192;
   private static String LOG_TAG = "RawBytes";
   /**
    * Every branch compares against raw literals rather than the CONTENT_TYPE_* constants, so
    * changing a constant's value would not change any branch below.
    */
   private int contentType = 0;
   public static final int CONTENT_TYPE_TEXT_FILE = 1000;
   public static final int CONTENT_TYPE_INPUT_STREAM = 1001;
   public static final int CONTENT_TYPE_FILE = 1002;
   public static final int CONTENT_TYPE_URI = 1003;
   public static final int CONTENT_TYPE_BITMAP = 1004;
   public static final int CONTENT_TYPE_BYTE_ARRAY = 1005;
   public static final int CONTENT_TYPE_STREAM_ALT = 1006;
   public static final int CONTENT_TYPE_CHAR_ARRAY = 1007;
   public static final int CONTENT_TYPE_UNKNOWN = 0;
   /**
    * A file whose name has one of these extensions is reclassified from 1002 to 1000 so that fJg
    * reads it as text. The empty entry matches names with no dot, because setTypeFromExtension
    * yields an empty extension when indexOf finds none.
    */
   private static String[] TEXT_EXTENSIONS = new String[]{"txt", "json", "html", "", "xml", "log"};
   private static String TEXT_KEY = "text";
   private Object content;
   private KonyJSObject jsObject = null;
   // A camera frame: its bytes, image format and size
   public byte[] diy;
   public int ImageType;
   public int Width;
   public int Height;

   /**
    * Takes everything after the first dot: "notes.txt" gives "txt" and becomes 1000, while
    * "backup.tar.log" gives "tar.log", matches nothing and stays 1002.
    */
   private void setTypeFromExtension(File fle) {
      String fileName = fle.getName();
      int idx = fileName.indexOf(".");
      String fileExt = idx != -1 ? fileName.substring(idx + 1) : "";
      fileExt = fileExt.intern();

      for(int i = 0; i < TEXT_EXTENSIONS.length; ++i) {
         if (Objects.equals(fileExt, TEXT_EXTENSIONS[i])) {
            this.contentType = 1000;
            break;
         }
      }

   }

   public RawBytes(Object o) {
      this(o, 0L);
   }

   /**
    * Picks the type from the runtime class of o, testing File first; anything unrecognised,
    * including null, gets 0. No branch here produces 1006, which only the three-argument
    * constructor can set.
    */
   public RawBytes(Object o, long typeArray) {
      this.content = o;
      this.tg = typeArray;
      if (o instanceof File) {
         this.contentType = 1002;
         this.setTypeFromExtension((File)o);
      } else if (o instanceof InputStream) {
         this.contentType = 1001;
      } else if (o instanceof Bitmap) {
         this.contentType = 1004;
      } else if (o instanceof Uri) {
         this.contentType = 1003;
      } else if (o instanceof byte[]) {
         this.contentType = 1005;
      } else if (o instanceof char[]) {
         this.contentType = 1007;
      } else {
         this.contentType = 0;
      }

   }

   /**
    * Stores the given type without checking it against o, so a mismatch surfaces later as a
    * ClassCastException in whichever accessor casts content.
    */
   public RawBytes(Object o, int type, long typeArray) {
      this.content = o;
      this.contentType = type;
      this.tg = typeArray;
   }

   /**
    * Does nothing unless the current type is 1007 and the argument is non-null. The old array is
    * overwritten with '0' before being replaced, so any other holder of that array sees the wipe.
    */
   public void setCharArray(char[] charArray) {
      if (charArray != null && this.contentType == 1007) {
         if (this.content != null) {
            char[] content = (char[])this.content;
            Arrays.fill(content, '0');
         }

         this.content = charArray;
      }

   }

   /**
    * Wraps a copy from clone() rather than content itself, so the new JS object does not share the
    * array with this one.
    */
   public Object DJg() {
      RawBytes cloneObj = this.clone();

      return KonyJSVM.createJSObject("kony.types.RawBytes", new Object[]{cloneObj.getContent()});
   }

   public Object getContent() {
      return this.content;
   }

   /**
    * Returns a new FileInputStream for types 1000 and 1002, and the stored stream itself for 1001
    * and 1006, so reading it consumes this object's content. A bitmap is compressed to PNG in
    * memory, and the byte array is wrapped without copying. Type 0 yields null, and any checked
    * exception is rethrown through sneakyThrow.
    */
   public InputStream bJg() throws IOException {
      try {
         InputStream inputStream = null;
         if (this.contentType != 1002 && this.contentType != 1000) {
            if (this.contentType != 1001 && this.contentType != 1006) {
               if (this.contentType == 1004) {
                  Bitmap image = (Bitmap)this.content;
                  ByteArrayOutputStream baos = new ByteArrayOutputStream();
                  image.compress(Bitmap.CompressFormat.PNG, 100, baos);
                  inputStream = new ByteArrayInputStream(baos.toByteArray());
                  CommonUtil.kv(baos);
               } else if (this.contentType == 1005) {
                  inputStream = new ByteArrayInputStream((byte[])this.content);
               } else if (this.contentType == 1003) {
                  // URIs under the contacts content URI are opened as a contact photo stream,
                  // which is null when the contact has no photo; all other URIs go through
                  // openInputStream.
                  if (this.content.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
                     // Obtain the ContentResolver reflectively from the application context.
                     Context appContext = KonyMain.getAppContext();
                     Class<?> targetClass = Class.forName(StringDecoder.decode("", (short)(SeedProvider.nextSeed() ^ 0x356e)));
                     Class<?>[] paramTypes = new Class[0];
                     Object[] params = new Object[0];
                     short key = (short)(KeyProvider.nextKey() ^ 0x7f78);
                     // The method name is rebuilt one code point at a time from the iterator's
                     // output, and this array holds at most 18 code points.
                     int[] codePoints = new int[18];
                     CodePointIterator iterator = new CodePointIterator("");
                     int length = 0;
                     while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codePoints[length] = decoder.encode(key + key + key + length + decoder.decode(codePoint));
                        length++;
                     }
                     Method method = targetClass.getMethod(new String(codePoints, 0, length), paramTypes);
                     Object result;
                     try {
                        method.setAccessible(true);
                        // Invoked on the application context with no arguments; an
                        // InvocationTargetException is unwrapped so the caller sees the exception
                        // the method itself threw.
                        result = method.invoke(appContext, params);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     ContentResolver contentResolver = (ContentResolver)result;
                     inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, (Uri)this.content);
                  } else {
                     // Obtain the ContentResolver reflectively from the application context.
                     Context appContext = KonyMain.getAppContext();
                     Class<?> targetClass = Class.forName(StringUnmasker.unmask("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffb563)));
                     Class<?>[] paramTypes = new Class[0];
                     Object[] params = new Object[0];
                     short key = (short)(SeedProvider.nextSeed() ^ 0x5d9c);
                     short offset = (short)(SeedProvider.nextSeed() ^ 0x2d0b);
                     int[] codePoints = new int[18];
                     CodePointIterator iterator = new CodePointIterator("");
                     int length = 0;
                     while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codePoints[length] = decoder.encode(decoder.decode(codePoint) - (key + length) - offset);
                        length++;
                     }
                     Method method = targetClass.getMethod(new String(codePoints, 0, length), paramTypes);
                     Object result;
                     try {
                        method.setAccessible(true);
                        result = method.invoke(appContext, params);
                     } catch (InvocationTargetException e) {
                        throw e.getCause();
                     }
                     ContentResolver contentResolver = (ContentResolver)result;
                     inputStream = contentResolver.openInputStream((Uri)this.content);
                  }
               } else if (this.contentType == 1007) {
                  char[] chars = (char[])this.content;
                  ByteArrayOutputStream baos = new ByteArrayOutputStream();
                  // The charset name is resolved at runtime. PrintWriter swallows write errors, so
                  // an encoding failure is not thrown from this block.
                  OutputStreamWriter writer = new OutputStreamWriter(baos,
                          Charset.forName(KeyedStringDecoder.decode("", (short)(ConstantSource.nextValue() ^ 0xffffbd60),
                          (short)(ConstantSource.nextValue() ^ 0xffffa35f))).newEncoder());
                  PrintWriter printWriter = new PrintWriter(writer);
                  printWriter.print(chars);
                  printWriter.close();
                  inputStream = new ByteArrayInputStream(baos.toByteArray());
               }
            } else {
               inputStream = (InputStream)this.content;
            }
         } else {
            File file = (File)this.content;
            inputStream = new FileInputStream(file);
         }

         return inputStream;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Reads content as an InputStream in the default charset and joins its lines with the
    * terminators dropped, so lines "a" and "b" become "ab". A FileNotFoundException or any other
    * IOException gives null, and a non-stream content fails the cast with a ClassCastException.
    * Every exit path passes the reader to CommonUtil.kv.
    */
   public String LJg() {
      BufferedReader in = null;
      boolean closeInFinally = false;

      String notFoundResult;
      notFound: {
         String result;
         ioFailed: {
            String readLine;
            ioFailedCatch: {
               readDone: {
                  try {
                     // Set before the reader is built so that an unchecked exception escaping the
                     // try still passes in, possibly null, to CommonUtil.kv in the finally block.
                     // The normal and caught paths clear it and call kv at their label exits
                     // instead, so kv runs once per call.
                     closeInFinally = true;
                     in = new BufferedReader(new InputStreamReader((InputStream)this.content), 8192);
                     StringBuffer buff = new StringBuffer();

                     while((readLine = in.readLine()) != null) {
                        buff.append(readLine);
                     }

                     result = buff.toString();
                     closeInFinally = false;
                     break readDone;
                  } catch (FileNotFoundException e) {
                     closeInFinally = false;
                  } catch (IOException e) {
                     closeInFinally = false;
                     break ioFailedCatch;
                  } finally {
                     if (closeInFinally) {
                        CommonUtil.kv(in);
                     }
                  }

                  notFoundResult = null;
                  break notFound;
               }

               CommonUtil.kv(in);
               return result;
            }

            result = null;
            break ioFailed;
         }

         CommonUtil.kv(in);
         return result;
      }

      CommonUtil.kv(in);
      return notFoundResult;
   }

   /**
    * A null content returns at once, leaving the type and the cached JS object untouched. Char and
    * byte arrays are filled with '0' (48), streams are passed to CommonUtil.kv, and bitmaps, files
    * and URIs are only dropped. The JS cache is cleared under the same lock that createJSObject
    * uses.
    */
   public void clear() {
      if (this.content == null) {
         return;
      }

      if (this.contentType != 1001 && this.contentType != 1006) {
         if (this.contentType == 1004) {
            Bitmap image = (Bitmap)this.content;
         } else if (this.contentType == 1007) {
            char[] content = (char[])this.content;
            Arrays.fill(content, '0');
         } else if (this.contentType == 1005) {
            byte[] content = (byte[])this.content;
            Arrays.fill(content, (byte)48);
         }
      } else {
         InputStream inputStream = (InputStream)this.content;
         CommonUtil.kv(inputStream);
      }

      this.content = null;
      this.contentType = 0;
      synchronized(this) {
         this.jsObject = null;
      }
   }

   /**
    * Builds the wrapper once and returns the cached one afterwards. Unlike DJg it wraps content
    * directly, and after clear the next call builds a wrapper around null.
    */
   public Object createJSObject() {
      synchronized(this) {
         if (this.jsObject == null) {
            this.jsObject = KonyJSVM.createJSObject("kony.types.RawBytes", new Object[]{this.content});
         }

         return this.jsObject;
      }
   }

   /**
    * Returns text for types 1000, 1005 and 1007 and null for every other type, including a 1002
    * file whose extension is not in TEXT_EXTENSIONS. A file is read line by line with terminators
    * dropped, bytes are decoded with the platform default charset, and chars are copied into a
    * String.
    */
   public String fJg() {
      String result = null;
      BufferedReader in = null;
      if (this.contentType == 1000) {
         File fle = (File)this.content;
         long fleLength = fle.length();
         // File.length() is also 0 for a missing file, so a missing file returns an empty string
         // here rather than null from the FileNotFoundException branch.
         if (fleLength == 0L) {
            return "";
         }

         // The buffer never exceeds 8192 chars, which keeps the int cast exact; a 100-byte file
         // gets a 100-char buffer.
         int bufferSize = (int)(fleLength >= 8192L ? 8192L : fleLength);
         try {
            in = new BufferedReader(new FileReader(fle), bufferSize);
            StringBuffer buff = new StringBuffer();

            for(String readLine = null; (readLine = in.readLine()) != null; buff.append(readLine)) {
            }

            result = buff.toString();
         } catch (FileNotFoundException e) {
            return null;
         } catch (IOException e) {
            return null;
         } finally {
            CommonUtil.kv(in);
         }

         return result;
      } else if (this.contentType == 1005) {
         result = new String((byte[])this.content);
         return result;
      } else {
         if (this.contentType == 1007) {
            result = new String((char[])this.content);
         }

         return result;
      }
   }

   /**
    * Char content is encoded as UTF-8, and byte content is returned as a fresh copy, so callers
    * cannot alter the stored array through the result. Any other type logs and returns null.
    */
   public byte[] getByteArray() {
      KonyApplication.getLogger().log(0, LOG_TAG, "getByteArray is called with content of type :: " + this.contentType);
      if (this.content == null) {
         KonyApplication.getLogger().log(2, LOG_TAG, "mObj is null");
         return null;
      } else {
         byte[] byteArrayContent = null;
         if (this.contentType == 1007) {
            char[] charArrayContent = (char[])this.content;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(baos, Charset.forName("UTF-8").newEncoder());
            PrintWriter printWriter = new PrintWriter(writer);
            printWriter.print(charArrayContent);
            printWriter.close();
            byteArrayContent = baos.toByteArray();
         } else if (this.contentType == 1005) {
            byte[] demoByteArrayContent = (byte[])this.content;
            int length = demoByteArrayContent.length;
            byteArrayContent = new byte[length];
            System.arraycopy(demoByteArrayContent, 0, byteArrayContent, 0, length);
         } else {
            KonyApplication.getLogger().log(2, LOG_TAG, "The content type is neither char array nor byte array and hence returning null.");
         }

         return byteArrayContent;
      }
   }

   /**
    * Byte content is decoded as UTF-8, with malformed sequences replaced rather than thrown, and
    * char content is copied. Any other type logs and returns null.
    */
   public char[] getCharArray() {
      KonyApplication.getLogger().log(0, LOG_TAG, "getCharArray is called with content of type :: " + this.contentType);
      if (this.content == null) {
         KonyApplication.getLogger().log(2, LOG_TAG, "mObj is null");
         return null;
      } else {
         char[] charArrayContent = null;
         if (this.contentType == 1005) {
            byte[] demoByteArrayContent = (byte[])this.content;
            ByteBuffer bBuffer = ByteBuffer.wrap(demoByteArrayContent);
            CharBuffer cBuffer = StandardCharsets.UTF_8
                    .decode(bBuffer);
            // The decoder's backing array can be longer than the decoded text, so only the first
            // cBuffer.length() chars are copied. The backing array is then filled with '0' so the
            // decoded text does not stay in it.
            charArrayContent = Arrays.copyOf(cBuffer.array(), cBuffer.length());
            char[] demoCharArray = cBuffer.array();
            Arrays.fill(demoCharArray, '0');
         } else if (this.contentType == 1007) {
            char[] demoCharArrayContent = (char[])this.content;
            int length = demoCharArrayContent.length;
            charArrayContent = new char[length];
            System.arraycopy(demoCharArrayContent, 0, charArrayContent, 0, length);
         } else {
            KonyApplication.getLogger().log(2, LOG_TAG, "The content type is neither char array nor byte array and hence returning null.");
         }

         return charArrayContent;
      }
   }

   public int getContentType() {
      return this.contentType;
   }

   /**
    * Only the key "text" yields a value, which fJg computes on each call. A null key throws a
    * NullPointerException at intern, and a non-String key throws a ClassCastException.
    */
   @Override
   public Object getTable(Object key) {
      String keyString = ((String)key).intern();
      return Objects.equals(keyString, TEXT_KEY) ? this.fJg() : null;
   }

   /**
    * Copies only non-null char or byte content and returns null for everything else. The copy goes
    * through the two-argument constructor, which re-detects the type and passes 0L instead of this
    * object's tg value.
    */
   @Override
   public RawBytes clone() {
      if (this.content != null && (this.contentType == 1007 || this.contentType == 1005)) {
         Object cloneContent = null;
         int length = 0;
         if (this.contentType == 1007) {
            length = ((char[])this.content).length;
            cloneContent = new char[length];
         } else if (this.contentType == 1005) {
            length = ((byte[])this.content).length;
            cloneContent = new byte[length];
         }

         System.arraycopy(this.content, 0, cloneContent, 0, length);
         return new RawBytes(cloneContent, 0L);
      } else {
         return null;
      }
   }

   /**
    * Gives the URI string for type 1003, the absolute path for types 1000 and 1002, and null for
    * any other type.
    */
   public Object xJg() {
      if (this.contentType == 1003) {
         return ((Uri)this.content).toString();
      } else {
         return this.contentType != 1002 && this.contentType != 1000 ? null : ((File)this.content).getAbsolutePath();
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
      // compiler sees that branch end.
      throw (T) thrown;
   }
}
