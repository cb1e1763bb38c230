/*
 * Class with no members or constructor parameters, usable as a type that carries no data.
 */
package com.tellato.pop.http.data

class EmptyVideoBean
