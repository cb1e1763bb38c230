package app.tags

typealias TagContext = coil.request.Options
