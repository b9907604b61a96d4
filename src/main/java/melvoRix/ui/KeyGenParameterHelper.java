/*
 * Calls a public single-int method on a KeyGenParameterSpec.Builder by reflection and returns what
 * the call returns, cast back to the builder type. Both the class name and the method name are
 * built at run time from encoded strings and keys taken from KeyProviderB, OffsetSource and
 * KeyTable.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenParameterHelper
{
    public static KeyGenParameterSpec.Builder invokeBuilderMethod( KeyGenParameterSpec.Builder builder, int methodArg ) throws Throwable
    {
        final Class<?> type = Class.forName( StringDecoder.decodeWithOffset( "", (short)( KeyProviderB.value() ^ 0xffffddaa ), (short)( KeyProviderB.value() ^ 0xffff9d2b ) ) );
        final Class[] paramsType = { int.class };
        Object[] args = { methodArg };

        // decode the method name
        short nameKey = (short)( OffsetSource.value() ^ 0x36b8 );
        // The buffer holds at most ten code points; a longer encoded name would throw
        // ArrayIndexOutOfBoundsException.
        int[] nameCodes = new int[10];
        CodePointReader reader = new CodePointReader( "" );
        int index = 0;
        while( reader.hasNext() )
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint( codePoint );
            int value = codec.decode( codePoint );
            // Because + binds tighter than ^, the cyclic table key is XORed with (2 × nameKey +
            // index), and the decoded value is added before the same codec re-encodes the result.
            nameCodes[index] = codec.encode( ( KeyTable.keys[index % KeyTable.keys.length] ^ nameKey + nameKey + index ) + value );
            index++;
        }

        // getMethod finds only public methods that take exactly one int.
        final Method mCounter = type.getMethod( new String( nameCodes, 0, index ), paramsType );
        final Object result;
        try
        {
            mCounter.setAccessible( true );
            result = mCounter.invoke( builder, args );
        }
        catch( final InvocationTargetException e )
        {
            // rethrow the exception that occurred in the reflected method
            throw e.getCause();
        }

        // A result that is not a Builder throws ClassCastException here.
        return (KeyGenParameterSpec.Builder)result;
    }
}
