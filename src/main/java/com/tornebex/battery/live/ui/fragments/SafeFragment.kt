/*
 * Lists stored apps in two groups by their Boolean flag, each group in its own RecyclerView under
 * a count header. initView sets up the adapters, then loadSafeStates reads AppPreferences once,
 * then updateGroupViews pushes the lists into the views; the lists must be filled before that last
 * step. Tapping a row flips that package's flag in preferences, but the group lists are not
 * refilled, so the row stays in its group here.
 */
package com.tornebex.battery.live.ui.fragments

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentSafeBinding
import com.tornebex.battery.live.ui.adapters.SafeAdapter
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.utils.AppPreferences
import com.tornebex.common.ext.initRecyclerView
import com.tornebex.common.ext.setOnBackClickListener
import com.tornebex.common.ext.onItemClick
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig

class SafeFragment : BaseFragment() {
    private val dataBinding: FragmentSafeBinding by fragmentViewBinding { }

    // 标识分组
    private var hasLockedApps = false
    /**
     * Set by loadSafeStates when at least one entry lands in the group; they hide an empty group's
     * header.
     */
    private var hasUnlockedApps = false

    private val lockedAdapter by lazy { SafeAdapter() }
    private val unlockedAdapter by lazy { SafeAdapter() }

    private val lockedDatas = mutableMapOf<String, Boolean>()
    private val unlockedDatas = mutableMapOf<String, Boolean>()

    /**
     * Package names in map iteration order; these are the lists the adapters show.
     */
    private val originalDataLocked = mutableListOf<String>()
    private val originalDataUnlocked = mutableListOf<String>()

    private var allData: MutableMap<String, Boolean>? = null

    @SuppressLint("SetTextI18n")
    private fun updateGroupViews() {
        // Example: a map {a=true, b=false, c=true} shows both groups, with locked [a, c] as "2个应用"
        // and unlocked [b] as "1个应用".
        dataBinding.safeGroupLocked.isVisible = hasLockedApps
        dataBinding.safeGroupUnlock.isVisible = hasUnlockedApps

        dataBinding.safeTvLockedCount.text = "${originalDataLocked.size}个应用"
        dataBinding.safeTvUnlockCount.text = "${originalDataUnlocked.size}个应用"

        lockedAdapter.setList(originalDataLocked)
        unlockedAdapter.setList(originalDataUnlocked)
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_safe)

    override fun doBusiness() {
    }

    override fun initEvent() {
        dataBinding.safeTitleBar.setOnBackClickListener { }
        lockedAdapter.onItemClick { _, _, position ->
            val currentAllData = AppPreferences.getAppsMap()
            val pkgName = lockedAdapter.data[position]
            // An absent key or a null map counts as unlocked, so the first tap stores true; with a
            // null map nothing is stored.
            val currentIsLocked = currentAllData?.get(pkgName) == true
            currentAllData?.put(pkgName, !currentIsLocked)
            AppPreferences.setAppsMap(currentAllData)
            // 刷新列表
            lockedAdapter.notifyDataSetChanged()
        }
        unlockedAdapter.onItemClick { _, _, position ->
            val currentAllData = AppPreferences.getAppsMap()
            val pkgName = unlockedAdapter.data[position]
            val currentIsLocked = currentAllData?.get(pkgName) == true
            currentAllData?.put(pkgName, !currentIsLocked)
            AppPreferences.setAppsMap(currentAllData)
            // 刷新列表
            unlockedAdapter.notifyDataSetChanged()
        }
    }

    override fun initView(view: View?) {
        dataBinding.safeRvLocked.initRecyclerView(adapter = lockedAdapter)
        dataBinding.safeRvUnlock.initRecyclerView(adapter = unlockedAdapter)

        // 加载safe数据
        loadSafeStates()

        // 更新分组标题可见性
        updateGroupViews()
    }

    /**
     * Entries with a true value go to the locked group and all others to the unlocked one.
     */
    private fun loadSafeStates() {
        allData = AppPreferences.getAppsMap()
        allData?.forEach {
            if (it.value) {
                lockedDatas[it.key] = it.value
                originalDataLocked.add(it.key)
                hasLockedApps = true
            } else {
                unlockedDatas[it.key] = it.value
                originalDataUnlocked.add(it.key)
                hasUnlockedApps = true
            }
        }
    }
}
