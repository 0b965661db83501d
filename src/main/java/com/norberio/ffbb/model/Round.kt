/*
 * Model holding a single round number as an integer.
 */
package com.norberio.ffbb.model

class Round(val round: Int)
