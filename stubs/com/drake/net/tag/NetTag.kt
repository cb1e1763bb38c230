// Stand-in for Drake Net's NetTag request tags.
package com.drake.net.tag

sealed class NetTag {
    /** How long a cached response stays valid, in milliseconds. */
    data class CacheValidTime(val value: Long) : NetTag()
}
