/*
 * Hosts the main screen: a three-tab bottom bar plus a settings button, each of which swaps one
 * fragment into a single container with fade animations. Both selectTab and showReturnsTab record
 * the chosen index in selectedTab, replace the container's fragment and recolor the bar through
 * updateTabStyles. The index is saved to the bundle; when the activity is recreated, the fragment
 * manager restores the shown fragment and the index only recolors the bar.
 */
package com.teldalin.pos.ui.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.teldalin.pos.R
import app.daterange.SalesReportFragment
import databinding.ActivityMainBinding
import app.home.HomeFragment
import app.home.refreshHomeFragments
import app.home.InsetsListener
import app.home.NavTab
import app.reprint.SalesListFragment
import app.settings.SettingsFragment
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch
import util.setOnSafeClickListener
import util.storeFetched

class MainActivity : BaseActivity() {

    lateinit var b: ActivityMainBinding
    /**
     * The list order matches tab indices 0 to 2; settings (index 3) has no entry, so selecting it
     * highlights no tab.
     */
    lateinit var tabs: List<NavTab>

    /**
     * Starts at -1 so the first selectTab call, even for tab 0, gets past the same-tab guard.
     */
    var selectedTab = -1

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityMainBinding.inflate(layoutInflater)
        setContentView(b.root)
        setLightStatusBars(true)

        // The bottom nav's initial margin is handed to the insets listener
        val bottomNavInitialPadding = (b.bottomNav.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        ViewCompat.setOnApplyWindowInsetsListener(b.root, InsetsListener(bottomNavInitialPadding, this))
        ViewCompat.requestApplyInsets(b.root)

        lifecycleScope.launch {
            refreshHomeFragments(this@MainActivity)
        }

        tabs = listOf(
            NavTab(b.tabHome, b.iconHome, b.dotHome),
            NavTab(b.tabAnalytics, b.iconAnalytics, b.dotAnalytics),
            NavTab(b.tabReturns, b.iconReturns, b.dotReturns)
        )

        // Nav click listeners with 700ms safe click
        b.tabHome.setOnSafeClickListener(debounce = 700L) {
            selectTab(0)
        }

        b.tabAnalytics.setOnSafeClickListener(debounce = 700L) {
            selectTab(1)
        }

        b.tabReturns.setOnSafeClickListener(debounce = 700L) {
            selectTab(2)
        }

        b.fabSettings.setOnSafeClickListener(debounce = 700L) {
            selectTab(3)
        }

        // Restore the selected tab after recreation
        val tab = savedInstanceState?.getInt("tab", DEFAULT_TAB) ?: DEFAULT_TAB
        // A fresh instance navigates here; a recreated one keeps the fragment the manager restored.
        if (savedInstanceState == null) selectTab(tab) else { selectedTab = tab; updateTabStyles(tab) }

        // Runs only once per process
        if (!storeFetched) {
            storeFetched = true
            lifecycleScope.launch {
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the last shown index; the restored returns list keeps the flag showReturnsTab passed.
        outState.putInt("tab", selectedTab)
    }

    /**
     * Navigate to the returns tab.
     */
    fun showReturnsTab(showCreateOnlyMode: Boolean) {
        // Skips selectTab's same-tab guard, so it always replaces the fragment; setting 2 first
        // makes a later Returns tap a no-op.
        selectedTab = 2
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
        val containerId = b.fragmentContainer.id
        val fragment: Fragment = SalesListFragment()
        // Passes the caller's flag under the key "returns", where selectTab always passes false.
        fragment.arguments = bundleOf("returns" to showCreateOnlyMode)
        if (containerId == 0) {
            throw IllegalArgumentException("Must use non-zero containerViewId")
        }
        transaction.replace(containerId, fragment)
        transaction.commit()
        updateTabStyles(2)
    }

    fun updateTabStyles(selected: Int) {
        val activeColor = ContextCompat.getColor(this, R.color.BrandGreen)
        val inactiveColor = ContextCompat.getColor(this, R.color.BrandGray)
        tabs.forEachIndexed { index, tab ->
            val isActive = index == selected
            tab.icon.setColorFilter(if (isActive) activeColor else inactiveColor)
            // INVISIBLE rather than GONE keeps each dot's space, so the icons don't shift when the
            // selection changes.
            tab.dot.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        }
    }

    fun selectTab(tab: Int) {
        // Repeated taps on the active tab do nothing, so its fragment isn't recreated.
        if (tab == selectedTab) return
        selectedTab = tab

        // An unknown index such as 7 shows HomeFragment but stays in selectedTab, so no tab is
        // highlighted.
        val fragment: Fragment = when (tab) {
            0 -> HomeFragment()
            1 -> SalesReportFragment()
            2 -> SalesListFragment().apply { arguments = bundleOf("returns" to false) }
            3 -> SettingsFragment()
            else -> HomeFragment()
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
        val containerId = b.fragmentContainer.id
        if (containerId == 0) {
            throw IllegalArgumentException("Must use non-zero containerViewId")
        }
        transaction.replace(containerId, fragment)
        transaction.commit()
        updateTabStyles(tab)
    }
}
