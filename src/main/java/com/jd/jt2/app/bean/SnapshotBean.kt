/*
 * Pairs an immutable Long curTimer with an immutable Double snapShot value.
 */
package com.jd.jt2.app.bean

data class SnapshotBean(
    val curTimer:Long,
    val snapShot:Double
)
