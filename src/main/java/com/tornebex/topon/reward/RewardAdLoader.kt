package com.tornebex.topon.reward

/**
 * 激励视频广告加载器；目前只有 RewardAdManager 按类型引用它
 */
class RewardAdLoader
