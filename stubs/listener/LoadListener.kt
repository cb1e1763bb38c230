// Stand-in for the SDK load-listener type that AppHelper's abstract onPrepare/onSetup hooks name;
// nothing implements or calls them.
package listener

interface LoadListener
