/*
 * Holds two separate package-name lists, blockedPackages and cmsBlockedPackages, both empty by
 * default.
 */
package co.valmera.app.data.model.util

class BlockedPackagesResponseModel(
    var data: BlockedPackagesResponseModel.Data = BlockedPackagesResponseModel.Data()
) {
    class Data(
        var blockedPackages: ArrayList<String> = ArrayList(),
        var cmsBlockedPackages: ArrayList<String> = ArrayList()
    )
}
