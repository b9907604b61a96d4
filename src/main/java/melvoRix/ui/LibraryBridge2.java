package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

public class LibraryBridge2 extends JSLibrary {

    private static Library library = null;
    public static final String nameSpaceKey = StringDecoder.decodeWithKey("",
            (short) (ConstantSourceY.value() ^ 0x66e1074f ^ ConstantSourceY.value()),
            (short) (ConstantSourceY.value() ^ 0xffffd419));

    public LibraryBridge2() {
        if (library == null) {
            library = LuaBridgeLibrary.getInstance();
        }
    }

    @Override
    public Object[] execute(String functionName, Object[] args) throws ClassNotFoundException, IllegalAccessException, InterruptedException, NoSuchMethodException {
        String name = functionName.intern();
        return library.execute(name, args);
    }

    @Override
    public String getNameSpace() {
        return OffsetDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffff9a0e),
                (short) (PcgRandom.getSeedValue() ^ 0xffffdf61));
    }
}
