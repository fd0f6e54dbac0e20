/*
 * Empty package-private class with no members or behavior.
 */
package com.tallatix.service;

class EmptyPlaceholder {

}
