/*
 * Declares an empty package-private class with no members.
 */
package com.tallatix.model;

class Placeholder {
}
