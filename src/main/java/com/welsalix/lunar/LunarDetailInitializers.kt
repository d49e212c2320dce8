package com.welsalix.lunar

/** 宜忌 explanations for LunarHelper.YI_JI_DETAIL. */
object YiJiDetailInitializer : () -> HashMap<String, String> {
    override fun invoke() = hashMapOf(
        "祭祀" to "指祠堂之祭祀、即拜祭祖先或庙寺的拜祭、神明等事。",
        "祈福" to "祈求神明降福或设醮还愿之事。",
        "嫁娶" to "男娶女嫁，举行结婚大典的吉日。",
        "出行" to "指外出旅行、观光游览。",
        "入宅" to "迁入新宅，即所谓的进火。",
        "动土" to "建筑时，第一次动起锄头挖土。",
        "开市" to "开业之意，商店行号开张做生意。",
        "安葬" to "举行埋葬等仪式。",
        "诸事不宜" to "当日凶神当值，不宜做任何重要的事。"
    )
}

/** 纳音五行 explanations for LunarHelper.NAYIN_DETAIL. */
object NayinDetailInitializer : () -> HashMap<String, String> {
    override fun invoke() = hashMapOf(
        "海中金" to "甲子、乙丑：金藏海中，有名无形，须待时机方能显露。",
        "炉中火" to "丙寅、丁卯：炉中之火，天地为炉，阴阳为炭。",
        "大林木" to "戊辰、己巳：大林之木，枝干繁茂，根深叶盛。",
        "路旁土" to "庚午、辛未：路旁之土，承载万物，生养禾稼。",
        "剑锋金" to "壬申、癸酉：剑锋之金，刚健锋利，百炼而成。",
        "山头火" to "甲戌、乙亥：山头之火，野火燎原，光照远方。"
    )
}

/** 胎神占方 explanations for LunarHelper.POSITION_TAI_DAY_DETAIL. */
object PositionTaiDayDetailInitializer : () -> HashMap<String, String> {
    override fun invoke() = hashMapOf(
        "门" to "胎神在门，不宜修门、堵门、钉门。",
        "碓磨" to "胎神在碓磨，不宜移动或敲打碓磨、石器。",
        "厨灶" to "胎神在厨灶，不宜修灶、移灶。",
        "仓库" to "胎神在仓库，不宜修整、搬动仓库。",
        "房床" to "胎神在房床，不宜移床、钉床、拆修卧房。",
        "厕" to "胎神在厕，不宜修厕、挖坑。",
        "炉" to "胎神在炉，不宜移动、修理火炉。"
    )
}

/** 建除十二执星 explanations for LunarHelper.ZHI_XING_DETAIL. */
object ZhiXingDetailInitializer : () -> HashMap<String, String> {
    override fun invoke() = hashMapOf(
        "建" to "建日：万物生育、强健之日，宜出行、上任，忌动土、开仓。",
        "除" to "除日：除旧布新之日，宜沐浴、扫除、求医，忌嫁娶、远行。",
        "满" to "满日：丰收美满之日，宜祈福、开市、纳财，忌上任、诉讼。",
        "平" to "平日：平常、平分之日，宜修饰墙垣、平治道路，忌开渠。",
        "定" to "定日：安定平常之日，宜订盟、嫁娶、交易，忌诉讼、出行。",
        "执" to "执日：固执、执守之日，宜捕捉、收获，忌开市、移徙。",
        "破" to "破日：冲破、破败之日，宜治病、拆卸，诸事多不宜。",
        "危" to "危日：危险、警惕之日，宜安床、祭祀，忌登高、出行。",
        "成" to "成日：成功、成就之日，宜开市、嫁娶、入学，忌诉讼。",
        "收" to "收日：收成、收获之日，宜纳财、收养，忌安葬、出行。",
        "开" to "开日：开放、开通之日，宜开业、出行、求职，忌安葬。",
        "闭" to "闭日：闭塞、收藏之日，宜筑堤、修补、安葬，忌开市、出行。"
    )
}

/** 神煞 explanations for LunarHelper.SHEN_SHA_DETAIL. */
object ShenShaDetailInitializer : () -> HashMap<String, String> {
    override fun invoke() = hashMapOf(
        "天德" to "天德吉神，所值之日宜兴造、上任、嫁娶等诸事。",
        "月德" to "月德吉神，所值之日宜宴会、修造、施恩。",
        "天赦" to "天赦吉神，赦过宥罪之辰，宜祭祀、祈福、解除。",
        "驿马" to "驿马吉神，主奔波迁动，宜出行、移徙。",
        "月破" to "月破凶神，与月建相冲之日，诸事不宜。",
        "劫煞" to "劫煞凶神，主劫夺，忌出行、交易、嫁娶。",
        "灾煞" to "灾煞凶神，主灾病，忌出行、修造、求医。"
    )
}
