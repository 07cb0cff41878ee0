/*
 * Gson type token for a nullable ArrayList of nullable UserBaseModel entries.
 */
package app.dashboard.viewmodel

import co.valmera.app.data.model.base.UserBaseModel
import com.google.gson.reflect.TypeToken

class UserListTypeToken : TypeToken<ArrayList<UserBaseModel?>?>()
