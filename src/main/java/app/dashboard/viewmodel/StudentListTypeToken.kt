/*
 * Gson type token for a nullable ArrayList of nullable StudentBaseModel entries.
 */
package app.dashboard.viewmodel

import co.valmera.app.data.model.base.StudentBaseModel
import com.google.gson.reflect.TypeToken

class StudentListTypeToken : TypeToken<ArrayList<StudentBaseModel?>?>()
