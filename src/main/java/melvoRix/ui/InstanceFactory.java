package melvoRix.ui;

import com.solvavo.vm.LuaTable;

import java.util.Hashtable;

/** Makes the image classifier a script creates, from its configuration table. */
public final class InstanceFactory {
    private static final int MODEL_TYPE_QUANTIZED = 1;

    public static Object create(Object config, long address) {
        Hashtable table = config instanceof LuaTable ? ((LuaTable) config).map : (Hashtable) config;
        // A quantized model (modelType 1) takes one byte per channel, any other a float.
        Object type = table != null ? table.get(ImageClassifier.KEY_MODEL_TYPE) : null;
        if (type instanceof Number && ((Number) type).intValue() == MODEL_TYPE_QUANTIZED) {
            return new RgbTextureDecoder(table, address);
        }
        return new ColorLutLayer(table, address);
    }
}
