/*
 * As a ViewModel, this state outlives configuration changes, so rows and flags persist through a
 * rotation.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the home tab. AllVideoLoader rebuilds [items] and posts a copy to [itemsData]; [loading]
 * drives the progress bar and [failed] the retry view.
 */
class HomeVideoViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val failed = MutableLiveData<Boolean>()
    val itemsData = MutableLiveData<List<Any>>()
    /** The rows of the load in progress; only AllVideoLoader touches it. */
    val items = ArrayList<Any>()
}
