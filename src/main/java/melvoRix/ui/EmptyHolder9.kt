/*
 * Declares a class whose only constructor is private, so it cannot be instantiated from outside.
 */
package melvoRix.ui

class EmptyHolder9 private constructor()
