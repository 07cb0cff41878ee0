/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package co.valmera.app.data.model.chat;

public class DbMessage {
}
