/*
 * Reads a static field by reflection and returns it as a ReflectiveTarget. The class name and the
 * field name are first decoded at run time, with keys taken from SaltSource and KeyProviderB. Any
 * failure in the lookup or the field access returns null.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

public class ReflectiveFieldLoader2
{
    public static ReflectiveTarget getReflectedField()
    {
        // decode the class name
        int saltValue = SaltSource.value();
        // By bit algebra this is saltValue ^ 0x377f, truncated to a short.
        short classKey = (short)( ( ~saltValue | 0xffffc880 ) & ( saltValue | 0x377f ) );
        int[] classCodes = new int[20];
        CodePointReader classReader = new CodePointReader( "" );
        int classIndex = 0;
        while( classReader.hasNext() )
        {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.forCodePoint( codePoint );
            int value = codec.decode( codePoint );
            int sum = classKey + classKey;
            int carry = classKey;
            // adds classKey once more using only bit operations
            while( carry != 0 )
            {
                int partial = sum ^ carry;
                carry = ( sum & carry ) << 1;
                sum = partial;
            }
            int offset = sum + classIndex;
            // (a & b) + (a | b) equals a + b, so each code is the decoded value plus 3 × classKey
            // + classIndex.
            classCodes[classIndex] = codec.encode( ( offset & value ) + ( value | offset ) );
            classIndex++;
        }
        String className = new String( classCodes, 0, classIndex );

        // decode the field name
        int keyValue = KeyProviderB.value();
        // By bit algebra this is keyValue ^ 0xffff8c19, truncated to a short.
        short fieldKey = (short)( ( ~keyValue | 0x73e6 ) & ( keyValue | 0xffff8c19 ) );
        // The field name can hold at most two code points.
        int[] fieldCodes = new int[2];
        CodePointReader fieldReader = new CodePointReader( "" );
        int fieldIndex = 0;
        while( fieldReader.hasNext() )
        {
            int codePoint = fieldReader.next();
            CharCodec codec = CharCodec.forCodePoint( codePoint );
            fieldCodes[fieldIndex] = codec.encode( codec.decode( codePoint ) - ( fieldKey ^ fieldIndex ) );
            // (i | 1) + (i & 1) equals i + 1: 0 gives 1, and 1 gives 2.
            fieldIndex = ( fieldIndex | 1 ) + ( fieldIndex & 1 );
        }
        String fieldName = new String( fieldCodes, 0, fieldIndex );

        Object objResult = null;

        try
        {
            Class hidden = Class.forName( className );
            Field f = hidden.getDeclaredField( fieldName );
            f.setAccessible( true );
            objResult = f.get( null );
        }
        catch( final Throwable _ex )
        {
        }
        // A non-null value of the wrong type throws ClassCastException here, outside the try.
        return (ReflectiveTarget)objResult;
    }
}
