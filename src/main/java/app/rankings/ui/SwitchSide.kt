package app.rankings.ui

/**
 * The two halves of RankingTableSwitch.
 */
enum class SwitchSide { LEFT, RIGHT }
