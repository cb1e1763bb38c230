// Stands in for material's CarouselLayoutManager (material 1.9+; the project is on 1.4.0):
// WorkRunnable's type 12 only asks it to lay out again, which RecyclerView.LayoutManager does.
package com.google.android.material.carousel

import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract here, unlike material's CarouselLayoutManager, which is concrete and can be
 * constructed.
 */
abstract class CarouselLayoutManager : RecyclerView.LayoutManager()
