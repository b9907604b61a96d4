/*
 * A PrintStream that drops everything passed to its overridden append, print, printf, println and
 * write methods, so none of it reaches the wrapped stream. The overrides that return a stream
 * return this, so chained calls keep working.
 */
package melvoRix.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Locale;

class PrintStreamWrapper extends PrintStream {
    public PrintStreamWrapper(OutputStream out) {
        super(out);
    }

    @Override
    public PrintStream append(char c) { return this; }

    @Override
    public PrintStream append(CharSequence csq) { return this; }

    @Override
    public PrintStream append(CharSequence csq, int start, int end) { return this; }

    @Override
    public void print(char c) {}

    @Override
    public void print(double dval) {}

    @Override
    public void print(float fval) {}

    @Override
    public void print(int ival) {}

    @Override
    public void print(long lval) {}

    @Override
    public void print(Object obj) {}

    /**
     * The empty synchronized block only takes and releases this stream's lock, so the call waits
     * while another thread holds that lock but still writes nothing; println(String) and
     * write(int) do the same.
     */
    @Override
    public void print(String s) { synchronized (this) {} }

    @Override
    public void print(boolean bval) {}

    @Override
    public void print(char[] carray) {}

    @Override
    public PrintStream printf(String format, Object... args) { return this; }

    @Override
    public PrintStream printf(Locale locale, String format, Object... args) { return this; }

    @Override
    public void println() {}

    @Override
    public void println(char c) {}

    @Override
    public void println(double dval) {}

    @Override
    public void println(float fval) {}

    @Override
    public void println(int ival) {}

    @Override
    public void println(long lval) {}

    @Override
    public void println(Object obj) {}

    @Override
    public void println(String s) { synchronized (this) {} }

    @Override
    public void println(boolean bval) {}

    @Override
    public void println(char[] carray) {}

    @Override
    public void write(int oneByte) { synchronized (this) {} }

    /**
     * Declares IOException but never throws it, since the body is empty.
     */
    @Override
    public void write(byte[] buffer) throws IOException {}

    @Override
    public void write(byte[] buf, int offset, int count) {}
}
