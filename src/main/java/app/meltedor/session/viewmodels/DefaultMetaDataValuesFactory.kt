/*
 * A singleton function object that returns a new default HMSMetaDataValues each time it is
 * invoked.
 */
package app.meltedor.session.viewmodels

import co.valmera.app.data.model.hms.HMSMetaDataValues

object DefaultMetaDataValuesFactory : () -> HMSMetaDataValues {

    override fun invoke(): HMSMetaDataValues {
        return HMSMetaDataValues()
    }
}
