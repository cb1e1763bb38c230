package video

typealias VideoDetailProperty = kotlin.reflect.KProperty<*>
