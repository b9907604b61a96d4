/*
 * A three-part version with long major, minor and patch values. It is built either directly or by
 * splitting a string on a separator decoded at run time. Missing parts and parts that fail to
 * parse become zero, and toString joins the three parts with a separator from KeyTable.decode.
 */
package melvoRix.ui;

import java.util.regex.Pattern;

public class VersionTriple
{
    public final long major;
    public final long minor;
    public final long patch;

    public VersionTriple( final long _major, final long _minor, final long _patch )
    {
        this.major = _major;
        this.minor = _minor;
        this.patch = _patch;
    }

    public VersionTriple( final String _version )
    {
        // decode the component separator
        short seed = (short)( SeedSource.value() ^ 0xcd69f121 ^ SaltSource.value() );
        int[] separatorCodes = new int[1];
        CodePointReader reader = new CodePointReader( "" );
        int index = 0;
        while( reader.hasNext() )
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint( codePoint );
            int value = codec.decode( codePoint );
            short key = KeyTable.keys[index % KeyTable.keys.length];
            // (s & s) + (s | s) is s + s, so doubled is 2 × seed.
            int doubled = ( seed & seed ) + ( seed | seed );
            // Since + binds tighter than ^, the cyclic key is XORed with (doubled + index), and
            // the decoded value is added before re-encoding.
            separatorCodes[index] = codec.encode( ( key ^ ( doubled & index ) + ( doubled | index ) ) + value );
            index++;
        }
        // Pattern.quote makes split match the separator literally. Components after the third are
        // ignored, and a null version throws NullPointerException.
        String[] components = _version.split( Pattern.quote( new String( separatorCodes, 0, index ) ) );
        long major = 0;
        long minor = 0;
        long patch = 0;
        // An empty string splits into one empty component, which fails parseLong and leaves major
        // at 0; a two-part input sets major and minor and leaves patch at 0.
        if( components.length >= 1 )
        {
            try
            {
                major = Long.parseLong( components[0] );
            }
            catch( final NumberFormatException e )
            {
                major = 0;
            }
        }
        if( components.length >= 2 )
        {
            try
            {
                minor = Long.parseLong( components[1] );
            }
            catch( final NumberFormatException e )
            {
                minor = 0;
            }
        }
        if( components.length >= 3 )
        {
            try
            {
                patch = Long.parseLong( components[2] );
            }
            catch( final NumberFormatException e )
            {
                patch = 0;
            }
        }
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString()
    {
        // The separator is decoded again on each call, from its own key.
        String separator = KeyTable.decode( "", (short)( MaskSource.value() ^ 0xfffffc71 ) );
        return String.valueOf( this.major ) + separator + String.valueOf( this.minor ) + separator + String.valueOf( this.patch );
    }
}
