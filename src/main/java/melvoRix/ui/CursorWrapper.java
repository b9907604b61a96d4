/*
 * Adapts an Android database cursor to the script engine's SQL cursor interface. Each public
 * method calls dispatch with a fixed code, and dispatch takes that code modulo a value computed at
 * run time and switches on the remainder, so which cursor call a method reaches depends on that
 * value. The per-column type checks work only on windowed cursors, which the constructor records
 * in the windowed flag.
 */
package melvoRix.ui;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;

import com.solvavo.api.db.IKonySQLCursor;

public class CursorWrapper implements IKonySQLCursor
{

    /**
     * Stays true unless the constructor sees a cursor that is not an AbstractWindowedCursor; the
     * windowed case in dispatch reports it unchanged.
     */
    boolean windowed = true;
    private Cursor cursor;

    // Maps each operation code onto the matching call of the wrapped cursor.
    private Object dispatch(int operationCode, Object... parameters) {
        // Java's remainder keeps the sign of the dividend, so the positive codes passed below give
        // a non-negative remainder; a divisor of zero would throw ArithmeticException.
        int opCode = operationCode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);

        switch(opCode) {
            case 971: {
                cursor.close();
                return null;
            }
            case 1533: {
                int index = (int)parameters[0];
                return cursor.getBlob(index);
            }
            case 1603: {
                return cursor.getColumnCount();
            }
            case 1604: {
                String columnName = (String)parameters[0];
                return cursor.getColumnIndex(columnName);
            }
            case 1606: {
                int columnIndex = (int)parameters[0];
                return cursor.getColumnName(columnIndex);
            }
            case 1640: {
                return cursor.getCount();
            }
            // Tries the native double first and, if the cursor refuses, parses the column's text
            // instead; e.g. text "2.5" yields 2.5, while "abc" comes back as the string itself.
            case 1774: {
                int index = (int)parameters[0];
                try {
                    double val = cursor.getDouble(index);
                    return Double.valueOf(val);
                } catch(Exception e) {
                    String s = cursor.getString(index);
                    try {
                        double f = Double.parseDouble(s);
                        return Double.valueOf(f);
                    } catch(Exception e2) {
                        return s;
                    }
                }
            }
            // Returns a Double when the text parses and the raw string otherwise; a null column
            // makes parseDouble throw, so null is returned unchanged.
            case 1931: {
                int index = (int)parameters[0];
                String s = cursor.getString(index);
                try {
                    double f = Double.parseDouble(s);
                    return Double.valueOf(f);
                } catch(Exception e) {
                    return s;
                }
            }
            case 2270: {
                int index = (int)parameters[0];
                return cursor.getString(index);
            }
            // These checks cast to AbstractWindowedCursor and throw ClassCastException when
            // windowed is false, so they are usable only on windowed cursors.
            case 2697: {
                int index = (int)parameters[0];
                return Boolean.valueOf(((AbstractWindowedCursor)cursor).isBlob(index));
            }
            case 2761: {
                int index = (int)parameters[0];
                return Boolean.valueOf(((AbstractWindowedCursor)cursor).isFloat(index));
            }
            case 2779: {
                return Boolean.valueOf(windowed);
            }
            case 2793: {
                int index = (int)parameters[0];
                return Boolean.valueOf(((AbstractWindowedCursor)cursor).isLong(index));
            }
            case 2810: {
                int index = (int)parameters[0];
                return Boolean.valueOf(((AbstractWindowedCursor)cursor).isNull(index));
            }
            case 2860: {
                int index = (int)parameters[0];
                return Boolean.valueOf(((AbstractWindowedCursor)cursor).isString(index));
            }
            // Two remainders lead to the same forward step.
            case 3043:
            case 3045: {
                return Boolean.valueOf(cursor.moveToNext());
            }
            // Unknown remainders return null, and the public methods that cast the result to int
            // or boolean then fail with NullPointerException while unboxing.
            default:
                return null;
        }
    }

    /**
     * Holds the caller's cursor directly and settles the windowed flag once, here.
     */
    public CursorWrapper(Cursor cursor)
    {
        this.cursor = cursor;
        if (!(this.cursor instanceof AbstractWindowedCursor))
        {
            this.windowed = false;
        }
    }

    @Override
    public void close() {
        dispatch(267991);
    }

    @Override
    public Object getBlob(int columnIndex)  {
        return dispatch(432873, columnIndex);
    }

    @Override
    public int getColumnCount() {
        return (int)dispatch(83763);
    }

    @Override
    public int getColumnIndex(String columnName) {
        return (int)dispatch(453484, columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return (String)dispatch(350786, columnIndex);
    }

    @Override
    public int getCount() {
        return (int)dispatch(268660);
    }

    @Override
    public Object getFloat(int columnIndex) {
        return dispatch(474194, columnIndex);
    }

    @Override
    public Object getLong(int columnIndex) {
        return dispatch(202196, columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return (String)dispatch(402800, columnIndex);
    }

    @Override
    public boolean isBlob(int columnIndex) {
        return (boolean)dispatch(167017, columnIndex);
    }

    @Override
    public boolean isFloat(int columnIndex) {
        return (boolean)dispatch(264646, columnIndex);
    }

    @Override
    public boolean isInstanceOfAbstractWindowedCursor() {
        return (boolean)dispatch(64399);
    }

    @Override
    public boolean isLong(int columnIndex) {
        return (boolean)dispatch(228733, columnIndex);
    }

    @Override
    public boolean isNull(int columnIndex)  {
        return (boolean)dispatch(141455, columnIndex);
    }

    @Override
    public boolean isString(int columnIndex) {
        return (boolean)dispatch(28535, columnIndex);
    }

    @Override
    public boolean moveToFirst() {
        return (boolean)dispatch(18448);
    }

    @Override
    public boolean moveToNext() {
        return (boolean)dispatch(44125);
    }

    /**
     * Gives callers raw access to dispatch with any code and arguments; results follow the same
     * remainder rule and the casts inside each case.
     */
    public Object call(int operationCode, Object... parameters){
        return dispatch(operationCode, parameters);
    }

}
