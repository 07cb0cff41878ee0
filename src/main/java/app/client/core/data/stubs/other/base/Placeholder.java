/*
 * Empty class with no fields, constructors or methods of its own.
 */
package app.client.core.data.stubs.other.base;

public class Placeholder {
}
