/*
 * Holds the app wall's toolbar and title settings in one shared instance. Each Builder method
 * writes straight into that instance and returns the Builder for chaining, so settings apply
 * without a build step.
 */
package com.bratalia.appwall

/**
 * The app wall's look, written by the host app through mBuilder().
 */
class AppWallConfig {
    var toolbarColor = "#ffffff"
    var titleColor = "#333333"
    var titleText = ""
    var showBack = true
    var backIcon = 0
    var showSetting = false
    var settingIcon = 0

    class Builder {
        fun list(title: String) = apply { instance.titleText = title }
        fun backColor(color: String) = apply { instance.toolbarColor = color }
        fun titleColor(color: String) = apply { instance.titleColor = color }
        fun bmpPrivacy(icon: Int) = apply { instance.backIcon = icon }
    }

    companion object {
        val instance = AppWallConfig()
        fun mBuilder() = Builder()
    }
}
