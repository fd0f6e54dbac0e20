/*
 * Declares an empty final class with no members, which nothing can extend.
 */
package com.tallatix;

public final class Constants {
}
