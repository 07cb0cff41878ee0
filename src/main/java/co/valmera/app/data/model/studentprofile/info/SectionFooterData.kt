/*
 * Declares a class with no members, so a footer holds nothing.
 */
package co.valmera.app.data.model.studentprofile.info

class SectionFooterData
