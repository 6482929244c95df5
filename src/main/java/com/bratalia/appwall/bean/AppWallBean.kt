package com.bratalia.appwall.bean

/**
 * The getinfo reply: status 1 carries the page to show in data.url, any other status a msg.
 */
class AppWallBean {
    var status = 0
    var msg: String? = null
    /**
     * Starts as an empty Data, whose url is null.
     */
    var data = Data()

    class Data {
        var url: String? = null
    }
}
