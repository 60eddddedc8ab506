package br.com.velrerix.models

import android.app.Activity
import android.os.Bundle

/**
 * A home menu entry: a tap opens [activity] with [extras] and the intent [flags]; a
 * [highlighted] entry's label is bold.
 */
class MenuItem(
    val id: Int,
    val icon: Int,
    val title: String,
    val activity: Class<out Activity>,
    val extras: Bundle? = null,
    val flags: Int = 0,
    val highlighted: Boolean = false
) {
    constructor(id: Int, icon: Int, title: String, activity: Class<out Activity>, flags: Int, highlighted: Boolean) :
        this(id, icon, title, activity, null, flags, highlighted)
}
