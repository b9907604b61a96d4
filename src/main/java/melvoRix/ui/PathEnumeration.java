package melvoRix.ui;

import java.io.File;
import java.util.Enumeration;
import java.util.StringTokenizer;

public class PathEnumeration implements Enumeration {
    public StringTokenizer tokenizer;

    public PathEnumeration() throws IllegalArgumentException {
        int seed = RandomSource.nextInt2();
        String path = System.getProperty(KeyTable.decode("", (short)((~seed | 0xffffa988) & (seed | 0x5677))));
        this.setPath(path);
    }

    public PathEnumeration(String aPath) throws IllegalArgumentException {
        this.setPath(aPath);
    }

    @Override
    public String nextElement() {
        return this.tokenizer.nextToken();
    }

    public void setPath(String aPath) throws IllegalArgumentException {
        if(aPath == null) {
            throw new IllegalArgumentException();
        } else {
            this.tokenizer = new StringTokenizer(aPath, File.pathSeparator);
        }
    }

    @Override
    public boolean hasMoreElements() {
        return this.tokenizer.hasMoreElements();
    }
}
