package com.welsalix.databinding.page

/** The page's layout; 0 means the page sets no content view. */
class DataBindingConfig(val layoutId: Int)
