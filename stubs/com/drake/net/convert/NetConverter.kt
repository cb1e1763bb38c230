// Stand-in for Drake Net's NetConverter: turns a response into the type a request asks for.
package com.drake.net.convert

import java.lang.reflect.Type
import okhttp3.Response

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object {
        /** Without a converter, a String request gets the body text and other types fail. */
        val DEFAULT = object : NetConverter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> onConvert(succeed: Type, response: Response): R? =
                if (succeed == String::class.java) response.body?.string() as R? else
                    throw com.drake.net.exception.ConvertException(response, "No converter for $succeed")
        }
    }
}
