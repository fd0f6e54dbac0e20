/*
 * Package-private class that declares no fields or methods.
 */
package com.tallatix.system;

class UnusedHolder {
}
