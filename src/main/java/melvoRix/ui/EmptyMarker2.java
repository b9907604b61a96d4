/*
 * Declares an empty public class whose only constructor calls Object's.
 */
package melvoRix.ui;

public class EmptyMarker2
{
    public EmptyMarker2()
    {
        super();
    }

}
