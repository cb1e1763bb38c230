// Stands in for the page indicator's options (zhpan viewpagerindicator, renamed here) under the name
// DelegatingAdapter uses: the indicator style.
package options

class IndicatorOptions {
    @JvmField
    var indicatorStyle: Int = 0
}
