/*
 * Empty class with no fields, constructors or methods of its own.
 */
package app.stubs;

public class PlaceholderB {
}
