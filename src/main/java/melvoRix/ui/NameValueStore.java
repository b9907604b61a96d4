package melvoRix.ui;

import com.solvavo.api.io.RawBytes;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NameValueStore {
    private ArrayList<NameValuePair> pairs = new ArrayList<>();
    private String label;
    private Hashtable<String, RawBytes> rawBytes = null;

    private Object dispatch(int region, Object... meta) {
        switch (region % (0xDA93F36F ^ MersenneTwisterRandom.nextInt())) {
            case 1 -> {
                String key = (String) meta[0];
                RawBytes value = (RawBytes) meta[1];
                if (key != null && value != null) {
                    if (rawBytes == null) {
                        rawBytes = new Hashtable<>();
                    }
                    rawBytes.put(key, value);
                }
            }
            case 2 -> {
                String key = (String) meta[0];
                String val = (String) meta[1];
                String label = (String) meta[2];
                synchronized (pairs) {
                    if (key != null) {
                        pairs.add(new BasicNameValuePair(key, val));
                    }
                    this.label = label;
                }
            }
            case 3 -> {
                synchronized (pairs) {
                    pairs.clear();
                }
            }
            case 4 -> {
                String key = (String) meta[0];
                synchronized (pairs) {
                    if (!pairs.isEmpty() && key != null) {
                        Iterator<NameValuePair> iterator = pairs.iterator();
                        while (iterator.hasNext()) {
                            if (Objects.equals(iterator.next().getName(), key)) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            case 5 -> {
                synchronized (pairs) {
                    LuaTable returnValue = new LuaTable();
                    if (!pairs.isEmpty()) {
                        for (NameValuePair p : pairs) {
                            LuaTable p1 = new LuaTable();
                            p1.setTable(p.getName(), p.getValue());
                            returnValue.add(p1);
                        }
                    }
                    return returnValue;
                }
            }
            case 6 -> {
                String key = (String) meta[0];
                synchronized (pairs) {
                    if (!pairs.isEmpty() && key != null) {
                        for (NameValuePair p : pairs) {
                            if (Objects.equals(p.getName(), key)) {
                                return p.getValue();
                            }
                        }
                    }
                }
            }
            case 7 -> {
                String key = (String) meta[0];
                synchronized (pairs) {
                    LuaTable returnValue = new LuaTable();
                    if (!pairs.isEmpty() && key != null) {
                        for (NameValuePair p : pairs) {
                            if (Objects.equals(p.getName(), key)) {
                                returnValue.add(p.getValue());
                            }
                        }
                    }
                    return returnValue;
                }
            }
            case 8 -> {
                return label;
            }
            case 9 -> {
                return rawBytes;
            }
            case 11 -> {
                String key = (String) meta[0];
                synchronized (pairs) {
                    if (!pairs.isEmpty() && key != null) {
                        for (NameValuePair p : pairs) {
                            if (Objects.equals(p.getName(), key)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            case 12 -> {
                synchronized (pairs) {
                    LuaTable returnValue = new LuaTable();
                    if (!pairs.isEmpty()) {
                        for (NameValuePair p : pairs) {
                            returnValue.add(p.getName());
                        }
                    }
                    return returnValue;
                }
            }
            case 13 -> {
                String key = (String) meta[0];
                String val = (String) meta[1];
                String label = (String) meta[2];
                synchronized (pairs) {
                    if (key != null) {
                        delete(key);
                        pairs.add(new BasicNameValuePair(key, val));
                    }
                    if (label != null) {
                        this.label = label;
                    }
                }
            }
            case 14 -> {
                synchronized (pairs) {
                    LuaTable returnValue = new LuaTable();
                    if (!pairs.isEmpty()) {
                        for (NameValuePair p : pairs) {
                            returnValue.add(p.getValue());
                        }
                    }
                    return returnValue;
                }
            }
            default -> {
            }
        }
        return null;
    }

    public Hashtable<String, RawBytes> getRawBytes() {
        return (Hashtable<String, RawBytes>) dispatch(467294);
    }

    public String getLabel() {
        return (String) dispatch(400538);
    }

    public Object invoke(int region, Object... meta) {
        return dispatch(region, meta);
    }

    public void putRawBytes(String key, RawBytes value) {
        dispatch(405666, key, value);
    }

    public void clear() {
        dispatch(195133);
    }

    public void append(String key, String val, String label) {
        dispatch(189997, key, val, label);
    }

    public void delete(String key) {
        dispatch(184864, key);
    }

    public LuaTable entries() {
        return (LuaTable) dispatch(77030);
    }

    public String get(String key) {
        return (String) dispatch(359456, key);
    }

    public LuaTable getAll(String key) {
        return (LuaTable) dispatch(318377, key);
    }

    public boolean has(String key) {
        return (Boolean) dispatch(195141, key);
    }

    public LuaTable keys() {
        return (LuaTable) dispatch(313247);
    }

    public ArrayList<NameValuePair> getPairs() {
        synchronized (pairs) {
            return pairs;
        }
    }

    public void set(String key, String val, String label) {
        dispatch(246493, key, val, label);
    }

    public LuaTable values() {
        return (LuaTable) dispatch(410814);
    }
}
