/*
 * Despite its name it holds no JSON and no fields; its type is all it carries.
 */
package co.valmera.app.ui.meltedor.events;

public class JsonData extends BaseSocketEvent {
}
