/*
 * The ad mediation channels; MAX is the only one.
 */
package ads.model

enum class AdChannel { MAX }
