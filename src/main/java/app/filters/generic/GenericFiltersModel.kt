/*
 * Gson response body whose "data" object carries the filter definitions under "list"; either stays
 * null when its key is missing.
 */
package app.filters.generic

import co.valmera.app.data.model.base.BaseResponseModel

import com.google.gson.annotations.SerializedName

class GenericFiltersModel : BaseResponseModel() {
    @SerializedName("data")
    var data: ListDataModel? = null

    override fun toString(): String {
        return "GenericFiltersModel(data=$data)"
    }

    class ListDataModel(
        @SerializedName("list")
        val list: ArrayList<GenericFilterModel>? = null
    ) {
        override fun toString(): String {
            return "ListDataModel(data=$list)"
        }
    }
}
