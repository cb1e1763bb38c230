/*
 * Gson type token that keeps the generic type of a nullable string list.
 */
package com.tellato.pop.storage

class FollowUrlListTypeToken : com.google.gson.reflect.TypeToken<kotlin.collections.List<kotlin.String?>?>() {
}
