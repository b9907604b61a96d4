package melvoRix.ui

/**
 * The canonical copies of the library's API names, so that SecurityLibrary can compare them by
 * identity.
 */
internal object StringPool {
    fun intern(value: String): String = value.intern()
}
