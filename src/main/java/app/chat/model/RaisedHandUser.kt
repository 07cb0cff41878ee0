/*
 * Plain holder of a user id and online flag, without Gson annotations.
 */
package app.chat.model

class RaisedHandUser(var uid : String = "", var online : Boolean = false)
