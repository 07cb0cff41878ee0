/*
 * A type with no fields or methods; it only names the instructions value.
 */
package co.valmera.app.data.model.cms.test;

public class TestInstructions {
}
