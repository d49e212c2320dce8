package com.tornebex.battery.live

import com.welsalix.navigation.FlyApplication

class App : FlyApplication()
