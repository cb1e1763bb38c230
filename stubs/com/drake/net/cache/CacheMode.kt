// Stand-in for Drake Net's CacheMode request tag. The app turns OkHttp's cache off
// (HttpClientInitializer), so every mode here goes to the network.
package com.drake.net.cache

enum class CacheMode { READ, WRITE, READ_THEN_REQUEST, REQUEST_THEN_READ }
