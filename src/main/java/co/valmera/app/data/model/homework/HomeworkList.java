/*
 * Holds the homework rows as an ArrayList of HomeworkDateItem, returned as stored.
 */
package co.valmera.app.data.model.homework;

import java.util.ArrayList;

public class HomeworkList {
    private ArrayList<HomeworkDateItem> homework;

    public ArrayList<HomeworkDateItem> getHomework() {
        return homework;
    }
}
