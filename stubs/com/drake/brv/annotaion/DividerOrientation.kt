// Stand-in for Drake BRV's DividerOrientation (JitPack only; the package name is BRV's own
// spelling): which way DefaultDecoration draws its dividers.
package com.drake.brv.annotaion

enum class DividerOrientation {
    VERTICAL, HORIZONTAL, GRID
}
