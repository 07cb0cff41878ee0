/*
 * Declares no fields, so it carries nothing beyond being present.
 */
package co.valmera.app.data.model.bundlerecommendation;

public class SignedPayloadData {
}
