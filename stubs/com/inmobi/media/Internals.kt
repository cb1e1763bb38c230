// Stands in for InMobi SDK internals (not served by Maven Central) with the statics SdkInitRunner's
// tasks 10-21 call. They do nothing.
package com.inmobi.media

class Db {
    companion object {
        fun b() {}
    }
}

class E4_2 {
    companion object {
        fun c() {}
    }
}

class E9 {
    companion object {
        fun a() {}
        fun c() {}
    }
}

class Hb {
    companion object {
        fun f() {}
    }
}

class Lc {
    companion object {
        fun b() {}
    }
}

class Y1_2 {
    companion object {
        fun a() {}
    }
}

class b3_2 {
    companion object {
        fun I() {}
        fun K() {}
        fun M() {}
        fun O() {}
    }
}

class n2 {
    companion object {
        fun a() {}
    }
}
