/*
 * Two runtime-retained injection qualifiers that tell apart injected values of the same type.
 */
package app.config.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PreferenceInfo

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PreferenceInfoConfig
