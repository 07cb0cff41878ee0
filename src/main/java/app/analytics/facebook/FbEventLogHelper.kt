/*
 * An empty class with no state and no methods.
 */
package app.analytics.facebook

class FbEventLogHelper
