/*
 * Holds one filter as parsed by Gson, with server fields mapped through SerializedName and the
 * unannotated range bounds and selectedItems matched by their field names. The bottom sheet clones
 * each model before editing it.
 */
package app.filters.generic

import co.valmera.app.data.model.base.NameId

import com.google.gson.annotations.SerializedName

/**
 * The keys of selectedItems are the selected option ids. For range filters, min and max are the
 * chosen bounds that clearing resets to 0, while availableMin and availableMax are never reset.
 */
data class GenericFilterModel (
    @SerializedName("name") var name : String = "",
    @SerializedName("list") var options: ArrayList<NameId>? = null,
    @SerializedName("count") var count: Int = 0,
    @SerializedName("returnKey") var returnKey: String = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("type") var type: String = "",
    @SerializedName("typeId") var typeId: Int = 0,
    var min: Int = 0,
    var max: Int = 0,
    var availableMin : Int = 0,
    var availableMax : Int = 0,
    var selectedItems: HashMap<Int, NameId> = HashMap<Int, NameId>()
) : Cloneable {

    /**
     * The copy is shallow. The new model shares the same options list, so changes made through the
     * clone also reach the original. Only the selectedItems map is new, and its NameId values are
     * still shared.
     */
    public override fun clone(): GenericFilterModel {
        return GenericFilterModel(
            this.name,
            this.options,
            this.count,
            this.returnKey,
            this.status,
            this.type,
            this.typeId,
            this.min,
            this.max,
            this.availableMin,
            this.availableMax,
            this.selectedItems.clone() as HashMap<Int, NameId>
        )
    }

    override fun toString(): String {
        return "GenericFiltersDataModel(" +
                "name='$name', " +
                "list=$options, " +
                "count=$count, " +
                "returnKey='$returnKey', " +
                "status=$status, " +
                "type='$type', " +
                "typeId=$typeId, " +
                "min=$min, " +
                "max=$max, " +
                "availableMin=$availableMin, " +
                "availableMax=$availableMax, " +
                "selectedItems=$selectedItems)"
    }

}
