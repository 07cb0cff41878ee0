/*
 * Declares no fields or methods; instances carry no data of their own.
 */
package co.valmera.app.data.model.base;

public class ParentBaseModel {
}
