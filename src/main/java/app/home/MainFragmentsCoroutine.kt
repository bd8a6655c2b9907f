/*
 * Refetches the catalog when the cached copy is from a previous day, then refreshes the greeting
 * on each HomeFragment held by the activity's fragment manager.
 */
package app.home

import app.catalog.CatalogCache
import com.teldalin.pos.R
import com.teldalin.pos.ui.main.MainActivity

suspend fun refreshHomeFragments(activity: MainActivity) {
    val message = activity.getString(R.string.reset_pin_message)
    val cachedCatalog = CatalogCache.loadCachedCatalog()
    if (CatalogCache.isFromPreviousDay(cachedCatalog)) {
        // The fetch result is ignored, so greetings update whether or not it succeeded.
        CatalogCache.fetchCatalog(message)
    }
    val fragments = activity.supportFragmentManager.getFragments()
    val homeFragments = ArrayList<HomeFragment>()
    for (fragment in fragments) {
        if (fragment is HomeFragment) {
            homeFragments.add(fragment)
        }
    }
    val itr = homeFragments.iterator()
    while (itr.hasNext()) {
        val fragment = itr.next()
        fragment.updateGreeting()
    }
}
