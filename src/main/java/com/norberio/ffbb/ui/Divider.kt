/*
 * Declares an empty type with no members or state.
 */
package com.norberio.ffbb.ui

class Divider
