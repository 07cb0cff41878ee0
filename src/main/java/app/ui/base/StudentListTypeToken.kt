/*
 * Gson type token for an ArrayList of StudentBaseModel, the same type as
 * StudentBaseModelListTypeToken.
 */
package app.ui.base

import co.valmera.app.data.model.base.StudentBaseModel
import com.google.gson.reflect.TypeToken

class StudentListTypeToken : TypeToken<ArrayList<StudentBaseModel>>()
