package app.tags

typealias ImageRequestBuilder = coil.request.ImageRequest.Builder
