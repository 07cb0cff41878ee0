/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package co.valmera.app.data.model.grow.videos;

public class VideoTemplate {
}
