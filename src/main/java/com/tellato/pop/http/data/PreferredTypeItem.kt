/*
 * Wraps a VideoCategoryBean with a mutable selection flag that starts false and can be changed in
 * place.
 */
package com.tellato.pop.http.data

data class PreferredTypeItem(
    val data: VideoCategoryBean,
    var isSelected: Boolean = false
)
