/*
 * Implements a gesture-pattern screen that either checks a stored pattern or records a new one,
 * using the string field mode as a state machine. initView picks MODE_UNLOCK when ConfigStore
 * reports a pattern and MODE_SET otherwise. Each finished drawing goes to onComplete, which moves
 * mode to a confirmation, success or error state. Each cleared drawing goes to onClear, which
 * returns error states to an entry state and performs the navigation for success states.
 * updateView runs after every change to sync the status text, title bar and clear button with
 * mode. Patterns are written and read through AppPreferences.
 */
package com.tornebex.battery.live.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import com.tornebex.battery.live.R
import com.tornebex.battery.live.databinding.FragmentUnlockBinding
import com.tornebex.battery.live.ui.base.BaseFragment
import com.tornebex.battery.live.ui.views.unlock.HitCellView
import com.tornebex.battery.live.ui.views.unlock.LinkedLineView
import com.tornebex.battery.live.ui.views.unlock.NormalCellView
import com.tornebex.battery.live.utils.AppPreferences
import app.config.ConfigStore
import com.tornebex.common.ext.navigate
import com.tornebex.common.ext.setOnBackClickListener
import com.tornebex.common.ext.toResString
import com.github.ihsg.patternlocker.PatternLockerView
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.welsalix.databinding.delegate.fragmentViewBinding
import com.welsalix.databinding.page.DataBindingConfig
import com.welsalix.fly.integration.gson.GsonFactory
import com.google.gson.reflect.TypeToken
import click.setOnSingleClickListener
import navigation.back

/**
 * 手势解锁
 *
 * 该界面包含解锁/设置手势密码（至少连接4个点）
 *
 */
class UnlockFragment : BaseFragment() {

    private val dataBinding: FragmentUnlockBinding by fragmentViewBinding {}

    /**
     * Holds the first drawing while the user repeats it in MODE_SET_AGAIN. It is compared by list
     * equality, so the same points in a different order do not match.
     */
    private var savedPattern: List<Int>? = null

    /**
     * Null until initView sets it; updateView shows empty status text for null.
     */
    private var mode: String? = null

    private var showBack: Boolean = true

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun doBusiness() {}

    override fun initParameter(bundle: Bundle?) {
        // Defaults to true when the argument is absent. False makes a successful unlock go back
        // instead of opening safeFragment, and also hides unlockTitleBar and unlockTvClear.
        showBack = getBoolean(KEY_SHOW_BACK, true)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_unlock)
    }

    override fun initEvent() {
        dataBinding.unlockTitleBar.setOnBackClickListener {}

        dataBinding.unlockPatternLockerView.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onClear(patternLockerView: PatternLockerView) {
                when (mode) {
                    // After a mismatched confirmation, this returns to MODE_SET_NEW if a pattern
                    // is already stored, else to MODE_SET. MODE_SET_NEW is reached only through
                    // this branch.
                    MODE_SET_ERROR_02 -> {
                        mode = if (ConfigStore.hasUnlockPattern()) {
                            MODE_SET_NEW
                        } else {
                            MODE_SET
                        }
                    }

                    // A too-short drawing always returns to MODE_SET, even during MODE_SET_AGAIN
                    // or MODE_SET_NEW. So a 3-point confirmation discards the first step, and the
                    // user starts over.
                    MODE_SET_ERROR_01 -> mode = MODE_SET

                    MODE_UNLOCK_ERROR -> mode = MODE_UNLOCK

                    // Navigation happens here, when the drawing is cleared, rather than in
                    // onComplete. The success text set there stays visible until the clear.
                    MODE_UNLOCK_SUCCESS -> {
                        if (showBack) {
                            this@UnlockFragment.navigate(
                                R.id.safeFragment,
                                R.id.unlockFragment,
                                inclusive = true
                            )
                        } else {
                            back()
                        }
                    }

                    MODE_SET_SUCCESS -> {
                        back()
                    }
                }

                // Runs even after navigate or back was called above.
                updateView()
            }

            override fun onChange(patternLockerView: PatternLockerView, hitIndexList: List<Int>) {}

            override fun onStart(patternLockerView: PatternLockerView) {}

            override fun onComplete(patternLockerView: PatternLockerView, hitIndexList: List<Int>) {
                when (mode) {
                    MODE_SET, MODE_SET_NEW -> {
                        // 第一次设置
                        if (hitIndexList.size < 4) {
                            // 链接少于4次
                            mode = MODE_SET_ERROR_01

                            // Marks the current drawing as wrong in the view. The mode text is
                            // updated separately by updateView.
                            patternLockerView.updateStatus(true)
                        } else {
                            // 通过 JSON 复制一份图案
                            val json = GsonFactory.getGson().toJson(hitIndexList)
                            // pattern stays null if toJson returns null or fromJson throws, yet
                            // mode still becomes MODE_SET_AGAIN. The confirmation then compares
                            // against null and lands in MODE_SET_ERROR_02.
                            var pattern: List<Int>? = null
                            if (json != null) {
                                try {
                                    val type = object : TypeToken<List<Int>>() {}.type
                                    pattern = GsonFactory.getGson().fromJson(json, type)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            savedPattern = pattern

                            // 暂存记录
                            mode = MODE_SET_AGAIN
                        }
                    }

                    // Example: a first drawing [0, 1, 2, 5] then [0, 1, 2, 5] gives
                    // MODE_SET_SUCCESS. A second drawing of [0, 1, 2, 4] gives MODE_SET_ERROR_02,
                    // and [0, 1, 2] gives MODE_SET_ERROR_01.
                    MODE_SET_AGAIN -> {
                        // 校验是否两个图形相等
                        if (hitIndexList.size < 4) {
                            // 链接少于4次
                            mode = MODE_SET_ERROR_01

                            patternLockerView.updateStatus(true)
                        } else if (savedPattern == hitIndexList) {
                            // 设置成功
                            mode = MODE_SET_SUCCESS

                            // Only here, after two matching drawings of at least 4 points, is a
                            // new pattern stored.
                            AppPreferences.setUnlockPassword(savedPattern)
                        } else {
                            // 设置错误
                            mode = MODE_SET_ERROR_02

                            patternLockerView.updateStatus(true)
                        }
                    }

                    MODE_UNLOCK -> {
                        // Unlocking has no minimum length and no retry limit. Each miss goes to
                        // MODE_UNLOCK_ERROR, and the next clear returns to MODE_UNLOCK.
                        if (hitIndexList == AppPreferences.getUnlockPassword()) {
                            mode = MODE_UNLOCK_SUCCESS
                        } else {
                            mode = MODE_UNLOCK_ERROR

                            patternLockerView.updateStatus(true)
                        }
                    }
                }

                updateView()
            }
        })

        dataBinding.unlockTvClear.setOnSingleClickListener {
            // Stores an empty list rather than removing the entry, then leaves the screen. The
            // button is only visible in MODE_SET_NEW with showBack.
            AppPreferences.setUnlockPassword(emptyList())
            back()
        }
    }

    override fun initView(view: View?) {
        super.initView(view)

        // The custom cell and line views are set before any drawing can happen.
        dataBinding.unlockPatternLockerView.run {
            // 设置普通单元格样式
            setNormalCellView(NormalCellView())
            // 设置选中的单元格样式
            setHitCellView(HitCellView())
            // 设置联动线的样式
            setLinkedLineView(LinkedLineView())
        }

        // Decides the screen's purpose once; onClear and onComplete take over from here.
        mode = if (ConfigStore.hasUnlockPattern()) {
            // 用于解锁（输入旧密码）
            MODE_UNLOCK
        } else {
            // 用于设置（输入新密码）
            MODE_SET
        }

        updateView()
    }

    private fun updateView() {
        // Every mode constant has its own string, and the else branch covers a null mode.
        dataBinding.unlockTvStatus.text = when (mode) {
            MODE_SET -> {
                R.string.unlock_set.toResString()
            }

            MODE_SET_NEW -> {
                R.string.unlock_set_new.toResString()
            }

            MODE_SET_AGAIN -> {
                R.string.unlock_set_again.toResString()
            }

            MODE_SET_ERROR_01 -> {
                R.string.unlock_set_error01.toResString()
            }

            MODE_SET_ERROR_02 -> {
                R.string.unlock_set_error02.toResString()
            }

            MODE_SET_SUCCESS -> {
                R.string.unlock_set_success.toResString()
            }

            MODE_UNLOCK -> {
                R.string.unlock_unlock.toResString()
            }

            MODE_UNLOCK_ERROR -> {
                R.string.unlock_unlock_error.toResString()
            }

            MODE_UNLOCK_SUCCESS -> {
                R.string.unlock_unlock_success.toResString()
            }

            else -> {
                ""
            }
        }

        // INVISIBLE keeps the title bar's space in the layout while it is hidden during the confirmation step
        // or when showBack is false.
        dataBinding.unlockTitleBar.visibility =
            if (showBack && mode != MODE_SET_AGAIN) View.VISIBLE else View.INVISIBLE

        // unlockTvClear shows only while entering a new pattern in MODE_SET_NEW, and only when showBack is
        // true.
        dataBinding.unlockTvClear.isGone = mode != MODE_SET_NEW || !showBack
    }

    companion object {

        /**
         * Public so callers can build the argument bundle with it. The other keys are private mode
         * values.
         */
        const val KEY_SHOW_BACK = "IS_SHOW_BACK"

        // 设置锁屏
        private const val MODE_SET = "MODE_SET"
        // 再次输入确认
        private const val MODE_SET_AGAIN = "MODE_SET_AGAIN"
        // 设置新密码
        private const val MODE_SET_NEW = "MODE_SET_NEW"
        // 设置锁屏密码时链接小于4次
        private const val MODE_SET_ERROR_01 = "MODE_SET_ERROR_01"
        // 设置锁屏密码时，两次手势密码不同
        private const val MODE_SET_ERROR_02 = "MODE_SET_ERROR_02"
        // 设置锁屏密码成功
        private const val MODE_SET_SUCCESS = "MODE_SET_SUCCESS"

        // 解锁
        private const val MODE_UNLOCK = "MODE_UNLOCK"
        // 解锁失败
        private const val MODE_UNLOCK_ERROR = "MODE_UNLOCK_ERROR"
        // 解锁成功
        private const val MODE_UNLOCK_SUCCESS = "MODE_UNLOCK_SUCCESS"
    }
}
