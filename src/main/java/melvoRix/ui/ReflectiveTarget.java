package melvoRix.ui;

/** The type of the object a reflective field lookup hands back. */
public interface ReflectiveTarget {
}
