// Stand-in for the droidninja FilePicker library (not served on Maven Central): only the members the app calls.
package droidninja.filepicker.models.sort;

public enum SortingTypes { NAME, NONE }
