/*
 * Declares an empty class whose private constructor stops other code from creating instances.
 */
package melvoRix.ui

class PrivateConstructorHolder private constructor()
