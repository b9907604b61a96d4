/*
 * Script library whose execute dispatches on four method names. getDataDirectoryPath needs no
 * argument; each of the other three takes a String path and works through java.io.File. Bad
 * arguments raise LuaError code 100, and a path that cannot be listed raises code 101, both under
 * the FILE_SYSTEM namespace.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vmintf.KonyJSVM;

import java.io.File;
import java.util.Objects;

/**
 * The FileSystem functions: the app's data folder, whether a path exists, a path removed, and a
 * folder's files as a FileList object.
 */
public class FileSystemLibrary extends JSLibrary {
    public static final String GET_DATA_DIRECTORY_PATH = "getDataDirectoryPath";
    public static final String EXISTS = "exists";
    public static final String REMOVE = "remove";
    public static final String GET_FILES = "getFiles";
    private static final String[] methods = {GET_DATA_DIRECTORY_PATH, EXISTS, REMOVE, GET_FILES};

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // The name is interned once and then compared with each constant.
        String name = methodName.intern();
        if (Objects.equals(name, GET_DATA_DIRECTORY_PATH)) {
            // This method is checked before argument validation because it takes no path. It
            // returns the absolute path of the app context's files folder.
            return new Object[]{KonyMain.getAppContext().getFilesDir().getAbsolutePath()};
        }
        // Every other name, including unknown ones, must have a String first argument, or code 100
        // is raised. An unknown name called without arguments therefore raises an error rather
        // than returning null.
        if (args == null || args.length < 1 || !(args[0] instanceof String)) {
            throw new LuaError(100, VmContextHolder.FILE_SYSTEM, name + " takes a path");
        }
        File file = new File((String) args[0]);
        if (Objects.equals(name, EXISTS)) {
            return new Object[]{file.exists()};
        } else if (Objects.equals(name, REMOVE)) {
            // File.delete returns false for a missing path or a non-empty folder, so the script
            // gets false rather than an error.
            return new Object[]{file.delete()};
        } else if (Objects.equals(name, GET_FILES)) {
            File[] files = file.listFiles();
            // listFiles returns null when the path is not a folder or cannot be read. For example,
            // "a.txt" raises 101 with "a.txt is not a folder".
            if (files == null) {
                throw new LuaError(101, VmContextHolder.FILE_SYSTEM, args[0] + " is not a folder");
            }
            // The File array becomes the single constructor argument of a FILE_LIST script object.
            return new Object[]{KonyJSVM.createJSObject(VmContextHolder.FILE_LIST, new Object[]{files})};
        }
        // Reached only for an unknown name that came with a valid path argument.
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.FILE_SYSTEM;
    }
}
