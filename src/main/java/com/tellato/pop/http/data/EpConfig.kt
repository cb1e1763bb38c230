/*
 * Immutable holder for three integer settings: freeEp, adUnlockEpCount and unlockCostCoins.
 */
package com.tellato.pop.http.data

data class EpConfig(
    val freeEp: Int,
    val adUnlockEpCount: Int,
    val unlockCostCoins: Int,
)
