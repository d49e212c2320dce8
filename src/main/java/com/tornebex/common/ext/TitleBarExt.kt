package com.tornebex.common.ext

import click.setOnSingleClickListener
import com.tornebex.common.ui.views.TitleBarLayout

/** The back icon runs [block], then the default back unless [isDefaultBack] is false. */
fun TitleBarLayout.setOnBackClickListener(isDefaultBack: Boolean = true, block: () -> Unit = {}) {
    setIvLeft {
        setOnSingleClickListener {
            block()
            if (isDefaultBack) goBack()
        }
    }
}
