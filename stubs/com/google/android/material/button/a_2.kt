// Stands in for an obfuscated material interface that DelegatingAdapter implements; the class
// overrides none of its members.
package com.google.android.material.button

interface a_2
