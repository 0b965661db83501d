/*
 * Lists the colour themes as plain constants that carry no data.
 */
package com.norberio.ffbb;

public enum FFBBTheme {
    COLOR_DEFAULT,
    COLOR_DISTRICT,
    COLOR_LEAGUE,
    COLOR_NATIONAL_F,
    COLOR_CDF
}
