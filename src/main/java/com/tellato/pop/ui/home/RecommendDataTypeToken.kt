/*
 * Gson type token that keeps the generic type of a nullable VideoInfo list.
 */
package com.tellato.pop.ui.home

class RecommendDataTypeToken : com.google.gson.reflect.TypeToken<kotlin.collections.List<com.tellato.pop.http.data.VideoInfo?>?>() {
}
