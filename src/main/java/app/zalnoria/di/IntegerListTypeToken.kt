package app.zalnoria.di

import com.google.gson.reflect.TypeToken

// Gson type of the list of student ids
class IntegerListTypeToken: TypeToken<ArrayList<Int>>()
