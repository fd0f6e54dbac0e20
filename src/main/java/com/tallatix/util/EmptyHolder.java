/*
 * Empty package-private class with no fields or methods.
 */
package com.tallatix.util;

class EmptyHolder {
}
