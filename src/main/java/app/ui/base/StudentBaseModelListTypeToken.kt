/*
 * Gson type token that keeps the generic element type of an ArrayList of StudentBaseModel.
 */
package app.ui.base

import co.valmera.app.data.model.base.StudentBaseModel
import com.google.gson.reflect.TypeToken

class StudentBaseModelListTypeToken : TypeToken<ArrayList<StudentBaseModel>>()
