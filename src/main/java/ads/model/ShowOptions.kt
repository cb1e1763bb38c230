package ads.model

/** Options of a show; the app passes none. */
class ShowOptions

/** Extras of a reward show; the app passes none. */
class ShowExtras
