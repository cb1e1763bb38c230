// Stands in for the IronSource mediation SDK's IronSourceError (not served).
package com.ironsource.mediationsdk.logger

class IronSourceError
