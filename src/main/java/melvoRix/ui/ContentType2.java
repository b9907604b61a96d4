/*
 * Two content kinds; fromString throws IllegalArgumentException when no constant matches the name
 * exactly.
 */
package melvoRix.ui;

public enum ContentType2
{
    TEXT, IMAGE;

    public static ContentType2 fromString( final String _name )
    {
        return Enum.valueOf( ContentType2.class, _name );
    }
}
